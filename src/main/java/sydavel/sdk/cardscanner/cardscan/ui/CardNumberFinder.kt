package sydavel.sdk.cardscanner.cardscan.ui

import sydavel.sdk.internal.threedsmanager.utils.Utils

/** Finds a card number in the text the camera read off a card. */
internal object CardNumberFinder {

    /** Digit groups joined by spaces or dashes, as card numbers are printed ("4111 1111 ..."). */
    private val groupedDigits = Regex("""\d+(?:[ -]+\d+)*""")

    /**
     * The digits of the first card number in [text], or null. Numbers are cut at group borders and
     * every run of whole groups is tried, longest first, so that a number printed next to other
     * digits on the same line (e.g. "4111 1111 1111 1111 12 26") is still found; a run counts when
     * it has 13 to 19 digits and passes the Luhn check, which also drops most misread digits.
     */
    fun find(text: String): String? {
        for (match in groupedDigits.findAll(text)) {
            val groups = match.value.split(Regex("[ -]+"))
            for (start in groups.indices) {
                for (end in groups.size downTo start + 1) {
                    val digits = groups.subList(start, end).joinToString("")
                    if (Utils.isCardNumber(digits)) return digits
                }
            }
        }
        return null
    }
}
