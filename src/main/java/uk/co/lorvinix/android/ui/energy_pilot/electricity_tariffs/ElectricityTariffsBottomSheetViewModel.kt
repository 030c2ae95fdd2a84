/*
 * Drives an electricity tariffs bottom sheet for one system. On creation it subscribes to two
 * use-case flows and merges them into one StateFlow: the tariff list, narrowed to entries whose
 * isToday() is true, and the supplier details. Closing the sheet and showing errors are sent as
 * one-shot events through a channel. Supplier changes come in through onEvent and run the update
 * use case in viewModelScope.
 */
package uk.co.lorvinix.android.ui.energy_pilot.electricity_tariffs

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tariff.Loadable
import uk.co.lorvinix.android.data.energypilot.model.ElectricityTariff
import uk.co.lorvinix.android.domain.usecases.energypilot.GetEnergyPilotTariffListUseCase
import uk.co.lorvinix.android.domain.usecases.energypilot.GetEnergyPilotTariffSupplierDetailsUseCase
import uk.co.lorvinix.android.domain.usecases.energypilot.UpdateEnergyPilotTariffSupplierUseCase

class ElectricityTariffsBottomSheetViewModel(
    savedStateHandle: SavedStateHandle,
    getEnergyPilotTariffListUseCase: GetEnergyPilotTariffListUseCase,
    getEnergyPilotTariffSupplierDetailsUseCase: GetEnergyPilotTariffSupplierDetailsUseCase,
    private val updateEnergyPilotTariffSupplierUseCase: UpdateEnergyPilotTariffSupplierUseCase
) : ViewModel() {

    /**
     * requireNotNull throws at construction if the saved state lacks this argument, so every use
     * case below always gets a non-null id.
     */
    private val systemId: String = requireNotNull(savedStateHandle.get<String>("ARG_SYSTEM_ID"))

    private val mutableState = MutableStateFlow(ElectricityTariffsState())
    val state: StateFlow<ElectricityTariffsState> = mutableState.asStateFlow()

    /**
     * A default Channel has no buffer, so send suspends until the UI collects. receiveAsFlow hands
     * each event to a single collector, so an event is consumed once rather than replayed.
     */
    private val uiEventChannel = Channel<ElectricityTariffsBottomSheetUiEvent>()
    val uiEvents: Flow<ElectricityTariffsBottomSheetUiEvent> = uiEventChannel.receiveAsFlow()

    init {
        getEnergyPilotTariffListUseCase(systemId)
            .onEach { loadableList ->
                // Without a tariff list there is nothing to show, so the sheet is closed.
                if (loadableList == null) {
                    uiEventChannel.send(ElectricityTariffsBottomSheetUiEvent.Close)
                } else {
                    mutableState.update {
                        it.copy(tariffs = loadableList.map(::filterTodayTariffs))
                    }
                }
            }.launchIn(viewModelScope)

        getEnergyPilotTariffSupplierDetailsUseCase(systemId)
            .onEach { loadableDetails ->
                mutableState.update { it.copy(supplierDetails = loadableDetails) }
                // State is updated before the error event is sent, so showSettings already reads
                // false when the UI reacts to the error.
                if (loadableDetails is Loadable.Failure) {
                    uiEventChannel.send(ElectricityTariffsBottomSheetUiEvent.ShowGenericError)
                }
            }.launchIn(viewModelScope)
    }

    private fun filterTodayTariffs(tariffs: List<ElectricityTariff>): List<ElectricityTariff> {
        return tariffs.filter { it.isToday() }
    }

    /**
     * The when over the sealed interface is exhaustive, so adding a new event type forces a branch
     * here.
     */
    fun onEvent(event: ElectricityTariffsEvent) = when (event) {
        is ElectricityTariffsEvent.ChangeSupplier -> updateEnergyPilotTariffSupplier(event.supplier)
    }

    private fun updateEnergyPilotTariffSupplier(supplier: String) {
        viewModelScope.launch {
            // Any exception from the update use case becomes a ShowGenericError event instead of
            // crashing the scope; success sends no event from here.
            runCatching {
                updateEnergyPilotTariffSupplierUseCase(
                    systemId,
                    supplier
                )
            }.onFailure {
                uiEventChannel.send(ElectricityTariffsBottomSheetUiEvent.ShowGenericError)
            }
        }
    }
}
