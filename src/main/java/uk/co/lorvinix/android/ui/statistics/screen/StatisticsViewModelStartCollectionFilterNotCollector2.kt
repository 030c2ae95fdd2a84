package uk.co.lorvinix.android.ui.statistics.screen

import uk.co.lorvinix.android.data.system.model.SystemModel

/**
 * Systems without any component are not passed on to the statistics collection.
 */
internal fun SystemModel.hasNoComponents(): Boolean = components.isEmpty()
