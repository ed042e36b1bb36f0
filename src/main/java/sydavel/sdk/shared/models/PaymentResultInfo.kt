package sydavel.sdk.shared.models

import java.io.Serializable

/**
 * Result information of a payment.
 *
 * @property isSuccessful Payment was successful
 */
data class PaymentResultInfo(var isSuccessful: Boolean, var fundingInformation: FundingInformation?): Serializable {
    /**
     * Empty companion, kept as a receiver for companion extension functions.
     */
    companion object
}
