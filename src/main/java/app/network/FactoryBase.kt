package app.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds one gateway API of type [T] on the environment's base URL. The system property
 * "sydavel.gateway.url", where set, replaces that URL (the gateway stand-in in tests and runs).
 */
abstract class FactoryBase<T> {

    abstract fun getManagerApi(retrofit: Retrofit): T

    fun create(environment: RuntimeEnvironment, connectTimeoutMillis: Long = 30_000): T {
        val client = OkHttpClient.Builder()
            .connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("sydavel.gateway.url") ?: environment.baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return getManagerApi(retrofit)
    }
}
