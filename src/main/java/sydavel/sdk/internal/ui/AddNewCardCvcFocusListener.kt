/*
 * Handles focus changes on the CVC field. Every change clears the typed flag, and losing focus
 * validates the current CVC text, but only once hasBeenFocused is true. This class reads
 * hasBeenFocused and never sets it.
 */
package sydavel.sdk.internal.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue

/** Fokusvaltozas kezelo a CVC mezohoz. */
internal class AddNewCardCvcFocusListener(
    private val formViewModel: AddNewCardViewModel,
    private val isCvcHasTyped: MutableState<Boolean>,
    private val hasBeenFocused: MutableState<Boolean>,
    private val cvc: MutableState<TextFieldValue>,
) {

    operator fun invoke(focusState: FocusState) {
        isCvcHasTyped.value = false

        if (!focusState.isFocused && hasBeenFocused.value) {
            formViewModel.validateCvc(cvc.value.text)
        }
    }
}
