/*
 * Carries the single required client event listener; unlike the option classes, its field is
 * immutable.
 */
package sydavel.sdk.shared.models

import sydavel.sdk.shared.SDKClientEventListener
import java.io.Serializable

data class SydavelGatewayPluginConfiguration(
    val sdkClientEventListener: SDKClientEventListener
) : Serializable
