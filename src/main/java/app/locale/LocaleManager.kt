package app.locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Holds the locale the SDK shows its texts in; until one is set, the app's own locale is used.
 */
object LocaleManager {
    private var locale: Locale? = null

    fun setLocale(locale: Locale) {
        this.locale = locale
    }

    fun getLocalizedString(context: Context, id: Int): String {
        val locale = locale ?: return context.getString(id)
        val configuration = Configuration(context.resources.configuration).apply { setLocale(locale) }
        return context.createConfigurationContext(configuration).getString(id)
    }
}
