/*
 * Converts UpdateTermsContentData to and from a JSON object with one optional
 * accepted_legal_documents key. While reading, a bit mask records whether the key was seen, and
 * that mask picks either the primary constructor or a defaults constructor found by reflection and
 * cached in constructorRef.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UpdateTermsContentDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateTermsContentData>() {
  private val options: Options = Options.of("accepted_legal_documents")

  private val nullableAcceptedLegalDocumentsAdapter: JsonAdapter<AcceptedLegalDocuments?> = moshi.adapter(AcceptedLegalDocuments::class.java, emptySet(),
      "accepted_legal_documents")

  @Volatile
  private var constructorRef: Constructor<UpdateTermsContentData>? = null

  public override fun toJson(writer: JsonWriter, value_: UpdateTermsContentData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accepted_legal_documents")
    // A null field goes to the nullable adapter, and whether it comes out as an explicit null or
    // the key is dropped depends on the writer's serializeNulls setting.
    nullableAcceptedLegalDocumentsAdapter.toJson(writer, value_.accepted_legal_documents)
    writer.endObject()
  }
  public override fun fromJson(reader: JsonReader): UpdateTermsContentData {
    reader.beginObject()
    var acceptedLegalDocuments: AcceptedLegalDocuments? = null
    var mask0 = -1
    while (reader.hasNext()) {
      val index = reader.selectName(options)
      if (index == -1) {
        reader.skipName()
        reader.skipValue()
        continue
      }
      when (index) {
        0 -> {
          // Null is accepted here because the field is nullable.
          acceptedLegalDocuments = nullableAcceptedLegalDocumentsAdapter.fromJson(reader)
          // $mask is inverted, so 0 means set, and -1 means still unset.
          mask0 = mask0 and -2
        }
      }
    }
    reader.endObject()
    // Seeing the key clears bit 0, since -1 and -2 gives -2, so every parameter is known and the
    // primary constructor is used. If the key is absent, mask0 stays -1 and its set bit tells the
    // defaults constructor to use the default null.
    return if (mask0 == -2) {
      @Suppress("UNCHECKED_CAST")
      UpdateTermsContentData(
        accepted_legal_documents = acceptedLegalDocuments
      )
    } else {
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<UpdateTermsContentData> = this.constructorRef ?:
          UpdateTermsContentData::class.java.getDeclaredConstructor(AcceptedLegalDocuments::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          acceptedLegalDocuments,
          mask0,
          null
      )
    }
  }

  public override fun toString(): String = "GeneratedJsonAdapter(UpdateTermsContentData)"
}
