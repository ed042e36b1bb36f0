/*
 * Sends a Google Pay wallet payment to the backend through a shared singleton. The device id is
 * read once at construction. Each payment call returns a cold Flow that, when collected, builds an
 * API client for the chosen environment and emits its one response on the IO dispatcher.
 */
package sydavel.sdk.internal.googlepay.datasource.remote

import android.content.Context

import sydavel.sdk.internal.googlepay.datasource.GooglePayManagerAPI
import sydavel.sdk.internal.googlepay.datasource.models.PayWithGoogleWalletModel
import sydavel.sdk.internal.googlepay.datasource.models.PayWithGoogleWalletResponseModel
import sydavel.sdk.internal.threedsmanager.utils.Utils

import app.network.RuntimeEnvironment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class GooglePayManagerRemoteDataSource private constructor(
    application: Context
) {
    /**
     * Read once from the first Context given to getInstance, so later contexts do not change it.
     */
    val deviceId = Utils.getDeviceId(context = application)

    companion object {
        @Volatile
        private var INSTANCE: GooglePayManagerRemoteDataSource? = null

        fun getInstance(
            application: Context
        ): GooglePayManagerRemoteDataSource =
            INSTANCE ?: synchronized(this) {
                // The second null check inside the lock stops two racing threads from both
                // constructing an instance.
                INSTANCE ?: GooglePayManagerRemoteDataSource(application = application)
                    .also { INSTANCE = it }
            }
    }

    fun startAppPayWithGoogleWallet(
        environment: RuntimeEnvironment,
        body: PayWithGoogleWalletModel,
        clientSecret: String
    ): Flow<PayWithGoogleWalletResponseModel> {
        return flow {
            val api = GooglePayManagerAPI.Factory().create(
                environment = environment
            )

            emit(
                api.startAppPaymentWithGoogleWallet(
                    clientSecret = clientSecret,
                    requestBody = body,
                    deviceId = deviceId
                )
            )
        }.flowOn(Dispatchers.IO)
    }
}
