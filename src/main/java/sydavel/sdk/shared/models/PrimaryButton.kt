package sydavel.sdk.shared.models

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import java.io.Serializable

/**
 * Customization options for the primaryButton of the UI component.
 */
data class PrimaryButton(var titleColor: Color?,var backgroundColor: Color?, var shadow: Shadow?, var font: FontFamily?): Serializable {
    /**
     * Empty, but extensions can be declared on PrimaryButton.Companion through it.
     */
    companion object
}
