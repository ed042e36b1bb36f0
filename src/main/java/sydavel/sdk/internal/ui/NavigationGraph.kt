/*
 * Declares the payment flow's navigation graph, starting at the gateway screen. Each of the four
 * routes logs its screen name through the view model and then renders its screen with the shared
 * controller and view model. The card scanner adds its own destinations to the same graph.
 */
package sydavel.sdk.internal.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.gateway.PaymentViewModel
import sydavel.sdk.cardscanner.cardscan.shared.CameraCardScanner

@Composable
internal fun NavigationGraph(navController: NavHostController, viewModel: PaymentViewModel) {
    NavHost(navController = navController, startDestination = "gateway_screen") {
        composable("gateway_screen") {
            // This call sits in the destination's composable content, so it can run again whenever
            // that content recomposes.
            viewModel.logOpenScreen("GatewayScreen")
            GatewayScreen(navController, viewModel)
        }
        composable("add_new_card_screen") {
            viewModel.logOpenScreen("AddNewCardScreen")
            AddNewCardScreen(navController, viewModel)
        }
        composable("result_screen") {
            viewModel.logOpenScreen("ResultScreen")
            ResultScreen(navController, viewModel)
        }
        composable("processing_screen") {
            viewModel.logOpenScreen("ProcessingScreen")
            ProcessingScreen(navController, viewModel)
        }
        // Registering the scanner inside this builder makes its routes reachable from the same
        // navController as the screens above.
        CameraCardScanner.addCardScannerToNavigation(this, navController)
    }
}
