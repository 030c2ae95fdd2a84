/*
 * Reads and writes ResponseMeta with Moshi, where each of the four Int fields may be missing and
 * then takes the class default. fromJson clears one bit of mask0 for each key it reads. If all
 * four were read, it calls the plain constructor. Otherwise it calls the Kotlin defaults
 * constructor by reflection and passes the mask so unread fields get their defaults. That
 * constructor is looked up once and kept in constructorRef.
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseMetaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ResponseMeta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("current_page", "per_page", "total_pages", "total_count")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "currentPage")

    override fun toString(): String = "GeneratedJsonAdapter(ResponseMeta)"

    /**
     * Volatile so a constructor cached by one thread is seen by others; concurrent first calls may
     * each look it up and store it.
     */
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<ResponseMeta>? = null

    override fun fromJson(reader: JsonReader): ResponseMeta? {
        // These 0s only fill the slots of keys that never appear, and the mask makes the defaults
        // constructor ignore them.
        var currentPage: Int? = 0
        var perPage: Int? = 0
        var totalPages: Int? = 0
        var totalCount: Int? = 0

        reader.beginObject()
        // Starts with every bit set; bits 0 to 3 stand for currentPage, perPage, totalPages and
        // totalCount in that order.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currentPage",
                        "current_page",
                        reader,
                    )
                    // A present key clears its bit, but a JSON null throws instead of falling back
                    // to the default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    perPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perPage", "per_page", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    totalPages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPages", "total_pages", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount", "total_count", reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 with its low four bits cleared is -16, so this holds only when all four keys were
        // read; reading only current_page and per_page leaves -4 and takes the reflective path.
        if (mask0 == -16) {
            return ResponseMeta(
                currentPage = currentPage!!,
                perPage = perPage!!,
                totalPages = totalPages!!,
                totalCount = totalCount!!,
            )
        }

        val localConstructor = constructorRef ?: ResponseMeta::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
        return localConstructor.newInstance(
            currentPage,
            perPage,
            totalPages,
            totalCount,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResponseMeta?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("current_page")
        intAdapter.toJson(writer, value.currentPage)
        writer.name("per_page")
        intAdapter.toJson(writer, value.perPage)
        writer.name("total_pages")
        intAdapter.toJson(writer, value.totalPages)
        writer.name("total_count")
        intAdapter.toJson(writer, value.totalCount)
        writer.endObject()
    }
}
