/*
 * Parcelable description of one statistics oid with its chart type, date frames, optional unit and
 * min/max, whose title is rebuilt from the oid on each read.
 */
package uk.co.lorvinix.android.data.statistics.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import text.holder.LocalizedText
import text.holder.ReferenceByNameStringHolder
import app.ui.util.ResourceText

@Parcelize
data class StatisticsOid(
    val oid: String,
    val component: String,
    val chartType: StatisticsChartType,
    val dateFrames: List<StatisticsDateFrame> = emptyList(),
    val unit: LocalizedText?,
    val min: Int?,
    val max: Int?
) : Parcelable {

    val title: LocalizedText
        get() {
            // Slashes become underscores, so an oid a/b is looked up by the name oid_a_b.
            val oid = oid.replace("/", "_")

            return ReferenceByNameStringHolder(
                "oid_$oid",
                ResourceText.fromOid(oid)
            )
        }

}
