package uk.co.lorvinix.android.data.upload.model

import M8.D_2
import M8.M_2
import M8.S_2
import M8.q_2
import M8.v
import M8.x_2
import O8.f

class PresignResponseDataJsonAdapter(
  moshi: M_2,
) : q_2<PresignResponseData>() {
  /**
   * Index order here is what the when branches below match on: 0 is "url", 1 "headers", 2
   * "signed_id". The JSON key "url" fills uploadUrl.
   */
  private val options: v = v.a("url", "headers", "signed_id")

  private val stringAdapter: q_2<String> = moshi.adapter(String::class.java, emptySet(),
      "uploadUrl")

  private val mapOfStringStringAdapter: q_2<Map<String, String>> =
      moshi.adapter(S_2.f(Map::class.java, String::class.java,
      String::class.java), emptySet(), "headers")

  public override fun toString(): String = "GeneratedJsonAdapter(PresignResponseData)"

  public override fun fromJson(reader: x_2): PresignResponseData {
    reader.f()
    var uploadUrl: String? = null
    var headers: Map<String, String>? = null
    var signedId: String? = null
    while (reader.t()) {
      when (reader.W(options)) {
        // A JSON null for any of the three keys fails at once, naming both the property and the
        // JSON key.
        0 -> uploadUrl = stringAdapter.fromJson(reader) ?: throw f.l("uploadUrl", "url", reader)
        1 -> headers = mapOfStringStringAdapter.fromJson(reader) ?: throw f.l("headers", "headers", reader)
        2 -> signedId = stringAdapter.fromJson(reader) ?: throw f.l("signedId", "signed_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.Y()
          reader.Z()
        }
      }
    }
    reader.m()
    // A key that never appeared fails here instead, so all three are required. Unknown keys were
    // skipped in the loop.
    return PresignResponseData(
        uploadUrl = uploadUrl ?: throw f.f("uploadUrl", "url", reader),
        headers = headers ?: throw f.f("headers", "headers", reader),
        signedId = signedId ?: throw f.f("signedId", "signed_id", reader)
    )
  }

  public override fun toJson(writer: D_2, value_: PresignResponseData?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.u("url")
    stringAdapter.toJson(writer, value_.uploadUrl)
    writer.u("headers")
    mapOfStringStringAdapter.toJson(writer, value_.headers)
    writer.u("signed_id")
    stringAdapter.toJson(writer, value_.signedId)
    writer.p()
  }
}
