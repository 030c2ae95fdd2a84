package uk.co.lorvinix.android.ui.statistics.screen

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import uk.co.lorvinix.android.data.system.model.SystemModel

// region Statistics Loading Flow

@OptIn(ExperimentalCoroutinesApi::class)
internal fun StatisticsViewModel.currentFullSystemFlow(systems: Flow<SystemModel>) =
    systems.flatMapLatest { systemRepository.getCurrentFullSystem() }

// endregion
