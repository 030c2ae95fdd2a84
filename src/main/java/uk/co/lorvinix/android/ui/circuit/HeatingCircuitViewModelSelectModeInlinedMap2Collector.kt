/*
 * Converts each value from an upstream flow into one ModeButtonAction.Loading and hands it
 * straight to the downstream collector.
 */
package uk.co.lorvinix.android.ui.circuit

import kotlinx.coroutines.flow.FlowCollector

import uk.co.lorvinix.android.data.database.Payload

// Wraps each upstream payload in a Loading action.
public class HeatingCircuitViewModelSelectModeInlinedMap2Collector<T>(
  private val `$this_unsafeFlow`: FlowCollector<ModeButtonAction>,
) : FlowCollector<T> {
  @Suppress("UNCHECKED_CAST")
  public override suspend fun emit(`value`: T) {
    // Upstream must emit Payload instances or this cast throws ClassCastException; the Boolean
    // type argument is erased, so it goes unchecked here.
    `$this_unsafeFlow`.emit(ModeButtonAction.Loading(value as Payload<Boolean>))
  }
}
