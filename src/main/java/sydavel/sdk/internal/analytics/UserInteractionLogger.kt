/*
 * Turns screen and button interactions into action strings and forwards them to InternalLogger as
 * a process-wide singleton. pressButton and openScreen build a readable event text and call
 * InternalLogger.log with named arguments, branching on whether a client secret is present.
 * process forwards a free-form action to logProcess with null as its first argument.
 */
package sydavel.sdk.internal.analytics

class UserInteractionLogger private constructor(private val internalLogger: InternalLogger) {
    fun pressButton(
        clientSecret: String?,
        screenName: String,
        buttonName: String,
    ) {
        // Example: buttonName "Pay" gives the action "button pressed: Pay".
        val event = "button pressed: $buttonName"
        // Both branches pass the same button, screen and action; the null branch differs only in
        // passing null for clientSecret explicitly, which is the value it already holds.
        clientSecret?.let {
            internalLogger.log(
                clientSecret = clientSecret,
                buttonName = buttonName,
                action = event,
                screenName = screenName,
            )
        } ?: kotlin.run {
            internalLogger.log(
                clientSecret = null,
                buttonName = buttonName,
                screenName = screenName,
                action = event,
            )
        }
    }

    fun openScreen(
        clientSecret: String?,
        screenName: String,
    ) {
        // Example: screenName "Checkout" gives "Loading screen: Checkout".
        val event = "Loading screen: $screenName"
        // With a secret, buttonName is omitted, so InternalLogger.log's default applies. Without
        // one, null is passed explicitly.
        clientSecret?.let {
            internalLogger.log(
                clientSecret = clientSecret,
                screenName = screenName,
                action = event,
            )
        } ?: kotlin.run {
            internalLogger.log(
                clientSecret = null,
                buttonName = null,
                screenName = screenName,
                action = event,
            )
        }
    }

    fun process(
        clientSecret: String?,
        action: String,
    ) {
        internalLogger.logProcess(null, clientSecret, action)
    }

    companion object {
        @Volatile private var instance: UserInteractionLogger? = null

        /**
         * As with the other loggers, the first InternalLogger wins and later ones are ignored.
         */
        fun getInstance(internalLogger: InternalLogger): UserInteractionLogger {
            return instance
                ?: synchronized(this) {
                    instance
                        ?: UserInteractionLogger(internalLogger).also { instance = it }
                }
        }
    }
}
