/*
 * Models one schedule block of settings plus the weekdays it applies to, parsed by Moshi and
 * passed between Android components as a Parcelable. Reads go through sortedProgramSettings, a
 * cached copy ordered by time with range-less settings moved last. currentProgramSetting walks
 * that copy to pick the setting in force now, but only when validToday passes. writeToParcel and
 * CREATOR must stay in step: both handle the raw settings list first, then a null flag and the
 * weekday names.
 */
package uk.co.lorvinix.android.data.circuit.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalTime
import uk.co.lorvinix.android.utils.extensions.containsCurrentDay

@JsonClass(generateAdapter = true)
data class ProgramBlock(
    @Deprecated("The order coming from the backend can not be trusted. Always use the sorted version when reading the settings")
    @Json(name = "switchPoints") val programSettings: List<ProgramSetting>,
    @Json(name = "weekdays") var weekdays: List<WeekDay>?,
) : Parcelable {
    /**
     * Computed once per instance on first access. sortedWith is stable, so compareSettings only
     * pushes range-less settings after the others, and the time order from sortedBy survives among
     * the rest.
     */
    val sortedProgramSettings: List<ProgramSetting> by lazy {
        programSettings.sortedBy { it.time }
            .sortedWith { x, y -> compareSettings(x, y) }
    }

    /**
     * Taken from the first raw, unsorted setting, so it is null for an empty list; the fallback
     * below depends on it.
     */
    val type: ProgramSettingType?
        get() = programSettings.firstOrNull()?.type

    val currentProgramSetting: ProgramSetting?
        get() {
        if (validToday()) {
            for ((i, programSetting) in sortedProgramSettings.withIndex()) {
                val next = sortedProgramSettings.getOrNull(i + 1)

                val isStartStopType = programSetting.type == ProgramSettingType.startStop

                // Check for items as start stop
                if (isStartStopType) {
                    // Both bounds are strict, and each bound reads the clock separately; a setting
                    // with no endTime never matches.
                    val isInTime = programSetting.startTime < LocalTime.now()
                            && programSetting.endTime.let { it != null && it > LocalTime.now() }

                    // Check whether we are after its start time and before the end time.
                    if (isInTime) {
                        return programSetting
                    }
                } else {
                    // Otherwise it is current once it has passed and the next one still lies ahead
                    val past = programSetting.isPast
                    val nextIsInFuture = next?.isFuture
                    // Example: with sorted settings A, B and C, B is returned when B.isPast and
                    // C.isFuture. C never matches here because its next is null, so it can only be
                    // reached through the fallback below.
                    if (past && nextIsInFuture == true) {
                        return programSetting
                    }
                }
            }

            // If it's a start stop type it will be handled above, if it's the last one, then return the last item
            if (type != ProgramSettingType.startStop) {
                // Reached when nothing in the loop qualified; the result is null if the list is
                // empty.
                return sortedProgramSettings.lastOrNull()
            }
        }

        // Also the result on days validToday rejects, and for start-stop blocks with no active
        // window.
        return null
    }

    fun validToday(): Boolean = weekdays.containsCurrentDay()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The settings are written in raw backend order, so the restored copy recomputes its own
        // sorted list lazily.
        dest.writeInt(programSettings.size)
        programSettings.forEach { it.writeToParcel(dest, flags) }
        // The 0/1 flag lets the reader tell a null list from an empty one.
        if (weekdays == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(weekdays!!.size)
            weekdays!!.forEach { dest.writeString(it.name) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProgramBlock> {
            override fun createFromParcel(parcel: Parcel): ProgramBlock {
                val size = parcel.readInt()
                val programSettings: MutableList<ProgramSetting> = mutableListOf()
                repeat(size) {
                    programSettings.add(ProgramSetting.CREATOR.createFromParcel(parcel))
                }

                // This must mirror writeToParcel exactly; reading the fields in another order
                // would misalign every later value.
                val isWeekdayNotNull = parcel.readInt()
                val localWeekdays = if (isWeekdayNotNull == 0) {
                    null
                } else {
                    val weekdayValues = parcel.readInt()

                    val weekdayList = mutableListOf<WeekDay>()

                    repeat(weekdayValues) {
                        // valueOf throws IllegalArgumentException for a name that is not a WeekDay
                        // constant.
                        weekdayList.add(WeekDay.valueOf(parcel.readString()!!))
                    }

                    weekdayList
                }

                return ProgramBlock(programSettings, localWeekdays)
            }

            override fun newArray(size: Int): Array<ProgramBlock?> {
                return arrayOfNulls(size)
            }
        }

        // Moves settings without a time range to the end
        private fun compareSettings(x: ProgramSetting, y: ProgramSetting): Int {
            if ((x.time == null && x.timeEnd == null) || (x.time == "00:00" && x.timeEnd == "00:00")) {
                return 1
            }
            if ((y.time == null && y.timeEnd == null) || (y.time == "00:00" && y.timeEnd == "00:00")) {
                return -1
            }
            return 0
        }
    }
}
