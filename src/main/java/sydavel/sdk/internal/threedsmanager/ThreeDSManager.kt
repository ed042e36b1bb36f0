/*
 * Drives a 3DS payment with a new card on top of the ipworks3ds SDK. initializeSDK must run first:
 * it fetches directory-server keys, the card's message version and the allowed certificate list
 * from the repository, keeps them in fields and builds a ThreeDS2Service. payWithNewCard then
 * reads those fields, creates a Transaction and sends the start-payment request. It then either
 * reports the result or hands the open transaction to a challenge, whose ChallengeReceiver
 * completes the payment on the main thread. Results reach the caller only through
 * ThreeDSManagerContract, while the certificate list is read later by the client event listener
 * during TLS checks.
 */
package sydavel.sdk.internal.threedsmanager

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.network.RuntimeEnvironment
import app.payment.threeds.V3Error
import com.nsoftware.ipworks3ds.sdk.ButtonCustomization
import com.nsoftware.ipworks3ds.sdk.ButtonType
import com.nsoftware.ipworks3ds.sdk.ChallengeParameters
import com.nsoftware.ipworks3ds.sdk.ChallengeStatusReceiver
import com.nsoftware.ipworks3ds.sdk.CompletionEvent
import com.nsoftware.ipworks3ds.sdk.ConfigParameters
import com.nsoftware.ipworks3ds.sdk.ProtocolErrorEvent
import com.nsoftware.ipworks3ds.sdk.RuntimeErrorEvent
import com.nsoftware.ipworks3ds.sdk.ThreeDS2Service
import com.nsoftware.ipworks3ds.sdk.ToolbarCustomization
import com.nsoftware.ipworks3ds.sdk.Transaction
import com.nsoftware.ipworks3ds.sdk.UiCustomization
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import sydavel.sdk.internal.models.DomainRenderOptions
import sydavel.sdk.internal.threedsmanager.analytics.ThreeDsManagerAnalytics
import sydavel.sdk.internal.threedsmanager.datasource.ThreeDSManagerRepository
import sydavel.sdk.internal.threedsmanager.datasource.ThreeDSManagerRepositoryContract.ThreeDSCardVersionContract
import sydavel.sdk.internal.threedsmanager.datasource.ThreeDSManagerRepositoryContract.ThreeDSCompletePayContract
import sydavel.sdk.internal.threedsmanager.datasource.ThreeDSManagerRepositoryContract.ThreeDSKeysContract
import sydavel.sdk.internal.threedsmanager.datasource.ThreeDSManagerRepositoryContract.ThreeDSPayContract
import sydavel.sdk.internal.threedsmanager.datasource.models.AllowedCert
import sydavel.sdk.internal.threedsmanager.datasource.models.AuthRequestModel
import sydavel.sdk.internal.threedsmanager.datasource.models.AuthenticationResponseModel
import sydavel.sdk.internal.threedsmanager.datasource.models.CardInformation
import sydavel.sdk.internal.threedsmanager.datasource.models.CardInformationModel
import sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithNewCardModel
import sydavel.sdk.internal.threedsmanager.datasource.models.DSKey
import sydavel.sdk.internal.threedsmanager.datasource.models.PayWithNewCardModel
import sydavel.sdk.internal.threedsmanager.datasource.models.PayWithNewCardResponseModel
import sydavel.sdk.internal.threedsmanager.datasource.models.PaymentCardInfo
import sydavel.sdk.internal.threedsmanager.datasource.models.SdkInformationModel
import sydavel.sdk.internal.threedsmanager.extensions.toSanitizedJson
import sydavel.sdk.internal.threedsmanager.utils.Utils
import sydavel.sdk.internal.threedsmanager.utils.Utils.toHexCode

/**
 * Fallback list used when the remote allowed-certificate request throws or returns null; each
 * entry pairs a certificate subject with an issuer name that ThreeDSManagerClientEventListener
 * matches against server certificates.
 */
internal val DEFAULT_ALLOWED_CERTS: Array<AllowedCert> = arrayOf(
    AllowedCert(subject = "4606e363-3ds.sibs.ro", issuer = "Google Trust Services"),
    AllowedCert(subject = "biztonsagikod.raiffeisen.hu", issuer = "Google Trust Services"),
    AllowedCert(subject = "www.secure2gw.ro", issuer = "Google Trust Services"),
    AllowedCert(subject = "monzo.com", issuer = "Google Trust Services"),
)

/**
 * Runs a new-card payment through 3DS: [initializeSDK] fetches what the 3DS SDK needs and
 * initialises it, then [payWithNewCard] starts the payment and, when the issuer asks for it, the
 * challenge. Every outcome is reported through [contract].
 */
internal class ThreeDSManager(
    private val context: Context,
    private val clientSecret: String,
    private val activity: Activity,
    private val environment: RuntimeEnvironment,
    private val payerEmail: String,
    private val contract: ThreeDSManagerContract,
    private val locale: String,
    private val analytics: ThreeDsManagerAnalytics,
    private val coroutineScope: CoroutineScope,
    private val theme: DomainRenderOptions,
) {
    private companion object {
        const val TAG = "ThreeDSManager"
        /**
         * Passed to getAllowedCerts as its timeout; an exception or null result from that call
         * falls back to DEFAULT_ALLOWED_CERTS.
         */
        const val ALLOWED_CERTS_TIMEOUT_MS = 5_000L
        /**
         * Challenge timeout handed to Transaction.doChallenge; it has the same value as the
         * sdkMaxTimeout "05" sent in the authentication request.
         */
        const val CHALLENGE_TIMEOUT_MINUTES = 5
    }

    /**
     * The repository is a process-wide singleton that keeps the first context it gets, so it gets
     * the application context rather than the activity.
     */
    private val repository by lazy {
        ThreeDSManagerRepository.getInstance(context.applicationContext ?: context, coroutineScope)
    }
    // Used only by ChallengeReceiver to move SDK callbacks onto the main thread; lazy, so no
    // Handler is built for flows that never reach a challenge.
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    // Filled by initializeSDK and read by payWithNewCard. dsKeys and messageVersion are stored as
    // soon as each is fetched, while threeDS2Service is set only after the SDK initialised, so a
    // non-null service is what shows initialisation finished.
    private var threeDS2Service: ThreeDS2Service? = null
    private var dsKeys: Array<DSKey>? = null
    private var messageVersion: String? = null
    // Starts at the defaults so the listener always has a non-null list, and is replaced once the
    // remote fetch returns.
    private var allowedCerts: Array<AllowedCert> = DEFAULT_ALLOWED_CERTS

    /**
     * The repository reports through callbacks from inside its suspend calls; each step keeps what
     * they report and acts after the call returns, so the steps run in order on the caller's
     * dispatcher.
     */
    suspend fun initializeSDK(cardInfo: PaymentCardInfo) {
        analytics.i(TAG, "Initialising 3DS for a ${cardInfo.type}")

        // Stays null when the repository reports failure or never calls back, and the check below
        // treats that as a failed initialisation.
        var keys: Array<DSKey>? = null
        repository.getThreeDSKeys(environment, object : ThreeDSKeysContract {
            override fun gotDSKeys(dsKeys: Array<DSKey>?) {
                keys = dsKeys
            }

            override fun failedToGetDSKeys(error: Throwable?) {
                keys = null
                analytics.e(TAG, "Failed to get DS keys", error)
            }
        })
        // Copied to a val because a var captured and changed inside an object expression can't be
        // smart cast, and the code after isNullOrEmpty needs the non-null type; an empty array
        // fails the same way as null.
        val receivedKeys = keys
        if (receivedKeys.isNullOrEmpty()) {
            analytics.e(TAG, "DS keys missing")
            contract.failedToInitializeSdk()
            return
        }
        dsKeys = receivedKeys
        analytics.d(TAG, "Got DS keys for ${receivedKeys.joinToString { it.scheme.value }}")

        // Ends null after either onError overload or a null response, so all three lead to
        // failedToInitializeSdk below.
        var version: String? = null
        repository.getAppPaymentCardVersion(cardInfo, clientSecret, environment, object : ThreeDSCardVersionContract {
            override fun onResponse(cardVersion: String?) {
                version = cardVersion
            }

            override fun onError(error: Throwable?) {
                version = null
                analytics.e(TAG, "Failed to get card version", error)
            }

            /** V3Error is a shrunk stub whose every member throws, so only the count is used. */
            override fun onError(errors: List<V3Error>) {
                version = null
                analytics.e(TAG, "Card version request returned ${errors.size} error(s)")
            }
        })
        if (version == null) {
            analytics.e(TAG, "Card version missing")
            contract.failedToInitializeSdk()
            return
        }
        messageVersion = version
        analytics.d(TAG, "Card version: $version")

        // Ordinary exceptions fall back to the defaults, but CancellationException is rethrown so
        // cancelling the calling coroutine still stops initialisation; a null result also yields
        // DEFAULT_ALLOWED_CERTS.
        allowedCerts = try {
            repository.getAllowedCerts(environment, ALLOWED_CERTS_TIMEOUT_MS)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            analytics.e(TAG, "Failed to get allowed certs, using the defaults", e)
            null
        } ?: DEFAULT_ALLOWED_CERTS
        analytics.d(TAG, "Allowed certs: ${allowedCerts.size}")

        try {
            // Registers one directory server per fetched key under its scheme name, so
            // createTransaction can later be called with that key's directoryServerId.
            val config = ConfigParameters().apply {
                receivedKeys.forEach {
                    addDirectoryServer(it.directoryServerId, it.directoryServerPublicKey, it.directoryServerRootCA, it.scheme.value)
                }
                addParam(null, "DeviceId", Utils.getDeviceId(context))
                addParam(null, "HostAppId", Utils.getHostAppId(context))
                addParam(null, "Locale", locale)
            }
            // Both lambdas read the allowedCerts field when the listener calls them rather than
            // when it is built, so they return the list settled above.
            val listener = ThreeDSManagerClientEventListener(
                contract,
                getAllowedCerts = { allowedCerts },
                downloadAllowedCerts = { allowedCerts },
            )
            // An exception from building the config, reading device data or initialize is caught
            // below and reported as failedToInitializeSdk, leaving threeDS2Service unset.
            threeDS2Service = ThreeDS2Service().apply {
                initialize(context, config, Utils.parseLocale(locale), uiCustomization(), listener)
            }
        } catch (e: Exception) {
            analytics.e(TAG, "Failed to initialise the 3DS SDK", e)
            contract.failedToInitializeSdk()
            return
        }
        analytics.i(TAG, "3DS SDK initialised")
        // Reached only when keys, card version and SDK initialisation have all succeeded.
        contract.successfullyInitialized()
    }

    /** The challenge screen takes the toolbar and button colours of the payment sheet. */
    private fun uiCustomization() = UiCustomization().apply {
        toolbarCustomization = ToolbarCustomization().apply {
            backgroundColor = theme.colors.primary.toHexCode()
            textColor = theme.colors.title.toHexCode()
        }
        val button = ButtonCustomization().apply {
            // A button without a gradient falls back to the primary colour.
            backgroundColor = (theme.primaryButton.backgroundGradient.firstOrNull() ?: theme.colors.primary).toHexCode()
            textColor = theme.primaryButton.titleColor.toHexCode()
        }
        // The same ButtonCustomization object is applied to every ButtonType, so all challenge
        // buttons share one style; for example, an empty backgroundGradient gives every button the
        // primary colour.
        ButtonType.entries.forEach { setButtonCustomization(button, it) }
    }

    // Needs a prior successful initializeSDK. Creates a 3DS transaction for the card's scheme,
    // sends its SDK data with the card details to the start-payment endpoint and branches on the
    // response: a failure or a non-challenge result closes the transaction and reports, while
    // status "C" passes the open transaction to doChallenge, which then owns closing it.
    suspend fun payWithNewCard(paymentId: String, cardInformationModel: CardInformationModel, saveCard: Boolean) {
        val scheme = cardInformationModel.scheme
        val dsKey = Utils.findDsKey(scheme.value, dsKeys)
        val service = threeDS2Service
        val version = messageVersion
        // A scheme without a key or a call before initialisation reports failedToPay with the
        // scheme in the message and creates no transaction.
        if (dsKey == null || service == null || version == null) {
            analytics.e(TAG, "No DS key for ${scheme.value} or 3DS SDK not initialised")
            contract.failedToPay("No 3DS directory server for card scheme ${scheme.value}")
            return
        }

        // Declared outside the try and assigned inside it; because the catch returns, the compiler
        // knows all four are set in the code after it.
        val transaction: Transaction
        val model: PayWithNewCardModel
        val cardInformation: CardInformation
        val deviceId: String
        try {
            transaction = service.createTransaction(dsKey.directoryServerId, version)
            val params = transaction.getAuthenticationRequestParameters()
            val authRequest = AuthRequestModel(
                sdkReferenceNumber = params.getSDKReferenceNumber(),
                sdkAppID = params.getSDKAppID(),
                sdkEncData = params.getDeviceData(),
                messageType = "AReq",
                deviceChannel = "01",
                sdkTransID = params.getSDKTransactionID(),
                sdkUiType = "01,02,03,04,05",
                sdkInterface = "03",
                messageVersion = version,
                sdkEphemPubKey = params.getSDKEphemeralPublicKey(),
                sdkMaxTimeout = "05",
            )
            analytics.d(TAG, "Auth request: ${authRequest.toSanitizedJson()}")
            // Carries the same SDK fields as authRequest, except the ephemeral key, which is taken
            // as sdkEphemPubKeyObject rather than the string sdkEphemPubKey.
            val sdkInformation = SdkInformationModel(
                sdkTransID = authRequest.sdkTransID,
                sdkAppID = authRequest.sdkAppID,
                sdkEphemPubKey = authRequest.sdkEphemPubKeyObject,
                sdkReferenceNumber = authRequest.sdkReferenceNumber,
                sdkEncData = authRequest.sdkEncData,
                sdkMaxTimeout = authRequest.sdkMaxTimeout,
                sdkInterface = authRequest.sdkInterface,
                deviceChannel = authRequest.deviceChannel,
            )
            cardInformation = CardInformation(
                cardNumber = cardInformationModel.cardNumber,
                cvc = cardInformationModel.cvc,
                expirationDate = cardInformationModel.expirationDate,
                cardType = scheme.toBankCardType(),
                cardHolderName = cardInformationModel.cardHolderName,
                email = payerEmail,
            )
            // Read once and reused in both the start model and, if a challenge happens, the
            // complete model.
            deviceId = Utils.getDeviceId(context)
            model = PayWithNewCardModel(
                cardInformation, payerEmail, paymentId, sdkInformation, saveCard, deviceId, seonEncryptedPayload = null
            )
        } catch (e: Exception) {
            analytics.e(TAG, "Failed to prepare the 3DS transaction", e)
            contract.failedToPay(e.message)
            return
        }

        // Set by the repository's callback during the suspend call; failed is kept apart from
        // payError because onError may pass a null Throwable, and that must still count as a
        // failure.
        var response: PayWithNewCardResponseModel? = null
        var payError: Throwable? = null
        var failed = false
        repository.startAppPayWithNewCard(payerEmail, clientSecret, environment, model, object : ThreeDSPayContract {
            override fun onResponse(responseModel: PayWithNewCardResponseModel?) {
                response = responseModel
            }

            override fun onError(error: Throwable?) {
                failed = true
                payError = error
            }
        })
        val result = response
        val authResponse = result?.authenticationResponse
        // A reported error wins even if a response was also set, and only an authentication status
        // of "C" keeps the transaction open. A null response falls to the else branch, which
        // reportPayment turns into failedToPay with a null message.
        when {
            failed -> {
                analytics.e(TAG, "Payment request failed", payError)
                transaction.close()
                contract.failedToPay(payError?.message)
            }
            authResponse?.transactionStatus == "C" -> {
                analytics.i(TAG, "Challenge required: ${result.toSanitizedJson()}")
                // The complete model reuses the card details, paymentId, saveCard and deviceId of
                // the start request, so the second call describes the same payment.
                doChallenge(transaction, authResponse, CompletePayWithNewCardModel(
                    cardInformation, payerEmail, paymentId, saveCard, deviceId, seonEncryptedPayload = null
                ))
            }
            else -> {
                analytics.i(TAG, "Payment response: ${result?.toSanitizedJson()}")
                transaction.close()
                reportPayment(result)
            }
        }
    }

    // Used for both a non-challenge start result and the complete result. Success needs
    // isSuccessful to be exactly true; otherwise the message is the first error's title, else
    // paymentStatus, else null, so no errors and paymentStatus "Declined" reports "Declined".
    private fun reportPayment(response: PayWithNewCardResponseModel?) {
        if (response?.isSuccessful == true) {
            contract.successfullyPayed(response)
        } else {
            contract.failedToPay(response?.errors?.firstOrNull()?.title ?: response?.paymentStatus)
        }
    }

    // Copies the ACS identifiers and signed content from the authentication response into the
    // challenge parameters and starts the SDK's challenge UI on activity. If starting it throws,
    // the transaction is closed and the failure reported here rather than by ChallengeReceiver.
    private fun doChallenge(
        transaction: Transaction,
        authResponse: AuthenticationResponseModel,
        completeModel: CompletePayWithNewCardModel,
    ) {
        val challengeParameters = ChallengeParameters().apply {
            threeDSServerTransactionID = authResponse.threeDSServerTransId
            acsTransactionID = authResponse.acsTransactionId
            acsRefNumber = authResponse.acsReferenceNumber
            acsSignedContent = authResponse.acsSignedContent
        }
        try {
            transaction.doChallenge(activity, challengeParameters, ChallengeReceiver(transaction, completeModel), CHALLENGE_TIMEOUT_MINUTES)
        } catch (e: Exception) {
            analytics.e(TAG, "Failed to start the challenge", e)
            transaction.close()
            contract.failedToPay(e.message)
        }
    }

    /**
     * PaymentViewModel.paymentCancelled sets LiveData synchronously, so every outcome is handled
     * on the main thread, whichever thread the SDK calls back on.
     */
    private inner class ChallengeReceiver(
        private val transaction: Transaction,
        private val completeModel: CompletePayWithNewCardModel,
    ) : ChallengeStatusReceiver {

        /**
         * Runs block inline when already on the main looper and otherwise posts it to mainHandler,
         * so callbacks from another thread are handled on the main thread.
         */
        private fun onMain(block: () -> Unit) {
            if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
        }

        /**
         * The transaction is closed before the complete request whatever
         * completionEvent.transactionStatus says; that status is only logged, and the server's
         * answer, passed through reportPayment, decides success.
         */
        override fun completed(completionEvent: CompletionEvent) = onMain {
            analytics.i(TAG, "Challenge completed with status ${completionEvent.transactionStatus}")
            transaction.close()
            repository.completeAppPayWithNewCard(payerEmail, clientSecret, environment, completeModel, object : ThreeDSCompletePayContract {
                override fun onResponse(responseModel: PayWithNewCardResponseModel?) {
                    analytics.i(TAG, "Complete payment response: ${responseModel?.toSanitizedJson()}")
                    reportPayment(responseModel)
                }

                override fun onError(error: Throwable?) {
                    analytics.e(TAG, "Complete payment request failed", error)
                    contract.failedToPay(error?.message)
                }
            })
        }

        /**
         * Each remaining outcome closes the transaction and maps to one contract call: cancel to
         * paymentCancelled, timeout to paymentTimedOut, and both error events to failedToPay with
         * the SDK's text.
         */
        override fun cancelled() = onMain {
            analytics.i(TAG, "Challenge cancelled")
            transaction.close()
            contract.paymentCancelled()
        }

        override fun timedout() = onMain {
            analytics.e(TAG, "Challenge timed out")
            transaction.close()
            contract.paymentTimedOut()
        }

        override fun protocolError(protocolErrorEvent: ProtocolErrorEvent) = onMain {
            analytics.e(TAG, "Challenge protocol error: ${protocolErrorEvent.errorDescription}")
            transaction.close()
            contract.failedToPay(protocolErrorEvent.errorDescription)
        }

        override fun runtimeError(runtimeErrorEvent: RuntimeErrorEvent) = onMain {
            analytics.e(TAG, "Challenge runtime error: ${runtimeErrorEvent.errorMessage}")
            transaction.close()
            contract.failedToPay(runtimeErrorEvent.errorMessage)
        }
    }
}
