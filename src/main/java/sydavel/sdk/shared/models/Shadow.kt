package sydavel.sdk.shared.models

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import java.io.Serializable

/**
 * Customization options for the primary button's shadow. Every field is nullable; an unset one
 * keeps the SDK's default.
 */
data class Shadow(
    var shadowColor: Color?,
    var shadowOffset: DpSize?,
    var shadowOpacity: Float?,
    var shadowRadius: Int?,
) : Serializable
