/*
 * Holds an authentication request as non-null strings whose Gson keys match the property names, so
 * JSON maps onto it one-to-one. The ephemeral public key stays raw JSON text until
 * sdkEphemPubKeyObject parses it into a SdkEphemPubKeyModel.
 */
package sydavel.sdk.internal.threedsmanager.datasource.models

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills fields by reflection, so a key absent from the JSON leaves null in these non-null
 * properties.
 */
data class AuthRequestModel(
    @SerializedName("sdkReferenceNumber")
    val sdkReferenceNumber: String,
    @SerializedName("sdkAppID")
    val sdkAppID: String,
    @SerializedName("sdkEncData")
    val sdkEncData: String,
    @SerializedName("messageType")
    val messageType: String,
    @SerializedName("deviceChannel")
    val deviceChannel: String,
    @SerializedName("sdkTransID")
    val sdkTransID: String,
    @SerializedName("sdkUiType")
    val sdkUiType: String,
    @SerializedName("sdkInterface")
    val sdkInterface: String,
    @SerializedName("messageVersion")
    val messageVersion: String,
    @SerializedName("sdkEphemPubKey")
    val sdkEphemPubKey: String,
    @SerializedName("sdkMaxTimeout")
    val sdkMaxTimeout: String,
) : Serializable {
    // Parses the JSON-encoded ephemeral public key on each access
    val sdkEphemPubKeyObject : SdkEphemPubKeyModel get() = Gson().fromJson(sdkEphemPubKey, SdkEphemPubKeyModel::class.java)

    companion object
}
