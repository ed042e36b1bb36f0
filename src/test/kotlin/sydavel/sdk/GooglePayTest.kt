/*
 * Tests Google Pay in three places: the plugin's isGooglePayAvailable answer for a secret, the
 * PayButton the example host shows, and the Google Pay row on the payment screen.
 * WalletStandIn.useCard sets the card for a later sheet. answerPaymentSheet runs the
 * PaymentSheetActivity that a click started and passes its result back to the activity that asked
 * for it. In these tests, a sheet run before any card is set comes back cancelled.
 */
package sydavel.sdk

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.android.gms.wallet.WalletStandIn
import com.google.android.gms.wallet.button.PayButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sydavel.example.ExampleHostActivity
import sydavel.sdk.shared.models.PaymentErrorCode
import sydavel.sdk.shared.models.PaymentResult

/** Google Pay from the payment screen, isGooglePayAvailable, and the host's GooglePayButton. */
@RunWith(RobolectricTestRunner::class)
class GooglePayTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The field is cleared first, so null on return means no answer came: up to 200 rounds of
     * idling the main looper and sleeping 25 ms, about five seconds.
     */
    private fun ExampleHostActivity.isAvailable(): Boolean? {
        googlePayAvailable = null
        plugin.isGooglePayAvailable(intent.getStringExtra("clientSecret")!!) { googlePayAvailable = it }
        repeat(200) { if (googlePayAvailable == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        return googlePayAvailable
    }

    /**
     * Searches the view tree depth-first and returns the first PayButton it finds, or null when
     * there is none.
     */
    private fun View.payButton(): PayButton? = this as? PayButton
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).payButton() } }

    /**
     * The cast fails the test whenever the last result is not a Failure.
     */
    private fun ExampleHostActivity.code() = (googlePayResult as PaymentResult.Failure).error.code

    @Test
    fun availableOnlyWithGooglePayAndAMerchantId() {
        // Of these three secrets, only sandbox_shop_eur is answered with true.
        assertEquals(true, startHost("sandbox_shop_eur").isAvailable())
        assertEquals(false, startHost("sandbox_shop_huf").isAvailable())
        assertEquals(false, startHost("sandbox_shop_no_gpay_merchant").isAvailable())
    }

    @Test
    fun hostButtonAnswersForEachState() {
        val unavailable = startHost("sandbox_shop_huf")
        compose.waitForIdle()
        // Before isGooglePayAvailable has been called, the host's button already reports that it
        // was not called.
        assertEquals(PaymentErrorCode.IS_GOOGLE_PAY_AVAILABLE_WAS_NOT_CALLED, unavailable.code())
        unavailable.isAvailable()
        compose.waitForIdle()
        // After a false answer, the button reports GOOGLE_PAY_NOT_AVAILABLE instead.
        assertEquals(PaymentErrorCode.GOOGLE_PAY_NOT_AVAILABLE, unavailable.code())

        val host = startHost("sandbox_pay_5")
        assertEquals(true, host.isAvailable())
        compose.waitForIdle()
        // The button is looked up after idling, once the available answer has put it in the host's
        // view tree.
        host.window.decorView.payButton()!!.performClick()
        compose.waitForIdle()
        answerPaymentSheet(host)
        compose.waitForIdle()
        // With no card set, the sheet answers as cancelled.
        assertEquals(PaymentErrorCode.GOOGLE_PAY_CANCELLED, host.code())

        // With a card set, the same button's sheet ends in Success, which arrives later; waitUntil
        // waits up to ten seconds for it.
        WalletStandIn.useCard("4111111111111111", 12, 2030)
        host.window.decorView.payButton()!!.performClick()
        compose.waitForIdle()
        answerPaymentSheet(host)
        compose.waitUntil(10_000) { host.googlePayResult is PaymentResult.Success }
        assertTrue((host.googlePayResult as PaymentResult.Success).result.isSuccessful)
    }

    @Test
    fun googlePayRowPaysThroughTheSheetOrShowsTheFailureWhenCancelled() {
        // Each round starts a fresh host: with no card the screen ends on "Payment failed", and
        // with 5555555555554444 it ends on "Payment successful".
        for ((card, outcome) in listOf(null to "Payment failed", "5555555555554444" to "Payment successful")) {
            val host = startHost("sandbox_pay_6")
            host.plugin.present("sandbox_pay_6", null) { }
            val sdk = host.openSdk()
            compose.waitForText("Google Pay")
            card?.let { WalletStandIn.useCard(it, 12, 2030) }
            compose.onNodeWithText("Google Pay").performClick()
            compose.waitForIdle()
            // The row's click started the sheet from the payment screen, so the sheet's answer
            // goes to that screen and not to the host.
            answerPaymentSheet(sdk.activity)
            compose.waitForText(outcome)
            // Each round destroys its screen before the next round starts another host.
            sdk.controller.destroy()
        }
    }
}
