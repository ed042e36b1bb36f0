/*
 * Applies the latest NFC card read to the add-card form state. On success it fills and validates
 * the card number, then either fills and validates the expiry and focuses the CVC field, or
 * focuses the expiry field. On failure it clears both fields and their backing values, revalidates
 * them as empty and shows a short toast. Any non-null result is then reset through the view model,
 * while a null result returns without touching anything.
 */
package sydavel.sdk.internal.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.gateway.PaymentViewModel
import sydavel.sdk.internal.models.InputType
import sydavel.sdk.nfcemvreader.NfcReaderResult

internal class AddNewCardNfcHandler(
    private val formViewModel: AddNewCardViewModel,
    private val context: Context,
    private val cannotAccessCardDataMessage: String,
    private val viewModel: PaymentViewModel,
    private val nfcCardReadResult: State<NfcReaderResult?>,
    private val rawCardNumber: MutableState<String>,
    private val formattedCardNumber: MutableState<String>,
    private val cardNumber: MutableState<TextFieldValue>,
    private val cvcFocusRequester: FocusRequester,
    private val formattedExpirationDate: MutableState<TextFieldValue>,
    private val expirationDateFocusRequester: FocusRequester,
) {

    public fun invoke() {
        when (val result = nfcCardReadResult.value) {
            is NfcReaderResult.ResultSuccess -> {
                val pan = result.pan
                // Only digits are kept, so a PAN read as "4111 1111-1111 1111" is stored as
                // "4111111111111111" before formatting.
                rawCardNumber.value = pan.filter { it.isDigit() }
                formattedCardNumber.value = formatCardNumber(rawCardNumber.value)
                // Placing the selection at the formatted length puts the cursor after the last
                // character, as if the user had typed it.
                cardNumber.value = TextFieldValue(
                    formattedCardNumber.value,
                    selection = TextRange(formattedCardNumber.value.length),
                )
                // The formatted value is validated here, not the raw digits.
                formViewModel.validateInput(formattedCardNumber.value, InputType.CARD_NUMBER)

                // With an expiry both date fields are filled, so focus skips to the CVC; without
                // one the user is sent to type the expiry.
                result.expiryDate?.let { expiryDate ->
                    formattedExpirationDate.value = TextFieldValue(expiryDate)
                    formViewModel.validateExpirationDate(expiryDate)
                    cvcFocusRequester.requestFocus()
                } ?: run {
                    expirationDateFocusRequester.requestFocus()
                }
            }

            is NfcReaderResult.CannotAccessCardData -> {
                cardNumber.value = TextFieldValue("")
                formattedExpirationDate.value = TextFieldValue("")
                // The emptied fields are what the form keeps too, so no earlier card is paid with.
                rawCardNumber.value = ""
                formattedCardNumber.value = ""
                formViewModel.validateInput("", InputType.CARD_NUMBER)
                formViewModel.validateExpirationDate("")
                Toast.makeText(
                    context,
                    cannotAccessCardDataMessage,
                    Toast.LENGTH_SHORT,
                )
                    .show()
            }

            null -> {
                // No card read yet; keep the pending result as it is
                return
            }
        }
        // This is reached only for a success or access failure, because the null branch returns
        // before it.
        viewModel.resetNfcResultValue()
    }
}
