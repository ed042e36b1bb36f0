/*
 * Builds the SDK's analytics entry point: it starts the OpenTelemetry RUM delegate for the
 * application, wraps it in one InternalLogger and hands that logger to the user-interaction, 3DS
 * and Google Pay loggers, which are then held together in a single process-wide ActivityLogger.
 */
package sydavel.sdk.internal.analytics

import android.app.Application

class ActivityLogger private constructor(
    val userInteraction: UserInteractionLogger,
    val threeDsLogger: ThreeDsLogger,
    val googlePayLogger: GooglePayLogger,
) {
    companion object {
        @Volatile
        private var instance: ActivityLogger? = null

        /**
         * The delegate's init and every sub-logger lookup run on each call, before the cached
         * instance is checked; once created, the instance is returned unchanged.
         */
        fun getInstance(application: Application): ActivityLogger {
            val openTelemetry = OpenTelemetryRumDelegate.getInstance(application).apply {
                init(application)
            }

            val logger = InternalLogger.getInstance(openTelemetry)
            val userInteraction = UserInteractionLogger.getInstance(logger)
            val threeDSLogger = ThreeDsLogger.getInstance(logger)
            val googlePayLogger = GooglePayLogger.getInstance(logger)

            return instance ?: synchronized(this) {
                instance ?: ActivityLogger(
                    userInteraction,
                    threeDSLogger,
                    googlePayLogger
                ).also { instance = it }
            }
        }
    }
}
