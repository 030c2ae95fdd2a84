/*
 * Drives a hot water screen for either a heating circuit's hot water part or a dedicated hot water
 * component, wrapping both in HotWaterUiModel. loadData must run first: it streams the component
 * into circuitLiveData and its progress into progressLiveData, and loads the system model once in
 * the background. Until that system load finishes, reload, selectMode, setOperationSelection and
 * setTemperature return a LiveData holding false or an error. Each action reads the latest loaded
 * component through getCircuitData, sends a command through the repository that matches the
 * component kind, and returns the result as LiveData.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.circuit.repo.CircuitRepository
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.getData
import uk.co.lorvinix.android.data.hotwater.model.HotWaterOperationSelection
import uk.co.lorvinix.android.data.hotwater.model.HotWaterOperationSelectionAeroWinEvo
import uk.co.lorvinix.android.data.hotwater.repo.HotWaterRepository
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.data.types.OidPayloadModel
import uk.co.lorvinix.android.data.types.Oids
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetItemData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetTitleData

class HotWaterCircuitViewModel(
    private val app: Application,
    private val circuitRepo: CircuitRepository,
    private val hotWaterRepo: HotWaterRepository,
    private val systemRepo: SystemRepository,
) : AndroidViewModel(app) {

    /**
     * Set by loadData once getSystemOnce returns and null before then; every action method treats
     * null as "no system" and returns a fallback value.
     */
    var systemModel : SystemModel? = null
        private set

    /**
     * Starts as Loading, then holds each loaded component wrapped as Success, or an Error if the
     * component flow fails.
     */
    val circuitLiveData = MutableLiveData<Payload<HotWaterUiModel>>(Payload.Loading)

    val progressLiveData = MutableLiveData<Int?>(null)

    /**
     * Reads the current payload without subscribing; every action method uses it to tell which of
     * the two component kinds is loaded.
     */
    fun getCircuitData() : HotWaterUiModel? = circuitLiveData.value?.getData()

    /**
     * Builds bottom sheet content: a title row, then one action row per mode, with the row equal
     * to the component's current selection marked as selected. Returns an empty list unless a
     * dedicated hot water component is loaded. Row ids are enum names, which setOperationSelection
     * later matches back to an entry.
     */
    fun hotWaterOperationSelectionModes(isAeroWinEvo: Boolean, payloadModel: OidPayloadModel) : List<BottomSheetItemData> {
        // demo mode offers the first three modes instead of the values reported by the device
        val modes: List<Number> = if (Config.isDemoMode) listOf(0, 1, 2) else payloadModel.enumValues.toList()

        val component = (getCircuitData() as? HotWaterUiModel.DedicatedHotWater)?.component ?: return emptyList()

        val rv = mutableListOf<BottomSheetItemData>()

        val title = app.getString(R.string.operationLabel)

        rv.add(
            BottomSheetTitleData(
                text = title,
            )
        )

        // Modes for which parse returns null are dropped, so reported values 0, 1 and 7 give only
        // two rows if parse(7) returns null.
        val listItems = modes.mapNotNull { mode ->
            if (isAeroWinEvo) HotWaterOperationSelectionAeroWinEvo.parse(mode.toInt())
            else HotWaterOperationSelection.parse(mode.toInt())
        }

        for (listItem in listItems) {
            val icon = when (listItem) {
                is HotWaterOperationSelectionAeroWinEvo -> listItem.iconRes
                is HotWaterOperationSelection -> listItem.iconRes
                else -> null
            }

            // Only the selection field for the component's model family is compared, so the other
            // field never affects which row is marked.
            val selected = if(isAeroWinEvo) listItem == component.operationSelectionAeroWinEvo else listItem == component.operationSelection

            rv.add(
                BottomSheetActionData(
                    id = listItem.name,
                    text = listItem.localizedName(app),
                    iconRes = icon,
                    selected = selected
                )
            )
        }

        return rv
    }

    /**
     * Picks the repository by component kind and launches three collections in viewModelScope;
     * they are cancelled when the ViewModel is cleared. A component that is neither a circuit nor
     * hot water throws before anything is launched.
     */
    fun loadData(model: SystemComponent) {
        val flow: Flow<Payload<HotWaterUiModel>> = if(model.isCircuit()) {
            circuitRepo
                .getComponent(model.id)
                .mapLatest { Payload.Success(HotWaterUiModel.CircuitHotWater(it!!)) }
        }
        else if(model.isHotWater()) {
            hotWaterRepo
                .getComponent(model.id)
                .mapLatest { Payload.Success(HotWaterUiModel.DedicatedHotWater(it!!)) }
        }
        else {
            throw IllegalArgumentException("Component not supported")
        }

        // catch turns an upstream exception into one Error payload, after which the flow
        // completes; postValue can be called from any thread.
        flow
            .catch { emit(Payload.Error(it)) }
            .onEach { circuitLiveData.postValue(it) }
            .launchIn(viewModelScope)

        val progressFlow = if(model.isCircuit()) {
            circuitRepo.getProgressForItem(model.component)
        }
        else if(model.isHotWater()) {
            hotWaterRepo.getProgressForItem(model.component)
        }
        else {
            throw IllegalArgumentException("Component not supported")
        }

        // distinctUntilChanged stops a repeated percentage from reaching the LiveData again and
        // restarting the clearing delay below.
        progressFlow
            .map { it?.progress }
            .distinctUntilChanged()
            .onEach {
                progressLiveData.value = it
                // A finished or absent progress is shown briefly and then cleared: the values 40
                // then 100 give 40, then 100, then null 300 ms later.
                if (it == null || it == 100) {
                    // wait and show provider is complete with no loader
                    delay(300)
                    progressLiveData.value = null
                }
            }
            .launchIn(viewModelScope)

        // Runs alongside the collections above, so an action requested before this finishes gets
        // the no-system fallback.
        viewModelScope.launch {
            this@HotWaterCircuitViewModel.systemModel = systemRepo
                .getSystemOnce(model.systemID)
        }
    }

    /**
     * Re-reads the component's hot water OIDs and maps each payload to whether its data equals
     * true; the dedicated repository takes the OIDs as a List.
     */
    fun reload(): LiveData<Boolean> {
        val sysId = systemModel ?: return MutableLiveData(false)
        return when(val circuit = getCircuitData()) {
            is HotWaterUiModel.CircuitHotWater -> {
                circuitRepo.reloadOids(sysId, circuit.component, circuit.component.hotWaterOids)
                    .map { it.getData() == true }
                    .asLiveData()
            }
            is HotWaterUiModel.DedicatedHotWater -> {
                hotWaterRepo.reloadOids(sysId, circuit.component, circuit.component.hotWaterOids.toList())
                    .map { it.getData() == true }
                    .asLiveData()
            }
            else -> MutableLiveData(false)
        }
    }

    /**
     * The Program button either toggles single charge (circuit), re-sends the current operation
     * selection, or reads the allowed modes and asks the UI to show them (dedicated). The
     * SingleCharge button reports success at once if single charge is already on, and otherwise
     * turns it on. Results pass through a 50 ms debounce before reaching the LiveData.
     */
    fun selectMode(button: HotWaterProgramButton): LiveData<HotWaterProgramButtonAction> {
        val systemId = systemModel ?: return MutableLiveData(HotWaterProgramButtonAction.Loading(Payload.Error(NoSuchElementException("No system"))))

        val flow: Flow<HotWaterProgramButtonAction> = when(button) {
            HotWaterProgramButton.Program -> {
                when(val circuit = getCircuitData()) {
                    is HotWaterUiModel.CircuitHotWater -> {
                        // A check of != false covers both true and null, so an unknown single
                        // charge state also triggers the toggle.
                        if (circuit.component.singleChargeActive != false) {
                            circuitRepo.singleChargeToggle(systemId, circuit.component)
                                .map { HotWaterProgramButtonAction.Loading(it) }
                        }
                        else {
                            // When single charge is known to be off, Program needs no request and
                            // reports success at once.
                            return liveData {
                                emit(HotWaterProgramButtonAction.Loading(Payload.Success(true)))
                            }
                        }
                    }
                    is HotWaterUiModel.DedicatedHotWater -> {
                        val isAeroWinEvo = circuit.component.isAeroWinEvo()
                        if(circuit.component.singleChargeActive != false) {
                            // The selection field for the model family must be present. Returning
                            // an error here is also what makes the !! calls below hold.
                            if((if(isAeroWinEvo) circuit.component.operationSelectionAeroWinEvo else circuit.component.operationSelection) == null) {
                                return MutableLiveData(HotWaterProgramButtonAction.Loading(Payload.Error(NoSuchElementException("Wrong data model"))))
                            }
                            else {
                                if(isAeroWinEvo) {
                                    hotWaterRepo.setOperationSelection(
                                        systemId,
                                        circuit.component,
                                        circuit.component.operationSelectionAeroWinEvo!!
                                    )
                                        .map { HotWaterProgramButtonAction.Loading(it) }
                                }
                                else {
                                    hotWaterRepo.setOperationSelection(
                                        systemId,
                                        circuit.component,
                                        circuit.component.operationSelection!!
                                    )
                                        .map { HotWaterProgramButtonAction.Loading(it) }
                                }
                            }
                        }
                        else{
                            // With single charge off, the allowed modes are read from the device
                            // and turned into a SelectProgram action holding the bottom sheet
                            // rows.
                            val oid = if(isAeroWinEvo) Oids.operationSelectionAeroWinEvo else Oids.operationSelection
                            // onStart emits Loading before the read starts, and catch turns a
                            // failed read into an Error wrapped in Loading.
                            hotWaterRepo.readOid(systemId, circuit.component, oid)
                                .map<OidPayloadModel, HotWaterProgramButtonAction> { payloadModel ->
                                    HotWaterProgramButtonAction.SelectProgram(hotWaterOperationSelectionModes(isAeroWinEvo, payloadModel))
                                }
                                .onStart { emit(HotWaterProgramButtonAction.Loading(Payload.Loading)) }
                                .catch { emit(HotWaterProgramButtonAction.Loading(Payload.Error(it))) }
                        }
                    }
                    else -> {
                        return MutableLiveData(HotWaterProgramButtonAction.Loading(Payload.Error(NoSuchElementException("Wrong data model"))))
                    }
                }
            }
            HotWaterProgramButton.SingleCharge -> {
                when(val circuit = getCircuitData()) {
                    is HotWaterUiModel.CircuitHotWater -> {
                        // Single charge already on means nothing is sent and success is reported
                        // at once.
                        if (circuit.component.singleChargeActive == true) {
                            return liveData {
                                emit(HotWaterProgramButtonAction.Loading(Payload.Success(true)))
                            }
                        }
                        else {
                            circuitRepo.singleChargeToggle(systemId, circuit.component)
                                .map { HotWaterProgramButtonAction.Loading(it) }
                        }
                    }
                    is HotWaterUiModel.DedicatedHotWater -> {
                        if (circuit.component.singleChargeActive == true) {
                            return liveData {
                                emit(HotWaterProgramButtonAction.Loading(Payload.Success(true)))
                            }
                        }
                        else {
                            // Unlike the circuit branch, which toggles, the dedicated component
                            // uses a call that only turns single charge on.
                            hotWaterRepo.enableSingleCharge(systemId, circuit.component)
                                .map { HotWaterProgramButtonAction.Loading(it) }
                        }
                    }
                    else -> {
                        return MutableLiveData(HotWaterProgramButtonAction.Loading(Payload.Error(NoSuchElementException("Wrong data model"))))
                    }
                }
            }
        }

        // debounce passes on only the last value of a burst: Loading followed by Success within 50
        // ms shows just Success. The final value is still delivered when the flow completes.
        return flow
            .debounce(50)
            .asLiveData()
    }

    /**
     * Takes an enum name, as used for the bottom sheet row ids. The name is looked up only in the
     * enum for the component's model family; an unmatched name, a non-dedicated component or a
     * missing system returns the "No data" error.
     */
    fun setOperationSelection(operationSelectionName: String) : LiveData<Payload<Boolean>> {
        val default = MutableLiveData<Payload<Boolean>>(Payload.Error(NoSuchElementException("No data")))

        val sysModel = systemModel ?: return default

        val circuit = getCircuitData() as? HotWaterUiModel.DedicatedHotWater ?: return default
        val component = circuit.component ?: return default

        val anyModel = if(component.isAeroWinEvo()) {
            HotWaterOperationSelectionAeroWinEvo.entries.firstOrNull { it.name == operationSelectionName }
        }
        else {
            HotWaterOperationSelection.entries.firstOrNull { it.name == operationSelectionName }
        }

        // The is checks smart-cast anyModel so that the repository overload for the matching enum
        // type is called.
        return if(anyModel != null && anyModel is HotWaterOperationSelectionAeroWinEvo) {
            hotWaterRepo.setOperationSelection(sysModel, component, anyModel)
                .asLiveData()
        }
        else if(anyModel != null && anyModel is HotWaterOperationSelection) {
            hotWaterRepo.setOperationSelection(sysModel, component, anyModel)
                .asLiveData()
        }
        else {
            default
        }
    }

    /**
     * Works only for circuit hot water; a dedicated component or missing data returns "No
     * circuit". That check runs before the system check, so it takes precedence over "No system".
     */
    fun setTemperature(temperature: Float) : LiveData<Payload<Boolean>> {
        val defaultErr = MutableLiveData<Payload<Boolean>>(Payload.Error(NoSuchElementException("No circuit")))

        val circuit = getCircuitData() as? HotWaterUiModel.CircuitHotWater ?: return defaultErr
        val circuitComponent = circuit.component ?: return defaultErr
        val sysModel = systemModel ?: return MutableLiveData<Payload<Boolean>>(Payload.Error(NoSuchElementException("No system")))

        return circuitRepo.setTemperatureForWaterCircuit(
            systemModel = sysModel,
            circuit = circuitComponent,
            temperature = temperature
        ).asLiveData()
    }
}
