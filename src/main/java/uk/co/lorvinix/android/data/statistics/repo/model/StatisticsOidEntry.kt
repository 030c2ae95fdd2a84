/*
 * Describes one statistics oid as it is read from JSON and expands it into domain models.
 * getAsDomainModel yields one StatisticsOid for each string in types that
 * StatisticsChartType.fromString accepts. All of these share the same oid, component, parsed date
 * frames, unit text, min and max.
 */
package uk.co.lorvinix.android.data.statistics.repo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.ui.util.ResourceText
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsChartType
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsDateFrame
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsOid

@JsonClass(generateAdapter = true) data class StatisticsOidEntry(
    @Json(name = "oid") val oid: String,
    @Json(name = "component") val component: String,
    @Json(name = "types") val `types`: Set<String>,
    @Json(name = "date_frames") val dateFrames: List<String> = emptyList(),
    @Json(name = "function_id") val functionId: Int? = null,
    @Json(name = "unit") val unit: String? = null,
    @Json(name = "min") val min: Int? = null,
    @Json(name = "max") val max: Int? = null
) {
    /**
     * Unrecognised type strings are dropped, and so are unrecognised date frames. Two types of
     * which only one parses give a one-element list, and an empty types set gives an empty list.
     */
    fun getAsDomainModel(): List<StatisticsOid> {
        return types.mapNotNull { type ->
            StatisticsChartType.fromString(type)?.let { statisticsChartType ->
                StatisticsOid(
                    oid,
                    component,
                    statisticsChartType,
                    dateFrames.mapNotNull { frame -> StatisticsDateFrame.fromString(frame) },
                    unit?.let { resourceName -> ResourceText.fromString(resourceName) },
                    min, max
                )
            }
        }
    }
}
