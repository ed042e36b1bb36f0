/*
 * Builds the tappable rows of a payment-method list in Compose. Each row has a fixed-width image
 * slot, a text column that takes the remaining width, and a trailing arrow. PaymentMethodItem and
 * GooglePayPaymentMethodItem fill PaymentMethodRow with their own image, text and click action.
 * The row reads its colours from viewModel.theme and gets its background, corners, ripple and
 * padding from paymentMethodItemOnClickWithStyle. isFirstItem and isLastItem choose which outer
 * corners are rounded, so stacked rows read as one card.
 */
package sydavel.sdk.internal.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.gateway.PaymentViewModel
import app.gateway.getStringByLocale
import sydavel.sdk.R
import sydavel.sdk.internal.models.DomainRenderOptions
import sydavel.sdk.internal.models.PaymentMethod

/**
 * Every tap logs a "New card" press and the opening of AddNewCardScreen, then navigates to
 * "add_new_card_screen", whatever paymentMethod.type is. The icon is tinted with the theme's
 * funding-source subtitle colour.
 */
@Composable
fun PaymentMethodItem(
    navController: NavController,
    paymentMethod: PaymentMethod,
    viewModel: PaymentViewModel,
    modifier: Modifier = Modifier,
    isFirstItem: Boolean = false,
    isLastItem: Boolean = false,
) {
    PaymentMethodRow(
        viewModel,
        modifier,
        isFirstItem,
        isLastItem,
        {
            PaymentMethodImage(
                drawableId = R.drawable.new_bankcard,
                modifier = Modifier.size(24.dp),
                filter = ColorFilter.tint(viewModel.theme.colors.fundingSourceColors.subtitle)
            )
        },
        {
            // A "newCard" row shows one line, the localized title. Any other type shows
            // paymentMethod.title here and then a second text line below it.
            val title = if (paymentMethod.type == "newCard") getStringByLocale(R.string.gateway_new_card_item_title) else paymentMethod.title
            PaymentMethodText(title, theme = viewModel.theme)
            if(paymentMethod.type != "newCard") PaymentMethodText(paymentMethod.title, viewModel.theme)
        },
        onClick = {
            viewModel.logButtonPress("GatewayScreen", "New card")
            viewModel.logOpenScreen("AddNewCardScreen")
            navController.navigate("add_new_card_screen")
        }
    )
}

@Composable
fun GooglePayPaymentMethodItem(
    paymentMethod: PaymentMethod,
    viewModel: PaymentViewModel,
    modifier: Modifier = Modifier,
    isFirstItem: Boolean = false,
    isLastItem: Boolean = false,
) {
    PaymentMethodRow(
        viewModel,
        modifier,
        isFirstItem,
        isLastItem,
        {
            Image(
                painter = painterResource(R.drawable.googlepay_mark),
                contentDescription = null,
                modifier = Modifier.size(23.dp, 23.dp),
                contentScale = ContentScale.Fit,
            )
        },
        {
            PaymentMethodText(paymentMethod.title, theme = viewModel.theme)
        },
        onClick = {
            viewModel.logButtonPress("GatewayScreen", "Google Pay")
            // Google Pay is only started when the method carries a merchant id
            if (!(paymentMethod.method as? sydavel.sdk.internal.network.PaymentMethod)?.googleMerchantId.isNullOrEmpty()) {
                viewModel.startGooglePayFlow()
            }
        }
    )
}

/**
 * Shared layout for a list row. The image sits centred in a 40dp box, and the text lambda runs in
 * a ColumnScope weighted 1f, which pushes the arrow and spacer to the end. Click handling and
 * styling come from the modifier chain.
 */
@Composable
fun PaymentMethodRow(
    viewModel: PaymentViewModel,
    modifier: Modifier = Modifier,
    isFirstItem: Boolean = false,
    isLastItem: Boolean = false,
    image: @Composable () -> Unit,
    text: @Composable ColumnScope.() -> Unit,
    onClick: () -> Unit
) {
    // remember keeps one interaction source across recompositions, so the clickable's press and
    // ripple state is not reset on each redraw.
    val interactionSource = remember { MutableInteractionSource() }
    val theme = viewModel.theme


    Row (
        modifier = modifier.paymentMethodItemOnClickWithStyle(
            theme,
            isFirstItem,
            isLastItem,
            interactionSource,
            12.dp,
            onClick
        ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,

    ) {
        Box (
            modifier = Modifier.width(40.dp),
            contentAlignment = Alignment.Center
        ) { image() }
        Column (
            modifier = Modifier
                .padding(start = 5.dp)
                .weight(1f)
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            text()
        }
        PaymentMethodArrowIcon(viewModel.theme)
        // The padding on an empty Spacer gives it 4dp of width, leaving a gap after the arrow.
        Spacer(modifier = Modifier.padding(end = 4.dp))
    }
}

@Composable
fun PaymentMethodImage(
    @DrawableRes drawableId: Int,
    modifier: Modifier,
    filter: ColorFilter? = null
) {
    Image(
        painter = painterResource(drawableId),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Fit,
        colorFilter = filter
    )
}

@Composable
fun PaymentMethodArrowIcon(theme: DomainRenderOptions) {
    // size(14.dp) fixes the icon bounds first, so the fillMaxWidth that follows can only fill that
    // 14dp width.
    Image(
        painter = painterResource(R.drawable.right_arrow),
        contentDescription = null,
        modifier = Modifier
            .size(14.dp)
            .fillMaxWidth(),
        alignment = Alignment.CenterEnd,
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(theme.colors.text)
    )
}

/**
 * Example: a first-only item gets 12dp top corners and square bottom corners. A last-only item
 * gets the reverse. A single item, with both flags true, is rounded on all four corners, and a
 * middle item is fully square.
 */
private fun getRoundedCornerShape(isFirstItem: Boolean, isLastItem: Boolean): RoundedCornerShape {
    val topCornerRadius = if (isFirstItem) 12.dp else 0.dp
    val bottomCornerRadius = if (isLastItem) 12.dp else 0.dp
    return RoundedCornerShape(
        topStart = topCornerRadius,
        topEnd = topCornerRadius,
        bottomEnd = bottomCornerRadius,
        bottomStart = bottomCornerRadius
    )
}

/**
 * startPadding sets only the inner start inset. Top, end and bottom are fixed at 16dp, and
 * PaymentMethodRow passes 12dp.
 */
@Composable
fun Modifier.paymentMethodItemOnClickWithStyle(
    theme: DomainRenderOptions,
    isFirstItem: Boolean,
    isLastItem: Boolean,
    interactionSource: MutableInteractionSource,
    startPadding: Dp,
    onClick: () -> Unit
): Modifier {
    // Order matters here. then() puts the caller's modifier outermost. The background fills the
    // whole item, with corners chosen by position. The 4dp padding insets the tappable area, and
    // the fixed all-corner clip keeps the unbounded ripple inside that rounded inset. The inner
    // padding comes after clickable, so the padded area also responds to taps.
    return this.then(
        Modifier
            .background(
                color = theme.colors.fundingSourceColors.background,
                shape = getRoundedCornerShape(isFirstItem, isLastItem)
            )
            .padding(4.dp)
            .clip(getRoundedCornerShape(true, true))
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = false),
                onClick = onClick
            )
            .padding(start = startPadding, top = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth()
    )
}
