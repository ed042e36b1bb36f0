package sydavel.sdk.shared.models

import java.io.Serializable

/**
 * Result of a payment, either a `Success` or a `Failure`. Sealed, so a when over Failure and
 * Success needs no else branch.
 */
sealed class PaymentResult: Serializable {
    data class Failure(val error: PaymentError) : PaymentResult() {
        companion object
    }

    data class Success(val result: PaymentResultInfo) : PaymentResult() {
        companion object
    }

    companion object
}
