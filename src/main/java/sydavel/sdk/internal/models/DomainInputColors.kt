/*
 * Holds the resolved colors for an input field, including its normal, active and error borders, as
 * a Serializable data class with a factory for theme-based defaults.
 */
package sydavel.sdk.internal.models

import androidx.compose.ui.graphics.Color
import sydavel.sdk.internal.extensions.toDomain
import sydavel.sdk.internal.ui.theme.SydavelDefaultColors
import sydavel.sdk.shared.models.InputColors
import java.io.Serializable

/**
 * The properties are var, and data class equals and hashCode read them, so changing one after
 * storing an instance in a hashed collection breaks lookups.
 */
data class DomainInputColors(
    var background: Color,
    var border: Color,
    var borderActive: Color,
    var placeholder: Color,
    var label: Color,
    var borderError: Color,
    var link: Color,
    var link2: Color,
    var textError: Color
) : Serializable {
    companion object {
        fun getDefault(defaultColors: SydavelDefaultColors): DomainInputColors {
            return InputColors(null, null, null, null, null, null).toDomain(
                defaultColors
            )
        }
    }
}
