package sydavel.sdk.internal.threedsmanager.datasource.models

/**
 * Tells whether PaymentCardInfo.cardNumberOrId holds a card number or a card id.
 */
internal enum class PaymentCardInfoType {
    CARD_NUMBER,
    ID;

    companion object
}
