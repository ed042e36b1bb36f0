package sydavel.sdk.internal.threedsmanager.datasource.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Error list returned by the Sydavel API.
 */
data class SydavelApiErrorResponse(
    @SerializedName("Errors")
    val errors: List<SydavelApiError>
) : Serializable {
    /**
     * Empty companion object gives a receiver for extension functions called on the type name.
     */
    companion object
}
