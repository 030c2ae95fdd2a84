package uk.co.lorvinix.android.ui.statistics.custom_packages

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uk.co.lorvinix.android.ui.statistics.custom_packages.CustomPackagesState.OptionWithComponent

class CustomPackagesViewModel(savedStateHandle: SavedStateHandle): ViewModel() {

    /**
     * Built once from the navigation arguments. Later state changes are never written back to
     * savedStateHandle.
     */
    private val mutableState = MutableStateFlow(
        CustomPackagesFragmentArgs
            .fromSavedStateHandle(savedStateHandle)
            .componentsWithOptions
            .toList()
            .let { CustomPackagesState.fromComponentsWithOptions(it) }
    )

    val state = mutableState.asStateFlow()


    /**
     * Rendezvous channel: send suspends until the UI collects, and receiveAsFlow hands each event
     * to only one collector.
     */
    private val eventChannel = Channel<CustomPackagesUiEvent>()
    val events: Flow<CustomPackagesUiEvent> = eventChannel.receiveAsFlow()


    /**
     * Resets all selections and selectable states.
     */
    private fun deselectAll() {
        // isSelectable is reset directly because with nothing selected, isOptionSelectable returns
        // true for every option.
        mutableState.update { state ->
            state.copy(
                options = state.options.map { it.copy(isSelected = false, isSelectable = true) }
        ) }
    }


    /**
     * Sets the currently selected package type to [packageType].
     */
    private fun selectPackageType(packageType: CustomPackageType) {
        // Selectability depends on the visible options, so it has to be recomputed after the
        // package type changes.
        mutableState.update { state ->
            state.copy(packageType = packageType).updateSelectableState()
        }
    }

    /**
     * Sets the selection state of [option] to [isSelected].
     */
    private fun updateSelectionState(option: OptionWithComponent, isSelected: Boolean) {
        // If the option is supposed to be selected, check that it is selectable at all.
        if (isSelected && !state.value.isOptionSelectable(option)) {
            // This is launched so that the send, which waits for a collector, does not block the
            // caller. The state stays unchanged.
            viewModelScope.launch {
                eventChannel.send(CustomPackagesUiEvent.MaxUnitsReached)
            }
            return
        }

        // State is now valid, update the option state.
        mutableState.update { it.updateSelectionState(option, isSelected)  }

    }

    /**
     * Receives an event, updates mutableState and runs side effects if needed.
     */
    fun onEvent(event: CustomPackagesEvent) {
        when (event) {
            is CustomPackagesEvent.SetSelectionState -> updateSelectionState(event.option, event.isSelected)
            is CustomPackagesEvent.DeselectAll -> deselectAll()
            is CustomPackagesEvent.SelectPackageType -> selectPackageType(event.packageType)
        }
    }
}
