/*
 * Shows a prompt asking the user to turn on NFC, built on DialogBase with a title, a message and
 * two buttons styled by the view model's theme. The positive button calls onDismiss first, then
 * starts the system NFC settings screen through the given Context. The negative button only calls
 * onDismiss. Every close path goes through onDismiss, so the caller decides when the dialog stops
 * being shown.
 */
package sydavel.sdk.internal.ui.components

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.runtime.Composable
import app.gateway.PaymentViewModel
import app.gateway.getStringByLocale
import sydavel.sdk.R
import sydavel.sdk.internal.models.DialogButtonType

@Composable
fun NfcBottomDialog(
    context: Context,
    viewModel: PaymentViewModel,
    onDismiss: () -> Unit
) {
    DialogBase(
        theme = viewModel.theme,
        onDismiss = onDismiss,
        content = {
            DialogTitle(
                id = R.string.enable_nfc_title,
                theme = viewModel.theme
            )

            DialogMessage(
                id = R.string.enable_nfc_message,
                theme = viewModel.theme
            )

            DialogButton(
                type = DialogButtonType.POSITIVE,
                text = getStringByLocale(R.string.go_to_settings),
                theme = viewModel.theme,
                onClick = {
                    onDismiss()
                    context.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
                }
            )
            DialogButton(
                type = DialogButtonType.NEGATIVE,
                text = getStringByLocale(R.string.navigation_header_cancel_button_title),
                theme = viewModel.theme,
                onClick = {
                    onDismiss()
                }
            )
        }
    )
}
