/*
 * Holds the resolved title, subtitle and background colors for a funding source as a Serializable
 * data class, with a factory that derives defaults from the theme colors.
 */
package sydavel.sdk.internal.models

import androidx.compose.ui.graphics.Color
import sydavel.sdk.internal.extensions.toDomain
import sydavel.sdk.internal.ui.theme.SydavelDefaultColors
import sydavel.sdk.shared.models.FundingSourceColors
import java.io.Serializable

data class DomainFundingSourceColors(
    var title: Color,
    var subtitle: Color,
    var background: Color
) : Serializable {
    companion object {
        fun getDefault(defaultColors: SydavelDefaultColors): DomainFundingSourceColors {
            return FundingSourceColors(null, null, null).toDomain(
                defaultColors
            )
        }
    }
}
