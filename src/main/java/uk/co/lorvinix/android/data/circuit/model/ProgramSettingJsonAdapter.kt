/*
 * A Moshi adapter that turns JSON objects into ProgramSetting and back. fromJson matches each key
 * to an index through options. While reading it clears a bit in a mask for each defaulted
 * parameter it finds. It then uses the normal constructor when all of them were present, or
 * otherwise the Kotlin defaults constructor, which it looks up by reflection and caches. toJson
 * always writes all four keys in a fixed order.
 */
package uk.co.lorvinix.android.data.circuit.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class ProgramSettingJsonAdapter(moshi: Moshi) : JsonAdapter<ProgramSetting>() {
  /**
   * The order of these names fixes the indexes that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("time", "temperature",
      "timeEnd", "isToggle")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "time")

  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "temperature")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isToggle")

  /**
   * The reflective lookup is done lazily and cached. Two threads may both do the lookup, but both
   * store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ProgramSetting>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ProgramSetting)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ProgramSetting {
    reader.beginObject()
    var time: String? = null
    var temperature: Float? = null
    var timeEnd: String? = null
    var isToggle: Boolean = false
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          time = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          temperature = nullableFloatAdapter.fromJson(reader)
        }
        2 -> {
          timeEnd = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // An explicit JSON null for isToggle is an error rather than falling back to false.
          isToggle = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isToggle", "isToggle",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 0, 2 and 3 cleared is -14. As an example, JSON without isToggle leaves -6, so
    // bit 3 stays set and the defaults constructor supplies false.
    return if (mask0 == -14) {
      ProgramSetting(
        time = time,
        temperature = temperature,
        timeEnd = timeEnd,
        isToggle = isToggle
      )
    } else {
      // The extra Int parameter receives the mask, and the marker parameter receives null, as the
      // defaults constructor expects.
      val localConstructor = this.constructorRef ?:
          ProgramSetting::class.java.getDeclaredConstructor(String::class.java, Float::class.javaObjectType,
          String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          time,
          temperature,
          timeEnd,
          isToggle,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProgramSetting?) {
    if (value_ == null) {
      // Null input is rejected here. Callers that need null support must wrap the adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("time")
    nullableStringAdapter.toJson(writer, value_.time)
    writer.name("temperature")
    nullableFloatAdapter.toJson(writer, value_.temperature)
    writer.name("timeEnd")
    nullableStringAdapter.toJson(writer, value_.timeEnd)
    writer.name("isToggle")
    booleanAdapter.toJson(writer, value_.isToggle)
    writer.endObject()
  }
}
