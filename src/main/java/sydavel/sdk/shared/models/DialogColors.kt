/*
 * Holds nullable, mutable Compose colors and three button settings for a dialog, and is
 * Java-serializable.
 */
package sydavel.sdk.shared.models

import androidx.compose.ui.graphics.Color
import java.io.Serializable

data class DialogColors(
    var titleColor: Color?,
    var messageColor: Color?,
    var backgroundColor: Color?,
    var positiveButton: DialogButton?,
    var negativeButton: DialogButton?,
    var neutralButton: DialogButton?
) : Serializable {
    companion object
}
