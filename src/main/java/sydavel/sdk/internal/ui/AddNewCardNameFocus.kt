package sydavel.sdk.internal.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Moves focus to the name field. The name is validated only when it is not blank, so an empty
 * name is not checked here.
 */
internal suspend fun focusNameField(
    nameFocusRequester: FocusRequester,
    formViewModel: AddNewCardViewModel,
    nameState: MutableState<TextFieldValue>
) {
    nameFocusRequester.requestFocus()
    if (nameState.value.text.isNotBlank()) {
        formViewModel.validateName(nameState.value.text)
    }
}
