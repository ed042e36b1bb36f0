package sydavel.sdk.cardscanner.cardscan.ui

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import sydavel.sdk.cardscanner.cardscan.model.CancellationReason
import sydavel.sdk.cardscanner.cardscan.model.CardScanResult
import sydavel.sdk.cardscanner.cardscan.model.ScannedCard
import sydavel.sdk.cardscanner.cardscan.shared.CameraCardScanner
import sydavel.stubs.camera.CameraStandIn

/**
 * Checks for a camera and the permission to use it, then reads frames until one shows a card
 * number. Every way out leaves one [CardScanResult] on the screen below and pops back to it.
 */
@Composable
internal fun CardScannerScreen(navController: NavController, instruction: String) {
    val context = LocalContext.current
    // A camera frame, a permission answer and back can all arrive; only the first one counts
    val finished = remember { mutableStateOf(false) }
    val finish: (CardScanResult) -> Unit = { result ->
        if (!finished.value) {
            finished.value = true
            CameraStandIn.close()
            navController.previousBackStackEntry?.savedStateHandle?.set(CameraCardScanner.RESULT_KEY, result)
            navController.popBackStack()
        }
    }

    var cameraAllowed by remember { mutableStateOf(false) }
    // Saved so that an activity recreated under the permission dialog does not ask a second time
    var permissionAsked by rememberSaveable { mutableStateOf(false) }
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { granted ->
        if (granted) cameraAllowed = true
        else finish(CardScanResult.Canceled(CancellationReason.CameraPermissionDenied))
    }

    LaunchedEffect(Unit) {
        when {
            !context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) ->
                finish(CardScanResult.CameraNotSupported)

            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED -> cameraAllowed = true

            !permissionAsked -> {
                permissionAsked = true
                permissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    BackHandler { finish(CardScanResult.Canceled(CancellationReason.Closed)) }

    if (cameraAllowed) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(instruction, Modifier.padding(16.dp))
        }
        // Frames whose text holds no valid card number are skipped: the camera keeps looking
        DisposableEffect(Unit) {
            CameraStandIn.open { text ->
                CardNumberFinder.find(text)?.let { finish(CardScanResult.Completed(ScannedCard(it))) }
            }
            onDispose { CameraStandIn.close() }
        }
    }
}
