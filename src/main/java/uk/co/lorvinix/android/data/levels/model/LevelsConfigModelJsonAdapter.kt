/*
 * Decodes and encodes LevelsConfigModel, delegating each of its three sections to one
 * LevelNodeRemote adapter obtained from Moshi. Missing or null sections become null and unknown
 * keys are skipped. Writing always emits the three keys in order.
 */
package uk.co.lorvinix.android.data.levels.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [LevelsConfigModel].
 */
class LevelsConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<LevelsConfigModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("info", "operator", "service")

    /**
     * One adapter instance serves info, operator and service, since all three share the same
     * nullable type.
     */
    private val nullableLevelNodeRemoteAdapter: JsonAdapter<LevelNodeRemote?> = moshi.adapter<LevelNodeRemote?>(
        LevelNodeRemote::class.java,
        emptySet(),
        "info"
    )

    override fun toString(): String {
        // 39 = 21 characters of prefix + 17 of the class name + 1 closing parenthesis.
        return buildString(39) { append("GeneratedJsonAdapter(").append("LevelsConfigModel").append(')') }
    }

    override fun fromJson(reader: JsonReader): LevelsConfigModel {
        var info: LevelNodeRemote? = null
        var operator: LevelNodeRemote? = null
        var service: LevelNodeRemote? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // Indexes 0 to 2 follow the options order; a repeated key replaces the earlier
            // section.
            when (reader.selectName(options)) {
                0 -> info = nullableLevelNodeRemoteAdapter.fromJson(reader)
                1 -> operator = nullableLevelNodeRemoteAdapter.fromJson(reader)
                2 -> service = nullableLevelNodeRemoteAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return LevelsConfigModel(info = info, operator = operator, service = service)
    }

    override fun toJson(writer: JsonWriter, value_: LevelsConfigModel?) {
        if (value_ == null) {
            // Only a null root is refused here; null sections are handed to the nullable delegate.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("info")
        nullableLevelNodeRemoteAdapter.toJson(writer, value_.info)
        writer.name("operator")
        nullableLevelNodeRemoteAdapter.toJson(writer, value_.operator)
        writer.name("service")
        nullableLevelNodeRemoteAdapter.toJson(writer, value_.service)
        writer.endObject()
    }
}
