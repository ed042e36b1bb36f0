/*
 * Holds the three nullable colours of one dialog button; every field is mutable.
 */
package sydavel.sdk.shared.models

import androidx.compose.ui.graphics.Color
import java.io.Serializable

data class DialogButton(
    var backgroundColor: Color?,
    var titleColor: Color?,
    var borderColor: Color?,
) : Serializable
