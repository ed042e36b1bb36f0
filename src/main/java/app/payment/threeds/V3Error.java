/*
 * Declares a serializable, non-final error model with error code, title and description accessors.
 * Every member writes a SEVERE record to the "[R8]" logger and then throws a RuntimeException with
 * the same text, including the no-argument constructor and toString. There is no static
 * initializer, so loading the class succeeds and failure comes only when a member is called.
 */
package app.payment.threeds;

import java.io.Serializable;
import java.util.logging.Logger;

/* Stub left behind when the shrinker removed this model's members: every member logs and fails. */
public class V3Error implements Serializable {
    /**
     * Every subclass constructor must call this one, so a subclass still throws. Java
     * deserialization skips this constructor because Object is the first non-serializable
     * superclass, so an instance obtained that way can still reach the methods below.
     */
    public V3Error() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.V3Error: void <init>()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.V3Error: void <init>()");
    }

    /**
     * No field is declared, so the getters have nothing to return and the setters have nowhere to
     * store a value; each one logs and throws.
     */
    public String getErrorCode() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.V3Error: java.lang.String getErrorCode()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.V3Error: java.lang.String getErrorCode()");
    }

    public String getTitle() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.V3Error: java.lang.String getTitle()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.V3Error: java.lang.String getTitle()");
    }

    public String getDescription() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.V3Error: java.lang.String getDescription()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.V3Error: java.lang.String getDescription()");
    }

    /**
     * Null or any other error code makes no difference, since the argument is never read.
     */
    public void setErrorCode(String errorCode) {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.V3Error: void setErrorCode(java.lang.String)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.V3Error: void setErrorCode(java.lang.String)");
    }

    public void setTitle(String title) {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.V3Error: void setTitle(java.lang.String)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.V3Error: void setTitle(java.lang.String)");
    }

    public void setDescription(String description) {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.V3Error: void setDescription(java.lang.String)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.V3Error: void setDescription(java.lang.String)");
    }

    /**
     * Throws instead of returning text, so logging or concatenating an instance obtained through
     * deserialization raises the RuntimeException.
     */
    @Override
    public String toString() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.V3Error: java.lang.String toString()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.threedsmanager.datasource.models.V3Error: java.lang.String toString()");
    }
}
