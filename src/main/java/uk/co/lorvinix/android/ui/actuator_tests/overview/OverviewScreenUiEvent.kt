/*
 * Closed set of user actions the overview screen reports to its handler: opening a test, accepting
 * its risk, or trying to exit. AcceptRisk is sent from the risk dialog's positive button.
 */
package uk.co.lorvinix.android.ui.actuator_tests.overview

import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.model.ActuatorTest

sealed interface OverviewScreenUiEvent {
    data class OpenActuatorTest(val component: SystemComponent, val actuatorTest: ActuatorTest): OverviewScreenUiEvent
    data class AcceptRisk(val component: SystemComponent, val actuatorTest: ActuatorTest): OverviewScreenUiEvent
    object TryExit: OverviewScreenUiEvent
}
