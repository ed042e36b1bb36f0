package sydavel.sdk.cardscanner.cardscan.shared

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import sydavel.sdk.cardscanner.cardscan.model.CardScanResult
import sydavel.sdk.cardscanner.cardscan.ui.CardScannerScreen

/**
 * The camera card scanner as a destination of the host's navigation graph. The scanner hands its
 * [CardScanResult] back through the SavedStateHandle of the back-stack entry that opened it.
 */
object CameraCardScanner {

    /** Hosts match on this prefix (e.g. to hide their own back button). */
    internal const val ROUTE = "camera-card-scanner"
    private const val ARG_INSTRUCTION = "instruction"
    internal const val RESULT_KEY = "camera-card-scanner-result"

    /**
     * The instruction goes as a query argument with a default, so that any text, empty included,
     * makes a valid route.
     */
    fun addCardScannerToNavigation(builder: NavGraphBuilder, navController: NavController) {
        builder.composable(
            route = "$ROUTE?$ARG_INSTRUCTION={$ARG_INSTRUCTION}",
            arguments = listOf(
                navArgument(ARG_INSTRUCTION) {
                    type = NavType.StringType
                    defaultValue = ""
                },
            ),
        ) { entry ->
            CardScannerScreen(navController, entry.arguments?.getString(ARG_INSTRUCTION).orEmpty())
        }
    }

    fun openCardScanner(navController: NavController, instruction: String) {
        navController.navigate("$ROUTE?$ARG_INSTRUCTION=${Uri.encode(instruction)}")
    }

    /**
     * Calls [onResult] once with the result the scanner left for this screen's back-stack entry,
     * then clears it so that it is not delivered again (on recomposition or when coming back).
     * The entry is taken at the first composition, when the calling screen is the current one.
     */
    @Composable
    fun ResultListener(navController: NavController, onResult: (CardScanResult) -> Unit) {
        val entry = remember(navController) { navController.currentBackStackEntry } ?: return
        val handle = entry.savedStateHandle
        val result by remember(handle) {
            handle.getStateFlow<CardScanResult?>(RESULT_KEY, null)
        }.collectAsState()
        val currentOnResult by rememberUpdatedState(onResult)
        LaunchedEffect(result) {
            result?.let {
                handle[RESULT_KEY] = null
                currentOnResult(it)
            }
        }
    }
}
