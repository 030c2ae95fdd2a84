/*
 * Converts WriteObjectBody to and from a JSON object with the keys OID, typeId, subtypeId and
 * value. fromJson matches each key against the options table and hands its value to a string, int
 * or untyped adapter taken from the Moshi instance. toJson writes the same four keys in fixed
 * order through those adapters.
 */
package uk.co.lorvinix.android.data.system.component

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class WriteObjectBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WriteObjectBody>() {
  /**
   * selectName returns a key's position in this list, so this order must match the 0 to 3 branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("OID", "typeId", "subtypeId", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "OID")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
      emptySet(), "typeId")

  /**
   * Declared over Any, so value goes through Moshi's untyped adapter, which yields maps, lists,
   * strings, doubles or booleans rather than one fixed type.
   */
  private val anyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java, emptySet(),
      "value")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("WriteObjectBody").append(')') }

  override fun fromJson(reader: JsonReader): WriteObjectBody {
    var OID: String? = null
    var typeId: Int? = null
    var subtypeId: Int? = null
    var value__: Any? = null
    reader.beginObject()
    // A repeated key overwrites its earlier value. An explicit JSON null throws at once, while a
    // key that never appears is caught only after the loop.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> OID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("OID", "OID", reader)
        1 -> typeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeId", "typeId",
            reader)
        2 -> subtypeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtypeId",
            "subtypeId", reader)
        3 -> value__ = anyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WriteObjectBody(
      OID = OID ?: throw Util.missingProperty("OID", "OID", reader),
      typeId = typeId ?: throw Util.missingProperty("typeId", "typeId", reader),
      subtypeId = subtypeId ?: throw Util.missingProperty("subtypeId", "subtypeId", reader),
      value = value__ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WriteObjectBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("OID")
    stringAdapter.toJson(writer, value_.OID)
    writer.name("typeId")
    intAdapter.toJson(writer, value_.typeId)
    writer.name("subtypeId")
    intAdapter.toJson(writer, value_.subtypeId)
    writer.name("value")
    anyAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
