/*
 * Holds two fixed color palettes for the SDK's Compose UI, one dark and one light, and picks one
 * for a requested appearance. The AUTOMATIC appearance reads a process-wide flag set through
 * updateOsMode, so that call must come before getPalette for the system mode to take effect.
 * Extension helpers on a palette then map a dialog button type to background, title and border
 * colors, treating NEGATIVE apart from every other type. Both palettes are single shared instances
 * whose fields can be reassigned.
 */
package sydavel.sdk.internal.ui.theme

import androidx.compose.ui.graphics.Color
import sydavel.sdk.internal.models.DialogButtonType
import sydavel.sdk.shared.models.SydavelAppearance

/**
 * Every field is a var, so a palette can be changed in place. Because getPalette returns the
 * shared instances, such a change is seen by every later caller asking for the same appearance.
 */
data class SydavelDefaultColors(
    var borderActive: Color,
    var borderBrand: Color,
    var borderError: Color,
    var borderPrimary: Color,
    var borderSecondary: Color,
    var button: Color,
    var buttonGradient: Color,
    var iconBrand: Color,
    var iconBrand2: Color,
    var iconDisabled: Color,
    var iconError: Color,
    var iconInvert: Color,
    var iconPrimary: Color,
    var iconSecondary: Color,
    var surfaceBrand: Color,
    var surfaceDisabled: Color,
    var surfaceError: Color,
    var surfaceFill: Color,
    var surfaceInvert: Color,
    var surfacePrimary: Color,
    var surfaceSecondary: Color,
    var textBrand: Color,
    var textDisabled: Color,
    var textError: Color,
    var textInactive: Color,
    var textInvert: Color,
    var textLink1: Color,
    var textLink2: Color,
    var textPrimary: Color,
    var textSecondary: Color,
) {
    companion object {
        
        /**
         * Starts as false, so AUTOMATIC resolves to the light palette until updateOsMode(true)
         * runs. It lives in the companion, so it is one value for the whole process rather than
         * one per screen.
         */
        private var isOsInDarkMode: Boolean = false
        
        /**
         * Built once when the companion is initialized and then returned by reference from
         * getPalette.
         */
        private val darkColors = SydavelDefaultColors(
            borderActive = Color(0xFF99D5F1L),
            borderBrand = Color(0xFF0097DBL),
            borderError = Color(0xFFFF8097L),
            borderPrimary = Color(0xFF68718DL),
            borderSecondary = Color(0xFF525F7FL),
            button = Color(0xFF0772CFL),
            buttonGradient = Color(0xFF0097DBL),
            iconBrand = Color(0xFFEEFAFFL),
            iconBrand2 = Color(0xFF99D5F1L),
            iconDisabled = Color(0xFF9EA6B7L),
            iconError = Color(0xFFEE3C5DL),
            iconInvert = Color(0xFF525F7FL),
            iconPrimary = Color(0xFFFFFFFFL),
            iconSecondary = Color(0xFFF9F9F9L),
            surfaceBrand = Color(0xFF087FE7L),
            surfaceDisabled = Color(0xFF1D2330L),
            surfaceError = Color(0xFFC32D48L),
            surfaceFill = Color(0xFF083759L),
            surfaceInvert = Color(0xFFF9F9F9L),
            surfacePrimary = Color(0xFF252D3CL),
            surfaceSecondary = Color(0xFF2C3446L),
            textBrand = Color(0xFF0097DBL),
            textDisabled = Color(0xFF9EA6B7L),
            textError = Color(0xFFFF8097L),
            textInactive = Color(0xFFC9C7CFL),
            textInvert = Color(0xFFFFFFFFL),
            textLink1 = Color(0xFFC8EDFFL),
            textLink2 = Color(0xFF66C1E9L),
            textPrimary = Color(0xFFFFFFFFL),
            textSecondary = Color(0xFFF9F9F9L)
        )
        
        private val lightColors = SydavelDefaultColors(
            borderActive = Color(0xFF99D5F1L),
            borderBrand = Color(0xFF0097DBL),
            borderError = Color(0xFFC32D48L),
            borderPrimary = Color(0xFF9EA6B7L),
            borderSecondary = Color(0xFFEEEFF2L),
            button = Color(0xFF0772CFL),
            buttonGradient = Color(0xFF0097DBL),
            iconBrand = Color(0xFF0772CFL),
            iconBrand2 = Color(0xFF087FE7L),
            iconDisabled = Color(0xFF68718DL),
            iconError = Color(0xFFD1314FL),
            iconInvert = Color(0xFFFFFFFFL),
            iconPrimary = Color(0xFF33ACE2L),
            iconSecondary = Color(0xFF525F7FL),
            surfaceBrand = Color(0xFF087FE7L),
            surfaceDisabled = Color(0xFFEEEFF2L),
            surfaceError = Color(0xFFFFE0E6L),
            surfaceFill = Color(0xFFEEFAFFL),
            surfaceInvert = Color(0xFF2C3446L),
            surfacePrimary = Color(0xFFF9F9F9L),
            surfaceSecondary = Color(0xFFFFFFFFL),
            textBrand = Color(0xFF0097DBL),
            textDisabled = Color(0xFF68718DL),
            textError = Color(0xFFC32D48L),
            textInactive = Color(0xFF68718DL),
            textInvert = Color(0xFFFFFFFFL),
            textLink1 = Color(0xFF0772CFL),
            textLink2 = Color(0xFF087FE7L),
            textPrimary = Color(0xFF2C3446L),
            textSecondary = Color(0xFF525F7FL)
        )
        
        /**
         * Only stores the flag. A palette that was already returned is not swapped, so callers
         * must call getPalette again after a mode change to get the other palette.
         */
        fun updateOsMode(isDarkTheme: Boolean) {
            isOsInDarkMode = isDarkTheme
        }
        
        fun getPalette(appearance: SydavelAppearance): SydavelDefaultColors {
            // This when is an expression with no else branch, so it must cover every
            // SydavelAppearance value, and a new value needs a branch here.
            return when (appearance) {
                SydavelAppearance.LIGHT -> lightColors
                SydavelAppearance.DARK -> darkColors
                // The flag is read at call time. For example, after updateOsMode(true) this branch
                // returns darkColors, and after updateOsMode(false) it returns lightColors.
                SydavelAppearance.AUTOMATIC -> {
                    if (isOsInDarkMode) darkColors else lightColors
                }
            }
        }
        
        /**
         * These helpers are companion members, so callers need the companion in scope, for example
         * through with(SydavelDefaultColors) or an import of the member.
         */
        fun SydavelDefaultColors.getDialogBackgroundColorByType(type: DialogButtonType): Color {
            // NEGATIVE gets surfaceSecondary. Any other type falls into else and gets surfaceFill,
            // so a newly added button type takes that default without a change here.
            return when (type) {
                DialogButtonType.NEGATIVE -> {
                    this.surfaceSecondary
                }
                else -> {
                    this.surfaceFill
                }
            }
        }
        
        fun SydavelDefaultColors.getDialogTitleColorByType(type: DialogButtonType): Color {
            // The title colors follow the background split above: NEGATIVE pairs textPrimary with
            // surfaceSecondary, while all other types pair textLink1 with surfaceFill.
            return when (type) {
                DialogButtonType.NEGATIVE -> {
                    this.textPrimary
                }
                else -> {
                    this.textLink1
                }
            }
        }
        
        fun SydavelDefaultColors.getDialogBorderColorByType(type: DialogButtonType): Color? {
            // Only NEGATIVE gets a border color. Every other type returns null, and the nullable
            // return type makes callers handle a dialog that has no border color.
            return when (type) {
                DialogButtonType.NEGATIVE -> {
                    this.borderSecondary
                }
                else -> {
                    null
                }
            }
        }
    }
}
