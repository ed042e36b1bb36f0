/*
 * Groups nullable Compose colors for a funding source's title, subtitle and background.
 */
package sydavel.sdk.shared.models

import androidx.compose.ui.graphics.Color
import java.io.Serializable

data class FundingSourceColors(
  var title: Color?,
  var subtitle: Color?,
  var background: Color?
) : Serializable {
  companion object
}
