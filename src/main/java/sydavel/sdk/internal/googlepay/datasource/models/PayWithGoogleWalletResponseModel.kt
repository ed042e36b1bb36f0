/*
 * Holds the server's reply to a Google Pay wallet payment, which Gson reads from capitalized JSON
 * keys.
 */
package sydavel.sdk.internal.googlepay.datasource.models

import androidx.compose.runtime.Stable

import sydavel.sdk.internal.threedsmanager.datasource.models.SydavelApiError
import sydavel.sdk.shared.models.FundingInformation

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is nullable, so a missing key leaves its field null, and a reply may carry errors
 * without any ids.
 */
@Stable
data class PayWithGoogleWalletResponseModel(
    @SerializedName("IsSuccessful")
    var isSuccessful: Boolean?,
    @SerializedName("PaymentId")
    var paymentId: String?,
    @SerializedName("PaymentRequestId")
    var paymentRequestId: String?,
    @SerializedName("PaymentStatus")
    var paymentStatus: String?,
    @SerializedName("Errors")
    var errors: Array<SydavelApiError>?,
    @SerializedName("FundingInformation")
    var fundingInformation: FundingInformation?
) : Serializable
