package sydavel.sdk.internal.threedsmanager.datasource.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Model class representing information retrieved from a saved card, including CVC.
 *
 * @property cvc The CVC (Card Verification Code) of the card.
 * @property scheme The scheme (e.g., "Mastercard") of the card.
 * @property cardIdentifier The unique identifier of the card.
 */
class SavedCardInformationModelWithCvc(
    cardIdentifier: String,
    scheme: SchemeEnum,
    @SerializedName("Cvc")
    var cvc: String,
    ) :
    SavedCardInformationModel(cardIdentifier, scheme), Serializable {

    companion object
}
