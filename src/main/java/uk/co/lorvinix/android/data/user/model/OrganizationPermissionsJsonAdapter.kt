/*
 * Converts OrganizationPermissions to and from a JSON object with three optional boolean keys.
 * fromJson accepts the keys in any order and matches each against options by index. It skips keys
 * it does not know, and a missing key leaves its flag null. toJson writes the three names in
 * declaration order and hands each value to the shared nullable Boolean adapter.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrganizationPermissionsJsonAdapter(
    moshi: Moshi
): JsonAdapter<OrganizationPermissions>() {
    /**
     * Position in this list is the branch number returned by selectName in fromJson, so reordering
     * or adding names means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("system_activate", "system_activate_inheritable", "inherited_system_activate")
    /**
     * A single boxed Boolean adapter is reused for all three fields, so a JSON null is read back
     * as a Kotlin null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "system_activate")

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrganizationPermissions)"
    }

    override fun fromJson(reader: JsonReader): OrganizationPermissions {
        reader.beginObject()
        var system_activate: Boolean? = null
        var system_activate_inheritable: Boolean? = null
        var inherited_system_activate: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            // If a key repeats, the last occurrence wins because each branch simply overwrites the
            // local.
            0 -> system_activate = nullableBooleanAdapter.fromJson(reader)
            1 -> system_activate_inheritable = nullableBooleanAdapter.fromJson(reader)
            2 -> inherited_system_activate = nullableBooleanAdapter.fromJson(reader)
            -1 -> {
                // A result of -1 means the name is not in options. Both the name and its whole
                // value must be consumed, or the next hasNext and selectName calls would land
                // mid-pair.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        return OrganizationPermissions(system_activate, system_activate_inheritable, inherited_system_activate)
    }

    override fun toJson(writer: JsonWriter, value_: OrganizationPermissions?) {
        if (value_ == null) {
            // A top-level null is rejected, so callers that need null support must wrap the
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("system_activate")
            nullableBooleanAdapter.toJson(writer, value_.system_activate)
            writer.name("system_activate_inheritable")
            nullableBooleanAdapter.toJson(writer, value_.system_activate_inheritable)
            writer.name("inherited_system_activate")
            nullableBooleanAdapter.toJson(writer, value_.inherited_system_activate)
            writer.endObject()
        }
    }
}
