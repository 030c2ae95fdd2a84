/*
 * Enumerates the six item types a SystemComponentPagerID can carry.
 */
package uk.co.lorvinix.android.ui.system

enum class SystemComponentPagerItemType {
    CIRCUIT,
    HOT_WATER,
    BOILER,
    BUFFER,
    SOLAR,
    ENERGY_PILOT
}
