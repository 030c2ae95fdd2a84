/*
 * Converts UpdateUserContentData to and from a JSON object with ten keys, all nullable strings
 * except one nullable boolean. fromJson reads the keys in any order, skips unknown ones and
 * records in a bit mask which keys appeared. If all ten appeared it calls the constructor
 * directly; otherwise it reflectively calls the constructor that fills each missing key with the
 * class's default. toJson writes the same ten keys in a fixed order.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [UpdateUserContentData]
 */
class UpdateUserContentDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<UpdateUserContentData>() {

    /**
     * The key order here fixes the indexes that selectName returns in fromJson: 0 for name through
     * 9 for locale_app_is_from_device. Each index owns the mask bit of the same number.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "email", "address1", "address2",
            "postcode", "city", "region", "country", "locale_app",
            "locale_app_is_from_device")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")


    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null can be read and written for this
     * nullable field.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "locale_app_is_from_device")

    @Volatile
    private var constructorRef: Constructor<UpdateUserContentData>? = null
    override fun fromJson(reader: JsonReader): UpdateUserContentData {
        reader.beginObject()
        // Starts with every bit set, and each key read clears its own bit, so a bit still set
        // means that key was absent. An explicit JSON null still clears the bit, so null is passed
        // rather than the default.
        var mask0 = -1
        var name: String? = null
        var email: String? = null
        var address1: String? = null
        var address2: String? = null
        var postcode: String? = null
        var city: String? = null
        var region: String? = null
        var country: String? = null
        var locale_app: String? = null
        var locale_app_is_from_device: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0. A repeated key overwrites the earlier value and clears the
                    // same bit again.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    address1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    address2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    postcode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    region = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    locale_app = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    locale_app_is_from_device = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 has every bit set except the low ten, so it means every key was seen. For
        // example, JSON with only name and email leaves mask0 at 0xfffffffc, so the else branch
        // runs.
        return if (mask0 == 0xfffffc00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            UpdateUserContentData(
                    name = name,
                    email = email,
                    address1 = address1,
                    address2 = address2,
                    postcode = postcode,
                    city = city,
                    region = region,
                    country = country,
                    locale_app = locale_app,
                    locale_app_is_from_device = locale_app_is_from_device
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val constructor = this.constructorRef ?: UpdateUserContentData::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The constructor substitutes the class default for each parameter whose bit is still
            // set in mask0. The trailing null fills the marker parameter that separates this
            // constructor's signature from the public one.
            constructor.newInstance(
                    name,
                    email,
                    address1,
                    address2,
                    postcode,
                    city,
                    region,
                    country,
                    locale_app,
                    locale_app_is_from_device,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpdateUserContentData?) {
        if (value_ == null) {
            // A null value is rejected here; wrapping the adapter with nullSafe writes a JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null. Whether a null pair appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("address1")
        nullableStringAdapter.toJson(writer, value_.address1)
        writer.name("address2")
        nullableStringAdapter.toJson(writer, value_.address2)
        writer.name("postcode")
        nullableStringAdapter.toJson(writer, value_.postcode)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("region")
        nullableStringAdapter.toJson(writer, value_.region)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("locale_app")
        nullableStringAdapter.toJson(writer, value_.locale_app)
        writer.name("locale_app_is_from_device")
        nullableBooleanAdapter.toJson(writer, value_.locale_app_is_from_device)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 is the exact length of the returned text, so the builder never has to grow.
        return buildString(43) { append("GeneratedJsonAdapter(UpdateUserContentData)") }
    }
}
