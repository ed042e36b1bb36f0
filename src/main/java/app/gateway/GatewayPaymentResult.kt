package app.gateway

import sydavel.sdk.internal.googlepay.datasource.models.PayWithGoogleWalletResponseModel
import sydavel.sdk.internal.threedsmanager.datasource.models.PayWithNewCardResponseModel
import java.io.Serializable

/**
 * Serializable applies to every subclass, so their property types must also serialize when a
 * result is written.
 */
public sealed class GatewayPaymentResult : Serializable {
    /**
     * Empty companions let extension functions be called on the type name itself.
     */
    companion object

    /**
     * Represents the result of a payment using Google Pay.
     *
     * @property googleWalletResponseModel The response of the Google Wallet payment, if any.
     * @property error The error encountered during the Google Wallet transaction, if present.
     */
    data class GoogleWalletPaymentResult(
        var googleWalletResponseModel: PayWithGoogleWalletResponseModel?,
        var error: Throwable?
    ) : GatewayPaymentResult() {
        companion object
    }

    /**
     * Represents the result of a payment with a new card.
     *
     * @property newCardResponseModel The response of the new card payment, if any.
     * @property error The error message of the payment process, if any.
     */
    data class NewCardPaymentResult(
        var newCardResponseModel: PayWithNewCardResponseModel?,
        var error: String?
    ) : GatewayPaymentResult() {
        companion object
    }
}
