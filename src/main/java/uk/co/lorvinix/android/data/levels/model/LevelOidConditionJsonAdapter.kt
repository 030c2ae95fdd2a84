/*
 * Converts LevelOidCondition to and from a JSON object with the keys oid, values, functionType and
 * programType, using one Moshi delegate adapter for each property type. fromJson requires oid and
 * values to be present and non-null. It records which of the two optional type properties appeared
 * in a bit mask. It then builds the object through the primary constructor or through a
 * reflectively found defaults constructor, whose lookup is cached in constructorRef.
 */
package uk.co.lorvinix.android.data.levels.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.ProgramType
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [LevelOidCondition].
 */
class LevelOidConditionJsonAdapter(moshi: Moshi) : JsonAdapter<LevelOidCondition>() {
    /**
     * selectName returns a key's index in this list, so this order must match the numbered
     * branches in fromJson; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("oid", "values", "functionType", "programType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "oid"
    )

    /**
     * Elements are typed Any, so each entry goes through Moshi's generic value adapter, which
     * yields strings, numbers as Double, booleans, lists or maps.
     */
    private val listOfAnyAdapter: JsonAdapter<List<Any>> = moshi.adapter<List<Any>>(
        Types.newParameterizedType(
            List::class.java,
            Any::class.java
        ),
        emptySet(),
        "values"
    )

    private val nullableFunctionTypeAdapter: JsonAdapter<FunctionType?> = moshi.adapter<FunctionType?>(
        FunctionType::class.java,
        emptySet(),
        "functionType"
    )

    private val nullableProgramTypeAdapter: JsonAdapter<ProgramType?> = moshi.adapter<ProgramType?>(
        ProgramType::class.java,
        emptySet(),
        "programType"
    )

    override fun toString(): String {
        // The capacity 39 is the exact length: 21 characters of prefix, 17 of the class name and 1
        // closing parenthesis.
        return buildString(39) { append("GeneratedJsonAdapter(").append("LevelOidCondition").append(')') }
    }

    @Volatile
    private var constructorRef: Constructor<LevelOidCondition>? = null

    override fun fromJson(reader: JsonReader): LevelOidCondition {
        var oid: String? = null
        var values: List<Any>? = null
        var functionType: FunctionType? = null
        var programType: ProgramType? = null
        // Starts with every bit set; a cleared bit marks an optional argument given in the JSON:
        // value 4 for functionType and value 8 for programType.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    oid = stringAdapter.fromJson(reader)
                    if (oid == null) {
                        // An explicit JSON null fails here at once, while an absent key is
                        // reported only after the object ends.
                        throw Util.unexpectedNull("oid", "oid", reader)
                    }
                }

                1 -> {
                    values = listOfAnyAdapter.fromJson(reader)
                    if (values == null) {
                        throw Util.unexpectedNull("values", "values", reader)
                    }
                }

                2 -> {
                    functionType = nullableFunctionTypeAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so that explicit null
                    // is passed to the constructor as given.
                    mask = mask and 4.inv()
                }

                3 -> {
                    programType = nullableProgramTypeAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Both optional properties were read, so the primary constructor can be used
        if (mask == -13) {
            if (oid == null) {
                throw Util.missingProperty("oid", "oid", reader)
            }

            if (values == null) {
                throw Util.missingProperty("values", "values", reader)
            }

            return LevelOidCondition(oid, values, functionType, programType)
        } else {
            // The synthetic defaults constructor fills in the properties whose mask bits are still set
            val localConstructor = constructorRef
                ?: LevelOidCondition::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    FunctionType::class.java,
                    ProgramType::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }

            if (oid == null) {
                throw Util.missingProperty("oid", "oid", reader)
            }

            if (values == null) {
                throw Util.missingProperty("values", "values", reader)
            }

            // The mask tells the synthetic constructor which arguments to fill in, and the
            // trailing null occupies the DEFAULT_CONSTRUCTOR_MARKER slot; with only functionType
            // present the mask is -5, leaving bit 8 set for programType.
            val localInstance = localConstructor.newInstance(
                oid,
                values,
                functionType,
                programType,
                mask,
                null
            )

            return localInstance
        }
    }

    override fun toJson(writer: JsonWriter, value_: LevelOidCondition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("oid")
        stringAdapter.toJson(writer, value_.oid)
        writer.name("values")
        listOfAnyAdapter.toJson(writer, value_.values)
        writer.name("functionType")
        nullableFunctionTypeAdapter.toJson(writer, value_.functionType)
        writer.name("programType")
        nullableProgramTypeAdapter.toJson(writer, value_.programType)
        writer.endObject()
    }
}
