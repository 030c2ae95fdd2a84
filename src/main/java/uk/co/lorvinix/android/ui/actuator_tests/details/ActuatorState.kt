/*
 * Lists the four states an actuator can be set to.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details

enum class ActuatorState {
    off, on, forward, backward
}
