/*
 * Builds the add-new-card payment form in Compose and routes card data into it from typing, a
 * camera scan result and an NFC read result observed on the shared PaymentViewModel. The field
 * texts, touched flags and dialog flags are remembered here and handed down to
 * AddNewCardScreenContent. Validation belongs to a per-screen AddNewCardViewModel that wraps the
 * shared model. The scan request flag goes down as navigateToScanner, and an effect opens the
 * scanner only after it is set and the keyboard is hidden. The pay button validates the form,
 * copies the data into the shared model, and navigates to processing only when that model accepts
 * it.
 */
package sydavel.sdk.internal.ui

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.gateway.PaymentViewModel
import app.gateway.getStringByLocale
import sydavel.sdk.R
import sydavel.sdk.cardscanner.cardscan.model.CancellationReason
import sydavel.sdk.cardscanner.cardscan.model.CardScanResult
import sydavel.sdk.cardscanner.cardscan.shared.CameraCardScanner
import sydavel.sdk.internal.models.InputType
import sydavel.sdk.internal.ui.components.BottomButton
import sydavel.sdk.internal.ui.components.CameraErrorBottomDialog
import sydavel.sdk.internal.ui.components.CameraPermissionNotGrantedBottomDialog
import sydavel.sdk.internal.ui.components.NfcBottomDialog

/**
 * Keeps every field value and UI flag in remembered state and wires the scan, NFC, dialog and
 * back-navigation paths to it. Layout is delegated to AddNewCardScreenContent and
 * AddNewCardBottomPayContent.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AddNewCardScreen(navController: NavHostController, viewModel: PaymentViewModel) {

    // GENERAL & ROUTING --------------------------------------------------------------------------
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current

    // VIEW MODEL --------------------------------------------------------------------------------
    val addNewCardViewModel = remember { AddNewCardViewModel(viewModel) }

    val activity = LocalActivity.current

    // LIFECYCLE
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once per entry into composition. LocalActivity.current can be
        // null, and that value is passed on unchanged.
        initNfcAndObserve(context, viewModel, lifecycleOwner, activity)
    }

    // Field states --------------------------------------------------------------------------------
    val cardNumber = remember { mutableStateOf("") }
    val formattedCardNumber = remember { mutableStateOf("") }
    val cardNumberField = remember { mutableStateOf(TextFieldValue("")) }
    val expirationDateField = remember { mutableStateOf(TextFieldValue("")) }
    val cvcField = remember { mutableStateOf(TextFieldValue()) }
    // Prefills the holder name from the payment data, or leaves it empty when payerName returns
    // null.
    val nameField = remember { mutableStateOf(TextFieldValue(viewModel.payerName() ?: "")) }
    val emailField = remember { mutableStateOf(TextFieldValue("")) }

    // BACK handler
    BackHandler {
        // Resets the form model and the local card number and expiry text before popping, so these
        // fields are empty when the screen is entered again.
        addNewCardViewModel.reset()
        cardNumber.value = ""
        formattedCardNumber.value = ""
        cardNumberField.value = TextFieldValue("")
        expirationDateField.value = TextFieldValue("")
        navController.popBackStack()
    }

    // remember without keys captures the object the form model holds at first composition. If the
    // model later replaced one of these properties with a new object, this screen would keep the
    // old one.
    val isCardNumberError = remember { addNewCardViewModel.isCardNumberError }
    val isExpirationDateError = remember { addNewCardViewModel.isExpirationDateError }
    val isCvcError = remember { addNewCardViewModel.isCvcError }
    val isNameError = remember { addNewCardViewModel.isNameError }
    val isEmailError = remember { addNewCardViewModel.isEmailError }

    // The touched flags start false and are passed down so the content can hold back error display
    // until the user has typed.
    val cardNumberFieldTouched = remember { mutableStateOf(false) }
    val expirationDateFieldTouched = remember { mutableStateOf(false) }
    val cvcFieldTouched= remember { mutableStateOf(false) }
    val errorMessages = remember { addNewCardViewModel.errorMessages }

    val errorMessageRes = remember { mutableStateOf<Int?>(null) }
    val errorEmailMessage = remember { addNewCardViewModel.errorEmailMessage }
    val cardNumberFieldFocused = remember { mutableStateOf(false) }

    // FocusRequester for the fields
    val nameFocusRequester = remember { FocusRequester() }
    val expirationDateFocusRequester = remember { FocusRequester() }
    val cardNumberFocusRequester = remember { FocusRequester() }
    val cvcFocusRequester = remember { FocusRequester() }

    // Initial focus on entry
    LaunchedEffect(Unit) {
        // Runs once on entry and asks for focus on the name field, with the form model and name
        // state passed along.
        focusNameField(nameFocusRequester, addNewCardViewModel, nameField, )
    }

    // Camera
    val isCameraErrorDialogVisible = remember { mutableStateOf(false) }
    val isCameraPermissionNotGrantedDialogVisible = remember { mutableStateOf(false) }

    // CARD SCAN SETUP ----------------------------------------------------------------------
    CameraCardScanner.ResultListener(navController) { result ->
        when (result) {
            is CardScanResult.Completed -> {
                // Keeps only digits from the scanned PAN. For example "4111-1111 1111 1111"
                // becomes "4111111111111111" and is formatted as "4111 1111 1111 1111". The cursor
                // is placed at its end, TextRange(19).
                val cleanedCard = result.card.pan.filter { it.isDigit() }
                val formatted = formatCardNumber(cleanedCard)

                // Card number saving
                cardNumber.value = cleanedCard
                formattedCardNumber.value = formatted
                cardNumberField.value = TextFieldValue(formatted, TextRange(formatted.length))
                // The form checks and keeps the number, as it does for a typed or NFC-read one.
                addNewCardViewModel.validateInput(cleanedCard, InputType.CARD_NUMBER)
            }
            is CardScanResult.CameraNotSupported -> {
                // The device cannot run the scanner, so the camera error dialog is shown instead.
                isCameraErrorDialogVisible.value = true
            }
            is CardScanResult.Canceled -> {
                // Only a cancellation caused by a denied camera permission opens a dialog. Any
                // other cancellation reason leaves the form unchanged.
                if (result.reason == CancellationReason.CameraPermissionDenied) {
                    isCameraPermissionNotGrantedDialogVisible.value = true
                }
            }
        }
    }

    val isScanRequested = remember { mutableStateOf(false) }

    // Resolved during composition so that the effect below gets already localized text.
    val newCardScanInstruction = getStringByLocale(R.string.new_card_scan_instruction)
    // Read during composition, so the screen recomposes when the keyboard shows or hides. The
    // effect below then restarts with the new value.
    val isKeyboardVisible = WindowInsets.isImeVisible

    // Opens the scanner once it is requested and the keyboard is hidden
    LaunchedEffect(isScanRequested.value, isKeyboardVisible) {
        // Restarts whenever the request flag or the keyboard visibility changes. openScanner
        // receives both, plus the request state so it can clear it.
        openScanner(
            isKeyboardVisible,
            navController,
            newCardScanInstruction,
            isScanRequested,
        )
    }

    // NFC Dialog state
    val nfcDialogState = remember { mutableStateOf(false) }

    // Starts as false until the LiveData emits, so the NFC option is treated as off at first.
    val isNfcEnabled = viewModel.isNfcEnabled.observeAsState(false)

    // Starts as null. Each new emission from the NFC reader restarts the effect below.
    val nfcEmvReaderResult = viewModel.nfcEmvReaderResult.observeAsState(null)

    val nfcExceptionFailureMessage = getStringByLocale(R.string.nfc_card_data_access_failed)

    // NFC Result
    LaunchedEffect(nfcEmvReaderResult.value) {
        // Also runs once with the initial null result. The handler gets the card and expiry states
        // and the CVC and expiry focus requesters so it can fill the fields and move focus after a
        // read.
        AddNewCardNfcHandler(
            addNewCardViewModel,
            context,
            nfcExceptionFailureMessage,
            viewModel,
            nfcEmvReaderResult,
            cardNumber,
            formattedCardNumber,
            cardNumberField,
            cvcFocusRequester,
            expirationDateField,
            expirationDateFocusRequester,
        ).invoke()
    }

    // NFC Card scan dialog
    if (nfcDialogState.value) {
        // Visible while the flag is true. The content sets it through showNfcEnableDialog, and
        // dismissing clears it.
        NfcBottomDialog(context, viewModel, onDismiss = { nfcDialogState.value = false })
    }

    // Camera issue dialog
    if (isCameraErrorDialogVisible.value) {
        CameraErrorBottomDialog(viewModel, onDismiss = { isCameraErrorDialogVisible.value = false })
    }

    // Camera permission dialog
    if (isCameraPermissionNotGrantedDialogVisible.value) {
        CameraPermissionNotGrantedBottomDialog(
            viewModel,
            context,
            onDismiss = { isCameraPermissionNotGrantedDialogVisible.value = false })
    }

    // SCREEN LAYOUT
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(viewModel.theme.colors.background),
        bottomBar = {
            AddNewCardBottomPayContent(
                navController,
                viewModel,
                addNewCardViewModel
            ).invoke()
        },
        containerColor = viewModel.theme.colors.background,
        content = { innerPadding ->
            AddNewCardScreenContent(
                innerPadding,
                viewModel,
                isNfcEnabled,
                showNfcEnableDialog = nfcDialogState,
                cvcFocusRequester = cvcFocusRequester,
                formViewModel = addNewCardViewModel,
                navigateToScanner = isScanRequested,
                nameFocusRequester = nameFocusRequester,
                expirationDateFocusRequester = expirationDateFocusRequester,
                cardNumberFocusRequester = cardNumberFocusRequester,
                cardNumber = cardNumberField,
                isCardNumberError = isCardNumberError,
                isCardNumberHasTyped = cardNumberFieldTouched,
                hasBeenFocused = cardNumberFieldFocused,
                rawCardNumber = cardNumber,
                formattedCardNumber = formattedCardNumber,
                formattedExpirationDate = expirationDateField,
                isExpirationDateError = isExpirationDateError,
                isExpirationDateHasTyped = expirationDateFieldTouched,
                cvc = cvcField,
                isCvcError = isCvcError,
                isCvcHasTyped = cvcFieldTouched,
                errorMessages = errorMessages,
                name = nameField,
                isNameError = isNameError,
                errorNameMessage = errorMessageRes,
                email = emailField,
                isEmailError = isEmailError,
                errorEmailMessage = errorEmailMessage,
            )
        })
}

// SCAN CARD BUTTON
@Composable
fun ScanCardTextButton(viewModel: PaymentViewModel, onClick: () -> Unit = {}) {

    // The controller can be null when no software keyboard is available, hence the safe call
    // below.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Hides the keyboard before running onClick. The scanner effect waits for the keyboard to be
    // hidden, so a request made while typing does not open the scanner over a closing keyboard.
    TextButton(
        onClick = {
            keyboardController?.hide()
            onClick()
        },
        modifier = Modifier.padding(bottom = 0.dp)
    ) {
        // Icon
        Icon(
            painter = painterResource(id = R.drawable.scan_card),
            contentDescription = "Scan card",
            modifier = Modifier.size(16.dp),
            tint = viewModel.theme.colors.inputColors.link2
        )

        Spacer(modifier = Modifier.width(6.dp))

        // Szöveg
        Text(
            text = getStringByLocale(R.string.new_card_scan_button),
            style = TextStyle(
                color = viewModel.theme.colors.inputColors.link2,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = viewModel.theme.font,
                textAlign = TextAlign.Center
            )
        )
    }
}

// BOTTOM BUTTON
@Composable
fun BottomPayButton(navController: NavController?, viewModel: PaymentViewModel, addNewCardViewModel: AddNewCardViewModel?, modifier: Modifier) {

    // Pay button for the form. Both the nav controller and the form model are nullable, and a null
    // form model means validateSubmit is never reached.
    Box(
        modifier = modifier.fillMaxWidth().padding(16.dp).background(viewModel.theme.colors.background),
        contentAlignment = Alignment.TopStart
    ) {
        // The amount is read from the LiveData value at composition time and is not observed, so
        // the label changes only when this composable recomposes.
        BottomButton(
            text = "${getStringByLocale(R.string.new_card_pay_button)} ${viewModel.paymentAmountLiveData.value}",
            theme = viewModel.theme,
            onClick = {

                // Sending log message for tracking button press and screen opening
                viewModel.logButtonPress("AddNewCardScreen", "Pay")

                // If the validity check fails, the card data is not transferred
                if (addNewCardViewModel?.validateSubmit(viewModel.isEmailMissing) == true) {

                    // Missing values fall back to empty strings, so setCardData always receives
                    // non-null card fields.
                    val cardNumber = addNewCardViewModel.getCardNumber() ?: ""
                    val expirationDate = addNewCardViewModel.getExpirationDate() ?: ""
                    val cvc = addNewCardViewModel.getCvc() ?: ""
                    val name = addNewCardViewModel.getName() ?: ""
                    // Email is sent only when the shared model reports it missing. Otherwise null
                    // is passed.
                    val email =
                        if (viewModel.isEmailMissing) addNewCardViewModel.getEmail() ?: "" else null

                    // The data is handed over only after validateSubmit returns true. A false or
                    // null result skips this block.
                    viewModel.setCardData(cardNumber, expirationDate, cvc, name, email)
                }

                // It doesn't start if the card data is incorrect or incomplete
                if (viewModel.isCardDataValid(viewModel.isEmailMissing)) {
                    // Navigation depends on the shared model's isCardDataValid, not directly on
                    // the validateSubmit result above. The form is reset only on this path.
                    addNewCardViewModel?.reset()

                    // Sending log message for ProcessingScreen opening
                    viewModel.logOpenScreen("ProcessingScreen")

                    // Opening Processing screen
                    navController?.navigate("processing_screen") {
                        // Non-inclusive popUpTo keeps the add-card screen on the back stack and
                        // removes anything above it. launchSingleTop prevents a second processing
                        // entry on repeated taps.
                        popUpTo("add_new_card_screen") { inclusive = false }
                        launchSingleTop = true
                    }

                }
            }
        )
    }
}

// Helper formatting method (1234 5678 9101...)
fun formatCardNumber(cardNumber: String): String {
    // Groups digits by four. For example "12345678901234567" becomes "1234 5678 9012 3456 7", and
    // an empty string stays empty.
    return cardNumber.chunked(4).joinToString(" ")
}

// This ensures that the cursor remains in the same position during formatting.
internal fun getCursorPosition(previous: String, current: String, cursor: Int): Int {
    // Counts separators, spaces and '/', before the cursor in the old and new text, and shifts the
    // cursor by the difference. For example, typing from "12345" (cursor 5) to "1234 5" gives 0
    // before and 1 after, so the cursor moves to 6. Going from "122" to "12/2" with cursor 3 gives
    // 4.
    val spacesBefore = previous.take(cursor).count { it == ' ' || it == '/' }
    val spacesAfter = current.take(cursor).count { it == ' ' || it == '/' }
    // The cap keeps the cursor inside the new text when reformatting makes it shorter, such as
    // after a deletion.
    return (cursor + spacesAfter - spacesBefore).coerceAtMost(current.length)
}
