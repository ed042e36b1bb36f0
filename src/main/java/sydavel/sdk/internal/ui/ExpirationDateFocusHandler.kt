/*
 * Reacts to focus changes on the expiry field. Every change clears the typed flag. Losing focus
 * validates the current formatted date, but only when hasBeenFocused is true.
 */
package sydavel.sdk.internal.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue

internal class ExpirationDateFocusHandler(
    private val formViewModel: AddNewCardViewModel,
    private val isExpirationDateHasTyped: MutableState<Boolean>,
    private val hasBeenFocused: MutableState<Boolean>,
    private val formattedExpirationDate: MutableState<TextFieldValue>
) : Function1<FocusState, Unit> {

    override fun invoke(focusState: FocusState) {
        isExpirationDateHasTyped.value = false
        if (!focusState.isFocused) {
            if (hasBeenFocused.value) {
                formViewModel.validateExpirationDate(
                    formattedExpirationDate.value.text
                )
            }
        }
    }
}
