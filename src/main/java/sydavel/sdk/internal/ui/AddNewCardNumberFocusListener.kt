/*
 * Handles focus changes on the card number field. Gaining focus sets hasBeenFocused, which the
 * change listener needs before it accepts input. Losing focus after that validates the raw number,
 * and every change clears the typed flag.
 */
package sydavel.sdk.internal.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import sydavel.sdk.internal.models.InputType

/** Fokusvaltozas kezelo a kartyaszam mezohoz. */
internal class AddNewCardNumberFocusListener(
    private val formViewModel: AddNewCardViewModel,
    private val isCardNumberHasTyped: MutableState<Boolean>,
    private val hasBeenFocused: MutableState<Boolean>,
    private val rawCardNumber: MutableState<String>,
) {

    operator fun invoke(focusState: FocusState) {
        isCardNumberHasTyped.value = false

        if (focusState.isFocused) {
            hasBeenFocused.value = true
        }

        if (!focusState.isFocused && hasBeenFocused.value) {
            formViewModel.validateInput(rawCardNumber.value, InputType.CARD_NUMBER)
        }
    }
}
