/*
 * Wraps the nullable JSON "AllowedCertificates" array of AllowedCert entries.
 */
package sydavel.sdk.internal.threedsmanager.datasource.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AllowedCertsResponseModel(
    @SerializedName("AllowedCertificates")
    val allowedCerts: Array<AllowedCert>?,
): Serializable {
    companion object {

    }
}
