/*
 * Same request shape as the plain saved-card payment, but its card information is the CVC-bearing
 * type. Java serialization also needs every nested type to be Serializable.
 */
package sydavel.sdk.internal.threedsmanager.datasource.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PayWithSavedCardWithCvcModel(
    @SerializedName("CardInformation") var cardInformation: SavedCardInformationWithCvc?,
    @SerializedName("UserName") var userName: String,
    @SerializedName("PaymentId") var paymentId: String,
    @SerializedName("SdkInformation") var sdkInformation: SdkInformationModel,
    @SerializedName("UniqueDeviceId") val uniqueDeviceId: String,
    @SerializedName("SeonEncryptedPayload") val seonEncryptedPayload: String?
) : Serializable {
    /**
     * The empty companion lets extension functions be called on the class name.
     */
    companion object
}
