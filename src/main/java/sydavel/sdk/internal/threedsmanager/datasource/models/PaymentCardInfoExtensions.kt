
package sydavel.sdk.internal.threedsmanager.datasource.models

internal fun PaymentCardInfo.toApiRequest(
    uniqueDeviceId: String
): AppPaymentCardVersionApiRequest {

    // Exactly one of cardNumber and cardId is non-null, picked by type, since cardNumberOrId holds
    // either.
    val cardNumber =
        if (type == PaymentCardInfoType.CARD_NUMBER)
            cardNumberOrId else null

    val cardId =
        if (type == PaymentCardInfoType.ID)
            cardNumberOrId else null

    return AppPaymentCardVersionApiRequest(
        cardNumber,
        cardId,
        uniqueDeviceId
    )
}
