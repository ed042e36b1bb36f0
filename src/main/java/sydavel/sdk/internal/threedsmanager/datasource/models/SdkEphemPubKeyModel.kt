/*
 * Holds an elliptic-curve public key in JSON Web Key form, which Gson reads and writes under the
 * member names kty, crv, x and y.
 */
package sydavel.sdk.internal.threedsmanager.datasource.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SdkEphemPubKeyModel(
    @SerializedName(
        value = "kty",
    )
    val kty: String,
    @SerializedName(
        value = "crv",
    )
    val crv: String,
    @SerializedName(
        value = "x",
    )
    val x: String,
    @SerializedName(
        value = "y",
    )
    val y: String,
) : Serializable {

    companion object
}
