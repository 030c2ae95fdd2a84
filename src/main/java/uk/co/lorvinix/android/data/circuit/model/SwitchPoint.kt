/*
 * Holds a switch point as an "HH:mm" time string and a float value, and passes it between Android
 * components as a Parcelable that writes the time, then the value.
 */
package uk.co.lorvinix.android.data.circuit.model

import android.os.Parcel
import android.os.Parcelable

import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

data class SwitchPoint(val time: String, var value: Float): Parcelable {

    /**
     * Parsed again on each access; a string not matching HH:mm throws DateTimeParseException.
     */
    val localTime: LocalTime get() = LocalTime.parse(time, TIME_FORMAT)

    val isFuture: Boolean get() = localTime > LocalTime.now()
    val isPast: Boolean get() = localTime < LocalTime.now()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(time)
            writeFloat(value)
        }
    }

    companion object CREATOR : Parcelable.Creator<SwitchPoint> {
        /**
         * Reads the fields in the order writeToParcel writes them; a null time string fails the
         * non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel): SwitchPoint {
            return SwitchPoint(
                parcel.readString()!!,
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<SwitchPoint?> {
            return arrayOfNulls(size)
        }

        val TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    }
}
