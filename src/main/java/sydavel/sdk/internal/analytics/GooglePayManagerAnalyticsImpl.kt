/*
 * Adapts the GooglePayManagerAnalytics log-level interface to GooglePayLogger, tying every message
 * to the one client secret given at construction. Debug, info and warning calls become Google Pay
 * process events at the matching severity, while both error variants become Google Pay error
 * events.
 */
package sydavel.sdk.internal.analytics

import sydavel.sdk.internal.googlepay.analytics.GooglePayManagerAnalytics

import io.opentelemetry.api.logs.Severity

internal class GooglePayManagerAnalyticsImpl(
    private val activityLogger: ActivityLogger,
    val clientSecret: String,
) : GooglePayManagerAnalytics {

    /**
     * For example, tag "Pay" and msg "started" give "[Pay] started".
     */
    private fun wrapMessage(tag: String, msg: String) = "[$tag] $msg"

    override fun d(tag: String, msg: String) {
        activityLogger.googlePayLogger.logProcess(
            clientSecret,
            wrapMessage(tag, msg),
            Severity.DEBUG
        )
    }

    override fun e(tag: String, msg: String) {
        activityLogger.googlePayLogger.logError(
            clientSecret,
            wrapMessage(tag, msg)
        )
    }

    /**
     * The stack trace is appended after a space, so a null throwable leaves a trailing space, e.g.
     * "[Pay] failed ".
     */
    override fun e(tag: String, msg: String, t: Throwable?) {
        activityLogger.googlePayLogger.logError(
            clientSecret,
            wrapMessage(tag, msg + " " + (t?.stackTraceToString() ?: ""))
        )
    }

    override fun i(tag: String, msg: String) {
        activityLogger.googlePayLogger.logProcess(
            clientSecret,
            wrapMessage(tag, msg),
            Severity.INFO
        )
    }

    override fun w(tag: String, msg: String) {
        activityLogger.googlePayLogger.logProcess(
            clientSecret,
            wrapMessage(tag, msg),
            Severity.WARN
        )
    }

    companion object;
}
