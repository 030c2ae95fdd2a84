/*
 * Converts TermsUpdateData to and from a single-key JSON object, handing the nested value under
 * user to the UpdateTermsContentData adapter taken from the Moshi instance.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class TermsUpdateDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TermsUpdateData>() {
  private val options: Options = Options.of("user")

  private val updateTermsContentDataAdapter: JsonAdapter<UpdateTermsContentData> = moshi.adapter(UpdateTermsContentData::class.java, emptySet(),
      "user")

  /**
   * A null top-level value is rejected; callers that need nulls must wrap this adapter with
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
      // Keys other than user are skipped together with their values.
      if (index == -1) {
        reader.skipName()
        reader.skipValue()
        continue
      }
      when (index) {
        0 -> {
          // The user key is required: a JSON null throws here, and if the key is absent the
          // missingProperty check at the return throws instead.
          `user` = updateTermsContentDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
        }
      }
    }
    reader.endObject()
    return TermsUpdateData(
        `user` = `user` ?: throw Util.missingProperty("user", "user", reader)
    )
  }

  public override fun toString(): String = "GeneratedJsonAdapter(TermsUpdateData)"
}
