/*
 * Reads and writes VpnStatus as a JSON object with one optional integer, status, and keeps the
 * data class default of -1 when the key is absent. fromJson uses a bit mask to record whether
 * status was seen, then calls either the plain constructor or a reflective one that applies the
 * default. The reflective constructor is looked up once and then cached.
 */
package uk.co.lorvinix.android.data.base_settings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class VpnStatusJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VpnStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<VpnStatus>? = null

  override fun toJson(writer: JsonWriter, value_: VpnStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("status")
    nullableIntAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(VpnStatus)") }

  override fun fromJson(reader: JsonReader): VpnStatus {
    var status: Int? = null
    // All bits set means every parameter takes its default, and clearing bit 0 marks status as
    // supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = nullableIntAdapter.fromJson(reader)
          mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"status": null} the mask is 0xfffffffe, so status stays null; for {} the mask stays -1
    // and the defaults path yields -1.
    return if (mask0 == 0xfffffffe.toInt()) {
      // Value `status` was found at index 0
      VpnStatus(
          status = status
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, which takes a default mask
      val localConstructor: Constructor<VpnStatus> = this.constructorRef ?:
          VpnStatus::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments are the status slot, the mask that says which parameters take defaults, and
      // null for the marker parameter.
      localConstructor.newInstance(
          status,
          mask0,
          null
      )
    }
  }
}
