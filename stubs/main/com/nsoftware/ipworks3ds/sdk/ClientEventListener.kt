// Plain stand-in for the 3DS SDK, which is not served here; kept in stubs/.
package com.nsoftware.ipworks3ds.sdk

/** Receives the SDK's diagnostics: log lines, raw packets and TLS server checks. */
interface ClientEventListener {
    fun fireLog(level: Int, message: String?, logType: String?)
    fun fireDataPacketIn(data: ByteArray?)
    fun fireDataPacketOut(data: ByteArray?)
    fun fireSSLStatus(message: String?)

    /** Setting accept[0] to true accepts a server certificate the SDK did not trust by itself. */
    fun fireSSLServerAuthentication(
        cert: ByteArray?,
        subject: String?,
        issuer: String?,
        status: String?,
        accept: BooleanArray?
    )
}
