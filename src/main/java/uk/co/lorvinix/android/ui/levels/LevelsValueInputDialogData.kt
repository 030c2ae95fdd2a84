/*
 * Carries the settings for a value-entry dialog about a level node and moves them across a Parcel.
 * init builds an instance from a LevelNode, filling missing fields with defaults and clearing
 * contradictory bounds. numberValue exposes the text value as a number clamped to those bounds.
 * writeToParcel and createFromParcel must handle the fields in the same order.
 */
package uk.co.lorvinix.android.ui.levels

import android.os.Parcel
import android.os.Parcelable
import uk.co.lorvinix.android.data.levels.model.LevelItemType
import uk.co.lorvinix.android.data.levels.model.LevelNode
import uk.co.lorvinix.android.utils.extensions.numericDouble

data class LevelsValueInputDialogData(
    val title: String,
    val maxValue: Double,
    val minValue: Double,
    val value: String,
    val increment: Double,
    val unit: String,
    val type: ValueInputType,
    val showMinMax: Boolean
): Parcelable {
    /**
     * Clamped into minValue..maxValue, so a parsed 15 with bounds 0..10 gives 10.0. A null parse
     * gives 0.0 even when that lies outside the bounds. coerceIn throws when minValue exceeds
     * maxValue, so the constructor needs ordered bounds.
     */
    val numberValue = value.numericDouble()?.coerceIn(minValue, maxValue) ?: 0.0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeDouble(maxValue)
            writeDouble(minValue)
            writeString(value)
            writeDouble(increment)
            writeString(unit)
            // The enum is written by name and restored with valueOf, so renaming a constant breaks
            // reading parcels written before the rename.
            writeString(type.name)
            writeInt(if (showMinMax) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LevelsValueInputDialogData> =
            object : Parcelable.Creator<LevelsValueInputDialogData> {
                override fun createFromParcel(parcel: Parcel) =
                    LevelsValueInputDialogData(
                        parcel.readString()!!,
                        parcel.readDouble(),
                        parcel.readDouble(),
                        parcel.readString()!!,
                        parcel.readDouble(),
                        parcel.readString()!!,
                        parcel.readString()!!.let { ValueInputType.valueOf(it) },
                        parcel.readInt() != 0
                    )

                override fun newArray(size: Int) = arrayOfNulls<LevelsValueInputDialogData?>(size)
            }

        fun init(node: LevelNode): LevelsValueInputDialogData {
            val min = node.minValueNumeric ?: 0.0
            val max = node.maxValueNumeric ?: 0.0
            // Bounds that contradict each other fall back to 0.0
            return LevelsValueInputDialogData(
                title = node.name ?: "",
                maxValue = max.takeIf { it >= min } ?: 0.0,
                minValue = min.takeIf { it <= max } ?: 0.0,
                value = node.value?.toString() ?: "",
                increment = node.stepValue ?: 0.0,
                unit = node.unit ?: "",
                type = when (node.type) {
                    LevelItemType.number -> ValueInputType.NUMBER
                    LevelItemType.text -> ValueInputType.TEXT
                    else -> ValueInputType.TEXT
                },
                showMinMax = true
            )
        }
    }
}
