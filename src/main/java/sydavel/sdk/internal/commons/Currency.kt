/*
 * Enumerates the currencies the SDK works with, pairing each three-letter ISO 4217 code with the
 * symbol to display beside amounts.
 */
package sydavel.sdk.internal.commons

import androidx.annotation.Keep
import java.util.logging.Logger

@Keep
enum class Currency(val value: String?, val symbol: String) {
    HUF("HUF", "Ft"),
    EUR("EUR", "€"),
    USD("USD", "$"),
    CZK("CZK", "Kč"),
    PLN("PLN", "zł"),
    RON("RON", "lei"),
    /**
     * The only entry whose value is null, so any reader of value must handle null when it meets
     * this constant.
     */
    UNKNOWN(null, "");

    companion object {
        // Removed by the shrinker; calling it only reports the missing method.
        fun convertCurrencyStringToEnum(currencyString: String): Currency {
            Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.commons.Currency\$Companion: sydavel.sdk.internal.commons.Currency convertCurrencyStringToEnum(java.lang.String)")
            throw RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.commons.Currency\$Companion: sydavel.sdk.internal.commons.Currency convertCurrencyStringToEnum(java.lang.String)")
        }

        // Removed by the shrinker; calling it only reports the missing method.
        fun valuesWithoutUnknown(): List<Currency> {
            Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.commons.Currency\$Companion: java.util.List valuesWithoutUnknown()")
            throw RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.commons.Currency\$Companion: java.util.List valuesWithoutUnknown()")
        }
    }
}
