// Plain stand-in for the 3DS SDK, which is not served here; kept in stubs/.
package com.nsoftware.ipworks3ds.sdk

/**
 * What ThreeDS2Service.initialize needs: the directory servers a transaction may be created for,
 * and free-form parameters, all of which go into every transaction's device data.
 */
class ConfigParameters {
    internal class DirectoryServer(val id: String, val publicKey: String?, val rootCA: String?, val scheme: String)

    internal val directoryServers = linkedMapOf<String, DirectoryServer>()
    internal val params = linkedMapOf<String, String?>()

    fun addDirectoryServer(directoryServerId: String, publicKey: String?, rootCA: String?, scheme: String) {
        require(directoryServerId.isNotBlank()) { "Directory server id is blank" }
        directoryServers[directoryServerId] = DirectoryServer(directoryServerId, publicKey, rootCA, scheme)
    }

    /** A parameter of a group is stored as "group.paramName", one without a group as "paramName". */
    fun addParam(group: String?, paramName: String, paramValue: String?) {
        params[if (group == null) paramName else "$group.$paramName"] = paramValue
    }
}
