/*
 * Card details where every field is non-null and required, with the scheme given as SchemeEnum.
 */
package sydavel.sdk.internal.threedsmanager.datasource.models

import java.io.Serializable

data class CardInformationModel(
    val cardNumber: String,
    val cvc: String,
    val expirationDate: String,
    val scheme: SchemeEnum,
    val cardHolderName: String
) : Serializable {
    companion object
}
