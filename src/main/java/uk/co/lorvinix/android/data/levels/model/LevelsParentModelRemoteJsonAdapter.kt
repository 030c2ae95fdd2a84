/*
 * Reads and writes LevelsParentModelRemote as a JSON object with config and strings keys, handing
 * each value to the Moshi adapter for its type. Both properties are required, so fromJson needs no
 * default mask or reflective constructor. It builds the model directly once the object is closed,
 * and toJson writes both keys back in the same order.
 */
package uk.co.lorvinix.android.data.levels.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LevelsParentModelRemoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LevelsParentModelRemote>() {
    /**
     * selectName returns index 0 or 1 in this order, and the when branches in fromJson must match
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "config",
        "strings"
    )

    private val levelsConfigModelAdapter: JsonAdapter<LevelsConfigModel> =
            moshi.adapter(LevelsConfigModel::class.java, emptySet(), "config")

    private val levelsStringsModelAdapter: JsonAdapter<LevelsStringsModel> =
            moshi.adapter(LevelsStringsModel::class.java, emptySet(), "strings")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("LevelsParentModelRemote").append(')')
    }

    override fun fromJson(reader: JsonReader): LevelsParentModelRemote {
        reader.beginObject()
        var config: LevelsConfigModel? = null
        var strings: LevelsStringsModel? = null
        // Unknown keys are skipped, a repeated key keeps its last value, and an explicit null for
        // either key throws unexpectedNull at once.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> config = levelsConfigModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config",
                        "config", reader)
                1 -> strings = levelsStringsModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("strings",
                        "strings", reader)
            }
        }
        reader.endObject()
        // Missing keys are detected only after endObject and are reported by missingProperty, with
        // config checked before strings.
        return LevelsParentModelRemote(
            config = config ?: throw Util.missingProperty("config", "config", reader),
            strings = strings ?: throw Util.missingProperty("strings", "strings", reader))
    }

    override fun toJson(writer: JsonWriter, value_: LevelsParentModelRemote?) {
        // A null value throws, so wrap with nullSafe() to allow one; otherwise both keys are
        // always written, config first.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("config")
        levelsConfigModelAdapter.toJson(writer, value_.config)
        writer.name("strings")
        levelsStringsModelAdapter.toJson(writer, value_.strings)
        writer.endObject()
    }
}
