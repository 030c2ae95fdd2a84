/*
 * Converts UpdateSessionBody to and from a JSON object holding one refresh_token string, written
 * and read through a String adapter from the Moshi instance.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class UpdateSessionBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateSessionBody>() {
  private val options: Options = Options.of("refresh_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "refreshToken")

  /**
   * Writes exactly one key; a null argument throws instead of writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: UpdateSessionBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.endObject()
  }
  public override fun fromJson(reader: JsonReader): UpdateSessionBody {
    reader.beginObject()
    var refreshToken: String? = null
    while (reader.hasNext()) {
      val index = reader.selectName(options)
      // Unknown keys are consumed and ignored, so extra fields in the object do not fail parsing.
      if (index == -1) {
        reader.skipName()
        reader.skipValue()
        continue
      }
      when (index) {
        0 -> {
          // A null refresh_token value throws, and if the key appears twice the last value wins.
          refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
              "refresh_token", reader)
        }
      }
    }
    reader.endObject()
    // Without a refresh_token key the object is rejected, since the property has no default.
    return UpdateSessionBody(
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token",
            reader)
    )
  }

  public override fun toString(): String = "GeneratedJsonAdapter(UpdateSessionBody)"
}
