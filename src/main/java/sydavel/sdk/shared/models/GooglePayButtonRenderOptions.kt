/*
 * Google Pay button settings, defaulting to AUTOMATIC appearance, PAY type and 24 dp corners.
 */
package sydavel.sdk.shared.models

data class GooglePayButtonRenderOptions(
    var appearance: SydavelAppearance = SydavelAppearance.AUTOMATIC,
    var type: GooglePayButtonType = GooglePayButtonType.PAY,
    var cornerRadiusDp: Int = 24
)
