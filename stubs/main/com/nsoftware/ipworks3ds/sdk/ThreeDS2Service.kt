// Plain stand-in for the 3DS SDK, which is not served here; kept in stubs/.
package com.nsoftware.ipworks3ds.sdk

import android.content.Context
import java.util.Locale
import java.util.UUID

/** Entry point of the SDK: initialise once, then create one Transaction per payment. */
class ThreeDS2Service {
    companion object {
        /** Identifies this SDK build to the directory servers; constant for the stand-in. */
        const val SDK_REFERENCE_NUMBER = "3DS_LOA_SDK_STANDIN_000001"
        const val LOG_LEVEL_INFO = 2
    }

    private var config: ConfigParameters? = null
    private var listener: ClientEventListener? = null
    private var sdkAppId: String? = null

    fun initialize(
        context: Context,
        configParameters: ConfigParameters,
        locale: Locale,
        uiCustomization: UiCustomization,
        clientEventListener: ClientEventListener?
    ) {
        check(config == null) { "3DS SDK is already initialised" }
        require(configParameters.directoryServers.isNotEmpty()) { "No directory server key was given" }
        requireNotNull(clientEventListener) { "No client event listener was given" }
        config = configParameters
        listener = clientEventListener
        sdkAppId = UUID.randomUUID().toString()
        clientEventListener.fireLog(
            LOG_LEVEL_INFO,
            "Initialised for ${context.packageName} with directory servers " +
                configParameters.directoryServers.values.joinToString { "${it.scheme}=${it.id}" } +
                ", locale $locale, toolbar ${uiCustomization.toolbarCustomization?.backgroundColor}, " +
                "${uiCustomization.buttonCustomizations.size} button style(s)",
            "Init"
        )
    }

    /** Throws for a directory server that was not given to initialize. */
    fun createTransaction(directoryServerID: String, messageVersion: String): Transaction {
        val config = checkNotNull(config) { "3DS SDK is not initialised" }
        require(directoryServerID in config.directoryServers) { "Unknown directory server: $directoryServerID" }
        require(messageVersion.isNotBlank()) { "Message version is blank" }
        return Transaction(directoryServerID, messageVersion, sdkAppId!!, config.params, listener!!)
    }
}
