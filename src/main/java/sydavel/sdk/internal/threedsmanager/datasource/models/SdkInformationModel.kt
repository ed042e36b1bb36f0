/*
 * Groups SDK-side fields into one object that Gson reads and writes under the capitalized JSON
 * keys given by each @SerializedName, and that Java serialization can pass whole.
 */
package sydavel.sdk.internal.threedsmanager.datasource.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only sdkEphemPubKey is a nested model, written as a JSON object; every other field, the timeout
 * included, is a plain string.
 */
data class SdkInformationModel(//android sdk info
    @SerializedName(value = "SdkTransId")
    var sdkTransID: String,

    @SerializedName(value = "SdkAppId")
    var sdkAppID: String,

    @SerializedName(value = "SdkEphemPubKey")
    var sdkEphemPubKey: SdkEphemPubKeyModel,

    @SerializedName(value = "SdkReferenceNumber")
    var sdkReferenceNumber: String,

    @SerializedName(value = "SdkEncData")
    var sdkEncData: String,

    @SerializedName(value = "SdkMaxTimeout")
    var sdkMaxTimeout: String,

    @SerializedName(value = "SdkInterface")
    var sdkInterface: String,

    @SerializedName(value = "DeviceChannel")
    var deviceChannel: String
) : Serializable {
    companion object {
    }
}
