/*
 * Fetches the payment configuration from the remote gateway source and wraps the result or any
 * caught failure in a PaymentConfigResult. One shared instance is built lazily, and HTTP error
 * bodies are parsed as JSON to give callers a more specific error.
 */
package sydavel.sdk.internal.datasource

import android.content.Context
import app.network.RuntimeEnvironment
import sydavel.sdk.internal.datasource.remote.GatewayRemoteDataSource
import sydavel.sdk.internal.network.PaymentConfigResult
import sydavel.sdk.internal.threedsmanager.datasource.models.SydavelApiErrorResponse
import sydavel.sdk.internal.threedsmanager.utils.Utils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import retrofit2.HttpException

class GatewayRepository private constructor(application: Context) {

    private val remoteDataSource: GatewayRemoteDataSource =
        GatewayRemoteDataSource.getInstance(application)
    private val deviceId = Utils.getDeviceId(application)

    /**
     * Returns null when the body is not valid JSON, so the caller falls back to the original HTTP
     * exception.
     */
    private fun parseErrorResponse(errorBody: String?): SydavelApiErrorResponse? {
        return try {
            Gson().fromJson(errorBody, SydavelApiErrorResponse::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        }
    }

    suspend fun getPaymentConfig(clientSecret: String, environment: RuntimeEnvironment): PaymentConfigResult {
        // Switches to the IO dispatcher and takes only the first value the remote flow emits.
        return withContext(Dispatchers.IO) {
            try {
                val paymentConfig = remoteDataSource.getPaymentConfig(environment, clientSecret)
                    .first()
                PaymentConfigResult.Success(paymentConfig)
            } catch (e: Throwable) {
                when (e) {
                    is HttpException -> {
                        // Reading the error body consumes it, so it is read once here and passed
                        // on as text.
                        val errorBody = e.response()?.errorBody()?.string()
                        val sydavelApiErrorResponse = parseErrorResponse(errorBody)
                        // A parsed error body replaces the HttpException with a Throwable carrying
                        // the parsed object's text; otherwise the HttpException itself is
                        // returned.
                        PaymentConfigResult.Error(sydavelApiErrorResponse?.let{ Throwable(it.toString()) } ?: e)
                    }
                    is IOException -> {
                        PaymentConfigResult.Error(Exception("Network Error: ${e.message}"))
                    }
                    else -> PaymentConfigResult.Error(e)
                }
            }
        }
    }

    companion object {

        @Volatile
        private var INSTANCE: GatewayRepository? = null

        /**
         * Double-checked locking: the volatile read skips the lock once set, and the second check
         * stops two threads from each building an instance; the Context of later calls is ignored.
         */
        fun getInstance(application: Context): GatewayRepository {
            /**
             * If we already have an instance, we don't create a new one and return the existing instance.
             */
            return INSTANCE ?: synchronized(this) {
                INSTANCE
                    ?: GatewayRepository(application).also { INSTANCE = it }
            }
        }
    }
}
