/*
 * Carries an authentication response, mapping PascalCase JSON keys such as ACSReferenceNumber onto
 * camelCase properties through Gson. Every field is nullable, so a key absent from the JSON stays
 * null and callers must check it.
 */
package sydavel.sdk.internal.threedsmanager.datasource.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Properties are var, so a response can be changed after parsing, and data-class equals and
 * hashCode follow those changes.
 */
data class AuthenticationResponseModel(
    @SerializedName("ACSReferenceNumber")
    var acsReferenceNumber: String?,

    @SerializedName("ACSSignedContent")
    var acsSignedContent: String?,

    @SerializedName("ACSTransactionId")
    var acsTransactionId: String?,

    @SerializedName("AcsDecConInd")
    var acsDecConInd: String?,

    @SerializedName("AuthenticationType")
    var authenticationType: String?,

    @SerializedName("ClientAuthResponse")
    var clientAuthResponse: String?,

    @SerializedName("SdkTransactionId")
    var sdkTransactionId: String?,

    @SerializedName("ThreeDSServerTransId")
    var threeDSServerTransId: String?,

    @SerializedName("TransactionStatus")
    var transactionStatus: String?,

    @SerializedName("TransStatusReason")
    var transStatusReason: String?
):Serializable {
    companion object
}
