/*
 * Lists the kinds of field a card entry form takes.
 */
package sydavel.sdk.internal.models

enum class InputType {
    CARD_NUMBER,
    EXPIRATION_DATE,
    CVC,
    NAME
}
