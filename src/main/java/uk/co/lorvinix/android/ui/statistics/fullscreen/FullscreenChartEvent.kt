/*
 * The only event the full-screen chart sends to its view model toggles a statistics filter,
 * identified by its qualified oid.
 */
package uk.co.lorvinix.android.ui.statistics.fullscreen

import uk.co.lorvinix.android.data.statistics.domain.model.QualifiedStatisticsOid

sealed interface FullscreenChartEvent {
    data class ToggleStatisticsFilter(val oid: QualifiedStatisticsOid) : FullscreenChartEvent
}
