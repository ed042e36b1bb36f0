/*
 * Holds the mutable background, title and optional border colors for one dialog button.
 */
package sydavel.sdk.internal.models

import androidx.compose.ui.graphics.Color
import sydavel.sdk.internal.extensions.toDomain
import sydavel.sdk.internal.ui.theme.SydavelDefaultColors
import sydavel.sdk.shared.models.DialogButton

data class DomainDialogButton(
    var backgroundColor: Color,
    var titleColor: Color,
    var borderColor: Color?,
) {
    companion object{
        fun getDefault(defaultColors: SydavelDefaultColors, type: DialogButtonType) =
            DialogButton(null, null, null).toDomain(defaultColors, type)
    }
}
