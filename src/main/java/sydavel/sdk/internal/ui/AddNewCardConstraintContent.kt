/*
 * Builds the card number, expiration date and CVC inputs inside a ConstraintLayoutScope that the
 * caller supplies, taking every value, error flag and "has typed" flag from MutableState objects
 * the caller owns. Each field gets its own change and focus handler, built from those shared
 * states and the next field's FocusRequester, so input moves from card number to expiration date
 * to CVC and then to the name field. Calling invoke writes the tracker, resets the scope and
 * creates three refs. It then places the fields and compares the scope's helper hash code before
 * and after, scheduling onHelpersChanged when the two differ.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sydavel.sdk.internal.ui

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import app.gateway.PaymentViewModel

import sydavel.sdk.R
import sydavel.sdk.internal.ui.components.InputFieldBase

// Card number, expiration date and CVC fields laid out in a constraint layout.
internal class AddNewCardConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val viewModel: PaymentViewModel,
    private val cardNumberFocusRequester: FocusRequester,
    private val formViewModel: AddNewCardViewModel,
    private val expirationDateFocusRequester: FocusRequester,
    private val cvcFocusRequester: FocusRequester,
    private val cardNumberState: MutableState<TextFieldValue>,
    private val isCardNumberErrorState: MutableState<Boolean>,
    private val isCardNumberHasTypedState: MutableState<Boolean>,
    private val hasBeenFocusedState: MutableState<Boolean>,
    private val rawCardNumberState: MutableState<String>,
    private val formattedCardNumberState: MutableState<String>,
    private val formattedExpirationDateState: MutableState<TextFieldValue>,
    private val isExpirationDateErrorState: MutableState<Boolean>,
    private val isExpirationDateHasTypedState: MutableState<Boolean>,
    private val cvcState: MutableState<TextFieldValue>,
    private val isCvcErrorState: MutableState<Boolean>,
    private val nameFocusRequester: FocusRequester,
    private val isCvcHasTypedState: MutableState<Boolean>,
) {
    /**
     * It must be called during the composition of the constraint layout that owns scope, because
     * each call clears and repopulates that shared scope.
     */
    @Composable
    operator fun invoke() {
        // This assignment runs on every composition, before any layout work, so the caller's
        // tracker state is written each time this content composes.
        contentTracker.value = Unit
        // The hash is read before reset and before the three fields add their constraints, so the
        // later comparison shows whether this pass changed the helpers.
        val helpersHashCode = scope.helpersHashCode
        // Resetting drops references and helpers from the previous composition, so createRefs
        // below starts from an empty scope instead of adding to the old one.
        scope.reset()
        // Exactly three references are destructured, one per field, and the constraints below
        // depend on all three, so a new field needs a new name here and a constraint that uses it.
        val (
            cardNumberRef,
            expirationDateRef,
            cvcRef
        ) = scope.createRefs()

        // Card number
        InputFieldBase(
            theme = viewModel.theme,
            value = cardNumberState.value,
            placeholder = R.string.new_card_card_number_placeholder,
            keyboardType = KeyboardType.Number,
            shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp),
            isError = isCardNumberErrorState.value,
            containerModifier = with(scope) {
                // The card number is placed by its own constraint block alone, while the
                // expiration date and CVC both anchor to cardNumberRef, so moving this field moves
                // the row below it.
                Modifier.constrainAs(cardNumberRef) { AddNewCardFillConstraints(this) }
            },
            modifier = Modifier.padding(horizontal = 1.dp),
            focusRequester = cardNumberFocusRequester,
            onValueChange = AddNewCardNumberChangeListener(
                formViewModel,
                expirationDateFocusRequester,
                isCardNumberHasTypedState,
                hasBeenFocusedState,
                rawCardNumberState,
                formattedCardNumberState,
                cardNumberState,
                isCardNumberErrorState,
            )::invoke,
            onFocus = AddNewCardNumberFocusListener(
                formViewModel,
                isCardNumberHasTypedState,
                hasBeenFocusedState,
                rawCardNumberState,
            )::invoke,
            trailingIcon = {
                AddNewCardCardTypeIcon(viewModel, rawCardNumberState)()
            },
        )

        // Expiration date
        InputFieldBase(
            theme = viewModel.theme,
            value = formattedExpirationDateState.value,
            placeholder = R.string.new_card_expiry_date_placeholder,
            keyboardType = KeyboardType.Number,
            shape = RoundedCornerShape(bottomStart = 6.dp),
            isError = isExpirationDateErrorState.value,
            modifier = Modifier.offset(x = 1.dp, y = (-1).dp),
            containerModifier = with(scope) {
                // The expiration end links to the CVC start and the CVC start links back, so the
                // two share the row under the card number.
                Modifier.constrainAs(expirationDateRef) { AddNewCardFieldsConstraints(cardNumberRef, cvcRef)(this) }
            },
            focusRequester = expirationDateFocusRequester,
            onValueChange = ExpirationDateTextChangeHandler(
                formViewModel,
                cvcFocusRequester,
                isExpirationDateHasTypedState,
                formattedExpirationDateState,
                isExpirationDateErrorState,
            ),
            onFocus = ExpirationDateFocusHandler(
                formViewModel,
                isExpirationDateHasTypedState,
                hasBeenFocusedState,
                formattedExpirationDateState,
            ),
        )

        // CVC
        InputFieldBase(
            theme = viewModel.theme,
            value = cvcState.value,
            placeholder = R.string.new_card_cvc_placeholder,
            keyboardType = KeyboardType.Number,
            shape = RoundedCornerShape(bottomEnd = 6.dp),
            isError = isCvcErrorState.value,
            modifier = Modifier.offset(x = (-1).dp, y = (-1).dp),
            containerModifier = with(scope) {
                // The CVC block takes both other refs, which closes the link with the expiration
                // date so the pair shares the width under the card number.
                Modifier.constrainAs(cvcRef) { CvcConstraintBlock(cardNumberRef, expirationDateRef)(this) }
            },
            visualTransformation = PasswordVisualTransformation(),
            focusRequester = cvcFocusRequester,
            onValueChange = CvcTextChangeHandler(
                formViewModel,
                nameFocusRequester,
                isCvcHasTypedState,
                cvcState,
                isCvcErrorState,
                isExpirationDateErrorState,
                isCardNumberErrorState,
            ),
            onFocus = AddNewCardCvcFocusListener(
                formViewModel,
                isCvcHasTypedState,
                hasBeenFocusedState,
                cvcState,
            )::invoke,
        )
        // Notify when constraint helpers changed during this composition.
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs the callback only after this composition is applied, never while it
            // is still running. If the hash was 5 before and 9 after, the callback is scheduled
            // once; if both are 5, nothing is scheduled.
            SideEffect(onHelpersChanged)
        }
    }
}
