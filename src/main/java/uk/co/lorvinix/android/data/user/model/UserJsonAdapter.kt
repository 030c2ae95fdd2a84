/*
 * Converts between User and a JSON object with Moshi. fromJson reads names in any order into local
 * variables and clears one bit of a presence mask for each of the sixteen constructor arguments it
 * meets. It then builds User through the plain constructor when every such name appeared, or
 * otherwise through a reflective defaults constructor that fills in the rest.
 * pending_legal_documents is assigned to the built object on both paths. toJson writes the sixteen
 * constructor properties in options order, and the cached reflective constructor is the only state
 * kept between calls.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes User as a JSON object with the sixteen constructor names in options; the body
 * property pending_legal_documents (the last name) is only read. Any other name is skipped on read.
 */
class UserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<User>() {
  /**
   * selectName returns a name's position in this list, and fromJson's when branches and mask bits
   * are keyed to those positions, so inserting or reordering names means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "email", "email_confirmed",
      "address1", "address2", "postcode", "city", "region", "country", "locale_app", "can_change",
      "locale_app_is_from_device", "accepted_legal_documents", "organization", "permissions",
      "pending_legal_documents")

  /**
   * Used only for id; in fromJson a JSON null for id throws at once instead of being stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Shared by the nine nullable text properties, from name through locale_app; a JSON null reads
   * as Kotlin null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * javaObjectType gives the boxed Boolean so null can be read and written; shared by
   * email_confirmed, can_change and locale_app_is_from_device.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "email_confirmed")

  private val nullableAcceptedLegalDocumentsAdapter: JsonAdapter<AcceptedLegalDocuments?> =
      moshi.adapter(AcceptedLegalDocuments::class.java, emptySet(), "accepted_legal_documents")

  private val nullableOrganizationAdapter: JsonAdapter<Organization?> =
      moshi.adapter(Organization::class.java, emptySet(), "organization")

  private val nullableUserPermissionsAdapter: JsonAdapter<UserPermissions?> =
      moshi.adapter(UserPermissions::class.java, emptySet(), "permissions")

  /**
   * Built from a parameterized List type and used only by fromJson, since toJson never writes
   * pending_legal_documents.
   */
  private val nullableListOfLegalDocumentDataAdapter: JsonAdapter<List<LegalDocumentData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LegalDocumentData::class.java),
      emptySet(), "pending_legal_documents")

  @Volatile
  private var constructorRef: Constructor<User>? = null

  override fun toString(): String = "GeneratedJsonAdapter(User)"

  override fun fromJson(reader: JsonReader): User {
    var id: String? = null
    var name: String? = null
    var email: String? = null
    var email_confirmed: Boolean? = null
    var address1: String? = null
    var address2: String? = null
    var postcode: String? = null
    var city: String? = null
    var region: String? = null
    var country: String? = null
    var locale_app: String? = null
    var can_change: Boolean? = null
    var locale_app_is_from_device: Boolean? = null
    var accepted_legal_documents: AcceptedLegalDocuments? = null
    var organization: Organization? = null
    var permissions: UserPermissions? = null
    var pending_legal_documents: List<LegalDocumentData>? = null
    // Starts with all 32 bits set. The branch for option i clears bit i, for i from 0 to 15, even
    // when the value read is null, so after the loop a set low bit means that name never appeared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // Clears bit 0 for id; each later branch clears the bit of its own index, for example
          // index 3 uses 0xfffffff7.
          mask0 = mask0 and 0xfffffffeU.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffdU.toInt()
        }
        2 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffbU.toInt()
        }
        3 -> {
          email_confirmed = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7U.toInt()
        }
        4 -> {
          address1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffefU.toInt()
        }
        5 -> {
          address2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdfU.toInt()
        }
        6 -> {
          postcode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbfU.toInt()
        }
        7 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7fU.toInt()
        }
        8 -> {
          region = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeffU.toInt()
        }
        9 -> {
          country = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdffU.toInt()
        }
        10 -> {
          locale_app = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbffU.toInt()
        }
        11 -> {
          can_change = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ffU.toInt()
        }
        12 -> {
          locale_app_is_from_device = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefffU.toInt()
        }
        13 -> {
          accepted_legal_documents = nullableAcceptedLegalDocumentsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfffU.toInt()
        }
        14 -> {
          organization = nullableOrganizationAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfffU.toInt()
        }
        15 -> {
          permissions = nullableUserPermissionsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fffU.toInt()
        }
        // pending_legal_documents is not a constructor argument, so it clears no bit, and its
        // presence or absence never changes which constructor runs.
        16 -> pending_legal_documents = nullableListOfLegalDocumentDataAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // All sixteen low bits are clear only when every constructor name was read. For example, a
    // body with every name except city keeps bit 7 set, so mask0 is 0xffff0080 and the defaults
    // constructor is used instead.
    if (mask0 == 0xffff0000.toInt()) {
      // Traditional constructor invocation
      return User(id as String, name, email, email_confirmed, address1, address2, postcode, city,
          region, country, locale_app, can_change, locale_app_is_from_device,
          accepted_legal_documents, organization, permissions)
          .also { it.pending_legal_documents = pending_legal_documents }
    }
    // Some properties were absent: use the defaults constructor with the presence mask
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?:
    User::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
        AcceptedLegalDocuments::class.java, Organization::class.java,
        UserPermissions::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Cache the constructor so later partial reads skip the reflective lookup.
          this.constructorRef = it }
    // The synthetic constructor takes the sixteen values, then the mask, then a marker passed as
    // null. For each set bit, a parameter with a declared default takes that default in place of
    // the value passed, so a missing name does not simply become null.
    return localConstructor.newInstance(id, name, email, email_confirmed,
        address1, address2, postcode, city, region, country, locale_app, can_change,
        locale_app_is_from_device, accepted_legal_documents, organization,
        permissions, mask0, null)
        .also { it.pending_legal_documents = pending_legal_documents }
  }

  override fun toJson(writer: JsonWriter, value_: User?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    // Writes the sixteen constructor properties in options order; pending_legal_documents is never
    // written, so a value read from JSON and written back loses it.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("email_confirmed")
    nullableBooleanAdapter.toJson(writer, value_.email_confirmed)
    writer.name("address1")
    nullableStringAdapter.toJson(writer, value_.address1)
    writer.name("address2")
    nullableStringAdapter.toJson(writer, value_.address2)
    writer.name("postcode")
    nullableStringAdapter.toJson(writer, value_.postcode)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("region")
    nullableStringAdapter.toJson(writer, value_.region)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.name("locale_app")
    nullableStringAdapter.toJson(writer, value_.locale_app)
    writer.name("can_change")
    nullableBooleanAdapter.toJson(writer, value_.can_change)
    writer.name("locale_app_is_from_device")
    nullableBooleanAdapter.toJson(writer, value_.locale_app_is_from_device)
    writer.name("accepted_legal_documents")
    nullableAcceptedLegalDocumentsAdapter.toJson(writer, value_.accepted_legal_documents)
    writer.name("organization")
    nullableOrganizationAdapter.toJson(writer, value_.organization)
    writer.name("permissions")
    nullableUserPermissionsAdapter.toJson(writer, value_.permissions)
    writer.endObject()
  }
}
