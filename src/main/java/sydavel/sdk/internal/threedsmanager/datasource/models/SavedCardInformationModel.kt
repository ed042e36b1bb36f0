package sydavel.sdk.internal.threedsmanager.datasource.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Model class representing information retrieved from a saved card.
 *
 * @property scheme The scheme (e.g., "Mastercard") of the card.
 * @property cardIdentifier The unique identifier of the card.
 */
open class SavedCardInformationModel(
    @SerializedName("CardIdentifier")
    var cardIdentifier: String,
    var scheme: SchemeEnum,
) :
    Serializable {

    companion object
}
