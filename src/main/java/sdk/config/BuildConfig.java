package sdk.config;

import java.util.logging.Logger;

// Stub left by code shrinking: creating an instance logs the error and fails.
public final class BuildConfig {
    public BuildConfig() {
        Logger.getLogger("[R8]").severe("Shaking error: Missing method in sydavel.sdk.BuildConfig: void <init>()");
        throw new RuntimeException("Shaking error: Missing method in sydavel.sdk.BuildConfig: void <init>()");
    }
}
