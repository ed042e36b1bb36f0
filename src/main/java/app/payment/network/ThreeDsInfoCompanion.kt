/*
 * The two constructors share one behaviour: a SEVERE log entry followed by a RuntimeException
 * whose message matches the entry, so no object of this class is ever produced.
 */
package app.payment.network

import java.util.logging.Logger
import kotlin.jvm.internal.DefaultConstructorMarker

// Stub left by code shrinking: every constructor logs and fails.
class ThreeDsInfoCompanion {
    constructor() {
        Logger.getLogger("[R8]")
            .severe("Shaking error: Missing method in sydavel.sdk.internal.network.ThreeDsInfo\$Companion: void <init>()")
        // RuntimeException is unchecked, so callers are not forced to handle it; it propagates
        // until some caller catches it.
        throw RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.ThreeDsInfo\$Companion: void <init>()")
    }

    constructor(marker: DefaultConstructorMarker?) {
        Logger.getLogger("[R8]")
            .severe("Shaking error: Missing method in sydavel.sdk.internal.network.ThreeDsInfo\$Companion: void <init>(kotlin.jvm.internal.DefaultConstructorMarker)")
        throw RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.ThreeDsInfo\$Companion: void <init>(kotlin.jvm.internal.DefaultConstructorMarker)")
    }
}
