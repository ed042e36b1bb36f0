/*
 * Maps an input field's focus or error state to the theme's border colors and to a drawing order.
 * The nullable outer color fits addBorderOutside, which draws nothing when given null.
 */
package sydavel.sdk.internal.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import sydavel.sdk.internal.models.DomainRenderOptions

internal enum class InputFieldState {
    FOCUSED, UNFOCUSED, ERROR;

    @Composable
    fun getBorderColor(theme: DomainRenderOptions) = when (this){
        FOCUSED -> theme.colors.inputColors.borderActive
        UNFOCUSED -> theme.colors.inputColors.border
        ERROR -> theme.colors.inputColors.borderError
    }

    @Composable
    fun getOuterBorderColor(theme: DomainRenderOptions): Color? = when (this) {
        FOCUSED -> theme.colors.inputColors.borderActive.copy(alpha = 0.8f)
        else -> null
    }

    /**
     * Ordering is FOCUSED 2, ERROR 1, UNFOCUSED 0, so a focused field's border draws over an error
     * border, and an error border over a plain one.
     */
    val zIndex: Float
        @Composable get() = when(this) {
            FOCUSED -> 2f
            UNFOCUSED -> 0f
            ERROR -> 1f
        }
}
