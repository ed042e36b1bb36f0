package sydavel.sdk.internal.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Moves focus to the card number. The name is validated only when it is not blank, so an empty
 * name is not checked here.
 */
internal suspend fun focusCardNumber(
    cardNumberFocusRequester: FocusRequester,
    formViewModel: AddNewCardViewModel,
    nameState: MutableState<TextFieldValue>
) {
    cardNumberFocusRequester.requestFocus()
    if (nameState.value.text.isNotBlank()) {
        formViewModel.validateName(nameState.value.text)
    }
}
