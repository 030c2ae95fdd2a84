/*
 * Holds screen state for one system ID; all four flags default to false.
 */
package uk.co.lorvinix.android.ui.add_system.configuration_init

data class ConfigureSystemScreenState(
    val systemId: String,
    val ready: Boolean = false,
    val isLanLoading: Boolean = false,
    val isLaterLoading: Boolean = false,
    val canConfigureLater: Boolean = false
)
