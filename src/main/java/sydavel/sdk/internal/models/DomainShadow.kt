/*
 * Holds a shadow's color, offset, opacity and radius as Compose values in a mutable, Serializable
 * data class, with a default mapped from the shared Shadow model.
 */
package sydavel.sdk.internal.models

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

import sydavel.sdk.internal.extensions.toDomain
import sydavel.sdk.shared.models.Shadow

import java.io.Serializable

data class DomainShadow(
    var shadowColor: Color,
    var shadowOffset: DpSize,
    var shadowOpacity: Float,
    var shadowRadius: Dp
) : Serializable {

    companion object {

        /**
         * Maps an all-null Shadow, recomputed on every read.
         */
        val default get() = Shadow(null, null, null, null).toDomain()
    }
}
