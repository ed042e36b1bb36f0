/*
 * Serializable merchant name and identifier for a payment request.
 */
package sydavel.sdk.internal.googlepay

import java.io.Serializable

internal data class MerchantInfo(
    val merchantName: String,
    val merchantId: String,
) : Serializable {
    companion object
}
