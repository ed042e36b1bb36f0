/*
 * Provides a shared bottom-anchored dialog shell. DialogBase opens a Compose Dialog and pins a
 * rounded Surface to the bottom of the screen, 14dp in from each edge. The Surface is painted with
 * the theme's dialog background colour. The caller's content is stacked and centred inside a
 * padded Column on that Surface. onDismiss is passed straight through as the dialog's dismiss
 * request.
 */
package sydavel.sdk.internal.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import sydavel.sdk.internal.models.DomainRenderOptions

@Composable
fun DialogBase(
    theme: DomainRenderOptions,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Turning off the platform default width lets the window span the screen, so the 14dp padding
    // below sets the side margins.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // fillMaxSize followed by wrapContentSize(BottomCenter) takes the whole window, then
        // places the padded content at its bottom edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .wrapContentSize(align = Alignment.BottomCenter)
                .padding(horizontal = 14.dp, vertical = 14.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.BottomCenter),
                shape = RoundedCornerShape(14.dp),
                color = theme.colors.dialogColors.backgroundColor,
                tonalElevation = 8.dp
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    content()
                }
            }
        }
    }
}
