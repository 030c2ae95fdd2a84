/*
 * Feeds each emitted system value into the view model's data and then into its screen state.
 */
package uk.co.lorvinix.android.ui.setting

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import uk.co.lorvinix.android.data.system.model.SystemModel

internal class SettingsSystemCollector(private val viewModel: SettingsViewModel) : FlowCollector<SystemModel?> {
    override suspend fun emit(value: SystemModel?) {
        viewModel.data.update { data -> data.copy(system = value) }
        // The user comes from data, so the state keeps the last stored user.
        viewModel.mutableState.update { SettingsScreenState(viewModel.data.value.user, value) }
    }
}
