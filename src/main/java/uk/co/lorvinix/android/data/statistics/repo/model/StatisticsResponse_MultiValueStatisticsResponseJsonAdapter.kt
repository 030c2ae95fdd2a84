/*
 * Reads and writes MultiValueStatisticsResponse as a JSON object whose only known key is values, a
 * list handled by Moshi's ValuePointEntry list adapter. Unknown keys are skipped. When values is
 * absent, fromJson builds the object through the reflective default-argument constructor, so the
 * list defaults to empty.
 */
package uk.co.lorvinix.android.data.statistics.repo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class StatisticsResponse_MultiValueStatisticsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<StatisticsResponse.MultiValueStatisticsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("values")
    private val listOfValuePointEntryAdapter: JsonAdapter<List<ValuePointEntry>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            ValuePointEntry::class.java), emptySet(), "values")
    @Volatile
    private var constructorRef: Constructor<StatisticsResponse.MultiValueStatisticsResponse>? = null

    override fun toString(): String =
        StringBuilder(69).append("GeneratedJsonAdapter(").append("StatisticsResponse.MultiValueStatisticsResponse").append(')').toString()

    override fun fromJson(reader: JsonReader): StatisticsResponse.MultiValueStatisticsResponse {
        var values: List<ValuePointEntry>? = null
        // Bit 0 stands for values and stays set, which asks for the default, until that key is
        // read.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for values throws here instead of falling back to the empty
                    // default.
                    values = listOfValuePointEntryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values",
                            "values", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means values was read and is non-null, so the cast holds and no default is
        // needed.
        if (mask0 == 0xfffffffe.toInt()) {
            return StatisticsResponse.MultiValueStatisticsResponse(values = values as List<ValuePointEntry>)
        }
        // The constructor's parameters are the list, the int mask and the marker. After the first
        // lookup it is reused from constructorRef.
        val localConstructor: Constructor<StatisticsResponse.MultiValueStatisticsResponse> = this.constructorRef ?:
                StatisticsResponse.MultiValueStatisticsResponse::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // When the key was absent, values is null and the mask is -1, so the set bit 0 makes the
        // constructor use emptyList().
        return localConstructor.newInstance(values, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: StatisticsResponse.MultiValueStatisticsResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("values")
        listOfValuePointEntryAdapter.toJson(writer, value_.values)
        writer.endObject()
    }
}
