/*
 * Initializes NFC when the context is an Activity, then registers the observer that starts and
 * stops NFC reading on resume and pause.
 */
package sydavel.sdk.internal.ui

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.gateway.PaymentViewModel

internal fun initNfcAndObserve(
    context: Context,
    viewModel: PaymentViewModel,
    lifecycleOwner: LifecycleOwner,
    activity: Activity?,
) {
    if (context is Activity) viewModel.initNfc(context)
    lifecycleOwner.lifecycle.addObserver(
        AddNewCardLifecycleObserver(activity, viewModel, context)
    )
}
