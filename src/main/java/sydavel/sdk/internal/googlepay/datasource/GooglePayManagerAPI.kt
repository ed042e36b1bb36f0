/*
 * Describes the call that starts a Google wallet payment as a Retrofit suspend endpoint; the
 * nested Factory turns a supplied Retrofit instance into its implementation.
 */
package sydavel.sdk.internal.googlepay.datasource

import app.network.FactoryBase
import sydavel.sdk.internal.googlepay.datasource.models.PayWithGoogleWalletModel
import sydavel.sdk.internal.googlepay.datasource.models.PayWithGoogleWalletResponseModel
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface GooglePayManagerAPI {


    /**
     * The relative path resolves against the Retrofit base URL; the client secret is sent as a
     * header and the device id as a query parameter.
     */
    @POST(Factory.START_APP_PAYMENT_WITH_GOOGLE_WALLET)
    suspend fun startAppPaymentWithGoogleWallet(
        @Header("x-client-secret")
        clientSecret: String,
        @Body
        requestBody: PayWithGoogleWalletModel,

        @Query("UniqueDeviceId")
        deviceId: String
    ): PayWithGoogleWalletResponseModel


    class Factory : FactoryBase<GooglePayManagerAPI>() {

        override fun getManagerApi(retrofit: Retrofit): GooglePayManagerAPI {
            return retrofit.create(GooglePayManagerAPI::class.java)
        }

        companion object {
            /**
             * Must be const because annotation arguments need compile-time constants.
             */
            const val START_APP_PAYMENT_WITH_GOOGLE_WALLET =
                "v3/Payment/StartAppPaymentWithGoogleWallet"
        }
    }
}
