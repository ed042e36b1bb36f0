package sydavel.sdk

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import app.locale.LocaleManager
import java.util.Locale
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.wallet.PaymentSheetActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity.IntentForResult
import sydavel.example.ExampleHostActivity
import sydavel.sdk.internal.BRSydavelGatewayActivity
import sydavel.sdk.internal.datasource.PaymentConfigProvider
import sydavel.sdk.internal.googlepay.GooglePayConfigProvider
import sydavel.stubs.gateway.GatewayStandIn

/** Starts the example host for a payment that the gateway stand-in holds. */
fun startHost(clientSecret: String): ExampleHostActivity {
    GatewayStandIn.ensureRunning()
    val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
    // The SDK keeps the last options' locale and the payment config for the process; each test
    // starts as a new app process would.
    LocaleManager.setLocale(Locale.US)
    PaymentConfigProvider.clear()
    GooglePayConfigProvider.clear()
    val intent = Intent(ApplicationProvider.getApplicationContext(), ExampleHostActivity::class.java)
        .putExtra("clientSecret", clientSecret)
    return Robolectric.buildActivity(ExampleHostActivity::class.java, intent).setup().get()
}

/** An activity that [from] started for a result, running as Android would run it. */
class Launched<A : Activity>(private val from: Activity, private val request: IntentForResult, val controller: ActivityController<A>) {
    val activity: A get() = controller.get()

    /** Hands the finished activity's result back to the activity that started it. */
    fun returnResult() {
        val shadow = shadowOf(activity)
        shadowOf(from).receiveResult(request.intent, shadow.resultCode, shadow.resultIntent)
    }
}

/** The payment screen that the host's present call opened. */
internal fun ExampleHostActivity.openSdk(): Launched<BRSydavelGatewayActivity> {
    val request = shadowOf(this).nextStartedActivityForResult
    return Launched(this, request, Robolectric.buildActivity(BRSydavelGatewayActivity::class.java, request.intent).setup())
}

/** Runs the Google Pay sheet that [activity] opened through its intent sender and returns its answer. */
fun answerPaymentSheet(activity: Activity) {
    val request = shadowOf(activity).lastIntentSenderRequest
    val sheetIntent = shadowOf(activity.application).nextStartedActivity
    val sheet = Robolectric.buildActivity(PaymentSheetActivity::class.java, sheetIntent).setup().get()
    shadowOf(activity).callOnActivityResult(request.requestCode, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
}

fun ComposeTestRule.waitForText(text: String, timeoutMillis: Long = 10_000) =
    waitUntil(timeoutMillis) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

/** The visible form's text fields in reading order (on the add-card form: number, expiry, CVC, name, email). */
fun ComposeTestRule.textField(index: Int): SemanticsNodeInteraction {
    val id = onAllNodes(hasSetTextAction()).fetchSemanticsNodes()
        .sortedWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left }))[index].id
    return onNode(SemanticsMatcher("text field $index") { it.id == id })
}

/** Presents the payment of [clientSecret] from the host and opens its add-card form. */
internal fun ComposeTestRule.openAddCardForm(clientSecret: String): Pair<ExampleHostActivity, Launched<BRSydavelGatewayActivity>> {
    val host = startHost(clientSecret)
    host.plugin.present(clientSecret, null) { host.paymentResult = it }
    val sdk = host.openSdk()
    waitForText("New card")
    onNodeWithText("New card").performClick()
    waitForText("Card details")
    return host to sdk
}
