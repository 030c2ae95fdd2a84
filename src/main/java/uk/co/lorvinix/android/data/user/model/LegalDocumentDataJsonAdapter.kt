/*
 * Converts LegalDocumentData to and from a JSON object with the keys "version", "urls" and
 * "document_type". Moshi supplies the delegate adapters at construction, and fromJson reuses them
 * for each field. fromJson collects fields in any order into nullable locals, then builds the
 * object once the closing brace is read, failing if a required value is missing. toJson writes the
 * three keys in a fixed order through the same delegates.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import uk.co.lorvinix.android.data.user.repo.LegalDocumentType

class LegalDocumentDataJsonAdapter(moshi: Moshi): JsonAdapter<LegalDocumentData>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the branch
   * numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version", "urls", "document_type")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "version")
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
    moshi.adapter(Types.newParameterizedType(Map::class.java,
        String::class.java, String::class.java), emptySet(), "urls")
  private val legalDocumentTypeAdapter: JsonAdapter<LegalDocumentType> = moshi.adapter(LegalDocumentType::class.java,
      emptySet(), "document_type")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LegalDocumentData").append(')') }

  override fun fromJson(reader: JsonReader): LegalDocumentData {
    var _reader = reader
    var version: String? = null
    var urls: Map<String, String>? = null
    var document_type: LegalDocumentType? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      // Keys may arrive in any order, and a key that repeats overwrites the earlier value.
      when (_reader.selectName(options)) {
        0 -> version = stringAdapter.fromJson(_reader) ?:
            throw Util.unexpectedNull("version", "version", _reader)
        // An explicit null and an absent "urls" key both leave urls null, which the class accepts.
        1 -> urls = nullableMapOfStringStringAdapter.fromJson(_reader)
        2 -> document_type = legalDocumentTypeAdapter.fromJson(_reader) ?:
            throw Util.unexpectedNull("document_type", "document_type", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          // The name and value are skipped together so the reader stays aligned on the next key.
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // Absence of a required key is reported here, after the whole object is consumed. A
    // present-but-null value was already rejected inside the loop.
    return LegalDocumentData(
        version = version ?: throw Util.missingProperty("version", "version", _reader),
        urls = urls,
        document_type = document_type ?: throw Util.missingProperty("document_type", "document_type", _reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LegalDocumentData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.name("urls")
    // A null urls map is handed to the nullable map adapter rather than checked here.
    nullableMapOfStringStringAdapter.toJson(writer, value_.urls)
    writer.name("document_type")
    legalDocumentTypeAdapter.toJson(writer, value_.document_type)
    writer.endObject()
  }
}
