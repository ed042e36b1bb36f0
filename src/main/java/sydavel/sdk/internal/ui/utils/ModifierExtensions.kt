/*
 * Compose modifier helpers for field and button styling. Two of them draw a border only when a
 * color is given: one through border, the other as an outline behind the content. A third paints a
 * tilted gradient under a button's content.
 */
package sydavel.sdk.internal.ui.utils

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Draws the shape's outline behind the content; no layout space is taken.
@Composable
fun Modifier.addBorderOutside(
    color: Color?,
    width: Dp,
    shape: Shape,
) = this.then(
    color?.let { borderColor ->
        Modifier.drawBehind {
            val strokeWidth = width.toPx()
            // The outline follows the drawn size, and the stroke is centred on it, so half the
            // width falls outside the bounds.
            val outline = shape.createOutline(size, layoutDirection, this)

            drawOutline(outline, borderColor, style = Stroke(strokeWidth))
        }
    } ?: Modifier
)

/**
 * A null color returns the receiver unchanged. cornerRadius only sets the default 6dp corners and
 * is ignored when a shape is passed.
 */
@Composable
fun Modifier.addBorder(
    color: Color?,
    width: Dp,
    cornerRadius: Dp? = null,
    shape: Shape = RoundedCornerShape(cornerRadius ?: 6.dp),
) =
    color?.let { border(width = width, color = it, shape = shape) } ?: this

@Composable
internal fun Modifier.addGradientButtonBackground(
    colors: List<Color>
) = drawWithContent {
    with(drawContext) {
        val currentSize = size
        // Save before rotating and restore in finally, so the -6° tilt about the centre never
        // reaches drawContent.
        canvas.save()
        try {
            transform.rotate(
                degrees = -6f,
                pivot = transform.center
            )
            val gradientBrush = Brush.linearGradient(
                colors = colors,
                start = Offset.Zero,
                end = Offset(0f, size.height)
            )
            // The oversized square hides the corners the tilt would expose. For a 100x40 button,
            // it spans -50 to 150 on both axes. The gradient runs top to bottom over 0 to 40, and
            // colors hold past its ends.
            drawRect(
                brush = gradientBrush,
                topLeft = Offset(-size.width / 2, -size.width / 2),
                size = Size(size.width * 2, size.width * 2)
            )
        } finally {
            canvas.restore()
            this.size = currentSize
        }
        // Draws the content last and unrotated, above the gradient.
        drawContent()
    }
}
