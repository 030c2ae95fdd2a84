/*
 * Holds what one actuator test page shows. Its button, loading and enabled flags are derived from
 * the network state and from the actuator's current and next states.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details

import uk.co.lorvinix.android.data.system.model.ActuatorTest
import uk.co.lorvinix.android.utils.NetworkState

data class TestDetailScreenPageState(
    val test: ActuatorTest,
    val state: ActuatorState,
    val nextState: ActuatorState,
    val displayValue: String,
    val networkState: NetworkState,
    val sliderValue: Float?,
    val minValue: Double,
    val maxValue: Double,
    val onValue: String = "1",
    val incrementValue: String = "1",
    val decrementValue: String = "-1",

    val table: List<ActuatorTestTableItemData>,

    val pollingOids: List<String>,
) {

    val isLoading: Boolean get() = networkState == NetworkState.Loading
    /**
     * True in any network state other than NotLoaded, so it stays true while Loading and after
     * Failure.
     */
    val isEnabled: Boolean get() = networkState != NetworkState.NotLoaded

    /**
     * Only the button that matches nextState shows loading: backward marks the decrement button
     * and forward marks the increment button.
     */
    val isDecrementLoading: Boolean get() = networkState == NetworkState.Loading
            && nextState == ActuatorState.backward
    val isIncrementLoading: Boolean get() = networkState == NetworkState.Loading
            && nextState == ActuatorState.forward

    val canLoad: Boolean get() = networkState == NetworkState.NotLoaded
            || networkState == NetworkState.Failure

    /**
     * Writing needs a successful load and an actuator that is not off.
     */
    val canWrite: Boolean get() = networkState == NetworkState.Success
            && state != ActuatorState.off
}
