/*
 * Reads and writes AcceptedLegalDocuments as a JSON object whose two keys are both optional and
 * may be null. fromJson records in a bit mask which keys appeared. It then calls the constructor
 * directly when both appeared, or else reflectively calls the constructor that fills Kotlin
 * defaults for the rest. toJson writes both keys on every call.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AcceptedLegalDocumentsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AcceptedLegalDocuments>() {
  private val options: JsonReader.Options = JsonReader.Options.of("terms_of_service", "privacy_policy")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "terms_of_service")

  @Volatile private var constructorRef: Constructor<AcceptedLegalDocuments>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(AcceptedLegalDocuments)"

  public override fun fromJson(reader: JsonReader): AcceptedLegalDocuments {
    // Each bit starts set, meaning "use the default"; seeing key 0 clears bit 0 and seeing key 1
    // clears bit 1, even when the value read is null.
    var mask = -1
    reader.beginObject()
    var termsOfService: String? = null
    var privacyPolicy: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          termsOfService = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          privacyPolicy = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with the two low bits cleared, meaning both keys were seen. If only
    // terms_of_service is present, the mask ends at 0xfffffffe. Bit 1 stays set, and the
    // reflective call leaves privacy_policy at its default of null.
    return if (mask == 0xfffffffc.toInt()) {
      // Non-default constructor
      AcceptedLegalDocuments(
          terms_of_service = termsOfService,
          privacy_policy = privacyPolicy
      )
    } else {
      // Reflective access
      val localConstructor = this.constructorRef ?:
          AcceptedLegalDocuments::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          termsOfService, privacyPolicy, mask, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AcceptedLegalDocuments?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("terms_of_service")
    // With a null property, the writer either emits JSON null or drops the key, depending on its
    // serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.terms_of_service)
    writer.name("privacy_policy")
    nullableStringAdapter.toJson(writer, value_.privacy_policy)
    writer.endObject()
  }
}
