/*
 * Draws a footer row made of a lock icon, the words "Secured by" and a logo icon, centred
 * horizontally in a full-width box with 16 dp of space below. The text takes its colour and font
 * from the render options passed in. Both icons are tinted with the textBrand colour of the
 * automatic appearance palette, so the theme argument never changes the icons. A preview
 * composable renders the footer with the default render options.
 */
package sydavel.sdk.internal.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import sydavel.sdk.R
import sydavel.sdk.internal.models.DomainRenderOptions
import sydavel.sdk.internal.ui.theme.SydavelDefaultColors
import sydavel.sdk.shared.models.SydavelAppearance

@Composable
fun SecuredBySydavel(theme: DomainRenderOptions) {
    Box(modifier = Modifier.fillMaxWidth()) {
        // Aligning the row to the centre of the full-width Box is what centres the whole footer
        // horizontally, and the bottom padding keeps it off the edge below.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it and read only the text.
            Icon(
                painter = painterResource(id = R.drawable.locked),
                contentDescription = null,
                modifier = Modifier.height(12.dp),
                tint = SydavelDefaultColors.getPalette(SydavelAppearance.AUTOMATIC).textBrand
            )
            // The text is hardcoded English rather than a string resource, and only its colour and
            // font family follow the theme.
            Text(
                text = "Secured by",
                modifier = Modifier.padding(bottom = 2.dp),
                style = TextStyle(
                    color = theme.colors.text,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = theme.font
                )
            )
            Icon(
                painter = painterResource(id = R.drawable.logo),
                contentDescription = null,
                modifier = Modifier.height(12.dp),
                tint = SydavelDefaultColors.getPalette(SydavelAppearance.AUTOMATIC).textBrand
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun SecuredBySydavelPreview() {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // DomainRenderOptions.default supplies the text colour and font for the preview.
        SecuredBySydavel(DomainRenderOptions.default)
    }
}
