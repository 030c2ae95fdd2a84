/*
 * Loads a full system and flattens it into the ordered page list that the system screen pages
 * through, then answers questions about the selected entry. load takes the first value from the
 * system flow and the sorting flow and builds one entry per component view. It then reorders the
 * entries by the saved sorting when one exists and publishes Loading, then Success or Error,
 * through systemLiveData. getSelectedComponent and hasCurrentComponentLevels read the last
 * published list at selectedItemIndex, which stays -1, meaning no selection, until a caller sets
 * it.
 */
package uk.co.lorvinix.android.ui.system

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.firstOrNull

import kotlinx.coroutines.launch

import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.data
import uk.co.lorvinix.android.data.levels.repo.LevelsRepository
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.domain.usecases.user.GetSystemComponentSortingUseCase

class SystemComponentsViewModel(
    private val systemRepository: SystemRepository,
    private val levelsRepository: LevelsRepository,
    private val getSystemComponentSortingUseCase: GetSystemComponentSortingUseCase,
) : ViewModel() {

    val systemLiveData = MutableLiveData<Payload<List<SystemComponentWithType>>>(Payload.Loading)

    var handledModeChange = false

    fun load(systemId: String) {
        viewModelScope.launch {
            try {
                systemLiveData.setValue(Payload.Loading)

                val result = systemRepository.getFullSystem(systemId)
                // If the system flow completes without a value, the non-null assertion throws and
                // the catch below publishes Payload.Error.
                val model = result.firstOrNull()!!
                val sorting = getSystemComponentSortingUseCase(systemId).firstOrNull()

                // The base order is circuits, each followed by its hot-water entry when water
                // scheduling is available, then hot water, solars, boilers and buffers. A boiler
                // yields zero, one or two entries depending on hasCard and energyPilotAvailable.
                var components = mutableListOf<SystemComponentWithType>()
                model.circuits?.forEach {
                    components.add(SystemComponentWithType(it))
                    if (it.waterScheduleAvailability == true) {
                        components.add(SystemComponentWithType(it, isHotWater = true))
                    }
                }
                components.addAll( model.hotWater?.map { SystemComponentWithType(it) }.orEmpty() )
                components.addAll( model.solars?.map { SystemComponentWithType(it) }.orEmpty() )
                model.boilers?.forEach { boiler ->
                    if (boiler.hasCard) {
                        components.add(SystemComponentWithType(boiler))
                    }
                    if(boiler.energyPilotAvailable) {
                        components.add(SystemComponentWithType(boiler, isEnergyPilot = true))
                    }
                }
                components.addAll( model.buffers?.map { SystemComponentWithType(it) }.orEmpty() )

                if(sorting != null) {
                    val expandedSortingList = sorting.expandedAndSortedComponents
                    val newList = mutableListOf<SystemComponentWithType>()
                    // Each sorted id claims the first remaining entry with equal nodeId,
                    // functionId and both flags. Removing the claimed entry means a repeated id
                    // cannot claim it twice. For example, entries [C1, C1 hot water, B1] with
                    // sorting [B1, C1] give [B1, C1, C1 hot water].
                    expandedSortingList.forEach { itemId ->
                        val index = components.indexOfFirst {
                            it.component.nodeId == itemId.nodeId &&
                            it.component.functionId == itemId.functionId &&
                            it.isHotWater == itemId.isHotWater &&
                            it.isEnergyPilot == itemId.isEnergyPilot
                        }
                        if (index == -1) {
                            // Ignore items from sorting that are not present in system.
                            return@forEach
                        }

                        val cpy = components.removeAt(index)
                        newList.add(cpy)
                    }
                    // Components not covered by the sorting follow the sorted ones.
                    newList.addAll(components)
                    components = newList
                }

                systemLiveData.postValue(Payload.Success(components))
            } catch (e: Exception) {
                systemLiveData.postValue(Payload.Error(e))
            }
        }
    }

    var selectedItemIndex = -1
    fun getSelectedComponent(): SystemComponentWithType? {
        // getOrNull returns null for the initial -1 and for any index past the end of the list.
        return systemLiveData.value?.data?.getOrNull(selectedItemIndex)
    }

    fun hasCurrentComponentLevels(): Boolean {
        val item = getSelectedComponent() ?: return false

        val isHotWaterItem = item.isHotWater
        val isBoilerItem = item.component is Boiler
        // Boilers in manual or sweeper mode never report levels, and neither do hot-water entries.
        // The energy-pilot flag is not checked here, so the energy-pilot entry of such a boiler
        // also returns false.
        val isManualOrSweeper = isBoilerItem && (item.component.isManualMode || item.component.isSweeperMode)
        val isEnergyPilot = item.isEnergyPilot

        if (isHotWaterItem || isManualOrSweeper) {
            return false
        }

        // Boilers pass the energy-pilot flag, so the boiler card entry and the energy-pilot entry
        // can map to different base components for the levels lookup.
        val component = if(isBoilerItem) {
            item.component.toBaseComponent(isEnergyPilot)
        } else {
            item.component.toBaseComponent()
        }

        return levelsRepository.hasComponentLevels(component)
    }
}
