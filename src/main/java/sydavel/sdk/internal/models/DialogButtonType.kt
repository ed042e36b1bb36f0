/*
 * Names the three dialog button roles that DomainDialogButton.getDefault accepts.
 */
package sydavel.sdk.internal.models

enum class DialogButtonType {
    POSITIVE, NEGATIVE, NEUTRAL
}
