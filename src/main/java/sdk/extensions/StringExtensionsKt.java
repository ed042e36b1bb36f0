package sdk.extensions;

import java.util.logging.Logger;

// Stub left by code shrinking: the call logs the error and fails.
public final class StringExtensionsKt {
    /**
     * The class loads normally; every call throws regardless of the argument, even null, and
     * returns nothing.
     */
    public static final long toColor(String str) {
        Logger.getLogger("[R8]")
                .severe("Shaking error: Missing method in sydavel.sdk.internal.extensions.StringExtensionsKt: long toColor(java.lang.String)");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.internal.extensions.StringExtensionsKt: long toColor(java.lang.String)");
    }
}
