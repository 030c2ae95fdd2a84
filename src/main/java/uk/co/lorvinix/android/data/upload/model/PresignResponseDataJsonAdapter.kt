/*
 * Converts between PresignResponseData and a JSON object with the keys url, headers and signed_id,
 * all three required. fromJson reads each known key's value into a local variable. It builds the
 * result only after endObject, so a key given as JSON null and a key that is absent raise
 * different errors. toJson writes the same three keys back in a fixed order.
 */
package uk.co.lorvinix.android.data.upload.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

class PresignResponseDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PresignResponseData>() {
  /**
   * selectName returns the position of the matched name here, so 0 is url, 1 is headers and 2 is
   * signed_id; reordering this list means updating the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "headers", "signed_id")

  /**
   * This one adapter serves both string properties, url and signed_id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uploadUrl")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "headers")

  public override fun toString(): String = "GeneratedJsonAdapter(PresignResponseData)"

  public override fun fromJson(reader: JsonReader): PresignResponseData {
    reader.beginObject()
    var uploadUrl: String? = null
    var headers: Map<String, String>? = null
    var signedId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with JSON null fails at once here, while a key repeated in the object
        // simply overwrites the earlier value.
        0 -> uploadUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uploadUrl", "url", reader)
        1 -> headers = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headers", "headers", reader)
        2 -> signedId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signedId", "signed_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only now, after the whole object has been read, so an object without
    // signed_id fails here naming both the property and its JSON key.
    return PresignResponseData(
        uploadUrl = uploadUrl ?: throw Util.missingProperty("uploadUrl", "url", reader),
        headers = headers ?: throw Util.missingProperty("headers", "headers", reader),
        signedId = signedId ?: throw Util.missingProperty("signedId", "signed_id", reader)
    )
  }

  /**
   * Writes every key on each call; a null PresignResponseData is rejected rather than written as
   * JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: PresignResponseData?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.uploadUrl)
    writer.name("headers")
    mapOfStringStringAdapter.toJson(writer, value_.headers)
    writer.name("signed_id")
    stringAdapter.toJson(writer, value_.signedId)
    writer.endObject()
  }
}
