/*
 * Both constructors write one SEVERE record to a named java.util.logging logger and then throw a
 * RuntimeException with the same text, so construction never returns an object.
 */
package app.payment.network

import java.util.logging.Logger
import kotlin.jvm.internal.DefaultConstructorMarker

// Stub left by code shrinking: every constructor logs and fails.
class CardInfoCompanion {
    constructor() {
        Logger.getLogger("[R8]")
            .severe("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo\$Companion: void <init>()")
        throw RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo\$Companion: void <init>()")
    }

    constructor(marker: DefaultConstructorMarker?) {
        // The marker parameter is never read, so null or any other value gives the same
        // log-and-throw; only the signature quoted in the message differs from the no-argument
        // form.
        Logger.getLogger("[R8]")
            .severe("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo\$Companion: void <init>(kotlin.jvm.internal.DefaultConstructorMarker)")
        throw RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo\$Companion: void <init>(kotlin.jvm.internal.DefaultConstructorMarker)")
    }
}
