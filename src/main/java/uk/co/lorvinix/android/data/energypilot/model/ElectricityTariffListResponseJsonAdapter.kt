package uk.co.lorvinix.android.data.energypilot.model

import M8.D_2
import M8.M_2
import M8.S_2
import M8.q_2
import M8.v
import M8.x_2
import O8.f

/**
 * ```
 * @r_2(generateAdapter = true)
 * data class ElectricityTariffListResponse(
 *     @n_2(name = "data") val data: List<ElectricityTariffResponseItem>
 * )
 * ```
 */
class ElectricityTariffListResponseJsonAdapter(
  moshi: M_2
) : q_2<ElectricityTariffListResponse>() {
  /**
   * The branch numbers in fromJson follow the order of names here.
   */
  private val options: v = v.a("data")

  private val listOfElectricityTariffResponseItemAdapter:
      q_2<List<ElectricityTariffResponseItem>> = moshi.adapter(
      S_2.f(
          List::class.java,
          ElectricityTariffResponseItem::class.java
      ),
      emptySet(),
      "data"
  )

  /**
   * 51 is the exact length: 21 for the prefix, 29 for the class name and 1 for ')'.
   */
  override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("ElectricityTariffListResponse").append(')')
  }

  override fun fromJson(reader: x_2): ElectricityTariffListResponse {
    // Stays null if the key never appears; that case throws when the object is built.
    var data: List<ElectricityTariffResponseItem>? = null
    reader.f()
    while (reader.t()) {
      when (reader.W(options)) {
        // A null "data" value throws here, just as a missing key does below.
        0 -> data = listOfElectricityTariffResponseItemAdapter.fromJson(reader) ?:
            throw f.l("data_", "data", reader)
        -1 -> {
          reader.Y()
          reader.Z()
        }
      }
    }
    reader.m()
    return ElectricityTariffListResponse(
        data = data ?: throw f.f("data_", "data", reader)
    )
  }

  override fun toJson(writer: D_2, value_: ElectricityTariffListResponse?) {
    if (value_ == null) {
      // Nullable values have to be wrapped before they are written.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.f()
    writer.u("data")
    listOfElectricityTariffResponseItemAdapter.toJson(writer, value_.data)
    writer.p()
  }
}
