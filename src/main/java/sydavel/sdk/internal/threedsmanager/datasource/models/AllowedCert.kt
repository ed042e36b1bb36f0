/*
 * Holds one certificate's subject and issuer as Gson-mapped strings, both empty when Kotlin's
 * defaults apply.
 */
package sydavel.sdk.internal.threedsmanager.datasource.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AllowedCert(
    @SerializedName("subject")
    val subject: String = "",
    @SerializedName("issuer")
    val issuer: String = ""
): Serializable {
    companion object {

    }
}
