package uk.co.lorvinix.android.data.levels.model

import M8.D_2
import M8.M_2
import M8.S_2
import M8.q_2
import M8.v
import M8.x_2

import O8.f

import java.lang.reflect.Constructor

import o2.c_2

class LevelsStringsModelJsonAdapter(
    moshi: M_2
) : q_2<LevelsStringsModel>() {
    /**
     * Option order fixes the indices matched below: emStrIds 0, oids 1, enums 2.
     */
    private val options: v = v.a("emStrIds", "oids", "enums")

    private val mapOfStringStringAdapter: q_2<Map<String, String>> =
        c_2.d(moshi, S_2.f(MutableMap::class.java, String::class.java,
            String::class.java), "emStrIds", "adapter(...)")

    private val mapOfStringMapOfStringStringAdapter: q_2<Map<String, Map<String,
        String>>> = c_2.d(moshi, S_2.f(MutableMap::class.java,
        String::class.java, S_2.f(MutableMap::class.java,
            String::class.java, String::class.java)), "enums", "adapter(...)")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("LevelsStringsModel").append(')')
    }

    override fun fromJson(reader: x_2): LevelsStringsModel {
        var emStrIds0: Map<String, String>? = null
        var oids1: Map<String, String>? = null
        var enums2: Map<String, Map<String, String>>? = null
        // All bits start set and each field read clears its bit, so a bit still set marks a field
        // left to its default.
        var mask0 = -1
        reader.f()
        while (reader.t()) {
            when (reader.W(options)) {
                0 -> {
                    emStrIds0 = mapOfStringStringAdapter.fromJson(reader)
                    // An explicit null is rejected; only an absent key falls back to the default.
                    if (emStrIds0 == null) throw f.l("emStrIds",
                        "emStrIds", reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    oids1 = mapOfStringStringAdapter.fromJson(reader)
                    if (oids1 == null) throw f.l("oids", "oids", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    enums2 = mapOfStringMapOfStringStringAdapter.fromJson(reader)
                    if (enums2 == null) throw f.l("enums", "enums", reader)
                    mask0 = mask0 and 0x4.inv()
                }

                -1 -> {
                    reader.Y()
                    reader.Z()
                }
            }
        }
        reader.m()
        // Reading all three fields clears bits 0 to 2: -1 and not 7 gives -8. The casts below hold
        // because each read was checked non-null.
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
                        Int::class.javaPrimitiveType, f.c
                    ).also { this.constructorRef = it }
            // The mask marks the unread fields. If only oids was read, the mask is -3, so emStrIds
            // and enums take their defaults.
            return localConstructor.newInstance(
                emStrIds0,
                oids1,
                enums2,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: D_2, value: LevelsStringsModel?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to " +
                "write nullable values.")
        writer.f()
        writer.u("emStrIds")
        mapOfStringStringAdapter.toJson(writer, value.emStrIds)
        writer.u("oids")
        mapOfStringStringAdapter.toJson(writer, value.oids)
        writer.u("enums")
        mapOfStringMapOfStringStringAdapter.toJson(writer, value.enums)
        writer.p()
    }

    /**
     * The constructor is looked up lazily once. Concurrent first calls may each look it up, which
     * only repeats the same work.
     */
    @Volatile
    private var constructorRef: Constructor<LevelsStringsModel>? = null
}
