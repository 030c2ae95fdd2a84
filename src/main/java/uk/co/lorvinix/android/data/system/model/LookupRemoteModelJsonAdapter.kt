/*
 * Converts LookupRemoteModel to and from JSON with Moshi. fromJson walks the object once, matches
 * each key against options by index and hands the value to that field's adapter. Unknown keys are
 * skipped along with their values. functions and programId stay null when absent, but nodeId must
 * be present and non-null or an error is thrown. toJson writes all three keys in a fixed order.
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LookupRemoteModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LookupRemoteModel>() {
    /**
     * The position of each name here is the branch number taken in fromJson's when, so reordering
     * these strings means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("functions", "programId", "nodeId")

    private val nullableListOfFunctionDataAdapter: JsonAdapter<List<FunctionData>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FunctionData::class.java), emptySet(), "functions")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "programId")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "nodeId")

    override fun toString(): String = "GeneratedJsonAdapter(LookupRemoteModel)"

    override fun fromJson(reader: JsonReader): LookupRemoteModel? {
        var functions: List<FunctionData>? = null
        var programId: String? = null
        var nodeId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> functions = nullableListOfFunctionDataAdapter.fromJson(reader)
                1 -> programId = nullableStringAdapter.fromJson(reader)
                // A JSON null for nodeId throws here, while a key that never appears is caught
                // after the loop instead.
                2 -> nodeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nodeId", "nodeId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // nodeId is still null only if its key never appeared, so {"functions":[]} throws
        // missingProperty here.
        if (nodeId == null) {
            throw Util.missingProperty("nodeId", "nodeId", reader)
        }

        return LookupRemoteModel(
            functions = functions,
            programId = programId,
            nodeId = nodeId,
        )
    }

    override fun toJson(writer: JsonWriter, value_: LookupRemoteModel?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("functions")
        nullableListOfFunctionDataAdapter.toJson(writer, value.functions)
        writer.name("programId")
        nullableStringAdapter.toJson(writer, value.programId)
        writer.name("nodeId")
        intAdapter.toJson(writer, value.nodeId)
        writer.endObject()
    }
}
