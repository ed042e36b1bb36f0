/*
 * Drives the add-card form in two ways: through the composed UI under Robolectric, where fields
 * are found by their place on screen, and directly through AddNewCardViewModel's validate methods.
 * The first test opens the form with openAddCardForm, checks how the fields format input as it
 * arrives, then enters bad data and presses Pay to bring up the errors. The second test calls each
 * rule on its own and shows that the error flags and validateSubmit depend on the validate calls
 * made before them.
 */
package sydavel.sdk

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sydavel.sdk.internal.models.InputType
import sydavel.sdk.internal.ui.AddNewCardViewModel
import java.time.YearMonth
import java.time.format.DateTimeFormatter

/** Enter a new card. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class AddNewCardTest {
    /**
     * The rule sets no content itself; it queries the screens that startHost and openSdk build.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Indices follow screen order, top then left: with an email field present, 0 is the number, 1
     * the expiry, 2 the CVC, 3 the name and 4 the email.
     */
    private fun field(index: Int) = compose.textField(index)

    @Test
    fun formFormatsTheCardAndRefusesToPayWithInvalidData() {
        // This payment's form shows five fields, email included, and its name field arrives
        // already filled with "John Smith".
        compose.openAddCardForm("sandbox_shop_eur")
        field(3).assertTextEquals("John Smith")
        assertEquals(5, compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size)

        // Sixteen digits typed at once come back in groups of four, the card-type icon appears and
        // focus moves on to the expiry field by itself.
        field(0).performTextInput("4111111111111111")
        field(0).assertTextEquals("4111 1111 1111 1111")
        compose.onNodeWithContentDescription("CardType").assertExists()
        field(1).assertIsFocused()
        // The slash in "12/30" comes from the field; only the four digits are typed.
        field(1).performTextInput("1230")
        field(1).assertTextEquals("12/30")
        field(2).performTextInput("123")
        field(2).assert(SemanticsMatcher.keyIsDefined(SemanticsProperties.Password))

        // This number differs from the accepted 4111111111111111 only in its last digit.
        field(0).performTextReplacement("4111111111111112")
        field(4).performTextInput("not-an-email")
        field(3).performTextReplacement(" ")
        // An error shows once its field has lost or gained focus after the edit.
        field(4).performClick()
        // The Pay label shows this payment's amount in its own format; since "Card details" is
        // still shown afterwards, the invalid form stays open.
        compose.onNodeWithText("Pay 12,5 €").performClick()
        compose.onNodeWithText("Invalid card number").assertExists()
        compose.onNodeWithText("Enter the cardholder name").assertExists()
        compose.onNodeWithText("Invalid email address").assertExists()
        compose.onNodeWithText("Card details").assertExists()
    }

    @Test
    fun validationRulesOfEachField() {
        compose.openAddCardForm("sandbox_shop_huf")
        // The form of a payment whose config has the payer's email asks for none.
        assertEquals(4, compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size)
        // The view model is built by hand around a PaymentViewModel for the same secret, so its
        // rules run without the composed form; the activity is only built, not set up, and is used
        // for its application.
        val form = AddNewCardViewModel(org.robolectric.Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).get().let {
            app.gateway.PaymentViewModel(it.application, "sandbox_shop_huf")
        })
        // Expiry strings come from the current month, so this month always counts as valid and
        // last month as expired.
        val month = DateTimeFormatter.ofPattern("MM/yy")
        assertTrue(form.validateCardNumber("4111 1111 1111 1111"))
        assertFalse(form.validateCardNumber("4111111111111112"))
        assertFalse(form.validateCardNumber("411111111111"))
        // After one valid and two invalid numbers, the map holds a single entry for the card
        // number, so each field keeps at most one message.
        assertEquals(mapOf(InputType.CARD_NUMBER to R.string.new_card_error_invalid_card_number), form.errorMessages.value)
        assertTrue(form.validateExpirationDate(YearMonth.now().format(month)))
        assertFalse(form.validateExpirationDate(YearMonth.now().minusMonths(1).format(month)))
        assertFalse(form.validateExpirationDate("13/30"))
        assertFalse(form.validateCvc("12"))
        assertFalse(form.validateName("  "))
        assertFalse(form.validateEmail("jane@"))
        // Each failed validate call leaves its field's error flag set.
        assertTrue(form.isCardNumberError.value && form.isExpirationDateError.value && form.isCvcError.value && form.isNameError.value)
        assertFalse(form.validateSubmit(isEmailMissing = true))
        // Valid values validated again clear those flags; the email check that failed earlier does
        // not stop the submit that follows.
        form.validateCardNumber("5555555555554444")
        form.validateExpirationDate("12/30")
        form.validateCvc("123")
        form.validateName("Jane Doe")
        assertTrue(form.validateSubmit(isEmailMissing = false))
        // This is the number from the last validateCardNumber call, not from any earlier one.
        assertEquals("5555555555554444", form.getCardNumber())
    }
}
