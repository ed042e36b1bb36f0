/*
 * Holds mutable rendering settings (appearance, font, colors, primary button style, optional
 * payment method order, powered-by label flag) as a Serializable data class whose default comes
 * from mapping the public RenderOptions.
 */
package sydavel.sdk.internal.models

import androidx.compose.ui.text.font.FontFamily

import sydavel.sdk.internal.extensions.toDomain
import sydavel.sdk.shared.models.SydavelAppearance
import sydavel.sdk.shared.models.RenderOptions

import java.io.Serializable

data class DomainRenderOptions(
    var appearance: SydavelAppearance,
    var font: FontFamily,
    var colors: DomainColors,
    var primaryButton: DomainPrimaryButton,
    var paymentMethodOrder: List<String>?,
    var hidePoweredByLabel: Boolean = false
) : Serializable {

    companion object {

        /**
         * Re-evaluated on each read: automatic appearance, every optional setting null, label
         * shown.
         */
        val default get() = RenderOptions(SydavelAppearance.AUTOMATIC, null, null, null, null, false).toDomain()
    }
}
