/*
 * Separates on/off actuators from directional ones, as chosen by ActuatorTest.type.
 */
package uk.co.lorvinix.android.data.system.model

enum class ActuatorType {
    onOff, directional
}
