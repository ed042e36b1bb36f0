/*
 * Request body for a Google Pay wallet payment, serialized by Gson under capitalized JSON keys.
 */
package sydavel.sdk.internal.googlepay.datasource.models

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PayWithGoogleWalletModel(
    @SerializedName("GooglePayload")
    var googlePayload: JsonObject?,
    @SerializedName("PaymentId")
    var paymentId: String,
) : Serializable
