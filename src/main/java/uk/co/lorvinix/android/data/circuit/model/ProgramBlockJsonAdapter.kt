/*
 * Converts ProgramBlock to and from JSON with Moshi, mapping the switchPoints key to
 * programSettings and the weekdays key to weekdays. fromJson collects both keys in any order,
 * skips unknown ones, and then builds the block. toJson always writes both names.
 */
package uk.co.lorvinix.android.data.circuit.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * @property [ProgramBlock] the model class corresponding to this JSON adapter.
 */
class ProgramBlockJsonAdapter(moshi: Moshi) : JsonAdapter<ProgramBlock>() {
  /**
   * selectName returns this list's index, 0 or 1, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("switchPoints", "weekdays")

  private val listOfProgramSettingAdapter: JsonAdapter<List<ProgramSetting>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProgramSetting::class.java), emptySet(), "programSettings")

  private val nullableListOfWeekDayAdapter: JsonAdapter<List<WeekDay>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WeekDay::class.java), emptySet(), "weekdays")

  override fun toString(): String = "GeneratedJsonAdapter(ProgramBlock)"

  override fun fromJson(reader: JsonReader): ProgramBlock {
    reader.beginObject()
    var programSettings: List<ProgramSetting>? = null
    var weekdays: List<WeekDay>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // switchPoints is required. An explicit JSON null throws here, and an absent key throws at
        // construction below. A repeated key keeps its last value.
        0 -> programSettings = listOfProgramSettingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("programSettings", "switchPoints", reader)
        // weekdays may be absent or null; either way the block gets null.
        1 -> weekdays = nullableListOfWeekDayAdapter.fromJson(reader)
        -1 -> {
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProgramBlock(
        programSettings = programSettings ?: throw Util.missingProperty("programSettings", "switchPoints", reader),
        weekdays = weekdays
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProgramBlock?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("switchPoints")
    listOfProgramSettingAdapter.toJson(writer, value_.programSettings)
    writer.name("weekdays")
    // With a writer that does not serialize nulls, Moshi drops the weekdays name when the value is
    // null.
    nullableListOfWeekDayAdapter.toJson(writer, value_.weekdays)
    writer.endObject()
  }
}
