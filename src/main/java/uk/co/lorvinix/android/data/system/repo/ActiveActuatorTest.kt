/*
 * Groups a system component, one of its actuator tests and that test's current state under one
 * combined key.
 */
package uk.co.lorvinix.android.data.system.repo

import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.model.ActuatorTest
import uk.co.lorvinix.android.ui.actuator_tests.details.ActuatorState

data class ActiveActuatorTest(val component: SystemComponent, val actuatorTest: ActuatorTest, val state: ActuatorState) {

    /**
     * Concatenates with no separator, e.g. "B12" and "Pump" give "B12Pump".
     */
    val identifier: String
        get() = "${component.identifier}${actuatorTest.name}"
}
