// Stand-in for OpenTelemetry Android's configuration (not served here); kept in stubs/.
package io.opentelemetry.android.config

import io.opentelemetry.api.common.Attributes

class OtelRumConfig {
    var globalAttributes: Attributes = Attributes.empty()
        private set

    fun setGlobalAttributes(attributes: Attributes): OtelRumConfig = apply { globalAttributes = attributes }
}
