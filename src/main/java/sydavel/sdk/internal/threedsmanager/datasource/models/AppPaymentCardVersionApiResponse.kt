/*
 * Maps a card-version API reply: a success flag, an optional version and fallback flag, and the
 * errors that BaseV3ApiResponse requires.
 */
package sydavel.sdk.internal.threedsmanager.datasource.models

import app.payment.threeds.V3Error
import com.google.gson.annotations.SerializedName

data class AppPaymentCardVersionApiResponse(
    @SerializedName("IsSuccessful")
    val isSuccessful: Boolean,

    @SerializedName("Version")
    val version: String?,

    @SerializedName("IsFallback")
    val isFallback: Boolean?,

    @SerializedName("Errors")
    override val errors: List<V3Error>
) : BaseV3ApiResponse {
    companion object {

    }
}
