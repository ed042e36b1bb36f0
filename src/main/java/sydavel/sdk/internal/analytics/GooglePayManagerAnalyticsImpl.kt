package sydavel.sdk.internal.analytics

import androidx.compose.runtime.internal.StabilityInferred

import sydavel.sdk.internal.googlepay.analytics.GooglePayManagerAnalytics

import io.opentelemetry.api.logs.Severity

@StabilityInferred(parameters = 0)
internal class GooglePayManagerAnalyticsImpl(
    private val activityLogger: ActivityLogger,
    val clientSecret: String,
) : GooglePayManagerAnalytics {

    private fun wrapMessage(klass: String, msg: String) = "[$klass] $msg"

    override fun d(tag: String, msg: String) {
        wrapMessage(tag, msg)
        activityLogger.googlePayLogger.logProcess(
            clientSecret,
            wrapMessage(tag, msg),
            Severity.DEBUG
        )
    }

    override fun e(tag: String, msg: String) {
        wrapMessage(tag, msg)
        activityLogger.googlePayLogger.logError(
            clientSecret,
            wrapMessage(tag, msg)
        )
    }

    override fun e(tag: String, msg: String, t: Throwable?) {
        wrapMessage(tag, msg)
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
        wrapMessage(tag, msg)
        activityLogger.googlePayLogger.logProcess(
            clientSecret,
            wrapMessage(tag, msg),
            Severity.WARN
        )
    }

    companion object;
}
