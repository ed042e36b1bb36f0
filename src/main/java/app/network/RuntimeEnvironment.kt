package app.network

/**
 * The gateway environment a payment runs in. The config's "Environment" names it, and a client
 * secret carries it as its prefix ("sandbox_..."); anything else is LIVE.
 */
enum class RuntimeEnvironment(private val value: String, val baseUrl: String) {
    SANDBOX("sandbox", "https://sandbox-gateway.sydavel.example/"),
    LIVE("live", "https://gateway.sydavel.example/");

    fun getName(): String = value

    companion object
}

fun RuntimeEnvironment.Companion.fromValue(value: String): RuntimeEnvironment =
    RuntimeEnvironment.entries.firstOrNull { it.getName().equals(value, ignoreCase = true) } ?: RuntimeEnvironment.LIVE

fun RuntimeEnvironment.Companion.fromClientSecret(clientSecret: String): RuntimeEnvironment =
    RuntimeEnvironment.fromValue(clientSecret.substringBefore('_'))
