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

/** J1 present the payment screen, J2 cancel it, J10 appearance and language. */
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
        assertEquals(0, compose.onAllNodesWithText("Google Pay").fetchSemanticsNodes().size)
        assertTrue(host.events.containsAll(listOf("Sydavel Gateway Loaded", "Load GatewayScreen")))
    }
}
