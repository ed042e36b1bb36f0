/*
 * Covers the "Scan card" action of the add-card form. With a camera feature reported and the
 * permission granted, a number delivered through CameraStandIn fills the form and can be paid
 * with. Without a camera, or after the permission is refused, the form shows a dialog instead.
 * Robolectric shadows set the feature and the permission before each click, because the second
 * test changes them while the form is open and the click then sees the new values.
 */
package sydavel.sdk

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sydavel.stubs.camera.CameraStandIn

/** Scan the card number with the camera. */
@RunWith(RobolectricTestRunner::class)
class CardScanTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun scannedCardNumberFillsTheForm() {
        // Only the host is kept; its package manager and application get the camera feature and
        // the permission.
        val (host, _) = compose.openAddCardForm("sandbox_shop_huf")
        // Both lines must run before the click, so that the scanner opens at once and no
        // permission request is made.
        shadowOf(host.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(host.application).grantPermissions(Manifest.permission.CAMERA)
        compose.onNodeWithText("Scan card").performClick()
        compose.waitForText("Hold your card inside the frame")
        // While the scanner frame is showing there is no Back button; it comes back at 427 once
        // the form returns.
        compose.onNodeWithContentDescription("Back").assertDoesNotExist()

        // Once a number is delivered, the form replaces the scanner and shows the number grouped
        // in fours.
        CameraStandIn.show("4111 1111 1111 1111")
        compose.waitForText("Card details")
        compose.onNodeWithText("4111 1111 1111 1111").assertExists()
        compose.onNodeWithContentDescription("Back").assertExists()
        // The scanned number is the one paid with.
        // Typed key by key: the expiry is checked when its fifth character arrives.
        "1230".forEach { compose.textField(1).performTextInput(it.toString()) }
        compose.textField(2).performTextInput("123")
        // The amount is in this payment's format, and "Payment successful" shows that the payment
        // went through.
        compose.onNodeWithText("Pay 1 500,5 Ft").performClick()
        compose.waitForText("Payment successful")
    }

    @Test
    fun noCameraAndARefusedPermissionShowTheirDialogs() {
        // The second item is the payment screen; the feature is set on its package manager, and
        // its permission request is read below.
        val activity = compose.openAddCardForm("sandbox_shop_huf").second.activity
        // With no camera reported, the click shows "Camera unavailable", and OK closes the dialog.
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false)
        compose.onNodeWithText("Scan card").performClick()
        compose.waitForText("Camera unavailable")
        compose.onNodeWithText("OK").performClick()
        compose.onNodeWithText("Camera unavailable").assertDoesNotExist()

        // Now a camera is reported but no permission was granted, so the click asks for CAMERA;
        // waitForIdle lets the request be recorded before it is read.
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        compose.onNodeWithText("Scan card").performClick()
        compose.waitForIdle()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // The test answers the request itself with a refusal, as the system would, and the form
        // reacts with its permission dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        compose.waitForText("Camera permission needed")

        // "Go to settings" closes the dialog and starts the app-details settings screen, addressed
        // by a "package:" URI with this app's package name.
        compose.onNodeWithText("Go to settings").performClick()
        compose.onNodeWithText("Camera permission needed").assertDoesNotExist()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${activity.packageName}", settings.data.toString())
    }
}
