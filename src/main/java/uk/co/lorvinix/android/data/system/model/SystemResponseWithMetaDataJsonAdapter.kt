/*
 * Converts SystemResponseWithMetaData to and from a JSON object keyed by "_metadata" and
 * "systems", handing each value to a Moshi adapter resolved once in the constructor. fromJson
 * walks the keys in a single pass and stores each value in a nullable local. After the object
 * closes, it checks that both were present and only then builds the model. toJson writes both keys
 * in a fixed order and rejects a null value.
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SystemResponseWithMetaDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SystemResponseWithMetaData>() {
    /**
     * selectName returns a key's position in this list, so 0 is "_metadata" and 1 is "systems";
     * reordering it means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_metadata",
        "systems"
    )

    private val responseMetaAdapter: JsonAdapter<ResponseMeta> =
        moshi.adapter<ResponseMeta>(ResponseMeta::class.java, setOf(), "meta")

    private val listOfSystemModelAdapter: JsonAdapter<List<SystemModel>> =
        moshi.adapter<List<SystemModel>>(
            Types.newParameterizedType(MutableList::class.java, SystemModel::class.java),
            setOf(),
            "systems"
        )

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter").append('(').append("SystemResponseWithMetaData").append(')')
    }

    override fun fromJson(reader: JsonReader): SystemResponseWithMetaData {
        var valueMeta: ResponseMeta? = null
        var valueSystems: List<SystemModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key not in options gives -1, which sends the reader to the skip branch.
            val index = reader.selectName(options)
            if (index != -1) {
                when (index) {
                    // Read each property into a nullable local var, reporting an error if the property was present with 'null' value.
                    0 -> {
                        valueMeta = responseMetaAdapter.fromJson(reader)
                        if (valueMeta == null)
                            throw Util.unexpectedNull("meta", "_metadata", reader)
                    }

                    1 -> {
                        valueSystems = listOfSystemModelAdapter.fromJson(reader)
                        // An explicit JSON null fails here, with a different error from the key
                        // being absent.
                        if (valueSystems == null)
                            throw Util.unexpectedNull("systems", "systems", reader)
                    }
                }
            } else {
                // Unknown name, skip it
                reader.skipName()
                // Both skips are needed to move past the whole unknown entry, its name and its
                // value, before the next hasNext.
                reader.skipValue()
            }
        }
        reader.endObject()

        // Have to verify each non-default parameter was present
        if (valueMeta == null)
            throw Util.missingProperty("meta", "_metadata", reader)
        if (valueSystems == null)
            throw Util.missingProperty("systems", "systems", reader)

        return SystemResponseWithMetaData(
            valueMeta,
            valueSystems
        )
    }

    override fun toJson(writer: JsonWriter, value: SystemResponseWithMetaData?) {
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Write each property ready for the json object
        writer.name("_metadata")
        responseMetaAdapter.toJson(writer, value.meta)
        writer.name("systems")
        listOfSystemModelAdapter.toJson(writer, value.systems)
        writer.endObject()
    }
}
