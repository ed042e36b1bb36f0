/*
 * Serializable holder for nullable render options and a nullable locale string.
 */
package sydavel.sdk.internal.models

import java.io.Serializable

data class SydavelGatewayPluginOptionsDomain(
    var renderOptions: DomainRenderOptions?,
    var locale: String?
): Serializable {
    companion object
}
