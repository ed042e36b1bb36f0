/*
 * Sets up OpenTelemetry Android RUM with an OTLP-over-HTTP log exporter and emits activity-log
 * records through it. A single instance comes from getInstance, and init must run before log,
 * because log drops records while the RUM handle is still null. During init, a logger-provider
 * customizer loads the client certificate and key and builds the exporter. It then attaches the
 * device and app resource from createResource and routes records to the exporter through a simple,
 * unbatched processor. log merges event metadata into the caller's attributes and emits one record
 * per call.
 */
package sydavel.sdk.internal.analytics

import android.app.Application
import android.os.Build
import sydavel.sdk.R
import sydavel.sdk.internal.threedsmanager.utils.Utils
import com.google.android.gms.common.util.IOUtils
import io.opentelemetry.android.OpenTelemetryRum
import io.opentelemetry.android.config.OtelRumConfig
import io.opentelemetry.api.common.Attributes
import io.opentelemetry.api.logs.Severity
import io.opentelemetry.exporter.otlp.http.logs.OtlpHttpLogRecordExporter
import io.opentelemetry.sdk.logs.SdkLoggerProviderBuilder
import io.opentelemetry.sdk.logs.export.SimpleLogRecordProcessor
import io.opentelemetry.sdk.resources.Resource
import java.time.Instant

class OpenTelemetryRumDelegate private constructor(private val application: Application) {
    /**
     * Null until init completes; log checks it before every emit.
     */
    private var openTelemetryRum: OpenTelemetryRum? = null

    /**
     * Builds the resource attached to exported records: SDK defaults plus device and host-app
     * identifiers, read from the constructor's application rather than the one passed to init.
     */
    private fun createResource(): Resource {
        return Resource.getDefault().toBuilder()
            .put("deviceOs", "Android")
            .put("sdkVersion", "0.2.2")
            .put("uniqueDeviceId", Utils.getDeviceId(application))
            .put("deviceModel", Build.MANUFACTURER + " " + Build.MODEL)
            .put("app.name", "androidsdk")
            .put("app.displayName", "PaymentMobileSdk")
            .put("app.appBundleId", Utils.getHostAppId(application))
            .build()
    }

    fun init(application: Application) {
        val config = OtelRumConfig()
        config.setGlobalAttributes(Attributes.builder().put("vendor", "RUM").put("1.0", "v1").build())
        val builder = OpenTelemetryRum.builder(application, config)

        // The lambda receives the SDK's logger provider builder, so the resource and processor
        // added here apply to every record this RUM instance emits.
        builder.addLoggerProviderCustomizer { loggerProviderBuilder: SdkLoggerProviderBuilder, _: Application? ->
            // Client certificate and private key bundled as raw resources, used for mutual TLS
            val crt = application.resources.openRawResource(R.raw.crt)
            val key = application.resources.openRawResource(R.raw.key)
            val exporter =
                OtlpHttpLogRecordExporter.builder()
                    // The system property "sydavel.log.url", where set, replaces the log endpoint.
                    .setEndpoint(System.getProperty("sydavel.log.url") ?: "https://mobilelog.payments.example/v2/logs")
                    .setClientTls(IOUtils.toByteArray(key), IOUtils.toByteArray(crt))
                    .build()
            loggerProviderBuilder.addResource(createResource())
                .addLogRecordProcessor(SimpleLogRecordProcessor.create(exporter))
        }

        // Calling init again replaces the stored handle with a newly built one.
        openTelemetryRum = builder.build()
    }

    @Suppress("LongParameterList")
    fun log(
        logEventName: String,
        eventDomain: String,
        eventName: String,
        severity: Severity,
        attributes: Attributes,
        body: String,
    ) {
        if (openTelemetryRum != null) {
            // The fixed keys are put after the caller's attributes, so any caller value for
            // logType, event.name or event.domain is overwritten.
            val recordAttributes =
                attributes.toBuilder()
                    .put("logType", "activitylog")
                    .put("event.name", eventName)
                    .put("event.domain", eventDomain)
                    .build()
            // A new logger is built from logEventName on every call; both timestamps are taken here
            // at emit time.
            openTelemetryRum!!
                .openTelemetry
                .logsBridge
                .loggerBuilder(logEventName)
                .build()
                .logRecordBuilder()
                .setBody(body)
                .setAllAttributes(recordAttributes)
                .setTimestamp(Instant.now())
                .setObservedTimestamp(Instant.now())
                .setSeverity(severity)
                .emit()
        }
    }

    companion object {
        @Volatile private var instance: OpenTelemetryRumDelegate? = null

        /**
         * Double-checked locking on the volatile field keeps the first caller's application; once
         * an instance exists, later arguments are ignored.
         */
        fun getInstance(application: Application): OpenTelemetryRumDelegate {
            return instance
                ?: synchronized(this) {
                    instance
                        ?: OpenTelemetryRumDelegate(application).also { instance = it }
                }
        }
    }
}
