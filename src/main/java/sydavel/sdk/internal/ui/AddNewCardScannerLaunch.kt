/*
 * Opens the camera card scanner when a scan has been requested and the keyboard is hidden, then
 * clears that request.
 */
package sydavel.sdk.internal.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import sydavel.sdk.cardscanner.cardscan.shared.CameraCardScanner

internal suspend fun openScanner(
    isKeyboardVisible: Boolean,
    navController: NavHostController,
    scannerInstruction: String,
    navigateToScannerState: MutableState<Boolean>
) {
    if (navigateToScannerState.value && !isKeyboardVisible) {
        CameraCardScanner.openCardScanner(navController, scannerInstruction)
        // Clearing the flag keeps later calls from opening the scanner again.
        navigateToScannerState.value = false
    }
}
