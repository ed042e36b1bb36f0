/*
 * Reformats card number input as it changes and moves focus to the expiry field once the number
 * has enough digits. It keeps three views of the number in step: the digit-only raw string, the
 * formatted string, and the field's text value with its cursor.
 */
package sydavel.sdk.internal.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import sydavel.sdk.internal.models.InputType

/** Valtozas kezelo a kartyaszam mezohoz. */
internal class AddNewCardNumberChangeListener(
    private val formViewModel: AddNewCardViewModel,
    private val expirationDateFocusRequester: FocusRequester,
    private val isCardNumberHasTyped: MutableState<Boolean>,
    private val hasBeenFocused: MutableState<Boolean>,
    private val rawCardNumber: MutableState<String>,
    private val formattedCardNumber: MutableState<String>,
    private val cardNumber: MutableState<TextFieldValue>,
    private val isCardNumberError: MutableState<Boolean>,
) {

    operator fun invoke(value: TextFieldValue) {
        isCardNumberHasTyped.value = true

        // Input is ignored until the focus listener has set hasBeenFocused, so the field keeps its
        // old value.
        if (hasBeenFocused.value) {
            val newRawCard = value.text.filter { it.isDigit() }
            // A change that leaves more than 22 digits is dropped whole rather than cut short, and
            // the field keeps its previous text.
            if (newRawCard.length <= 22) {
                rawCardNumber.value = newRawCard
                formattedCardNumber.value = formatCardNumber(newRawCard)
                // The cursor is recomputed from the typed text, the formatted text and the typed
                // cursor start, because the formatted text can differ in length from the typed
                // text.
                val newCursorPosition = getCursorPosition(
                    value.text,
                    formattedCardNumber.value,
                    value.selection.start
                )
                cardNumber.value = value.copy(
                    text = formattedCardNumber.value,
                    selection = TextRange(newCursorPosition)
                )

                // For example, pasting "4111 1111 1111 1111" gives 16 digits. The number is then
                // validated, and focus moves to expiry only if the error flag is clear when read
                // straight after.
                if (newRawCard.length >= 16) {
                    formViewModel.validateInput(rawCardNumber.value, InputType.CARD_NUMBER)
                    if (!isCardNumberError.value) {
                        expirationDateFocusRequester.requestFocus()
                    }
                }
            }
        }
    }
}
