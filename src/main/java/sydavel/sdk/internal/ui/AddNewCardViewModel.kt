package sydavel.sdk.internal.ui

import android.util.Patterns
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.gateway.PaymentViewModel
import sydavel.sdk.R
import sydavel.sdk.internal.models.InputType
import sydavel.sdk.internal.threedsmanager.utils.Utils
import java.time.YearMonth

/**
 * Validates the add-card form. Each validate call keeps the value it checked, sets that field's
 * error flag and message, and returns whether the value is valid; the getters return the kept
 * values for the payment.
 */
class AddNewCardViewModel(viewModel: PaymentViewModel) {

    val isCardNumberError = mutableStateOf(false)
    val isExpirationDateError = mutableStateOf(false)
    val isCvcError = mutableStateOf(false)
    val isNameError = mutableStateOf(false)
    val isEmailError = mutableStateOf(false)
    val errorMessages: MutableState<MutableMap<InputType, Int>> = mutableStateOf(mutableMapOf())
    val errorEmailMessage = mutableStateOf<Int?>(null)

    private val values = mutableMapOf<InputType, String>()
    private var email: String? = null

    fun validateInput(value: String, type: InputType): Boolean = when (type) {
        InputType.CARD_NUMBER -> validateCardNumber(value)
        InputType.EXPIRATION_DATE -> validateExpirationDate(value)
        InputType.CVC -> validateCvc(value)
        InputType.NAME -> validateName(value)
    }

    /** 13 to 19 digits (spaces aside) whose last digit is the Luhn check digit. */
    fun validateCardNumber(cardNumber: String): Boolean {
        val digits = cardNumber.filter { it != ' ' }
        val valid = Utils.isCardNumber(digits)
        return record(InputType.CARD_NUMBER, digits, valid, isCardNumberError, R.string.new_card_error_invalid_card_number)
    }

    /** "MM/YY" of a month from the current one on. */
    fun validateExpirationDate(expirationDate: String): Boolean {
        val match = Regex("""(\d{2})/(\d{2})""").matchEntire(expirationDate)
        val month = match?.groupValues?.get(1)?.toInt()
        val valid = month != null && month in 1..12 &&
            !YearMonth.of(2000 + match.groupValues[2].toInt(), month).isBefore(YearMonth.now())
        return record(InputType.EXPIRATION_DATE, expirationDate, valid, isExpirationDateError, R.string.new_card_error_invalid_expiration_date)
    }

    /** The card brands taken here all print a three-digit CVC. */
    fun validateCvc(cvc: String): Boolean {
        val valid = cvc.length == 3 && cvc.all { it.isDigit() }
        return record(InputType.CVC, cvc, valid, isCvcError, R.string.new_card_error_invalid_cvc)
    }

    fun validateName(name: String): Boolean =
        record(InputType.NAME, name.trim(), name.isNotBlank(), isNameError, R.string.new_card_error_invalid_name)

    fun validateEmail(email: String): Boolean {
        this.email = email.trim()
        val valid = Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()
        isEmailError.value = !valid
        errorEmailMessage.value = if (valid) null else R.string.new_card_error_invalid_email
        return valid
    }

    /** Checks every field again with the values kept so far; all must pass. */
    fun validateSubmit(isEmailMissing: Boolean): Boolean {
        val results = InputType.entries.map { validateInput(values[it] ?: "", it) }
        val emailValid = !isEmailMissing || validateEmail(email ?: "")
        return results.all { it } && emailValid
    }

    fun getCardNumber(): String? = values[InputType.CARD_NUMBER]
    fun getExpirationDate(): String? = values[InputType.EXPIRATION_DATE]
    fun getCvc(): String? = values[InputType.CVC]
    fun getName(): String? = values[InputType.NAME]
    fun getEmail(): String? = email

    fun reset() {
        values.clear()
        email = null
        listOf(isCardNumberError, isExpirationDateError, isCvcError, isNameError, isEmailError).forEach { it.value = false }
        errorMessages.value = mutableMapOf()
        errorEmailMessage.value = null
    }

    private fun record(type: InputType, value: String, valid: Boolean, error: MutableState<Boolean>, message: Int): Boolean {
        values[type] = value
        error.value = !valid
        errorMessages.value = errorMessages.value.toMutableMap().apply { if (valid) remove(type) else put(type, message) }
        return valid
    }
}
