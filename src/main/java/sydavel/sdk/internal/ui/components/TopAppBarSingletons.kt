/*
 * Holds one shared no-op composable for empty top-app-bar slots.
 */
package sydavel.sdk.internal.ui.components

import androidx.compose.runtime.Composable

internal object TopAppBarSingletons {
    // Empty slot content
    internal val emptyContent: @Composable () -> Unit = {}
}
