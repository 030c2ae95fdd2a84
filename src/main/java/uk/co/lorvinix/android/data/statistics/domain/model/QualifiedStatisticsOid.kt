/*
 * Pairs a statistics oid with its qualification and derives the chart support flags from the oid's
 * chart type. It decides whether the pair applies to a filter and makes the pair Parcelable by
 * writing the oid and then the qualification.
 */
package uk.co.lorvinix.android.data.statistics.domain.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class QualifiedStatisticsOid(
    val oid: StatisticsOid,
    val qualification: StatisticsOidQualification,
) : Parcelable {
    val chartType: StatisticsChartType
        get() = oid.chartType

    val supportsBarChart: Boolean
        get() = chartType == StatisticsChartType.GraphChart.BarChart

    val supportsGraphChart: Boolean
        get() = chartType == StatisticsChartType.GraphChart.LineChart

    /**
     * True for every GraphChart subtype, so both bar and line oids count, unlike the two narrower
     * flags above.
     */
    val supportsChart: Boolean
        get() = chartType is StatisticsChartType.GraphChart

    fun hasDateFrame(
        filter: StatisticsFilter,
    ): Boolean =
        if (oid.dateFrames.isEmpty()) {
            // An oid with no date frames never matches, whatever the filter holds.
            false
        } else {
            oid.dateFrames.any { it == filter.dateFrame?.dateFrame }
        }

    // Chart oids must also be selected in the filter; other oids only need a matching date frame.
    fun supportsFilter(
        filter: StatisticsFilter,
    ): Boolean =
        (!supportsChart || filter.selectedOids?.contains(element = this) == true) && hasDateFrame(filter = filter)

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The oid must be written before the qualification, because createFromParcel reads them
        // back in that order.
        oid.writeToParcel(
            dest = dest,
            flags = flags,
        )

        qualification.writeToParcel(
            dest = dest,
            flags = flags,
        )
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<QualifiedStatisticsOid> {
        override fun createFromParcel(
            source: Parcel,
        ): QualifiedStatisticsOid =
            QualifiedStatisticsOid(
                oid = parcelableCreator<StatisticsOid>().createFromParcel(source),
                qualification = parcelableCreator<StatisticsOidQualification>().createFromParcel(source),
            )

        override fun newArray(
            size: Int,
        ): Array<QualifiedStatisticsOid?> = arrayOfNulls(size = size)
    }
}
