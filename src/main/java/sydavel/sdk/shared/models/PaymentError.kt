package sydavel.sdk.shared.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The error data of the payment result. The `code` will be always one of the
 * values of `PaymentErrorCode` to help you indicate why your payment wasn't
 * successful. `message` is the human readable explanation of the error.
 */
data class PaymentError(@SerializedName("Code") var code: PaymentErrorCode, @SerializedName("Message") var message: String?): Serializable {
    /**
     * Empty, but it gives a receiver for extension functions declared on PaymentError.Companion.
     */
    companion object
}
