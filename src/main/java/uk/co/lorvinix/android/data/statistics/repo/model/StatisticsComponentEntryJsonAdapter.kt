/*
 * Converts StatisticsComponentEntry to and from a JSON object with the keys id, oids and packages.
 * fromJson reads each field into a local and tracks in a bit mask which defaulted fields appeared.
 * It then builds the entry through the plain constructor, or through Kotlin's reflective defaults
 * constructor, which it caches. toJson always writes all three keys in a fixed order.
 */
package uk.co.lorvinix.android.data.statistics.repo.model

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader



import java.lang.reflect.Constructor

class StatisticsComponentEntryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StatisticsComponentEntry>() {
    private val options: Options = Options.of("id", "oids", "packages")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "oids")

    @Volatile
    private var constructorRef: Constructor<StatisticsComponentEntry>? = null

    override fun fromJson(reader: JsonReader): StatisticsComponentEntry {
        var id: String? = null
        var oids: List<String>? = null
        var packages: List<String>? = null
        // All bits start set; clearing bit 1 or 2 marks oids or packages as read, and any bit
        // still set tells the defaults constructor to use that parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // id has no default, so no mask bit tracks it; an explicit JSON null throws here,
                // and an absent id throws missingProperty below.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    oids = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oids", "oids", reader)
                    mask = mask and 0b10.inv()
                }
                2 -> {
                    packages = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packages", "packages", reader)
                    mask = mask and 0b100.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 has only bits 1 and 2 cleared, so both lists were present and no defaults are
        // needed.
        if (mask == 0xfffffff9.toInt()) {
            return StatisticsComponentEntry(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                oids = oids!!,
                packages = packages!!,
            )
        }
        // Example: JSON with only id and oids leaves mask 0xfffffffd; bit 2 stays set, so packages
        // becomes emptyList and the null passed for it is ignored.
        val constructorRef = this.constructorRef ?: StatisticsComponentEntry::class.java
            .getDeclaredConstructor(String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { ctor ->
                this.constructorRef = ctor
            }
        return constructorRef.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            oids,
            packages,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: StatisticsComponentEntry?) {
        // Null input is rejected; wrapping with nullSafe() writes a JSON null instead.
        val src = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, src.id)
        writer.name("oids")
        listOfStringAdapter.toJson(writer, src.oids)
        writer.name("packages")
        listOfStringAdapter.toJson(writer, src.packages)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("StatisticsComponentEntry").append(')')
    }
}
