/*
 * A single heating-program entry that Moshi reads from JSON and Android passes between components
 * as a Parcelable. It holds a start time, an optional temperature, an optional end time and a
 * toggle flag. Its derived properties parse the time strings with TIME_FORMAT and sort the entry
 * into a ProgramSettingType. writeToParcel and CREATOR must keep the same field order: time, a
 * presence flag and then the temperature, timeEnd, and isToggle as an int.
 */
package uk.co.lorvinix.android.data.circuit.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

@JsonClass(generateAdapter = true)
data class ProgramSetting(
    @Json(name = "time") val time: String? = null,
    @Json(name = "temperature") var temperature: Float?,
    @Json(name = "timeEnd") var timeEnd: String? = null,
    @Json(name = "isToggle") var isToggle: Boolean = false
) : Parcelable {
    val endTime: LocalTime?
        get() {
            // A missing end time yields null, and so does one that fails to parse, because the
            // catch swallows the error.
            val timeEnd = timeEnd ?: return null
            return try {
                LocalTime.parse(timeEnd, TIME_FORMAT)
            } catch (e: Exception) {
                null
            }
        }

    /**
     * Unlike endTime this has no guard, so a time that doesn't match HH:mm throws instead of
     * returning null.
     */
    val startTime: LocalTime
        get() = LocalTime.parse(time, TIME_FORMAT)

    val type: ProgramSettingType
        get() {
            // timeEnd takes precedence, so an entry with an end time is startStop even when
            // isToggle is true.
            return if (timeEnd != null) ProgramSettingType.startStop
            else if (isToggle) ProgramSettingType.timeToggle
            else ProgramSettingType.timeTemperature
        }

    val isFuture: Boolean
        get() {
            // This compares against the device's current local time, so an entry starting at
            // exactly now is neither future nor past.
            return startTime.compareTo(LocalTime.now()) > 0
        }

    /**
     * Only a temperature of exactly 0 counts as locked; a null temperature does not.
     */
    val isLocked: Boolean get() = temperature == 0f
    /**
     * The elvis binds tighter than >=, so the temperature is truncated first: 0.9 gives 0 (off),
     * 1.5 gives 1 (on), and null gives 0 (off).
     */
    val isOn: Boolean get() = isToggle && temperature?.toInt() ?: 0 >= 1

    val isPast: Boolean
        get() {
            return startTime.compareTo(LocalTime.now()) < 0
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(time)
        // The 1/0 marker comes before the float so that CREATOR can restore a null temperature.
        temperature.also { floatValue ->
            if (floatValue == null) dest.writeInt(0)
            else { dest.writeInt(1); dest.writeFloat(floatValue) }
        }
        dest.writeString(timeEnd)
        dest.writeInt(if (isToggle) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProgramSetting> {
            override fun createFromParcel(parcel: Parcel) = ProgramSetting(
                parcel.readString(),
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readFloat()
                },
                parcel.readString(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<ProgramSetting?> = arrayOfNulls(size)
        }

        /**
         * Uses a 24-hour clock with two digits for each part: "07:30" parses, but "7:30" does not.
         */
        val TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    }
}
