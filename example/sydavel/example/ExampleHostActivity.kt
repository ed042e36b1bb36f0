package sydavel.example

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import sydavel.sdk.shared.SDKClientEventListener
import sydavel.sdk.shared.SydavelGatewayPlugin
import sydavel.sdk.shared.models.PaymentResult
import sydavel.sdk.shared.models.SydavelGatewayPluginConfiguration
import sydavel.sdk.shared.models.SydavelGatewayPluginOptions

/**
 * The example host app: one screen that offers the SDK's three calls for the client secret it was
 * started with ("clientSecret" extra) and shows what comes back.
 */
class ExampleHostActivity : ComponentActivity() {

    lateinit var plugin: SydavelGatewayPlugin
    val events = mutableListOf<String>()
    var paymentResult by mutableStateOf<PaymentResult?>(null)
    var googlePayAvailable by mutableStateOf<Boolean?>(null)
    var googlePayResult by mutableStateOf<PaymentResult?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val clientSecret = intent.getStringExtra("clientSecret") ?: "sandbox_shop_huf"
        // The plugin registers for activity results, so it is created in onCreate.
        plugin = SydavelGatewayPlugin(
            this,
            SydavelGatewayPluginConfiguration(object : SDKClientEventListener {
                override fun onEvent(event: String) {
                    events += event
                }
            }),
        )
        setContent {
            Column {
                Button(onClick = {
                    plugin.present(clientSecret, SydavelGatewayPluginOptions.default()) { paymentResult = it }
                }) { Text("Pay") }
                Button(onClick = { plugin.isGooglePayAvailable(clientSecret) { googlePayAvailable = it } }) {
                    Text("Check Google Pay")
                }
                // The button reads the availability when it is composed: compose it again once
                // the answer is in.
                key(googlePayAvailable) { plugin.GooglePayButton { googlePayResult = it } }
                Text("Payment: ${paymentResult ?: "-"}")
                Text("Google Pay available: ${googlePayAvailable ?: "-"}")
                Text("Google Pay: ${googlePayResult ?: "-"}")
            }
        }
    }
}
