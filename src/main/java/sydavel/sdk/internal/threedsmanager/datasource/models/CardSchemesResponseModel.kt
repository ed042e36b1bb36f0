/*
 * Gson model of a card-schemes reply: the "CardSchemes" array of DSKey entries and an "Errors"
 * array. Either is null when its key is absent.
 */
package sydavel.sdk.internal.threedsmanager.datasource.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CardSchemesResponseModel(
    @SerializedName("CardSchemes")
    var cardSchemes: Array<DSKey>?,
    @SerializedName("Errors")
    var errors: Array<SydavelApiError>?
) : Serializable {
    companion object
}
