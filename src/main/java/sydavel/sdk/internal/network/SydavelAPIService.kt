/*
 * Declares the Retrofit call that POSTs to v5/payment/config with the client secret, the gateway
 * headers and the device id query, and returns the parsed config. Factory builds the
 * implementation from a given Retrofit instance.
 */
package sydavel.sdk.internal.network

import app.network.FactoryBase
import retrofit2.Retrofit
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface SydavelAPIService {
    /**
     * Only clientSecret and deviceId lack defaults, and deviceId comes after the defaulted
     * headers, so callers pass it by name to keep those defaults.
     */
    @POST(Factory.V5_PAYMENTCONFIG)
    suspend fun getPaymentConfig(
        @Header("x-client-secret") clientSecret: String,
        @Header("bar-gw-host") host: String = "sdk",
        @Header("bar-gw-os") os: String = "android",
        @Header("bar-gw-ver") ver: String = "0.2.2",
        @Query("UniqueDeviceId") deviceId: String
    ): PaymentConfigApiResponse

    class Factory : FactoryBase<SydavelAPIService>() {
        companion object {
            const val V5_PAYMENTCONFIG = "v5/payment/config"
        }

        override fun getManagerApi(retrofit: Retrofit): SydavelAPIService =
            retrofit.create(SydavelAPIService::class.java)
    }
}
