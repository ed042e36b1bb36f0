/*
 * Pins a layout element to the parent's top, start and end, with its width stretched between start
 * and end.
 */
package sydavel.sdk.internal.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/** A kartyaszam blokk kitolti a szulo szelesseget. */
internal object AddNewCardFillConstraints {

    operator fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        width = Dimension.fillToConstraints
    }
}
