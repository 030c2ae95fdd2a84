/*
 * Outcomes the start screen turns into navigation: overview or exit.
 */
package uk.co.lorvinix.android.ui.actuator_tests.start

sealed interface ActuatorTestStartScreenEvent {

    object Ready : ActuatorTestStartScreenEvent

    object ActuatorTestUnavailable : ActuatorTestStartScreenEvent
}
