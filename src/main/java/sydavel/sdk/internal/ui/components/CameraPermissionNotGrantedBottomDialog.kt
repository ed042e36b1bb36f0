/*
 * Shows a bottom dialog saying camera permission was not granted, styled from viewModel.theme. The
 * positive button calls onDismiss and then opens this app's system settings page so the user can
 * grant the permission. The negative button only calls onDismiss, so the caller decides when the
 * dialog leaves.
 */
package sydavel.sdk.internal.ui.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.Composable
import app.gateway.PaymentViewModel
import app.gateway.getStringByLocale
import sydavel.sdk.R
import sydavel.sdk.internal.models.DialogButtonType

@Composable
internal fun CameraPermissionNotGrantedBottomDialog(
    viewModel: PaymentViewModel,
    context: Context,
    onDismiss: () -> Unit
) {
    DialogBase(
        theme = viewModel.theme,
        onDismiss = onDismiss
    ) {
        DialogTitle(
            id = R.string.camera_permission_not_granted_title,
            theme = viewModel.theme
        )
        DialogMessage(
            id = R.string.camera_permission_not_granted_message,
            theme = viewModel.theme
        )
        // Uri.fromParts builds a package:<packageName> URI, so the details-settings intent opens
        // this app's own page rather than a general settings list.
        DialogButton(
            type = DialogButtonType.POSITIVE,
            text = getStringByLocale(R.string.go_to_settings),
            theme = viewModel.theme,
            onClick = {
                onDismiss()
                context.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null)
                    )
                )
            }
        )
        DialogButton(
            type = DialogButtonType.NEGATIVE,
            text = getStringByLocale(R.string.navigation_header_cancel_button_title),
            theme = viewModel.theme,
            onClick = { onDismiss() }
        )
    }
}
