/*
 * Defines one font family built from six bundled font resources, pairing three weights
 * (ExtraLight, Light and SemiBold) each with an upright and an italic face.
 */
package sydavel.sdk.internal.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import sydavel.sdk.R

/**
 * Has no Normal or Bold entry, so Compose's font matching serves those requests with the nearest
 * listed weight.
 */
val SydavelFontFamily = FontFamily(
    Font(R.font.weblysleekuil, FontWeight.ExtraLight),
    Font(
        R.font.weblysleekuili,
        FontWeight.ExtraLight,
        FontStyle.Italic
    ),
    Font(
        R.font.weblysleekuisb,
        FontWeight.SemiBold,
    ),
    Font(
        R.font.weblysleekuisbi,
        FontWeight.SemiBold,
        FontStyle.Italic
    ),
    Font(
        R.font.weblysleekuisl,
        FontWeight.Light,
    ),
    Font(
        R.font.weblysleekuisli,
        FontWeight.Light,
        FontStyle.Italic
    ),
)
