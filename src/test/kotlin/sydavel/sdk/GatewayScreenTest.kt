/*
 * Checks the payment screen that plugin.present opens from the example host. It covers what a
 * valid secret shows, how an empty and an unknown secret fail, how system back and top-bar back
 * cancel the payment, and what the appearance, label and locale options change. Each test calls
 * present, then openSdk builds the activity that present started for a result. The host's callback
 * only gets that screen's result once returnResult hands it back. The host's events list records
 * the named events that are checked here.
 */
package sydavel.sdk

import android.app.Activity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sydavel.sdk.internal.ui.theme.SydavelDefaultColors
import sydavel.sdk.shared.models.PaymentErrorCode
import sydavel.sdk.shared.models.PaymentResult
import sydavel.sdk.shared.models.SydavelAppearance
import sydavel.sdk.shared.models.SydavelGatewayPluginOptions

/** Present the payment screen, cancel it, appearance and language. */
@RunWith(RobolectricTestRunner::class)
class GatewayScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun presentShowsThePaymentOfTheSecret() {
        val host = startHost("sandbox_shop_huf")
        host.plugin.present("sandbox_shop_huf", null) { host.paymentResult = it }
        host.openSdk()
        compose.waitForText("New card")
        compose.onNodeWithText("Payment").assertExists()
        compose.onNodeWithText("Amount to pay").assertExists()
        compose.onNodeWithText("1 500,5 Ft").assertExists()
        compose.onNodeWithText("Secured by").assertExists()
        // This payment's screen offers "New card" but no Google Pay row.
        assertEquals(0, compose.onAllNodesWithText("Google Pay").fetchSemanticsNodes().size)
        // containsAll also lets other events through and does not check their order.
        assertTrue(host.events.containsAll(listOf("Sydavel Gateway Loaded", "Load GatewayScreen")))
    }

    @Test
    fun emptySecretFailsWithoutAScreenAndARefusedSecretShowsTheFailure() {
        val host = startHost("sandbox_shop_huf")
        var result: PaymentResult? = null
        // With an empty secret, the callback has already run by the time present returns, and no
        // activity was started for a result.
        host.plugin.present("", null) { result = it }
        assertEquals(PaymentErrorCode.MISSING_CLIENT_SECRET, (result as PaymentResult.Failure).error.code)
        assertNull(shadowOf(host).nextStartedActivityForResult)

        // An unknown secret still opens the screen, which then shows "Payment failed" instead of
        // the form.
        host.plugin.present("sandbox_unknown", null) { result = it }
        host.openSdk()
        compose.waitForText("Payment failed")
    }

    @Test
    fun systemBackAndTopBarBackCancelThePayment() {
        val host = startHost("sandbox_shop_huf")
        // The first round cancels through the back dispatcher, as system back does, and the second
        // through the top bar's Back button.
        for (useTopBar in listOf(false, true)) {
            host.paymentResult = null
            host.plugin.present("sandbox_shop_huf", null) { host.paymentResult = it }
            val sdk = host.openSdk()
            compose.waitForText("New card")
            if (useTopBar) compose.onNodeWithContentDescription("Back").performClick()
            else sdk.activity.onBackPressedDispatcher.onBackPressed()
            // Either way the screen finishes with RESULT_CANCELED; the host sees PAYMENT_CANCELLED
            // only after returnResult delivers it.
            assertTrue(sdk.activity.isFinishing)
            assertEquals(Activity.RESULT_CANCELED, shadowOf(sdk.activity).resultCode)
            sdk.returnResult()
            assertEquals(PaymentErrorCode.PAYMENT_CANCELLED, (host.paymentResult as PaymentResult.Failure).error.code)
            // The first screen is destroyed before the second present call opens another one.
            sdk.controller.destroy()
        }
        // One "Payment canceled" event is recorded for each round.
        assertEquals(2, host.events.count { it == "Payment canceled" })
    }

    @Test
    fun darkAppearanceAndHungarianLocaleReachTheScreen() {
        val host = startHost("sandbox_shop_huf")
        // default() fills renderOptions, so the two non-null assertions hold here.
        val options = SydavelGatewayPluginOptions.default().apply {
            renderOptions!!.appearance = SydavelAppearance.DARK
            renderOptions!!.hidePoweredByLabel = true
            locale = "hu_HU"
        }
        host.plugin.present("sandbox_shop_huf", options) { }
        val sdk = host.openSdk()
        // "hu_HU" switches the texts: "Új kártya" takes the place of "New card".
        compose.waitForText("Új kártya")
        compose.onNodeWithText("Fizetendő összeg").assertExists()
        // hidePoweredByLabel removes the "Secured by" label.
        assertEquals(0, compose.onAllNodesWithText("Secured by").fetchSemanticsNodes().size)
        // The screen's theme uses the dark palette's surfacePrimary as its background colour.
        assertEquals(SydavelDefaultColors.getPalette(SydavelAppearance.DARK).surfacePrimary, sdk.activity.viewModel.theme.colors.background)
    }
}
