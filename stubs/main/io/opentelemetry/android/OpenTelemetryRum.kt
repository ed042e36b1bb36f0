// Stand-in for OpenTelemetry Android (io.opentelemetry.android), which is not served here; kept in
// stubs/. It has only the members the SDK calls and hands the work on to the served OpenTelemetry SDK.
package io.opentelemetry.android

import android.app.Application
import io.opentelemetry.android.config.OtelRumConfig
import io.opentelemetry.api.OpenTelemetry
import io.opentelemetry.sdk.OpenTelemetrySdk
import io.opentelemetry.sdk.logs.SdkLoggerProvider
import io.opentelemetry.sdk.logs.SdkLoggerProviderBuilder
import io.opentelemetry.sdk.resources.Resource
import java.util.function.BiFunction

/** The running telemetry of an app: its OpenTelemetry instance. */
interface OpenTelemetryRum {
    val openTelemetry: OpenTelemetry

    companion object {
        fun builder(application: Application, config: OtelRumConfig) = OpenTelemetryRumBuilder(application, config)
    }
}

class OpenTelemetryRumBuilder(private val application: Application, private val config: OtelRumConfig) {
    private val loggerCustomizers =
        mutableListOf<BiFunction<SdkLoggerProviderBuilder, Application, SdkLoggerProviderBuilder>>()

    fun addLoggerProviderCustomizer(
        customizer: BiFunction<SdkLoggerProviderBuilder, Application, SdkLoggerProviderBuilder>,
    ): OpenTelemetryRumBuilder = apply { loggerCustomizers += customizer }

    /** The config's global attributes become part of the resource every record carries. */
    fun build(): OpenTelemetryRum {
        val start = SdkLoggerProvider.builder()
            .setResource(Resource.getDefault().merge(Resource.create(config.globalAttributes)))
        val loggerProvider = loggerCustomizers.fold(start) { builder, customizer ->
            customizer.apply(builder, application)
        }.build()
        val sdk = OpenTelemetrySdk.builder().setLoggerProvider(loggerProvider).build()
        return object : OpenTelemetryRum {
            override val openTelemetry: OpenTelemetry = sdk
        }
    }
}
