package uk.co.lorvinix.android.ui.statistics.screen

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import org.threeten.bp.LocalDateTime

/**
 * Restarts the combination of system and date frame flows for every emitted time.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun <S, D> Flow<LocalDateTime>.combineOnEachTime(
    systemFlow: Flow<S>,
    dateFrameFlow: Flow<D>,
): Flow<Pair<S, D>> =
    flatMapLatest {
        // Each new time cancels the previous combination. Pairs appear once both flows have
        // emitted, then on every change of either.
        combine(systemFlow, dateFrameFlow) { system, dateFrame -> Pair(system, dateFrame) }
    }
