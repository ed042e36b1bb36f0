/*
 * Describes one payment method by its Method key, with an optional GoogleMerchantId that defaults
 * to null when built in Kotlin.
 */
package sydavel.sdk.internal.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentMethod(
    @SerializedName("Method")
    val method: String?,
    @SerializedName("GoogleMerchantId")
    val googleMerchantId: String? = null
) : Serializable {
    companion object
}
