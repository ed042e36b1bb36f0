/*
 * Adapts the tag-and-message logging interface of the 3DS manager to ThreeDsLogger and tags every
 * entry with the client secret given at construction. Debug, info and warn calls go to logProcess
 * with the matching severity, while both e overloads go to logError. The logger is looked up
 * through activityLogger on each call.
 */
package sydavel.sdk.internal.analytics

import sydavel.sdk.internal.threedsmanager.analytics.ThreeDsManagerAnalytics
import io.opentelemetry.api.logs.Severity

class ThreeDsManagerAnalyticsImpl(
    private val activityLogger: ActivityLogger,
    val clientSecret: String
) : ThreeDsManagerAnalytics {

    /**
     * Example: tag "ACS" and msg "timeout" give "[ACS] timeout".
     */
    private fun wrapMessage(tag: String, msg: String): String {
        return "[$tag] $msg"
    }

    override fun d(tag: String, msg: String) {
        activityLogger.threeDsLogger.logProcess(
            clientSecret,
            wrapMessage(tag, msg),
            Severity.DEBUG
        )
    }

    override fun e(tag: String, msg: String) {
        activityLogger.threeDsLogger.logError(
            clientSecret,
            wrapMessage(tag, msg),
        )
    }

    /**
     * The stack trace follows msg after one space; with a null throwable, the message ends in that
     * space alone.
     */
    override fun e(tag: String, msg: String, t: Throwable?) {
        activityLogger.threeDsLogger.logError(
            clientSecret,
            wrapMessage(tag, msg + " " + (t?.stackTraceToString() ?: ""))
        )
    }

    override fun i(tag: String, msg: String) {
        wrapMessage(tag, msg).also {
            activityLogger.threeDsLogger.logProcess(
                clientSecret,
                it,
                Severity.INFO
            )
        }
    }

    override fun w(tag: String, msg: String) {
        activityLogger.threeDsLogger.logProcess(
            clientSecret,
            wrapMessage(tag, msg),
            Severity.WARN
        )
    }

    companion object
}
