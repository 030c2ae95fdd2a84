/*
 * Reads and writes SystemStructure as a JSON object with the single key "structure", and delegates
 * the list to a Moshi adapter for LookupRemoteModel elements. Unlike the metadata adapter, it
 * raises no error when the key is missing or null: either case builds a SystemStructure with a
 * null list. Unknown keys are skipped.
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SystemStructureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SystemStructure>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "structure"
    )

    private val nullableListOfLookupRemoteModelAdapter: JsonAdapter<List<LookupRemoteModel>?> =
        moshi.adapter<List<LookupRemoteModel>?>(
            Types.newParameterizedType(MutableList::class.java, LookupRemoteModel::class.java),
            setOf(),
            "structure"
        )

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter").append('(').append("SystemStructure").append(')')
    }

    override fun fromJson(reader: JsonReader): SystemStructure {
        var valueStructure: List<LookupRemoteModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index != -1) {
                when (index) {
                    // Read each property into its local var
                    0 -> {
                        // A JSON null is stored as is, with no unexpected-null check; if the key
                        // appears twice, the later value replaces the earlier one.
                        valueStructure = nullableListOfLookupRemoteModelAdapter.fromJson(reader)
                    }
                }
            } else {
                // Unknown name, skip it
                reader.skipName()
                // Skipping both the name and the value keeps the reader lined up on the next key.
                reader.skipValue()
            }
        }
        reader.endObject()

        // If the object is empty, or holds only unknown keys, valueStructure is still null, so the
        // result has a null structure.
        return SystemStructure(
            valueStructure
        )
    }

    override fun toJson(writer: JsonWriter, value: SystemStructure?) {
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Write each property ready for the json object
        writer.name("structure")
        // The key is always written, even when structure is null; the list adapter is given the
        // null value.
        nullableListOfLookupRemoteModelAdapter.toJson(writer, value.structure)
        writer.endObject()
    }
}
