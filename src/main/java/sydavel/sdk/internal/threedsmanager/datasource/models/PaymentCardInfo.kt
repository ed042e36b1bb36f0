package sydavel.sdk.internal.threedsmanager.datasource.models

internal data class PaymentCardInfo(
    val cardNumberOrId: String,
    val type: PaymentCardInfoType
) {
    // Only the first four digits of a card number are shown
    override fun toString(): String {
        // For CARD_NUMBER the value needs at least four characters, or substring throws; an ID is
        // printed whole.
        return "PaymentCardInfo(card='${if (type == PaymentCardInfoType.CARD_NUMBER) cardNumberOrId.substring(0, 4) else cardNumberOrId}', type=$type)"
    }

    companion object
}
