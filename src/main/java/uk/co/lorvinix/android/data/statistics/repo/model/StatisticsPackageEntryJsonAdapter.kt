/*
 * Converts StatisticsPackageEntry to and from a JSON object with keys id, name, oids, priority and
 * component, passing each value to a Moshi adapter for its type. fromJson accepts the keys in any
 * order, skips unknown keys and lets a repeated key overwrite the earlier value. It records which
 * defaulted fields were present in a bitmask and uses that to choose between the plain constructor
 * and a reflective default-argument constructor. toJson always writes all five keys.
 */
package uk.co.lorvinix.android.data.statistics.repo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class StatisticsPackageEntryJsonAdapter(moshi: Moshi) : JsonAdapter<StatisticsPackageEntry>() {
    /**
     * The index of each name here is the branch number that selectName returns below, so
     * reordering these names changes which field each branch fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "oids", "priority", "component")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "oids")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "priority")
    @Volatile
    private var constructorRef: Constructor<StatisticsPackageEntry>? = null

    /**
     * The capacity of 44 is the exact length of the result.
     */
    override fun toString(): String = StringBuilder(44).append("GeneratedJsonAdapter(").append("StatisticsPackageEntry").append(')').toString()

    override fun fromJson(reader: JsonReader): StatisticsPackageEntry {
        var id: String? = null
        var name: String? = null
        var oids: List<String>? = null
        var priority: Int = 0
        var component: String? = null
        // A set bit tells the default-argument constructor to use the default for the parameter at
        // that index. Bit 2 is oids and bit 3 is priority, and both start set.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a key throws unexpectedNull here, while an absent
                // required key is caught after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> {
                    oids = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oids", "oids", reader)
                    // Clears bit 2, so -1 becomes 0xfffffffb.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority", "priority", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> component = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("component", "component", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff3 means bits 2 and 3 were both cleared, so every value was read and the plain
        // constructor can be used. For example, if only oids was present the mask is 0xfffffffb,
        // the check fails, and priority gets its default of 0.
        if (mask0 == 0xfffffff3.toInt()) {
            return StatisticsPackageEntry(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                oids = oids as List<String>,
                priority = priority,
                component = component ?: throw Util.missingProperty("component", "component", reader),
            )
        }
        // The signature is the five properties, then the int mask, then the marker, and the
        // newInstance arguments below must follow that order.
        val localConstructor: Constructor<StatisticsPackageEntry> = this.constructorRef ?:
                StatisticsPackageEntry::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                List::class.java, Int::class.javaPrimitiveType!!, String::class.java, Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter. A missing id, name or component still
        // throws missingProperty before the object is built.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            oids,
            priority,
            component ?: throw Util.missingProperty("component", "component", reader),
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: StatisticsPackageEntry?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("oids")
        listOfStringAdapter.toJson(writer, value_.oids)
        writer.name("priority")
        intAdapter.toJson(writer, value_.priority)
        writer.name("component")
        stringAdapter.toJson(writer, value_.component)
        writer.endObject()
    }
}
