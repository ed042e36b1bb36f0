/*
 * Tells a card's brand and artwork from its number or a Google Pay network name:
 * valueOfByCardNumber checks digit prefixes in a fixed order, valueOfOrUnknown matches entry names
 * ignoring case, and both fall back to UNKNOWN. No entry here has idCheck artwork, and every entry
 * keeps the 24.dp icon size.
 */
package sydavel.sdk.internal.threedsmanager.utils

import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import sydavel.sdk.R
import sydavel.sdk.internal.threedsmanager.datasource.models.SchemeEnum

/**
 * The card brand, told from the card number's prefix or from Google Pay's cardNetwork, with the
 * artwork the screens show for it. A brand without artwork for a mode has null there.
 */
enum class BankCardType(
    val schemeEnum: SchemeEnum,
    @DrawableRes val iconLight: Int?,
    @DrawableRes val iconDark: Int?,
    @DrawableRes val idCheckLight: Int?,
    @DrawableRes val idCheckDark: Int?,
    val iconSize: Dp = 24.dp,
) {
    MASTERCARD(SchemeEnum.MASTERCARD, R.drawable.card_mastercard, R.drawable.card_mastercard, null, null),
    MAESTRO(SchemeEnum.MAESTRO, R.drawable.card_maestro, R.drawable.card_maestro, null, null),
    VISA(SchemeEnum.VISA, R.drawable.card_visa, R.drawable.card_visa, null, null),
    DINERS(SchemeEnum.DINERS, R.drawable.card_diners, R.drawable.card_diners, null, null),
    DISCOVER(SchemeEnum.DISCOVER, R.drawable.card_discover, R.drawable.card_discover, null, null),
    UNKNOWN(SchemeEnum.UNKNOWN, null, null, null, null);

    companion object {
        private val maestroPrefixes = listOf("50", "56", "57", "58", "639", "67")

        fun valueOfByCardNumber(cardNumber: String): BankCardType {
            val digits = cardNumber.filter { it.isDigit() }
            // Non-digits are dropped first, so "4111-1111" reads as "41111111"; an input with no
            // digits at all is UNKNOWN.
            val firstTwoDigits = digits.take(2).toIntOrNull() ?: return UNKNOWN
            val firstFourDigits = digits.take(4).toIntOrNull() ?: 0
            return when {
                digits.startsWith("4") -> VISA
                // The 2-series range needs four digits: "2300" gives 2300 and is MASTERCARD, while
                // "230" alone stays below 2221.
                firstTwoDigits in 51..55 || (digits.length >= 4 && firstFourDigits in 2221..2720) -> MASTERCARD
                maestroPrefixes.any { digits.startsWith(it) } -> MAESTRO
                // Three-digit prefixes count here too: "3056..." takes 305 and is DINERS.
                firstTwoDigits == 36 || firstTwoDigits == 38 || firstTwoDigits == 39 || digits.take(3).toIntOrNull() in 300..305 -> DINERS
                digits.startsWith("6011") || firstTwoDigits == 65 || digits.take(3).toIntOrNull() in 644..649 -> DISCOVER
                else -> UNKNOWN
            }
        }

        /** Google Pay names the network in capitals, e.g. "VISA" or "MASTERCARD". */
        fun valueOfOrUnknown(name: String?): BankCardType =
            entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: UNKNOWN
    }
}
