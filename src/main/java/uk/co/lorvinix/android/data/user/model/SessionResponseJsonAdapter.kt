/*
 * Converts SessionResponse to and from a JSON object with the auth_token and refresh_token keys,
 * reading and writing both through one shared String adapter. Only these two keys are known, so
 * pending_legal_documents is never written or read and does not survive a round trip.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class SessionResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SessionResponse>() {
  /**
   * Option indexes follow this order, so 0 is auth_token and 1 is refresh_token in the when below.
   */
  private val options: Options = Options.of("auth_token", "refresh_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "authToken")

  public override fun toJson(writer: JsonWriter, value_: SessionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("auth_token")
    stringAdapter.toJson(writer, value_.authToken)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.endObject()
  }
  public override fun fromJson(reader: JsonReader): SessionResponse {
    reader.beginObject()
    var authToken: String? = null
    var refreshToken: String? = null
    while (reader.hasNext()) {
      val index = reader.selectName(options)
      // Any unknown key, pending_legal_documents among them, is skipped along with its value.
      if (index == -1) {
        reader.skipName()
        reader.skipValue()
        continue
      }
      when (index) {
        0 -> {
          // An explicit JSON null fails here, and a repeated key overwrites the earlier value.
          authToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authToken",
              "auth_token", reader)
        }
        1 -> {
          refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
              "refresh_token", reader)
        }
      }
    }
    reader.endObject()
    // A key absent from the object fails here, so both tokens must be present.
    return SessionResponse(
        authToken = authToken ?: throw Util.missingProperty("authToken", "auth_token", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token",
            reader)
    )
  }

  public override fun toString(): String = "GeneratedJsonAdapter(SessionResponse)"
}
