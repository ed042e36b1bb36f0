/*
 * Bundles Compose colors for styling an input field, from border to error state, as a
 * Java-serializable value.
 */
package sydavel.sdk.shared.models

import androidx.compose.ui.graphics.Color
import java.io.Serializable

/**
 * Each color may be null.
 */
data class InputColors(
    var background: Color?,
    var border: Color?,
    var placeholder: Color?,
    var label: Color?,
    var error: Color?,
    var link: Color?,
) : Serializable {
    companion object
}
