/*
 * Reformats expiry input as MM/YY on each edit. It strips non-digits, rebuilds the text with a
 * slash and restores the cursor through getCursorPosition. When the incoming text is five
 * characters long, it validates the date and moves focus to the CVC field if no expiry error is
 * flagged.
 */
package sydavel.sdk.internal.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal class ExpirationDateTextChangeHandler(
    private val formViewModel: AddNewCardViewModel,
    private val cvcFocusRequester: FocusRequester,
    private val isExpirationDateHasTyped: MutableState<Boolean>,
    private val formattedExpirationDate: MutableState<TextFieldValue>,
    private val isExpirationDateError: MutableState<Boolean>
) : Function1<TextFieldValue, Unit> {

    override fun invoke(newExpirationDate: TextFieldValue) {

        isExpirationDateHasTyped.value = true

        val input = newExpirationDate.text
        val digitsOnly = input.filter { it.isDigit() }
        // Format as MM/YY: keep two month digits only if they form a valid month
        val formatted = buildString {
            if (digitsOnly.isNotEmpty()) {
                val month = digitsOnly.take(2).toIntOrNull() ?: 0
                // Example: digits 0125 give 01/25. Digits 1325 fail the month check, so only the 1
                // is kept, giving 1/25.
                if (month in 1..12) {
                    append(digitsOnly.take(2))
                } else {
                    append(digitsOnly.take(1))
                }
            }
            // The slash appears only after a third digit. Digits beyond the fourth are dropped.
            if (digitsOnly.length > 2) {
                append("/")
                append(digitsOnly.drop(2).take(2))
            }
        }

        // The cursor is computed from the raw input text and its selection start before the value
        // is replaced.
        val newCursor = getCursorPosition(newExpirationDate.text, formatted, newExpirationDate.selection.start)
        formattedExpirationDate.value = newExpirationDate.copy(text = formatted, selection = TextRange(newCursor))
        if (newExpirationDate.text.length == 5) {
            formViewModel.validateExpirationDate(formatted)
            if (!isExpirationDateError.value) {
                cvcFocusRequester.requestFocus()
            }
        }
    }
}
