/*
 * Holds a gateway name and its merchant id as one Serializable value.
 */
package sydavel.sdk.internal.googlepay

import java.io.Serializable

data class TokenizationParameters(val gateway: String,val gatewayMerchantId: String): Serializable {
    companion object
}
