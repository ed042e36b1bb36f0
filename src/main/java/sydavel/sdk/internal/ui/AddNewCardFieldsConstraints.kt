package sydavel.sdk.internal.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** A lejarat mezo a kartyaszam alatt, a szulo eleje es a CVC mezo kozott. */
internal class AddNewCardFieldsConstraints(
    private val cardNumberRef: ConstrainedLayoutReference,
    private val cvcRef: ConstrainedLayoutReference,
) {
    /**
     * Start at the parent and end at the CVC's start, with fillToConstraints, gives the expiry
     * field the width the CVC leaves.
     */
    operator fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(cardNumberRef.bottom)
        start.linkTo(parent.start)
        end.linkTo(cvcRef.start)
        width = Dimension.fillToConstraints
    }
}
