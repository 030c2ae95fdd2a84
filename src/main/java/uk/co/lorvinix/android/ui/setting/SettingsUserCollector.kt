/*
 * Feeds each emitted user into the view model's data and then into its screen state.
 */
package uk.co.lorvinix.android.ui.setting

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import uk.co.lorvinix.android.data.user.model.User

internal class SettingsUserCollector(private val viewModel: SettingsViewModel) : FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        viewModel.data.update { data -> data.copy(user = value) }
        // The system comes from data, so the state keeps the last stored system.
        viewModel.mutableState.update { SettingsScreenState(value, viewModel.data.value.system) }
    }
}
