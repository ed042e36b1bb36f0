/*
 * Handles edits to the CVC field. It marks the field as typed and accepts only all-digit text.
 * Once at least three digits are present, it validates the CVC and moves focus to the name field
 * if no card error is flagged.
 */
package sydavel.sdk.internal.ui

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue

internal class CvcTextChangeHandler(
    private val formViewModel: AddNewCardViewModel,
    private val nameFocusRequester: FocusRequester,
    private val isCvcHasTyped: MutableState<Boolean>,
    private val cvc: MutableState<TextFieldValue>,
    private val isCvcError: MutableState<Boolean>,
    private val isExpirationDateError: MutableState<Boolean>,
    private val isCardNumberError: MutableState<Boolean>
) : Function1<TextFieldValue, Unit> {

    override fun invoke(newCvc: TextFieldValue) {

        isCvcHasTyped.value = true
        // Rejected input leaves cvc unchanged, although isCvcHasTyped has already been set.
        if (TextUtils.isDigitsOnly(newCvc.text)) { // ignore input containing non-digits
            cvc.value = newCvc
            if (newCvc.text.length > 2) {
                formViewModel.validateCvc(newCvc.text)
                // The three flags are read after validateCvc returns, so focus advances only if
                // all of them are clear at that point.
                if (!isCvcError.value
                    && !isExpirationDateError.value
                    && !isCardNumberError.value) {
                    nameFocusRequester.requestFocus()
                }
            }
        }
    }
}
