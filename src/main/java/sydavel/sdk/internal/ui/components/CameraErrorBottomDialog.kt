/*
 * Shows a camera error dialog in the view model's theme, with a title and message from string
 * resources and one positive button labeled through getStringByLocale. The button calls the same
 * onDismiss that DialogBase receives.
 */
package sydavel.sdk.internal.ui.components

import androidx.compose.runtime.Composable
import app.gateway.PaymentViewModel
import app.gateway.getStringByLocale
import sydavel.sdk.R
import sydavel.sdk.internal.models.DialogButtonType

@Composable
internal fun CameraErrorBottomDialog(
    viewModel: PaymentViewModel,
    onDismiss: () -> Unit
) {
    DialogBase(viewModel.theme, onDismiss) {
        DialogTitle(R.string.camera_error_title, viewModel.theme)
        DialogMessage(R.string.camera_error_message, viewModel.theme)
        DialogButton(
            DialogButtonType.POSITIVE,
            getStringByLocale(R.string.ok),
            viewModel.theme
        ) { onDismiss() }
    }
}
