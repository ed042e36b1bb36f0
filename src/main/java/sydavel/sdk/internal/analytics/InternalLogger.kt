/*
 * Turns SDK analytics calls into OpenTelemetry log records sent through the RUM delegate. Every
 * public method builds attributes from the environment plus any non-null username and client
 * secret. It then emits one record under the fixed domain "SydavelMobileSDK", whose log event name
 * comes from ActivityLoggerScope and whose body is the message. The 3DS, Google Pay and generic
 * process methods differ only in scope, event name and default severity, while the UI overloads
 * add screen and button attributes. A single instance is shared by the facade loggers.
 */
package sydavel.sdk.internal.analytics

import app.network.RuntimeEnvironment
import app.network.fromClientSecret

import io.opentelemetry.api.common.AttributeKey
import io.opentelemetry.api.common.Attributes
import io.opentelemetry.api.common.AttributesBuilder
import io.opentelemetry.api.logs.Severity

class InternalLogger private constructor(private val openTelemetryRumDelegate: OpenTelemetryRumDelegate) {

    /** A client secret carries its environment as its prefix; without one, LIVE. */
    private fun environmentOf(clientSecret: String?): RuntimeEnvironment =
        clientSecret?.let { RuntimeEnvironment.fromClientSecret(it) } ?: RuntimeEnvironment.LIVE

    /**
     * Used by calls that add nothing beyond the common attributes; the UI log uses the builder
     * directly so it can append keys before building.
     */
    private fun getAttributes(
        username: String?,
        environment: RuntimeEnvironment,
        clientSecret: String?
    ): Attributes {
        val builder = getAttributesBuilder(username, environment, clientSecret)
        return builder.build()
    }

    /**
     * A null username or client secret is left out, so a record always carries "env" and at most
     * two more keys from here.
     */
    private fun getAttributesBuilder(
        username: String?,
        environment: RuntimeEnvironment,
        clientSecret: String?
    ): AttributesBuilder {
        val attributesBuilder = Attributes.builder()
        // The live environment is reported as "prod"
        attributesBuilder.put(
            AttributeKey.stringKey("env"),
            if (environment == RuntimeEnvironment.LIVE) "prod" else environment.getName()
        )
        username?.let {
            attributesBuilder.put(
                AttributeKey.stringKey("userEmail"),
                it
            )
        }

        clientSecret?.let {
            attributesBuilder.put(
                AttributeKey.stringKey("clientSecret"),
                it
            )
        }

        return attributesBuilder
    }

    /**
     * The environment default comes from the client secret through environmentOf, so a null secret
     * reports "prod"; severity defaults to INFO.
     */
    fun log3DSProcess(username: String?, clientSecret: String?, action: String, environment: RuntimeEnvironment = environmentOf(clientSecret), severity: Severity = Severity.INFO) {
        openTelemetryRumDelegate.log(
            logEventName = ActivityLoggerScope.THREE_DS_PROCESS.value,
            eventDomain = "SydavelMobileSDK",
            eventName = "3DSProcess",
            attributes = getAttributes(username, environment, clientSecret),
            body = action,
            severity = severity
        )
    }

    /**
     * Same shape as log3DSProcess but with the 3DS error scope and ERROR as the default severity;
     * callers can still pass a different severity.
     */
    fun log3DSError(username: String?, clientSecret: String?, error: String, environment: RuntimeEnvironment = environmentOf(clientSecret), severity: Severity = Severity.ERROR) {
        openTelemetryRumDelegate.log(
            eventName = "3DSError",
            eventDomain = "SydavelMobileSDK",
            logEventName = ActivityLoggerScope.THREE_DS_ERROR.value,
            attributes = getAttributes(username, environment, clientSecret),
            body = error,
            severity = severity
        )
    }

    /**
     * Plain 3DS events, INFO by default, with the event text as body.
     */
    fun log3DS(username: String?, clientSecret: String?, event: String, environment: RuntimeEnvironment = environmentOf(clientSecret), severity: Severity = Severity.INFO) {
        openTelemetryRumDelegate.log(
            eventName = "3DS",
            eventDomain = "SydavelMobileSDK",
            logEventName = ActivityLoggerScope.THREE_DS.value,
            attributes = getAttributes(username, environment, clientSecret),
            body = event,
            severity = severity
        )
    }

    /**
     * GooglePayLogger.logProcess reaches this with a null username and its own severity, so only
     * the environment default applies.
     */
    fun logGooglePayProcess(username: String?, clientSecret: String?, action: String, environment: RuntimeEnvironment = environmentOf(clientSecret), severity: Severity = Severity.INFO) {
        openTelemetryRumDelegate.log(
            eventName = "GooglePayProcess",
            eventDomain = "SydavelMobileSDK",
            logEventName = ActivityLoggerScope.GOOGLE_PAY_PROCESS.value,
            attributes = getAttributes(username, environment, clientSecret),
            body = action,
            severity = severity
        )
    }

    fun logGooglePayError(username: String?, clientSecret: String?, error: String, environment: RuntimeEnvironment = environmentOf(clientSecret), severity: Severity = Severity.ERROR) {
        openTelemetryRumDelegate.log(
            eventName = "GooglePayError",
            eventDomain = "SydavelMobileSDK",
            logEventName = ActivityLoggerScope.GOOGLE_PAY_ERROR.value,
            attributes = getAttributes(username, environment, clientSecret),
            body = error,
            severity = severity
        )
    }

    /**
     * GooglePayLogger.log passes neither environment nor severity, so these records are INFO with
     * an environment derived from the client secret.
     */
    fun logGooglePay(username: String?, clientSecret: String?, event: String, environment: RuntimeEnvironment = environmentOf(clientSecret), severity: Severity = Severity.INFO) {
        openTelemetryRumDelegate.log(
            eventName = "GooglePay",
            eventDomain = "SydavelMobileSDK",
            logEventName = ActivityLoggerScope.GOOGLE_PAY.value,
            attributes = getAttributes(username, environment, clientSecret),
            body = event,
            severity = severity
        )
    }

    /**
     * Generic process events under the PROCESS scope, not tied to 3DS or Google Pay.
     */
    fun logProcess(username: String?, clientSecret: String?, action: String, environment: RuntimeEnvironment = environmentOf(clientSecret), severity: Severity = Severity.INFO) {
        openTelemetryRumDelegate.log(
            eventName = "Process",
            eventDomain = "SydavelMobileSDK",
            logEventName = ActivityLoggerScope.PROCESS.value,
            attributes = getAttributes(username, environment, clientSecret),
            body = action,
            severity = severity
        )
    }

    /**
     * Forwards with no username and an environment derived from the client secret; e.g. a null
     * secret gives LIVE, so the record's env is "prod".
     */
    fun log(clientSecret: String?, screenName: String?, buttonName: String? = null, action: String = "") {
        log(null, screenName, buttonName, clientSecret, action, environmentOf(clientSecret))
    }

    /**
     * Unlike the other methods, this overload defaults the environment to LIVE instead of deriving
     * it from clientSecret, so a caller passing a secret but no environment gets "prod".
     */
    fun log(
        username: String?,
        screenName: String?,
        buttonName: String?,
        clientSecret: String? = null,
        action: String = "",
        environment: RuntimeEnvironment = RuntimeEnvironment.LIVE
    ) {
        // Extends the common builder so screenName and buttonTitle land in the same record; e.g.
        // screenName "Checkout" with no button gives env, screenName and, if given, clientSecret.
        val attributesBuilder = getAttributesBuilder(username, environment, clientSecret)
        screenName?.let {
            attributesBuilder.put(
                AttributeKey.stringKey("screenName"),
                it
            )
        }
        buttonName?.let {
            attributesBuilder.put(
                AttributeKey.stringKey("buttonTitle"),
                it
            )
        }

        // UI events are always INFO, and the body is the action, which is an empty string when
        // none is given.
        openTelemetryRumDelegate.log(
            eventName = "UserInteraction",
            eventDomain = "SydavelMobileSDK",
            logEventName = ActivityLoggerScope.UI.value,
            attributes = attributesBuilder.build(),
            body = action,
            severity = Severity.INFO
        )
    }

    companion object {
        @Volatile
        private var instance: InternalLogger? = null

        /**
         * Double-checked locking on the volatile field: the delegate from the first caller is kept
         * and later arguments are ignored.
         */
        fun getInstance(openTelemetryRumDelegate: OpenTelemetryRumDelegate): InternalLogger {
            return instance ?: synchronized(this) {
                instance
                    ?: InternalLogger(openTelemetryRumDelegate).also {
                        instance = it
                    }
            }
        }
    }
}
