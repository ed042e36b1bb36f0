/*
 * Declares a serializable model built from five values: saved card details with CVC, user name,
 * payment id, device id and an encrypted payload string. Every member writes a SEVERE record to
 * the logger named "[R8]" and then throws a RuntimeException with the same text, and that includes
 * the static initializer. Because that initializer throws, the first attempt to initialize the
 * class fails with ExceptionInInitializerError wrapping the RuntimeException. A call to the
 * constructor or to the static copy$default is such an attempt, and later attempts in the same
 * class loader fail with NoClassDefFoundError. No fields are declared, so no value passed in is
 * ever kept, and no member here returns normally.
 */
package app.payment.threeds;

import sydavel.sdk.internal.threedsmanager.datasource.models.SavedCardInformationWithCvc;

import java.io.Serializable;
import java.util.logging.Logger;

/* Stub left behind when the shrinker removed this model's members: every member logs and fails. */
public final class CompletePayWithSavedCardWithCvcModel implements Serializable {
    static {
        // The log call comes before the throw so the SEVERE record is written even when the caller
        // catches and ignores the error that class initialization raises.
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: void <clinit>()");
        // a static initializer has to be able to complete normally to compile
        if (true) {
            // The condition is the constant true, so this throw runs on every initialization
            // attempt; the JVM does not pass the RuntimeException straight through but wraps it in
            // ExceptionInInitializerError.
            throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: void <clinit>()");
        }
    }

    /**
     * Class initialization runs before this body and fails first, so in practice the caller sees
     * ExceptionInInitializerError or NoClassDefFoundError, not the RuntimeException below. Null or
     * any other argument values change nothing, since none of them is read.
     */
    public CompletePayWithSavedCardWithCvcModel(SavedCardInformationWithCvc cardInformation, String userName, String paymentId, String uniqueDeviceId, String seonEncryptedPayload) {
        // The message gives the member in the JVM's naming, with <init> for a constructor and
        // every parameter type fully qualified, so each member's log line can be told apart.
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: void <init>(sydavel.sdk.internal.threedsmanager.datasource.models.SavedCardInformationWithCvc,java.lang.String,java.lang.String,java.lang.String,java.lang.String)");
        // The log and exception messages use the class name under
        // sydavel.sdk.internal.threedsmanager.datasource.models, not app.payment.threeds, so log
        // searches need that name.
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: void <init>(sydavel.sdk.internal.threedsmanager.datasource.models.SavedCardInformationWithCvc,java.lang.String,java.lang.String,java.lang.String,java.lang.String)");
    }

    /**
     * Being static, a call here also triggers class initialization and fails there before this
     * body runs. The body reads none of its arguments, including the int mask and the Object
     * marker, and it builds no new model.
     */
    public static CompletePayWithSavedCardWithCvcModel copy$default(CompletePayWithSavedCardWithCvcModel model, SavedCardInformationWithCvc cardInformation, String userName, String paymentId, String uniqueDeviceId, String seonEncryptedPayload, int mask,
            Object marker) {
        // The logged text and the thrown text are the same string, so a log record can be matched
        // to the exception that follows it.
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel copy$default(sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel,sydavel.sdk.internal.threedsmanager.datasource.models.SavedCardInformationWithCvc,java.lang.String,java.lang.String,java.lang.String,java.lang.String,int,java.lang.Object)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel copy$default(sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel,sydavel.sdk.internal.threedsmanager.datasource.models.SavedCardInformationWithCvc,java.lang.String,java.lang.String,java.lang.String,java.lang.String,int,java.lang.Object)");
    }

    /**
     * No instance can be obtained through the constructor, so this accessor and the ones after it
     * are only reached through an already existing instance; when reached, it logs and throws like
     * the rest and returns no card details.
     */
    public final SavedCardInformationWithCvc getCardInformation() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: sydavel.sdk.internal.threedsmanager.datasource.models.SavedCardInformationWithCvc getCardInformation()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: sydavel.sdk.internal.threedsmanager.datasource.models.SavedCardInformationWithCvc getCardInformation()");
    }

    /**
     * Setters are declared only for the card information, user name and payment id; the device id
     * and the encrypted payload have getters only.
     */
    public final void setCardInformation(SavedCardInformationWithCvc cardInformation) {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: void setCardInformation(sydavel.sdk.internal.threedsmanager.datasource.models.SavedCardInformationWithCvc)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: void setCardInformation(sydavel.sdk.internal.threedsmanager.datasource.models.SavedCardInformationWithCvc)");
    }

    /**
     * Returns no user name; the call ends in the RuntimeException after the SEVERE record.
     */
    public final String getUserName() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: java.lang.String getUserName()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: java.lang.String getUserName()");
    }

    /**
     * No field exists to receive the value, so even the argument given here would not be stored
     * anywhere.
     */
    public final void setUserName(String userName) {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: void setUserName(java.lang.String)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: void setUserName(java.lang.String)");
    }

    /**
     * Returns no payment id; like every accessor it fails after logging.
     */
    public final String getPaymentId() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: java.lang.String getPaymentId()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: java.lang.String getPaymentId()");
    }

    /**
     * Accepts a payment id but neither reads nor stores it before throwing.
     */
    public final void setPaymentId(String paymentId) {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: void setPaymentId(java.lang.String)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: void setPaymentId(java.lang.String)");
    }

    /**
     * No matching setter is declared for this value, so it could only ever come from the
     * constructor or copy, and both of those throw.
     */
    public final String getUniqueDeviceId() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: java.lang.String getUniqueDeviceId()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: java.lang.String getUniqueDeviceId()");
    }

    /**
     * Returns no payload; the call fails after the SEVERE record, as the other getters do.
     */
    public final String getSeonEncryptedPayload() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: java.lang.String getSeonEncryptedPayload()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: java.lang.String getSeonEncryptedPayload()");
    }

    /**
     * component1 through component5 return the model's values by position, typed like the
     * constructor's parameters in the same order: card information first, then four strings. Each
     * one throws, so code that reads the values positionally fails at the first call.
     */
    public final SavedCardInformationWithCvc component1() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: sydavel.sdk.internal.threedsmanager.datasource.models.SavedCardInformationWithCvc component1()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: sydavel.sdk.internal.threedsmanager.datasource.models.SavedCardInformationWithCvc component1()");
    }

    /**
     * Typed String like the second constructor parameter, but no value is returned.
     */
    public final String component2() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: java.lang.String component2()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: java.lang.String component2()");
    }

    /**
     * Same failing behaviour as the other positional accessors.
     */
    public final String component3() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: java.lang.String component3()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: java.lang.String component3()");
    }

    /**
     * Logs and throws; nothing is read or returned.
     */
    public final String component4() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: java.lang.String component4()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: java.lang.String component4()");
    }

    /**
     * Last of the positional accessors, typed String like the fifth constructor parameter; it also
     * throws.
     */
    public final String component5() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: java.lang.String component5()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: java.lang.String component5()");
    }

    /**
     * Instance form of copy taking all five values explicitly; copy$default takes the same five
     * plus the mask and marker, and both throw after logging without creating a model.
     */
    public final CompletePayWithSavedCardWithCvcModel copy(SavedCardInformationWithCvc cardInformation, String userName, String paymentId, String uniqueDeviceId, String seonEncryptedPayload) {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel copy(sydavel.sdk.internal.threedsmanager.datasource.models.SavedCardInformationWithCvc,java.lang.String,java.lang.String,java.lang.String,java.lang.String)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel copy(sydavel.sdk.internal.threedsmanager.datasource.models.SavedCardInformationWithCvc,java.lang.String,java.lang.String,java.lang.String,java.lang.String)");
    }

    /**
     * Throws rather than returning text, so string concatenation, passing the object to a logger,
     * or a debugger view that calls toString raises the RuntimeException.
     */
    @Override
    public String toString() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: java.lang.String toString()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: java.lang.String toString()");
    }

    /**
     * HashMap and HashSet call hashCode on insertion and lookup, so putting an instance in one
     * throws here.
     */
    @Override
    public int hashCode() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: int hashCode()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: int hashCode()");
    }

    /**
     * Throws for any argument, null and this object included, instead of returning a boolean, so
     * collection lookups that compare with equals fail here.
     */
    @Override
    public boolean equals(Object obj) {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: boolean equals(java.lang.Object)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardWithCvcModel: boolean equals(java.lang.Object)");
    }
}
