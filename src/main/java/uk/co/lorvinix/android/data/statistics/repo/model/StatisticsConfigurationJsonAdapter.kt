package uk.co.lorvinix.android.data.statistics.repo.model

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader



import java.lang.reflect.Constructor

/**
 * Converts StatisticsConfiguration to and from a JSON object whose keys oids, packages and
 * components each hold a list decoded by a nested list adapter. fromJson reads the keys in any
 * order and skips unknown ones. It then clears one mask bit per key found and chooses between the
 * ordinary constructor and the cached reflective defaults constructor. toJson writes all three
 * lists in a fixed order, so a round trip always emits every key, even when a list is empty.
 */
class StatisticsConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StatisticsConfiguration>() {
    private val options: Options = Options.of("oids", "packages", "components")
    private val listOfStatisticsOidEntryAdapter: JsonAdapter<List<StatisticsOidEntry>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StatisticsOidEntry::class.java), emptySet(), "oids")
    private val listOfStatisticsPackageEntryAdapter: JsonAdapter<List<StatisticsPackageEntry>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StatisticsPackageEntry::class.java), emptySet(), "packages")
    private val listOfStatisticsComponentEntryAdapter: JsonAdapter<List<StatisticsComponentEntry>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StatisticsComponentEntry::class.java), emptySet(), "components")

    @Volatile
    private var constructorRef: Constructor<StatisticsConfiguration>? = null

    override fun fromJson(reader: JsonReader): StatisticsConfiguration {
        var oids: List<StatisticsOidEntry>? = null
        var packages: List<StatisticsPackageEntry>? = null
        var components: List<StatisticsComponentEntry>? = null
        // Bits 0, 1 and 2 map to oids, packages and components; a bit left set means that key
        // never appeared and its default applies.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values so reading can
                    // continue.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with a JSON null value throws instead of falling back to the
                    // default.
                    oids = listOfStatisticsOidEntryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oids", "oids", reader)
                    mask = mask and 0b001.inv()
                }
                1 -> {
                    packages = listOfStatisticsPackageEntryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packages", "packages", reader)
                    mask = mask and 0b010.inv()
                }
                2 -> {
                    components = listOfStatisticsComponentEntryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("components", "components", reader)
                    mask = mask and 0b100.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has exactly the low three bits cleared, meaning every key was read, so the
        // non-null assertions cannot fail.
        if (mask == 0xfffffff8.toInt()) {
            return StatisticsConfiguration(
                oids = oids!!,
                packages = packages!!,
                components = components!!,
            )
        }
        // Example: input holding only oids gives mask 0xfffffffe, so packages and components
        // become empty lists. The reflective constructor is looked up once and stored for later
        // calls.
        val constructorRef = this.constructorRef ?: StatisticsConfiguration::class.java
            .getDeclaredConstructor(List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { ctor ->
                this.constructorRef = ctor
            }
        return constructorRef.newInstance(
            oids,
            packages,
            components,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: StatisticsConfiguration?) {
        // Null input is rejected; wrapping with nullSafe() writes a JSON null instead.
        val src = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("oids")
        listOfStatisticsOidEntryAdapter.toJson(writer, src.oids)
        writer.name("packages")
        listOfStatisticsPackageEntryAdapter.toJson(writer, src.packages)
        writer.name("components")
        listOfStatisticsComponentEntryAdapter.toJson(writer, src.components)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("StatisticsConfiguration").append(')')
    }
}
