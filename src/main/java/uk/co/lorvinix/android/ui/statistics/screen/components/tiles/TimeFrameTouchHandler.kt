/*
 * Feeds every press on the bar to timeFrameDragSelect, passing the scope's pixel size so the press
 * x can be mapped to a time of day.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.tiles

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.flow.MutableSharedFlow
import uk.co.lorvinix.android.ui.statistics.screen.StatisticsTimeFrameTile

public class TimeFrameTouchHandler(
  private val tile: StatisticsTimeFrameTile,
  private val popupEvents: MutableSharedFlow<PopupEvent>,
  private val lastTouchedPositionOnXAxis: MutableState<Int?>,
  private val selectedTimeFrameIndex: MutableState<Int?>
): PointerInputEventHandler {
  override suspend fun PointerInputScope.invoke() {
    // Only onPress is given, so taps and long presses are not told apart; each press runs the same
    // select-then-fade sequence.
    detectTapGestures(
      onPress = { offset ->
        timeFrameDragSelect(tile, popupEvents, lastTouchedPositionOnXAxis,
          selectedTimeFrameIndex, size, offset)
      }
    )
  }
}
