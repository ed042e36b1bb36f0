/*
 * Formats amounts as text with a space between thousand groups and a comma as the decimal mark.
 * Every overload returns "" for null. Otherwise it makes a BigDecimal and hands it to
 * formatDecimal, where decimalPattern sets the fraction digits.
 */
package sydavel.sdk.internal.threedsmanager.utils

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

internal object AmountFormatter {
    /**
     * This single instance is shared by every call. It starts from the default locale's symbols,
     * and then both separators are overridden.
     */
    val decimalFormatSymbols: DecimalFormatSymbols =
        DecimalFormatSymbols().apply {
            groupingSeparator = ' '
            decimalSeparator = ','
        }

    /**
     * With the default "##", 1234567.5 prints as "1 234 567,5" and 12 prints as "12". With "00",
     * 12 prints as "12,00".
     */
    private fun formatDecimal(decimal: BigDecimal, decimalPattern: String) = DecimalFormat(
        "#,##0.$decimalPattern",
        decimalFormatSymbols
    ).format(decimal)

    @JvmOverloads
    fun format(value: String?, decimalPattern: String = "##") =
        if (value == null) "" else formatDecimal(
            BigDecimal(value.replace(',', '.')),
            decimalPattern
        )

    @JvmOverloads
    fun format(value: Double?, decimalPattern: String = "##") =
        if (value == null) "" else formatDecimal(
            BigDecimal(value),
            decimalPattern
        )

    @JvmOverloads
    fun format(value: Int?, decimalPattern: String = "##") =
        if (value == null) "" else formatDecimal(
            BigDecimal(value),
            decimalPattern
        )

    @JvmOverloads
    fun format(value: Long?, decimalPattern: String = "##") =
        if (value == null) "" else formatDecimal(
            BigDecimal(value),
            decimalPattern
        )

    @JvmOverloads
    fun format(value: BigDecimal?, decimalPattern: String = "##") =
        if (value == null) "" else formatDecimal(
            value,
            decimalPattern
        )
}
