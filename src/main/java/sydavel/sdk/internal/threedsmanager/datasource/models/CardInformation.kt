/*
 * Card details exchanged as JSON through Gson, where each @SerializedName binds a property to its
 * capitalised JSON key. Every property is nullable and defaults to null, so a payload missing some
 * keys still fills the rest.
 */
package sydavel.sdk.internal.threedsmanager.datasource.models

import sydavel.sdk.internal.threedsmanager.utils.BankCardType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CardInformation(
    @SerializedName("CardNumber")
    var cardNumber: String? = null,
    @SerializedName("Cvc")
    var cvc: String? = null,
    @SerializedName("ExpirationDate")
    var expirationDate: String? = null,
    @SerializedName("CardType")
    var cardType: BankCardType? = null,
    @SerializedName("CardHolderName")
    var cardHolderName: String? = null,
    @SerializedName("Username")
    var email: String? = null
) : Serializable {
    companion object
}
