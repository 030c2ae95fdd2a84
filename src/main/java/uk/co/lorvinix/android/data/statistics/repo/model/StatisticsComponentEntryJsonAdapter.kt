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

class StatisticsComponentEntryJsonAdapter(
    moshi: M_2,
) : q_2<StatisticsComponentEntry>() {
    private val options: v = v.a("id", "oids", "packages")
    private val stringAdapter: q_2<String> =
        c_2.e(moshi, String::class.java, "id", "adapter(...)")
    private val listOfStringAdapter: q_2<List<String>> =
        c_2.d(
            moshi,
            S_2.f(List::class.java, String::class.java),
            "oids",
            "adapter(...)",
        )

    @Volatile
    private var constructorRef: Constructor<StatisticsComponentEntry>? = null

    override fun fromJson(reader: x_2): StatisticsComponentEntry {
        var id: String? = null
        var oids: List<String>? = null
        var packages: List<String>? = null
        // Each set bit marks a constructor parameter left at its default. id has no default, so
        // bit 0 is never cleared.
        var mask = -1
        reader.f()
        while (reader.t()) {
            when (reader.W(options)) {
                -1 -> {
                    reader.Y()
                    reader.Z()
                }
                // An explicit null for id throws at once. A missing id throws only after the whole
                // object is read.
                0 -> id = stringAdapter.fromJson(reader) ?: throw f.l("id", "id", reader)
                1 -> {
                    oids = listOfStringAdapter.fromJson(reader) ?: throw f.l("oids", "oids", reader)
                    // Clearing bit 1 records oids as supplied. A repeated key overwrites the value
                    // and leaves the bit cleared.
                    mask = mask and 0b10.inv()
                }
                2 -> {
                    packages = listOfStringAdapter.fromJson(reader) ?: throw f.l("packages", "packages", reader)
                    mask = mask and 0b100.inv()
                }
            }
        }
        reader.m()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, so both lists were read and no default is
        // needed.
        if (mask == 0xfffffff9.toInt()) {
            return StatisticsComponentEntry(
                id = id ?: throw f.f("id", "id", reader),
                oids = oids!!,
                packages = packages!!,
            )
        }
        // The defaults constructor is looked up once and cached. Concurrent callers may each look
        // it up, and any result works.
        val constructorRef = this.constructorRef ?: StatisticsComponentEntry::class.java
            .getDeclaredConstructor(String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, f.c)
            .also { ctor ->
                this.constructorRef = ctor
            }
        // For example, if only oids is read the mask is 0xfffffffd, so bit 2 gives packages its
        // default empty list.
        return constructorRef.newInstance(
            id ?: throw f.f("id", "id", reader),
            oids,
            packages,
            mask,
            null,
        )
    }

    override fun toJson(writer: D_2, value_: StatisticsComponentEntry?) {
        val src = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.f()
        writer.u("id")
        stringAdapter.toJson(writer, src.id)
        writer.u("oids")
        listOfStringAdapter.toJson(writer, src.oids)
        writer.u("packages")
        listOfStringAdapter.toJson(writer, src.packages)
        writer.p()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("StatisticsComponentEntry").append(')')
    }
}
