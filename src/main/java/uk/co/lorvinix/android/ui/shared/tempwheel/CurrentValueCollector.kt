/*
 * Converts each emitted step index into the Wheel's float value, min + index / getStepFactor(),
 * and sends it downstream.
 */
package uk.co.lorvinix.android.ui.shared.tempwheel

import kotlinx.coroutines.flow.FlowCollector

class CurrentValueCollector(
  private val downstream: FlowCollector<Float>,
  private val wheel: Wheel
) : FlowCollector<Int> {
  override suspend fun emit(value: Int) {
    downstream.emit(wheel.currentMinValue + value.toFloat()/wheel.getStepFactor())
  }
}
