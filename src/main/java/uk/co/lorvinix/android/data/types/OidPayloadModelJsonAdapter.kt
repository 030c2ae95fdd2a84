/*
 * Converts OidPayloadModel to and from a JSON object with seven named fields. fromJson records in
 * a bit mask which defaulted fields appeared, then calls either the primary constructor or a
 * reflected defaults constructor, which it caches. oidKey and oid are never written, because init
 * recomputes them from OID.
 */
package uk.co.lorvinix.android.data.types

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class OidPayloadModelJsonAdapter(moshi: Moshi) : JsonAdapter<OidPayloadModel>() {
  private val options: JsonReader.Options

  private val nullableStringAdapter: JsonAdapter<String?>

  private val nullableAnyAdapter: JsonAdapter<Any?>

  /**
   * Volatile so a constructor found on one thread is seen by others; two first calls may both look
   * it up, which only repeats the reflection.
   */
  @Volatile
  private var constructorRef: Constructor<OidPayloadModel>? = null

  public override fun toJson(writer: JsonWriter, value_: OidPayloadModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("OID")
    nullableStringAdapter.toJson(writer, value_.OID)
    writer.name("unit")
    nullableStringAdapter.toJson(writer, value_.unit)
    writer.name("enum")
    nullableStringAdapter.toJson(writer, value_.enum)
    writer.name("value")
    nullableAnyAdapter.toJson(writer, value_.value)
    writer.name("minValue")
    nullableStringAdapter.toJson(writer, value_.minValue)
    writer.name("maxValue")
    nullableStringAdapter.toJson(writer, value_.maxValue)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): OidPayloadModel? {
    var OID: String? = null
    var unit: String? = null
    var enum: String? = null
    var value: Any? = null
    var minValue: String? = null
    var maxValue: String? = null
    var name: String? = null
    // one cleared bit per parameter with a default value that was read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the name's index in options, so these branch numbers must follow the
      // order given in init; -1 means an unknown name, which is skipped together with its value.
      when (reader.selectName(options)) {
        0 -> OID = nullableStringAdapter.fromJson(reader)
        1 -> unit = nullableStringAdapter.fromJson(reader)
        2 -> enum = nullableStringAdapter.fromJson(reader)
        3 -> value = nullableAnyAdapter.fromJson(reader)
        4 -> {
          minValue = nullableStringAdapter.fromJson(reader)
          // Clearing bit 4 (0x10) marks minValue as given; bits 5 and 6 do the same for maxValue
          // and name, matching their parameter positions.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          maxValue = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff8f is -1 with bits 4, 5 and 6 cleared, so this branch runs only when all three
    // defaulted fields appeared, even as JSON null.
    if (mask0 == 0xffffff8f.toInt()) {
      return OidPayloadModel(
        OID = OID,
        unit = unit,
        enum = enum,
        value = value,
        minValue = minValue,
        maxValue = maxValue,
        name = name
      )
    } else {
      // some defaulted parameters are missing, use the synthetic defaults constructor
      val localConstructor: Constructor<OidPayloadModel> = this.constructorRef
          ?: OidPayloadModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, Any::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Bits still set make the constructor use that parameter's default; JSON with only OID and
      // value leaves the mask at -1, so all three defaults apply, and the trailing null fills the
      // marker slot.
      return localConstructor.newInstance(
        OID,
        unit,
        enum,
        value,
        minValue,
        maxValue,
        name,
        mask0,
        null
      )
    }
  }

  /**
   * Capacity 37 is the length of "GeneratedJsonAdapter(OidPayloadModel)": 20 + 1 + 15 + 1.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter")
      append('(')
      append("OidPayloadModel")
      append(')')
    }

  init {
    val options: JsonReader.Options = JsonReader.Options.of("OID", "unit", "enum", "value",
        "minValue", "maxValue", "name")
    this.options = options
    // One nullable String adapter serves all six string fields, while value uses the Any adapter
    // so it can hold whatever JSON type the payload has.
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "OID")
    this.nullableStringAdapter = nullableStringAdapter
    val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "value")
    this.nullableAnyAdapter = nullableAnyAdapter
  }
}
