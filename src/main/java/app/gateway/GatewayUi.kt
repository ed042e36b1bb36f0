/*
 * Resolves localized strings inside composables through LocaleManager with the current context,
 * and lets an activity draw edge to edge with a navigation bar style picked from the appearance in
 * the render options.
 */
package app.gateway

import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.locale.LocaleManager
import sydavel.sdk.internal.models.DomainRenderOptions
import sydavel.sdk.shared.models.SydavelAppearance

@Composable
public fun getStringByLocale(@StringRes id: Int) : String {
    val context = LocalContext.current
    return LocaleManager.getLocalizedString(context, id)
}

public fun ComponentActivity.setNavigationBarTheme(theme: DomainRenderOptions) {
    val transparent = Color.Transparent.value.toInt()
    val style = when (theme.appearance) {
        SydavelAppearance.LIGHT -> SystemBarStyle.light(transparent, transparent)
        SydavelAppearance.DARK -> SystemBarStyle.dark(transparent)
        else -> {
            SystemBarStyle.auto(transparent, transparent)
        }
    }
    // Only the navigation bar style is passed, so the status bar keeps enableEdgeToEdge's default
    // style.
    enableEdgeToEdge(navigationBarStyle = style)
}
