/*
 * Robolectric tests that pay with a new card through the add-card form in Compose, and that call
 * the SDK's ThreeDSManager and ThreeDsManagerAnalyticsImpl directly. The UI tests open the form
 * for a client secret, type the card with payWith and wait for the outcome text, so the secret
 * chosen decides which payment is paid. The logging test collects request bodies on its own local
 * HttpServer, and the manager test records contract callbacks in Recorder. Both tests change a URL
 * system property and restore it before asserting.
 */
package sydavel.sdk

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.viewModelScope
import app.network.RuntimeEnvironment
import com.sun.net.httpserver.HttpServer
import com.nsoftware.ipworks3ds.sdk.ChallengeStandIn
import kotlinx.coroutines.runBlocking
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sydavel.sdk.internal.analytics.ActivityLogger
import sydavel.sdk.internal.analytics.ThreeDsManagerAnalyticsImpl
import sydavel.sdk.internal.models.DomainRenderOptions
import sydavel.sdk.internal.threedsmanager.ThreeDSManager
import sydavel.sdk.internal.threedsmanager.ThreeDSManagerContract
import sydavel.sdk.internal.threedsmanager.datasource.models.CardInformationModel
import sydavel.sdk.internal.threedsmanager.datasource.models.PayWithNewCardResponseModel
import sydavel.sdk.internal.threedsmanager.datasource.models.PaymentCardInfo
import sydavel.sdk.internal.threedsmanager.datasource.models.PaymentCardInfoType
import sydavel.sdk.internal.threedsmanager.datasource.models.SchemeEnum
import sydavel.sdk.shared.models.PaymentResult

/** Pay with a new card through 3DS. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class PayWithNewCardTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The first three text fields get the number, the expiry "1230" and the CVC "123". The button
     * is found by its exact text, so payButton must match the amount label of the payment, such as
     * "Pay 12,5 €" for sandbox_shop_eur.
     */
    private fun ComposeTestRule.payWith(cardNumber: String, payButton: String = "Pay 2 000 Ft") {
        textField(0).performTextInput(cardNumber)
        textField(1).performTextInput("1230")
        textField(2).performTextInput("123")
        onNodeWithText(payButton).performClick()
    }

    @Test
    fun frictionlessCardPaysAndDoneReturnsTheAuthorizationCode() {
        val (host, sdk) = compose.openAddCardForm("sandbox_pay_1")
        compose.payWith("4111111111111111")
        compose.waitForText("Payment successful")
        compose.onNodeWithText("Done").performClick()
        // The result code is read from the SDK activity before returnResult, and
        // host.paymentResult only after it.
        assertEquals(Activity.RESULT_OK, shadowOf(sdk.activity).resultCode)
        sdk.returnResult()
        // The cast fails the test with a ClassCastException when the result is not Success.
        val info = (host.paymentResult as PaymentResult.Success).result
        assertTrue(info.isSuccessful)
        assertEquals("Approved", info.fundingInformation?.processResult)
        assertEquals(6, info.fundingInformation?.authorizationCode?.length)
    }

    @Test
    fun challengeCardCompletesAndDeclinedCardCanBeTriedAgain() {
        compose.openAddCardForm("sandbox_pay_2")
        compose.payWith("4000000000003220")
        compose.waitForText("Payment successful")

        compose.openAddCardForm("sandbox_pay_3")
        compose.payWith("4000000000000002")
        compose.waitForText("Payment failed")
        // After a decline, "Try again" and then "New card" bring the card details back, so the
        // second payWith pays the same payment with another number.
        compose.onNodeWithText("Try again").performClick()
        compose.onNodeWithText("New card").performClick()
        compose.waitForText("Card details")
        compose.payWith("5555555555554444")
        compose.waitForText("Payment successful")
    }

    @Test
    fun typedEmailReachesTheGatewayWhenTheConfigEmailIsEmpty() {
        compose.openAddCardForm("sandbox_shop_eur")
        // The email is typed into the fifth text field before payWith, so it is already set when
        // Pay is clicked.
        compose.textField(4).performTextInput("john@example.com")
        compose.payWith("4111111111111111", "Pay 12,5 €")
        compose.waitForText("Payment successful")
    }

    @Test
    fun anErrorIsLoggedWithItsStackTrace() {
        // The handler runs on the server's thread while the test thread reads the list, hence a
        // thread-safe list.
        val bodies = CopyOnWriteArrayList<String>()
        // Port 0 lets the system pick a free port, which is read back through
        // collector.address.port.
        val collector = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                bodies += exchange.requestBody.readBytes().toString(Charsets.ISO_8859_1)
                // A length of -1 sends the response with no body.
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            }
            start()
        }
        // The old value is restored in finally, so later tests get it back even if logging throws.
        val url = System.getProperty("sydavel.log.url")
        System.setProperty("sydavel.log.url", "http://127.0.0.1:${collector.address.port}/v1/logs")
        try {
            val logger = ActivityLogger.getInstance(startHost("sandbox_pay_4").application)
            ThreeDsManagerAnalyticsImpl(logger, "sandbox_pay_4").e("ThreeDSManager", "Failed", IllegalStateException("no keys"))
            // Polls for up to 200 × 25 ms, about 5 s, and sleeps only while no body holds the
            // message yet.
            repeat(200) { if (bodies.none { "IllegalStateException: no keys" in it }) Thread.sleep(25) }
        } finally {
            System.setProperty("sydavel.log.url", url)
            collector.stop(0)
        }
        // The expected text is the tag in brackets, the message, then the exception's class and
        // message.
        assertTrue(bodies.any { "[ThreeDSManager] Failed java.lang.IllegalStateException: no keys" in it })
    }

    /** Every ThreeDSManagerContract call, in order. */
    private class Recorder : ThreeDSManagerContract {
        /**
         * Only the recording callbacks add entries, so logInternalMessage, cvcRequired and
         * cvcRequiredToComplete never show up in the asserted lists.
         */
        val calls = mutableListOf<String>()
        override fun logInternalMessage(message: String) {}
        override fun successfullyInitialized() { calls += "initialized" }
        override fun failedToInitializeSdk() { calls += "failedToInitialize" }
        override fun failedToPay(errorMessage: String?) { calls += "failedToPay: $errorMessage" }
        override fun successfullyPayed(paymentResponseModel: PayWithNewCardResponseModel?) { calls += "payed" }
        override fun paymentCancelled() { calls += "cancelled" }
        override fun paymentTimedOut() { calls += "timedOut" }
        override fun cvcRequired() {}
        override fun cvcRequiredToComplete() {}
    }

    @Test
    fun threeDsManagerBranches() {
        val host = startHost("sandbox_pay_4")
        val viewModel = app.gateway.PaymentViewModel(host.application, "sandbox_pay_4")
        // Every manager shares the host, secret and view model scope but reports to its own
        // Recorder.
        fun manager(recorder: Recorder) = ThreeDSManager(
            host, "sandbox_pay_4", host, RuntimeEnvironment.SANDBOX, "jane@example.com", recorder, "en_US",
            ThreeDsManagerAnalyticsImpl(viewModel.activityLogger, "sandbox_pay_4"), viewModel.viewModelScope,
            DomainRenderOptions.default,
        )
        fun card(number: String) = CardInformationModel(number, "123", "2030-12-31", SchemeEnum.VISA, "Jane Doe")
        // Waits until at least count calls arrive, idling the main looper each round so posted
        // callbacks run. It gives up after 200 rounds and returns anyway, so assertEquals shows
        // what did arrive.
        fun Recorder.settled(count: Int) = apply {
            repeat(200) { if (calls.size < count) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        }

        // Keys missing: the gateway cannot be reached.
        val url = System.getProperty("sydavel.gateway.url")
        // The gateway URL is changed only around this initializeSDK call and restored before the
        // next cases.
        System.setProperty("sydavel.gateway.url", "http://127.0.0.1:9/")
        val noKeys = Recorder()
        runBlocking { manager(noKeys).initializeSDK(PaymentCardInfo("4111111111111111", PaymentCardInfoType.CARD_NUMBER)) }
        System.setProperty("sydavel.gateway.url", url)
        assertEquals(listOf("failedToInitialize"), noKeys.calls)

        // Card version error: the gateway has no 3DS version for a number that fails the check digit.
        val noVersion = Recorder()
        // 4111111111111111 passes the Luhn check, with a digit sum of 30. Changing the last digit
        // to 2 gives 31, which fails it.
        runBlocking { manager(noVersion).initializeSDK(PaymentCardInfo("4111111111111112", PaymentCardInfoType.CARD_NUMBER)) }
        assertEquals(listOf("failedToInitialize"), noVersion.calls)

        // A challenge the cardholder cancels, then one the ACS fails: the complete call refuses it.
        for ((cancel, expected) in listOf(true to "cancelled", false to "failedToPay: 3-D Secure authentication failed")) {
            // Each of the two rounds uses a fresh Recorder and manager, so the calls of one round
            // never leak into the other.
            val recorder = Recorder()
            val manager = manager(recorder)
            runBlocking { manager.initializeSDK(PaymentCardInfo("4000000000003238", PaymentCardInfoType.CARD_NUMBER)) }
            // The flag is set after initializing and before payWithNewCard, so it decides how the
            // next challenge ends.
            ChallengeStandIn.cancelNextChallenge = cancel
            runBlocking { manager.payWithNewCard("payment-4", card("4000000000003238"), false) }
            // Exactly two calls are expected: initialization, then the outcome of the challenge.
            assertEquals(listOf("initialized", expected), recorder.settled(2).calls)
        }
    }
}
