/*
 * On each collect, collects the upstream step-index flow through a new CurrentValueCollector, so
 * collectors get the Wheel's float values instead of indices.
 */
package uk.co.lorvinix.android.ui.shared.tempwheel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CurrentValueFlow(
  private val upstream: Flow<Int>,
  private val wheel: Wheel
) : Flow<Float> {
  override suspend fun collect(collector: FlowCollector<Float>) {
    upstream.collect(
      CurrentValueCollector(
        downstream = collector,
        wheel = wheel
      )
    )
  }
}
