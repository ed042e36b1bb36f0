/*
 * Serializable Google Pay request: API version, allowed methods, transaction and merchant info,
 * and whether email is required.
 */
package sydavel.sdk.internal.googlepay

import java.io.Serializable

internal data class PaymentDataRequest(
    val apiVersion: Int,
    val apiVersionMinor: Int,
    val allowedPaymentMethods: List<GooglePayPaymentMethod>,
    val transactionInfo: TransactionInfo,
    val merchantInfo: MerchantInfo,
    val emailRequired: Boolean,
) : Serializable {
    companion object
}
