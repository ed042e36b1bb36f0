package sydavel.sdk.internal.threedsmanager.datasource.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Represents information retrieved from a saved card.
 *
 * @property scheme The scheme code of the card.
 * @property cardIdentifier The unique identifier of the card.
 */
open class SavedCardInformation(
    @SerializedName("CardIdentifier")
    var cardIdentifier: String?,
    @SerializedName(value = "Scheme")
    var scheme: Int?
) :
    Serializable {

    companion object
}
