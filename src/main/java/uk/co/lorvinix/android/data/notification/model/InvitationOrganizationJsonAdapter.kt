/*
 * Converts InvitationOrganization to and from a JSON object with the keys "name" and
 * "breadcrumbs", handing each value to an adapter taken from the supplied Moshi instance. fromJson
 * collects both values into locals while it walks the object's keys, and builds the model only
 * after the object closes. toJson always writes both keys in a fixed order, even when a value is
 * null.
 */
package uk.co.lorvinix.android.data.notification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class InvitationOrganizationJsonAdapter(moshi: Moshi) : JsonAdapter<InvitationOrganization>() {

    /**
     * The option indexes match the when branches in fromJson: 0 is "name" and 1 is "breadcrumbs".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "breadcrumbs")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * The parameterized List type makes Moshi read each element as OrganizationBreadcrumbs, not as
     * a generic map.
     */
    private val nullableListOfOrganizationBreadcrumbsAdapter: JsonAdapter<List<OrganizationBreadcrumbs>?> = moshi.adapter(Types.newParameterizedType(List::class.java, OrganizationBreadcrumbs::class.java), emptySet(), "breadcrumbs")

    override fun fromJson(reader: JsonReader): InvitationOrganization {
        // A key missing from the input leaves its value null, and a repeated key overwrites the
        // earlier value.
        var name: String? = null
        var breadcrumbs: List<OrganizationBreadcrumbs>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> breadcrumbs = nullableListOfOrganizationBreadcrumbsAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key has both its name and its value skipped, so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InvitationOrganization(name, breadcrumbs)
    }

    override fun toJson(writer: JsonWriter, value_: InvitationOrganization?) {
        // Only a null model is rejected here; null fields inside it go to the inner adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("breadcrumbs")
        nullableListOfOrganizationBreadcrumbsAdapter.toJson(writer, value_.breadcrumbs)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter").append('(').append("InvitationOrganization").append(')') }
}
