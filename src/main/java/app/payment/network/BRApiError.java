/*
 * Declares a record of six strings together with getters, numbered accessors, copy methods and the
 * usual Object overrides, yet no member ever yields a value. The static initializer writes a
 * SEVERE entry to the logger named "[R8]" and then throws RuntimeException, so the first use that
 * initializes the class ends in ExceptionInInitializerError and every later use ends in
 * NoClassDefFoundError. Calling the constructor or the static copy$default triggers that
 * initialization first, so their own bodies are reached only if initialization had succeeded.
 * Every body logs before it throws, so the log entry names the member that was hit.
 */
package app.payment.network;

import java.io.Serializable;
import java.util.logging.Logger;

// Stub left by code shrinking: every member logs the error and fails.
public final class BRApiError implements Serializable {
    static {
        // The entry is logged before the throw so that it is written even when a caller catches
        // the resulting error and carries on.
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: void <clinit>()");
        // Java rejects a static initializer that cannot complete normally, and the constant true
        // condition keeps this block legal while it still throws on every run.
        if (true) {
            // The JVM runs this block at most once per class loader. This first run surfaces as
            // ExceptionInInitializerError wrapping this RuntimeException, and later attempts get
            // NoClassDefFoundError without logging again.
            throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: void <clinit>()");
        }
    }

    /**
     * The six strings are accepted but none is stored, and the class has no fields for the getters
     * to read.
     */
    public BRApiError(String endPoint, String authData, String description, String happenedAt, String errorCode, String title) {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: void <init>(java.lang.String,java.lang.String,java.lang.String,java.lang.String,java.lang.String,java.lang.String)");
        // The constructor cannot complete normally, so it never returns an instance, and every
        // instance method below is left without a receiver.
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: void <init>(java.lang.String,java.lang.String,java.lang.String,java.lang.String,java.lang.String,java.lang.String)");
    }

    /**
     * Takes a source record, six replacement strings, a bit mask and a marker object, but the body
     * reads none of them, so the mask and the marker have no effect.
     */
    public static BRApiError copy$default(BRApiError error, String endPoint, String authData, String description, String happenedAt, String errorCode, String title, int mask, Object marker) {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: sydavel.sdk.internal.network.BRApiError copy$default(sydavel.sdk.internal.network.BRApiError,java.lang.String,java.lang.String,java.lang.String,java.lang.String,java.lang.String,java.lang.String,int,java.lang.Object)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: sydavel.sdk.internal.network.BRApiError copy$default(sydavel.sdk.internal.network.BRApiError,java.lang.String,java.lang.String,java.lang.String,java.lang.String,java.lang.String,java.lang.String,int,java.lang.Object)");
    }

    /**
     * Declared to return a String, yet the only path ends in the throw, so a caller never receives
     * a title, not even null.
     */
    public final String getTitle() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: java.lang.String getTitle()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: java.lang.String getTitle()");
    }

    /**
     * Follows the same pattern as the other getters: a SEVERE entry naming getErrorCode, then
     * RuntimeException. No error code is read or returned.
     */
    public final String getErrorCode() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: java.lang.String getErrorCode()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: java.lang.String getErrorCode()");
    }

    /**
     * Returns nothing usable, because the happenedAt value passed to the constructor was never
     * kept anywhere.
     */
    public final String getHappenedAt() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: java.lang.String getHappenedAt()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: java.lang.String getHappenedAt()");
    }

    public final String getDescription() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: java.lang.String getDescription()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: java.lang.String getDescription()");
    }

    public final String getAuthData() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: java.lang.String getAuthData()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: java.lang.String getAuthData()");
    }

    public final String getEndPoint() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: java.lang.String getEndPoint()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: java.lang.String getEndPoint()");
    }

    /**
     * Each of the six numbered accessors, this first one included, logs and throws instead of
     * returning the value its return type promises.
     */
    public final String component1() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: java.lang.String component1()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: java.lang.String component1()");
    }

    public final String component2() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: java.lang.String component2()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: java.lang.String component2()");
    }

    public final String component3() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: java.lang.String component3()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: java.lang.String component3()");
    }

    public final String component4() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: java.lang.String component4()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: java.lang.String component4()");
    }

    public final String component5() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: java.lang.String component5()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: java.lang.String component5()");
    }

    public final String component6() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: java.lang.String component6()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: java.lang.String component6()");
    }

    /**
     * No new record is created, because the body throws before it uses any of the six arguments.
     */
    public final BRApiError copy(String endPoint, String authData, String description, String happenedAt, String errorCode, String title) {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: sydavel.sdk.internal.network.BRApiError copy(java.lang.String,java.lang.String,java.lang.String,java.lang.String,java.lang.String,java.lang.String)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: sydavel.sdk.internal.network.BRApiError copy(java.lang.String,java.lang.String,java.lang.String,java.lang.String,java.lang.String,java.lang.String)");
    }

    /**
     * toString also throws, so concatenating an instance into a string or logging it would fail at
     * this call instead of producing text.
     */
    @Override
    public String toString() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: java.lang.String toString()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: java.lang.String toString()");
    }

    /**
     * hashCode and equals both throw, so an instance would fail on insertion into a HashMap or
     * HashSet. Because the constructor always throws, no such instance comes from it.
     */
    @Override
    public int hashCode() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: int hashCode()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: int hashCode()");
    }

    @Override
    public boolean equals(Object obj) {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: boolean equals(java.lang.Object)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.BRApiError: boolean equals(java.lang.Object)");
    }
}
