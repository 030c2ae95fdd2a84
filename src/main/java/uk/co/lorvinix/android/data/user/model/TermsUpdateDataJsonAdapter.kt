package uk.co.lorvinix.android.data.user.model

import moshi.Moshi
import moshi.Options
import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshiutil.Util
import util.HashCombiner

public class TermsUpdateDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TermsUpdateData>() {
  private val options: Options = Options.of("user")

  private val updateTermsContentDataAdapter: JsonAdapter<UpdateTermsContentData> = HashCombiner.adapterFor(moshi, UpdateTermsContentData::class.java,
      "user", "adapter(...)")

  /**
   * Null is rejected here, so callers writing nullable values must wrap this adapter with
   * nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: TermsUpdateData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    updateTermsContentDataAdapter.toJson(writer, value_.user)
    writer.endObject()
  }
  public override fun fromJson(reader: JsonReader): TermsUpdateData {
    reader.beginObject()
    var `user`: UpdateTermsContentData? = null
    while (reader.hasNext()) {
      val index = reader.selectName(options)
      // Any key other than user is skipped along with its value.
      if (index == -1) {
        reader.skipName()
        reader.skipValue()
        continue
      }
      when (index) {
        0 -> {
          `user` = updateTermsContentDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
        }
      }
    }
    reader.endObject()
    // Reaching the end of the object without a user key throws, because the property has no
    // default.
    return TermsUpdateData(
        `user` = `user` ?: throw Util.missingProperty("user", "user", reader)
    )
  }

  public override fun toString(): String = HashCombiner.buildString(37, "GeneratedJsonAdapter(TermsUpdateData)")
}
