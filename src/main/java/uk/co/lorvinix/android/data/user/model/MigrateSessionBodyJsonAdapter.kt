/*
 * Reads and writes MigrateSessionBody as a JSON object with two required string keys, "email" and
 * "auth_token". fromJson gathers values in any key order, skips unknown keys, and builds the body
 * only after the object closes. Both fields must be present and non-null, or a Moshi error names
 * the missing one.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MigrateSessionBodyJsonAdapter(moshi: Moshi): JsonAdapter<MigrateSessionBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email", "auth_token")
  /**
   * One String adapter serves both fields, since they share a type and need no qualifiers.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MigrateSessionBody").append(')') }

  override fun fromJson(reader: JsonReader): MigrateSessionBody {
    var _reader = reader
    var email: String? = null
    var authToken: String? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("email", "email", _reader)
        // Errors carry both the Kotlin property name and the JSON key, which differ for this field
        // only.
        1 -> authToken = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("authToken",
            "auth_token", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // A key that never appeared fails here, while an explicit JSON null already failed inside the
    // loop.
    return MigrateSessionBody(
        email = email ?: throw Util.missingProperty("email", "email", _reader),
        authToken = authToken ?: throw Util.missingProperty("authToken", "auth_token", _reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MigrateSessionBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("auth_token")
    stringAdapter.toJson(writer, value_.authToken)
    writer.endObject()
  }
}
