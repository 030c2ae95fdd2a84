/*
 * Maps UpdateAttachmentRequestBody to and from a JSON object with optional filename and external
 * keys. fromJson records in a bit mask which keys were present. When both were, it calls the
 * constructor directly. Otherwise it calls Kotlin's default-argument constructor, cached in
 * constructorRef, so each missing key takes the class default. toJson names both keys in order.
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter generated for:
 * [uk.co.lorvinix.android.data.system.model.UpdateAttachmentRequestBody].
 */
class UpdateAttachmentRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateAttachmentRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("filename", "external")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "filename")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "external")

  @Volatile
  private var constructorRef: Constructor<UpdateAttachmentRequestBody>? = null

  override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(UpdateAttachmentRequestBody)") }

  override fun fromJson(reader: JsonReader): UpdateAttachmentRequestBody? {
    var filename: String? = null
    var external: Boolean? = null
    // Bit 1 stands for filename and bit 2 for external; a bit that is still set means that key was
    // absent.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is accepted and stored, and it still clears the bit, so an explicit null
          // is kept instead of being replaced by the default.
          filename = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          external = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 1 and 2 cleared. Example: if only filename is present the mask is -2, bit
    // 2 stays set, and the default constructor supplies external's default.
    if (mask == -4) {
      return UpdateAttachmentRequestBody(
        filename = filename,
        external = external
      )
    } else {
      val localConstructorRef = constructorRef
      val componentConstructor: Constructor<UpdateAttachmentRequestBody>
      // Looked up with the two field types, the mask int and the marker type, then reused on later
      // calls.
      if (localConstructorRef == null) {
        componentConstructor =
            UpdateAttachmentRequestBody::class.java.getDeclaredConstructor(String::class.java,
            Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      } else {
        componentConstructor = localConstructorRef
      }
      // The trailing null fills the marker parameter.
      return componentConstructor.newInstance(
            filename, 
        external, 
        mask, 
        null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: UpdateAttachmentRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filename")
    nullableStringAdapter.toJson(writer, value_.filename)
    writer.name("external")
    nullableBooleanAdapter.toJson(writer, value_.external)
    writer.endObject()
  }
}
