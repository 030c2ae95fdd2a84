/*
 * Converts between JSON and ElectricityTariffSupplierListResponse with Moshi's streaming reader
 * and writer. Reading walks the object once and passes the "supplierList" value to a
 * list-of-strings adapter from the Moshi instance. Other fields are skipped, and the response is
 * built only after the object closes and the field is known to be present. Writing emits just that
 * one field.
 */
package uk.co.lorvinix.android.data.energypilot.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class ElectricityTariffSupplierListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ElectricityTariffSupplierListResponse>() {
  /**
   * selectName returns index 0 here for "supplierList" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("supplierList")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
      Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "supplierList")

  override fun fromJson(reader: JsonReader): ElectricityTariffSupplierListResponse {
    reader.beginObject()
    var supplierList: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          supplierList = listOfStringAdapter.fromJson(reader)
          // An explicit JSON null fails here and an absent field fails below; if the field
          // repeats, the last value wins.
          if (supplierList == null) {
            throw Util.unexpectedNull("supplierList", "supplierList", reader)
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
    if (supplierList == null) {
      throw Util.missingProperty("supplierList", "supplierList", reader)
    }
    return ElectricityTariffSupplierListResponse(
          supplierList = supplierList      )
  }

  override fun toJson(writer: JsonWriter, value_: ElectricityTariffSupplierListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("supplierList")
    listOfStringAdapter.toJson(writer, value_.supplierList)
    writer.endObject()
  }

  /**
   * A capacity of 59 is exactly the final length: a 21-character prefix, a 37-character type name
   * and the closing parenthesis.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("ElectricityTariffSupplierListResponse").append(')')
  }
}
