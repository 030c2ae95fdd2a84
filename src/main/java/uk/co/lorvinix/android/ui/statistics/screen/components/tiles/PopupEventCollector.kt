/*
 * Waits out a Hide event's timeoutInMs, then clears the shared selected index that drives the
 * tile's popup; any other event does nothing here.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.tiles

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class PopupEventCollector(private val selectedTimeFrameIndex: MutableState<Int?>) :
    FlowCollector<PopupEvent> {
    override suspend fun emit(value: PopupEvent) {
        if (value is PopupEvent.Hide) {
            delay(value.timeoutInMs)
            selectedTimeFrameIndex.value = null
        }
    }
}
