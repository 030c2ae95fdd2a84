/*
 * Holds a chart component's id and localized name, and parcels them by hand so the CREATOR
 * companion can rebuild it from a Bundle.
 */
package uk.co.lorvinix.android.ui.statistics.shared

import android.os.Parcel
import android.os.Parcelable
import text.holder.LocalizedText

data class ChartComponent(
    val componentId: String,
    val componentName: LocalizedText,
) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them; the !! makes a missing
     * string or name throw.
     */
    private constructor(parcel: Parcel) : this(
        componentId = parcel.readString()!!,
        componentName = parcel.readParcelable(ChartComponent::class.java.classLoader)!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(componentId)
        dest.writeParcelable(componentName, flags)
    }

    companion object CREATOR : Parcelable.Creator<ChartComponent> {
        override fun createFromParcel(parcel: Parcel): ChartComponent {
            return ChartComponent(parcel)
        }

        override fun newArray(size: Int): Array<ChartComponent?> {
            return arrayOfNulls(size)
        }
    }

}
