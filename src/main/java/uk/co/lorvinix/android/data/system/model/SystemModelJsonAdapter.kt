/*
 * Converts SystemModel objects to and from JSON objects with Moshi. It uses one value adapter per
 * property type and one Options table that maps each key to an index. fromJson collects every
 * recognised key into a local and clears one bit of an Int mask for each defaulted parameter it
 * sees. It then calls the SystemModel constructor directly, or, when some of those keys were
 * missing, calls Kotlin's synthetic default-arguments constructor through reflection, passing the
 * mask. That constructor is cached in a volatile field. toJson writes the same keys back in table
 * order.
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import org.threeten.bp.LocalDateTime
import java.lang.reflect.Constructor

class SystemModelJsonAdapter(moshi: Moshi) : JsonAdapter<SystemModel>() {
    /**
     * Key order here fixes the indices selectName returns, and each index is both the case label
     * in fromJson and the bit position cleared in the mask. For example, "origin" is index 17 and
     * clears 0x20000 (1 shl 17), so inserting or reordering a key shifts all three.
     */
    private val options: Options = Options.of(
        "id", "name", "city", "address1", "address2", "postcode", "country", "status", "url",
        "username", "password", "ip_address", "boiler_image_url", "ssid", "boiler", "users",
        "permissions", "origin", "lastUpdateDate", "dateForUpdateCheck", "firmwareVersion",
        "serialNumber", "boiler_serial_number", "checkNumber", "mac_address", "addedByQrCode",
        "usesDirectConnection", "pendingActivation"
    )

    /**
     * Typed nullable even though id is required: fromJson checks its result and throws instead of
     * keeping null.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by every optional String property in both directions, so one adapter instance serves
     * twenty keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Boxed Int, so a JSON null or a missing status becomes null rather than 0.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    /**
     * Built over MutableList<SystemUser>, which is java.util.List at runtime, so Moshi supplies a
     * list adapter whose elements go through the SystemUser adapter.
     */
    private val nullableListOfSystemUserAdapter: JsonAdapter<List<SystemUser>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, SystemUser::class.java), emptySet(), "users")

    private val nullableSystemPermissionsAdapter: JsonAdapter<SystemPermissions?> =
        moshi.adapter(SystemPermissions::class.java, emptySet(), "permissions")

    /**
     * Its result is checked in fromJson: an explicit JSON null origin throws, while an absent
     * origin leaves bit 17 of the mask set.
     */
    private val systemOriginAdapter: JsonAdapter<SystemOrigin?> =
        moshi.adapter(SystemOrigin::class.java, emptySet(), "origin")

    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "lastUpdateDate")

    /**
     * Boxed Boolean, shared by addedByQrCode, usesDirectConnection and pendingActivation.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "addedByQrCode")

    @Volatile
    private var constructorRef: Constructor<SystemModel>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(SystemModel)"

    /**
     * Returns a non-null SystemModel or throws. Unknown keys are skipped, and a repeated key
     * overwrites the earlier value, clearing the same bit again. In this method only id and origin
     * reject an explicit JSON null.
     */
    override fun fromJson(reader: JsonReader): SystemModel? {
        var id: String? = null
        var name: String? = null
        var city: String? = null
        var address1: String? = null
        var address2: String? = null
        var postcode: String? = null
        var country: String? = null
        var status: Int? = null
        var url: String? = null
        var username: String? = null
        var password: String? = null
        var ipAddress: String? = null
        var boilerImageUrl: String? = null
        var ssid: String? = null
        var boiler: String? = null
        var users: List<SystemUser>? = null
        var permissions: SystemPermissions? = null
        var origin: SystemOrigin? = null
        var lastUpdateDate: LocalDateTime? = null
        var dateForUpdateCheck: LocalDateTime? = null
        var firmwareVersion: String? = null
        var serialNumber: String? = null
        var boilerSerialNumber: String? = null
        var checkNumber: String? = null
        var macAddress: String? = null
        var addedByQrCode: Boolean? = null
        var usesDirectConnection: Boolean? = null
        var pendingActivation: Boolean? = null

        // Each bit still set marks a parameter that falls back to its default value
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 for a
            // key not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed together with its whole value, however deeply
                    // nested, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                // A present but null id throws here with unexpectedNull, while an absent id is
                // caught only after the loop with missingProperty, so the two cases give different
                // errors.
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                // name, city, status and ipAddress clear no bit, so bits 1, 2, 7 and 11 (and bit 0
                // for id) stay set in every mask, and the target value below keeps them set.
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> city = nullableStringAdapter.fromJson(reader)
                // Clearing bit 3 (0x8) records that address1 was present even if its value is JSON
                // null, so a null here replaces the constructor default instead of falling back to
                // it.
                3 -> {
                    address1 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    address2 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    postcode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> status = nullableIntAdapter.fromJson(reader)
                8 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    username = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    password = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }

                11 -> ipAddress = nullableStringAdapter.fromJson(reader)
                12 -> {
                    boilerImageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }

                13 -> {
                    ssid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }

                14 -> {
                    boiler = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }

                15 -> {
                    users = nullableListOfSystemUserAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }

                16 -> {
                    permissions = nullableSystemPermissionsAdapter.fromJson(reader)
                    mask = mask and 0x10000.inv()
                }

                // The null check comes before the bit is cleared, so a clear bit 17 always means
                // origin holds a value.
                17 -> {
                    origin = systemOriginAdapter.fromJson(reader)
                    if (origin == null) {
                        throw Util.unexpectedNull("origin", "origin", reader)
                    }
                    mask = mask and 0x20000.inv()
                }

                18 -> {
                    lastUpdateDate = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask = mask and 0x40000.inv()
                }

                19 -> {
                    dateForUpdateCheck = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask = mask and 0x80000.inv()
                }

                20 -> {
                    firmwareVersion = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100000.inv()
                }

                21 -> {
                    serialNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200000.inv()
                }

                22 -> {
                    boilerSerialNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400000.inv()
                }

                23 -> {
                    checkNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x800000.inv()
                }

                24 -> {
                    macAddress = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1000000.inv()
                }

                25 -> {
                    addedByQrCode = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x2000000.inv()
                }

                26 -> {
                    usesDirectConnection = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x4000000.inv()
                }

                27 -> {
                    pendingActivation = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x8000000.inv()
                }
            }
        }
        // Consumes the closing brace; a truncated object fails here rather than producing a model.
        reader.endObject()

        // All optional parameters were present, so the primary constructor can be used
        if (mask == -268433273) {
            // The target -268433273 is 0xF0000887. Starting from -1 and clearing bits 3-6, 8-10
            // and 12-27 (0x0FFFF778) leaves bits 0-2, 7, 11 and 28-31 set, so it matches only when
            // every bit-clearing key appeared. Example: a body with just id and origin gives -1
            // and not 0x20000. That differs from the target, so the reflective path runs.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            } else {
                // The two constructor parameters that no JSON key fills are omitted here, so their
                // Kotlin defaults apply. Bit 17 being clear guarantees that origin was assigned,
                // so the cast only narrows its type.
                return SystemModel(
                    id = id,
                    name = name,
                    city = city,
                    address1 = address1,
                    address2 = address2,
                    postcode = postcode,
                    country = country,
                    status = status,
                    url = url,
                    username = username,
                    password = password,
                    ipAddress = ipAddress,
                    boilerImageUrl = boilerImageUrl,
                    ssid = ssid,
                    boiler = boiler,
                    users = users,
                    permissions = permissions,
                    origin = origin as SystemOrigin,
                    lastUpdateDate = lastUpdateDate,
                    dateForUpdateCheck = dateForUpdateCheck,
                    firmwareVersion = firmwareVersion,
                    serialNumber = serialNumber,
                    boilerSerialNumber = boilerSerialNumber,
                    checkNumber = checkNumber,
                    macAddress = macAddress,
                    addedByQrCode = addedByQrCode,
                    usesDirectConnection = usesDirectConnection,
                    pendingActivation = pendingActivation
                )
            }
        } else {
            // Reads the volatile field once into a local, so the null check and the later call use
            // the same reference.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The list must mirror SystemModel's constructor in order and boxing: twenty-eight
                // JSON properties, the two unmapped Int and String parameters, then the primitive
                // Int mask and DefaultConstructorMarker that Kotlin appends. A mismatch makes
                // getDeclaredConstructor throw NoSuchMethodException.
                localConstructor = SystemModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    SystemPermissions::class.java,
                    SystemOrigin::class.java,
                    LocalDateTime::class.java,
                    LocalDateTime::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            // This path does not compare the mask against a target, so id needs its own absence
            // check before the call.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            // The arguments follow the lookup order: twenty-eight decoded values, then null for
            // the two unmapped parameters, the mask, and null for the marker. Bits 28 and 29 are
            // never cleared, so the synthetic constructor replaces those two nulls with their
            // defaults. Any exception thrown by the constructor arrives wrapped in
            // InvocationTargetException.
            return localConstructor.newInstance(
                id,
                name,
                city,
                address1,
                address2,
                postcode,
                country,
                status,
                url,
                username,
                password,
                ipAddress,
                boilerImageUrl,
                ssid,
                boiler,
                users,
                permissions,
                origin,
                lastUpdateDate,
                dateForUpdateCheck,
                firmwareVersion,
                serialNumber,
                boilerSerialNumber,
                checkNumber,
                macAddress,
                addedByQrCode,
                usesDirectConnection,
                pendingActivation,
                null,
                null,
                mask,
                null
            )
        }
    }

    /**
     * Writes every property under the same keys fromJson reads, so the output parses back. A null
     * SystemModel throws, so a caller that wants a JSON null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: SystemModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            // Null properties go through the nullable adapters. Whether they appear as null or are
            // dropped depends on the writer's serializeNulls setting.
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value_.id)
            writer.name("name")
            nullableStringAdapter.toJson(writer, value_.name)
            writer.name("city")
            nullableStringAdapter.toJson(writer, value_.city)
            writer.name("address1")
            nullableStringAdapter.toJson(writer, value_.address1)
            writer.name("address2")
            nullableStringAdapter.toJson(writer, value_.address2)
            writer.name("postcode")
            nullableStringAdapter.toJson(writer, value_.postcode)
            writer.name("country")
            nullableStringAdapter.toJson(writer, value_.country)
            writer.name("status")
            nullableIntAdapter.toJson(writer, value_.status)
            writer.name("url")
            nullableStringAdapter.toJson(writer, value_.url)
            writer.name("username")
            nullableStringAdapter.toJson(writer, value_.username)
            writer.name("password")
            nullableStringAdapter.toJson(writer, value_.password)
            writer.name("ip_address")
            nullableStringAdapter.toJson(writer, value_.ipAddress)
            writer.name("boiler_image_url")
            nullableStringAdapter.toJson(writer, value_.boilerImageUrl)
            writer.name("ssid")
            nullableStringAdapter.toJson(writer, value_.ssid)
            writer.name("boiler")
            nullableStringAdapter.toJson(writer, value_.boiler)
            writer.name("users")
            nullableListOfSystemUserAdapter.toJson(writer, value_.users)
            writer.name("permissions")
            nullableSystemPermissionsAdapter.toJson(writer, value_.permissions)
            writer.name("origin")
            systemOriginAdapter.toJson(writer, value_.origin)
            writer.name("lastUpdateDate")
            nullableLocalDateTimeAdapter.toJson(writer, value_.lastUpdateDate)
            writer.name("dateForUpdateCheck")
            nullableLocalDateTimeAdapter.toJson(writer, value_.dateForUpdateCheck)
            writer.name("firmwareVersion")
            nullableStringAdapter.toJson(writer, value_.firmwareVersion)
            writer.name("serialNumber")
            nullableStringAdapter.toJson(writer, value_.serialNumber)
            writer.name("boiler_serial_number")
            nullableStringAdapter.toJson(writer, value_.boilerSerialNumber)
            writer.name("checkNumber")
            nullableStringAdapter.toJson(writer, value_.checkNumber)
            writer.name("mac_address")
            nullableStringAdapter.toJson(writer, value_.macAddress)
            writer.name("addedByQrCode")
            nullableBooleanAdapter.toJson(writer, value_.addedByQrCode)
            writer.name("usesDirectConnection")
            nullableBooleanAdapter.toJson(writer, value_.usesDirectConnection)
            writer.name("pendingActivation")
            nullableBooleanAdapter.toJson(writer, value_.pendingActivation)
            writer.endObject()
        }
    }
}
