/*
 * Adds a modifier that paints a blurred, offset shadow shaped like a 12 dp rounded rectangle
 * behind the element's content, using the platform paint's shadow layer. A transparent colour
 * skips drawing entirely and leaves the receiver unchanged.
 */
package sydavel.sdk.internal.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun Modifier.customShadow(
    color: Color,
    alpha: Float,
    blurRadius: Dp, // Blur radius
    offsetX: Dp, // Shadow offset X
    offsetY: Dp // Shadow offset Y
): Modifier {
    return this.then(
        if (color != Color.Transparent) {
            // drawBehind runs on each draw pass, so the paint and shadow layer are set up again
            // every time the element redraws.
            Modifier.drawBehind {
                val paint = Paint()
                paint.asFrameworkPaint().apply {
                    isAntiAlias = true
                    // Only the shadow layer shows; the rectangle itself is see-through.
                    this.color = color.copy(alpha = 0f).toArgb()

                    // Create shadow effect
                    setShadowLayer(
                        blurRadius.toPx(),
                        offsetX.toPx(),
                        offsetY.toPx(),
                        color.copy(alpha = alpha).toArgb()
                    )
                }

                // The rectangle covers the element's full size from 0,0. Its 12 dp corner radius
                // is fixed whatever shape the element has, and the offsets shift only the shadow.
                drawContext.canvas.drawRoundRect(
                    left = 0f,
                    top = 0f,
                    right = size.width,
                    bottom = size.height,
                    radiusX = 12.dp.toPx(),
                    radiusY = 12.dp.toPx(),
                    paint = paint
                )
            }
        } else {
            // Chaining an empty Modifier adds nothing, so the result equals the receiver.
            Modifier
        }
    )
}
