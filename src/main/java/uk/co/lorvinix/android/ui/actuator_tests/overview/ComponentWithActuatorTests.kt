/*
 * Groups one system component with its display name, status line and the actuator tests shown for
 * it.
 */
package uk.co.lorvinix.android.ui.actuator_tests.overview

import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.model.ActuatorTest

data class ComponentWithActuatorTests(
    val component: SystemComponent,
    val componentName: String,
    val componentStatus: String,
    val actuatorTests: List<ActuatorTest>
)
