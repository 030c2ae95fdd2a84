/*
 * Describes one chart graph: the qualified statistics oid it plots, its color and a Loadable
 * state, all parcelled by hand. Name and unit are not stored; they are derived from the oid. That
 * keeps them in step with it.
 */
package uk.co.lorvinix.android.ui.statistics.shared

import android.os.Parcel
import android.os.Parcelable
import app.ui.util.ResourceText
import tariff.Loadable
import text.holder.LocalizedText
import uk.co.lorvinix.android.data.statistics.domain.model.QualifiedStatisticsOid

data class ChartGraphMetadata(
    val oid: QualifiedStatisticsOid,
    val color: Int,
    val loadableState: Loadable<*>,
) : Parcelable {
    /**
     * Must mirror writeToParcel exactly: the oid is read inline through its own CREATOR, then the
     * color int, then the value that writeValue wrote, cast back to Loadable.
     */
    private constructor(parcel: Parcel) : this(
        oid = QualifiedStatisticsOid.CREATOR.createFromParcel(parcel),
        color = parcel.readInt(),
        loadableState = parcel.readValue(ChartGraphMetadata::class.java.classLoader) as Loadable<*>,
    )

    val name: LocalizedText
        get() = oid.oid.title

    val unit: LocalizedText
        get() = oid.oid.unit ?: ResourceText.fromString("")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The oid is written inline rather than through writeParcelable, so the reader must not
        // expect a class-name header here.
        oid.writeToParcel(dest, flags)
        dest.writeInt(color)
        dest.writeValue(loadableState)
    }

    companion object CREATOR : Parcelable.Creator<ChartGraphMetadata> {
        override fun createFromParcel(parcel: Parcel): ChartGraphMetadata {
            return ChartGraphMetadata(parcel)
        }

        override fun newArray(size: Int): Array<ChartGraphMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
