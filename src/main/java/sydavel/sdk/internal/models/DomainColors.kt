/*
 * Holds a mutable, Serializable color set for the UI: six Compose colors for background, primary,
 * title, subtitle, text and secondary text, plus nested input, funding-source and dialog color
 * groups.
 */
package sydavel.sdk.internal.models

import androidx.compose.ui.graphics.Color
import sydavel.sdk.internal.extensions.toDomain
import sydavel.sdk.internal.ui.theme.SydavelDefaultColors
import sydavel.sdk.shared.models.Colors
import java.io.Serializable

data class DomainColors(
    var background: Color,
    var primary: Color,
    var title: Color,
    var subtitle: Color,
    var text: Color,
    var secondaryText: Color,
    var inputColors: DomainInputColors,
    var fundingSourceColors: DomainFundingSourceColors,
    var dialogColors: DomainDialogColors
): Serializable{
    companion object{
        fun getDefault(defaultColors: SydavelDefaultColors) =
            Colors(null, null, null, null, null, null, null, null, null).toDomain(defaultColors)
    }
}
