package uk.co.lorvinix.android.net

import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.types.Oids

object BaseUrls {

    /**
     * @return the main endpoint for all DP Datapoint requests
     * */
    val main: String
        get() = ApiEnvironment.get().url

    /**
     * Matches both production and staging, since both hosts start with this prefix, and the
     * server that main points at.
     */
    fun isConnectApi(url: String) = url.contains("https://connect-api") || url.startsWith(main)

    /**
     * Oid requests go to the cloud endpoint main; the string builders below address a device
     * systemUrl.
     */
    fun oidRequest(system: SystemModel, nodeId: Int, functionId: Int, oid: Oids, cached: Boolean = true) =
        OidRequest(system, main, OidRequestParams(nodeId, functionId, oid = oid, cached = cached))

    /**
     * Writes identify the oid by its raw string, so the typed oid stays null.
     */
    fun oidWriteRequest(system: SystemModel, nodeId: Int, functionId: Int, oid: String, value: String, cached: Boolean = true) =
        OidRequest(system, main, OidRequestParams(nodeId, functionId, oid = null, oidString = oid, value = value, cached = cached))

    fun oidRequest(system: SystemModel, nodeId: Int, functionId: Int, oid: String, cached: Boolean) =
        OidRequest(system, main, OidRequestParams(nodeId, functionId, oid = null, oidString = oid, cached = cached))

    /**
     * With the system property lorvinix.cdn.url set (e.g. "http://127.0.0.1:8081"), an asset URL
     * keeps its path but goes to that server; otherwise it is returned unchanged.
     */
    fun cdn(url: String): String =
        System.getProperty("lorvinix.cdn.url")?.let { it.trimEnd('/') + "/" + url.substringAfter("://").substringAfter("/") } ?: url

    /**
     * A controller at [ipAddress] (e.g. the gateway of the boiler's access point): http://<ip>, port 80, or the
     * server that the system property lorvinix.controller.<ip> names (e.g. "http://127.0.0.1:8082").
     */
    fun controller(ipAddress: String): String = System.getProperty("lorvinix.controller.$ipAddress") ?: "http://$ipAddress"

    fun fullLookupRequest(systemUrl: String) = "$systemUrl/api/1.0/lookup/1"

    /**
     * name and oid are inserted unencoded into the query.
     */
    fun addLoggerDatapoint(systemUrl: String, name: String, oid: String) = "$systemUrl/api/1.0/dprecorder/zone0/logger/datapoint?name=$name&oid=$oid"

    fun deleteLoggerDatapoints(systemUrl: String) = "$systemUrl/api/1.0/dprecorder/logger/oids"

    fun useLogger(systemUrl: String, command: String) = "$systemUrl/api/1.0/dprecorder/logger/$command"

    fun boilerIgniteNow(systemUrl: String) = "$systemUrl/WsFUP7030/api/1.0/windyndata/1/65/3/3/2"

    fun boilerIgniteAutomatic(systemUrl: String) = "$systemUrl/WsFUP7030/api/1.0/windyndata/1/65/3/3/4"

    /**
     * Example: nodeId 2, functionId 5, level 1 gives
     * "<systemUrl>/api/1.0/lookup/1/2/5/1?count=20".
     */
    fun levelRequest(systemUrl: String, nodeId: Int, functionId: Int, level: Int) = "$systemUrl/api/1.0/lookup/1/$nodeId/$functionId/$level?count=20"

    fun manualIpAddress(systemUrl: String, ipAddress: String) =
        "${systemUrl}/api/1.0/WsFUP7030/keba/ip?value=$ipAddress"

    fun manualIpAddressRequest(systemUrl: String) = "${systemUrl}/api/1.0/WsFUP7030/keba/ip"

}
