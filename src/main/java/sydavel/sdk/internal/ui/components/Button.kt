/*
 * Builds two themed buttons from a DomainRenderOptions. BottomButton is a full-width 53 dp button
 * styled from theme.primaryButton: a shadow, then an 8 dp rounded clip, then a gradient
 * background. DialogButton chooses its background, border and title colors from
 * theme.colors.dialogColors depending on whether the type is NEGATIVE. It draws semibold 16 sp
 * text in theme.font. Both buttons use an 8 dp corner radius.
 */
package sydavel.sdk.internal.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import sydavel.sdk.internal.models.DialogButtonType
import sydavel.sdk.internal.models.DomainRenderOptions
import sydavel.sdk.internal.ui.utils.addGradientButtonBackground

@Composable
fun BottomButton(
    text: String,
    theme: DomainRenderOptions,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The Material container is transparent so the button's own fill does not cover the gradient
    // added through the modifier.
    val colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
    val shape = RoundedCornerShape(8.dp)
    // Order matters here: customShadow comes before clip, so whatever it draws is not clipped. The
    // gradient comes after clip, so it follows the rounded corners.
    Button(
        modifier = modifier.fillMaxWidth().customShadow(
            theme.primaryButton.shadow.shadowColor,
            theme.primaryButton.shadow.shadowOpacity,
            theme.primaryButton.shadow.shadowRadius,
            theme.primaryButton.shadow.shadowOffset.width,
            theme.primaryButton.shadow.shadowOffset.height
        ).clip(shape = shape).addGradientButtonBackground(
            theme.primaryButton.backgroundGradient
        ).height(53.dp),
        colors = colors, shape = shape, onClick = onClick,
        content = {
            BottomButtonText(text, theme)
        }
    )
}

@Composable
fun DialogButton(
    type: DialogButtonType,
    text: String,
    theme: DomainRenderOptions,
    onClick: () -> Unit
) {
    // Any type other than NEGATIVE uses the positive colors, and textColor below follows the same
    // rule.
    val backgroundColor = if (type == DialogButtonType.NEGATIVE)
        theme.colors.dialogColors.negativeButton.backgroundColor
    else theme.colors.dialogColors.positiveButton.backgroundColor

    // Negative buttons always get a border; positive ones only when a border color is set.
    val borderWidth: Dp
    val borderColor: Color
    if (type == DialogButtonType.NEGATIVE) {
        borderWidth = 1.dp
        // If no negative border color is set, the border falls back to light gray instead of
        // disappearing.
        borderColor = theme.colors.dialogColors.negativeButton.borderColor ?: Color.LightGray
    } else if (theme.colors.dialogColors.positiveButton.borderColor != null) {
        borderWidth = 1.dp
        // The !! can only be reached after the null check on this same property.
        borderColor = theme.colors.dialogColors.positiveButton.borderColor!!
    } else {
        borderWidth = 0.dp
        borderColor = Color.Transparent
    }

    val textColor = if (type == DialogButtonType.NEGATIVE)
        theme.colors.dialogColors.negativeButton.titleColor
    else theme.colors.dialogColors.positiveButton.titleColor

    val colors = ButtonDefaults.buttonColors(
        containerColor = backgroundColor
    )

    // Adds 14 dp of space between the button and whatever sits above it.
    Box(
        modifier = Modifier.padding(top = 14.dp)
    ) {
        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(53.dp)
                .padding(bottom = 0.dp)
                .align(Alignment.BottomCenter)
                .border(borderWidth, borderColor, RoundedCornerShape(8.dp)),
            shape = RoundedCornerShape(8.dp),
            colors = colors
        ) {
            Text(
                text = text, style = TextStyle(
                    color = textColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold,
                    fontFamily = theme.font,
                )
            )
        }
    }
}
