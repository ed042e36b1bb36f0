/*
 * Sends the 3DS payment requests through a remote data source, collects each returned flow off the
 * main thread and hands the results to a contract callback or return value. One shared instance is
 * built in getInstance, so the remote data source and device id are set up once, while the
 * coroutine scope is replaced on every call and is used only by completeAppPayWithNewCard. The
 * device id is attached to card-version requests. Failures reach onError or failedToGetDSKeys
 * instead of being thrown, except in getAllowedCerts.
 */
package sydavel.sdk.internal.threedsmanager.datasource

import android.content.Context

import app.network.RuntimeEnvironment

import sydavel.sdk.internal.threedsmanager.datasource.ThreeDSManagerRepositoryContract.ThreeDSCardVersionContract
import sydavel.sdk.internal.threedsmanager.datasource.ThreeDSManagerRepositoryContract.ThreeDSCompletePayContract
import sydavel.sdk.internal.threedsmanager.datasource.ThreeDSManagerRepositoryContract.ThreeDSKeysContract
import sydavel.sdk.internal.threedsmanager.datasource.ThreeDSManagerRepositoryContract.ThreeDSPayContract
import sydavel.sdk.internal.threedsmanager.datasource.models.AllowedCert
import sydavel.sdk.internal.threedsmanager.datasource.models.SydavelApiErrorResponse
import sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithNewCardModel
import sydavel.sdk.internal.threedsmanager.datasource.models.PayWithNewCardModel
import sydavel.sdk.internal.threedsmanager.datasource.models.PaymentCardInfo
import sydavel.sdk.internal.threedsmanager.datasource.models.toApiRequest
import sydavel.sdk.internal.threedsmanager.datasource.remote.ThreeDSManagerRemoteDataSource
import sydavel.sdk.internal.threedsmanager.utils.Utils

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

import retrofit2.HttpException

internal class ThreeDSManagerRepository private constructor(application: Context, var scope: CoroutineScope) {
    companion object {
        @Volatile
        private var INSTANCE: ThreeDSManagerRepository? = null

        fun getInstance(application: Context, scope: CoroutineScope): ThreeDSManagerRepository {
            // Double-checked locking with the @Volatile field means only the first caller builds
            // the instance, so the context passed by later callers is ignored; the scope is the
            // latest caller's, since an earlier payment flow's scope may be cancelled.
            return (INSTANCE ?: synchronized(this) {
                INSTANCE ?: ThreeDSManagerRepository(application, scope).also { INSTANCE = it }
            }).also { it.scope = scope }
        }
    }

    private val remoteDataSource: ThreeDSManagerRemoteDataSource =
        ThreeDSManagerRemoteDataSource.getInstance(application)
    /**
     * Read once in init; because the instance is shared, every later request uses the id taken
     * from the first caller's context.
     */
    private val deviceId: String

    init {
        deviceId = Utils.getDeviceId(application)
    }

    /**
     * Ha a hiba nem JSON tartalmú, null-t ad vissza
     */
    private fun parseErrorResponse(errorBody: String?): SydavelApiErrorResponse? {
        return try {
            // Gson fills whatever fields match, so a body that is valid JSON but has none of the
            // expected fields still gives a non-null object with default values.
            Gson().fromJson(errorBody, SydavelApiErrorResponse::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    suspend fun getThreeDSKeys(
        environment: RuntimeEnvironment,
        callback: ThreeDSKeysContract
    ) {
        try {
            // flowOn moves only the upstream request to IO, so collect and gotDSKeys run in the
            // caller's coroutine context.
            val result = remoteDataSource.getDSKeys(environment)
                .flowOn(Dispatchers.IO)

            result.collect {
                callback.gotDSKeys(it.cardSchemes)
            }
        } catch (e: Throwable) {
            // The try also covers collect, so an exception thrown inside gotDSKeys is reported
            // through failedToGetDSKeys too.
            callback.failedToGetDSKeys(e)
        }
    }

    suspend fun getAllowedCerts(
        environment: RuntimeEnvironment,
        timeoutMs: Long
    ): Array<AllowedCert>? {
        // Nothing is caught here: network or parse failures propagate to the caller, which also
        // owns the timeout value passed through.
        val result = remoteDataSource.getAllowedCerts(environment, timeoutMs)

        // firstOrNull takes one emission and cancels the flow; an empty flow or a response whose
        // allowedCerts is null both give null.
        return result.flowOn(Dispatchers.IO)
            .firstOrNull()?.allowedCerts
    }

    suspend fun getAppPaymentCardVersion(
        request: PaymentCardInfo,
        clientSecret: String,
        environment: RuntimeEnvironment,
        callback: ThreeDSCardVersionContract
    ) {
        try {
            // The card info is converted together with the device id read in init.
            remoteDataSource.getAppPaymentCardVersion(
                request.toApiRequest(deviceId),
                environment,
                clientSecret
            ).flowOn(Dispatchers.IO).collect { response ->
                if (!response.isSuccessful || response.errors.isNotEmpty()) {
                    // Either condition routes to onError with the errors list rather than a
                    // Throwable; for example, isSuccessful true but one entry in errors still goes
                    // here.
                    callback.onError(response.errors)
                } else {
                    callback.onResponse(response.version)
                }
            }
        } catch (e: Throwable) {
            callback.onError(e)
        }
    }

    suspend fun startAppPayWithNewCard(
        username: String,
        clientSecret: String,
        environment: RuntimeEnvironment,
        requestBody: PayWithNewCardModel,
        callback: ThreeDSPayContract
    ) {
        // Main thread-et erdemes mentesiteni
        withContext(Dispatchers.IO) {
            try {
                // There is no flowOn here because the enclosing withContext already places both
                // the request and the callbacks on an IO thread.
                remoteDataSource.startAppPayWithNewCard(
                    environment,
                    requestBody,
                    clientSecret
                ).catch { exception ->
                    if (exception is HttpException) {
                        // An HTTP error's body is read here; if it parses as a
                        // SydavelApiErrorResponse, its text replaces the HttpException.
                        val errorBody = exception.response()?.errorBody()?.string()
                        val errorResponse = parseErrorResponse(errorBody)
                        if (errorResponse != null) {
                            callback.onError(Throwable(errorResponse.toString()))
                        } else {
                            callback.onError(exception)
                        }
                    } else if (exception is IOException) {
                        // The new Exception keeps only the original message; the IOException is
                        // not attached as its cause.
                        callback.onError(Exception("Network Error: ${exception.message}"))
                    } else {
                        callback.onError(exception)
                    }
                }.collect { response ->
                    callback.onResponse(response)
                }
            } catch (e: Throwable) {
                // The catch operator only sees upstream failures and then ends the flow normally;
                // an exception thrown by onResponse inside collect arrives in this block instead.
                callback.onError(e)
            }
        }
    }

    fun completeAppPayWithNewCard(
        username: String,
        clientSecret: String,
        environment: RuntimeEnvironment,
        requestBody: CompletePayWithNewCardModel,
        callback: ThreeDSCompletePayContract
    ) {
        // Returns at once. The work runs on the scope given to the latest getInstance call, and
        // flowOn moves only the request to IO, so callbacks run on that scope's dispatcher.
        scope.launch {
            // The try sits inside launch so failures go to the callback rather than to the scope's
            // exception handler.
            try {
                remoteDataSource.completeAppPayWithNewCard(
                    environment,
                    requestBody,
                    clientSecret
                ).flowOn(Dispatchers.IO).collect { response ->
                    callback.onResponse(response)
                }
            } catch (e: Throwable) {
                callback.onError(e)
            }
        }
    }
}
