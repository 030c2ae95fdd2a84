/*
 * Converts LevelNode objects to and from JSON objects with Moshi, handing each property to a
 * per-type adapter that is looked up once when the adapter is built. Reading walks the object's
 * keys and stores each recognised value in a local variable. For every property the code treats as
 * optional, it also clears one bit in an Int mask, so the mask ends up recording which of those
 * keys were absent. When none were absent, the node is built through its normal constructor;
 * otherwise a constructor found by reflection receives the mask and applies LevelNode's default
 * arguments for the absent ones. Writing emits all 28 properties in a fixed order.
 */
package uk.co.lorvinix.android.data.levels.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.ProgramType
import uk.co.lorvinix.android.ui.levels.LevelPageType

/**
 * Moshi JSON adapter for [LevelNode].
 */
class LevelNodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LevelNode?>() {

    /**
     * Caches the constructor found by reflection so the lookup runs at most once per adapter in
     * the common case. Because the field is volatile, a value stored by one thread is visible to
     * others, and if two threads race, both store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<LevelNode>? = null

    /**
     * selectName returns the position of a key in this list, so the order here fixes the when
     * branches in fromJson. For optional properties it also fixes the mask bit each one clears:
     * index 5 clears bit 5, index 16 clears bit 16. Inserting or reordering names shifts all of
     * these at once.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "functionType",
        "oid",
        "group",
        "parentGroupIds",
        "levelPageType",
        "unit",
        "value",
        "loadedState",
        "name",
        "confirmation",
        "restart",
        "writePermission",
        "conditionOid",
        "conditionValues",
        "conditionFunctionType",
        "conditionProgramType",
        "typeId",
        "subtypeId",
        "unitId",
        "stepValue",
        "maxValue",
        "minValue",
        "enums",
        "bit",
        "hide",
        "isUneditable",
        "isWriteProtected",
        "enumStrings"
    )

    /**
     * The last argument names the property for Moshi's error messages. This FunctionType adapter
     * serves both functionType and conditionFunctionType.
     */
    private val nullableFunctionTypeAdapter: JsonAdapter<FunctionType?> = moshi.adapter(FunctionType::class.java, emptySet(), "functionType")

    /**
     * Shared by every String property, not only oid; a JSON null reads as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "oid")

    /**
     * Elements are typed String?, so null entries inside the array are accepted while parsing.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String?>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "parentGroupIds"
    )

    /**
     * fromJson checks this adapter's result for null because levelPageType must end up non-null.
     */
    private val levelPageTypeAdapter: JsonAdapter<LevelPageType?> = moshi.adapter(LevelPageType::class.java, emptySet(), "levelPageType")

    /**
     * value can be any JSON type and is kept as whatever Moshi's Object adapter produces: maps,
     * lists, strings, doubles, booleans or null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "value")

    /**
     * Boxed Boolean so that loadedState and restart can hold null, unlike the three properties
     * read with booleanAdapter below.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "loadedState"
    )

    /**
     * Used for writePermission, isUneditable and isWriteProtected; callers treat a null result as
     * an error because these properties are non-null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "writePermission")

    /**
     * MutableList and List are the same Java interface, so this reads any JSON array of mixed
     * values for conditionValues.
     */
    private val nullableListOfAnyAdapter: JsonAdapter<List<Any?>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            Any::class.java
        ), emptySet(), "conditionValues"
    )

    private val nullableProgramTypeAdapter: JsonAdapter<ProgramType?> = moshi.adapter(ProgramType::class.java, emptySet(), "conditionProgramType")

    /**
     * Shared by typeId, subtypeId and unitId; a number that is not a whole Int fails inside
     * Moshi's int reading.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "typeId")

    /**
     * Boxed Double so that stepValue can be null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "stepValue"
    )

    /**
     * Shared by enums and hide; elements are typed Int?, and a null list is rejected in fromJson.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int?>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, Int::class.javaObjectType
        ), emptySet(), "enums"
    )

    /**
     * Reads enumStrings as a JSON object of string keys to string values; a null map is rejected
     * in fromJson.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String?>> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java, String::class.java
        ), emptySet(), "enumStrings"
    )

    /**
     * Keys may arrive in any order because each branch only stores into a local. A repeated key
     * keeps its last value, and its mask bit stays cleared. The method either returns a newly
     * constructed node or throws.
     */
    override fun fromJson(reader: JsonReader): LevelNode? {
        var functionType: FunctionType? = null
        var oid: String? = null
        var group: String? = null
        var parentGroupIds: List<String?>? = null
        var levelPageType: LevelPageType? = null
        var unit: String? = null
        var value: Any? = null
        var loadedState: Boolean? = null
        var name: String? = null
        var confirmation: String? = null
        var restart: Boolean? = null
        // Non-null properties start at false or 0. If their key is missing, these placeholders are
        // still passed on, but their set mask bit makes the constructor use the default instead.
        var writePermission = false
        var conditionOid: String? = null
        var conditionValues: List<Any?>? = null
        var conditionFunctionType: FunctionType? = null
        var conditionProgramType: ProgramType? = null
        var typeId = 0
        var subtypeId = 0
        var unitId = 0
        var stepValue: Double? = null
        var maxValue: String? = null
        var minValue: String? = null
        var enums: List<Int?>? = null
        var bit: String? = null
        var hide: List<Int?>? = null
        var isUneditable = false
        var isWriteProtected = false
        var enumStrings: Map<String, String?>? = null
        // Starts with every bit set. Bits that no branch clears include indexes 0-4, 8-10 and
        // 12-15 and bits 28-31, which are expected to stay set.
        var mask0 = -1
        // beginObject throws if the JSON value is not an object, including a bare null.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both halves of an unrecognised entry are discarded, so unknown keys neither
                    // fail the read nor touch the mask.
                    reader.skipName()
                    reader.skipValue()
                }

                // Properties without a mask bit end up null whether their key is missing or holds
                // an explicit null.
                0 -> functionType = nullableFunctionTypeAdapter.fromJson(reader)

                1 -> oid = nullableStringAdapter.fromJson(reader)

                2 -> group = nullableStringAdapter.fromJson(reader)

                3 -> parentGroupIds = nullableListOfStringAdapter.fromJson(reader)

                // levelPageType has no mask bit. An explicit null fails here, while a missing key
                // is caught later by missingProperty when the node is built.
                4 -> {
                    levelPageType = levelPageTypeAdapter.fromJson(reader)
                    if (levelPageType == null) {
                        throw unexpectedNull(
                            "levelPageType", "levelPageType",
                            reader
                        )
                    }
                }

                5 -> {
                    unit = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 5 records that unit was present even if its value was null, so
                    // an explicit null overrides the default rather than triggering it.
                    mask0 = mask0 and 0x00000020.inv()
                }

                6 -> {
                    value = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }

                7 -> {
                    loadedState = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }

                8 -> name = nullableStringAdapter.fromJson(reader)

                9 -> confirmation = nullableStringAdapter.fromJson(reader)

                10 -> restart = nullableBooleanAdapter.fromJson(reader)

                // A null result becomes a JsonDataException that names writePermission and carries
                // the reader's path.
                11 -> {
                    writePermission = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "writePermission", "writePermission",
                            reader
                        )
                    mask0 = mask0 and 0x00000800.inv()
                }

                12 -> conditionOid = nullableStringAdapter.fromJson(reader)

                13 -> conditionValues = nullableListOfAnyAdapter.fromJson(reader)

                14 -> conditionFunctionType = nullableFunctionTypeAdapter.fromJson(reader)

                15 -> conditionProgramType = nullableProgramTypeAdapter.fromJson(reader)

                // 0xFFFEFFFF is the complement of 1 shl 16; each of the following branches uses
                // the complement of its own bit in the same way.
                16 -> {
                    typeId = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "typeId", "typeId",
                            reader
                        )
                    mask0 = mask0 and 0xFFFEFFFF.toInt() // reset bit 16
                }

                17 -> {
                    subtypeId = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "subtypeId", "subtypeId",
                            reader
                        )
                    mask0 = mask0 and 0xFFFDFFFF.toInt() // reset bit 17
                }

                18 -> {
                    unitId = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "unitId", "unitId",
                            reader
                        )
                    mask0 = mask0 and 0xFFFBFFFF.toInt() // reset bit 18
                }

                19 -> {
                    stepValue = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFF7FFFF.toInt() // reset bit 19
                }

                20 -> {
                    maxValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFEFFFFF.toInt() // reset bit 20
                }

                21 -> {
                    minValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFDFFFFF.toInt() // reset bit 21
                }

                // enums, hide and enumStrings may be absent but not null: absence leaves the bit
                // set for defaulting, while an explicit null throws.
                22 -> {
                    enums = listOfIntAdapter.fromJson(reader)
                    if (enums == null) {
                        throw unexpectedNull(
                            "enums", "enums",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xFFBFFFFF.toInt() // reset bit 22
                }

                23 -> {
                    bit = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFF7FFFFF.toInt() // reset bit 23
                }

                24 -> {
                    hide = listOfIntAdapter.fromJson(reader)
                    if (hide == null) {
                        throw unexpectedNull(
                            "hide", "hide",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xFEFFFFFF.toInt() // reset bit 24
                }

                25 -> {
                    isUneditable = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "isUneditable", "isUneditable",
                            reader
                        )
                    mask0 = mask0 and 0xFDFFFFFF.toInt() // reset bit 25
                }

                26 -> {
                    isWriteProtected = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "isWriteProtected", "isWriteProtected",
                            reader
                        )
                    mask0 = mask0 and 0xFBFFFFFF.toInt() // reset bit 26
                }

                27 -> {
                    enumStrings = mapOfStringStringAdapter.fromJson(reader)
                    if (enumStrings == null) {
                        throw unexpectedNull(
                            "enumStrings", "enumStrings",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xF7FFFFFF.toInt() // reset bit 27
                }
            }
        }
        // Consumes the closing brace so that an enclosing parser resumes after this node.
        reader.endObject()
        // All properties with default values were present in the JSON
        if (mask0 == 0xF000F71F.toInt()) {
            // 0xF000F71F is all ones with bits 5-7, 11 and 16-27 cleared, meaning every tracked
            // key was read. If only hide were missing, bit 24 would remain set, giving 0xF100F71F
            // and the reflective path instead. Generic casts are erased at runtime, so the casts
            // below only change declared types, and list and map contents pass through as parsed.
            return LevelNode(
                functionType = functionType,
                oid = oid,
                group = group,
                parentGroupIds = parentGroupIds as List<String>?,
                levelPageType = levelPageType
                    ?: throw missingProperty(
                        "levelPageType",
                        "levelPageType",
                        reader
                    ),
                unit = unit,
                value = value,
                loadedState = loadedState,
                name = name,
                confirmation = confirmation,
                restart = restart,
                writePermission = writePermission,
                conditionOid = conditionOid,
                conditionValues = conditionValues as List<Any>?,
                conditionFunctionType = conditionFunctionType,
                conditionProgramType = conditionProgramType,
                typeId = typeId,
                subtypeId = subtypeId,
                unitId = unitId,
                stepValue = stepValue,
                maxValue = maxValue,
                minValue = minValue,
                enums = enums as List<Int>,
                bit = bit,
                hide = hide as List<Int>,
                isUneditable = isUneditable,
                isWriteProtected = isWriteProtected,
                enumStrings = enumStrings as Map<String, String>
            )
        } else {

            // Reads the volatile field once into a local so that the null check and the later use
            // see the same value.
            var localConstructor: Constructor<LevelNode>? = constructorRef
            if (localConstructor == null) {
                // Asks for the 28 property types in declaration order, then an Int mask and the
                // marker type, matching the extra constructor Kotlin defines for default
                // arguments. This list must follow any change to LevelNode's primary constructor.
                // A failed lookup throws and leaves the cache empty.
                localConstructor = LevelNode::class.java.getDeclaredConstructor(
                    FunctionType::class.java,
                    String::class.java,
                    String::class.java,
                    MutableList::class.java,
                    LevelPageType::class.java,
                    String::class.java,
                    Any::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    MutableList::class.java,
                    FunctionType::class.java,
                    ProgramType::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Double::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    MutableList::class.java,
                    String::class.java,
                    MutableList::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    MutableMap::class.java,
                    Int::class.javaPrimitiveType,
                    DEFAULT_CONSTRUCTOR_MARKER
                )
                // Stored only after a successful lookup, so later reads skip the reflection call.
                constructorRef = localConstructor
            }
            // Each set bit in mask0 makes the constructor substitute the default for that
            // parameter, so placeholders such as typeId = 0 are ignored, while cleared bits keep
            // the parsed values. Exceptions thrown inside the constructor arrive wrapped in
            // InvocationTargetException.
            return localConstructor.newInstance(
                functionType,
                oid,
                group,
                parentGroupIds,
                levelPageType
                    ?: throw missingProperty(
                        "levelPageType",
                        "levelPageType",
                        reader
                    ),
                unit,
                value,
                loadedState,
                name,
                confirmation,
                restart,
                writePermission,
                conditionOid,
                conditionValues,
                conditionFunctionType,
                conditionProgramType,
                typeId,
                subtypeId,
                unitId,
                stepValue,
                maxValue,
                minValue,
                enums,
                bit,
                hide,
                isUneditable,
                isWriteProtected,
                enumStrings,
                mask0,  // set bits mark properties that take their default value
                null  // DefaultConstructorMarker
            )
        }
    }

    /**
     * A null node is rejected here instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: LevelNode?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property is written, nulls included. A null-valued name only appears in the output
        // when the writer's serializeNulls setting is on, since Moshi otherwise drops the pending
        // name.
        writer.name("functionType")
        nullableFunctionTypeAdapter.toJson(writer, value_.functionType)

        writer.name("oid")
        nullableStringAdapter.toJson(writer, value_.oid)

        writer.name("group")
        nullableStringAdapter.toJson(writer, value_.group)

        writer.name("parentGroupIds")
        nullableListOfStringAdapter.toJson(writer, value_.parentGroupIds)

        writer.name("levelPageType")
        levelPageTypeAdapter.toJson(writer, value_.levelPageType)

        writer.name("unit")
        nullableStringAdapter.toJson(writer, value_.unit)

        writer.name("value")
        nullableAnyAdapter.toJson(writer, value_.value)

        writer.name("loadedState")
        nullableBooleanAdapter.toJson(writer, value_.loadedState)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("confirmation")
        nullableStringAdapter.toJson(writer, value_.confirmation)

        writer.name("restart")
        nullableBooleanAdapter.toJson(writer, value_.restart)

        writer.name("writePermission")
        // Non-null properties are written as they stand, so keys that were absent on input are
        // written back with their defaulted values.
        booleanAdapter.toJson(writer, value_.writePermission)

        writer.name("conditionOid")
        nullableStringAdapter.toJson(writer, value_.conditionOid)

        writer.name("conditionValues")
        nullableListOfAnyAdapter.toJson(writer, value_.conditionValues)

        writer.name("conditionFunctionType")
        nullableFunctionTypeAdapter.toJson(writer, value_.conditionFunctionType)

        writer.name("conditionProgramType")
        nullableProgramTypeAdapter.toJson(writer, value_.conditionProgramType)

        writer.name("typeId")
        intAdapter.toJson(writer, value_.typeId)

        writer.name("subtypeId")
        intAdapter.toJson(writer, value_.subtypeId)

        writer.name("unitId")
        intAdapter.toJson(writer, value_.unitId)

        writer.name("stepValue")
        nullableDoubleAdapter.toJson(writer, value_.stepValue)

        writer.name("maxValue")
        nullableStringAdapter.toJson(writer, value_.maxValue)

        writer.name("minValue")
        nullableStringAdapter.toJson(writer, value_.minValue)

        writer.name("enums")
        listOfIntAdapter.toJson(writer, value_.enums)

        writer.name("bit")
        nullableStringAdapter.toJson(writer, value_.bit)

        writer.name("hide")
        listOfIntAdapter.toJson(writer, value_.hide)

        writer.name("isUneditable")
        booleanAdapter.toJson(writer, value_.isUneditable)

        writer.name("isWriteProtected")
        booleanAdapter.toJson(writer, value_.isWriteProtected)

        writer.name("enumStrings")
        mapOfStringStringAdapter.toJson(writer, value_.enumStrings)

        writer.endObject()
    }

    /**
     * The label appears wherever the adapter is printed, such as in logs or error messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "LevelNode" + ")"
    }
}
