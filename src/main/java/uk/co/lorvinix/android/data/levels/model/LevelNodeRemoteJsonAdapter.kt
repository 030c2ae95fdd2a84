/*
 * Reads and writes LevelNodeRemote as a JSON object for Moshi. fromJson matches each key against
 * options, passes the value to the adapter kept for that field's type, and builds the node once
 * the object ends. Nested nodes in structure go through a list adapter whose elements are
 * LevelNodeRemote. toJson writes the same twelve keys in the same order, using the same field
 * adapters.
 */
package uk.co.lorvinix.android.data.levels.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class LevelNodeRemoteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LevelNodeRemote>() {
  /**
   * The position of each name is the index that selectName returns, so the branches in fromJson
   * must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("oid", "bit", "confirmation", "restart",
      "group", "uneditable", "condition", "structure", "unit", "value", "enum", "hide")

  /**
   * Shared by oid, bit, confirmation, group and unit; the last argument is only the field name
   * Moshi reports in errors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "oid")

  /**
   * The boxed Boolean type lets a JSON null map to a null restart or uneditable.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "restart")

  private val nullableLevelOidConditionAdapter: JsonAdapter<LevelOidCondition?> =
      moshi.adapter(LevelOidCondition::class.java, emptySet(), "condition")

  private val nullableMutableListOfLevelNodeRemoteAdapter: JsonAdapter<MutableList<LevelNodeRemote>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      LevelNodeRemote::class.java), emptySet(), "structure")

  /**
   * Accepts any JSON shape for value, yielding Moshi's standard representations such as maps,
   * lists, strings, Double numbers or booleans.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "value")

  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "enum")

  public override fun toString(): String = "GeneratedJsonAdapter(LevelNodeRemote)"

  /**
   * Every field starts null and stays null when its key is absent, so no key is required; if a key
   * repeats, the last value read wins.
   */
  public override fun fromJson(reader: JsonReader): LevelNodeRemote {
    var oid: String? = null
    var bit: String? = null
    var confirmation: String? = null
    var restart: Boolean? = null
    var group: String? = null
    var uneditable: Boolean? = null
    var condition: LevelOidCondition? = null
    var structure: MutableList<LevelNodeRemote>? = null
    var unit: String? = null
    var value: Any? = null
    var `enum`: List<Int>? = null
    var hide: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> oid = nullableStringAdapter.fromJson(reader)
        1 -> bit = nullableStringAdapter.fromJson(reader)
        2 -> confirmation = nullableStringAdapter.fromJson(reader)
        3 -> restart = nullableBooleanAdapter.fromJson(reader)
        4 -> group = nullableStringAdapter.fromJson(reader)
        5 -> uneditable = nullableBooleanAdapter.fromJson(reader)
        6 -> condition = nullableLevelOidConditionAdapter.fromJson(reader)
        7 -> structure = nullableMutableListOfLevelNodeRemoteAdapter.fromJson(reader)
        8 -> unit = nullableStringAdapter.fromJson(reader)
        9 -> value = nullableAnyAdapter.fromJson(reader)
        10 -> `enum` = nullableListOfIntAdapter.fromJson(reader)
        11 -> hide = nullableListOfIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: the name is skipped first, then its value, which leaves the
          // reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LevelNodeRemote(
      oid = oid,
      bit = bit,
      confirmation = confirmation,
      restart = restart,
      group = group,
      uneditable = uneditable,
      condition = condition,
      structure = structure,
      unit = unit,
      value = value,
      `enum` = `enum`,
      hide = hide
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LevelNodeRemote?) {
    // A null node is rejected here; callers must wrap the adapter with nullSafe() to emit JSON
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("oid")
    nullableStringAdapter.toJson(writer, value_.oid)
    writer.name("bit")
    nullableStringAdapter.toJson(writer, value_.bit)
    writer.name("confirmation")
    nullableStringAdapter.toJson(writer, value_.confirmation)
    writer.name("restart")
    nullableBooleanAdapter.toJson(writer, value_.restart)
    writer.name("group")
    nullableStringAdapter.toJson(writer, value_.group)
    writer.name("uneditable")
    nullableBooleanAdapter.toJson(writer, value_.uneditable)
    writer.name("condition")
    nullableLevelOidConditionAdapter.toJson(writer, value_.condition)
    writer.name("structure")
    // Copies the list into a MutableList to match the type the structure adapter was built for.
    nullableMutableListOfLevelNodeRemoteAdapter.toJson(writer, value_.structure?.toMutableList())
    writer.name("unit")
    nullableStringAdapter.toJson(writer, value_.unit)
    writer.name("value")
    nullableAnyAdapter.toJson(writer, value_.value)
    writer.name("enum")
    nullableListOfIntAdapter.toJson(writer, value_.`enum`)
    writer.name("hide")
    nullableListOfIntAdapter.toJson(writer, value_.hide)
    writer.endObject()
  }
}
