/*
 * Converts AcceptedLegalDocumentsUpdateData to and from a JSON object with the single key
 * accepted_legal_documents. The nested object is handed to the AcceptedLegalDocuments adapter that
 * Moshi supplies. When reading, that key must be present and not null, and any other key is
 * skipped.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

class AcceptedLegalDocumentsUpdateDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AcceptedLegalDocumentsUpdateData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accepted_legal_documents")

  /**
   * Taken from the Moshi instance, so whichever adapter is registered there for
   * AcceptedLegalDocuments decodes and encodes the nested object.
   */
  private val acceptedLegalDocumentsAdapter: JsonAdapter<AcceptedLegalDocuments> =
      moshi.adapter(AcceptedLegalDocuments::class.java, emptySet(), "accepted_legal_documents")

  public override fun toString(): String =
      "GeneratedJsonAdapter(AcceptedLegalDocumentsUpdateData)"

  public override fun fromJson(reader: JsonReader): AcceptedLegalDocumentsUpdateData {
    reader.beginObject()
    var acceptedLegalDocuments: AcceptedLegalDocuments? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> acceptedLegalDocuments = acceptedLegalDocumentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accepted_legal_documents", "accepted_legal_documents", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached after the whole object is consumed; an object lacking accepted_legal_documents fails
    // here instead of producing a partial value.
    return AcceptedLegalDocumentsUpdateData(
        accepted_legal_documents = acceptedLegalDocuments ?: throw Util.missingProperty("accepted_legal_documents", "accepted_legal_documents", reader)
    )
  }

  public override
      fun toJson(writer: JsonWriter, value_: AcceptedLegalDocumentsUpdateData?): Unit {
    // A null wrapper is refused, so callers needing nullable output must use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accepted_legal_documents")
    acceptedLegalDocumentsAdapter.toJson(writer, value_.accepted_legal_documents)
    writer.endObject()
  }
}
