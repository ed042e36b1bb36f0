/*
 * Neither constructor can complete: each logs a SEVERE message and throws an unchecked
 * RuntimeException with that same message, so a caller that catches it still holds no instance.
 */
package app.payment.network

import java.util.logging.Logger
import kotlin.jvm.internal.DefaultConstructorMarker

// Stub left by code shrinking: every constructor logs and fails.
class FundingSourceCompanion {
    constructor() {
        // Logger.getLogger returns the logger registered under this name, the same one the other
        // constructor writes to.
        Logger.getLogger("[R8]")
            .severe("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource\$Companion: void <init>()")
        throw RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource\$Companion: void <init>()")
    }

    constructor(marker: DefaultConstructorMarker?) {
        Logger.getLogger("[R8]")
            .severe("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource\$Companion: void <init>(kotlin.jvm.internal.DefaultConstructorMarker)")
        throw RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource\$Companion: void <init>(kotlin.jvm.internal.DefaultConstructorMarker)")
    }
}
