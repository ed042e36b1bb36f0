/*
 * Request body for paying with a saved card, which Gson writes under the given keys. Only the card
 * information and the encrypted payload may be null.
 */
package sydavel.sdk.internal.threedsmanager.datasource.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PayWithSavedCardModel(
    @SerializedName("CardInformation") var cardInformation: SavedCardInformation?,
    @SerializedName("UserName") var userName: String,
    @SerializedName("PaymentId") var paymentId: String,
    @SerializedName("SdkInformation") var sdkInformation: SdkInformationModel,
    @SerializedName("UniqueDeviceId") val uniqueDeviceId: String,
    @SerializedName("SeonEncryptedPayload") val seonEncryptedPayload: String?
) : Serializable {
    /**
     * The empty companion gives extension functions a receiver on the class name.
     */
    companion object
}
