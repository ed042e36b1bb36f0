/*
 * Holds the resolved title, message and background colors and the dialog buttons in a mutable data
 * class; the neutral button is nullable, so a dialog can have none.
 */
package sydavel.sdk.internal.models

import androidx.compose.ui.graphics.Color
import sydavel.sdk.internal.extensions.toDomain
import sydavel.sdk.internal.ui.theme.SydavelDefaultColors
import sydavel.sdk.shared.models.DialogColors

data class DomainDialogColors(
    var titleColor: Color,
    var messageColor: Color,
    var backgroundColor: Color,
    var positiveButton: DomainDialogButton,
    var negativeButton: DomainDialogButton,
    var neutralButton: DomainDialogButton?
) {
    companion object {
        fun getDefault(defaultColors: SydavelDefaultColors): DomainDialogColors {
            return DialogColors(null, null, null, null, null, null).toDomain(
                defaultColors
            )
        }
    }
}
