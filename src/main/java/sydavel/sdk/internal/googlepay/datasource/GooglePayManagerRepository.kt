/*
 * Calls the remote data source to pay with a Google wallet, then turns its first emitted value, or
 * any failure, into a GoogleWalletPaymentResult that holds either a value or a Throwable. The work
 * runs on the IO dispatcher. HTTP errors are decoded through parseErrorResponse, I/O failures
 * become a network-error Exception, and anything else reaches an outer catch. getInstance hands
 * out one shared repository.
 */
package sydavel.sdk.internal.googlepay.datasource

import android.content.Context

import app.gateway.GatewayPaymentResult
import app.network.RuntimeEnvironment

import sydavel.sdk.internal.googlepay.datasource.models.PayWithGoogleWalletModel
import sydavel.sdk.internal.googlepay.datasource.remote.GooglePayManagerRemoteDataSource
import sydavel.sdk.internal.threedsmanager.datasource.models.SydavelApiErrorResponse

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import retrofit2.HttpException

/**
 * The constructor is private, so instances come only from getInstance.
 */
internal class GooglePayManagerRepository private constructor(context: Context) {
    private val remoteDataSource: GooglePayManagerRemoteDataSource =
        GooglePayManagerRemoteDataSource.getInstance(context)

    /**
     * Returns null when the body isn't valid JSON of that shape, and Gson also returns null for a
     * null body, which sends the caller to its fallback branch.
     */
    fun parseErrorResponse(errorBody: String?): SydavelApiErrorResponse? {
        return try {
            Gson().fromJson(errorBody, SydavelApiErrorResponse::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    suspend fun startAppPayWithGoogleWallet(
        clientSecret: String,
        environment: RuntimeEnvironment,
        requestBody: PayWithGoogleWalletModel
    ): GatewayPaymentResult.GoogleWalletPaymentResult {
        // Switching to Dispatchers.IO keeps the network call off the calling thread.
        return withContext(Dispatchers.IO) {
            try {
                remoteDataSource.startAppPayWithGoogleWallet(environment, requestBody, clientSecret)
                    .map { GatewayPaymentResult.GoogleWalletPaymentResult(it, null) }
                    .catch { e ->
                        if (e is HttpException) {
                            val errorBody = e.response()?.errorBody()?.string()
                            val errorResponse = parseErrorResponse(errorBody)
                            // When the body parses, the HttpException is dropped and only the
                            // parsed response's toString text survives as the message.
                            if (errorResponse != null) {
                                emit(
                                    GatewayPaymentResult.GoogleWalletPaymentResult(
                                        null,
                                        Throwable(errorResponse.toString())
                                    )
                                )
                            } else {
                                emit(GatewayPaymentResult.GoogleWalletPaymentResult(null, e))
                            }
                        } else if (e is IOException) {
                            emit(
                                GatewayPaymentResult.GoogleWalletPaymentResult(
                                    null,
                                    Exception("Network Error: ${e.message}")
                                )
                            )
                        } else {
                            emit(GatewayPaymentResult.GoogleWalletPaymentResult(null, e))
                        }
                    }
                    .first()
            } catch (e: Throwable) {
                GatewayPaymentResult.GoogleWalletPaymentResult(null, e)
            }
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: GooglePayManagerRepository? = null

        fun getInstance(context: Context): GooglePayManagerRepository {
            // The volatile read skips the lock once an instance exists, and the second check
            // inside synchronized stops two threads from each building one.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: GooglePayManagerRepository(context).also { INSTANCE = it }
            }
        }
    }
}
