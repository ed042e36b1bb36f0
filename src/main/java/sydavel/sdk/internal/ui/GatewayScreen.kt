/*
 * Renders the payment method picker and runs the Google Pay sheet from it, driven by view model
 * state. A non-null intent sender launches the sheet. A successful result sends the wallet JSON
 * back to the view model and opens the processing screen. A non-OK result, or any non-null payment
 * result, opens the result screen. Back finishes the hosting activity with a cancelled failure.
 * The list draws only "googlePay" and "newCard" entries, and the Google Pay row appears only once
 * readiness is true.
 */
package sydavel.sdk.internal.ui

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.gateway.PaymentViewModel
import app.gateway.getStringByLocale
import sydavel.sdk.internal.BRSydavelGatewayActivity
import sydavel.sdk.R
import sydavel.sdk.internal.models.PaymentMethod
import sydavel.sdk.internal.ui.components.GooglePayPaymentMethodItem
import sydavel.sdk.internal.ui.components.PaymentMethodItem
import sydavel.sdk.internal.ui.components.PaymentSummaryText
import sydavel.sdk.internal.ui.components.Progressbar
import sydavel.sdk.internal.ui.components.SecuredBySydavel
import sydavel.sdk.shared.SydavelGatewayPlugin
import sydavel.sdk.shared.models.PaymentErrorCode
import sydavel.sdk.shared.models.PaymentErrorCode.Companion.toPaymentResultFailure
import com.google.android.gms.wallet.PaymentData
import com.google.gson.JsonParser

@Composable
fun GatewayScreen(
    navController: NavController,
    viewModel: PaymentViewModel
) {
    // State holding the pending intent sender from the view model
    val intentSender by viewModel.getIntentSender().collectAsState()
    // Used only by the back handler, which does nothing unless this context is an Activity.
    val context = LocalContext.current

    // Launcher for Google Pay flow
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val paymentData = PaymentData.getFromIntent(result.data!!)
            // If no payment data can be read, neither navigation happens, but the intent is still
            // marked consumed below.
            if (paymentData != null) {
                // The wallet response is serialized to a JSON string and parsed into a Gson object
                // before it is handed to the view model.
                val jsonObj = JsonParser.parseString(paymentData.toJson()).asJsonObject
                viewModel.payWithGoogleWallet(jsonObj)
                navController.navigate("processing_screen")
            }
        }else{
            // Every non-OK result code, including the user dismissing the sheet, goes to the
            // result screen rather than staying on the picker.
            navController.navigate("result_screen")
        }
        // This runs after both branches, so every result the launcher handles reports back to the
        // view model.
        viewModel.markIntentConsumed()
    }

    // Launch Gateway
    LaunchedEffect(intentSender) {
        // The effect is keyed on the sender, so each new non-null value launches the sheet once,
        // and a null value launches nothing.
        intentSender?.let {
            launcher.launch(
                IntentSenderRequest.Builder(it).build()
            )
        }
    }

    // A payment config that could not be loaded is reported as a result, shown on the result screen.
    val paymentResult by viewModel.paymentResult.observeAsState()
    LaunchedEffect(paymentResult) {
        // This fires whenever the observed result changes to a non-null value.
        if (paymentResult != null) navController.navigate("result_screen")
    }

    BackHandler {
        if (context is Activity) {
            val resultIntent = Intent().putExtra(
                BRSydavelGatewayActivity.EXTRA_PAYMENT_RESULT,
                PaymentErrorCode.PAYMENT_CANCELLED.toPaymentResultFailure()
            )

            // The result is set before finish so the calling activity receives the cancelled
            // failure extra.
            context.setResult(Activity.RESULT_CANCELED, resultIntent )
            // The event is sent only when the plugin instance, its configuration and the listener
            // are all non-null.
            SydavelGatewayPlugin.instance?.configuration?.sdkClientEventListener?.onEvent("Payment canceled")
            context.finish()
        }
    }

    // get payment methods list
    val paymentMethodsList: List<PaymentMethod>? by viewModel.paymentMethodLiveData.observeAsState()
    // total amount in summary lines
    val paymentAmount: String? by viewModel.paymentAmountLiveData.observeAsState()
    // is loading displayed

    val isLoading: Boolean? by viewModel.isPaymentMethodLoading.observeAsState()

    // This stays null until readiness is known, and the spinner below treats null as still
    // loading.
    val isGooglePayReady: Boolean? by viewModel.isGooglePayReady().collectAsState()


    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(viewModel.theme.colors.background)
    ) {
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {

            PaymentSummaryText(
                text = getStringByLocale(R.string.gateway_subtitle),
                theme = viewModel.theme
            )

            PaymentSummaryText(
                text = paymentAmount ?: "",
                theme = viewModel.theme
            )


        }
        // The spinner is drawn above the list, not instead of it, so rows can appear while it is
        // showing.
        if(isLoading == true || isGooglePayReady == null){
            Progressbar(fullScreen = true, whiteIndicator = viewModel.isCurrentlyDarkMode(isSystemInDarkTheme()) )
        }
        LazyColumn(
            modifier = Modifier
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                .clip(RoundedCornerShape(12.dp)) // This makes the background respect radius
                .weight(1f),
            contentPadding = PaddingValues(bottom = 12.dp)
        ) {
            // This sits inside the list content lambda, so it logs each time that lambda re-runs,
            // not once per screen.
            viewModel.logProcess("Load available payment methods")
            val listItems = paymentMethodsList ?: emptyList()
            itemsIndexed(listItems) { index, item ->
                val isFirst = index == 0
                // First and last come from the full list, including rows that are never drawn. For
                // example, with [newCard, googlePay] and Google Pay not ready, only the card row
                // is drawn, with isFirst true and isLast false, so no drawn row gets last-item
                // styling.
                val isLast = index == listItems.lastIndex
                if (item.type == "googlePay"){
                    val isGooglePayReady by viewModel.isGooglePayReady().collectAsState()
                    // The item re-collects the readiness flow, and a false or null value leaves
                    // this row empty.
                    if (isGooglePayReady == true) {
                        GooglePayPaymentMethodItem(
                            paymentMethod = item,
                            viewModel = viewModel,
                            isFirstItem = isFirst,
                            isLastItem = isLast,
                        )
                    }
                }else if(item.type == "newCard") {
                    // Only the card entry takes the nav controller, and any other type draws no
                    // row.
                    PaymentMethodItem(
                        navController = navController,
                        paymentMethod = item,
                        viewModel = viewModel,
                        isFirstItem = isFirst,
                        isLastItem = isLast,
                    )
                }

            }
        }

        // A missing options chain counts as false, so the label is shown unless hiding is
        // explicitly enabled.
        val hidePoweredByLabel = viewModel.sdkOptions?.renderOptions?.hidePoweredByLabel ?: false


        if(!hidePoweredByLabel) {
            SecuredBySydavel(viewModel.theme)
        }
    }

}
