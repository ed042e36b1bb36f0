/*
 * Wraps a gateway payment-config request in a cold flow run on the IO dispatcher, sending a device
 * id that is read once per shared instance.
 */
package sydavel.sdk.internal.datasource.remote

import android.content.Context

import app.network.RuntimeEnvironment

import sydavel.sdk.internal.network.SydavelAPIService
import sydavel.sdk.internal.network.PaymentConfigApiResponse
import sydavel.sdk.internal.threedsmanager.utils.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class GatewayRemoteDataSource private constructor(
    application: Context
) {

    /**
     * Read once at construction, so every request from this instance sends the same id.
     */
    val deviceId: String = Utils.getDeviceId(application)

    fun getPaymentConfig(environment: RuntimeEnvironment, clientSecret: String): Flow<PaymentConfigApiResponse> =
        flow {
            // The service is created again on each collection, so each call can target a different
            // environment.
            val gatewayService = SydavelAPIService.Factory().create(environment)
            val response = gatewayService.getPaymentConfig(clientSecret, deviceId = deviceId)
            emit(response)
        }.flowOn(Dispatchers.IO)

    companion object {
        @Volatile
        private var INSTANCE: GatewayRemoteDataSource? = null

        // Double-checked locking singleton
        fun getInstance(application: Context): GatewayRemoteDataSource {
            // Once the instance exists, the context passed on later calls is ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: GatewayRemoteDataSource(application).also { INSTANCE = it }
            }
        }
    }
}
