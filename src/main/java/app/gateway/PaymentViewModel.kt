/*
 * Holds the state of one checkout for a single client secret. It loads the payment methods and
 * total from the shared config providers, collects card fields that are typed in or read over NFC,
 * and runs either a 3DS card payment or a Google Pay payment. Every payment path reports into the
 * one paymentResult LiveData. The UI observes it and calls resetPaymentResult before the next
 * attempt. updateColorPalette must run before initialize3DSFlow or isCurrentlyDarkMode, because
 * both read the lateinit theme.
 */
package app.gateway

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.IntentSender
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import sydavel.sdk.internal.analytics.ActivityLogger
import sydavel.sdk.internal.analytics.ThreeDsManagerAnalyticsImpl
import sydavel.sdk.internal.datasource.PaymentConfigProvider
import sydavel.sdk.internal.googlepay.GooglePayConfigProvider
import sydavel.sdk.internal.models.SydavelGatewayPluginOptionsDomain
import sydavel.sdk.internal.models.DomainRenderOptions
import sydavel.sdk.internal.models.PaymentMethod
import sydavel.sdk.internal.network.PaymentConfigApiResponse
import sydavel.sdk.internal.network.PaymentConfigResult
import sydavel.sdk.internal.network.Total
import sydavel.sdk.internal.threedsmanager.ThreeDSManager
import sydavel.sdk.internal.threedsmanager.ThreeDSManagerContract
import sydavel.sdk.internal.threedsmanager.datasource.models.CardInformation
import sydavel.sdk.internal.threedsmanager.datasource.models.CardInformationModel
import sydavel.sdk.internal.threedsmanager.datasource.models.PayWithNewCardResponseModel
import sydavel.sdk.internal.threedsmanager.datasource.models.PaymentCardInfo
import sydavel.sdk.internal.threedsmanager.datasource.models.PaymentCardInfoType
import sydavel.sdk.internal.threedsmanager.datasource.models.SchemeEnum
import sydavel.sdk.internal.threedsmanager.utils.AmountFormatter
import sydavel.sdk.internal.threedsmanager.utils.BankCardType
import sydavel.sdk.internal.threedsmanager.utils.Utils
import sydavel.sdk.nfcemvreader.NfcEmvReader
import sydavel.sdk.nfcemvreader.NfcReaderResult
import sydavel.sdk.shared.SydavelGatewayPlugin
import sydavel.sdk.shared.models.SydavelAppearance
import sydavel.sdk.shared.models.PaymentErrorCode
import com.google.gson.JsonObject
import app.locale.LocaleManager
import app.network.RuntimeEnvironment
import app.network.fromValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaymentViewModel(val application: Application, private val clientSecret: String) :
    ViewModel() {

    /**
     * Options with a non-empty locale switch the app locale as soon as they are set. A null or
     * empty locale leaves the current locale unchanged.
     */
    var sdkOptions: SydavelGatewayPluginOptionsDomain? = null
        set(value) {
            field = value
            if (value?.locale?.isNotEmpty() == true)
                LocaleManager.setLocale(Utils.parseLocale(value.locale))
        }
    /**
     * Only updateColorPalette assigns this. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var theme: DomainRenderOptions

    private val _paymentMethods = MutableLiveData<List<PaymentMethod>>()
    val paymentMethodLiveData: LiveData<List<PaymentMethod>> = _paymentMethods

    private val _paymentMethodLoading = MutableLiveData<Boolean>()
    val isPaymentMethodLoading: LiveData<Boolean> = _paymentMethodLoading

    private val _paymentAmount = MutableLiveData<String>()
    val paymentAmountLiveData: LiveData<String> = _paymentAmount

    /**
     * Each accepted initialize3DSFlow call builds a new instance. The contract callbacks use it,
     * so they depend on that call having run.
     */
    private lateinit var threeDSManager: ThreeDSManager

    /**
     * Null means no result yet. The 3DS callbacks, fetchPaymentMethods errors and
     * payWithGoogleWallet all post a GatewayPaymentResult here, and resetPaymentResult sets it
     * back to null.
     */
    private val _paymentResult = MutableLiveData<GatewayPaymentResult?>(null)
    val paymentResult: MutableLiveData<GatewayPaymentResult?> = _paymentResult

    /**
     * This flag and isGooglePayFlowStarted are read by initialize3DSFlow. payWithGoogleWallet sets
     * the Google Pay flag.
     */
    var is3DSFlowStarted = false

    var isGooglePayFlowStarted = false

    /**
     * A single CardInformation instance. The setters change its fields in place without setting a
     * new value, so observers are not notified of those edits. Only clearNewCardInformation
     * replaces the instance.
     */
    private val _cardInformation = MutableLiveData(CardInformation())
    val cardInformation: LiveData<CardInformation> = _cardInformation

    val activityLogger: ActivityLogger = ActivityLogger.getInstance(application)

    /**
     * initNfc creates the reader lazily and stopNfcReading drops it, so every reading session
     * after a stop builds a new reader.
     */
    var nfcEmvReader: NfcEmvReader? = null
    private val _nfcEmvReaderResult = MutableLiveData<NfcReaderResult?>(null)
    val nfcEmvReaderResult: LiveData<NfcReaderResult?> = _nfcEmvReaderResult

    /**
     * Stays null until initNfc finds the NFC hardware available. On devices without NFC it never
     * changes.
     */
    private val _nfcEnabled = MutableLiveData<Boolean?>(null)
    val isNfcEnabled: LiveData<Boolean?> = _nfcEnabled

    companion object

    fun logProcess(action: String) {
        activityLogger.userInteraction.process(clientSecret, action)
    }

    fun logButtonPress(screenName: String, buttonName: String) {
        activityLogger.userInteraction.pressButton(clientSecret, screenName, buttonName)
    }

    fun logOpenScreen(screenName: String) {
        activityLogger.userInteraction.openScreen(clientSecret, screenName)
        // The safe-call chain sends nothing when no plugin instance, configuration or listener is
        // set. Otherwise the listener gets "Load " followed by the screen name.
        SydavelGatewayPlugin.instance?.configuration?.sdkClientEventListener?.onEvent("Load $screenName")
    }

    fun initialize3DSFlow(context: Context) {
        // Only one of the two flows may run at a time. resetPaymentResult clears both flags, so
        // until then later calls return without doing anything.
        if (is3DSFlowStarted || isGooglePayFlowStarted) return
        is3DSFlowStarted = true
        activityLogger.threeDsLogger.log(clientSecret, "Start ThreeDSManger")
        // The context must be an Activity, or the cast throws ClassCastException. The theme must
        // already be set by updateColorPalette. The payer email comes from the config first (an
        // empty one counts as missing), then from the typed email, then falls back to empty.
        threeDSManager = ThreeDSManager(
            context = context,
            clientSecret = clientSecret,
            activity = context as Activity,
            environment = RuntimeEnvironment.fromValue(getPaymentConfig()?.environment ?: ""),
            payerEmail = getPaymentConfig()?.payerEmail?.ifEmpty { null } ?: _cardInformation.value?.email ?: "",
            contract = ThreeDsContractListener(),
            locale = this.sdkOptions?.locale ?: "en_US",
            analytics = ThreeDsManagerAnalyticsImpl(activityLogger, clientSecret),
            coroutineScope = viewModelScope,
            theme = theme,
        )
        // The card number is read once, at this point. An unset number is passed as an empty
        // string.
        val cardInfo = PaymentCardInfo(_cardInformation.value?.cardNumber ?: "", PaymentCardInfoType.CARD_NUMBER)
        // The call runs in viewModelScope, so it is cancelled when the ViewModel is cleared. Its
        // outcome arrives through the ThreeDsContractListener callbacks.
        viewModelScope.launch {
            threeDSManager.initializeSDK(cardInfo)
        }
    }

    /**
     * It is an inner class so the callbacks can reach the ViewModel's LiveData, threeDSManager and
     * payment id.
     */
    inner class ThreeDsContractListener : ThreeDSManagerContract {

        override fun logInternalMessage(message: String) {

        }

        override fun cvcRequired() {


        }

        override fun cvcRequiredToComplete() {

        }

        override fun successfullyInitialized() {
            // Copies the stored card fields into a CardInformationModel. Missing text fields
            // become empty strings and a missing card type becomes SchemeEnum.UNKNOWN.
            val cardInfoModel =
                _cardInformation.value?.let { info ->
                    CardInformationModel(
                        cardNumber = info.cardNumber ?: "",
                        cvc = info.cvc ?: "",
                        expirationDate = info.expirationDate ?: "",
                        scheme = info.cardType?.schemeEnum ?: SchemeEnum.UNKNOWN,
                        cardHolderName = info.cardHolderName ?: "",
                    )
                }
            if (cardInfoModel != null) {
                viewModelScope.launch {
                    // Pays against the payment id the config provider currently holds. The !!
                    // throws if no id is stored.
                    threeDSManager.payWithNewCard(
                        getPaymentId()!!,
                        cardInfoModel,
                        false
                    )
                }
            } else {
                // With no card information to send, the outcome is reported through the same path
                // as any other failed payment.
                failedToPay("555")
            }
        }

        override fun failedToInitializeSdk() {
            // postValue lets these callbacks run off the main thread. Observers then receive the
            // value on the main thread.
            _paymentResult.postValue(GatewayPaymentResult.NewCardPaymentResult(null, "failed to initialize 3DS"))
        }

        override fun failedToPay(errorMessage: String?) {
            _paymentResult.postValue(GatewayPaymentResult.NewCardPaymentResult(null, errorMessage))
        }

        override fun successfullyPayed(paymentResponseModel: PayWithNewCardResponseModel?) =
            _paymentResult.postValue(
                GatewayPaymentResult.NewCardPaymentResult(
                    newCardResponseModel = paymentResponseModel,
                    error = null
                )
            )

        override fun paymentCancelled() {
            // Unlike the other callbacks, this one sets the value directly, so it must be called
            // on the main thread.
            _paymentResult.value =
                GatewayPaymentResult.NewCardPaymentResult(
                    newCardResponseModel = null,
                    error = "payment cancelled"
                )
        }

        override fun paymentTimedOut() {
            _paymentResult.postValue(GatewayPaymentResult.NewCardPaymentResult(null, "timeout"))
        }
    }

    init {
        // These run at construction, so the provider getters below can be used as soon as the
        // ViewModel exists.
        PaymentConfigProvider.initialize(context = application)
        GooglePayConfigProvider.initialize(
            context = application,
            activityLogger = activityLogger,
            clientSecret = clientSecret
        )
    }

    /**
     * This getter and the two below return whatever shared state PaymentConfigProvider currently
     * holds, and return null while nothing has been stored.
     */
    fun getPaymentId(): String? {
        return PaymentConfigProvider.paymentId
    }

    fun getPaymentConfig(): PaymentConfigApiResponse? {
        return PaymentConfigProvider.paymentConfig
    }

    fun getPaymentConfigResult() = PaymentConfigProvider.paymentConfigResult

    private suspend fun fetchPaymentMethods(clientSecret: String) {
        // All the LiveData updates in this block use postValue because the block runs on the IO
        // dispatcher.
        withContext(Dispatchers.IO) {
            _paymentMethodLoading.postValue(true)
            activityLogger.userInteraction.process(clientSecret, "Get available payment methods from server")
            val paymentMethods = mutableListOf<PaymentMethod>()
            PaymentConfigProvider.updatePaymentConfig(clientSecret)
            // The result is read right after updatePaymentConfig returns, so it reflects that
            // refresh.
            when (val result = getPaymentConfigResult().value) {
                is PaymentConfigResult.Success -> {
                    // Only "BankCard" and "GooglePay" methods become entries, and other method
                    // names are dropped. For example, a config with BankCard, GooglePay with an
                    // empty merchant id, and any third method yields one "New card" entry.
                    getPaymentConfig()?.paymentMethods?.forEach { paymentMethod ->
                        when (paymentMethod.method) {
                            "BankCard" -> {
                                paymentMethods.add(
                                    PaymentMethod(
                                        title = "New card",
                                        method = paymentMethod,
                                        type = "newCard"
                                    )
                                )
                            }

                            "GooglePay" -> {
                                // A Google Pay entry is listed only when a merchant id is present.
                                if (!paymentMethod.googleMerchantId.isNullOrEmpty()) {
                                    paymentMethods.add(
                                        PaymentMethod(
                                            title = "Google Pay",
                                            method = paymentMethod,
                                            type = "googlePay"
                                        )
                                    )
                                }
                            }
                        }
                    }
                    _paymentMethods.postValue(paymentMethods)
                    getPaymentTotal(getPaymentConfig()?.total)
                    // The loading flag returns to false only on success. On Error or null it stays
                    // true, and the failure is posted as the payment result instead.
                    _paymentMethodLoading.postValue(false)
                }
                is PaymentConfigResult.Error -> {
                    _paymentResult.postValue(
                        GatewayPaymentResult.NewCardPaymentResult(
                            null,
                            result.error.message
                        )
                    )
                }
                // A null result means the provider stored no config result. It is reported with
                // the default message for a missing payment config.
                null -> {
                    _paymentResult.postValue(
                        GatewayPaymentResult.NewCardPaymentResult(
                            null,
                            PaymentErrorCode.MISSING_PAYMENT_CONFIG.defaultMessage
                        )
                    )
                }
            }
        }
    }

    // Turns "MM/YY" into the ISO date of the last day of that month
    private fun parseExpirationDate(input: String): String? {
        val parts = input.split("/")
        if (parts.size != 2) return null
        val month = parts[0].toIntOrNull()
        // Only a two-digit year maps to this century. For example, "02/24" gives month 2 and year
        // 2024, and "13/25" or "1/2/3" gives null.
        val year = parts[1].toIntOrNull()?.plus(2000)
        if (month == null || year == null || month !in (1..12)) return null
        val ym = java.time.YearMonth.of(year, month)
        // YearMonth supplies the true month length, leap years included, so "02/24" ends on day 29
        // and the result is "2024-02-29".
        val lastDayOfMonth = ym.atEndOfMonth().dayOfMonth
        val date = java.time.LocalDate.of(year, month, lastDayOfMonth)
        return date.format(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE)
    }

    private fun extractCardType(googlePayPayload: JsonObject): BankCardType {
        return BankCardType.valueOfOrUnknown(
            runCatching {
                googlePayPayload
                    .getAsJsonObject("paymentMethodData")
                    ?.getAsJsonObject("info")
                    ?.get("cardNetwork")
                    ?.asString
            }.getOrNull()
        )
    }

    private fun postNfcResult(result: NfcReaderResult) {
        // postValue lets the reader's callback deliver results from any thread.
        _nfcEmvReaderResult.postValue(result)
    }

    fun loadPaymentMethods(clientSecret: String) {
        viewModelScope.launch {
            fetchPaymentMethods(clientSecret)
        }
    }

    fun getPaymentTotal(total: Total?) {
        // With no total, an empty string is posted, so the amount text is cleared rather than left
        // stale.
        if (total == null) {
            _paymentAmount.postValue("")
            return
        }
        val value = AmountFormatter.format(total.value)
        val currency = total.currency?.symbol
        // Posts the formatted amount and the currency symbol, separated by a space.
        _paymentAmount.postValue("$value $currency")
    }

    val isEmailMissing: Boolean
        get() = getPaymentConfig()?.payerEmail.isNullOrEmpty()

    fun payerName(): String? {
        return getPaymentConfig()?.payerName
    }

    /**
     * Shared StateFlows from GooglePayConfigProvider. isGooglePayReady and getIntentSender return
     * them as they are.
     */
    private val googlePayReady: StateFlow<Boolean?> = GooglePayConfigProvider.isReadyToPay
    private val intentSender: StateFlow<IntentSender?> = GooglePayConfigProvider.intentSender

    fun setCardNumber(cardNumber: String) {
        _cardInformation.value?.cardNumber = cardNumber
        // The card type is derived again from each new number, so it always follows the last
        // number set.
        _cardInformation.value?.cardType = BankCardType.valueOfByCardNumber(cardNumber)
    }

    fun setExpirationDate(expirationDate: String) {
        // An input that does not parse is stored as null, and isCardDataValid then returns false.
        _cardInformation.value?.expirationDate = parseExpirationDate(expirationDate)
    }

    fun setCVC(cvc: String) {
        _cardInformation.value?.cvc = cvc
    }

    fun setCardHolderName(cardHolderName: String) {
        _cardInformation.value?.cardHolderName = cardHolderName
    }

    fun clearNewCardInformation() {
        // Replacing the instance notifies observers and also clears any typed email.
        _cardInformation.value = CardInformation()
    }

    fun setEmail(email: String) {
        _cardInformation.value?.email = email
    }

    fun setCardData(
        cardNumber: String,
        expirationDate: String,
        cvc: String,
        cardHolderName: String,
        email: String? = null,
    ) {
        setCardNumber(cardNumber)
        setExpirationDate(expirationDate)
        setCVC(cvc)
        setCardHolderName(cardHolderName)
        // The email is only overwritten when a non-empty one is given, so an email typed earlier
        // is kept otherwise.
        if (!email.isNullOrEmpty()) {
            setEmail(email)
        }
    }

    /**
     * All four card fields must be non-empty, and the email is checked only when the flag is true.
     * For example, an expiration of "13/25" is stored as null, so the result is false.
     */
    fun isCardDataValid(isEmailMissing: Boolean): Boolean {
        val info = _cardInformation.value ?: return false
        val hasCardFields = !info.cardNumber.isNullOrEmpty() &&
                !info.expirationDate.isNullOrEmpty() &&
                !info.cvc.isNullOrEmpty() &&
                !info.cardHolderName.isNullOrEmpty()
        return if (isEmailMissing)
            hasCardFields && !info.email.isNullOrEmpty()
        else
            hasCardFields
    }

    fun isGooglePayReady(): StateFlow<Boolean?> {
        return googlePayReady
    }

    fun getIntentSender(): StateFlow<IntentSender?> {
        return intentSender
    }

    fun startGooglePayFlow() {
        GooglePayConfigProvider.startFlow()
    }

    fun payWithGoogleWallet(payload: JsonObject) {
        // Setting this flag makes initialize3DSFlow return early until resetPaymentResult clears
        // it. This method does not check either flag itself.
        isGooglePayFlowStarted = true
        viewModelScope.launch {
            // The card type taken from the payload is stored before the payment result is posted.
            _cardInformation.value?.cardType = extractCardType(payload)
            val result = GooglePayConfigProvider.payWithGoogleWalletResult(payload, clientSecret)
            _paymentResult.postValue(result)
        }
    }

    fun markIntentConsumed() {
        GooglePayConfigProvider.markIntentConsumed()
    }

    fun resetPaymentResult() {
        _paymentResult.value = null
        // Clearing both flags lets the next attempt start a flow again.
        is3DSFlowStarted = false
        isGooglePayFlowStarted = false
    }

    fun initNfc(activity: Activity) {
        // An existing reader is reused. The enabled state is written only when the hardware is
        // available.
        if (nfcEmvReader == null) {
            nfcEmvReader = NfcEmvReader(activity)
        }
        if (nfcEmvReader?.isAvailable() == true) {
            _nfcEnabled.value = nfcEmvReader?.isEnabled() ?: false
        }
    }

    fun startNfcReading(activity: Activity) {
        // Calling initNfc first ensures a reader exists even after stopNfcReading has dropped it.
        // Each read result is then posted as it arrives.
        initNfc(activity)
        nfcEmvReader?.start { result ->
            postNfcResult(result)
        }
    }

    fun stopNfcReading() {
        // Stops and drops the reader, then clears the last result so observers do not see it
        // again.
        nfcEmvReader?.stop()
        nfcEmvReader = null
        _nfcEmvReaderResult.postValue(null)
    }

    fun resetNfcResultValue() {
        // Sets the value directly, so this must be called on the main thread.
        _nfcEmvReaderResult.value = null
    }

    //Appearance

    fun updateColorPalette() {
        // Falls back to DomainRenderOptions.default when there are no options or no render
        // options.
        theme = sdkOptions?.renderOptions ?: DomainRenderOptions.default
    }

    fun isCurrentlyDarkMode(isSystemInDarkTheme: Boolean): Boolean {
        // DARK is always dark, and AUTOMATIC follows the system flag. Any other appearance counts
        // as light.
        return theme.appearance == SydavelAppearance.DARK || (theme.appearance == SydavelAppearance.AUTOMATIC && isSystemInDarkTheme)
    }
}
