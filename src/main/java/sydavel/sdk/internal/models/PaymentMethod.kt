/*
 * Pairs a display title with an untyped method payload and optional type.
 */
package sydavel.sdk.internal.models

import java.io.Serializable

data class PaymentMethod(
    var title: String,
    var method: Any?,
    var type: String?
) : Serializable {

    companion object
}
