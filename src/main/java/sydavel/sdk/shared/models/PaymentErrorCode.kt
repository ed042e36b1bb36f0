/*
 * Enumerates the reasons a payment can fail, each with a fallback message, and converts a code
 * into a PaymentResult.Failure. The converter is declared inside the companion, so code outside
 * the enum must import it.
 */
package sydavel.sdk.shared.models

/**
 * The code should indicate why your payment wasn't successful.
 */
enum class PaymentErrorCode(val defaultMessage: String) {
    UNKNOWN("Unknown"),
    MISSING_CLIENT_SECRET("Missing client secret"),
    MISSING_PAYMENT_CONFIG("Missing payment config"),
    CANNOT_START_GOOGLE_PAY("Cannot start Google pay"),
    GOOGLE_PAY_CANCELLED("Google pay cancelled"),
    PAYMENT_CANCELLED("Payment cancelled"),
    GOOGLE_PAY_ERROR("Google pay error"),
    GOOGLE_PAY_NOT_AVAILABLE("Google pay is not available"),
    IS_GOOGLE_PAY_AVAILABLE_WAS_NOT_CALLED("isGooglePayAvailable() function was not called");

    companion object {
        fun PaymentErrorCode.toPaymentResultFailure(message: String? = null): PaymentResult.Failure {
            // A null message falls back to defaultMessage, so
            // GOOGLE_PAY_ERROR.toPaymentResultFailure() carries "Google pay error".
            return PaymentResult.Failure(PaymentError(this, message ?: defaultMessage))
        }
    }
}
