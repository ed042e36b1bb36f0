/*
 * Hosts the payment gateway screen. A caller opens it through start with a client secret, and
 * onCreate obtains a PaymentViewModel from the factory, starts loading payment methods and reports
 * a loaded event. The Compose content applies the plugin's options and theme, reads the current
 * navigation route to choose the top bar title and whether the back button shows, and hosts
 * NavigationGraph in a scaffold that lifts content above the keyboard. The top bar receives
 * callbacks that set RESULT_CANCELED with a PAYMENT_CANCELLED failure under EXTRA_PAYMENT_RESULT
 * and finish the activity.
 */
package sydavel.sdk.internal

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.gateway.PaymentViewModel
import app.gateway.setNavigationBarTheme
import sydavel.sdk.R
import sydavel.sdk.cardscanner.cardscan.shared.CameraCardScanner
import sydavel.sdk.internal.extensions.toDomain
import sydavel.sdk.internal.ui.NavigationGraph
import sydavel.sdk.internal.ui.components.TopAppBar
import sydavel.sdk.internal.ui.theme.SydavelDefaultColors
import sydavel.sdk.shared.SydavelGatewayPlugin
import sydavel.sdk.shared.models.PaymentErrorCode
import sydavel.sdk.shared.models.PaymentErrorCode.Companion.toPaymentResultFailure

internal class BRSydavelGatewayActivity : ComponentActivity() {

    companion object {
        /**
         * Key under which the result Intent carries the payment outcome, read by the caller from
         * the launcher's result.
         */
        const val EXTRA_PAYMENT_RESULT = "extra_payment_result"

        /**
         * Launching through the given launcher sends this activity's result back to that
         * launcher's callback; activity is used only as the Intent's context.
         */
        fun start(
            resultLauncher: ActivityResultLauncher<Intent>,
            activity: ComponentActivity,
            clientSecret: String
        ) {
            val intent = Intent(activity, BRSydavelGatewayActivity::class.java)
            // This literal key must match the one read in onCreate, since the two are written
            // separately.
            intent.putExtra("clientSecret", clientSecret)
            resultLauncher.launch(intent)
        }
    }

    /**
     * Assigned in onCreate before setContent, so the UI can read it; reading it before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PaymentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // A missing extra becomes an empty string, so the factory and loadPaymentMethods always
        // receive a non-null value.
        val clientSecret = intent.getStringExtra("clientSecret") ?: ""

        // ViewModelProvider returns the instance already held for this activity after a
        // configuration change; the factory runs only when none exists.
        viewModel = ViewModelProvider(
            this, BRSydavelGatewayViewModelFactory(
                application,
                clientSecret
            )
        )[PaymentViewModel::class.java]

        // The window draws behind the system bars, so the scaffold padding and keyboard padding
        // below must supply the insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // This runs on every onCreate, so it runs again after recreation even when the view model
        // was kept.
        viewModel.loadPaymentMethods(clientSecret)
        // If the plugin instance, its configuration or the listener is null, no event is sent.
        SydavelGatewayPlugin.instance?.configuration?.sdkClientEventListener?.onEvent("Sydavel Gateway Loaded")
        setContent {
            // These statements sit in the composable body, so they run again whenever this scope
            // recomposes; options is null when no plugin instance exists.
            SydavelDefaultColors.updateOsMode(isSystemInDarkTheme())
            val options = SydavelGatewayPlugin.instance?.options?.toDomain()
            viewModel.sdkOptions = options
            viewModel.updateColorPalette()
            setNavigationBarTheme(viewModel.theme)

            val navController = rememberNavController()
            val currentBackStackEntry by navController.currentBackStackEntryAsState()
            val currentRoute = currentBackStackEntry?.destination?.route
            // Keyed on the route, so the title is recomputed only when the destination changes;
            // routes not listed give a null title.
            val titleResId by remember(currentBackStackEntry?.destination?.route) {
                mutableStateOf(
                    when (currentBackStackEntry?.destination?.route) {
                        "gateway_screen" -> R.string.gateway_title
                        "processing_screen" -> R.string.processing_title
                        "add_new_card_screen" -> R.string.new_card_title
                        else -> null
                    }
                )
            }

            // The result and processing screens never show a back button, whatever showBackButton
            // says.
            val isResultScreen = listOf("result_screen", "processing_screen").contains(currentRoute)
            // The route is null before the first destination is set, which hides the back button;
            // the prefix match also hides it for scanner routes with appended segments.
            val showBackButton = currentRoute != null &&
                    !currentRoute.startsWith(CameraCardScanner.ROUTE)

            // The bottom padding is the larger of the animated keyboard height and the scaffold's
            // bottom inset. For example, a 300dp keyboard against a 48dp inset gives 300dp, and a
            // closed keyboard at 0dp keeps 48dp.
            Scaffold(
                modifier = Modifier.background(viewModel.theme.colors.background),
                topBar = {
                    TopAppBar(
                        viewModel = viewModel,
                        titleId = titleResId,
                        hideBackButton = isResultScreen || !showBackButton,
                        showTopBar = true,
                        navController = navController,
                        setResult = {
                            setResult(
                                RESULT_CANCELED,
                                Intent().putExtra(EXTRA_PAYMENT_RESULT, PaymentErrorCode.PAYMENT_CANCELLED.toPaymentResultFailure())
                            )
                        },
                        finish = { finish() }
                    )
                },
                content = { innerPadding ->
                    // Keep the content above the soft keyboard, animating the bottom inset
                    val imePadding = WindowInsets.ime
                    val density = LocalDensity.current
                    val imeBottomPx = imePadding.getBottom(density)
                    val imeBottomDp = with(density) { imeBottomPx.toDp() }
                    val animatedImePadding by animateDpAsState(
                        targetValue = imeBottomDp,
                        label = "imePaddingAnim"
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(viewModel.theme.colors.background)
                            .padding(
                                top = innerPadding.calculateTopPadding(),
                                bottom = animatedImePadding.coerceAtLeast(
                                    innerPadding.calculateBottomPadding()
                                )
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Width is capped at 636dp, and the Column's centred alignment keeps this
                        // box in the middle on wide screens.
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .widthIn(max = 636.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Shares the navController whose back stack drives the title and
                            // back-button state above.
                            NavigationGraph(navController = navController, viewModel = viewModel)
                        }
                    }
                }
            )
        }
    }
}
