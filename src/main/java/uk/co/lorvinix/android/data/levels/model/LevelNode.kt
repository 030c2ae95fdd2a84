/*
 * Describes one JSON-decoded level entry, either a group or a single value tied to an oid, and
 * turns its raw value into display text and edit flags. The constructor builds oidPayload from
 * wrappedValue, which masks per-typeId sentinel values. The type getter classifies the entry, and
 * displayValue formats the text for that type. hasValue, enabled and canEdit are derived from that
 * text and from the permission fields, and resetForReload clears the loaded fields so the entry
 * can be fetched again.
 */
package uk.co.lorvinix.android.data.levels.model

import app.restart.AppContextHolder
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.circuit.model.Program
import uk.co.lorvinix.android.data.system.component.stringFromValue
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.OidPayloadModel
import uk.co.lorvinix.android.data.types.ProgramType
import uk.co.lorvinix.android.di.provideMoshi
import uk.co.lorvinix.android.ui.levels.LevelPageType
import uk.co.lorvinix.android.utils.extensions.isBitSet
import uk.co.lorvinix.android.utils.extensions.numericDouble

@JsonClass(generateAdapter = true)
data class LevelNode(
    @Json(name = "functionType")
    val functionType: FunctionType?,
    @Json(name = "oid")
    val oid: String?,
    @Json(name = "group")
    val group: String?,
    @Json(name = "parentGroupIds")
    val parentGroupIds: List<String>?,

    @Json(name = "levelPageType")
    val levelPageType: LevelPageType,

    // value fields
    @Json(name = "unit")
    val unit: String? = null,
    @Json(name = "value")
    val value: Any? = null,
    @Json(name = "loadedState")
    val loadedState: Boolean? = null,

    @Json(name = "name")
    val name: String?,
    @Json(name = "confirmation")
    val confirmation: String?,
    @Json(name = "restart")
    val restart: Boolean?,

    @Json(name = "writePermission")
    val writePermission: Boolean = false,


    @Json(name = "conditionOid")
    val conditionOid: String?,
    @Json(name = "conditionValues")
    val conditionValues: List<Any>?,
    @Json(name = "conditionFunctionType")
    var conditionFunctionType: FunctionType?,
    @Json(name = "conditionProgramType")
    var conditionProgramType: ProgramType?,

    @Json(name = "typeId")
    var typeId: Int = -1,
    @Json(name = "subtypeId")
    var subtypeId: Int = -1,
    @Json(name = "unitId")
    var unitId: Int = -1,
    @Json(name = "stepValue")
    var stepValue: Double? = null,
    @Json(name = "maxValue")
    var maxValue: String? = null,
    @Json(name = "minValue")
    var minValue: String? = null,
    @Json(name = "enums")
    var enums: List<Int> = emptyList(),
    @Json(name = "bit")
    val bit: String? = null,
    @Json(name = "hide")
    var hide: List<Int> = emptyList(),
    @Json(name = "isUneditable")
    var isUneditable: Boolean = false,
    @Json(name = "isWriteProtected")
    var isWriteProtected: Boolean = true,

    @Json(name = "enumStrings")
    val enumStrings: Map<String, String> = emptyMap(),
) {

    // Built once at construction from the current wrappedValue. Setting typeId or value afterwards
    // does not rebuild it, so a changed entry needs copy, as resetForReload does.
    val oidPayload = OidPayloadModel(
        oid,
        unit,
        enums.joinToString(prefix = "[", postfix = "]"),
        wrappedValue
    )

    // A group uses its group string. Otherwise oid, bit and the dash-joined enums are joined with
    // underscores, e.g. oid "4/92", bit null, enums [1, 2] gives "4/92_1-2".
    val id = group ?: listOfNotNull(oid, bit, enums.joinToString("-")).takeIf { it.isNotEmpty() }?.joinToString("_") ?: ""

    // Returns null for entries with a confirmation, which makes hasValue false. Otherwise it
    // returns the text for the current type with " unit" appended, or "-" when no text could be
    // produced.
    fun displayValue() : String? {
        if (needsConfirmation) return null
        val typedValue = when (type) {
            LevelItemType.text -> wrappedValue
            // The raw value is parsed as a number and truncated to Int, and its decimal string
            // keys enumStrings, e.g. 3.0 looks up "3". A missing key falls through to "-".
            LevelItemType.enum -> wrappedValue.toString().numericDouble()?.toInt()?.let { enumStrings[it.toString()] }
            LevelItemType.program -> AppContextHolder.context.getString(R.string.program_label)
            // Dates and times are shown without the unit
            LevelItemType.date -> return oidPayload.asString ?: "-"
            LevelItemType.time -> return oidPayload.asString ?: "-"
            // A value that does not parse as a number yields null and so displays as "-".
            LevelItemType.number -> wrappedValueNumeric?.stringFromValue(2, minFractions = 0)
            LevelItemType.group -> "-"
            // The payload integer is narrowed to a Byte. The on/off text then depends on the bit
            // index parsed from the bit string, and a missing bit index gives "-".
            LevelItemType.bitmask -> oidPayload.asInt?.toByte()?.let { byte ->
                val bitNum = bit?.let { it.numericDouble()?.toInt() }
                bitNum?.let {
                    if (byte.isBitSet(it)) AppContextHolder.context.getString(R.string.levels_text_on_value) else AppContextHolder.context.getString(R.string.levels_text_off_value)
                }
            }
            LevelItemType.confirmation -> "-"
        }
        // For example, text "12.5" with unit "bar" gives "12.5 bar", and a null unit adds nothing.
        return typedValue?.let { "$it${unit?.let { " $unit" } ?: ""}" } ?: "-"
    }

    fun resetForReload() : LevelNode {
        // Keeps oid, group and condition fields but clears the value and loadedState. This makes
        // isLoading true again for non-groups and restores the write-protected defaults.
        return this.copy(value = null, loadedState = null, typeId = -1, subtypeId = -1, unitId = -1, isUneditable = false, isWriteProtected = true)
    }

    // All three must agree: the device side must not write-protect it, writePermission must be
    // granted, and it must not be marked uneditable.
    val canEdit: Boolean
        get() = !isWriteProtected && writePermission && !isUneditable

    val enabled: Boolean
        get() = hasValue || canEdit

    val hasCondition: Boolean
        get() = conditionOid != null || conditionFunctionType != null || conditionProgramType != null

    // Calls displayValue on every read, so a confirmation entry never has a value.
    val hasValue: Boolean
        get() = this.displayValue().let { it != null && it != "" && it != "-" }

    val isLoading: Boolean
        get() = !this.isGroup && loadedState != true

    val isGroup: Boolean
        get() = group != null

    val maxValueNumeric
        get() = maxValue?.numericDouble()

    val minValueNumeric
        get() = minValue?.numericDouble()

    val program: Program?
        get() = oidPayload.asProgram(provideMoshi())

    val needsConfirmation: Boolean
        get() = confirmation != null

    // The checks run in order, so group beats confirmation, confirmation beats enums, and enums
    // beat bit. Only when none of these apply do unitId and then typeId decide, with number as the
    // final fallback.
    val type: LevelItemType
        get() = when {
            this.isGroup -> LevelItemType.group
            needsConfirmation -> LevelItemType.confirmation
            enums.isNotEmpty() -> LevelItemType.enum
            bit != null -> LevelItemType.bitmask
            else -> when(this.unitId) {
                20 -> LevelItemType.date
                21 -> LevelItemType.time
                else -> {
                    when(this.typeId) {
                        9 -> LevelItemType.enum
                        30 -> when(this.subtypeId) {
                            // Only subtypes 7, 14 and 15 of typeId 30 are programs. Every other
                            // subtype is shown as text.
                            7, 14, 15 -> LevelItemType.program
                            else -> LevelItemType.text
                        }
                        else -> LevelItemType.number
                    }
                }
            }
        }

    val wrappedValueNumeric: Double?
        get() = wrappedValue.toString().numericDouble()

    val wrappedValue: Any?
        get() {
            // Each typeId has a sentinel string, and a value equal to that string is shown as "-".
            val invalidValue = when(typeId) {
                0 -> "255"
                1 -> "-128"
                2 -> "255"
                3 -> "-32768"
                4 -> "65535"
                5 -> "-2147483648"
                6 -> "4294967295"
                7 -> "3.4*1038"
                8 -> "255"
                9 -> "255"
                11 -> "-128"
                12 -> "-2048"
                13 -> "-3276.8"
                14 -> "-327.68"
                else -> null
            }
            if (this.value == invalidValue) return "-"
            if (oid == "4/92" || oid == "4/93") {
                // Cut the text at the first NUL character
                val value = value?.toString()?.takeWhile { it != '\u0000' }
                if (value != null) {
                    return value
                }
            }
            return this.value
        }

    // Computed once on first access, so later changes to enums or hide are not reflected.
    // Duplicates are dropped, and the set keeps the first-seen order of enums.
    val visibleEnums: List<Int> by lazy {
        val set = enums.toMutableSet()
        set.removeAll(hide.toSet())
        set.toList()
    }

}
