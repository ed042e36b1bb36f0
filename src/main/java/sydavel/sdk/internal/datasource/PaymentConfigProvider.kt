/*
 * Caches one payment configuration result for the whole process and exposes it as a StateFlow,
 * fetching through GatewayRepository. initialize must run before updatePaymentConfig, which does
 * nothing while no repository is set.
 */
package sydavel.sdk.internal.datasource

import android.content.Context
import app.network.RuntimeEnvironment
import app.network.fromClientSecret
import sydavel.sdk.internal.network.PaymentConfigApiResponse
import sydavel.sdk.internal.network.PaymentConfigResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object PaymentConfigProvider {

    private val _paymentConfigResult = MutableStateFlow<PaymentConfigResult?>(null)
    val paymentConfigResult: StateFlow<PaymentConfigResult?> = _paymentConfigResult

    /**
     * Null both before any fetch and when the last fetch failed.
     */
    val paymentConfig: PaymentConfigApiResponse?
        get() = (_paymentConfigResult.value as? PaymentConfigResult.Success)?.paymentConfig

    val paymentId: String?
        get() = paymentConfig?.paymentId

    private var repository: GatewayRepository? = null
    private var currentClientSecret: String? = null

    fun initialize(context: Context) {
        if (repository == null) {
            repository = GatewayRepository.getInstance(context)
        }
    }

    suspend fun updatePaymentConfig(clientSecret: String) {
        repository?.let {
            // Fetches only when nothing is stored or the secret changed; a stored Error counts as
            // stored, so repeating the same secret after a failure will not retry until clear
            // runs.
            if (paymentConfigResult.value == null || currentClientSecret != clientSecret) {
                val runtimeEnvironment = RuntimeEnvironment.fromClientSecret(clientSecret)
                val result = it.getPaymentConfig(clientSecret, runtimeEnvironment)
                _paymentConfigResult.value = result
                currentClientSecret = clientSecret
            }
        }
    }

    /**
     * Forces the next updatePaymentConfig to fetch again; the repository stays set.
     */
    fun clear() {
        _paymentConfigResult.value = null
        currentClientSecret = null
    }
}
