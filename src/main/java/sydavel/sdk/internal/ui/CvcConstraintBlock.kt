/*
 * Constrains the CVC field to sit below the card-number field and to the right of the expiry
 * field.
 */
package sydavel.sdk.internal.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CvcConstraintBlock(
    private val cardNumberRef: ConstrainedLayoutReference,
    private val expiryRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(cardNumberRef.bottom)
            start.linkTo(expiryRef.end)
            end.linkTo(parent.end)
            // fillToConstraints stretches the width to span exactly from the expiry field's end to
            // the parent's end.
            width = Dimension.fillToConstraints
        }
    }
}
