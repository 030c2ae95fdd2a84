/*
 * Handles one press on the bar. It selects the entry under the press point, keeps that selection
 * while the finger stays down, then queues the delayed fade-out.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.tiles

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.flow.MutableSharedFlow
import uk.co.lorvinix.android.ui.statistics.screen.StatisticsTimeFrameTile

public suspend fun PressGestureScope.timeFrameDragSelect(
  tile: StatisticsTimeFrameTile,
  popupEvents: MutableSharedFlow<PopupEvent>,
  lastTouchedPositionOnXAxis: MutableState<Int?>,
  selectedTimeFrameIndex: MutableState<Int?>,
  size: IntSize,
  offset: Offset
) {
  TimeFrameTileSetSelectedIndexBasedOnOffset(
        tile = tile,
        popupEvents = popupEvents,
        lastTouchedPositionOnXAxis = lastTouchedPositionOnXAxis,
        selectedTimeFrameIndex = selectedTimeFrameIndex,
        size = size,
        offset = offset,
      )
  // Suspends until the press is released or cancelled; the result is not checked, so both paths
  // reach the fade-out.
  tryAwaitRelease()
  TimeFrameTileFadeOutPopup(popupEvents)
}
