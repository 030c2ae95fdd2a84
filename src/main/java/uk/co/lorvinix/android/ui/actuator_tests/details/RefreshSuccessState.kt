/*
 * Builds the page state after a successful refresh from the raw max and min strings, parsing each
 * with numericDouble.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details

import uk.co.lorvinix.android.data.system.model.ActuatorType
import uk.co.lorvinix.android.utils.NetworkState
import uk.co.lorvinix.android.utils.extensions.numericDouble

/**
 * A missing bound becomes 0.0, and the slider value is the parsed max only when the test has a
 * slider, otherwise null; on, increment and decrement values take max or min only for the matching
 * actuator type and otherwise keep their previous values.
 */
internal fun refreshSuccessState(
    state: TestDetailScreenPageState,
    max: String?,
    min: String?,
) = state.copy(
    networkState = NetworkState.Success,
    sliderValue = max?.takeIf { state.test.hasSlider }?.numericDouble()?.toFloat(),
    minValue = min?.numericDouble() ?: 0.0,
    maxValue = max?.numericDouble() ?: 0.0,
    onValue = max?.takeIf { state.test.type == ActuatorType.onOff } ?: state.onValue,
    incrementValue = max?.takeIf { state.test.type == ActuatorType.directional }
        ?: state.incrementValue,
    decrementValue = min?.takeIf { state.test.type == ActuatorType.directional }
        ?: state.decrementValue,
)
