/*
 * Composable helpers that render a string, or a string resource resolved by getStringByLocale, as
 * a Material3 Text styled from a DomainRenderOptions theme. Each helper fixes its own font size,
 * weight and padding, and takes its colour and font from one section of the theme. InfoText puts
 * an optional icon beside a label in a centred, clickable row. NfcText chooses between two
 * InfoText variants from a nullable flag, taking colours and font from the view model's theme.
 */
package sydavel.sdk.internal.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.gateway.PaymentViewModel
import app.gateway.getStringByLocale
import sydavel.sdk.R
import sydavel.sdk.internal.models.DomainRenderOptions

@Composable
fun PaymentSummaryText(text: String, theme: DomainRenderOptions) {
    Text(
        text = text,
        style = TextStyle(
            color = theme.colors.fundingSourceColors.title,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = theme.font
        )
    )
}

/**
 * Styled the same way as PaymentSummaryText: the title colour from fundingSourceColors, 18.sp
 * SemiBold and the theme font; passing the bare Modifier adds no layout change.
 */
@Composable
fun PaymentMethodText(text: String, theme: DomainRenderOptions) {
    Text(
        text = text, modifier = Modifier, style = TextStyle(
            color = theme.colors.fundingSourceColors.title,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = theme.font
        )
    )
}

/**
 * Colour and font come from the primaryButton section rather than the general theme font, so
 * button labels follow the button styling on their own.
 */
@Composable
fun BottomButtonText(text: String, theme: DomainRenderOptions) {
    Text(
        text = text,
        style = TextStyle(
            color = theme.primaryButton.titleColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = theme.primaryButton.font
        )
    )
}

/**
 * bottomPadding defaults to 0.dp, so callers that omit it get no gap below the title.
 */
@Composable
fun CardDetailsTitle(@StringRes id: Int, theme: DomainRenderOptions, bottomPadding: Dp = 0.dp) {
    val text = getStringByLocale(id)
    Text(
        text = text,
        modifier = Modifier.padding(bottom = bottomPadding),
        style = TextStyle(
            color = theme.colors.inputColors.label,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = theme.font
        )
    )
}

@Composable
fun InputFieldErrorText(
    @StringRes messageId: Int?,
    @StringRes defaultId: Int,
    theme: DomainRenderOptions
) {
    // A null messageId falls back to defaultId; for example, messageId = null with defaultId =
    // R.string.x shows the text for x. The 4.dp top padding below separates the message from the
    // field above it.
    val id = messageId ?: defaultId
    val text = getStringByLocale(id)
    Text(
        text = text,
        modifier = Modifier.padding(top = 4.dp),
        style = TextStyle(
            color = theme.colors.inputColors.textError,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = theme.font
        )
    )
}

@Composable
fun DialogTitle(@StringRes id: Int, theme: DomainRenderOptions) {
    val text = getStringByLocale(id)
    Text(
        text = text,
        modifier = Modifier.padding(bottom = 12.dp),
        style = TextStyle(
            color = theme.colors.dialogColors.titleColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = theme.font
        )
    )
}

@Composable
fun DialogMessage(@StringRes id: Int, theme: DomainRenderOptions) {
    val text = getStringByLocale(id)
    Text(
        text = text,
        style = TextStyle(
            color = theme.colors.dialogColors.messageColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = theme.font
        )
    )
}

/**
 * The font falls back to FontFamily.Default when options is null, while the colour always comes
 * from the caller. The whole row is clickable even when onClick keeps its empty default.
 */
@Composable
fun InfoText(
    @StringRes textId: Int,
    @DrawableRes icon: Int?,
    options: DomainRenderOptions?,
    color: Color,
    onClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null icon only the spacer and the label are drawn.
        icon?.let {
            Icon(
                painter = painterResource(id = it),
                contentDescription = "NFC icon",
                modifier = Modifier.size(16.dp),
                tint = color
            )
        }
        // Padding of 2.dp on every side gives the empty spacer a width of 4.dp, which is the gap
        // between the icon and the label. The spacer is still drawn when there is no icon.
        Spacer(modifier = Modifier.padding(2.dp))
        Text(
            text = getStringByLocale(textId),
            style = TextStyle(
                color = color,
                fontSize = 16.sp,
                fontWeight = FontWeight.Light,
                fontFamily = options?.font ?: FontFamily.Default
            )
        )
    }
}

@Composable
fun NfcText(isEnabled: Boolean?, viewModel: PaymentViewModel, onClick: () -> Unit) {
    // Comparing the nullable flag with true and false covers three cases. True shows the scan hint
    // in the plain text colour with no click action. False shows the settings hint in the link
    // colour and wires it to onClick. Null renders nothing.
    if (isEnabled == true)
        InfoText(
            textId = R.string.tap_card_for_nfc_scan,
            icon = R.drawable.nfc,
            options = viewModel.theme,
            color = viewModel.theme.colors.text
        )
    else if (isEnabled == false)
        InfoText(
            textId = R.string.tap_to_open_nfc_settings,
            icon = R.drawable.nfc,
            options = viewModel.theme,
            color = viewModel.theme.colors.inputColors.link,
            onClick = onClick
        )
}
