/*
 * Turns a parsed level node tree into a flat list of LevelNode entries for one page type.
 * flattened takes the display name and confirmation text from the supplied strings model and picks
 * the write permission for the page type. It emits this node first and then recurses into each
 * child of structure, so the result is a depth-first pre-order walk. Each child receives the
 * groups of its ancestors in parentIds.
 */
package uk.co.lorvinix.android.data.levels.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.ProgramType
import uk.co.lorvinix.android.ui.levels.LevelPageType
import uk.co.lorvinix.android.utils.extensions.numericDouble

@JsonClass(generateAdapter = true)
data class LevelNodeRemote(
    @Json(name = "oid")
    val oid: String?,
    @Json(name = "bit")
    val bit: String?,
    @Json(name = "confirmation")
    val confirmation: String?,
    @Json(name = "restart")
    val restart: Boolean?,
    @Json(name = "group")
    val group: String?,
    @Json(name = "uneditable")
    val uneditable: Boolean?,
    @Json(name = "condition")
    val condition: LevelOidCondition?,
    @Json(name = "structure")
    val structure: List<LevelNodeRemote>?,
    @Json(name = "unit")
    val unit: String?,
    @Json(name = "value")
    val value: Any?,
    @Json(name = "enum")
    val `enum`: List<Int>?,
    @Json(name = "hide")
    val hide: List<Int>?
) {
    fun flattened(
        type: LevelPageType,
        permissions: LevelsPermissions,
        strings: LevelsStringsModel,
        functionType: FunctionType?,
        parentIds: List<String>? = null,
    ): List<LevelNode> {
        // Enum labels for this oid, keyed by bit value; an empty map when none exist, so the label
        // lookup below simply misses.
        val allEnums = strings.enums[oid] ?: mapOf()
        val intBitValue = bit?.numericDouble()?.toInt()
        // Name priority: an enum label when bit converts through numericDouble and is a key of
        // allEnums, else the group's string (empty if absent), else the oid's string, which may be
        // null.
        val string = if (intBitValue != null && allEnums.contains(bit)) {
            allEnums[bit]
        } else if (group != null) {
            strings.emStrIds[group] ?: ""
        } else {
            strings.oids[oid]
        }
        val conditionOid = condition?.oid
        val values = condition?.values
        val function = condition?.functionType
        val program = condition?.programType
        // Covers all three page types; a null permission later becomes false.
        val writePermission = when(type) {
            LevelPageType.INFO -> permissions.canWriteInfoLevel
            LevelPageType.OPERATOR -> permissions.canWriteOperatorLevel
            LevelPageType.SERVICE -> permissions.canWriteServiceLevel
        }
        val restartString = strings.emStrIds[confirmation]
        val noChange = (uneditable == true)
        val enumArray = `enum` ?: listOf()
        val hideArray = this.hide ?: listOf()
        return buildList {
            add(
                element = LevelNode(
                    functionType,
                    oid,
                    group,
                    parentIds,
                    type,
                    name = string,
                    confirmation = restartString,
                    restart = restart,
                    writePermission = writePermission ?: false,
                    conditionOid = conditionOid,
                    conditionValues = values,
                    conditionFunctionType = function,
                    conditionProgramType = program,
                    enums = enumArray,
                    bit = bit,
                    hide = hideArray,
                    isUneditable = noChange,
                    enumStrings = allEnums
                )
            )
            structure?.forEach {
                // Children inherit the parent ids plus this node's group
                val parentIds = buildList {
                    parentIds?.let {
                        addAll(parentIds)
                    }
                    group?.let {
                        add(it)
                    }
                }
                // The page type, permissions, strings and functionType pass down unchanged; only
                // parentIds grows.
                addAll(it.flattened(type, permissions, strings, functionType, parentIds))
            }
        }
    }
}
