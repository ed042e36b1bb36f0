/*
 * Declares a serializable, final holder built from five values: a SavedCardInformation, a user
 * name, a payment id, a unique device id and an encrypted payload string. Getters exist for all
 * five and setters for the first three, but every member logs a SEVERE message to the "[R8]"
 * logger and throws a RuntimeException with the identical text. The static initializer throws
 * first, so the first access that initializes the class fails with ExceptionInInitializerError and
 * later accesses with NoClassDefFoundError. SavedCardInformation comes from another package and is
 * only passed in or declared as a return type here, never inspected.
 */
package app.payment.threeds;

import sydavel.sdk.internal.threedsmanager.datasource.models.SavedCardInformation;

import java.io.Serializable;
import java.util.logging.Logger;

// Every member body was removed by shrinking; any use fails with the logged error.
public final class CompletePayWithSavedCardModel implements Serializable {
    static {
        // Logging first means the failure is recorded at SEVERE level even when the resulting
        // error is caught by a caller that does not report it.
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: void <clinit>()");
        // The guard exists only for the rule that a static initializer must be able to complete
        // normally; its condition is constant and never false.
        if (true) {
            // Any access that initializes this class ends here, including a constructor call or a
            // call to the static copy$default.
            throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: void <clinit>()");
        }
    }

    /**
     * Declared to return a SavedCardInformation, but no field backs it; the body always ends in
     * the throw.
     */
    public final SavedCardInformation getCardInformation() {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: sydavel.sdk.internal.threedsmanager.datasource.models.SavedCardInformation getCardInformation()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: sydavel.sdk.internal.threedsmanager.datasource.models.SavedCardInformation getCardInformation()");
    }

    /**
     * Takes one SavedCardInformation and discards it: the throw happens before anything could be
     * stored. A caller therefore cannot rely on a later getCardInformation reflecting this value.
     */
    public final void setCardInformation(SavedCardInformation savedCardInformation) {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: void setCardInformation(sydavel.sdk.internal.threedsmanager.datasource.models.SavedCardInformation)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: void setCardInformation(sydavel.sdk.internal.threedsmanager.datasource.models.SavedCardInformation)");
    }

    /**
     * The user name getter and setter both throw. Setting and then getting yields two exceptions
     * and no value.
     */
    public final String getUserName() {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: java.lang.String getUserName()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: java.lang.String getUserName()");
    }

    public final void setUserName(String userName) {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: void setUserName(java.lang.String)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: void setUserName(java.lang.String)");
    }

    /**
     * The payment id pair behaves the same way. Neither method validates the string, whether null,
     * empty or otherwise, because neither reaches any check.
     */
    public final String getPaymentId() {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: java.lang.String getPaymentId()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: java.lang.String getPaymentId()");
    }

    public final void setPaymentId(String paymentId) {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: void setPaymentId(java.lang.String)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: void setPaymentId(java.lang.String)");
    }

    /**
     * Unlike the first three values, the device id and the encrypted payload have no setter
     * declared. Their getters still log and throw just the same.
     */
    public final String getUniqueDeviceId() {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: java.lang.String getUniqueDeviceId()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: java.lang.String getUniqueDeviceId()");
    }

    public final String getSeonEncryptedPayload() {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: java.lang.String getSeonEncryptedPayload()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: java.lang.String getSeonEncryptedPayload()");
    }

    /**
     * Five arguments in the order card information, user name, payment id, device id, encrypted
     * payload. None is read, and no null check runs before the throw.
     */
    public CompletePayWithSavedCardModel(SavedCardInformation savedCardInformation, String userName, String paymentId, String uniqueDeviceId, String seonEncryptedPayload) {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: void <init>(sydavel.sdk.internal.threedsmanager.datasource.models.SavedCardInformation,java.lang.String,java.lang.String,java.lang.String,java.lang.String)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: void <init>(sydavel.sdk.internal.threedsmanager.datasource.models.SavedCardInformation,java.lang.String,java.lang.String,java.lang.String,java.lang.String)");
    }

    /**
     * component1 returns SavedCardInformation and component2 through component5 return String,
     * matching the constructor's parameter types in order. Each of them only logs and throws.
     */
    public final SavedCardInformation component1() {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: sydavel.sdk.internal.threedsmanager.datasource.models.SavedCardInformation component1()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: sydavel.sdk.internal.threedsmanager.datasource.models.SavedCardInformation component1()");
    }

    public final String component2() {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: java.lang.String component2()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: java.lang.String component2()");
    }

    public final String component3() {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: java.lang.String component3()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: java.lang.String component3()");
    }

    public final String component4() {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: java.lang.String component4()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: java.lang.String component4()");
    }

    public final String component5() {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: java.lang.String component5()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: java.lang.String component5()");
    }

    /**
     * Takes the same five values as the constructor. The receiver stays untouched and no new
     * instance is created, because the throw comes first.
     */
    public final CompletePayWithSavedCardModel copy(SavedCardInformation savedCardInformation, String userName, String paymentId, String uniqueDeviceId, String seonEncryptedPayload) {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel copy(sydavel.sdk.internal.threedsmanager.datasource.models.SavedCardInformation,java.lang.String,java.lang.String,java.lang.String,java.lang.String)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel copy(sydavel.sdk.internal.threedsmanager.datasource.models.SavedCardInformation,java.lang.String,java.lang.String,java.lang.String,java.lang.String)");
    }

    /**
     * Static variant taking an instance, the five values, an int mask and an Object marker. No
     * argument is examined, the mask bits included, and calling it from outside first requires
     * class initialization, which already fails.
     */
    public static CompletePayWithSavedCardModel copy$default(CompletePayWithSavedCardModel completePayWithSavedCardModel, SavedCardInformation savedCardInformation, String userName, String paymentId, String uniqueDeviceId, String seonEncryptedPayload, int mask, Object marker) {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel copy$default(sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel,sydavel.sdk.internal.threedsmanager.datasource.models.SavedCardInformation,java.lang.String,java.lang.String,java.lang.String,java.lang.String,int,java.lang.Object)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel copy$default(sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel,sydavel.sdk.internal.threedsmanager.datasource.models.SavedCardInformation,java.lang.String,java.lang.String,java.lang.String,java.lang.String,int,java.lang.Object)");
    }

    /**
     * Any string formatting of an instance would throw here, such as concatenation or a logging
     * call that formats it.
     */
    @Override
    public String toString() {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: java.lang.String toString()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: java.lang.String toString()");
    }

    /**
     * Throws before computing anything, so an instance cannot serve as a HashMap key or a HashSet
     * element.
     */
    @Override
    public int hashCode() {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: int hashCode()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: int hashCode()");
    }

    /**
     * No identity or null shortcut precedes the throw, so equals(this) and equals(null) fail like
     * any other call.
     */
    @Override
    public boolean equals(Object other) {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: boolean equals(java.lang.Object)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithSavedCardModel: boolean equals(java.lang.Object)");
    }
}
