package uk.co.lorvinix.android.data.circuit.model

/**
 * ProgramSetting.type picks one of these values, and it gives startStop whenever timeEnd is set.
 */
enum class ProgramSettingType {
    //this is set by temperature
    timeTemperature,

    //this is set by toggle
    timeToggle,

    startStop
}
