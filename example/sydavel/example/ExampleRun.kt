package sydavel.example

import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sydavel.sdk.openSdk
import sydavel.sdk.startHost
import sydavel.sdk.waitForText

/**
 * Runs the example host under Robolectric against the gateway stand-in, taps its Pay button and
 * prints the SDK's payment screen: `mvn -B test -Dtest=ExampleRun [-Dexample.secret=...]`.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleRun {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun run() {
        val host = startHost(System.getProperty("example.secret") ?: "sandbox_shop_eur")
        compose.onNodeWithText("Pay").performClick()
        host.openSdk()
        compose.waitForText("New card")
        println(compose.onAllNodes(isRoot()).onLast().printToString())
        println("Events: ${host.events}")
    }
}
