/*
 * Backs the base settings start screen with a state flow of list items and a shared flow of
 * one-off events. On creation it follows the current system model and rebuilds the items each time
 * that model emits. scanSystem reads the system through the repository, sending a loading event
 * first, then null or an error event.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.start

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import uk.co.lorvinix.android.data.base_settings.repo.BasicSettingsRepository
import uk.co.lorvinix.android.data.system.repo.SystemRepository

class BaseSettingsStartViewModel(
    application: Application,
    private val baseSettingsRepo: BasicSettingsRepository,
    private val systemRepository: SystemRepository
) :
    AndroidViewModel(application) {
    private val _uiState = MutableStateFlow(BaseSettingsStartState())
    val uiState = _uiState.asStateFlow()

    /**
     * Nullable so null can clear loading; with no replay, events sent while nothing collects are
     * lost.
     */
    private val _events = MutableSharedFlow<BaseSettingsStartEvent?>()
    val events = _events.asSharedFlow()

    init {
        systemRepository.getCurrentSystemModel()
            .onEach { system ->
                _uiState.update {
                    // A missing system, permission or flag counts as no read permission.
                    val canReadSystem = system?.currentUserPermission?.canReadSystem ?: false
                    it.copy(
                        items = BaseSettingsStartItems.listItems(getApplication(), canReadSystem)
                    )
                }
            }.launchIn(viewModelScope)
    }

    fun scanSystem() {
        flow<Unit> {
            // Unit is emitted only after readSystem returns, so a thrown exception skips the null
            // event and reaches catch.
            baseSettingsRepo.readSystem(0)
            emit(Unit)
        }
            .onStart { _events.emit(BaseSettingsStartEvent.FullScreenLoading) }
            // a null event ends the loading state once the scan has finished
            .onEach { _events.emit(null) }
            .catch { _events.emit(BaseSettingsStartEvent.Error(it)) }
            .launchIn(viewModelScope)

    }
}
