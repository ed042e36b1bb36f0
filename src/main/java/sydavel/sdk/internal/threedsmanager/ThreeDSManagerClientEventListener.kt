/*
 * Forwards the 3DS SDK's client events as text to ThreeDSManagerContract.logInternalMessage and
 * decides whether a TLS server certificate the SDK has not accepted may be accepted anyway. That
 * decision matches the certificate's CN and issuer against an AllowedCert list from
 * getAllowedCerts, or from downloadAllowedCerts when the first returns null. Acceptance is
 * signalled by setting the first element of the SDK's accept array to true.
 */
package sydavel.sdk.internal.threedsmanager

import android.util.Base64
import sydavel.sdk.internal.threedsmanager.datasource.models.AllowedCert
import com.nsoftware.ipworks3ds.sdk.ClientEventListener

class ThreeDSManagerClientEventListener(
    val callback: ThreeDSManagerContract,
    val getAllowedCerts: () -> Array<AllowedCert>?,
    val downloadAllowedCerts: () -> Array<AllowedCert>
) : ClientEventListener {

    companion object {}

    override fun fireLog(level: Int, message: String?, logType: String?) {
        callback.logInternalMessage("ClientLog: $logType - $message")
    }

    /**
     * Packet bytes are decoded as UTF-8 for logging; a null array appears as "null".
     */
    override fun fireDataPacketIn(data: ByteArray?) {
        callback.logInternalMessage("ClientDataPacketIn: ${data?.toString(Charsets.UTF_8)}")
    }

    override fun fireDataPacketOut(data: ByteArray?) {
        callback.logInternalMessage("ClientDataPacketOut: ${data?.toString(Charsets.UTF_8)}")
    }

    override fun fireSSLStatus(message: String?) {
        callback.logInternalMessage("ClientSSLStatus: $message")
    }

    /**
     * accept works as an output: element 0 false means the certificate is not yet accepted, and
     * setting it to true accepts it. Any Throwable in the override logic is caught and logged, and
     * the certificate summary is logged last in every case.
     */
    override fun fireSSLServerAuthentication(
        cert: ByteArray?,
        subject: String?,
        issuer: String?,
        status: String?,
        accept: BooleanArray?
    ) {
        val message = buildString {
            appendLine("ClientSSLServerAuthentication")
            appendLine("Status: $status")
            appendLine("Certificate Subject: $subject")
            appendLine("Certificate Issuer: $issuer")
            appendLine("Certificate Encoded (Base64):")
            appendLine(cert?.let { Base64.encodeToString(it, Base64.DEFAULT) } ?: "null")
            appendLine("Accept Array: ${accept?.contentToString() ?: "null"}")
        }

        try {
            // Validate preconditions
            val notYetAccepted = accept != null && accept.getOrNull(0) == false
            // Only a non-null accept whose first element is false is considered; a null or empty
            // array, or one already true, is left untouched.
            if (!notYetAccepted) {
                callback.logInternalMessage("SSL override skipped (already accepted or invalid state)")
            } else {
                // Parse CN from Subject
                val cn = subject
                    ?.split(",")
                    ?.asSequence()
                    ?.map { it.trim() }
                    ?.firstOrNull { it.startsWith("CN=", ignoreCase = true) }
                    ?.substringAfter("CN=")
                    ?.trim()

                // The CN is taken from the first comma-separated part of subject that starts with
                // CN= in any case, trimmed; for example "C=US, CN=pay.example.com, O=Bank" gives
                // "pay.example.com".
                if (cn.isNullOrBlank()) {
                    callback.logInternalMessage("SSL override skipped (CN not found)")
                } else {
                    // A null list from getAllowedCerts triggers downloadAllowedCerts, which must
                    // return a non-null array.
                    var certs = getAllowedCerts()
                    if (certs == null) {
                        callback.logInternalMessage("Downloading allowed certs from remote")
                        certs = downloadAllowedCerts.invoke()
                    }
                    var isEligibleForOverride = false
                    for (allowed in certs) {
                        // A blank subject never matches. "*.example.com" matches the bare domain
                        // and any name ending in ".example.com", so "pay.example.com" matches but
                        // "badexample.com" does not; other subjects need an exact,
                        // case-insensitive match.
                        val matchesSubject = when {
                            allowed.subject.isBlank() -> false
                            // Wildcard subject like "*.example.com" -> allow subdomains
                            allowed.subject.startsWith("*.") -> {
                                val base = allowed.subject.removePrefix("*.")
                                cn.equals(base, ignoreCase = true) || cn.endsWith(".$base", ignoreCase = true)
                            }
                            else -> cn.equals(allowed.subject, ignoreCase = true)
                        }

                        // A case-insensitive substring test: an allowed issuer "Google Trust
                        // Services" matches "CN=WE1, O=Google Trust Services, C=US". A blank
                        // allowed issuer never matches.
                        val matchesIssuer = allowed.issuer.isNotBlank() && issuer?.contains(allowed.issuer, ignoreCase = true) == true

                        // The first entry matching both subject and issuer ends the search.
                        if (matchesSubject && matchesIssuer) {
                            callback.logInternalMessage("SSL override match CN=$cn, allowed=${allowed.subject}, issuer=${allowed.issuer}")
                            isEligibleForOverride = true
                            break
                        }
                    }


                    // Change accept status to true if match found
                    if (isEligibleForOverride) {
                        accept?.set(0, true)
                        callback.logInternalMessage("SSL override applied")
                    } else {
                        callback.logInternalMessage("SSL override NOT applied")
                    }
                }
            }
        } catch (e: Throwable) {
            callback.logInternalMessage("SSL override error: ${e.message}")
        }

        // Logged after the decision, so the decision lines come before the certificate summary.
        callback.logInternalMessage(message)
    }
}
