// Stand-in for the Sydavel payment gateway server (which cannot be had here), kept in stubs/.
// A small HTTP server on 127.0.0.1 that the tests start in-process; it serves every endpoint the
// SDK calls from the payments in gateway-payments.json (keyed by client secret) and does the
// gateway's work: Luhn and expiry checks, 3-D Secure outcomes, authorization codes, payment state.
package sydavel.stubs.gateway

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.BindException
import java.net.InetSocketAddress
import java.net.URI
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.Signature
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

object GatewayStandIn {
    const val DEFAULT_URL = "http://127.0.0.1:18765/"

    /** Card numbers with a fixed outcome; any other valid card is approved without a challenge. */
    const val CARD_DECLINED = "4000000000000002"
    const val CARD_CHALLENGE_PASS = "4000000000003220"
    const val CARD_CHALLENGE_FAIL = "4000000000003238"

    const val STATUS_CREATED = "Created"
    const val STATUS_SUCCEEDED = "Succeeded"
    const val STATUS_CHALLENGE_REQUIRED = "ChallengeRequired"
    const val STATUS_FAILED = "Failed"

    /** The gateway's base URL: the system property `sydavel.gateway.url`, as the SDK reads it. */
    val baseUrl: String
        get() = System.getProperty("sydavel.gateway.url") ?: DEFAULT_URL

    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val random = SecureRandom()
    private val issuedCodes = ConcurrentHashMap.newKeySet<String>()
    private val payments = ConcurrentHashMap<String, Payment>()
    private lateinit var schemes: List<Scheme>
    private lateinit var basePath: String

    @Volatile
    private var server: HttpServer? = null

    /**
     * Starts the server once per JVM on the host and port of [baseUrl]. When the port is already
     * served (by this class from another class loader), it returns without doing anything.
     */
    @Synchronized
    fun ensureRunning() {
        if (server != null) return
        val uri = URI(baseUrl)
        val http = try {
            HttpServer.create(InetSocketAddress(uri.host, if (uri.port == -1) 80 else uri.port), 0)
        } catch (e: BindException) {
            return
        }
        basePath = uri.path.orEmpty().trimEnd('/') + "/"
        loadSeed()
        schemes = listOf(Scheme("Visa", "A000000003"), Scheme("MasterCard", "A000000004"), Scheme("Maestro", "A000000004"))
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "gateway-stand-in").apply { isDaemon = true } }
        http.createContext("/") { exchange -> handle(exchange) }
        // The dispatcher thread inherits the daemon flag of the thread that calls start().
        Thread { http.start() }.apply { isDaemon = true; start(); join() }
        server = http
    }

    private class Payment(val config: JsonObject) {
        var status = STATUS_CREATED
        var challengePasses = false
        var authentication: JsonObject? = null
        val paymentId: String get() = config["PaymentId"].asString
        val merchantId: String? get() = config.getAsJsonObject("Merchant")?.get("MerchantId")?.asString
        fun offers(method: String) =
            config.getAsJsonArray("PaymentMethods")?.any { it.asJsonObject["Method"]?.asString == method } == true
    }

    private class Scheme(val name: String, val directoryServerId: String) {
        val keys: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    }

    private class ApiError(val status: Int, val code: String, val title: String) : Exception(title)

    private fun loadSeed() {
        val stream = GatewayStandIn::class.java.getResourceAsStream("/gateway-payments.json")
            ?: error("gateway-payments.json is not on the class path")
        val seed = stream.reader().use { JsonParser.parseReader(it).asJsonObject }
        seed.entrySet().filter { it.key.startsWith("sandbox_") }
            .forEach { (secret, config) -> payments[secret] = Payment(config.asJsonObject) }
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix(basePath).trimStart('/')
        val (status, body) = try {
            val request = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val secret = exchange.requestHeaders.getFirst("x-client-secret")
            200 to route(exchange.requestMethod, path, secret, request)
        } catch (e: ApiError) {
            e.status to errorBody(path, e.code, e.title)
        } catch (e: Exception) {
            500 to errorBody(path, "InternalError", e.toString())
        }
        val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(method: String, path: String, secret: String?, request: String): JsonElement {
        val lower = path.lowercase()
        val expected = when (lower) {
            "v3/threeds/allcardschemeinformation", "v3/threeds/allowedcertificates" -> "GET"
            "v5/payment/config", "v1/paymentcard/version", "v3/payment/startapppaymentwithnewcard",
            "v3/payment/completeapppaymentwithnewcard", "v3/payment/startapppaymentwithgooglewallet" -> "POST"
            else -> throw ApiError(404, "NotFound", "No such endpoint")
        }
        if (method != expected) throw ApiError(405, "MethodNotAllowed", "Use $expected")
        return when (lower) {
            "v5/payment/config" -> config(payment(secret))
            "v3/threeds/allcardschemeinformation" -> cardSchemes()
            "v3/threeds/allowedcertificates" -> allowedCertificates()
            "v1/paymentcard/version" -> cardVersion(parse(request))
            "v3/payment/startapppaymentwithnewcard" -> startWithNewCard(payment(secret), parse(request))
            "v3/payment/completeapppaymentwithnewcard" -> completeWithNewCard(payment(secret), parse(request))
            else -> payWithGoogleWallet(payment(secret), parse(request))
        }
    }

    private fun payment(secret: String?): Payment =
        secret?.let { payments[it] } ?: throw ApiError(401, "InvalidClientSecret", "The client secret is missing or unknown")

    private fun parse(request: String): JsonObject = try {
        JsonParser.parseString(request).asJsonObject
    } catch (e: Exception) {
        throw ApiError(400, "InvalidRequest", "The request body is not a JSON object")
    }

    // Endpoint 1: the payment's config, as seeded. Errors and FundingSourceInfoToRecurrenceId
    // are left out on purpose.
    private fun config(payment: Payment): JsonObject =
        payment.config.deepCopy().apply { addProperty("Environment", "sandbox") }

    // Endpoint 2: one directory server per scheme, with its key as PEM lines (the stand-in's root
    // is the key itself).
    private fun cardSchemes(): JsonObject = obj("CardSchemes" to JsonArray().apply {
        for (scheme in schemes) add(obj(
            "Scheme" to scheme.name,
            "DirectoryServerId" to scheme.directoryServerId,
            "DirectoryServerPublicKey" to pem("PUBLIC KEY", scheme.keys.public.encoded),
            "DirectoryServerRootCertificate" to pem("PUBLIC KEY", scheme.keys.public.encoded),
        ))
    })

    // Endpoint 3: hosts the 3DS SDK may talk to.
    private fun allowedCertificates(): JsonObject = obj("AllowedCertificates" to JsonArray().apply {
        add(obj("subject" to "127.0.0.1", "issuer" to "Sydavel Sandbox CA"))
        for (scheme in schemes) add(obj("subject" to "Sydavel Sandbox ${scheme.name} DS", "issuer" to "Sydavel Sandbox ${scheme.name} DS"))
    })

    // Endpoint 4: the 3DS protocol version for a card number; saved cards (PublicIdentifier) do
    // not exist here.
    private fun cardVersion(body: JsonObject): JsonObject {
        val number = body.string("CardNumber")?.filterNot { it == ' ' || it == '-' }
        val valid = number != null && isCardNumber(number)
        return obj(
            "IsSuccessful" to valid,
            "Version" to if (valid) "2.2.0" else null,
            "IsFallback" to false,
            "Errors" to JsonArray(),
        )
    }

    // Endpoint 5: pay with a new card, through 3-D Secure.
    private fun startWithNewCard(payment: Payment, body: JsonObject): JsonObject = synchronized(payment) {
        checkPayable(payment, body)
        if (body.string("UserName").isNullOrBlank()) throw ApiError(400, "MissingPayerEmail", "The payer's email is required")
        val card = checkCard(body.child("CardInformation"))
        val sdkTransId = body.child("SdkInformation")?.string("SdkTransId")
            ?: throw ApiError(400, "InvalidSdkInformation", "SdkInformation with an SdkTransId is required")
        val acsTransId = UUID.randomUUID().toString()
        val authentication = obj(
            "ACSReferenceNumber" to "3DS_LOA_ACS_SYDAVEL_020200_00001",
            "ACSTransactionId" to acsTransId,
            "ThreeDSServerTransId" to UUID.randomUUID().toString(),
            "SdkTransactionId" to sdkTransId,
        )
        when (card) {
            CARD_DECLINED -> {
                payment.status = STATUS_FAILED
                authentication.addProperty("TransactionStatus", "N")
                authentication.addProperty("TransStatusReason", "05")
                response(payment, false, authentication, apiError("CardDeclined", "The card was declined"))
            }
            CARD_CHALLENGE_PASS, CARD_CHALLENGE_FAIL -> {
                payment.status = STATUS_CHALLENGE_REQUIRED
                payment.challengePasses = card == CARD_CHALLENGE_PASS
                authentication.addProperty("TransactionStatus", "C")
                authentication.addProperty("AuthenticationType", "02")
                authentication.addProperty("AcsDecConInd", "N")
                authentication.addProperty("ACSSignedContent", signedContent(card, authentication, payment.challengePasses))
                payment.authentication = authentication
                response(payment, true, authentication, null)
            }
            else -> {
                authentication.addProperty("TransactionStatus", "Y")
                authentication.addProperty("AuthenticationType", "01")
                approve(payment, authentication)
            }
        }
    }

    // Endpoint 6: finish a payment after the cardholder's challenge.
    private fun completeWithNewCard(payment: Payment, body: JsonObject): JsonObject = synchronized(payment) {
        checkPaymentId(payment, body)
        if (payment.status != STATUS_CHALLENGE_REQUIRED) {
            throw ApiError(409, "InvalidPaymentState", "The payment is ${payment.status}, not waiting for a challenge")
        }
        val authentication = payment.authentication!!.deepCopy()
        authentication.remove("ACSSignedContent")
        payment.authentication = null
        if (payment.challengePasses) {
            authentication.addProperty("TransactionStatus", "Y")
            approve(payment, authentication)
        } else {
            payment.status = STATUS_FAILED
            authentication.addProperty("TransactionStatus", "N")
            response(payment, false, authentication, apiError("AuthenticationFailed", "3-D Secure authentication failed"))
        }
    }

    // Endpoint 7: pay with the card inside a Google Pay token; no 3-D Secure challenge here.
    private fun payWithGoogleWallet(payment: Payment, body: JsonObject): JsonObject = synchronized(payment) {
        checkPayable(payment, body)
        if (!payment.offers("GooglePay")) throw ApiError(400, "PaymentMethodNotAllowed", "Google Pay is not offered for this payment")
        val tokenData = try {
            val raw = body.getAsJsonObject("GooglePayload").getAsJsonObject("paymentMethodData")
                .getAsJsonObject("tokenizationData")["token"]
            if (raw.isJsonObject) raw.asJsonObject else JsonParser.parseString(raw.asString).asJsonObject
        } catch (e: Exception) {
            throw ApiError(400, "InvalidGooglePayload", "The Google Pay payload has no readable token")
        }
        if (tokenData.string("gateway") != "sydavel") throw ApiError(400, "InvalidGateway", "The token was not made for this gateway")
        if (tokenData.string("gatewayMerchantId") != payment.merchantId) {
            throw ApiError(400, "MerchantMismatch", "The token was made for another merchant")
        }
        val month = tokenData["expirationMonth"]?.asInt ?: 0
        val year = tokenData["expirationYear"]?.asInt ?: 0
        val expiry = if (month in 1..12 && year > 0) YearMonth.of(year, month).atEndOfMonth().toString() else null
        val card = checkCard(obj("CardNumber" to tokenData.string("pan"), "ExpirationDate" to expiry), needsCvc = false)
        val result = if (card == CARD_DECLINED) {
            payment.status = STATUS_FAILED
            response(payment, false, null, apiError("CardDeclined", "The card was declined"))
        } else {
            approve(payment, null)
        }
        result.remove("AuthenticationResponse")
        result.addProperty("PaymentRequestId", UUID.randomUUID().toString())
        result
    }

    private fun checkPaymentId(payment: Payment, body: JsonObject) {
        if (body.string("PaymentId") != payment.paymentId) throw ApiError(400, "InvalidPaymentId", "The PaymentId does not match the client secret")
    }

    private fun checkPayable(payment: Payment, body: JsonObject) {
        checkPaymentId(payment, body)
        if (payment.status == STATUS_SUCCEEDED) throw ApiError(409, "PaymentAlreadySucceeded", "The payment has already succeeded")
    }

    private fun checkCard(info: JsonObject?, needsCvc: Boolean = true): String {
        info ?: throw ApiError(400, "InvalidCardInformation", "CardInformation is required")
        val number = info.string("CardNumber")?.filterNot { it == ' ' || it == '-' }.orEmpty()
        if (!isCardNumber(number)) throw ApiError(400, "InvalidCardNumber", "The card number is invalid")
        val expiry = try {
            LocalDate.parse(info.string("ExpirationDate").orEmpty())
        } catch (e: Exception) {
            throw ApiError(400, "InvalidExpirationDate", "The expiration date must be the last day of a month as yyyy-MM-dd")
        }
        if (expiry != YearMonth.from(expiry).atEndOfMonth()) {
            throw ApiError(400, "InvalidExpirationDate", "The expiration date must be the last day of a month as yyyy-MM-dd")
        }
        if (expiry.isBefore(LocalDate.now())) throw ApiError(400, "CardExpired", "The card has expired")
        if (needsCvc) {
            val digits = if (number.startsWith("34") || number.startsWith("37")) 4 else 3
            val cvc = info.string("Cvc").orEmpty()
            if (cvc.length != digits || !cvc.all { it in '0'..'9' }) throw ApiError(400, "InvalidCvc", "The CVC is invalid")
        }
        return number
    }

    private fun isCardNumber(number: String): Boolean {
        if (number.length !in 13..19 || !number.all { it in '0'..'9' }) return false
        val sum = number.reversed().mapIndexed { i, c ->
            val d = (c - '0') * (if (i % 2 == 1) 2 else 1)
            if (d > 9) d - 9 else d
        }.sum()
        return sum % 10 == 0
    }

    private fun approve(payment: Payment, authentication: JsonObject?): JsonObject {
        payment.status = STATUS_SUCCEEDED
        return response(payment, true, authentication, null).apply {
            add("FundingInformation", obj("AuthorizationCode" to authorizationCode(), "ProcessResult" to "Approved"))
        }
    }

    private fun response(payment: Payment, successful: Boolean, authentication: JsonObject?, error: JsonObject?) = obj(
        "IsSuccessful" to successful,
        "PaymentId" to payment.paymentId,
        "PaymentStatus" to payment.status,
        "AuthenticationResponse" to authentication,
        "Errors" to JsonArray().apply { error?.let { add(it) } },
    )

    private fun authorizationCode(): String {
        val alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        while (true) {
            val code = String(CharArray(6) { alphabet[random.nextInt(alphabet.length)] })
            if (issuedCodes.add(code)) return code
        }
    }

    // A compact JWS (RS256, signed with the card scheme's directory server key) whose payload
    // tells the 3DS SDK stand-in the challenge's outcome.
    private fun signedContent(card: String, authentication: JsonObject, passes: Boolean): String {
        val scheme = when {
            card.startsWith("4") -> schemes[0]
            card.take(2).toInt() in 51..55 || card.take(4).toInt() in 2221..2720 -> schemes[1]
            else -> schemes[2]
        }
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val header = obj("alg" to "RS256", "typ" to "JOSE")
        // This payload carries the challenge's outcome and is signed with the card scheme's
        // directory server key, with no x5c header. In EMV 3-D Secure, by contrast, the ACS signs
        // this content with its own key and sends its certificate chain in the x5c header. Its
        // payload there carries the ACS URL and the ephemeral public keys that set up the
        // encrypted challenge channel.
        val payload = obj(
            "acsTransID" to authentication.string("ACSTransactionId"),
            "acsRefNumber" to authentication.string("ACSReferenceNumber"),
            "threeDSServerTransID" to authentication.string("ThreeDSServerTransId"),
            "sdkTransID" to authentication.string("SdkTransactionId"),
            "challengeResult" to if (passes) "Y" else "N",
        )
        val input = encoder.encodeToString(gson.toJson(header).toByteArray()) + "." +
            encoder.encodeToString(gson.toJson(payload).toByteArray())
        val signature = Signature.getInstance("SHA256withRSA").run {
            initSign(scheme.keys.private)
            update(input.toByteArray())
            sign()
        }
        return input + "." + encoder.encodeToString(signature)
    }

    private fun apiError(code: String, title: String, endPoint: String? = null) = obj(
        "ErrorCode" to code,
        "Title" to title,
        "HappenedAt" to Instant.now().toString(),
    ).apply { if (endPoint != null) addProperty("EndPoint", endPoint) }

    private fun errorBody(path: String, code: String, title: String) =
        obj("Errors" to JsonArray().apply { add(apiError(code, title, path)) })

    private fun pem(type: String, der: ByteArray): JsonArray = JsonArray().apply {
        add("-----BEGIN $type-----")
        Base64.getEncoder().encodeToString(der).chunked(64).forEach { add(it) }
        add("-----END $type-----")
    }

    private fun JsonObject.string(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString

    private fun JsonObject.child(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject

    private fun obj(vararg fields: Pair<String, Any?>) = JsonObject().apply {
        for ((name, value) in fields) when (value) {
            null -> add(name, null)
            is JsonElement -> add(name, value)
            is Boolean -> addProperty(name, value)
            is Number -> addProperty(name, value)
            else -> addProperty(name, value.toString())
        }
    }
}
