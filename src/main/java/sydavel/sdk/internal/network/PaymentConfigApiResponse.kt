/*
 * Models the payment config reply that Gson fills from JSON: payment methods, merchant, payment
 * id, total, payer details, environment, funding sources and errors. Every field is nullable,
 * because Gson leaves a property null when its key is absent.
 */
package sydavel.sdk.internal.network

import app.payment.network.BRApiError
import app.payment.network.FundingSource
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentConfigApiResponse(
    @SerializedName("PaymentMethods")
    val paymentMethods: List<PaymentMethod>?,
    @SerializedName("Merchant")
    val merchant: Merchant?,
    @SerializedName("PaymentId")
    val paymentId: String?,
    @SerializedName("Total")
    val total: Total?,
    @SerializedName("PayerEmail")
    val payerEmail: String?,
    @SerializedName("PayerName")
    val payerName: String?,
    @SerializedName("Environment")
    val environment: String?,
    @SerializedName("FundingSourceInfoToRecurrenceId")
    val fundingSources: List<FundingSource>?,
    @SerializedName("Errors")
    val errors: List<BRApiError>?
) : Serializable {
    companion object
}
