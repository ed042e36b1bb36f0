/*
 * Pairs a tokenization type string with its gateway parameters, as one Serializable value.
 */
package sydavel.sdk.internal.googlepay

import java.io.Serializable

data class TokenizationSpecification(val type: String,val parameters: TokenizationParameters): Serializable {
    companion object
}
