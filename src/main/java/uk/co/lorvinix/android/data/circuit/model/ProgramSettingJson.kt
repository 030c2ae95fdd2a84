/*
 * A plain JSON shape for a program entry, with start and stop strings, a time string and a numeric
 * value, which can also be passed as a Parcelable. writeToParcel writes start, stop and time in
 * that order, then a presence flag and the value. CREATOR reads them back in the same order, so
 * the two must change together.
 */
package uk.co.lorvinix.android.data.circuit.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProgramSettingJson(
    @Json(name = "start") val start: String? = null,
    @Json(name = "stop") var stop: String? = null,
    @Json(name = "time") val time: String? = null,
    @Json(name = "value") var value: Float? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(start)
        dest.writeString(stop)
        dest.writeString(time)
        // Writing 0 for null, or 1 followed by the float, lets the reader tell a missing value
        // from 0f.
        value.also { floatValue ->
            if (floatValue == null) dest.writeInt(0)
            else { dest.writeInt(1); dest.writeFloat(floatValue) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProgramSettingJson> {
            override fun createFromParcel(parcel: Parcel) = ProgramSettingJson(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readFloat()
                }
            )

            override fun newArray(size: Int): Array<ProgramSettingJson?> = arrayOfNulls(size)
        }
    }
}
