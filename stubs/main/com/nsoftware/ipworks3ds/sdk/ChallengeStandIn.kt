// Plain stand-in for the 3DS SDK, which is not served here; kept in stubs/.
package com.nsoftware.ipworks3ds.sdk

/** Test switches of the stand-in; the real SDK has none. */
object ChallengeStandIn {
    /**
     * When true, the next Transaction.doChallenge acts as if the cardholder cancelled the
     * challenge screen: it calls ChallengeStatusReceiver.cancelled() and sets this back to false.
     */
    @JvmStatic
    @Volatile
    var cancelNextChallenge: Boolean = false
}
