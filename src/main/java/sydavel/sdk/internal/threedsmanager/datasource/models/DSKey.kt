/*
 * Holds one directory server's keys for a card scheme, read from JSON by Gson. The public key and
 * the root certificate each arrive as an array of lines. The two computed properties rebuild each
 * one as a single newline-joined string on every read.
 */
package sydavel.sdk.internal.threedsmanager.datasource.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DSKey(
    @SerializedName("Scheme")
    var scheme: SchemeEnum,
    @SerializedName("DirectoryServerId")
    var directoryServerId: String,
    @SerializedName("DirectoryServerPublicKey")
    var directoryServerPublicKeyParts: Array<String>,
    @SerializedName("DirectoryServerRootCertificate")
    var directoryServerRootCertificateParts: Array<String>,
) : Serializable {

    val directoryServerPublicKey: String?
        get() {
            val publicKeyBuilder = StringBuilder()
            directoryServerPublicKeyParts.forEach { directoryServerPublicKeyPart ->
                publicKeyBuilder.append(directoryServerPublicKeyPart).append("\n")
            }
            // For parts ["A","B"] the builder holds "A\nB\n" and this returns "A\nB". An empty
            // array gives an empty string, not null.
            return publicKeyBuilder.removeSuffix("\n").toString()
        }

    val directoryServerRootCA: String?
        get() {
            val rootCertificateBuilder = StringBuilder()
            directoryServerRootCertificateParts.forEach { rootCertificatePart ->
                rootCertificateBuilder.append(rootCertificatePart).append("\n")
            }
            return rootCertificateBuilder.removeSuffix("\n").toString()
        }

    companion object
}
