/*
 * Declares a serializable, final value type whose constructor takes a version string and a
 * nullable Boolean fallback flag. Every member logs one SEVERE message to the "[R8]" logger and
 * throws a RuntimeException with the same text; this covers the static initializer, constructor,
 * accessors, copy helpers and Object overrides. The static block runs before any constructor or
 * static method body, so initializing the class fails before any other body can run.
 */
package app.payment.network;

import java.io.Serializable;
import java.util.logging.Logger;

// Every member body was removed by shrinking; any use fails with the logged error.
public final class ThreeDsInfo implements Serializable {
    static {
        // The message is logged before the throw, so it still reaches java.util.logging at SEVERE
        // level if a caller swallows the resulting ExceptionInInitializerError.
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.network.ThreeDsInfo: void <clinit>()");
        // The if (true) guard lets the static initializer compile under the rule that it must be
        // able to complete normally, while still throwing every time it runs.
        if (true) {
            throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.ThreeDsInfo: void <clinit>()");
        }
    }

    public final String getVersion() {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.network.ThreeDsInfo: java.lang.String getVersion()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.ThreeDsInfo: java.lang.String getVersion()");
    }

    /**
     * The return type is a boxed Boolean rather than boolean, so the declared type admits null as
     * a third state besides true and false. The body throws before returning any of them.
     */
    public final Boolean isFallbackVersion() {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.network.ThreeDsInfo: java.lang.Boolean isFallbackVersion()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.ThreeDsInfo: java.lang.Boolean isFallbackVersion()");
    }

    /**
     * Neither argument is read. The throw happens before any assignment, and the class has no
     * fields to assign.
     */
    public ThreeDsInfo(String version, Boolean isFallbackVersion) {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.network.ThreeDsInfo: void <init>(java.lang.String,java.lang.Boolean)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.ThreeDsInfo: void <init>(java.lang.String,java.lang.Boolean)");
    }

    /**
     * component1 and component2 match the declared return types of getVersion and
     * isFallbackVersion respectively, but both only log and throw.
     */
    public final String component1() {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.network.ThreeDsInfo: java.lang.String component1()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.ThreeDsInfo: java.lang.String component1()");
    }

    public final Boolean component2() {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.network.ThreeDsInfo: java.lang.Boolean component2()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.ThreeDsInfo: java.lang.Boolean component2()");
    }

    /**
     * Throws before either argument is used, so no changed instance is created and the receiver
     * stays untouched.
     */
    public final ThreeDsInfo copy(String version, Boolean isFallbackVersion) {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.network.ThreeDsInfo: sydavel.sdk.internal.network.ThreeDsInfo copy(java.lang.String,java.lang.Boolean)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.ThreeDsInfo: sydavel.sdk.internal.network.ThreeDsInfo copy(java.lang.String,java.lang.Boolean)");
    }

    /**
     * The int mask and Object marker are accepted but never consulted. As a static method, it
     * needs class initialization to succeed, and that initialization already fails.
     */
    public static ThreeDsInfo copy$default(ThreeDsInfo threeDsInfo, String version, Boolean isFallbackVersion, int mask, Object marker) {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.network.ThreeDsInfo: sydavel.sdk.internal.network.ThreeDsInfo copy$default(sydavel.sdk.internal.network.ThreeDsInfo,java.lang.String,java.lang.Boolean,int,java.lang.Object)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.ThreeDsInfo: sydavel.sdk.internal.network.ThreeDsInfo copy$default(sydavel.sdk.internal.network.ThreeDsInfo,java.lang.String,java.lang.Boolean,int,java.lang.Object)");
    }

    @Override
    public String toString() {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.network.ThreeDsInfo: java.lang.String toString()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.ThreeDsInfo: java.lang.String toString()");
    }

    /**
     * A throwing hashCode makes an instance unusable as a key in a HashMap or as an element of a
     * HashSet.
     */
    @Override
    public int hashCode() {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.network.ThreeDsInfo: int hashCode()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.ThreeDsInfo: int hashCode()");
    }

    /**
     * Throws even for a null argument or the same reference, so no comparison result is ever
     * produced.
     */
    @Override
    public boolean equals(Object other) {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.network.ThreeDsInfo: boolean equals(java.lang.Object)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.ThreeDsInfo: boolean equals(java.lang.Object)");
    }
}
