/*
 * Converts a Program to and from JSON with Moshi, reading and writing its block list under the
 * programBlocks key and ignoring any other key. Each block is handled by the list adapter that
 * Moshi supplies for ProgramBlock.
 */
package uk.co.lorvinix.android.data.circuit.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * @property [Program] the model class corresponding to this JSON adapter.
 */
class ProgramJsonAdapter(moshi: Moshi) : JsonAdapter<Program>() {
  private val options: JsonReader.Options = JsonReader.Options.of("programBlocks")

  private val listOfProgramBlockAdapter: JsonAdapter<List<ProgramBlock>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProgramBlock::class.java), emptySet(), "blocks")

  override fun toString(): String = "GeneratedJsonAdapter(Program)"

  override fun fromJson(reader: JsonReader): Program {
    reader.beginObject()
    var blocks: List<ProgramBlock>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for programBlocks throws here, and a missing key throws below, so every
        // Program read this way has a non-null list. A repeated key keeps the last list.
        0 -> blocks = listOfProgramBlockAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blocks", "programBlocks", reader)
        -1 -> {
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Program(
        blocks = blocks ?: throw Util.missingProperty("blocks", "programBlocks", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Program?) {
    // Callers that need a null Program must wrap this adapter with nullSafe.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("programBlocks")
    listOfProgramBlockAdapter.toJson(writer, value_.blocks)
    writer.endObject()
  }
}
