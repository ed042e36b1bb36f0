package app.locale;

import java.util.logging.Logger;

// Stub left by code shrinking: loading or creating the class logs the error and fails.
public final class BaseGlobals {
    static {
        // Logging comes before the throw so the message is recorded even if a caller catches the
        // error.
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.commons.BaseGlobals: void <clinit>()");
        // Constant condition needed: Java rejects a static initializer that cannot complete
        // normally.
        if (true) {
            throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.commons.BaseGlobals: void <clinit>()");
        }
    }

    /**
     * Instance creation triggers the failing initializer first, so this body never runs.
     */
    public BaseGlobals() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.commons.BaseGlobals: void <init>()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.commons.BaseGlobals: void <init>()");
    }
}
