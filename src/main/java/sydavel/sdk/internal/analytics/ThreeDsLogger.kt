/*
 * Exposes 3DS logging as a process-wide singleton that forwards each call to InternalLogger. Every
 * call passes null as the first argument and the optional client secret unchanged, and only
 * logProcess lets the caller choose a severity.
 */
package sydavel.sdk.internal.analytics

import io.opentelemetry.api.logs.Severity

class ThreeDsLogger private constructor(private val internalLogger: InternalLogger) {
    fun log(
        clientSecret: String?,
        event: String,
    ) {
        internalLogger.log3DS(null, clientSecret, event)
    }

    fun logProcess(
        clientSecret: String?,
        event: String,
        severity: Severity,
    ) {
        internalLogger.log3DSProcess(null, clientSecret, event, severity = severity)
    }

    fun logError(
        clientSecret: String?,
        error: String,
    ) {
        internalLogger.log3DSError(null, clientSecret, error)
    }

    companion object {
        @Volatile private var instance: ThreeDsLogger? = null

        /**
         * Only the first InternalLogger supplied is used; later arguments are ignored.
         */
        fun getInstance(internalLogger: InternalLogger): ThreeDsLogger {
            return instance
                ?: synchronized(this) {
                    instance
                        ?: ThreeDsLogger(internalLogger).also { instance = it }
                }
        }
    }
}
