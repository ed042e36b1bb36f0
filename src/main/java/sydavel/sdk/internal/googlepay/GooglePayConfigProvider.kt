/*
 * Connects the payment config loaded by PaymentConfigProvider to a GooglePayManager and exposes
 * Google Pay readiness, the pending intent sender and payment-in-progress as state flows.
 * initialize must run first: it builds the manager for a client secret and starts the readiness
 * check. canShowGooglePay combines the config check with that readiness answer. startFlow builds
 * the request JSON and publishes an IntentSender for the UI to launch, and payWithGoogleWallet
 * sends the returned payload through the manager. clear forgets the cached answers and the secret,
 * so the next initialize builds a new manager.
 */
package sydavel.sdk.internal.googlepay

import android.content.Context
import android.content.IntentSender
import app.gateway.GatewayPaymentResult
import app.network.RuntimeEnvironment
import app.network.fromClientSecret
import sydavel.sdk.internal.analytics.ActivityLogger
import sydavel.sdk.internal.analytics.GooglePayManagerAnalyticsImpl
import sydavel.sdk.internal.datasource.PaymentConfigProvider
import sydavel.sdk.internal.network.PaymentConfigApiResponse
import sydavel.sdk.internal.network.PaymentConfigResult
import sydavel.sdk.shared.models.PaymentErrorCode
import sydavel.sdk.shared.models.PaymentErrorCode.Companion.toPaymentResultFailure
import sydavel.sdk.shared.models.PaymentResult
import sydavel.sdk.shared.models.PaymentResultInfo
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal object GooglePayConfigProvider {

    /**
     * Null means the readiness callback has not answered yet; canShowGooglePay suspends until it
     * is non-null.
     */
    private val _isReadyToPay = MutableStateFlow<Boolean?>(null)
    val isReadyToPay: StateFlow<Boolean?> = _isReadyToPay

    /**
     * Non-null while an intent waits to be launched; startFlow sets it and markIntentConsumed
     * clears it.
     */
    private val _intentSender = MutableStateFlow<IntentSender?>(null)
    val intentSender: StateFlow<IntentSender?> = _intentSender

    /**
     * Only initialize replaces it; while it is null, startFlow does nothing and both payment calls
     * return null.
     */
    private var googlePayManager: GooglePayManager? = null

    /**
     * Set to true when payWithGoogleWallet starts and back to false on each of its return paths.
     */
    private val _paymentInProgress = MutableStateFlow(false)
    val paymentInProgress: StateFlow<Boolean> = _paymentInProgress

    val gson = Gson()
    /**
     * Caches the last answer of canShowGooglePay; null before the first call and after clear.
     */
    var googlePayAvailable: Boolean? = null

    val paymentConfigResult
        get() = PaymentConfigProvider.paymentConfigResult
    val paymentConfig
        get() = PaymentConfigProvider.paymentConfig

    val paymentId
        get() = PaymentConfigProvider.paymentId

    val allowedPaymentMethodsJson
        get() = googlePayManager?.allowedPaymentMethodJson

    // Builds the Google Pay payment data request from the merchant and total of the current payment config
    private fun createPaymentDataRequestJson(): String {
        // A missing merchant id yields an empty gatewayMerchantId rather than failing.
        val cardPaymentMethod = createPaymentMethod(paymentConfig?.merchant?.id ?: "")
        val transactionInfo = TransactionInfo(
            totalPriceStatus = "FINAL",
            totalPrice = paymentConfig?.total?.value.toString(),
            currencyCode = paymentConfig?.total?.currency?.value ?: "",
            countryCode = paymentConfig?.merchant?.country ?: "",
        )
        val merchantInfo = MerchantInfo(
            merchantName = paymentConfig?.merchant?.name ?: "",
            merchantId = paymentConfig?.getGoogleMerchantId() ?: "",
        )
        return gson.toJson(PaymentDataRequest(2, 0, listOf(cardPaymentMethod), transactionInfo, merchantInfo, true))
    }

    private fun PaymentConfigApiResponse.getGoogleMerchantId(): String? {
        // Matches the method name ignoring case, while isGooglePayAllowed requires exactly
        // "GooglePay", so "googlepay" supplies a merchant id here but does not count as allowed
        // there.
        return this.paymentMethods?.firstOrNull { it.method.equals("GooglePay", ignoreCase = true) }?.googleMerchantId
    }

    /**
     * Only cards with 3DS cryptograms on Mastercard and Visa are offered, tokenized for the
     * "sydavel" gateway under the given merchant id.
     */
    private fun createPaymentMethod(merchantId: String): GooglePayPaymentMethod {
            return GooglePayPaymentMethod(
                type = "CARD",
                parameters = PaymentParameters(
                    allowedAuthMethods = listOf("CRYPTOGRAM_3DS"),
                    allowedCardNetworks = listOf("MASTERCARD", "VISA")
                ),
                tokenizationSpecification = TokenizationSpecification(
                    type = "PAYMENT_GATEWAY",
                    parameters = TokenizationParameters(
                        gateway = "sydavel",
                        gatewayMerchantId = merchantId
                    )
                )
            )
        }

    private var currentClientSecret: String? = null

    fun initialize(context: Context, activityLogger: ActivityLogger, clientSecret: String) {
        // Reuse the manager only for the same client secret; a different secret builds a new
        // manager and asks for readiness again, forgetting the old answer.
        if (googlePayManager != null && currentClientSecret == clientSecret) return

        currentClientSecret = clientSecret
        // Clearing the old answer makes canShowGooglePay wait for the new manager instead of
        // reusing the old secret's readiness.
        _isReadyToPay.value = null

        val analytics = GooglePayManagerAnalyticsImpl(activityLogger, clientSecret)
        val env = RuntimeEnvironment.fromClientSecret(clientSecret)
        val manager = GooglePayManager(context, analytics, env)
        // The callback may arrive later and only writes the flow, so callers must observe
        // isReadyToPay rather than read it once.
        manager.isReadyToPay { ready -> _isReadyToPay.value = ready }
        googlePayManager = manager
    }

        /**
         * Example: with config still loading, isGooglePayAllowed gives null, treated as false, so
         * this returns false at once without waiting for readiness.
         */
        suspend fun canShowGooglePay(): Boolean {
            val isAllowed = isGooglePayAllowed() ?: false
            if (!isAllowed) {
                googlePayAvailable = false
                return false
            }
            val isReady = isReadyToPay.filterNotNull().first()
            googlePayAvailable = isReady
            return isReady
        }

    // null = unknown (config not available), true = allowed, false = not allowed
    fun isGooglePayAllowed(): Boolean? {
        // Example: a Success whose methods include "GooglePay" with merchant id "m1" gives true;
        // the same entry with an empty id gives false.
        return when (val result = paymentConfigResult.value) {
            null -> null
            is PaymentConfigResult.Error -> null // config could not be loaded -> cannot check
            is PaymentConfigResult.Success -> {
                // Success: check if Google Pay is in the payment methods list
                result.paymentConfig.paymentMethods?.any { it.method == "GooglePay" && !it.googleMerchantId.isNullOrEmpty() }
                    ?: false // If null -> API succeeded but config has no payment methods -> treat as no Google Pay support
            }
        }
    }

    fun startFlow(onResult: (PaymentResult) -> Unit = {}) {
        // onResult is called only when no sender is produced; success is signalled through
        // intentSender instead, and nothing happens if initialize was never called.
        googlePayManager?.loadPaymentData(createPaymentDataRequestJson()) { sender ->
            _intentSender.value = sender
            if (sender == null) onResult(PaymentErrorCode.CANNOT_START_GOOGLE_PAY.toPaymentResultFailure())
        }
    }

    /**
     * Call after launching the sender so collectors of intentSender do not launch it a second
     * time.
     */
    fun markIntentConsumed() {
        _intentSender.value = null
    }

    // -------------------- Pay Google Wallet integration --------------------
    suspend fun payWithGoogleWallet(payload: JsonObject): PaymentResult? {
        _paymentInProgress.value = true
        val paymentId = this.paymentId ?: return PaymentErrorCode.MISSING_PAYMENT_CONFIG.toPaymentResultFailure().also { _paymentInProgress.value = false }
        val clientSecret = this.currentClientSecret ?: return PaymentErrorCode.MISSING_CLIENT_SECRET.toPaymentResultFailure().also { _paymentInProgress.value = false }
        // Unlike the two checks above, a missing manager yields null rather than a failure result.
        val manager = this.googlePayManager ?: return null.also { _paymentInProgress.value = false }
        val response = manager.payWithGoogleWallet(paymentId, clientSecret, payload)
        val failure = response.error
        val responseContent = response.googleWalletResponseModel
        // A transport error wins over the body; a body without isSuccessful true fails with its
        // first error title, which may be null.
        val result = when {
            failure != null -> {
                PaymentErrorCode.GOOGLE_PAY_ERROR.toPaymentResultFailure(message = failure.message)
            }
            responseContent?.isSuccessful == true -> {
                PaymentResult.Success(PaymentResultInfo(true, responseContent.fundingInformation))
            }
            else -> {
                PaymentErrorCode.GOOGLE_PAY_ERROR.toPaymentResultFailure(message = responseContent?.errors?.firstOrNull()?.title)
            }
        }
        _paymentInProgress.value = false
        return result
    }

    /**
     * Takes the client secret from the caller, leaves paymentInProgress untouched and returns the
     * raw gateway result; the manager is checked first, so without one this returns null even when
     * paymentId is missing.
     */
    suspend fun payWithGoogleWalletResult(payload: JsonObject, clientSecret: String): GatewayPaymentResult.GoogleWalletPaymentResult? {
        val paymentId = this.paymentId
        val manager = this.googlePayManager ?: return null
        if (paymentId == null) return GatewayPaymentResult.GoogleWalletPaymentResult(
            null,
            IllegalStateException(PaymentErrorCode.MISSING_PAYMENT_CONFIG.defaultMessage)
        )
        return manager.payWithGoogleWallet(paymentId, clientSecret, payload)
    }

    /**
     * The manager reference is kept, but with currentClientSecret null the next initialize always
     * rebuilds it.
     */
    fun clear() {
        googlePayAvailable = null
        _isReadyToPay.value = null
        currentClientSecret = null
    }
}
