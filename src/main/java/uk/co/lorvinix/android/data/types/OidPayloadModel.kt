/*
 * Holds one OID entry from a JSON payload and reads its value as whatever type a caller needs.
 * init derives the short key and the Oids entry once from the OID path. The numeric and boolean
 * getters all start from asString.
 */
package uk.co.lorvinix.android.data.types

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

import org.json.JSONArray
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

import uk.co.lorvinix.android.data.circuit.model.Program
import uk.co.lorvinix.android.utils.extensions.numericDouble

@JsonClass(generateAdapter = true)
public data class OidPayloadModel(
  @Json(name = "OID") public val OID: String?,
  @Json(name = "unit") public val unit: String?,
  @Json(name = "enum") public val enum: String?,
  @Json(name = "value") public val `value`: Any?,
  @Json(name = "minValue") public val minValue: String? = null,
  @Json(name = "maxValue") public val maxValue: String? = null,
  @Json(name = "name") public val name: String? = null,
) {
  public val oidKey: String?

  public val oid: Oids?

  public val asInt: Int?
    get() {
    // Goes through Double and truncates toward zero, so a parsed 12.7 gives 12.
    return asDouble?.toInt()
  }

  public val asFloat: Float?
    get() {
    return asString?.numericDouble()?.toFloat()
  }

  public val asDouble: Double?
    get() {
    return asString?.numericDouble()
  }

  public val asLong: Long?
    get() {
    return asDouble?.toLong()
  }

  public val asString: String?
    get() {
    return value as? String ?: value?.toString()
  }

  public val asDate: LocalDate?
    get() {
    return try {
      // Expects day.month.year with a two-digit day and month; any parse failure gives null rather
      // than throwing.
      value?.let { DateTimeFormatter.ofPattern("dd.MM.yyyy").parse(it.toString(), LocalDate.FROM) }
    } catch (ex: Exception) {
      null
    }
  }

  public val asTime: LocalTime?
    get() {
    return try {
      value?.let { LocalTime.parse(it.toString(), DateTimeFormatter.ISO_LOCAL_TIME) }
    } catch (ex: Exception) {
      null
    }
  }

  public val asDuration: Float?
    get() {
    // Minutes are multiplied by 60 and hours by 3600, so 2 with unit "min" gives 120 seconds;
    // other units stay as read.
    val factor: Int = if (unit == "min") {
      60
    } else if (unit == "h") {
      3600
    } else {
      1
    }
    return asFloat?.times(factor)
  }

  public val asBoolean: Boolean?
    get() {
    // Numbers of 1 and up are true and those below 1 are false; only when asInt is null is the
    // text checked, and there just "true" in any case counts.
    return asInt?.let { it >= 1 } ?: asString?.toBoolean()
  }

  public val enumValues: List<Int>
    get() {
    val array: JSONArray
    return if (enum.isNullOrBlank()) {
      emptyList()
    } else {
      try {
        // Entries that are not numbers become 0 via optInt, and a string that is not a JSON array
        // gives an empty list.
        array = JSONArray(enum)
        (0 until array.length()).map { array.optInt(it) }
      } catch (ex: Exception) {
        emptyList()
      }
    }
  }

  init {
    val fullOid: String? = OID
    val relevantParts: String?
    // a full OID path is shortened to its fifth and sixth segment
    relevantParts = if (fullOid != null) {
      val parts: List<String> = fullOid.split("/")
      // With a leading slash, "/1/2/3/4/5" splits into six parts, so the key is "4/5"; a path of
      // five parts or fewer is kept whole.
      if (parts.size > 5) {
        "${parts.get(4)}/${parts.get(5)}"
      } else {
        fullOid
      }
    } else {
      null
    }
    oidKey = relevantParts
    oid = if (relevantParts != null) Oids.Companion.parse(relevantParts) else null
  }

  public override fun toString(): String {
    // With no Oids match the raw key is shown instead, e.g. OidData(unknown_[4/5]_20_C) for value
    // 20 and unit "C".
    val prefix: Any? = oid ?: "unknown_[$oidKey]"
    val suffix: Any = if (unit == null) "" else "_$unit"
    return "OidData(${prefix}_${value}$suffix)"
  }

  public fun valueEquals(otherValue: Any?): Boolean {
    if (otherValue == null) {
      return otherValue == value
    }
    val typedValue: Any?
    typedValue = when (otherValue) {
      is Int -> {
        asInt
      }
      is Long -> {
        asLong
      }
      is Float -> {
        asFloat
      }
      is Double -> {
        asDouble
      }
      is String -> {
        asString
      }
      is Boolean -> {
        asBoolean
      }
      is LocalDate -> {
        asDate
      }
      is LocalTime -> {
        asTime
      }
      else -> {
        value
      }
    }
    return otherValue == typedValue
  }

  public fun asProgram(moshi: Moshi?): Program? = moshi?.let { Program.Companion.fromJson(it,
      this) }
}
