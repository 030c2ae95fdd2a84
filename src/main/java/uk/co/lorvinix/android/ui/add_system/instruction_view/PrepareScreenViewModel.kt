/*
 * Chooses the activation instruction text from the provider navigation argument. On request, it
 * also marks the repository's current system as not using the direct connection. The composable
 * reads instructionText when rendering and calls the disable method from its button. The update
 * runs in viewModelScope, so it stops if the view model is cleared first.
 */
package uk.co.lorvinix.android.ui.add_system.instruction_view

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.system.model.SystemDirectConnectionDisableUpdate
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.ui.compose.navigation.AppScreen

private val screenConfig = AppScreen.SystemConnectRoot.PrepareActivation

class PrepareScreenViewModel(
    savedStateHandle: SavedStateHandle,
    private val systemRepository: SystemRepository
) : ViewModel() {

    /**
     * Throws at construction when the argument is missing, so init can rely on it.
     */
    private val provider: String = savedStateHandle.get<String>(screenConfig.ARG_PROVIDER)
        ?: throw IllegalArgumentException("Please provide a ${screenConfig.ARG_PROVIDER} argument.")

    var instructionText = R.string.onboarding_system_activation_response_code_instructions_biowin
        private set

    init {
        // Any provider containing "biowin" keeps the detailed instructions. All other providers
        // get the simple response-code text, which is the same string the prepare screen uses as
        // its title.
        if (provider.contains("biowin")) {
            instructionText = R.string.onboarding_system_activation_response_code_instructions_biowin
        } else {
            instructionText = R.string.onboarding_system_activation_response_code_simple
        }
    }

    /**
     * Returns at once, and callers cannot await the update or observe a failure. If the repository
     * reports no current system, nothing is written.
     */
    fun disableDirectConnectionOfCurrentSystem() {
        viewModelScope.launch {
            // Marks the current system as no longer using the direct connection, with status 400.
            systemRepository.getCurrentSystemOnce()?.let { system ->
                systemRepository.updateSystem(
                    SystemDirectConnectionDisableUpdate(
                        id = system.id,
                        usesDirectConnection = false,
                        status = 400
                    )
                )
            }
        }
    }
}
