/*
 * Composable that shows the email field's error text. It passes the current message resource id,
 * the invalid-email string and the view model's theme. Reading the state makes it recompose when
 * the message changes.
 */
package sydavel.sdk.internal.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import sydavel.sdk.R
import sydavel.sdk.internal.ui.components.InputFieldErrorText
import app.gateway.PaymentViewModel

internal class EmailErrorTextContent(
    private val viewModel: PaymentViewModel,
    private val errorEmailMessage: MutableState<Int?>
) {
    @Composable
    operator fun invoke () {
        InputFieldErrorText(
            errorEmailMessage.value,
            R.string.new_card_error_invalid_email,
            viewModel.theme
        )
    }
}
