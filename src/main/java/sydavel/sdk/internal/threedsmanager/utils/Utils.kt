/*
 * Small helpers for the 3DS flow: choosing a key by card scheme, checking card numbers with the
 * Luhn sum, reading app and device identifiers, parsing locale strings and writing colors as hex.
 */
package sydavel.sdk.internal.threedsmanager.utils

import android.content.Context
import android.provider.Settings
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import sydavel.sdk.internal.threedsmanager.datasource.models.DSKey
import java.util.Locale

internal object Utils {
    fun findDsKey(schemeName: String, dsKeys: Array<DSKey>?): DSKey? {
        // The scheme match ignores case, and the first match wins among duplicates. A null array
        // or no match gives null.
        return dsKeys?.firstOrNull {
            it.scheme.value.equals(schemeName, ignoreCase = true)
        }
    }

    /** 13 to 19 digits whose last one is the Luhn check digit: a number an issuer could give. */
    fun isCardNumber(digits: String): Boolean =
        digits.length in 13..19 && digits.all { it.isDigit() } && digits.reversed().mapIndexed { index, c ->
            val d = c.digitToInt()
            // Counting from the rightmost digit, every second digit is doubled, and 9 is taken off
            // if the result is above 9, so 7 becomes 14 and then 5.
            if (index % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
        }.sum() % 10 == 0

    fun getHostAppId(context: Context): String {
        return context.packageName
    }

    fun getDeviceId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun parseLocale(localeStr: String?): Locale {
        // "en_US" gives language en with country US, and "fr" gives language fr. Null, or three
        // parts such as "en_US_POSIX", falls back to the default locale.
        val localeStrSplit = localeStr?.split("_")
        return when {
            localeStrSplit?.size == 2 -> Locale(localeStrSplit[0], localeStrSplit[1])
            localeStrSplit?.size == 1 -> Locale(localeStrSplit[0])
            else -> Locale.getDefault()
        }
    }

    /**
     * %08X prints all eight hex digits of the ARGB int, alpha first, so opaque red becomes
     * "#FFFF0000".
     */
    fun Color.toHexCode(): String = String.format("#%08X", toArgb())
}
