/*
 * Converts DeleteDevicesRequestBody to and from JSON through Moshi. fromJson reads the object key
 * by key and records in a bit mask whether the defaulted parameter appeared. It then builds the
 * instance with the plain constructor, or, when the value was absent, through a reflectively found
 * constructor that fills in the Kotlin default. toJson always writes the one field.
 */
package uk.co.lorvinix.android.data.device.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class DeleteDevicesRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeleteDevicesRequestBody>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("include_current_device")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "includeCurrentDevice")

  @Volatile
  private var constructorRef: Constructor<DeleteDevicesRequestBody>? = null

  /**
   * Capacity 46 is the exact length of GeneratedJsonAdapter(DeleteDevicesRequestBody): 21 + 24 + 1
   * characters.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("DeleteDevicesRequestBody").append(')')
    }

  public override fun fromJson(reader: JsonReader): DeleteDevicesRequestBody {
    var includeCurrentDevice: Boolean? = false
    // Each set bit means that parameter still needs its default; starting at -1 marks every one as
    // missing.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // includeCurrentDevice
          includeCurrentDevice = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("includeCurrentDevice", "include_current_device", reader)
          // Clears bit 0, the includeCurrentDevice slot; a duplicate key just overwrites the
          // value.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: for {} the mask stays -1, so the else branch passes mask -1 and the constructor
    // substitutes false.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DeleteDevicesRequestBody(
          includeCurrentDevice = includeCurrentDevice!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<DeleteDevicesRequestBody> = this.constructorRef ?:
          DeleteDevicesRequestBody::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          includeCurrentDevice,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DeleteDevicesRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("include_current_device")
    booleanAdapter.toJson(writer, value_.includeCurrentDevice)
    writer.endObject()
  }
}
