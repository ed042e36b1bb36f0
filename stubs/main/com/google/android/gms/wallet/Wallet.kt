// Stand-in for Google Pay's wallet client (com.google.android.gms:play-services-wallet), which is not
// served here; kept in stubs/. It has only the members the SDK and compose-pay-button call. Its
// payment sheet (PaymentSheetActivity) answers "cancelled" unless a test gave it a card through
// WalletStandIn.useCard.
package com.google.android.gms.wallet

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONArray
import org.json.JSONObject

/**
 * Imitates the Google Pay payments client for tests: isReadyToPay answers from the request's card
 * networks alone, and loadPaymentData always fails with a resolution that opens
 * PaymentSheetActivity. That activity takes the card set through WalletStandIn.useCard, clears it
 * so it is used once, and returns PaymentData JSON built from the request, or RESULT_CANCELED.
 */
object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
    const val ENVIRONMENT_TEST = 3
}

object Wallet {
    fun getPaymentsClient(context: Context, options: WalletOptions) = PaymentsClient(context, options.environment)

    class WalletOptions private constructor(val environment: Int) {
        class Builder {
            private var environment = WalletConstants.ENVIRONMENT_TEST
            fun setEnvironment(environment: Int) = apply { this.environment = environment }
            fun build() = WalletOptions(environment)
        }
    }
}

class IsReadyToPayRequest private constructor(val json: JSONObject) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = IsReadyToPayRequest(JSONObject(json))
    }
}

class PaymentDataRequest private constructor(val json: JSONObject) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = PaymentDataRequest(JSONObject(json))
    }
}

class PaymentData private constructor(private val json: String) {
    fun toJson(): String = json

    companion object {
        internal const val EXTRA = "com.google.android.gms.wallet.PaymentData"

        @JvmStatic
        fun getFromIntent(intent: Intent): PaymentData? = intent.getStringExtra(EXTRA)?.let { PaymentData(it) }
    }
}

class PaymentsClient internal constructor(private val context: Context, val environment: Int) {

    /** Ready when the request allows cards of at least one network. */
    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> =
        Tasks.forResult(request.json.optJSONArray("allowedPaymentMethods").cardNetworks().isNotEmpty())

    /** The sheet needs the user, so the task fails with the resolution that opens it. */
    fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> {
        val sheet = Intent(context, PaymentSheetActivity::class.java)
            .putExtra(PaymentSheetActivity.EXTRA_REQUEST, request.json.toString())
        val pendingIntent = PendingIntent.getActivity(
            context, 0, sheet, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        return Tasks.forException(
            ResolvableApiException(Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Payment sheet", pendingIntent))
        )
    }
}

/**
 * In this stub, readiness and the sheet's network check rest only on the networks listed under
 * CARD methods, unlike the real client, which also checks the device and the user's account.
 */
private fun JSONArray?.cardNetworks(): List<String> {
    val methods = this ?: return emptyList()
    return (0 until methods.length()).map { methods.getJSONObject(it) }
        .filter { it.optString("type") == "CARD" }
        .flatMap { method ->
            val networks = method.optJSONObject("parameters")?.optJSONArray("allowedCardNetworks") ?: JSONArray()
            (0 until networks.length()).map { networks.getString(it) }
        }
}

/** What a test gives the sheet: the card the user picks. */
object WalletStandIn {
    data class Card(val pan: String, val expirationMonth: Int, val expirationYear: Int)

    @Volatile
    var card: Card? = null

    fun useCard(pan: String, expirationMonth: Int, expirationYear: Int) {
        card = Card(pan, expirationMonth, expirationYear)
    }
}

/**
 * The payment sheet: pays with the card a test gave (once), building the payment data from the
 * request, or answers cancelled. A network the request does not allow also cancels.
 */
class PaymentSheetActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = JSONObject(intent.getStringExtra(EXTRA_REQUEST) ?: "{}")
        val card = WalletStandIn.card.also { WalletStandIn.card = null }
        val method = request.optJSONArray("allowedPaymentMethods")?.optJSONObject(0)
        val network = card?.pan?.let { if (it.startsWith("4")) "VISA" else "MASTERCARD" }
        if (card == null || method == null || network !in request.optJSONArray("allowedPaymentMethods").cardNetworks()) {
            setResult(RESULT_CANCELED)
        } else {
            val tokenization = method.getJSONObject("tokenizationSpecification").getJSONObject("parameters")
            // Google Pay hands the gateway an encrypted token; this stub's token is plain JSON
            // holding the card number and expiry.
            val token = JSONObject()
                .put("gateway", tokenization.optString("gateway"))
                .put("gatewayMerchantId", tokenization.optString("gatewayMerchantId"))
                .put("pan", card.pan)
                .put("expirationMonth", card.expirationMonth)
                .put("expirationYear", card.expirationYear)
            val paymentData = JSONObject()
                .put("apiVersion", request.optInt("apiVersion"))
                .put("apiVersionMinor", request.optInt("apiVersionMinor"))
                .put(
                    "paymentMethodData", JSONObject()
                        .put("type", "CARD")
                        .put("description", "$network •••• ${card.pan.takeLast(4)}")
                        .put("info", JSONObject().put("cardNetwork", network).put("cardDetails", card.pan.takeLast(4)))
                        .put(
                            "tokenizationData", JSONObject()
                                .put("type", method.getJSONObject("tokenizationSpecification").optString("type"))
                                .put("token", token.toString())
                        )
                )
            setResult(RESULT_OK, Intent().putExtra(PaymentData.EXTRA, paymentData.toString()))
        }
        finish()
    }

    companion object {
        const val EXTRA_REQUEST = "com.google.android.gms.wallet.PaymentDataRequest"
    }
}
