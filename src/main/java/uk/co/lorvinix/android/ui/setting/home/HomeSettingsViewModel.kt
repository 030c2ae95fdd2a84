/*
 * Holds the home settings screen state: an items LiveData built from the repository's current full
 * system, and a save-result LiveData that reports Loading and then Success or Error for each
 * rename. The items flow writes each system into `system`, and every rename method reads it with
 * `!!`. Calling a rename before the first system arrives therefore throws. Local renames run as
 * coroutines in viewModelScope, while the circuit write to the system is a flow whose values are
 * copied into the save result.
 */
package uk.co.lorvinix.android.ui.setting.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.binding.DiffableItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import uk.co.lorvinix.android.data.circuit.repo.CircuitRepository
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemRepository

class HomeSettingsViewModel(
    val systemRepository: SystemRepository,
    val circuitRepository: CircuitRepository,
) : ViewModel() {

    val saveResultLiveData = MutableLiveData<Payload<Boolean>>()

    // Last system emitted by the items flow; read by the update actions.
    internal var system: SystemModel? = null

    /**
     * Each call builds a new LiveData chain. Null systems are dropped, so the collector only ever
     * receives a real system.
     */
    fun getItemsLiveData(): LiveData<List<DiffableItem>> {
        return systemRepository.getCurrentFullSystem().filterNotNull()
            .let { HomeSettingsItemsFlow(it, this) }
            .asLiveData()
    }

    fun localUpdateSystemName(name: String) {
        saveResultLiveData.value = Payload.Loading
        viewModelScope.launch {
            try {
                systemRepository.localUpdateSystemName(system!!, name)
                saveResultLiveData.value = Payload.Success(true)
            } catch (e: Exception) {
                saveResultLiveData.value = Payload.Error(e)
            }
        }
    }

    fun saveCircuitNameToSystem(circuitId: String, name: String) {
        // The string id is parsed to an integer. A non-numeric or unknown id matches no circuit,
        // so `first` throws NoSuchElementException. The same lookup is used in
        // localUpdateCircuitName.
        val circuit = system!!.circuits!!.first { it.id == circuitId.toIntOrNull() }

        // onStart sets Loading before the first value arrives. catch turns an exception thrown by
        // the write flow into a Payload.Error.
        circuitRepository.writeCircuitNameToSystem(system!!, circuit, name)
            .onStart {
                saveResultLiveData.value = Payload.Loading
            }
            .onEach {
                // The write flow reports its own failures as Payload.Error values.
                saveResultLiveData.value = it
            }
            .catch { error ->
                saveResultLiveData.value = Payload.Error(error)
            }
            .launchIn(viewModelScope)
    }

    fun localUpdateCircuitName(circuitId: String, name: String) {
        val circuit = system!!.circuits!!.first { it.id == circuitId.toIntOrNull() }

        saveResultLiveData.value = Payload.Loading
        viewModelScope.launch {
            // Any exception from the local update is reported as Payload.Error rather than
            // escaping the coroutine.
            try {
                circuitRepository.updateLocalCircuitName(circuit, name)
                saveResultLiveData.value = Payload.Success(true)
            } catch (e: Exception) {
                saveResultLiveData.value = Payload.Error(e)
            }
        }
    }
}
