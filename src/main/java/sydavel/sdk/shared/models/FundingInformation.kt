/*
 * Carries a nullable authorization code and process result, which Gson maps from the capitalized
 * JSON keys shown.
 */
package sydavel.sdk.shared.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FundingInformation(
    @SerializedName("AuthorizationCode") var authorizationCode: String?,
    @SerializedName("ProcessResult") var processResult: String?
) : Serializable {
    companion object
}
