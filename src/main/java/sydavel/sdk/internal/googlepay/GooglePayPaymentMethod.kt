/*
 * Serializable entry of allowedPaymentMethods: method type, card parameters and tokenization
 * specification.
 */
package sydavel.sdk.internal.googlepay

import java.io.Serializable

internal data class GooglePayPaymentMethod(
    val type: String,
    val parameters: PaymentParameters,
    val tokenizationSpecification: TokenizationSpecification,
) : Serializable {
    companion object
}
