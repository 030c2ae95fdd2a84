/*
 * Converts one tariff JSON object to and from ElectricityTariffResponseItem, using Moshi adapters
 * for Double, Long and nullable Int values. fromJson collects each known key into a local
 * variable, skips unknown keys, and requires marketprice, end_timestamp and start_timestamp to be
 * present and non-null. Because priceCategory has a default in the data class, a bit mask records
 * whether it was read. If it was read, the primary constructor is called directly; otherwise a
 * cached reflective constructor applies the default. toJson writes all four keys.
 */
package uk.co.lorvinix.android.data.energypilot.model

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

/**
 * ```
 * @JsonClass(generateAdapter = true)
 * data class ElectricityTariffResponseItem(
 *     @Json(name = "marketprice") val marketPrice: Double,
 *     @Json(name = "end_timestamp") val endTimestamp: Long,
 *     @Json(name = "price_category") val priceCategory: Int? = null,
 *     @Json(name = "start_timestamp") val startTimestamp: Long
 * )
 * ```
 */
@Suppress("unused")
class ElectricityTariffResponseItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ElectricityTariffResponseItem>() {
  /**
   * The option indexes 0 to 3 match the when branches in fromJson.
   */
  private val options: Options =
      Options.of("marketprice", "end_timestamp", "price_category", "start_timestamp")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
      Double::class.java,
      emptySet(),
      "marketPrice"
  )

  /**
   * This one Long adapter serves both end_timestamp and start_timestamp.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(
      Long::class.java,
      emptySet(),
      "endTimestamp"
  )

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
      Int::class.javaObjectType,
      emptySet(),
      "priceCategory"
  )

  override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("ElectricityTariffResponseItem").append(')')
  }

  @Volatile
  private var constructorRef: Constructor<ElectricityTariffResponseItem>? = null

  override fun fromJson(reader: JsonReader): ElectricityTariffResponseItem {
    var marketPrice: Double? = null
    var endTimestamp: Long? = null
    var priceCategory: Int? = null
    var startTimestamp: Long? = null
    // A value of -1 sets every bit, marking each defaultable parameter as not supplied; bit 2
    // (value 4) belongs to priceCategory, the third parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> marketPrice = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("marketPrice", "marketprice", reader)
        1 -> endTimestamp = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("endTimestamp", "end_timestamp", reader)
        2 -> {
          priceCategory = nullableIntAdapter.fromJson(reader)
          // Clearing bit 2 turns -1 into -5, so the passed value is used even when the JSON held
          // an explicit null.
          mask0 = mask0 and -5
        }
        3 -> startTimestamp = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("startTimestamp", "start_timestamp", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of -5 means the only defaultable parameter was supplied, so the plain constructor can
    // run without reflection.
    if (mask0 == -5) {
      return ElectricityTariffResponseItem(
          marketPrice = marketPrice ?: throw Util.missingProperty("marketPrice", "marketprice", reader),
          endTimestamp = endTimestamp ?: throw Util.missingProperty("endTimestamp", "end_timestamp", reader),
          priceCategory = priceCategory,
          startTimestamp = startTimestamp ?: throw Util.missingProperty("startTimestamp", "start_timestamp", reader)
      )
    }

    @Suppress("UNCHECKED_CAST")
    var localConstructor = constructorRef
    // The lookup runs once and its result is kept in the volatile field; concurrent first calls
    // may each look it up, which only repeats the same lookup.
    if (localConstructor == null) {
      // The parameter list is the four properties plus an Int mask and the marker type, matching
      // Kotlin's synthetic default-argument constructor.
      localConstructor = ElectricityTariffResponseItem::class.java.getDeclaredConstructor(
          Double::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Int::class.javaObjectType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      )
      this.constructorRef = localConstructor
    }
    // With mask -1 the constructor ignores the null passed for priceCategory and applies the
    // declared default, and the trailing null fills the marker slot.
    return localConstructor.newInstance(
        marketPrice ?: throw Util.missingProperty("marketPrice", "marketprice", reader),
        endTimestamp ?: throw Util.missingProperty("endTimestamp", "end_timestamp", reader),
        priceCategory,
        startTimestamp ?: throw Util.missingProperty("startTimestamp", "start_timestamp", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ElectricityTariffResponseItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("marketprice")
    doubleAdapter.toJson(writer, value_.marketPrice)
    writer.name("end_timestamp")
    longAdapter.toJson(writer, value_.endTimestamp)
    writer.name("price_category")
    // A null category is written as an explicit JSON null rather than being omitted.
    nullableIntAdapter.toJson(writer, value_.priceCategory)
    writer.name("start_timestamp")
    longAdapter.toJson(writer, value_.startTimestamp)
    writer.endObject()
  }
}
