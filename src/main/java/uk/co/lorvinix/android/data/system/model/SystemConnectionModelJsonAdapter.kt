/*
 * Maps SystemConnectionModel to and from a JSON object keyed by "connection", passing the Boolean
 * value to a nullable Boolean adapter from Moshi.
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader

public class SystemConnectionModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SystemConnectionModel>() {
  private val options: Options = Options.of("connection")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isOnline")

  override fun toString(): String = "GeneratedJsonAdapter(SystemConnectionModel)"

  override fun fromJson(reader: JsonReader): SystemConnectionModel {
    var isOnline: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and a missing key both leave isOnline null, and if the key repeats, the last
        // value wins.
        0 -> isOnline = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nothing is checked here, so the model can be built with isOnline null.
    return SystemConnectionModel(
        isOnline = isOnline
    )
  }

  override fun toJson(writer: JsonWriter, value_: SystemConnectionModel?) {
    // A null model is rejected, but a null isOnline is still passed to the nullable adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("connection")
    nullableBooleanAdapter.toJson(writer, value_.isOnline)
    writer.endObject()
  }
}
