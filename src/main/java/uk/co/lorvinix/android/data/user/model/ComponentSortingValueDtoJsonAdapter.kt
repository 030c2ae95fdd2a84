/*
 * Converts ComponentSortingValueDto to and from a JSON object for Moshi. The constructor builds a
 * name table and two delegate adapters. The table's order fixes the indices that fromJson switches
 * on: one adapter serves the two required ints and the other serves the three nullable ones.
 * Reading gathers each field into a local and skips unknown keys. Once the object closes, it
 * checks that both ids were seen before building the DTO. Writing emits the five keys in a fixed
 * order through the same adapters.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ComponentSortingValueDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ComponentSortingValueDto>() {
    private val options: JsonReader.Options
    private val intAdapter: JsonAdapter<Int>
    private val nullableIntAdapter: JsonAdapter<Int?>

    init {
        // The index order here must match the branches in fromJson: 0 is node_id and 4 is
        // embedded_energy_pilot_sort.
        options = JsonReader.Options.of("node_id", "function_id", "sort", "embedded_water_sort", "embedded_energy_pilot_sort")
        intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "nodeId")
        // Int::class.javaObjectType asks Moshi for the boxed Integer adapter, which accepts a JSON
        // null and returns null rather than failing like the primitive one.
        nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "sort")
    }

    override fun fromJson(reader: JsonReader): ComponentSortingValueDto {
        var nodeId: Int? = null
        var functionId: Int? = null
        var sort: Int? = null
        var embeddedHotWaterSort: Int? = null
        var embeddedEnergyPilotSort: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nodeId = intAdapter.fromJson(reader)
                    // An explicit JSON null for a required id fails here at once. A key that never
                    // appears is caught only after the loop.
                    if (nodeId == null) {
                        throw Util.unexpectedNull("nodeId", "node_id", reader)
                    }
                }

                1 -> {
                    functionId = intAdapter.fromJson(reader)
                    if (functionId == null) {
                        throw Util.unexpectedNull("functionId", "function_id", reader)
                    }
                }

                2 -> sort = nullableIntAdapter.fromJson(reader)

                3 -> embeddedHotWaterSort = nullableIntAdapter.fromJson(reader)
                4 -> embeddedEnergyPilotSort = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"node_id":1,"sort":2} passes this check but then fails the functionId
        // check below. The sort fields may stay null without error.
        if (nodeId == null) {
            throw Util.missingProperty("nodeId", "node_id", reader)
        } else {
            val intValue = nodeId
            if (functionId == null) {
                throw Util.missingProperty("functionId", "function_id", reader)
            } else {
                return ComponentSortingValueDto(
                    nodeId = intValue, functionId = functionId,
                    sort = sort,
                    embeddedHotWaterSort = embeddedHotWaterSort,
                    embeddedEnergyPilotSort = embeddedEnergyPilotSort
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: ComponentSortingValueDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("node_id")
        intAdapter.toJson(writer, value_.nodeId)
        writer.name("function_id")
        intAdapter.toJson(writer, value_.functionId)
        writer.name("sort")
        // The nullable adapter is used for the three sort fields, because a null value must not
        // fail as it would with the required-int adapter.
        nullableIntAdapter.toJson(writer, value_.sort)
        writer.name("embedded_water_sort")
        nullableIntAdapter.toJson(writer, value_.embeddedHotWaterSort)
        writer.name("embedded_energy_pilot_sort")
        nullableIntAdapter.toJson(writer, value_.embeddedEnergyPilotSort)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ComponentSortingValueDto)"
    }
}
