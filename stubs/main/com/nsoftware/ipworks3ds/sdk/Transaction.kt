// Plain stand-in for the 3DS SDK, which is not served here; kept in stubs/.
package com.nsoftware.ipworks3ds.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.util.UUID

private const val BASE64URL = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP

/** What the app sends to its 3DS server in the authentication request (AReq). */
class AuthenticationRequestParameters internal constructor(
    private val sdkTransactionID: String,
    private val deviceData: String,
    private val sdkEphemeralPublicKey: String,
    private val sdkAppID: String,
    private val sdkReferenceNumber: String,
    private val messageVersion: String
) {
    fun getSDKTransactionID() = sdkTransactionID

    /** Base64 of a JSON object (the stand-in does not encrypt it for the directory server). */
    fun getDeviceData() = deviceData

    /** The ephemeral EC P-256 public key as a JWK JSON string. */
    fun getSDKEphemeralPublicKey() = sdkEphemeralPublicKey
    fun getSDKAppID() = sdkAppID
    fun getSDKReferenceNumber() = sdkReferenceNumber
    fun getMessageVersion() = messageVersion
}

/** Taken from the 3DS server's authentication response (ARes) when it asks for a challenge. */
class ChallengeParameters {
    var threeDSServerTransactionID: String? = null
    var acsTransactionID: String? = null
    var acsRefNumber: String? = null

    /**
     * A compact JWS "header.payload.signature"; the stand-in reads the base64url JSON payload's
     * "acsTransID" and "challengeResult" ("Y" or "N") and does not check the signature.
     */
    var acsSignedContent: String? = null
}

/** One 3DS authentication, with its own transaction id and ephemeral key pair. */
class Transaction internal constructor(
    private val directoryServerID: String,
    private val messageVersion: String,
    private val sdkAppID: String,
    deviceParams: Map<String, String?>,
    private val listener: ClientEventListener
) {
    private val sdkTransactionID = UUID.randomUUID().toString()
    private val publicKey = KeyPairGenerator.getInstance("EC")
        .apply { initialize(ECGenParameterSpec("secp256r1")) }
        .generateKeyPair().public as ECPublicKey
    private val deviceData = JsonObject().apply {
        deviceParams.forEach { (name, value) -> addProperty(name, value) }
        addProperty("DirectoryServerID", directoryServerID)
        addProperty("SDKTransID", sdkTransactionID)
    }.toString()
    private var closed = false

    fun getAuthenticationRequestParameters(): AuthenticationRequestParameters {
        check(!closed) { "Transaction is closed" }
        val jwk = JsonObject().apply {
            addProperty("kty", "EC")
            addProperty("crv", "P-256")
            addProperty("x", publicKey.w.affineX.toBase64Url32())
            addProperty("y", publicKey.w.affineY.toBase64Url32())
        }
        return AuthenticationRequestParameters(
            sdkTransactionID,
            Base64.encodeToString(deviceData.toByteArray(), Base64.NO_WRAP),
            jwk.toString(),
            sdkAppID,
            ThreeDS2Service.SDK_REFERENCE_NUMBER,
            messageVersion
        )
    }

    /**
     * Runs the challenge and reports the outcome to [challengeStatusReceiver] on the main looper.
     * The stand-in shows no screen: it answers from the ACS content (see ChallengeParameters), or
     * cancels when ChallengeStandIn.cancelNextChallenge is set. [timeOut] is in minutes, at least 5.
     */
    fun doChallenge(
        currentActivity: Activity,
        challengeParameters: ChallengeParameters,
        challengeStatusReceiver: ChallengeStatusReceiver,
        timeOut: Int
    ) {
        check(!closed) { "Transaction is closed" }
        check(!currentActivity.isFinishing) { "Activity is finishing" }
        require(timeOut >= 5) { "Challenge timeout must be at least 5 minutes" }
        val main = Handler(Looper.getMainLooper())
        val creq = JsonObject().apply {
            addProperty("messageType", "CReq")
            addProperty("messageVersion", messageVersion)
            addProperty("threeDSServerTransID", challengeParameters.threeDSServerTransactionID)
            addProperty("acsTransID", challengeParameters.acsTransactionID)
            addProperty("sdkTransID", sdkTransactionID)
        }
        listener.fireDataPacketOut(creq.toString().toByteArray())

        if (ChallengeStandIn.cancelNextChallenge) {
            ChallengeStandIn.cancelNextChallenge = false
            main.post { challengeStatusReceiver.cancelled() }
            return
        }
        val payload = runCatching {
            val parts = challengeParameters.acsSignedContent!!.split('.')
            require(parts.size == 3)
            String(Base64.decode(parts[1], BASE64URL), Charsets.UTF_8)
        }.getOrNull()
        val content = payload?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }
        val acsTransID = content?.get("acsTransID")?.takeIf { it.isJsonPrimitive }?.asString
        val result = content?.get("challengeResult")?.takeIf { it.isJsonPrimitive }?.asString
            ?.takeIf { it == "Y" || it == "N" }
        if (payload != null) listener.fireDataPacketIn(payload.toByteArray())

        when {
            acsTransID == null || result == null -> main.post {
                challengeStatusReceiver.runtimeError(
                    RuntimeErrorEvent(null, "ACS signed content could not be decoded")
                )
            }
            acsTransID != challengeParameters.acsTransactionID -> main.post {
                challengeStatusReceiver.protocolError(
                    ProtocolErrorEvent(sdkTransactionID, "acsTransID $acsTransID does not match the challenge")
                )
            }
            else -> main.post { challengeStatusReceiver.completed(CompletionEvent(sdkTransactionID, result)) }
        }
    }

    fun close() {
        closed = true
    }
}

/** An EC coordinate as the 32 unsigned big-endian bytes a P-256 JWK wants, base64url. */
private fun BigInteger.toBase64Url32(): String {
    val bytes = toByteArray().takeLast(32).toByteArray()
    return Base64.encodeToString(ByteArray(32 - bytes.size) + bytes, BASE64URL)
}
