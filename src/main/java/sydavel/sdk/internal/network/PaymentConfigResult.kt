/*
 * Wraps the outcome of loading a payment config: either Success, holding the parsed response, or
 * Error, holding the thrown cause.
 */
package sydavel.sdk.internal.network

import java.io.Serializable

sealed class PaymentConfigResult : Serializable {
    data class Success(val paymentConfig: PaymentConfigApiResponse) : PaymentConfigResult() {
        companion object
    }

    data class Error(val error: Throwable) : PaymentConfigResult() {
        companion object
    }

    companion object
}
