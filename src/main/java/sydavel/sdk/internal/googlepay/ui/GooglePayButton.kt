/*
 * Renders a Compose Google Pay button whose payment flow is driven by state shared through
 * GooglePayConfigProvider. A click calls startFlow with the result callback. When the provider
 * later emits an intent sender, a LaunchedEffect launches it through an activity-result launcher
 * and marks it consumed. On RESULT_OK the returned PaymentData is turned into JSON and handed to
 * payWithGoogleWallet in the caller's scope, and onResult receives that outcome or a failure code.
 * While paymentInProgress is true, the button is disabled and covered by a matching progress
 * overlay.
 */
package sydavel.sdk.internal.googlepay.ui

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import sydavel.sdk.internal.datasource.PaymentConfigProvider
import sydavel.sdk.internal.googlepay.GooglePayConfigProvider
import sydavel.sdk.shared.models.SydavelAppearance
import sydavel.sdk.shared.models.GooglePayButtonRenderOptions
import sydavel.sdk.shared.models.GooglePayButtonType
import sydavel.sdk.shared.models.PaymentErrorCode
import sydavel.sdk.shared.models.PaymentErrorCode.Companion.toPaymentResultFailure
import sydavel.sdk.shared.models.PaymentResult
import com.google.android.gms.wallet.PaymentData
import com.google.gson.JsonParser
import com.google.pay.button.ButtonTheme
import com.google.pay.button.ButtonType
import com.google.pay.button.PayButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun GooglePayButton(
    renderOptions: GooglePayButtonRenderOptions,
    scope: CoroutineScope,
    onResult: (PaymentResult) -> Unit
) {
    // Both values are collected as Compose state, so each change from the provider recomposes the
    // button and re-keys the effect below.
    val intentSender by GooglePayConfigProvider.intentSender.collectAsState()
    val paymentInProgress by GooglePayConfigProvider.paymentInProgress.collectAsState()

    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing result intent, or one PaymentData cannot read, falls through to
            // GOOGLE_PAY_ERROR.
            result.data?.let { PaymentData.getFromIntent(it) }?.let { paymentData ->
                scope.launch {
                    // The wallet data is converted and submitted inside a coroutine in the
                    // caller-supplied scope rather than synchronously in the launcher callback.
                    val paymentDataJson = JsonParser.parseString(paymentData.toJson()).asJsonObject

                    // A null result is reported as UNKNOWN. Only a Success clears both providers,
                    // so after a failure the stored configuration is left in place.
                    GooglePayConfigProvider.payWithGoogleWallet(paymentDataJson)?.let { paymentResult ->
                        if (paymentResult is PaymentResult.Success) {
                            PaymentConfigProvider.clear()
                            GooglePayConfigProvider.clear()
                        }

                        onResult(paymentResult)
                    } ?: onResult(PaymentErrorCode.UNKNOWN.toPaymentResultFailure())
                }
            } ?: onResult(PaymentErrorCode.GOOGLE_PAY_ERROR.toPaymentResultFailure())
        } else {
            // Any result code other than RESULT_OK, including a user dismissal, is reported as
            // GOOGLE_PAY_CANCELLED.
            onResult(PaymentErrorCode.GOOGLE_PAY_CANCELLED.toPaymentResultFailure())
        }
    }

    // Keyed on intentSender, so the effect reruns for each newly emitted sender and does nothing
    // when it is null. The sender is marked consumed right after launching.
    LaunchedEffect(intentSender) {
        intentSender?.let {
            val request = IntentSenderRequest.Builder(it).build()
            launcher.launch(request)
            GooglePayConfigProvider.markIntentConsumed()
        }
    }

    val allowedPaymentMethodJsonString =
        GooglePayConfigProvider.allowedPaymentMethodsJson ?: ""

    val googlePayButtonType = renderOptions.toGooglePayButtonType()

    Box(contentAlignment = Alignment.TopStart) {
        PayButton(
            onClick = {
                GooglePayConfigProvider.startFlow(onResult)
            },
            allowedPaymentMethods = allowedPaymentMethodJsonString,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            theme = renderOptions.toGooglePayButtonTheme(),
            type = googlePayButtonType,
            radius = renderOptions.cornerRadiusDp.dp,
            enabled = !paymentInProgress
        )

        // Because it is declared after PayButton inside the Box, the overlay is drawn on top of it
        // while the payment runs.
        if (paymentInProgress) {
            ProgressingGooglePayButton(renderOptions.toGooglePayButtonTheme(), renderOptions.cornerRadiusDp)
        }
    }
}

/**
 * Stands in visually for the disabled PayButton using the same 48dp height, full width and corner
 * radius. Background and spinner colours are swapped per theme, giving a black fill with a white
 * spinner for Dark and the reverse otherwise.
 */
@Composable
private fun ProgressingGooglePayButton(theme: ButtonTheme, cornerRadiusDp: Int) {
    val buttonModifier = Modifier
        .height(48.dp)
        .fillMaxWidth()
        .clip(RoundedCornerShape(cornerRadiusDp.dp))
        .background(
            when (theme) {
                ButtonTheme.Dark -> Color.Black
                else -> Color.White
            }
        )
        .border(
            width = 1.dp,
            color = Color(0xFF1F1F1F),
            shape = RoundedCornerShape(cornerRadiusDp.dp)
        )

    Box(
        modifier = buttonModifier,
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = when (theme) {
                ButtonTheme.Dark -> Color.White
                else -> Color.Black
            },
            strokeWidth = 2.25.dp
        )
    }
}

@Composable
private fun GooglePayButtonRenderOptions.toGooglePayButtonTheme(): ButtonTheme {
    // The theme is inverted relative to the appearance: LIGHT gives a Dark button and DARK gives a
    // Light one. AUTOMATIC applies the same inversion to the system setting, which is why this
    // extension must be @Composable.
    return when (appearance) {
        SydavelAppearance.LIGHT -> ButtonTheme.Dark
        SydavelAppearance.DARK -> ButtonTheme.Light
        SydavelAppearance.AUTOMATIC -> if (isSystemInDarkTheme()) ButtonTheme.Light else ButtonTheme.Dark
    }
}

private fun GooglePayButtonRenderOptions.toGooglePayButtonType(): ButtonType {
    // A one-to-one mapping with no else branch, so the when only compiles while every
    // GooglePayButtonType case has a match.
    return when (type) {
        GooglePayButtonType.BOOK -> ButtonType.Book
        GooglePayButtonType.BUY -> ButtonType.Buy
        GooglePayButtonType.CHECKOUT -> ButtonType.Checkout
        GooglePayButtonType.DONATE -> ButtonType.Donate
        GooglePayButtonType.ORDER -> ButtonType.Order
        GooglePayButtonType.PAY -> ButtonType.Pay
        GooglePayButtonType.PLAIN -> ButtonType.Plain
        GooglePayButtonType.SUBSCRIBE -> ButtonType.Subscribe
    }
}
