/*
 * Logging sink with debug, error, info and warning levels that ThreeDSManager writes its progress
 * and failures to.
 */
package sydavel.sdk.internal.threedsmanager.analytics

interface ThreeDsManagerAnalytics {

    fun d(tag: String, msg: String)

    fun e(tag: String, msg: String)

    fun e(tag: String, msg: String, t: Throwable?)

    fun i(tag: String, msg: String)

    fun w(tag: String, msg: String)
}
