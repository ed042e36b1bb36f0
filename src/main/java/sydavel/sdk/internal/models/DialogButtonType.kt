package sydavel.sdk.internal.models

internal enum class DialogButtonType {
    POSITIVE, NEGATIVE, NEUTRAL
}
