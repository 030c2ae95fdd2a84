/*
 * Turns a JSON object into a SystemDetailModel and writes one back out, using Moshi adapters for
 * each property type. When reading, fromJson matches each key to an index in options and stores
 * the value in a local variable. For the ten properties from ssid to origin, it clears a bit in an
 * int mask when the key is seen. Once the object is closed, the mask picks the path. If every one
 * of those keys was present, the primary constructor is called. Otherwise a cached synthetic
 * constructor is called, which fills the absent ones with their declared defaults. toJson writes
 * all fourteen keys in a fixed order.
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class SystemDetailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SystemDetailModel>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson. Reordering
     * or inserting a name shifts every case branch.
     */
    private val options: Options = Options.of(
        "id", "name", "city", "status", "ssid", "url", "username", "password",
        "boiler_image_url", "boiler", "users", "permissions", "mac_address", "origin"
    )

    /**
     * The adapter is typed nullable, so an explicit JSON null for id gets through it; fromJson
     * rejects that null itself.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Uses the boxed Integer type, so that a JSON null or an absent key leaves status as null
     * instead of failing on a primitive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    /**
     * Kotlin's List maps to java.util.List, so a parameterized MutableList type resolves to the
     * same adapter as List<SystemUser>.
     */
    private val nullableListOfSystemUserAdapter: JsonAdapter<List<SystemUser>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                SystemUser::class.java
            ),
            emptySet(),
            "users"
        )

    private val nullableSystemPermissionsAdapter: JsonAdapter<SystemPermissions?> =
        moshi.adapter(SystemPermissions::class.java, emptySet(), "permissions")

    private val systemOriginAdapter: JsonAdapter<SystemOrigin?> =
        moshi.adapter(SystemOrigin::class.java, emptySet(), "origin")

    /**
     * Caches the defaults constructor after the first reflective lookup. Volatile publishes the
     * cached value to other threads. Concurrent first calls may each do the lookup, and either
     * result is stored.
     */
    @Volatile
    private var constructorRef: Constructor<SystemDetailModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(SystemDetailModel)"
    }

    override fun fromJson(reader: JsonReader): SystemDetailModel {
        var id: String? = null
        var name: String? = null
        var city: String? = null
        var status: Int? = null
        var ssid: String? = null
        var url: String? = null
        var username: String? = null
        var password: String? = null
        var boilerImageUrl: String? = null
        var boiler: String? = null
        var users: List<SystemUser>? = null
        var permissions: SystemPermissions? = null
        var macAddress: String? = null
        var origin: SystemOrigin? = null
        // Starts with all bits set. Bits 4 through 13 correspond to options indices 4 (ssid)
        // through 13 (origin). A set bit later tells the synthetic constructor to use that
        // parameter's default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options, or -1 for a key not listed there.
            when (reader.selectName(this.options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // Presence alone is not enough: an explicit JSON null for id is rejected here,
                    // before the missing-id checks further down.
                    if (id == null) {
                        throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    }
                }

                // name, city and status clear no mask bit, so an absent key simply passes null to
                // the constructor.
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    city = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    status = nullableIntAdapter.fromJson(reader)
                }

                4 -> {
                    ssid = nullableStringAdapter.fromJson(reader)
                    // Each bit is 1 shl the options index, here 1 shl 4 = 16. A key repeated in
                    // the JSON clears the same bit again, and the last value wins.
                    mask = mask and 16.inv()
                }

                5 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    username = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    password = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    boilerImageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }

                9 -> {
                    boiler = nullableStringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }

                10 -> {
                    users = nullableListOfSystemUserAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }

                11 -> {
                    permissions = nullableSystemPermissionsAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }

                12 -> {
                    macAddress = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }

                13 -> {
                    origin = systemOriginAdapter.fromJson(reader)
                    // origin is only marked present after this non-null check, so a cleared bit 13
                    // guarantees a non-null origin.
                    if (origin == null) {
                        throw Util.unexpectedNull(
                            "origin",
                            "origin",
                            reader
                        )
                    }
                    mask = mask and 8192.inv()
                }

                -1 -> {
                    // Unknown keys are consumed name and value both, so the loop stays aligned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every defaulted property was present, so the primary constructor can be used directly
        if (mask == -16369) {
            if (id == null) {
                throw Util.missingProperty(
                    "id",
                    "id",
                    reader
                )
            }
            // The cast cannot fail here, because bit 13 can only be cleared after origin passed
            // its null check.
            return SystemDetailModel(
                id,
                name,
                city,
                status,
                ssid,
                url,
                username,
                password,
                boilerImageUrl,
                boiler,
                users,
                permissions,
                macAddress,
                origin as SystemOrigin
            )
        }

        // Reads the volatile field once into a local, so the lookup and the call below use the
        // same reference.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // Looks up a constructor taking the fourteen properties in declaration order, then the
            // int mask and the defaults marker. Its argument types must match the model exactly,
            // or the lookup throws.
            localConstructor = SystemDetailModel::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Int::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, MutableList::class.java, SystemPermissions::class.java,
                String::class.java, SystemOrigin::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = localConstructor
        }

        // id has no default and no mask bit, so it must be checked on this path as well as the
        // fast one.
        if (id == null) {
            throw Util.missingProperty(
                "id",
                "id",
                reader
            )
        }
        // Arguments whose mask bit is still set are ignored in favour of defaults; an absent
        // origin passes null but is replaced this way. The final null fills the marker parameter.
        return localConstructor.newInstance(
            id,
            name,
            city,
            status,
            ssid,
            url,
            username,
            password,
            boilerImageUrl,
            boiler,
            users,
            permissions,
            macAddress,
            origin,
            mask,
            null
        )
    }

    /**
     * Null models are not written here; the message points callers to nullSafe(), which writes
     * JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: SystemDetailModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every key in the same order as options, passing null values to the property
        // adapters. Whether a null-valued key appears in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("ssid")
        nullableStringAdapter.toJson(writer, value_.ssid)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value_.username)
        writer.name("password")
        nullableStringAdapter.toJson(writer, value_.password)
        writer.name("boiler_image_url")
        nullableStringAdapter.toJson(writer, value_.boilerImageUrl)
        writer.name("boiler")
        nullableStringAdapter.toJson(writer, value_.boiler)
        writer.name("users")
        nullableListOfSystemUserAdapter.toJson(writer, value_.users)
        writer.name("permissions")
        nullableSystemPermissionsAdapter.toJson(writer, value_.permissions)
        writer.name("mac_address")
        nullableStringAdapter.toJson(writer, value_.macAddress)
        writer.name("origin")
        systemOriginAdapter.toJson(writer, value_.origin)
        writer.endObject()
    }
}
