/*
 * Holds nullable, mutable colour values and three nested colour groups; data-class equality
 * compares all nine fields.
 */
package sydavel.sdk.shared.models

import androidx.compose.ui.graphics.Color
import java.io.Serializable

data class Colors(
    var background: Color?,
    var primary: Color?,
    var title: Color?,
    var subtitle: Color?,
    var text: Color?,
    var secondaryText: Color?,
    var inputColors: InputColors?,
    var fundingSourceColors: FundingSourceColors?,
    var dialogColors: DialogColors?
) : Serializable
