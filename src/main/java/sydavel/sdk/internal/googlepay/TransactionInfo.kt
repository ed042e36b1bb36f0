/*
 * Carries a transaction's price status, total, currency and country, all as plain strings, in one
 * Serializable value.
 */
package sydavel.sdk.internal.googlepay

import java.io.Serializable

data class TransactionInfo(
    val totalPriceStatus: String,
    val totalPrice: String,
    val currencyCode: String,
    val countryCode: String
): Serializable {
    companion object
}
