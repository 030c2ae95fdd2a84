/*
 * Converts ProgramBlockJson to and from JSON with Moshi. Unlike the ProgramBlock adapter, nothing
 * here is required. fromJson accepts any subset of switchPoints, values and weekdays in any order,
 * skips unknown keys, and leaves missing or null ones as null. toJson writes all three names in a
 * fixed order.
 */
package uk.co.lorvinix.android.data.circuit.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * @property [ProgramBlockJson] the model class corresponding to this JSON adapter.
 */
class ProgramBlockJsonJsonAdapter(moshi: Moshi) : JsonAdapter<ProgramBlockJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("switchPoints", "values", "weekdays")

  /**
   * One adapter serves both switchPoints and values, since they share the element type.
   */
  private val nullableListOfProgramSettingJsonAdapter: JsonAdapter<List<ProgramSettingJson>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java, ProgramSettingJson::class.java), emptySet(), "switchPoints")

  private val nullableListOfWeekDayAdapter: JsonAdapter<List<WeekDay>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WeekDay::class.java), emptySet(), "weekdays")

  override fun toString(): String = "GeneratedJsonAdapter(ProgramBlockJson)"

  override fun fromJson(reader: JsonReader): ProgramBlockJson {
    reader.beginObject()
    var switchPoints: List<ProgramSettingJson>? = null
    var values: List<ProgramSettingJson>? = null
    var weekdays: List<WeekDay>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value; an explicit null and an absent key both
        // give null.
        0 -> switchPoints = nullableListOfProgramSettingJsonAdapter.fromJson(reader)
        1 -> values = nullableListOfProgramSettingJsonAdapter.fromJson(reader)
        2 -> weekdays = nullableListOfWeekDayAdapter.fromJson(reader)
        -1 -> {
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys end up null, which is the same value the constructor defaults would give.
    return ProgramBlockJson(
        switchPoints = switchPoints,
        values = values,
        weekdays = weekdays
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProgramBlockJson?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("switchPoints")
    nullableListOfProgramSettingJsonAdapter.toJson(writer, value_.switchPoints)
    writer.name("values")
    nullableListOfProgramSettingJsonAdapter.toJson(writer, value_.values)
    writer.name("weekdays")
    // Null lists go through the nullable adapters, so whether the key appears depends on the
    // writer's null setting.
    nullableListOfWeekDayAdapter.toJson(writer, value_.weekdays)
    writer.endObject()
  }
}
