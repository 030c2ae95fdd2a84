/*
 * Converts between JSON and ElectricityTariffSupplierPayload, an object with one required string
 * field "supplier". fromJson reads that field through Moshi's String adapter and skips every other
 * name. It builds the payload only after endObject, once the field was seen with a non-null value.
 * toJson writes the same single field back.
 */
package uk.co.lorvinix.android.data.energypilot.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ElectricityTariffSupplierPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<ElectricityTariffSupplierPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("supplier")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "supplier")

  override fun fromJson(reader: JsonReader): ElectricityTariffSupplierPayload {
    reader.beginObject()
    var supplier: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          supplier = stringAdapter.fromJson(reader)
          // A JSON null value fails here. A missing key is only caught after the loop, and a
          // repeated key keeps its last value.
          if (supplier == null) {
            throw Util.unexpectedNull("supplier", "supplier", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (supplier == null) {
      throw Util.missingProperty("supplier", "supplier", reader)
    }
    return ElectricityTariffSupplierPayload(
          supplier = supplier      )
  }

  override fun toJson(writer: JsonWriter, value_: ElectricityTariffSupplierPayload?) {
    // Callers that may pass null must use nullSafe() on this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("supplier")
    stringAdapter.toJson(writer, value_.supplier)
    writer.endObject()
  }

  /**
   * 54 is the exact length: 21 prefix characters, 32 for the type name and one parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("ElectricityTariffSupplierPayload").append(')')
  }
}
