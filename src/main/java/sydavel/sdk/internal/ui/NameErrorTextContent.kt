/*
 * Composable that shows the name field's error text. It passes the current message resource id,
 * the invalid-name string and the view model's theme. Reading the state makes it recompose when
 * the message changes.
 */
package sydavel.sdk.internal.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import sydavel.sdk.R
import sydavel.sdk.internal.ui.components.InputFieldErrorText
import app.gateway.PaymentViewModel

internal class NameErrorTextContent(
    private val viewModel: PaymentViewModel,
    private val errorNameMessage: MutableState<Int?>)
{
    @Composable
    operator fun invoke () {
        InputFieldErrorText(
            errorNameMessage.value,
            R.string.new_card_error_invalid_name,
            viewModel.theme
        )
    }
}
