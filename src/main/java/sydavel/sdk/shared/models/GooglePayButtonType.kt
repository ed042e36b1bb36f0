/*
 * Lists the Google Pay button types that render options can select.
 */
package sydavel.sdk.shared.models

enum class GooglePayButtonType {
  BOOK,
  BUY,
  CHECKOUT,
  DONATE,
  ORDER,
  PAY,
  PLAIN,
  SUBSCRIBE
  ;
}
