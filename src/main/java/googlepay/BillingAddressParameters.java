/*
 * Gives a single format string the shape of a value object, but every member, the static
 * initializer included, writes a SEVERE entry to the "[R8]" logger and throws RuntimeException.
 * Initializing the class therefore fails with ExceptionInInitializerError the first time and with
 * NoClassDefFoundError afterwards, so no method body past the initializer runs.
 */
package googlepay;

import java.io.Serializable;
import java.util.logging.Logger;

// Stub left by code shrinking: every member logs the error and fails.
public final class BillingAddressParameters implements Serializable {
    static {
        // Logging comes before the throw so that the failure is recorded even if the resulting
        // error is caught.
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.googlepay.BillingAddressParameters: void <clinit>()");
        // The constant if lets the compiler accept an initializer whose only outcome is an
        // exception.
        if (true) {
            throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.googlepay.BillingAddressParameters: void <clinit>()");
        }
    }

    /**
     * The single string is neither checked nor stored, and the constructor cannot complete, so no
     * instance comes out of it.
     */
    public BillingAddressParameters(String str) {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.googlepay.BillingAddressParameters: void <init>(java.lang.String)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.googlepay.BillingAddressParameters: void <init>(java.lang.String)");
    }

    /**
     * The source instance, the replacement string, the mask and the marker are all ignored, and
     * the call ends in the throw.
     */
    public static BillingAddressParameters copy$default(BillingAddressParameters parameters, String str, int mask, Object marker) {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.googlepay.BillingAddressParameters: sydavel.sdk.internal.googlepay.BillingAddressParameters copy$default(sydavel.sdk.internal.googlepay.BillingAddressParameters,java.lang.String,int,java.lang.Object)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.googlepay.BillingAddressParameters: sydavel.sdk.internal.googlepay.BillingAddressParameters copy$default(sydavel.sdk.internal.googlepay.BillingAddressParameters,java.lang.String,int,java.lang.Object)");
    }

    /**
     * getFormat and component1 have the same signature shape for the single value, but both throw,
     * so neither returns a format string.
     */
    public final String getFormat() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.googlepay.BillingAddressParameters: java.lang.String getFormat()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.googlepay.BillingAddressParameters: java.lang.String getFormat()");
    }

    public final String component1() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.googlepay.BillingAddressParameters: java.lang.String component1()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.googlepay.BillingAddressParameters: java.lang.String component1()");
    }

    /**
     * Creates nothing, because the throw comes before the argument is read.
     */
    public final BillingAddressParameters copy(String str) {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.googlepay.BillingAddressParameters: sydavel.sdk.internal.googlepay.BillingAddressParameters copy(java.lang.String)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.googlepay.BillingAddressParameters: sydavel.sdk.internal.googlepay.BillingAddressParameters copy(java.lang.String)");
    }

    @Override
    public String toString() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.googlepay.BillingAddressParameters: java.lang.String toString()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.googlepay.BillingAddressParameters: java.lang.String toString()");
    }

    /**
     * hashCode, equals and toString all throw, so an instance could neither sit in a hash-based
     * collection nor be printed.
     */
    @Override
    public int hashCode() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.googlepay.BillingAddressParameters: int hashCode()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.googlepay.BillingAddressParameters: int hashCode()");
    }

    @Override
    public boolean equals(Object obj) {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.googlepay.BillingAddressParameters: boolean equals(java.lang.Object)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.googlepay.BillingAddressParameters: boolean equals(java.lang.Object)");
    }
}
