package uk.co.lorvinix.android.data.statistics.repo.model

import M8.D_2
import M8.M_2
import M8.S_2
import M8.q_2
import M8.v
import M8.x_2

import O8.f

import o2.c_2

import java.lang.reflect.Constructor

class StatisticsConfigurationJsonAdapter(
    moshi: M_2,
) : q_2<StatisticsConfiguration>() {
    private val options: v = v.a("oids", "packages", "components")
    private val listOfStatisticsOidEntryAdapter: q_2<List<StatisticsOidEntry>> =
        c_2.d(
            moshi,
            S_2.f(List::class.java, StatisticsOidEntry::class.java),
            "oids",
            "adapter(...)",
        )
    private val listOfStatisticsPackageEntryAdapter: q_2<List<StatisticsPackageEntry>> =
        c_2.d(
            moshi,
            S_2.f(List::class.java, StatisticsPackageEntry::class.java),
            "packages",
            "adapter(...)",
        )
    private val listOfStatisticsComponentEntryAdapter: q_2<List<StatisticsComponentEntry>> =
        c_2.d(
            moshi,
            S_2.f(List::class.java, StatisticsComponentEntry::class.java),
            "components",
            "adapter(...)",
        )

    @Volatile
    private var constructorRef: Constructor<StatisticsConfiguration>? = null

    override fun fromJson(reader: x_2): StatisticsConfiguration {
        var oids: List<StatisticsOidEntry>? = null
        var packages: List<StatisticsPackageEntry>? = null
        var components: List<StatisticsComponentEntry>? = null
        // Bits 0, 1 and 2 track oids, packages and components. A set bit means that parameter
        // takes its default.
        var mask = -1
        reader.f()
        while (reader.t()) {
            when (reader.W(options)) {
                -1 -> {
                    reader.Y()
                    reader.Z()
                }
                0 -> {
                    // An explicit null is rejected rather than replaced by the default empty list.
                    oids = listOfStatisticsOidEntryAdapter.fromJson(reader) ?: throw f.l("oids", "oids", reader)
                    mask = mask and 0b001.inv()
                }
                1 -> {
                    packages = listOfStatisticsPackageEntryAdapter.fromJson(reader) ?: throw f.l("packages", "packages", reader)
                    mask = mask and 0b010.inv()
                }
                2 -> {
                    components = listOfStatisticsComponentEntryAdapter.fromJson(reader) ?: throw f.l("components", "components", reader)
                    mask = mask and 0b100.inv()
                }
            }
        }
        reader.m()
        // 0xfffffff8 is -1 with the low three bits cleared, so all three lists were read.
        if (mask == 0xfffffff8.toInt()) {
            return StatisticsConfiguration(
                oids = oids!!,
                packages = packages!!,
                components = components!!,
            )
        }
        // The defaults constructor is cached after first use. A race only repeats the lookup.
        val constructorRef = this.constructorRef ?: StatisticsConfiguration::class.java
            .getDeclaredConstructor(List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, f.c)
            .also { ctor ->
                this.constructorRef = ctor
            }
        // For example, if only components is read the mask is 0xfffffffb, so oids and packages
        // default to empty lists.
        return constructorRef.newInstance(
            oids,
            packages,
            components,
            mask,
            null,
        )
    }

    override fun toJson(writer: D_2, value_: StatisticsConfiguration?) {
        // All three keys are always written, empty lists included.
        val src = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.f()
        writer.u("oids")
        listOfStatisticsOidEntryAdapter.toJson(writer, src.oids)
        writer.u("packages")
        listOfStatisticsPackageEntryAdapter.toJson(writer, src.packages)
        writer.u("components")
        listOfStatisticsComponentEntryAdapter.toJson(writer, src.components)
        writer.p()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("StatisticsConfiguration").append(')')
    }
}
