/*
 * Gson model of one API error entry, each field nullable and bound to a capitalised JSON key.
 * These entries fill the error arrays of CardSchemesResponseModel and SydavelApiErrorResponse.
 */
package sydavel.sdk.internal.threedsmanager.datasource.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SydavelApiError(
    @SerializedName("ErrorCode")
    var errorCode: String?,
    @SerializedName("Title")
    var title: String?,
    @SerializedName("HappenedAt")
    var happenedAt: String?,
    @SerializedName("AuthData")
    var authData: String?,
    @SerializedName("EndPoint")
    var endPoint: String?
) : Serializable {
    companion object
}
