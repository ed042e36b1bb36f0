/*
 * Gives Google Pay code a small logging facade over InternalLogger. Each method forwards the
 * client secret and message to the matching Google Pay call with no username, so InternalLogger
 * derives the environment from the client secret.
 */
package sydavel.sdk.internal.analytics

import io.opentelemetry.api.logs.Severity

class GooglePayLogger private constructor(private val internalLogger: InternalLogger) {
    fun log(clientSecret: String?, event: String) {
        internalLogger.logGooglePay(
            username = null,
            clientSecret = clientSecret,
            event = event
        )
    }

    fun logProcess(clientSecret: String?, event: String, severity: Severity) {
        internalLogger.logGooglePayProcess(
            username = null,
            clientSecret = clientSecret,
            action = event,
            severity = severity
        )
    }

    /**
     * No severity is passed here, so InternalLogger's ERROR default applies.
     */
    fun logError(clientSecret: String?, error: String) {
        internalLogger.logGooglePayError(
            username = null,
            clientSecret = clientSecret,
            error = error
        )
    }

    companion object {
        @Volatile
        private var instance: GooglePayLogger? = null

        /**
         * The InternalLogger from the first call is kept; once the double-checked instance exists,
         * later arguments are ignored.
         */
        fun getInstance(internalLogger: InternalLogger): GooglePayLogger {
            return instance ?: synchronized(this) {
                instance
                    ?: GooglePayLogger(internalLogger).also {
                        instance = it
                    }
            }
        }
    }
}
