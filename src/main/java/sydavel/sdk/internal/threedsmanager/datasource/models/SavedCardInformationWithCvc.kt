/*
 * Adds a non-null CVC, serialized as "Cvc", to SavedCardInformation, passing the nullable
 * identifier and integer scheme straight to the parent.
 */
package sydavel.sdk.internal.threedsmanager.datasource.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SavedCardInformationWithCvc(
    cardIdentifier: String?,
    scheme: Int?,
    @SerializedName("Cvc")
    var cvc: String
) : SavedCardInformation(cardIdentifier, scheme), Serializable {

    companion object
}
