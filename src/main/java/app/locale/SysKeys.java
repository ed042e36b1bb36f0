package app.locale;

import java.util.logging.Logger;

// Stub left by code shrinking: loading or creating the class logs the error and fails.
public final class SysKeys {
    static {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.commons.SysKeys: void <clinit>()");
        // Without this constant check, the unconditional throw would not compile in a static
        // initializer.
        if (true) {
            throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.commons.SysKeys: void <clinit>()");
        }
    }

    /**
     * Unreachable: the class cannot finish initializing, so no instance is created.
     */
    public SysKeys() {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.commons.SysKeys: void <init>()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.commons.SysKeys: void <init>()");
    }
}
