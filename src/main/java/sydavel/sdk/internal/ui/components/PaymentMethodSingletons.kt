package sydavel.sdk.internal.ui.components

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import sydavel.sdk.R

/**
 * Holds one shared instance of the mark composable, reused wherever it is passed as slot content.
 */
internal object PaymentMethodSingletons {
    // Google Pay mark shown for the Google Pay payment method
    internal val googlePayMark: @Composable () -> Unit = {
        PaymentMethodImage(
            drawableId = R.drawable.googlepay_mark,
            modifier = Modifier.width(32.dp)
        )
    }
}
