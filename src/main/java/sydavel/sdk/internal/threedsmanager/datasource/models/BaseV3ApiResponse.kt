/*
 * Shared contract for V3 API responses: each exposes its list of V3Error entries.
 */
package sydavel.sdk.internal.threedsmanager.datasource.models

import app.payment.threeds.V3Error
import java.io.Serializable

interface BaseV3ApiResponse: Serializable {
    val errors: List<V3Error>
}
