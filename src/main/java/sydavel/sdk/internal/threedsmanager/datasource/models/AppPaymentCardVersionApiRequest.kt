/*
 * Maps a card number, public identifier and device id to the JSON keys shown; every field is
 * nullable.
 */
package sydavel.sdk.internal.threedsmanager.datasource.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AppPaymentCardVersionApiRequest(
    @SerializedName("CardNumber")
    val cardNumber: String?,

    @SerializedName("PublicIdentifier")
    val publicIdentifier: String?,

    @SerializedName("uniqueDeviceId")
    val uniqueDeviceId: String?
) : Serializable {
    companion object {

    }
}
