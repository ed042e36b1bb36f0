/*
 * Shows the payment outcome screen. It reads the view model's current payment result, reduces it
 * to a success flag plus optional funding data, and uses that flag to choose the title, subtitle,
 * icon and button text. On success, the button returns a result to the hosting Activity and closes
 * it. On failure, it clears the stored result and goes back to the gateway screen for another
 * attempt.
 */
package sydavel.sdk.internal.ui

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.gateway.GatewayPaymentResult
import app.gateway.PaymentViewModel
import app.gateway.getStringByLocale
import sydavel.sdk.internal.BRSydavelGatewayActivity
import sydavel.sdk.R
import sydavel.sdk.internal.ui.components.BottomButton
import sydavel.sdk.shared.models.FundingInformation
import sydavel.sdk.shared.models.PaymentResultInfo

@Composable
internal fun ResultScreen(
    navController: NavController,
    viewModel: PaymentViewModel
) {
    // Failure is the default: a null response model, an isSuccessful that is null or false, or any
    // other result type all give (false, null). For example, a new-card result whose model has
    // isSuccessful = null shows the failed screen with no funding data.
    val (paymentSuccess, fundingInformation) = when (val state = viewModel.paymentResult.value) {
        is GatewayPaymentResult.NewCardPaymentResult -> {
            val model = state.newCardResponseModel
            model?.let {
                Pair(model.isSuccessful == true, it.fundingInformation)
            } ?: Pair(false, null)
        }

        is GatewayPaymentResult.GoogleWalletPaymentResult -> {
            val model = state.googleWalletResponseModel
            model?.let {
                Pair(model.isSuccessful == true, it.fundingInformation)
            } ?: Pair(false, null)
        }

        else -> Pair(false, null)
    }

    // Swallows the system back press on the result screen
    BackHandler {}

    // Padding is applied before background, so the 16dp side margins stay outside the themed
    // background colour.
    Column(
        Modifier
            .padding(start = 16.dp, end = 16.dp)
            .background(viewModel.theme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val title = if (paymentSuccess) {
            getStringByLocale(R.string.payment_result_title_ok)
        } else {
            getStringByLocale(R.string.payment_result_title_failed)
        }

        Text(
            title,
            Modifier.padding(top = 24.dp),
            style = TextStyle(
                color = viewModel.theme.colors.text,
                fontSize = 24.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = viewModel.theme.font,
                textAlign = TextAlign.Center
            )
        )

        // The logging call sits inside the composable body, so it runs again each time this Column
        // recomposes, not once per visit to the screen.
        val subTitle = if (paymentSuccess) {
            viewModel.logProcess("Show Payment successful message")
            getStringByLocale(R.string.payment_result_subtitle_ok)
        } else {
            viewModel.logProcess("Show Payment failed message")
            getStringByLocale(R.string.payment_result_subtitle_failed)
        }

        Text(
            subTitle,
            Modifier.padding(top = 10.dp),
            style = TextStyle(
                color = viewModel.theme.colors.subtitle,
                fontSize = 18.sp,
                fontWeight = FontWeight.Light,
                fontFamily = viewModel.theme.font,
                textAlign = TextAlign.Center
            )
        )

        val paymentIcon = if (paymentSuccess) {
            painterResource(R.drawable.result_success)
        } else {
            painterResource(R.drawable.result_failed)
        }
        // The null content description marks the icon as decorative; the title and subtitle
        // already carry the outcome for accessibility.
        Image(
            paymentIcon, contentDescription = null,
            Modifier.padding(top = 60.dp)
        )

        // Funding information is passed on even on failure, where it is always null and the button
        // ignores it.
        BottomDoneButton(navController, paymentSuccess, fundingInformation, viewModel)
    }
}

@Composable
fun BottomDoneButton(
    navController: NavController,
    paymentSuccess: Boolean,
    fundingInformation: FundingInformation?,
    viewModel: PaymentViewModel
) {
    // The context is captured during composition for use in the click handler. When it is not an
    // Activity, the success branch sets no result and finishes nothing; only the log calls run.
    val context = LocalContext.current

    // The box fills all space left below the icon, so aligning the button BottomCenter pins it to
    // the bottom edge, 16dp above it.
    Box(
        Modifier
            .fillMaxSize().padding(bottom = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        val buttonText = if (paymentSuccess) {
            getStringByLocale(R.string.payment_result_button_ok)
        } else {
            getStringByLocale(R.string.payment_result_button_failed)
        }

        BottomButton(
            buttonText,
            theme = viewModel.theme,
            modifier = Modifier.align(Alignment.BottomCenter),
            onClick = {
                viewModel.logButtonPress("ResultScreen", "Done button")

                if (paymentSuccess) {
                    if (context is Activity) {
                        context.run {
                            // The result must be set before finish so the caller receives
                            // RESULT_OK with a PaymentResultInfo extra. The failure path never
                            // sets a result here.
                            setResult(
                                Activity.RESULT_OK,
                                Intent().apply {
                                    putExtra(
                                        BRSydavelGatewayActivity.EXTRA_PAYMENT_RESULT,
                                        PaymentResultInfo(
                                            isSuccessful = true,
                                            fundingInformation = fundingInformation
                                        )
                                    )
                                }
                            )
                        }
                    }

                    viewModel.logProcess("Close SDK")

                    if (context is Activity) {
                        context.finish()
                    }
                } else {
                    // The failed result held by the view model is cleared before navigating, so
                    // the stale outcome is gone when the gateway screen shows again.
                    viewModel.resetPaymentResult()
                    viewModel.logOpenScreen("GatewayScreen")

                    // With inclusive set to false, every destination above "gateway_screen" is
                    // popped and that route stays on top. If the route is not on the back stack,
                    // nothing is popped.
                    navController.popBackStack("gateway_screen", false)
                }
            })
    }
}
