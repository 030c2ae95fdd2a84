/*
 * Builds RegisterUserContentData from JSON in two stages. First it calls a constructor that takes
 * only password and accepted_legal_documents. Then it assigns the ten other properties, but only
 * for keys that appeared in the input. A bit mask records which constructor parameters were
 * present. When either parameter is missing, the Kotlin synthetic defaults constructor is found by
 * reflection and cached so the default can apply. toJson writes all twelve keys in options order.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class RegisterUserContentDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegisterUserContentData>() {
    /**
     * The index here is the when branch in fromJson. Indices 0 and 1 are constructor parameters
     * tracked in mask, and 2 to 11 are properties assigned after construction.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "password",
        "accepted_legal_documents",
        "name",
        "email",
        "address1",
        "address2",
        "postcode",
        "city",
        "region",
        "country",
        "locale_app",
        "locale_app_is_from_device",
    )
    /**
     * One nullable String adapter serves password and every string-valued property key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "password")
    private val nullableAcceptedLegalDocumentsAdapter: JsonAdapter<AcceptedLegalDocuments?> = moshi.adapter(AcceptedLegalDocuments::class.java, emptySet(), "accepted_legal_documents")
    /**
     * Used only for locale_app_is_from_device, the single boolean key.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "locale_app_is_from_device")

    @Volatile
    private var constructorRef: Constructor<RegisterUserContentData>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(RegisterUserContentData)"
    }

    override fun fromJson(reader: JsonReader): RegisterUserContentData {
        var password: String? = null
        var accepted_legal_documents: AcceptedLegalDocuments? = null
        reader.beginObject()
        // Cleared bits mark constructor parameters that were present in the JSON.
        var mask = -1
        var nameDone = false
        var emailDone = false
        var address1Done = false
        var address2Done = false
        var postcodeDone = false
        var cityDone = false
        var regionDone = false
        var countryDone = false
        var localeAppDone = false
        var isFromDeviceDone = false
        var name: String? = null
        var email: String? = null
        var address1: String? = null
        var address2: String? = null
        var postcode: String? = null
        var city: String? = null
        var region: String? = null
        var country: String? = null
        var localeApp: String? = null
        var isFromDevice: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    password = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 marks password as supplied. Starting from -1, password alone
                    // gives -2, and adding accepted_legal_documents (bit 1) gives -4.
                    mask = mask and 1.inv()
                }
                1 -> {
                    accepted_legal_documents = nullableAcceptedLegalDocumentsAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                // Non-constructor properties use separate flags rather than mask bits. A key
                // present with JSON null still counts as seen and will overwrite the field with
                // null.
                2 -> { name = nullableStringAdapter.fromJson(reader); nameDone = true }
                3 -> { email = nullableStringAdapter.fromJson(reader); emailDone = true }
                4 -> { address1 = nullableStringAdapter.fromJson(reader); address1Done = true }
                5 -> { address2 = nullableStringAdapter.fromJson(reader); address2Done = true }
                6 -> { postcode = nullableStringAdapter.fromJson(reader); postcodeDone = true }
                7 -> { city = nullableStringAdapter.fromJson(reader); cityDone = true }
                8 -> { region = nullableStringAdapter.fromJson(reader); regionDone = true }
                9 -> { country = nullableStringAdapter.fromJson(reader); countryDone = true }
                10 -> { localeApp = nullableStringAdapter.fromJson(reader); localeAppDone = true }
                11 -> { isFromDevice = nullableBooleanAdapter.fromJson(reader); isFromDeviceDone = true }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both parameters present the primary constructor is used; otherwise the
        // synthetic defaults constructor fills in the missing ones.
        val result: RegisterUserContentData = if (mask == -4) {
            RegisterUserContentData(
                password = password,
                accepted_legal_documents = accepted_legal_documents,
            )
        } else {
            // The parameter list must match the synthetic defaults constructor: the declared
            // parameters, an int mask and the DefaultConstructorMarker. Adding or reordering
            // constructor parameters means updating this signature and the mask bits together.
            val ctor = constructorRef ?: RegisterUserContentData::class.java.getDeclaredConstructor(
                String::class.java,
                AcceptedLegalDocuments::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Set bits in mask tell the synthetic constructor to use the default. For example,
            // mask -2 keeps the parsed password but leaves accepted_legal_documents at its default
            // null. The marker argument is passed as null.
            ctor.newInstance(password, accepted_legal_documents, mask, null)
        }
        // Only keys seen in the JSON overwrite a property. Absent keys keep whatever value
        // construction gave them, which is why assignment happens after the object exists.
        if (nameDone) result.name = name
        if (emailDone) result.email = email
        if (address1Done) result.address1 = address1
        if (address2Done) result.address2 = address2
        if (postcodeDone) result.postcode = postcode
        if (cityDone) result.city = city
        if (regionDone) result.region = region
        if (countryDone) result.country = country
        if (localeAppDone) result.locale_app = localeApp
        if (isFromDeviceDone) result.locale_app_is_from_device = isFromDevice
        return result
    }

    override fun toJson(writer: JsonWriter, value_: RegisterUserContentData?) {
        if (value_ == null) {
            // Null input is refused; callers must use nullSafe() to serialise a null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Every key is written, including the ones fromJson would treat as absent.
            writer.beginObject()
            writer.name("password")
            nullableStringAdapter.toJson(writer, value_.password)
            writer.name("accepted_legal_documents")
            nullableAcceptedLegalDocumentsAdapter.toJson(writer, value_.accepted_legal_documents)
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
    }
}
