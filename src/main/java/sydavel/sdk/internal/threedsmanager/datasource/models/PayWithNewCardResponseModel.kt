/*
 * Holds the reply to a new-card payment, which Gson fills through the SerializedName key on each
 * backing field; every property is nullable, so a key missing from the JSON leaves it null.
 */
package sydavel.sdk.internal.threedsmanager.datasource.models

import androidx.compose.runtime.Stable
import sydavel.sdk.shared.models.FundingInformation
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Stable
data class PayWithNewCardResponseModel(
    @field:SerializedName("IsSuccessful") var isSuccessful: Boolean?,
    @field:SerializedName("PaymentId") var paymentId: String?,
    @field:SerializedName("PaymentStatus") var paymentStatus: String?,
    @field:SerializedName("AuthenticationResponse") var authenticationResponse: AuthenticationResponseModel?,
    @field:SerializedName("Errors") var errors: Array<SydavelApiError>?,
    @field:SerializedName("FundingInformation") var fundingInformation: FundingInformation?
) : Serializable {
    /**
     * The empty companion lets extension functions be called on the class name itself.
     */
    companion object
}
