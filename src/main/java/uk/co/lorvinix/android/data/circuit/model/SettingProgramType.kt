package uk.co.lorvinix.android.data.circuit.model

import uk.co.lorvinix.android.data.types.Oids

/**
 * The temperature settings the time-and-temperature editor and the circuit selection work on.
 * oid is the temperature the circuit repository writes for the type; Eco and Comfort are written
 * as the custom temperature, and the three CIRCUIT_* types only pick the circuit list's title and
 * items. Passed by enum name in navigation arguments.
 */
enum class SettingProgramType(val key: Int, val oid: Oids) {
    Eco(0, Oids.customTemperature),
    Comfort(1, Oids.customTemperature),
    Heating(2, Oids.temperatureHeating),
    Sinking(3, Oids.temperatureSinking),
    SingleCharge(4, Oids.temperatureSingleCharge),
    CIRCUIT_TEMP(5, Oids.temperatureSinking),
    CIRCUIT_HEATING(6, Oids.temperatureHeating),
    CIRCUIT_DHW(7, Oids.temperatureSingleCharge),
}
