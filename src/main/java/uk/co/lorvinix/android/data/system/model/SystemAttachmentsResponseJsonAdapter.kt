/*
 * Converts a SystemAttachmentsResponse to and from a JSON object whose only known key is
 * "attachments", which holds a list of Attachment read and written by a list adapter obtained from
 * Moshi. Reading records which constructor parameters were seen in a bit mask. It then calls
 * either the primary constructor or a defaults constructor found by reflection and cached in a
 * field.
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

public class SystemAttachmentsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SystemAttachmentsResponse>() {
  private val options: Options = Options.of("attachments")

  private val listOfAttachmentAdapter: JsonAdapter<List<Attachment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Attachment::class.java), emptySet(), "attachments")

  @Volatile
  private var constructorRef: Constructor<SystemAttachmentsResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SystemAttachmentsResponse)"

  override fun fromJson(reader: JsonReader): SystemAttachmentsResponse {
    var attachments: List<Attachment>? = null
    // Bit 0 starts set and is cleared once attachments is read, so -1 means nothing has been read
    // yet.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for attachments throws instead of falling back to the default.
          attachments = listOfAttachmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attachments", "attachments", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with attachments present the mask becomes 0xfffffffe. Without it the mask stays -1
    // and attachments stays null, so the defaults constructor gets mask -1 and uses its own
    // default.
    if (mask == 0xfffffffe.toInt()) {
      // Every parameter was read, so the primary constructor is called directly.
      @Suppress("UNCHECKED_CAST")
      return SystemAttachmentsResponse(
          attachments as List<Attachment>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SystemAttachmentsResponse> = this.constructorRef ?:
          SystemAttachmentsResponse::class.java.getDeclaredConstructor(
           List::class.java,
           Int::class.javaPrimitiveType!!,
           Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      return localConstructor.newInstance(
          attachments,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SystemAttachmentsResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attachments")
    listOfAttachmentAdapter.toJson(writer, value_.attachments)
    writer.endObject()
  }
}
