/*
 * Passes on only systems that have at least one component, dropping the rest.
 */
package uk.co.lorvinix.android.ui.statistics.screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import uk.co.lorvinix.android.data.system.model.SystemModel

internal fun Flow<SystemModel>.withComponents(): Flow<SystemModel> =
    filterNot { it.hasNoComponents() }
