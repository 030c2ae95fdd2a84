/*
 * Holds a block's switch points, values and weekdays, all optional and null by default, as
 * Moshi-annotated data that can also travel in a Parcel. writeToParcel emits each list as a 0/1
 * presence flag followed, when present, by its size and items. The fixed order is switch points,
 * then values, then weekdays. CREATOR reads back in that same order, so both sides must change
 * together.
 */
package uk.co.lorvinix.android.data.circuit.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProgramBlockJson(
    @Json(name = "switchPoints") var switchPoints: List<ProgramSettingJson>? = null,
    @Json(name = "values") val values: List<ProgramSettingJson>? = null,
    @Json(name = "weekdays") var weekdays: List<WeekDay>? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes only the 0 flag, so the reader expects no size for it; an empty list
        // writes 1 and then size 0.
        if (switchPoints == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(switchPoints!!.size)
            // Each element writes itself in ProgramSettingJson's own parcel format, which CREATOR
            // reads back with ProgramSettingJson.CREATOR.
            switchPoints!!.forEach { it.writeToParcel(dest, flags) }
        }

        if (values == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(values.size)
            values.forEach { it.writeToParcel(dest, flags) }
        }

        if (weekdays == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(weekdays!!.size)
            // Weekdays travel by enum constant name, which ties the parcel to the current WeekDay
            // names.
            weekdays!!.forEach { dest.writeString(it.name) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProgramBlockJson> {
            override fun createFromParcel(parcel: Parcel): ProgramBlockJson {
                val isSwitchPointsNotNull = parcel.readInt()

                // Any non-zero flag counts as present.
                val localSwitchPoints = if (isSwitchPointsNotNull == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val switchPoints: MutableList<ProgramSettingJson> = mutableListOf()
                    repeat(size) {
                        switchPoints.add(ProgramSettingJson.CREATOR.createFromParcel(parcel))
                    }
                    switchPoints
                }

                val isValuesNotNull = parcel.readInt()

                val values = if (isValuesNotNull == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val localValues: MutableList<ProgramSettingJson> = mutableListOf()
                    repeat(size) {
                        localValues.add(ProgramSettingJson.CREATOR.createFromParcel(parcel))
                    }
                    localValues
                }

                val isWeekdayNotNull = parcel.readInt()
                val localWeekdays = if (isWeekdayNotNull == 0) {
                    null
                } else {
                    val weekdayValues = parcel.readInt()

                    val weekdayList = mutableListOf<WeekDay>()

                    repeat(weekdayValues) {
                        // valueOf throws for a name with no matching WeekDay constant, and the !!
                        // throws if a null string was read.
                        weekdayList.add(WeekDay.valueOf(parcel.readString()!!))
                    }

                    weekdayList
                }

                // The values are passed positionally, matching the declared order of the
                // constructor's three parameters.
                return ProgramBlockJson(localSwitchPoints, values, localWeekdays)
            }

            override fun newArray(size: Int): Array<ProgramBlockJson?> {
                return arrayOfNulls(size)
            }
        }
    }
}
