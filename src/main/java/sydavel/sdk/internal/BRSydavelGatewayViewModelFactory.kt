/*
 * Builds the activity's PaymentViewModel with the application and client secret passed to its
 * constructor; create returns that type for any requested modelClass.
 */
package sydavel.sdk.internal

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.gateway.PaymentViewModel

internal class BRSydavelGatewayViewModelFactory(
    private val application: Application,
    private val clientSecret: String
) : ViewModelProvider.Factory {

    companion object {}

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return PaymentViewModel(application, clientSecret) as T
    }
}
