/*
 * Renders the add-card form as a scrollable column over the theme background: an NFC notice, a
 * title row with a scan-card button, the card number, expiry and CVC group in a ConstraintLayout,
 * one shared card error line, a cardholder name field and, only when the payment view model
 * reports the email as missing, an email field. Every field value and every error and typed flag
 * is a MutableState owned by the caller. This function reads those states and writes only the
 * field values and the NFC and scanner flags. Name and email edits are stored and then validated
 * through AddNewCardViewModel. The card fields are handed off to AddNewCardConstraintContent.
 */
package sydavel.sdk.internal.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.gateway.PaymentViewModel
import sydavel.sdk.R
import sydavel.sdk.internal.models.InputType
import sydavel.sdk.internal.ui.components.CardDetailsTitle
import sydavel.sdk.internal.ui.components.InputFieldBase
import sydavel.sdk.internal.ui.components.InputFieldErrorText
import sydavel.sdk.internal.ui.components.NfcText

@Composable
fun AddNewCardScreenContent(
    innerPadding: PaddingValues,
    viewModel: PaymentViewModel,
    isNfcEnabled: State<Boolean?>,
    showNfcEnableDialog: MutableState<Boolean>,
    nameFocusRequester: FocusRequester,
    formViewModel: AddNewCardViewModel,
    cardNumberFocusRequester: FocusRequester,
    expirationDateFocusRequester: FocusRequester,
    cvcFocusRequester: FocusRequester,
    cardNumber: MutableState<TextFieldValue>,
    isCardNumberError: MutableState<Boolean>,
    isCardNumberHasTyped: MutableState<Boolean>,
    hasBeenFocused: MutableState<Boolean>,
    rawCardNumber: MutableState<String>,
    formattedCardNumber: MutableState<String>,
    formattedExpirationDate: MutableState<TextFieldValue>,
    isExpirationDateError: MutableState<Boolean>,
    isExpirationDateHasTyped: MutableState<Boolean>,
    cvc: MutableState<TextFieldValue>,
    isCvcError: MutableState<Boolean>,
    isCvcHasTyped: MutableState<Boolean>,
    errorMessages: MutableState<MutableMap<InputType, Int>>,
    name: MutableState<TextFieldValue>,
    isNameError: MutableState<Boolean>,
    errorNameMessage: MutableState<Int?>,
    email: MutableState<TextFieldValue>,
    isEmailError: MutableState<Boolean>,
    errorEmailMessage: MutableState<Int?>,
    navigateToScanner: MutableState<Boolean>,
) {
    val theme = viewModel.theme
    // Only the bottom inset of innerPadding is applied, and the top padding is explicitly zero.
    Box(
        modifier =
            Modifier
                .padding(top = 0.dp, bottom = innerPadding.calculateBottomPadding())
                .fillMaxSize()
                .background(theme.colors.background),
        contentAlignment = Alignment.TopStart,
    ) {
        // fillMaxSize plus verticalScroll lets the form scroll when its fields are taller than the
        // screen. rememberScrollState keeps the scroll position across recompositions.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The lambda only raises showNfcEnableDialog. Any dialog comes from code that observes
            // that flag, not from here.
            NfcText(isNfcEnabled.value, viewModel) {
                showNfcEnableDialog.value = true
            }
            Column(
                modifier = Modifier.padding(start = 16.dp, top = 6.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(bottom = 0.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    CardDetailsTitle(R.string.new_card_subtitle, theme)
                    // The weighted spacer takes the free width of the row, which pushes the scan
                    // button to the trailing edge.
                    Spacer(Modifier.weight(1f))
                    // Tapping the button only sets navigateToScanner to true. Navigation is left
                    // to whoever observes that flag.
                    ScanCardTextButton(viewModel) { navigateToScanner.value = true }
                }
                val constraints = Modifier.fillMaxWidth()
                // The tracker is remembered, so the same state instance is passed on every
                // recomposition.
                val contentTracker = remember { mutableStateOf(Unit) }
                ConstraintLayout(constraints) {
                    // AddNewCardConstraintContent returns a composable lambda, and the trailing ()
                    // invokes it inside this ConstraintLayout. scope = this hands over the
                    // ConstraintLayoutScope. The card states passed here are the same objects that
                    // the hasError check below reads, so edits made inside it take effect there.
                    AddNewCardConstraintContent(
                        contentTracker = contentTracker,
                        scope = this,
                        onHelpersChanged = {},
                        viewModel = viewModel,
                        nameFocusRequester = nameFocusRequester,
                        formViewModel = formViewModel,
                        cardNumberFocusRequester = cardNumberFocusRequester,
                        expirationDateFocusRequester = expirationDateFocusRequester,
                        cvcFocusRequester = cvcFocusRequester,
                        cardNumberState = cardNumber,
                        isCardNumberErrorState = isCardNumberError,
                        isCardNumberHasTypedState = isCardNumberHasTyped,
                        hasBeenFocusedState = hasBeenFocused,
                        rawCardNumberState = rawCardNumber,
                        formattedCardNumberState = formattedCardNumber,
                        formattedExpirationDateState = formattedExpirationDate,
                        isExpirationDateErrorState = isExpirationDateError,
                        isExpirationDateHasTypedState = isExpirationDateHasTyped,
                        cvcState = cvc,
                        isCvcErrorState = isCvcError,
                        isCvcHasTypedState = isCvcHasTyped,
                    )()
                }

                // A card field error is shown only until the user types into that field again.
                val hasError =
                    (isCardNumberError.value && !isCardNumberHasTyped.value) ||
                        (isExpirationDateError.value && !isExpirationDateHasTyped.value) ||
                        (isCvcError.value && !isCvcHasTyped.value)
                // Example: isCardNumberError true and isCardNumberHasTyped false gives true, and
                // the line is shown. Once isCardNumberHasTyped becomes true, that field no longer
                // triggers the line even while its error flag stays true. The message is the value
                // of the first map entry. When the map is empty, null is passed together with
                // R.string.unknown_error.
                if (hasError) {
                    InputFieldErrorText(
                        errorMessages.value.entries.firstOrNull()?.value,
                        R.string.unknown_error,
                        theme,
                    )
                }
                // These 10dp separate the card group, or its error line, from the cardholder
                // title.
                Spacer(modifier = Modifier.height(10.dp))
                CardDetailsTitle(R.string.new_card_cardholder_name, theme, 6.dp)

                // onValueChange stores the new value before validating its text, so the field
                // updates even while the text is invalid. isNameError and errorNameMessage are
                // read here but not written by this function.
                InputFieldBase(
                    theme = theme,
                    value = name.value,
                    placeholder = R.string.new_card_name_placeholder,
                    isError = isNameError.value,
                    focusRequester = nameFocusRequester,
                    keyboardType = KeyboardType.Text,
                    keyboardCapitalization = KeyboardCapitalization.Words,
                    shape = RoundedCornerShape(8.dp),
                    onValueChange = {
                        name.value = it
                        formViewModel.validateName(it.text)
                    },
                    errorContent = {
                        NameErrorTextContent(viewModel, errorNameMessage)()
                    },
                )
                // These 10dp also sit under the name field when the email block is skipped.
                Spacer(modifier = Modifier.height(10.dp))
                // The email block is composed only while viewModel.isEmailMissing is true. Unlike
                // the name field, it gets no focus requester. Its value is stored first and then
                // checked by validateEmail, and its error flag and message are only read here.
                if (viewModel.isEmailMissing) {
                    CardDetailsTitle(R.string.new_card_email_title, theme, 6.dp)
                    InputFieldBase(
                        theme = theme,
                        value = email.value,
                        placeholder = R.string.new_card_email_placeholder,
                        isError = isEmailError.value,
                        keyboardType = KeyboardType.Email,
                        shape = RoundedCornerShape(8.dp),
                        onValueChange = {
                            email.value = it
                            formViewModel.validateEmail(it.text)
                        },
                        errorContent = {
                            EmailErrorTextContent(viewModel, errorEmailMessage)()
                        },
                    )
                }

                // A Spacer with no size of its own plus 12dp of bottom padding gives 12dp of empty
                // space at the end of the scrolled form.
                Spacer(modifier = Modifier.padding(bottom = 12.dp))
            }
        }
    }
}
