// Plain stand-in for the 3DS SDK, which is not served here; kept in stubs/.
package com.nsoftware.ipworks3ds.sdk

/** How a challenge ended. The stand-in calls exactly one method, on the main thread. */
interface ChallengeStatusReceiver {
    fun completed(completionEvent: CompletionEvent)
    fun cancelled()
    fun timedout()
    fun protocolError(protocolErrorEvent: ProtocolErrorEvent)
    fun runtimeError(runtimeErrorEvent: RuntimeErrorEvent)
}

/** transactionStatus is the ACS's result: "Y" authenticated, "N" not. */
class CompletionEvent(val sdkTransactionID: String, val transactionStatus: String)

class ProtocolErrorEvent(val sdkTransactionID: String, val errorDescription: String)

class RuntimeErrorEvent(val errorCode: String?, val errorMessage: String)
