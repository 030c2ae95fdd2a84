/*
 * Addresses one datapoint and renders it in three text forms, all built from one ordered map of
 * node id, function id and oid. The query form appends cached, and value only when it is non-null.
 * The path forms use just the map's values, joined by slashes. Equality and hashing use the
 * resolved oid string rather than the Oids object, so an Oids key and the same text passed as
 * oidString compare equal.
 */
package uk.co.lorvinix.android.net

import uk.co.lorvinix.android.data.types.Oids

/**
 * The address of one datapoint: node, function and oid, read either as a cloud query or as a
 * device path.
 */
class OidRequestParams(
    val nodeId: Int,
    val functionId: Int,
    oid: Oids?,
    oidString: String? = null,
    val value: String? = null,
    val cached: Boolean = true
) {
    val oids: Oids? = oid

    /**
     * An Oids value wins over oidString; when both are null the oid is the empty string.
     */
    val oid: String = oid?.key ?: oidString.orEmpty()

    /**
     * linkedMapOf keeps insertion order, which fixes the order of the query pairs and of the path
     * segments.
     */
    private val address: Map<String, Any>
        get() = linkedMapOf("node_id" to nodeId, "function_id" to functionId, "oid" to oid)

    /** Cloud query, e.g. "node_id=1&function_id=2&oid=3/4&cached=true". */
    val queryParams: String
        get() = (address + ("cached" to cached) + (value?.let { mapOf("value" to it) } ?: emptyMap()))
            .entries.joinToString("&", transform = ::mapEntryToString)

    /** Device path, e.g. "1/2/3/4". */
    val pathParams: String
        get() = address.entries.joinToString("/", transform = ::mapEntryToParam)

    /** Device write path, e.g. "1/2/3/4?value=5". */
    val pathParamsWrite: String
        get() = "$pathParams?value=$value"

    /**
     * The oids property is left out of equality, so only the oid string counts.
     */
    override fun equals(other: Any?): Boolean =
        other is OidRequestParams && nodeId == other.nodeId && functionId == other.functionId &&
            oid == other.oid && value == other.value && cached == other.cached

    /**
     * This hashes the same five fields that equals compares, so equal objects get equal hash
     * codes.
     */
    override fun hashCode(): Int = listOf(nodeId, functionId, oid, value, cached).hashCode()

    override fun toString(): String = "OidRequestParams($queryParams)"

    companion object {
        @JvmStatic
        fun mapEntryToString(entry: Map.Entry<*, *>): String = "${entry.key}=${entry.value}"

        @JvmStatic
        fun mapEntryToParam(entry: Map.Entry<*, *>): String = entry.value.toString()
    }
}
