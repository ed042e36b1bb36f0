/*
 * Shows the waiting screen while a card payment runs, and moves on to the result screen once the
 * payment finishes. ProcessingScreen starts the 3DS flow on the view model, watches its payment
 * result, and navigates away once a result arrives. It then hands only plain values (colour, card
 * type, dark-mode flag) to ProcessingScreenContent, which draws the card-brand image above a
 * progress bar. Because the content needs no view model, the two previews can call it directly.
 */
package sydavel.sdk.internal.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import app.gateway.PaymentViewModel

import sydavel.sdk.internal.threedsmanager.utils.BankCardType
import sydavel.sdk.internal.ui.components.Progressbar
import sydavel.sdk.internal.ui.theme.SydavelDefaultColors
import sydavel.sdk.shared.models.SydavelAppearance

@Composable
fun ProcessingScreen(
    navController: NavController,
    viewModel: PaymentViewModel,
) {
    val context = LocalContext.current
    // remember keeps the same LiveData instance across recompositions, so observeAsState does not
    // re-subscribe each time; the state starts as null until a value is posted.
    val paymentResult by remember { viewModel.paymentResult }.observeAsState()

    // Started once per visit: a processing screen still composed while it animates out must not
    // start another flow after the result screen has cleared the flags.
    LaunchedEffect(Unit) { viewModel.initialize3DSFlow(context) }

    // Keyed on the result, so this block reruns each time the value changes; the initial null does
    // nothing.
    LaunchedEffect(paymentResult) {
        if (paymentResult != null) {
            viewModel.logOpenScreen("ResultScreen")
            navController.navigate("result_screen") {
                // Removing processing_screen from the back stack, inclusive, means leaving the
                // result screen cannot return here and start the flow again.
                popUpTo("processing_screen") { inclusive = true }
            }
        }
    }

    // Back navigation is not intercepted while processing
    BackHandler(enabled = false) { }

    val background = viewModel.theme.colors.background
    // Read once when composed; a null card gives a null type, and then the content shows no image.
    val cardType = viewModel.cardInformation.value?.cardType

    ProcessingScreenContent(
        background = background,
        cardType = cardType,
        isDarkMode = viewModel.isCurrentlyDarkMode(isSystemInDarkTheme())
    )
}

@Composable
fun ProcessingScreenContent(
    background: Color,
    cardType: BankCardType?,
    isDarkMode: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, end = 16.dp)
            .background(background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The ID-check artwork is preferred and the plain brand icon is the fallback; for example,
        // in dark mode a card with no idCheckDark uses iconDark.
        val iconRes = if (isDarkMode) {
            cardType?.idCheckDark ?: cardType?.iconDark
        } else {
            cardType?.idCheckLight ?: cardType?.iconLight
        }

        // With no card type, or no matching icon, only the progress bar is shown.
        if (iconRes != null) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp, vertical = 12.dp),
                contentScale = ContentScale.Fit
            )
        }

        Progressbar(false, isDarkMode)
    }
}

/**
 * The previews use the default palette's surfacePrimary for each appearance as the background.
 */
@Preview(name = "Light mode VISA")
@Composable
fun ProcessingScreenLightModeVisaPreview() {
    ProcessingScreenContent(
        background = SydavelDefaultColors.getPalette(SydavelAppearance.LIGHT).surfacePrimary,
        cardType = BankCardType.VISA,
        isDarkMode = false
    )
}

@Preview(name = "Dark mode Mastercard")
@Composable
fun ProcessingScreenDarkModeMastercardPreview() {
    ProcessingScreenContent(
        background = SydavelDefaultColors.getPalette(SydavelAppearance.DARK).surfacePrimary,
        cardType = BankCardType.MASTERCARD,
        isDarkMode = true
    )
}
