/*
 * Holds a resolved primary button style as a Serializable data class: title color, gradient
 * background, shadow and font family, with defaults derived from theme colors.
 */
package sydavel.sdk.internal.models

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import sydavel.sdk.internal.extensions.toDomain
import sydavel.sdk.internal.ui.theme.SydavelDefaultColors
import sydavel.sdk.shared.models.PrimaryButton
import java.io.Serializable

data class DomainPrimaryButton(
    var titleColor: Color,
    var backgroundGradient: List<Color>,
    var shadow: DomainShadow,
    var font: FontFamily
) : Serializable {
    companion object {
        fun getDefault(defaultColors: SydavelDefaultColors): DomainPrimaryButton {
            return PrimaryButton(null, null, null, null).toDomain(
                defaultColors
            )
        }
    }
}
