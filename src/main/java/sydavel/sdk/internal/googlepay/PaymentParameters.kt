/*
 * Serializable card parameters: permitted authentication methods and card networks.
 */
package sydavel.sdk.internal.googlepay

import java.io.Serializable

internal data class PaymentParameters(
    val allowedAuthMethods: List<String>,
    val allowedCardNetworks: List<String>,
) : Serializable {
    companion object
}
