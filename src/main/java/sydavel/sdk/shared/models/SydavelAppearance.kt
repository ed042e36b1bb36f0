/*
 * Lists the three appearance modes; AUTOMATIC is the mode the default options pick.
 */
package sydavel.sdk.shared.models

enum class SydavelAppearance {
    LIGHT, DARK, AUTOMATIC
}
