/*
 * Construction always fails here: whichever constructor runs logs its signature text at SEVERE
 * level and then throws a RuntimeException with that text, so a caller gets an exception instead
 * of an object.
 */
package app.payment.threeds

import java.util.logging.Logger
import kotlin.jvm.internal.DefaultConstructorMarker

// Stub left by code shrinking: every constructor logs and fails.
class CompletePayWithSavedCardModelCompanion {
    constructor() {
        // The log record is emitted first so the message is kept even if the thrown exception is
        // later swallowed.
        Logger.getLogger("[R8]")
            .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel\$Companion: void <init>()")
        throw RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel\$Companion: void <init>()")
    }

    constructor(marker: DefaultConstructorMarker?) {
        // The marker argument is ignored entirely; the call ends the same way as the no-argument
        // constructor, with only the quoted signature text differing.
        Logger.getLogger("[R8]")
            .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel\$Companion: void <init>(kotlin.jvm.internal.DefaultConstructorMarker)")
        throw RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel\$Companion: void <init>(kotlin.jvm.internal.DefaultConstructorMarker)")
    }
}
