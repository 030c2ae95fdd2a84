/*
 * Adds a selected flag to chart graph metadata for parcelling. The metadata is written inline, so
 * reading depends on ChartGraphMetadata's own field order.
 */
package uk.co.lorvinix.android.ui.statistics.shared

import android.os.Parcel
import android.os.Parcelable

data class ChartGraphOption(
    val metadata: ChartGraphMetadata,
    val selected: Boolean,
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        metadata = ChartGraphMetadata.CREATOR.createFromParcel(parcel),
        selected = parcel.readInt() != 0,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        metadata.writeToParcel(dest, flags)
        // Parcel has no boolean write here, so the flag is stored as an int; any nonzero value
        // reads back as true.
        dest.writeInt(if (selected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ChartGraphOption> {
        override fun createFromParcel(parcel: Parcel): ChartGraphOption {
            return ChartGraphOption(parcel)
        }

        override fun newArray(size: Int): Array<ChartGraphOption?> {
            return arrayOfNulls(size)
        }
    }
}
