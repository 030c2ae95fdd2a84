/*
 * Turns an untyped upstream flow into a flow of ModeButtonAction values by passing each upstream
 * item through the matching Map4 collector.
 */
package uk.co.lorvinix.android.ui.circuit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HeatingCircuitViewModelSelectModeInlinedMap4(
  private val `$this_unsafeTransformInlined`: Flow<*>,
) : Flow<ModeButtonAction> {
  public override suspend fun collect(collector: FlowCollector<ModeButtonAction>) {
    // Each call to collect starts its own upstream collection with a new collector wrapped around
    // the caller's.
    `$this_unsafeTransformInlined`.collect(HeatingCircuitViewModelSelectModeInlinedMap4Collector<Any?>(collector))
  }
}
