/*
 * Builds request URLs for an OID-addressed datapoint or object on a system. Systems with LOCAL
 * origin or a direct connection are addressed through their own systemUrl under /api/1.0; all
 * others go through baseUrl and the system id with query parameters. equals, hashCode and toString
 * cover all three constructor values, so equal requests compare and hash alike.
 */
package uk.co.lorvinix.android.net

import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.model.SystemOrigin
import uk.co.lorvinix.android.data.types.Oids

class OidRequest(
    private val system: SystemModel,
    private val baseUrl: String,
    val params: OidRequestParams
) {

    fun systemWriteUrl(): String {
        // Unlike build, the write URL always uses the system's own URL, whatever its origin.
        return "${system.systemUrl}/api/1.0/datapoint/1/${params.pathParamsWrite}"
    }

    fun objectUrl(): String {
        // usesDirectConnection is nullable; "== true" treats null as false.
        return if (system.origin == SystemOrigin.LOCAL || system.usesDirectConnection == true) {
            // The path already follows "?OID=", so any "?" becomes "&"; for example "a?b=1" yields
            // "OID=/1/a&b=1".
            val pathParams = params.pathParams.replace("?", "&")
            "${system.systemUrl}/api/1.0/object?OID=/1/$pathParams"
        } else {
            val queryParams = params.queryParams
            "${baseUrl}systems/${system.id}/object?$queryParams"
        }
    }

    fun build(): String {
        // OIDs listed as keys in Oids.programs use the object endpoint; every other OID uses the
        // datapoint endpoint.
        return if (Oids.programs.any { it.key == params.oid }) {
            objectUrl()
        } else if (system.origin == SystemOrigin.LOCAL || system.usesDirectConnection == true) {
            "${system.systemUrl}/api/1.0/datapoint/1/${params.pathParams}"
        } else {
            val queryParams = params.queryParams
            "${baseUrl}systems/${system.id}/datapoint?$queryParams"
        }
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OidRequest) return false
        if (system != other.system) return false
        if (baseUrl != other.baseUrl) return false
        if (params != other.params) return false
        return true
    }
    
    override fun hashCode(): Int {
        var result = system.hashCode()
        result = 31 * result + baseUrl.hashCode()
        result = 31 * result + params.hashCode()
        return result
    }
    
    override fun toString(): String {
        return "OidRequest(system=$system, baseUrl=$baseUrl, params=$params)"
    }
}
