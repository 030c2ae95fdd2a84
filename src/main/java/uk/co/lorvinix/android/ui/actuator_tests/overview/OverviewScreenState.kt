/*
 * Immutable overview screen state: the listed components with their actuator tests, and a load
 * status starting at NotLoaded.
 */
package uk.co.lorvinix.android.ui.actuator_tests.overview

import uk.co.lorvinix.android.utils.NetworkState

data class OverviewScreenState(
    val componentsWithActuatorTests: List<ComponentWithActuatorTests> = emptyList(),
    val networkState: NetworkState = NetworkState.NotLoaded
)
