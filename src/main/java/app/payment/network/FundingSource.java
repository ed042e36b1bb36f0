/*
 * Declares a serializable, final value type whose constructor takes a recurrence id, a funding
 * source string, a CardInfo and a status, yet no member stores or returns any of them. The static
 * initializer, the constructor, each accessor, both copy methods and the Object overrides each log
 * one SEVERE message to the logger named "[R8]" and then throw a RuntimeException carrying the
 * same text. The JVM runs the static block before the constructor or the static copy$default can
 * execute. As a result, the first access that initializes the class fails with
 * ExceptionInInitializerError and later accesses fail with NoClassDefFoundError.
 */
package app.payment.network;

import java.io.Serializable;
import java.util.logging.Logger;

// Every member body was removed by shrinking; any use fails with the logged error.
public final class FundingSource implements Serializable {
    static {
        // Logging comes before the throw, so the message is recorded at SEVERE level even if a
        // caller catches and discards the resulting error. The log text and the exception text are
        // the same string, which lets a log line be matched to its stack trace.
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: void <clinit>()");
        // The always-true condition satisfies a language rule: a static initializer must be able
        // to complete normally. A bare throw here would not compile, while the if keeps the block
        // legal and still throws on every run.
        if (true) {
            // An exception thrown from class initialization becomes ExceptionInInitializerError on
            // the first access. The JVM then marks the class as failed, so later accesses get
            // NoClassDefFoundError and this block does not run again.
            throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: void <clinit>()");
        }
    }

    /**
     * The class declares no field for this accessor to read. Like every accessor here, it ends in
     * a throw, so it compiles without a return statement. Because RuntimeException is unchecked,
     * it also needs no throws clause.
     */
    public final CardInfo getCardInfo() {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: sydavel.sdk.internal.network.CardInfo getCardInfo()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: sydavel.sdk.internal.network.CardInfo getCardInfo()");
    }

    public final String getFundingSource() {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: java.lang.String getFundingSource()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: java.lang.String getFundingSource()");
    }

    public final String getRecurrenceId() {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: java.lang.String getRecurrenceId()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: java.lang.String getRecurrenceId()");
    }

    public final String getStatus() {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: java.lang.String getStatus()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: java.lang.String getStatus()");
    }

    /**
     * Creating an object with new runs class initialization first, and that already throws, so
     * callers see the initializer's error rather than this message. None of the four arguments is
     * checked or stored.
     */
    public FundingSource(String recurrenceId, String fundingSource, CardInfo cardInfo, String status) {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: void <init>(java.lang.String,java.lang.String,sydavel.sdk.internal.network.CardInfo,java.lang.String)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: void <init>(java.lang.String,java.lang.String,sydavel.sdk.internal.network.CardInfo,java.lang.String)");
    }

    /**
     * component1 through component4 are positional accessors. They behave like the getters: each
     * logs and throws without reading any state.
     */
    public final String component1() {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: java.lang.String component1()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: java.lang.String component1()");
    }

    public final String component2() {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: java.lang.String component2()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: java.lang.String component2()");
    }

    public final CardInfo component3() {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: sydavel.sdk.internal.network.CardInfo component3()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: sydavel.sdk.internal.network.CardInfo component3()");
    }

    public final String component4() {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: java.lang.String component4()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: java.lang.String component4()");
    }

    /**
     * Throws before any argument is used, so no new instance is produced and the receiver is left
     * as it was.
     */
    public final FundingSource copy(String recurrenceId, String fundingSource, CardInfo cardInfo, String status) {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: sydavel.sdk.internal.network.FundingSource copy(java.lang.String,java.lang.String,sydavel.sdk.internal.network.CardInfo,java.lang.String)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: sydavel.sdk.internal.network.FundingSource copy(java.lang.String,java.lang.String,sydavel.sdk.internal.network.CardInfo,java.lang.String)");
    }

    /**
     * Takes a FundingSource, the four values, an int mask and an Object marker, and reads none of
     * them. Because the method is static, calling it from outside also triggers class
     * initialization, which already throws.
     */
    public static FundingSource copy$default(FundingSource source, String recurrenceId, String fundingSource, CardInfo cardInfo, String status, int mask, Object marker) {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: sydavel.sdk.internal.network.FundingSource copy$default(sydavel.sdk.internal.network.FundingSource,java.lang.String,java.lang.String,sydavel.sdk.internal.network.CardInfo,java.lang.String,int,java.lang.Object)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: sydavel.sdk.internal.network.FundingSource copy$default(sydavel.sdk.internal.network.FundingSource,java.lang.String,java.lang.String,sydavel.sdk.internal.network.CardInfo,java.lang.String,int,java.lang.Object)");
    }

    /**
     * Because toString throws, printing an instance or concatenating it into a string would fail
     * with a RuntimeException instead of producing text.
     */
    @Override
    public String toString() {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: java.lang.String toString()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: java.lang.String toString()");
    }

    /**
     * HashMap and HashSet call hashCode on a key before any equals check, so inserting or looking
     * up an instance would fail here first.
     */
    @Override
    public int hashCode() {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: int hashCode()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: int hashCode()");
    }

    /**
     * No identity or null shortcut precedes the throw, so equals(this) and equals(null) fail like
     * any other comparison.
     */
    @Override
    public boolean equals(Object other) {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: boolean equals(java.lang.Object)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.network.FundingSource: boolean equals(java.lang.Object)");
    }
}
