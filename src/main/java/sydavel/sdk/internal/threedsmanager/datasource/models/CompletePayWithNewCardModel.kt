/*
 * Holds the request body for completing a payment with a new card. Gson writes each property under
 * the PascalCase key in its annotation. Unlike the start request, it carries no SDK information.
 */
package sydavel.sdk.internal.threedsmanager.datasource.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

internal data class CompletePayWithNewCardModel(
    @SerializedName("CardInformation")
    var cardInformation: CardInformation?,

    @SerializedName("UserName")
    var userName: String,

    @SerializedName("PaymentId")
    var paymentId: String,

    @SerializedName("SaveCard")
    var saveCard: Boolean?,

    @SerializedName("UniqueDeviceId")
    val uniqueDeviceId: String,

    @SerializedName("SeonEncryptedPayload")
    val seonEncryptedPayload: String?,
) : Serializable {
    companion object
}
