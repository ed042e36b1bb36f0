/*
 * Both constructors end in the same way: a SEVERE log line and then a thrown RuntimeException
 * holding identical text, so creating this class never succeeds and no caller receives an
 * instance.
 */
package app.payment.threeds

import java.util.logging.Logger
import kotlin.jvm.internal.DefaultConstructorMarker

// Stub left by code shrinking: every constructor logs and fails.
class CompletePayWithSavedCardWithCvcModelCompanion {
  constructor() {
    // Writing to the logger before throwing means the message appears in the log even when an
    // outer handler catches and discards the exception.
    Logger.getLogger("[R8]")
        .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel\$Companion: void <init>()")
    throw RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel\$Companion: void <init>()")
  }

  constructor(marker: DefaultConstructorMarker?) {
    // Whether the marker is null or not, it is never read, so this form cannot behave differently
    // from the no-argument one.
    Logger.getLogger("[R8]")
        .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel\$Companion: void <init>(kotlin.jvm.internal.DefaultConstructorMarker)")
    throw RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel\$Companion: void <init>(kotlin.jvm.internal.DefaultConstructorMarker)")
  }
}
