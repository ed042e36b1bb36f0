/*
 * Pairs an amount, kept as BigDecimal to avoid floating-point rounding, with its Currency, read
 * from the Value and Currency keys.
 */
package sydavel.sdk.internal.network

import sydavel.sdk.internal.commons.Currency
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class Total(
    @SerializedName("Value")
    val value: BigDecimal?,
    @SerializedName("Currency")
    val currency: Currency?
) : Serializable {
    companion object
}
