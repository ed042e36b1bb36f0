/*
 * Wraps each remote 3DS manager request in a cold Flow that emits one response. Every function
 * calls ThreeDSManagerAPI.Factory().create with the given environment when collected, then runs
 * the request on Dispatchers.IO. The two new-card payment calls also send the device id read once
 * at construction. A single instance is shared through getInstance.
 */
package sydavel.sdk.internal.threedsmanager.datasource.remote

import android.content.Context
import app.network.RuntimeEnvironment
import sydavel.sdk.internal.threedsmanager.datasource.ThreeDSManagerAPI
import sydavel.sdk.internal.threedsmanager.datasource.models.AllowedCertsResponseModel
import sydavel.sdk.internal.threedsmanager.datasource.models.AppPaymentCardVersionApiRequest
import sydavel.sdk.internal.threedsmanager.datasource.models.AppPaymentCardVersionApiResponse
import sydavel.sdk.internal.threedsmanager.datasource.models.CardSchemesResponseModel
import sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithNewCardModel
import sydavel.sdk.internal.threedsmanager.datasource.models.PayWithNewCardModel
import sydavel.sdk.internal.threedsmanager.datasource.models.PayWithNewCardResponseModel
import sydavel.sdk.internal.threedsmanager.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class ThreeDSManagerRemoteDataSource private constructor(application: Context) {

    /**
     * Read once from the Context passed to the first getInstance call, and sent only with the
     * start and complete new-card payment requests.
     */
    val deviceId = Utils.getDeviceId(application)

    /**
     * The request runs only when the flow is collected, and again on every collection; flowOn
     * moves it to the IO dispatcher, so a collector on the main thread is not blocked.
     */
    fun getDSKeys(environment: RuntimeEnvironment): Flow<CardSchemesResponseModel> = flow {
        emit(ThreeDSManagerAPI.Factory().create(environment).getAllCardSchemes())
    }.flowOn(Dispatchers.IO)

    /**
     * Only this call passes timeoutMs, and only as the connect timeout; the other calls use
     * whatever create defaults to.
     */
    fun getAllowedCerts(
        environment: RuntimeEnvironment,
        timeoutMs: Long
    ): Flow<AllowedCertsResponseModel> = flow {
        emit(
            ThreeDSManagerAPI.Factory().create(
                environment = environment,
                connectTimeoutMillis = timeoutMs
            ).getAllowedCerts()
        )
    }.flowOn(Dispatchers.IO)

    fun getAppPaymentCardVersion(
        body: AppPaymentCardVersionApiRequest,
        environment: RuntimeEnvironment,
        clientSecret: String
    ): Flow<AppPaymentCardVersionApiResponse> = flow {
        emit(
            ThreeDSManagerAPI.Factory().create(environment = environment)
                .getAppPaymentCardVersion(clientSecret, body)
        )
    }.flowOn(Dispatchers.IO)

    fun startAppPayWithNewCard(
        environment: RuntimeEnvironment,
        body: PayWithNewCardModel,
        clientSecret: String
    ): Flow<PayWithNewCardResponseModel> = flow {
        emit(
            ThreeDSManagerAPI.Factory().create(environment = environment)
                .startAppPaymentWithNewCard(clientSecret, body, deviceId)
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Same shape as startAppPayWithNewCard, with the same clientSecret and deviceId but a
     * completion body.
     */
    fun completeAppPayWithNewCard(
        environment: RuntimeEnvironment,
        body: CompletePayWithNewCardModel,
        clientSecret: String
    ): Flow<PayWithNewCardResponseModel> = flow {
        emit(
            ThreeDSManagerAPI.Factory().create(environment = environment)
                .completeAppPaymentWithNewCard(clientSecret, body, deviceId)
        )
    }.flowOn(Dispatchers.IO)

    companion object {

        @Volatile
        private var INSTANCE: ThreeDSManagerRemoteDataSource? = null

        // The volatile field lets a built instance return without locking. The second check inside
        // synchronized stops two racing threads from each building one. The Context from later
        // calls is ignored.
        fun getInstance(application: Context): ThreeDSManagerRemoteDataSource =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: ThreeDSManagerRemoteDataSource(application).also { INSTANCE = it }
            }
    }

}
