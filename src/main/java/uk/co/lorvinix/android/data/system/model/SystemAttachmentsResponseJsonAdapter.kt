package uk.co.lorvinix.android.data.system.model

import M8.D_2
import M8.M_2
import M8.S_2
import M8.q_2
import M8.v
import M8.x_2
import O8.f
import util.HashCombiner
import java.lang.reflect.Constructor

public class SystemAttachmentsResponseJsonAdapter(moshi: M_2) : q_2<SystemAttachmentsResponse>() {
  private val options: v = v.a("attachments")

  private val listOfAttachmentAdapter: q_2<List<Attachment>> =
      HashCombiner.d(moshi, S_2.f(List::class.java, Attachment::class.java), "attachments", "adapter(...)")

  @Volatile
  private var constructorRef: Constructor<SystemAttachmentsResponse>? = null

  override fun toString(): String = HashCombiner.h(47,
      "GeneratedJsonAdapter(SystemAttachmentsResponse)")

  override fun fromJson(reader: x_2): SystemAttachmentsResponse {
    var attachments: List<Attachment>? = null
    // Bit 0 set means attachments was not read; starting at -1 marks every parameter as missing.
    var mask = -1
    reader.f()
    while (reader.t()) {
      when (reader.W(options)) {
        0 -> {
          // A JSON null here throws rather than yielding a null list.
          attachments = listOfAttachmentAdapter.fromJson(reader) ?: throw f.l("attachments", "attachments", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.Y()
          reader.Z()
        }
      }
    }
    reader.m()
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
           f.c
          ).also { this.constructorRef = it }
      // The mask tells that constructor which parameters take their defaults; the trailing null
      // fills its last parameter.
      return localConstructor.newInstance(
          attachments,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: D_2, value_: SystemAttachmentsResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.u("attachments")
    listOfAttachmentAdapter.toJson(writer, value_.attachments)
    writer.p()
  }
}
