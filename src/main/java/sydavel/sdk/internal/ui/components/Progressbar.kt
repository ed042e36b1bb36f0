/*
 * Shows a 45 dp circular spinner centred inside a column. The column fills the whole screen or
 * only the available width, depending on fullScreen. The spinner's arc is either white or black,
 * and its track is transparent.
 */
package sydavel.sdk.internal.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun Progressbar(
    fullScreen: Boolean,
    whiteIndicator: Boolean
) {

    // When fullScreen is false, the column fills only the width, so its height wraps the spinner
    // and vertical centring has no spare room to act on.
    val rootModifier = if (fullScreen) {
        Modifier
            .fillMaxSize()
    } else {
        Modifier
            .fillMaxWidth()
    }

    Column(
        modifier = Modifier then rootModifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(45.dp),
            color = if (whiteIndicator) Color.White else Color.Black,
            trackColor = Color.Transparent
        )
    }
}
