/*
 * Converts Organization to and from a JSON object with keys "id", "name", "role" and
 * "permissions". fromJson reads keys in any order into nullable locals and skips unknown ones. It
 * then builds the object, throwing if id, name or role is absent or null. Nested permissions go
 * through Moshi's adapter for OrganizationPermissions, and toJson writes all four keys in a fixed
 * order.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrganizationJsonAdapter(moshi: Moshi): JsonAdapter<Organization>() {
  /**
   * Positions in this list are the numbers selectName returns, and the when branches depend on
   * them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "role", "permissions")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
  private val nullableOrganizationPermissionsAdapter: JsonAdapter<OrganizationPermissions?> =
    moshi.adapter(OrganizationPermissions::class.java, emptySet(), "permissions")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Organization").append(')') }

  override fun fromJson(reader: JsonReader): Organization {
    var _reader = reader
    var id: String? = null
    var name: String? = null
    var role: String? = null
    var permissions: OrganizationPermissions? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (_reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("id", "id", _reader)
        1 -> name = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("name", "name", _reader)
        2 -> role = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("role", "role", _reader)
        // Permissions are optional: a JSON null or an absent key both leave the property null.
        3 -> permissions = nullableOrganizationPermissionsAdapter.fromJson(_reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // The three required strings are checked only after endObject, so a missing key is reported
    // once the whole object has been read.
    return Organization(
        id = id ?: throw Util.missingProperty("id", "id", _reader),
        name = name ?: throw Util.missingProperty("name", "name", _reader),
        role = role ?: throw Util.missingProperty("role", "role", _reader),
        permissions = permissions
    )
  }

  override fun toJson(writer: JsonWriter, value_: Organization?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("role")
    stringAdapter.toJson(writer, value_.role)
    writer.name("permissions")
    // Null permissions are passed straight to the nullable adapter, which handles writing them.
    nullableOrganizationPermissionsAdapter.toJson(writer, value_.permissions)
    writer.endObject()
  }
}
