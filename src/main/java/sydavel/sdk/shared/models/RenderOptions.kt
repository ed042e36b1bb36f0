/*
 * Holds the UI styling options. Only appearance (AUTOMATIC) and hidePoweredByLabel (false) have
 * defaults, so callers must pass every other option, possibly null.
 */
package sydavel.sdk.shared.models

import androidx.compose.ui.text.font.FontFamily
import java.io.Serializable

/**
 * Customization options for the UI component.
 */
data class RenderOptions(var appearance: SydavelAppearance = SydavelAppearance.AUTOMATIC, var font: FontFamily?, var colors: Colors?, var primaryButton: PrimaryButton?, var paymentMethodOrder: List<String>?, var hidePoweredByLabel: Boolean = false): Serializable {
    companion object
}
