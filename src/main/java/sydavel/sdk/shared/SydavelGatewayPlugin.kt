/*
 * Runs a payment flow from a host ComponentActivity. present stores the client secret and the
 * result callback, then starts BRSydavelGatewayActivity through an activity-result launcher.
 * handleResult turns the returned Intent into a PaymentResult and passes it to the stored
 * completion. isGooglePayAvailable must run before the GooglePayButton composable, because the
 * button reads the availability flag that the config providers hold after that check. Both config
 * providers are cleared before each availability check and after every activity result, and the
 * callback and the last constructed plugin live in the companion object, so all instances share
 * them.
 */
package sydavel.sdk.shared

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.lifecycleScope
import sydavel.sdk.internal.BRSydavelGatewayActivity
import sydavel.sdk.internal.analytics.ActivityLogger
import sydavel.sdk.internal.datasource.PaymentConfigProvider
import sydavel.sdk.internal.googlepay.GooglePayConfigProvider
import sydavel.sdk.internal.googlepay.ui.GooglePayButton
import sydavel.sdk.shared.models.SydavelGatewayPluginConfiguration
import sydavel.sdk.shared.models.SydavelGatewayPluginOptions
import sydavel.sdk.shared.models.GooglePayButtonRenderOptions
import sydavel.sdk.shared.models.PaymentErrorCode
import sydavel.sdk.shared.models.PaymentErrorCode.Companion.toPaymentResultFailure
import sydavel.sdk.shared.models.PaymentResult
import sydavel.sdk.shared.models.PaymentResultInfo
import kotlinx.coroutines.launch

class SydavelGatewayPlugin(
    val activity: ComponentActivity,
    var configuration: SydavelGatewayPluginConfiguration? = null,
) {

    var options: SydavelGatewayPluginOptions? = null

    private var clientSecret: String? = null

    init {
        // Each construction replaces the shared instance, so it points at the most recently
        // created plugin and keeps its activity alive.
        instance = this
    }

    private val logger = ActivityLogger.getInstance(activity.application)

    /**
     * AndroidX only allows registerForActivityResult before the activity reaches STARTED, so the
     * plugin has to be constructed early, for example in onCreate, or this initializer throws.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleResult(result)
        }

    /**
     * presents the payment screen to the user, and the client have to give some setting.
     *
     * @param clientSecret, required string for executing the payment
     * @param options
     * @param onResult
     *
     * @see PaymentResult
     */
    fun present(
        clientSecret: String,
        options: SydavelGatewayPluginOptions? = null,
        onResult: (PaymentResult) -> Unit,
    ) {
        this.clientSecret = clientSecret
        // Logging happens before the empty check, so an empty secret is still logged.
        logger.userInteraction.process(clientSecret, "Start SDK")
        this.options = options
        // completion is shared through the companion object, so calling present again before a
        // result arrives replaces the earlier callback.
        completion = onResult

        // An empty secret is reported synchronously as MISSING_CLIENT_SECRET, and the payment
        // activity is never started.
        if (clientSecret.isEmpty()) {
            completion?.invoke(
                PaymentErrorCode.MISSING_CLIENT_SECRET.toPaymentResultFailure(),
            )
            return
        }
        BRSydavelGatewayActivity.start(resultLauncher, activity, clientSecret)
    }

    /**
     * call this function to check whether the merchant able process payment with Google Pay payment method
     * - important: call before call the `GooglePayButton(:)` function, because the button only presented or not base on the return value of the `onResult`.
     *
     * @param clientSecret string required all the time, because the setting are different depands on things
     * @param onResult returns with true if Google Pay button can be presented
     */
    fun isGooglePayAvailable(clientSecret: String, onResult: (Boolean) -> Unit) {

        // Clearing before initializing keeps configuration loaded for an earlier secret from being
        // reused for this one.
        PaymentConfigProvider.clear()
        GooglePayConfigProvider.clear()

        PaymentConfigProvider.initialize(activity.applicationContext)
        GooglePayConfigProvider.initialize(activity.applicationContext, logger, clientSecret)

        // The check runs on the activity's lifecycleScope, so if the activity is destroyed first,
        // the coroutine is cancelled and onResult is never called.
        activity.lifecycleScope.launch {
            PaymentConfigProvider.updatePaymentConfig(clientSecret)
            val isGooglePayAvailable = GooglePayConfigProvider.canShowGooglePay()
            onResult(isGooglePayAvailable)
        }
    }

    /**
     * It is used in Compose building blocks.
     *
     * @param options [GooglePayButtonRenderOptions]
     *
     * @param onResult [PaymentResult]
     */
    @Composable
    fun GooglePayButton(options: GooglePayButtonRenderOptions? = null, onResult: (PaymentResult) -> Unit) {

        val googlePayAvailable = GooglePayConfigProvider.googlePayAvailable
        // A null flag means no availability result is held, which is reported differently from a
        // completed check that returned false.
        val errorCode = when (googlePayAvailable) {
            null -> PaymentErrorCode.IS_GOOGLE_PAY_AVAILABLE_WAS_NOT_CALLED
            false -> PaymentErrorCode.GOOGLE_PAY_NOT_AVAILABLE
            true -> null
        }

        // When unavailable, the failure is reported from composition and no button is rendered.
        if (errorCode != null) {
            onResult(errorCode.toPaymentResultFailure())
            return
        }

        val coroutineScope = rememberCoroutineScope()
        // Keying remember on options reuses the same default object across recompositions until
        // the caller passes different options.
        val optionsValue = remember(options) { options ?: GooglePayButtonRenderOptions() }
        // Three arguments resolve this call to the imported internal composable, not to this
        // two-parameter member.
        GooglePayButton(optionsValue, coroutineScope, onResult)
    }

    private fun handleResult(activityResult: ActivityResult) {
        val data = activityResult.data
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // API 33 and later use the typed getSerializableExtra, while older versions use the
            // deprecated form with a safe cast, so a wrong type yields null in both cases.
            val paymentResultInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data?.getSerializableExtra(BRSydavelGatewayActivity.EXTRA_PAYMENT_RESULT, PaymentResultInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                data?.getSerializableExtra(BRSydavelGatewayActivity.EXTRA_PAYMENT_RESULT) as? PaymentResultInfo
            }
            // RESULT_OK without a PaymentResultInfo extra becomes an UNKNOWN failure. A present
            // extra is always wrapped as Success, even when its isSuccessful is false.
            val result: PaymentResult = paymentResultInfo?.let(PaymentResult::Success)
                ?: PaymentErrorCode.UNKNOWN.toPaymentResultFailure()

            completion?.invoke(result)

            logger.userInteraction.process(
                clientSecret,
                "resultLauncher called: isSuccessFul = ${
                    when (result) {
                        is PaymentResult.Failure -> false
                        is PaymentResult.Success -> result.result.isSuccessful
                    }
                }",
            )
        } else {
            // A non-OK result, such as a cancel with no data Intent, falls back to an UNKNOWN
            // failure when no Failure extra is present.
            val failure = (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data?.getSerializableExtra(BRSydavelGatewayActivity.EXTRA_PAYMENT_RESULT, PaymentResult.Failure::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data?.getSerializableExtra(BRSydavelGatewayActivity.EXTRA_PAYMENT_RESULT) as? PaymentResult.Failure
                }
                )
                ?: PaymentErrorCode.UNKNOWN.toPaymentResultFailure()

            completion?.invoke(failure)

            logger.userInteraction.process(
                clientSecret,
                "resultLauncher called with payment error: code = ${failure.error.code}, message = ${failure.error.message}",
            )
        }
        // Clearing after every result means isGooglePayAvailable has to run again before the next
        // Google Pay button is built from fresh configuration.
        PaymentConfigProvider.clear()
        GooglePayConfigProvider.clear()
    }

    companion object {
        var instance: SydavelGatewayPlugin? = null

        /**
         * The callback which informs about the payment is done
         */
        var completion: ((PaymentResult) -> Unit)? = null
    }
}
