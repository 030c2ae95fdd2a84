/*
 * Charging direction shown in the solar UI: buffer, boiler, or none.
 */
package uk.co.lorvinix.android.ui.solar

enum class SolarUiChargingDirection {
    chargingBuffer,
    chargingBoiler,
    notCharging
}
