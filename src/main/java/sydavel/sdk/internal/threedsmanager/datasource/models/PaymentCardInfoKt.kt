@file:JvmName("PaymentCardInfoKt")

package sydavel.sdk.internal.threedsmanager.datasource.models

internal fun PaymentCardInfo.toApiRequest(
    uniqueDeviceId: String
): AppPaymentCardVersionApiRequest {

    // Exactly one of cardNumber and cardId is non-null, picked by type, since cardScheme holds
    // either.
    val cardNumber =
        if (type == PaymentCardInfoType.CARD_NUMBER)
            cardScheme else null

    val cardId =
        if (type == PaymentCardInfoType.ID)
            cardScheme else null

    return AppPaymentCardVersionApiRequest(
        cardNumber,
        cardId,
        uniqueDeviceId
    )
}
