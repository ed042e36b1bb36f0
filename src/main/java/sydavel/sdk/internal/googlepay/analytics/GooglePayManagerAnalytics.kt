/*
 * Logging contract with warning, debug, info and error calls, each tagged by a source string;
 * errors may also carry a Throwable.
 */
package sydavel.sdk.internal.googlepay.analytics

interface GooglePayManagerAnalytics {
    fun w(tag: String, msg: String)
    fun d(tag: String, msg: String)
    fun i(tag: String, msg: String)
    fun e(tag: String, msg: String, t: Throwable?)
    fun e(tag: String, msg: String)
}
