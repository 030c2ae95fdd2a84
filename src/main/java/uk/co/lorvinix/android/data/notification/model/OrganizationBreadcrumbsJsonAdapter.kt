/*
 * Maps the is_base_organization and name keys to OrganizationBreadcrumbs and back, skipping any
 * other keys.
 */
package uk.co.lorvinix.android.data.notification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

public class OrganizationBreadcrumbsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrganizationBreadcrumbs>() {
  private val options: Options = Options.of("is_base_organization", "name")


  /**
   * Uses the boxed Boolean type so a JSON null is accepted and yields null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "isBaseOrganization")


  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(),
      "name")


  /**
   * Capacity 45 is 21 + 23 + 1 characters.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("OrganizationBreadcrumbs").append(')')
                   }

  /**
   * Both fields are optional: an absent key and a JSON null both leave null. Unlike the
   * Notification adapter, nothing here throws missingProperty or unexpectedNull.
   */
  override fun fromJson(reader: JsonReader): OrganizationBreadcrumbs {
    reader.beginObject()
    var isBaseOrganization: Boolean? = null
    var name: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isBaseOrganization = nullableBooleanAdapter.fromJson(reader)

        }

        1 -> {
          name = nullableStringAdapter.fromJson(reader)

        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrganizationBreadcrumbs(
        isBaseOrganization = isBaseOrganization, name = name
    )
  }

  /**
   * Writes both keys, passing null values through their nullable adapters.
   */
  override fun toJson(writer: JsonWriter, value_: OrganizationBreadcrumbs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_base_organization")
    nullableBooleanAdapter.toJson(writer, value_.isBaseOrganization)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
