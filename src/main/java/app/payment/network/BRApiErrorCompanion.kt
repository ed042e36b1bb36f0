/*
 * Each constructor writes one SEVERE record and then throws a RuntimeException carrying identical
 * text, so constructing this class never yields an instance.
 */
package app.payment.network

import java.util.logging.Logger
import kotlin.jvm.internal.DefaultConstructorMarker

// Stub left by code shrinking: every constructor logs and fails.
class BRApiErrorCompanion {
    constructor() {
        // Logging comes before the throw, so the record is written even when a caller catches the
        // exception.
        Logger.getLogger("[R8]")
            .severe("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError\$Companion: void <init>()")
        throw RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError\$Companion: void <init>()")
    }

    constructor(marker: DefaultConstructorMarker?) {
        Logger.getLogger("[R8]")
            .severe("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError\$Companion: void <init>(kotlin.jvm.internal.DefaultConstructorMarker)")
        throw RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError\$Companion: void <init>(kotlin.jvm.internal.DefaultConstructorMarker)")
    }
}
