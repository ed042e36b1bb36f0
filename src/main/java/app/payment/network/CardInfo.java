/*
 * Declares a constructor, getters, numbered accessors and copy methods over four strings and a
 * ThreeDsInfo, but every member writes a SEVERE entry to the "[R8]" logger and throws
 * RuntimeException. The static initializer does the same, so any use that initializes the class
 * fails before the constructor body or the copy$default body can run. The first such use fails
 * with ExceptionInInitializerError and each later one with NoClassDefFoundError. This class calls
 * no ThreeDsInfo method; that type appears only as a parameter and a return type.
 */
package app.payment.network;

import java.io.Serializable;
import java.util.logging.Logger;

// Stub left by code shrinking: every member logs the error and fails.
public final class CardInfo implements Serializable {
    static {
        // The message is logged before the throw so that it reaches the log even if the
        // ExceptionInInitializerError is caught further up.
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: void <clinit>()");
        // A static initializer must be able to complete normally. The always-true if satisfies the
        // compiler's reachability check while the throw still runs every time.
        if (true) {
            throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: void <clinit>()");
        }
    }

    /**
     * None of the five arguments is assigned, and the class has no fields, so no getter could
     * return data even if it were called.
     */
    public CardInfo(String cardScheme, String bin, String lastFourDigits, String expiry, ThreeDsInfo threeDsInfo) {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: void <init>(java.lang.String,java.lang.String,java.lang.String,java.lang.String,sydavel.sdk.internal.network.ThreeDsInfo)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: void <init>(java.lang.String,java.lang.String,java.lang.String,java.lang.String,sydavel.sdk.internal.network.ThreeDsInfo)");
    }

    /**
     * The source instance, the replacement values, the int mask and the Object marker are all
     * unused, and the call only logs and throws.
     */
    public static CardInfo copy$default(CardInfo cardInfo, String cardScheme, String bin, String lastFourDigits, String expiry, ThreeDsInfo threeDsInfo, int mask, Object marker) {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: sydavel.sdk.internal.network.CardInfo copy$default(sydavel.sdk.internal.network.CardInfo,java.lang.String,java.lang.String,java.lang.String,java.lang.String,sydavel.sdk.internal.network.ThreeDsInfo,int,java.lang.Object)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: sydavel.sdk.internal.network.CardInfo copy$default(sydavel.sdk.internal.network.CardInfo,java.lang.String,java.lang.String,java.lang.String,java.lang.String,sydavel.sdk.internal.network.ThreeDsInfo,int,java.lang.Object)");
    }

    /**
     * Like every getter here, it has no field to read and ends in the throw, so no scheme string,
     * not even null, reaches the caller.
     */
    public final String getCardScheme() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: java.lang.String getCardScheme()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: java.lang.String getCardScheme()");
    }

    /**
     * Logs a SEVERE entry naming getBin and then throws. The bin argument given to the constructor
     * was never kept.
     */
    public final String getBin() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: java.lang.String getBin()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: java.lang.String getBin()");
    }

    public final String getLastFourDigits() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: java.lang.String getLastFourDigits()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: java.lang.String getLastFourDigits()");
    }

    public final String getExpiry() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: java.lang.String getExpiry()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: java.lang.String getExpiry()");
    }

    /**
     * Returns no ThreeDsInfo object, because the only exit from this method is the
     * RuntimeException below.
     */
    public final ThreeDsInfo getThreeDsInfo() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: sydavel.sdk.internal.network.ThreeDsInfo getThreeDsInfo()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: sydavel.sdk.internal.network.ThreeDsInfo getThreeDsInfo()");
    }

    /**
     * The five numbered accessors match the getters in return type, with component5 returning
     * ThreeDsInfo, and each ends with the same log-then-throw sequence.
     */
    public final String component1() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: java.lang.String component1()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: java.lang.String component1()");
    }

    public final String component2() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: java.lang.String component2()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: java.lang.String component2()");
    }

    public final String component3() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: java.lang.String component3()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: java.lang.String component3()");
    }

    public final String component4() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: java.lang.String component4()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: java.lang.String component4()");
    }

    public final ThreeDsInfo component5() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: sydavel.sdk.internal.network.ThreeDsInfo component5()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: sydavel.sdk.internal.network.ThreeDsInfo component5()");
    }

    /**
     * No CardInfo is constructed here: the throw comes before any of the five arguments is used,
     * so the receiver and the arguments are left untouched.
     */
    public final CardInfo copy(String cardScheme, String bin, String lastFourDigits, String expiry, ThreeDsInfo threeDsInfo) {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: sydavel.sdk.internal.network.CardInfo copy(java.lang.String,java.lang.String,java.lang.String,java.lang.String,sydavel.sdk.internal.network.ThreeDsInfo)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: sydavel.sdk.internal.network.CardInfo copy(java.lang.String,java.lang.String,java.lang.String,java.lang.String,sydavel.sdk.internal.network.ThreeDsInfo)");
    }

    /**
     * Printing an instance or concatenating it into a string would raise RuntimeException from
     * here instead of yielding text.
     */
    @Override
    public String toString() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: java.lang.String toString()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: java.lang.String toString()");
    }

    /**
     * Because hashCode and equals both throw, an instance could not serve as a map key or set
     * element, and the constructor, which always throws, never supplies one.
     */
    @Override
    public int hashCode() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: int hashCode()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: int hashCode()");
    }

    @Override
    public boolean equals(Object obj) {
        // Reached only through an existing instance, and even then the log entry comes first, so
        // the failure always leaves a trace in the log.
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: boolean equals(java.lang.Object)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.CardInfo: boolean equals(java.lang.Object)");
    }
}
