/*
 * Moshi adapter for Attachment. fromJson reads each known key into a local nullable variable and
 * skips unknown keys. It fails with unexpectedNull when a required key holds JSON null, and with
 * missingProperty when a required key never appears. Only after the whole object is read does it
 * build the Attachment. toJson writes all seven keys in the same order as options.
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AttachmentJsonAdapter(moshi: Moshi) : JsonAdapter<Attachment?>() {
    /**
     * The index of each name here is the branch number in fromJson's when; reordering this list
     * without the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "created_at", "filename", "filesize", "content_type", "url", "external")

    /**
     * This one adapter serves all five String properties, although it is created with the name of
     * id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "fileSize")

    /**
     * The boxed Boolean type lets this adapter return null for a JSON null, which external allows.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "external")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter").append('(').append("Attachment").append(')')
    }

    override fun fromJson(reader: JsonReader): Attachment {
        // Locals start null so that a key never seen can be told apart after the loop; if a key
        // repeats, the later value overwrites the earlier one.
        var id: String? = null
        var createdAt: String? = null
        var fileName: String? = null
        var contentType: String? = null
        var url: String? = null
        var external: Boolean? = null
        reader.beginObject()
        var fileSize: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    // A present key with a JSON null fails here at once, while a key that is
                    // absent is caught after the loop instead.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    createdAt = this.stringAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw Util.unexpectedNull("createdAt", "created_at", reader)
                    }
                }
                2 -> {
                    fileName = this.stringAdapter.fromJson(reader)
                    if (fileName == null) {
                        throw Util.unexpectedNull("fileName", "filename", reader)
                    }
                }
                3 -> {
                    fileSize = intAdapter.fromJson(reader)
                    if (fileSize == null) {
                        throw Util.unexpectedNull("fileSize", "filesize", reader)
                    }
                }
                4 -> {
                    contentType = this.stringAdapter.fromJson(reader)
                    if (contentType == null) {
                        throw Util.unexpectedNull("contentType", "content_type", reader)
                    }
                }
                5 -> {
                    url = this.stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
                6 -> {
                    // No null check: external stays null both for JSON null and when the key is
                    // absent.
                    external = this.nullableBooleanAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments are evaluated in the order written, so for {"id":"a"} the first failure
        // is missingProperty for createdAt, not for a later field.
        return Attachment(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                fileName = fileName
                        ?: throw Util.missingProperty("fileName", "filename", reader),
                fileSize = fileSize ?: throw Util.missingProperty("fileSize", "filesize", reader),
                contentType = contentType
                        ?: throw Util.missingProperty("contentType", "content_type", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                external = external
        )
    }

    override fun toJson(writer: JsonWriter, value_: Attachment?) {
        // A null Attachment is refused; the adapter must be wrapped with nullSafe() for nullable
        // output.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("filename")
        stringAdapter.toJson(writer, value_.fileName)
        writer.name("filesize")
        intAdapter.toJson(writer, value_.fileSize)
        writer.name("content_type")
        stringAdapter.toJson(writer, value_.contentType)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("external")
        nullableBooleanAdapter.toJson(writer, value_.external)
        writer.endObject()
    }
}
