/*
 * Converts InvitationRemoteModel to and from a JSON object with six snake_case keys that match the
 * model's @Json names. fromJson matches each key by index against options, decodes the value with
 * the adapter for that field's type, and builds the model once the object ends. toJson writes all
 * six keys in the same order. Each adapter is shared by the fields that have its type: id and
 * permission use the String adapter, system and inviter use the InvitationData adapter, and both
 * organizations use the InvitationOrganization adapter.
 */
package uk.co.lorvinix.android.data.notification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InvitationRemoteModelJsonAdapter(moshi: Moshi) : JsonAdapter<InvitationRemoteModel>() {

    /**
     * The positions here must match the when branches below, for example 4 for
     * "invited_organization" and 5 for "inviting_organization".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "permission", "system", "inviter", "invited_organization", "inviting_organization")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableInvitationDataAdapter: JsonAdapter<InvitationData?> = moshi.adapter(InvitationData::class.java, emptySet(), "system")
    private val nullableInvitationOrganizationAdapter: JsonAdapter<InvitationOrganization?> = moshi.adapter(InvitationOrganization::class.java, emptySet(), "invitedOrganization")

    override fun fromJson(reader: JsonReader): InvitationRemoteModel {
        // Any key absent from the input leaves its field null. If a key appears twice, the last
        // value wins.
        var id: String? = null
        var permission: String? = null
        var system: InvitationData? = null
        var inviter: InvitationData? = null
        var invitedOrganization: InvitationOrganization? = null
        var invitingOrganization: InvitationOrganization? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> permission = nullableStringAdapter.fromJson(reader)
                2 -> system = nullableInvitationDataAdapter.fromJson(reader)
                3 -> inviter = nullableInvitationDataAdapter.fromJson(reader)
                4 -> invitedOrganization = nullableInvitationOrganizationAdapter.fromJson(reader)
                5 -> invitingOrganization = nullableInvitationOrganizationAdapter.fromJson(reader)
                -1 -> {
                    // An unrecognized key is skipped together with its value, so extra server
                    // fields are ignored rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InvitationRemoteModel(id, permission, system, inviter, invitedOrganization, invitingOrganization)
    }

    override fun toJson(writer: JsonWriter, value_: InvitationRemoteModel?) {
        // Only a null model throws here; null fields inside it are passed to their adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key names written here must match those in options, or output written by toJson
        // would not read back through fromJson.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("permission")
        nullableStringAdapter.toJson(writer, value_.permission)
        writer.name("system")
        nullableInvitationDataAdapter.toJson(writer, value_.system)
        writer.name("inviter")
        nullableInvitationDataAdapter.toJson(writer, value_.inviter)
        writer.name("invited_organization")
        nullableInvitationOrganizationAdapter.toJson(writer, value_.invitedOrganization)
        writer.name("inviting_organization")
        nullableInvitationOrganizationAdapter.toJson(writer, value_.invitingOrganization)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter").append('(').append("InvitationRemoteModel").append(')') }
}
