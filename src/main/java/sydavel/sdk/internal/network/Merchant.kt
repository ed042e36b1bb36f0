/*
 * Holds a merchant's name, country and id, which Gson reads from the MerchantName, MerchantCountry
 * and MerchantId keys.
 */
package sydavel.sdk.internal.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Merchant(
    @SerializedName("MerchantName")
    val name: String?,
    @SerializedName("MerchantCountry")
    val country: String?,
    @SerializedName("MerchantId")
    val id: String?
) : Serializable {
    companion object
}
