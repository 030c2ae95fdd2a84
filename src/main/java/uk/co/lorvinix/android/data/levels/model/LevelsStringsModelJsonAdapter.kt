/*
 * Converts LevelsStringsModel to and from JSON objects with the keys emStrIds, oids and enums.
 * Reading matches each key against a fixed option list, decodes its value with one of two map
 * adapters built from the Moshi instance, and records which keys were seen in a bit mask. When all
 * three keys appear, the primary constructor is called directly; otherwise a default-arguments
 * constructor, found by reflection and cached, fills in the empty maps. Writing emits all three
 * keys in a fixed order.
 */
package uk.co.lorvinix.android.data.levels.model

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader


import java.lang.reflect.Constructor


class LevelsStringsModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LevelsStringsModel>() {
    /**
     * Index order here is what selectName returns, so it must match the 0, 1 and 2 branches in
     * fromJson.
     */
    private val options: Options = Options.of("emStrIds", "oids", "enums")

    /**
     * Shared by emStrIds and oids, since both have the same map type.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            String::class.java), emptySet(), "emStrIds")

    private val mapOfStringMapOfStringStringAdapter: JsonAdapter<Map<String, Map<String,
        String>>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java,
        String::class.java, Types.newParameterizedType(MutableMap::class.java,
            String::class.java, String::class.java)), emptySet(), "enums")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("LevelsStringsModel").append(')')
    }

    override fun fromJson(reader: JsonReader): LevelsStringsModel {
        var emStrIds0: Map<String, String>? = null
        var oids1: Map<String, String>? = null
        var enums2: Map<String, Map<String, String>>? = null
        // Starts with all bits set; each decoded key clears its own bit, so after all three keys
        // mask0 is -8 (binary ...11111000).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    emStrIds0 = mapOfStringStringAdapter.fromJson(reader)
                    // A JSON null for a present key throws instead of falling back to the default.
                    if (emStrIds0 == null) throw Util.unexpectedNull("emStrIds",
                        "emStrIds", reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    oids1 = mapOfStringStringAdapter.fromJson(reader)
                    if (oids1 == null) throw Util.unexpectedNull("oids", "oids", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    enums2 = mapOfStringMapOfStringStringAdapter.fromJson(reader)
                    if (enums2 == null) throw Util.unexpectedNull("enums", "enums", reader)
                    mask0 = mask0 and 0x4.inv()
                }

                -1 -> {
                    // Keys outside the options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: if only emStrIds is given, mask0 is -2 (bits 1 and 2 still set), so the else
        // branch runs.
        if (mask0 == -8) {

            return LevelsStringsModel(emStrIds0 as Map<String, String>, oids1 as Map<String, String>,
                enums2 as Map<String, Map<String, String>>)
        } else {
            // Some fields were absent: the default-arguments constructor fills them in
            val localConstructor: Constructor<LevelsStringsModel> = this.constructorRef
                ?: LevelsStringsModel::class
                    .java.getDeclaredConstructor(
                        MutableMap::class.java,
                        MutableMap::class.java,
                        MutableMap::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Set bits in mask0 tell the default-arguments constructor which parameters to replace
            // with their defaults, so the nulls passed for missing keys are not used; the trailing
            // null fills the marker parameter.
            return localConstructor.newInstance(
                emStrIds0,
                oids1,
                enums2,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LevelsStringsModel?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to " +
                "write nullable values.")
        // Every key is written, even when its map is empty.
        writer.beginObject()
        writer.name("emStrIds")
        mapOfStringStringAdapter.toJson(writer, value.emStrIds)
        writer.name("oids")
        mapOfStringStringAdapter.toJson(writer, value.oids)
        writer.name("enums")
        mapOfStringMapOfStringStringAdapter.toJson(writer, value.enums)
        writer.endObject()
    }

    /**
     * Filled on the first read with missing keys and reused afterwards; volatile so other threads
     * see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<LevelsStringsModel>? = null
}
