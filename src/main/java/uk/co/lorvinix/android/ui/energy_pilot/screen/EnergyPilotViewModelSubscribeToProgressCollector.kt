package uk.co.lorvinix.android.ui.energy_pilot.screen

import uk.co.lorvinix.android.data.system.component.ItemUpdateState

/**
 * Maps an [ItemUpdateState] to its progress value, or null when there is no state.
 */
internal fun ItemUpdateState?.toProgressValue(): Int? = this?.progress
