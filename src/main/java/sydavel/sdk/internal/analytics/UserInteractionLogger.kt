package sydavel.sdk.internal.analytics

class UserInteractionLogger private constructor(private val internalLogger: InternalLogger) {
    fun pressButton(
        clientSecret: String?,
        screenName: String,
        buttonName: String,
    ) {
        // Example: buttonName "Pay" gives body "button pressed: Pay". The button name is also the
        // event name, and the screen name is the domain.
        val event = "button pressed: $buttonName"
        clientSecret?.let {
            internalLogger.log(
                clientSecret = clientSecret,
                eventName = buttonName,
                body = event,
                domain = screenName,
            )
        } ?: kotlin.run {
            internalLogger.log(
                clientSecret = null,
                eventName = buttonName,
                domain = screenName,
                body = event,
            )
        }
    }

    fun openScreen(
        clientSecret: String?,
        screenName: String,
    ) {
        val event = "Loading screen: $screenName"
        // With a secret, eventName is omitted, so InternalLogger.log's default applies. Without
        // one, null is passed explicitly.
        clientSecret?.let {
            internalLogger.log(
                clientSecret = clientSecret,
                domain = screenName,
                body = event,
            )
        } ?: kotlin.run {
            internalLogger.log(
                clientSecret = null,
                eventName = null,
                domain = screenName,
                body = event,
            )
        }
    }

    fun process(
        clientSecret: String?,
        action: String,
    ) {
        // Passes null as the first argument, as in ThreeDsLogger.
        internalLogger.logProcess(null, clientSecret, action)
    }

    companion object {
        @Volatile private var instance: UserInteractionLogger? = null

        /**
         * Only the first InternalLogger passed is kept, and later calls return that same instance.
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
