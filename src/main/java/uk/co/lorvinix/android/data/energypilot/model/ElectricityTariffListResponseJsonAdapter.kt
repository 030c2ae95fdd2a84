/*
 * Reads and writes the wrapper JSON object whose only known key is "data", handing the array
 * itself to a list adapter that Moshi supplies for ElectricityTariffResponseItem. fromJson skips
 * unknown keys and throws if "data" is null or absent. toJson rejects a null value and writes the
 * single key.
 */
package uk.co.lorvinix.android.data.energypilot.model

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader

/**
 * ```
 * @JsonClass(generateAdapter = true)
 * data class ElectricityTariffListResponse(
 *     @Json(name = "data") val data: List<ElectricityTariffResponseItem>
 * )
 * ```
 */
class ElectricityTariffListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ElectricityTariffListResponse>() {
  /**
   * selectName returns index 0 for the "data" key and -1 for any other name, which drives the
   * branches in fromJson.
   */
  private val options: Options = Options.of("data")

  private val listOfElectricityTariffResponseItemAdapter:
      JsonAdapter<List<ElectricityTariffResponseItem>> = moshi.adapter(
      Types.newParameterizedType(
          List::class.java,
          ElectricityTariffResponseItem::class.java
      ),
      emptySet(),
      "data"
  )

  override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("ElectricityTariffListResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ElectricityTariffListResponse {
    var data: List<ElectricityTariffResponseItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the object repeats "data", the later list overwrites the earlier one; an explicit
        // JSON null throws instead of becoming an empty list.
        0 -> data = listOfElectricityTariffResponseItemAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // The name and its value are both skipped so that unknown keys leave the reader
          // positioned at the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without a "data" key fails here with a missing-property error rather than
    // producing an empty list.
    return ElectricityTariffListResponse(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ElectricityTariffListResponse?) {
    // A null value is refused here, so callers that need null must wrap the adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfElectricityTariffResponseItemAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
