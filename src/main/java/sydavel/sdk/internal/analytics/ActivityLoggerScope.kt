/*
 * Names the log scope for each event family, and InternalLogger passes a constant's value as the
 * log event name, so changing a string changes the name emitted for that family.
 */
package sydavel.sdk.internal.analytics

internal enum class ActivityLoggerScope(val value: String) {
    UI("SydavelMobileSDK-UI"),
    PROCESS("SydavelMobileSDK-Process"),
    ERROR("SydavelMobileSDK-Error"),
    SCA("SydavelMobileSDK-SCA"),
    SCA_PROCESS("SydavelMobileSDK-SCAProcess"),
    SCA_ERROR("SydavelMobileSDK-Error"),
    THREE_DS("SydavelMobileSDK-3DS"),
    GOOGLE_PAY("SydavelMobileSDK-GooglePay"),
    THREE_DS_PROCESS("SydavelMobileSDK-3DSProcess"),
    GOOGLE_PAY_PROCESS("SydavelMobileSDK-GooglePayProcess"),
    THREE_DS_ERROR("SydavelMobileSDK-3DSError"),
    GOOGLE_PAY_ERROR("SydavelMobileSDK-GooglePayError")
}
