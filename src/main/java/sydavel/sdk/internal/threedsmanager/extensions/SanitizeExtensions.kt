/*
 * Builds JSON strings of 3DS models in which large or sensitive string fields are replaced by a
 * mask that keeps only their length. Each function masks a copy and serializes it with Gson, so
 * the receiver itself is not changed.
 */
package sydavel.sdk.internal.threedsmanager.extensions

import sydavel.sdk.internal.threedsmanager.datasource.models.AuthRequestModel
import sydavel.sdk.internal.threedsmanager.datasource.models.AuthenticationResponseModel
import sydavel.sdk.internal.threedsmanager.datasource.models.PayWithNewCardResponseModel
import com.google.gson.Gson

internal fun AuthRequestModel.toSanitizedJson(): String {
    val sanitizedModel = copy(
        sdkEncData = sdkEncData.length.sanitize(),
        sdkEphemPubKey = sdkEphemPubKey.length.sanitize(),
    )

    return Gson().toJson(sanitizedModel)
}

internal fun PayWithNewCardResponseModel.toSanitizedJson(): String {
    // If authenticationResponse or its acsSignedContent is null, the elvis falls back to this and
    // the model is serialized unchanged. Otherwise only acsSignedContent is masked.
    val sanitizedModel = authenticationResponse?.acsSignedContent?.let { acsSignedContent ->
        copy(
            authenticationResponse = authenticationResponse?.copy(
                acsSignedContent = acsSignedContent.length.sanitize(),
            )
        )
    } ?: this

    return Gson().toJson(sanitizedModel)
}

/**
 * For example, a value of 512 characters becomes "**** (512)".
 */
private fun Int.sanitize() = "**** (${this})"
