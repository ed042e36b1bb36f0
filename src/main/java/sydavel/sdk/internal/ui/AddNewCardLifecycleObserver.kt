/*
 * Ties window protection and NFC reading to the resumed state. On resume it sets FLAG_SECURE,
 * which keeps the window out of screenshots, clears new card data and starts NFC reading. On pause
 * it clears the flag and stops reading.
 */
package sydavel.sdk.internal.ui

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.gateway.PaymentViewModel

class AddNewCardLifecycleObserver(
    private val activity: Activity?,
    private val viewModel: PaymentViewModel,
    private val context: Context
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        viewModel.clearNewCardInformation()
        if (context is Activity) {
            viewModel.startNfcReading(context)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        viewModel.stopNfcReading()
    }

}
