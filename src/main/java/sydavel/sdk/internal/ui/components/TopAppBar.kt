/*
 * Draws the payment flow's optional centered top bar, styled from the PaymentViewModel theme's
 * colors and font. The back button pops one navigation entry and resets the view model's 3DS flag
 * and payment result. On the first screen it instead calls setResult, sends "Payment canceled" to
 * the plugin's client event listener, and then calls finish.
 */
package sydavel.sdk.internal.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.gateway.PaymentViewModel
import app.gateway.getStringByLocale
import sydavel.sdk.R
import sydavel.sdk.shared.SydavelGatewayPlugin

@Composable
fun TopAppBar(
    viewModel: PaymentViewModel,
    @StringRes titleId: Int?,
    hideBackButton: Boolean,
    showTopBar: Boolean,
    navController: NavController,
    setResult: () -> Unit,
    finish: () -> Unit,
) {
    // When showTopBar is false nothing is emitted, so the screen has neither a title nor a back
    // button.
    if (showTopBar) {
        CenterAlignedTopAppBar(
            title = {
                if (titleId != null) {
                    // A null titleId leaves the title slot empty, while the back button can still
                    // show.
                    Text(
                        text = getStringByLocale(titleId),
                        style = TextStyle(
                            color = viewModel.theme.colors.title,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = viewModel.theme.font,
                        ),
                    )
                }
            },
            navigationIcon = {
                if (!hideBackButton) {
                    IconButton(onClick = {
                        // With nothing left on the back stack, going back cancels the payment and closes the screen
                        if (navController.previousBackStackEntry == null) {
                            // setResult runs before finish, so the result is set before the screen
                            // closes.
                            setResult()
                            // The safe-call chain skips the event when the plugin instance, its
                            // configuration or the listener is null.
                            SydavelGatewayPlugin.instance?.configuration?.sdkClientEventListener?.onEvent("Payment canceled")
                            finish()
                        } else {
                            // The flag and result are cleared before popping, so the screen
                            // returned to does not keep the earlier 3DS state or payment result.
                            viewModel.is3DSFlowStarted = false
                            viewModel.paymentResult.value = null
                            navController.popBackStack()
                        }
                    }) {
                        // The arrow uses the title color, so it matches the title text on the
                        // primary container color.
                        Icon(
                            imageVector = ImageVector.vectorResource(id = R.drawable.back_arrow),
                            contentDescription = "Back",
                            modifier = Modifier.size(20.dp),
                            tint = viewModel.theme.colors.title,
                        )
                    }
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = viewModel.theme.colors.primary,
                titleContentColor = viewModel.theme.colors.title,
            ),
        )
    }
}
