/*
 * Wraps the Google Pay Wallet client and a repository to check readiness, ask for an IntentSender
 * that opens the payment sheet, and send the wallet payload to the backend. The RuntimeEnvironment
 * picks the Wallet environment at construction and is also passed to the repository, so the client
 * and the backend call use the same environment. isReadyToPay and loadPaymentData answer through
 * callbacks from Play Services tasks. payWithGoogleWallet is a suspend function that turns
 * failures into a result value.
 */
package sydavel.sdk.internal.googlepay

import android.content.Context
import android.content.IntentSender

import sydavel.sdk.internal.googlepay.analytics.GooglePayManagerAnalytics
import sydavel.sdk.internal.googlepay.datasource.GooglePayManagerRepository
import sydavel.sdk.internal.googlepay.datasource.models.PayWithGoogleWalletModel

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.google.gson.JsonObject
import kotlinx.coroutines.CancellationException

import app.gateway.GatewayPaymentResult
import app.network.RuntimeEnvironment

/**
 * **GooglePayManager**
 * Kezeli a Google Pay folyamatát.
 *
 * @param context [Context] alkalmazás környezete.
 * @param analytics [GooglePayManagerAnalytics] Analitika funkciók osztály
 */
internal class GooglePayManager(
    context: Context,
    val analytics: GooglePayManagerAnalytics,
    val environment: RuntimeEnvironment,
) {
    /**
     * LIVE maps to ENVIRONMENT_PRODUCTION, and every other RuntimeEnvironment value maps to
     * ENVIRONMENT_TEST.
     */
    private val walletClient: PaymentsClient = Wallet.getPaymentsClient(context,
        Wallet.WalletOptions.Builder().setEnvironment(
            if (environment == RuntimeEnvironment.LIVE)
                WalletConstants.ENVIRONMENT_PRODUCTION
            else
                WalletConstants.ENVIRONMENT_TEST
        ).build()
    )
    /**
     * Used only by payWithGoogleWallet in this class.
     */
    val repository = GooglePayManagerRepository.getInstance(context)

    /**
     * Google Pay engedélyezett fizetési módjai.
     */
    val allowedPaymentMethodJson: String = """
[
  {
    "type": "CARD",
    "parameters": {
      "allowedAuthMethods": ["CRYPTOGRAM_3DS"],
      "allowedCardNetworks": ["MASTERCARD", "VISA"]
    }
  }
]""".trimIndent()


    /**
     * Runs the callback from the task's completion listener, so it is called once whether the task
     * succeeds or fails.
     */
    fun isReadyToPay(callback: (Boolean) -> Unit) {
        // The raw string is not trimmed, and the JSON parser ignores the surrounding whitespace;
        // allowedPaymentMethodJson is inserted as the allowedPaymentMethods array.
        val isReadyToPayRequestJson =
            """
{
"apiVersion": 2,
  "apiVersionMinor": 0,
  "allowedPaymentMethods": ${allowedPaymentMethodJson}
}
"""

        walletClient.isReadyToPay(IsReadyToPayRequest.fromJson(isReadyToPayRequestJson))
            .addOnCompleteListener {
                // A failed task has no result; treat it as not ready
                val result = if (it.isSuccessful) it.result else null
                analytics.d(
                    TAG,
                    "GooglePay is ready to pay: ${result}"
                )
                // Both null (a failed task) and false give false, so only a successful true result
                // reports ready.
                callback(result == true)
            }
    }

    /**
     * Fizetési kérés elindítása
     */
    fun loadPaymentData(
        requestJson: String,
        onResult: (IntentSender?) -> Unit,
    ) {
        // The fully qualified name is needed because this package declares its own
        // PaymentDataRequest class, which would otherwise be picked instead of the Wallet one.
        val request = com.google.android.gms.wallet.PaymentDataRequest.fromJson(requestJson)
        val task = walletClient.loadPaymentData(request)
        task.addOnSuccessListener { _: PaymentData -> }
        // Only a ResolvableApiException gives the caller an IntentSender to launch; any other
        // failure calls onResult with null.
        task.addOnFailureListener { ex ->
            if (ex is ResolvableApiException) {
                onResult(ex.resolution.intentSender)
                return@addOnFailureListener
            }

            onResult(null)
        }
    }

    /**
     * Az appi fizetés elindítása a Google Pay wallettel
     */
    suspend fun payWithGoogleWallet(
        paymentId: String,
        clientSecret: String,
        payload: JsonObject?
    ): GatewayPaymentResult.GoogleWalletPaymentResult {
        analytics.d(TAG, "payWithGoogleWallet")
        // The payload may be null; clientSecret and environment go to the repository separately
        // rather than inside the body.
        val requestBody = PayWithGoogleWalletModel(
            payload,
            paymentId
        )
        // Every Exception but cancellation becomes a result with no data plus the exception, so
        // callers get a value instead of a throw.
        return try {
            analytics.d(TAG, "startPayWithGoogleWallet")
            repository.startAppPayWithGoogleWallet(
                clientSecret,
                environment,
                requestBody
            )
        } catch (ex: CancellationException) {
            // Rethrowing keeps coroutine cancellation working, because the generic Exception catch
            // below would otherwise swallow it.
            throw ex
        } catch (ex: Exception) {
            analytics.e(TAG, "payWithGoogleWallet failed", ex)

            GatewayPaymentResult.GoogleWalletPaymentResult(
                null,
                ex
            )
        }
    }

    companion object {
        /**
         * Tag used for every analytics log call in this class.
         */
        private const val TAG = "GooglePayManager"
    }
}
