/*
 * Lists card schemes with a display string and maps each one to an integer code and to a
 * BankCardType. Gson reads and writes the constants by their @SerializedName names rather than by
 * value, so MASTERCARD is serialized as "MasterCard" while its value is "Mastercard". @Keep stops
 * code shrinking from removing or renaming them.
 */
package sydavel.sdk.internal.threedsmanager.datasource.models

import androidx.annotation.Keep

import sydavel.sdk.internal.threedsmanager.utils.BankCardType

import com.google.gson.annotations.SerializedName

@Keep
enum class SchemeEnum(val value: String) {
    @SerializedName("MasterCard")
    MASTERCARD("Mastercard"),
    @SerializedName("Maestro")
    MAESTRO("Maestro"),
    @SerializedName("Visa")
    VISA("Visa"),
    @SerializedName("VisaElectron")
    VISAELECTRON("VisaElectron"),
    @SerializedName("Diners")
    DINERS("Diners"),
    @SerializedName("Discover")
    DISCOVER("Discover"),
    UNKNOWN("Unknown");

    companion object {
        private const val SCHEME_NUMBER_MASTERCARD = 10
        private const val SCHEME_NUMBER_MAESTRO = 15
        private const val SCHEME_NUMBER_VISA = 20
        private const val SCHEME_NUMBER_VISA_ELECTRON = 25
        private const val SCHEME_NUMBER_DINERS = 70
        private const val SCHEME_NUMBER_DISCOVER = 80
        private const val SCHEME_NUMBER_DEFAULT = 0
    }

    /**
     * For example, VISA gives 20; UNKNOWN is the only constant left to the else branch and gives
     * 0.
     */
    fun toInt(): Int {
        return when (this) {
            MASTERCARD -> SCHEME_NUMBER_MASTERCARD
            MAESTRO -> SCHEME_NUMBER_MAESTRO
            VISA -> SCHEME_NUMBER_VISA
            VISAELECTRON -> SCHEME_NUMBER_VISA_ELECTRON
            DINERS -> SCHEME_NUMBER_DINERS
            DISCOVER -> SCHEME_NUMBER_DISCOVER
            else -> SCHEME_NUMBER_DEFAULT
        }
    }

    fun toBankCardType(): BankCardType {
        return when (this) {
            MASTERCARD -> BankCardType.MASTERCARD
            MAESTRO -> BankCardType.MAESTRO
            VISA -> BankCardType.VISA
            // VisaElectron has no BankCardType of its own, so it collapses into VISA and this
            // mapping cannot be reversed.
            VISAELECTRON -> BankCardType.VISA
            DINERS -> BankCardType.DINERS
            DISCOVER -> BankCardType.DISCOVER
            else -> BankCardType.UNKNOWN
        }
    }

}
