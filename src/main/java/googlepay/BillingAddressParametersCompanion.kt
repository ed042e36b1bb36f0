/*
 * Each constructor logs a SEVERE message and throws a RuntimeException with the same message, so
 * the class cannot be instantiated through either form.
 */
package googlepay

import java.util.logging.Logger
import kotlin.jvm.internal.DefaultConstructorMarker

// Stub left by code shrinking: every constructor logs and fails.
class BillingAddressParametersCompanion {
    constructor() {
        // Logging precedes the throw, so the record survives even if the exception is caught
        // upstream.
        Logger.getLogger("[R8]")
            .severe("Shaking error: Missing method in sydavel.sdk.internal.googlepay.BillingAddressParameters\$Companion: void <init>()")
        throw RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.googlepay.BillingAddressParameters\$Companion: void <init>()")
    }

    constructor(marker: DefaultConstructorMarker?) {
        // The marker parameter is unused; this overload fails exactly like the no-argument
        // constructor.
        Logger.getLogger("[R8]")
            .severe("Shaking error: Missing method in sydavel.sdk.internal.googlepay.BillingAddressParameters\$Companion: void <init>(kotlin.jvm.internal.DefaultConstructorMarker)")
        throw RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.googlepay.BillingAddressParameters\$Companion: void <init>(kotlin.jvm.internal.DefaultConstructorMarker)")
    }
}
