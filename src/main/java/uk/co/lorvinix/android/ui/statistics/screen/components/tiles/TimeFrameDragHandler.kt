/*
 * Turns horizontal drags over the time-frame bar into selections. The drag's start point and every
 * later pointer position go through TimeFrameTileSetSelectedIndexBasedOnOffset, which writes the
 * shared index and x position and emits Show or Hide. When the drag ends or is cancelled, a
 * delayed Hide is queued, so the popup stays up for a while before it fades.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.tiles

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.flow.MutableSharedFlow
import uk.co.lorvinix.android.ui.statistics.screen.StatisticsTimeFrameTile

public class TimeFrameDragHandler(
  private val tile: StatisticsTimeFrameTile,
  private val popupEvents: MutableSharedFlow<PopupEvent>,
  private val lastTouchedPositionOnXAxis: MutableState<Int?>,
  private val selectedTimeFrameIndex: MutableState<Int?>
) : PointerInputEventHandler {
  override suspend fun PointerInputScope.invoke() {
    // size is the bar's pixel size from PointerInputScope. change.position is the absolute pointer
    // x within the bar, and the drag delta is ignored, because the selection depends only on where
    // the finger is.
    detectHorizontalDragGestures(
      onDragStart = { offset ->
        TimeFrameTileSetSelectedIndexBasedOnOffset(
          tile = tile,
          popupEvents = popupEvents,
          lastTouchedPositionOnXAxis = lastTouchedPositionOnXAxis,
          selectedTimeFrameIndex = selectedTimeFrameIndex,
          size = size,
          offset = offset,
        )
      },
      onDragEnd = {
        TimeFrameTileFadeOutPopup(popupEvents)
      },
      onDragCancel = {
        TimeFrameTileFadeOutPopup(popupEvents)
      },
      onHorizontalDrag = { change, _ ->
        TimeFrameTileSetSelectedIndexBasedOnOffset(
          tile = tile,
          popupEvents = popupEvents,
          lastTouchedPositionOnXAxis = lastTouchedPositionOnXAxis,
          selectedTimeFrameIndex = selectedTimeFrameIndex,
          size = size,
          offset = change.position,
        )
      }
    )
  }
}
