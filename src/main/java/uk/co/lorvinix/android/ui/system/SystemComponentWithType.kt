/*
 * Pairs a system component with the flags that say which page variant it stands for.
 */
package uk.co.lorvinix.android.ui.system

import uk.co.lorvinix.android.data.system.component.ISystemComponent

data class SystemComponentWithType(
    val component: ISystemComponent,
    val isHotWater: Boolean = false,
    val isEnergyPilot: Boolean = false
)
