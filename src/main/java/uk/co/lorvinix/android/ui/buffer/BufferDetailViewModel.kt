/*
 * Turns one buffer component's stored record into the detail screen's UI model, and exposes the
 * actions for that buffer as LiveData. getBuffer is the entry point. It loads the system model,
 * mirrors the item's progress into progressLiveData, and passes each buffer emission through
 * mapBoilersToBuffer, which joins up to four heat-generator cards. mapDetail and mapListData then
 * build the header temperatures and the ordered list rows. mapDetail stores the latest buffer and
 * getBuffer stores systemModel; changeOperationMode, operationModeList and reload read both and
 * fall back when either is still null, so they depend on getBuffer having run and emitted.
 */
package uk.co.lorvinix.android.ui.buffer

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.binding.DiffableItem
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.boiler.repo.BoilerRepository
import uk.co.lorvinix.android.data.buffer.model.Buffer
import uk.co.lorvinix.android.data.buffer.model.BufferModuleFunction
import uk.co.lorvinix.android.data.buffer.model.BufferOperationMode
import uk.co.lorvinix.android.data.buffer.model.OperationMode
import uk.co.lorvinix.android.data.buffer.repo.BufferRepository
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.component.stringFromValue
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.ui.base.ContentDescriptionUtil
import uk.co.lorvinix.android.ui.boiler.elements.BoilerInstructionsItemData
import uk.co.lorvinix.android.ui.boiler.elements.DetailsSubtitleData
import uk.co.lorvinix.android.ui.boiler.elements.ListItemEmptySpaceData
import uk.co.lorvinix.android.ui.shared.MainProgressButtonData
import uk.co.lorvinix.android.ui.shared.SimpleInfoListItemData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetItemData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetTitleData
import uk.co.lorvinix.android.utils.extensions.toHumanReadableString
import uk.co.lorvinix.android.ui.shared.convertItemLayout
import app.ui.util.DensityUtils

/**
 * Every string, color and accessibility lookup goes through context, so the rows are built from
 * its resources at the moment mapping runs.
 */
class BufferDetailViewModel(
    internal val context: Context,
    internal val repo: BufferRepository,
    private val boilerRepo: BoilerRepository,
    private val systemRepo: SystemRepository
) : ViewModel() {

    /**
     * Set only by mapDetail from the latest emission, and null until the first mapping;
     * changeOperationMode, operationModeList and reload all read it.
     */
    var buffer: Buffer? = null
        private set
    /**
     * Written by getBuffer, once in a launch and again before each emission; mapListData builds
     * error rows only when it is non-null.
     */
    internal var systemModel: SystemModel? = null
    /**
     * Used as the id of the operation-mode button, so that button can be recognised by this value.
     */
    val keyBufferOperationMode = "keyBufferOperationMode"
    /**
     * Current progress value for the buffer, or null when none is shown; getBuffer clears it 300
     * ms after progress ends or reaches 100.
     */
    val progressLiveData = MutableLiveData<Int?>(null)

    /**
     * MAP
     */
    private fun mapBoilersToBuffer(
        systemId: String,
        buffer: Buffer
    ): Flow<Pair<Buffer, List<BufferBoilerItemData>>> {
        // Builds one flow per heat generator and pairs the buffer with their cards; the result
        // emits the buffer at once, then again as boiler data arrives.
        val list = mutableListOf<Flow<BufferBoilerItemData?>>()
        // The count is clamped to 0..4. For example, 6 yields four flows at indexes 0 to 3, and a
        // negative count yields none, which takes the fallback branch below.
        repeat(buffer.countHeatGenerators.coerceIn(0, 4)) {
            // Missing boiler records are filtered out. Starting each flow with null lets combine
            // emit before every boiler has loaded, because combine waits for a first value from
            // each source.
            val flow = NamedBoilerFlow(boilerRepo.getAtIndex(systemId, it).filterNotNull())
                .onStart { emit(null) }
            val andMap = BufferBoilerItemFlow(flow, it, this, buffer)
            list.add(andMap)
        }
        // With no heat generators there is at most one static card, built from the buffer's own
        // boiler temperature when hasAdditionalBoiler is set; it has no id and shows '-' when the
        // temperature cannot be formatted.
        return if (list.isEmpty()) {
            val items = mutableListOf<BufferBoilerItemData>()
            if (buffer.hasAdditionalBoiler) {
                items.add(
                    BufferBoilerItemData(
                        id = null,
                        title = "Z",
                        name = context.getString(R.string.buffer_detail_boiler2_card_mode),
                        value = buffer.temperatureBoiler.stringFromValue(1, "°") ?: "-",
                        contentDescriptionData = ContentDescriptionUtil.BufferBoilerCardContentDescription.boilerZ
                    )
                )
            }
            // Emits once and completes, so later updates come only from a new buffer emission
            // upstream.
            flow {
                emit(Pair(buffer, items))
            }
        } else {
            // Null entries are dropped, so the card list can be shorter than the generator count
            // while boilers are still loading.
            combine(list) { boilers ->
                Pair(buffer, boilers.filterNotNull())
            }.onStart {
                // Shows the buffer with an empty boiler section right away, before combine
                // produces its first value.
                emit(Pair(buffer, emptyList()))
            }
        }
    }

    /**
     * Stores the buffer for later actions and builds the header and list for one emission; the
     * header temperatures depend on the function type.
     */
    private fun mapDetail(pair: Pair<Buffer, List<BufferBoilerItemData>>): BufferUiModel {
        buffer = pair.first

        // This local shadows the property, so the rest of the method reads the pair's value.
        val buffer = pair.first
        val boilers = pair.second

        var temp1 = ""
        var temp2 = ""
        var temp3 = ""
        // Types not listed leave all three header temperatures empty. bufferInfinityPlus and
        // bufferWVF show top, middle and bottom, while bufferBPLM and bufferCascade show at most
        // two; a value that cannot be formatted shows '-'.
        when (buffer.functionType) {
            FunctionType.bufferInfinityPlus, FunctionType.bufferWVF -> {
                temp1 = buffer.temperatureTop.stringFromValue(1, "°") ?: "-"
                temp2 = buffer.temperatureMiddle.stringFromValue(1, "°") ?: "-"
                temp3 = buffer.temperatureBottom.stringFromValue(1, "°") ?: "-"
            }

            FunctionType.bufferBPLM -> {
                temp1 = buffer.temperatureTPE.stringFromValue(1, "°") ?: "-"
                temp2 = buffer.temperatureTPA.stringFromValue(1, "°") ?: "-"
                temp3 = ""
            }

            FunctionType.bufferCascade -> {
                temp1 = buffer.temperatureTPE.stringFromValue(1, "°") ?: "-"
                // For cascade, TPA is shown only when the module works as buffer2; otherwise the
                // middle slot stays empty.
                temp2 = if (buffer.moduleFunction == BufferModuleFunction.buffer2) {
                    buffer.temperatureTPA.stringFromValue(1, "°") ?: "-"
                } else {
                    ""
                }
                temp3 = ""
            }

            else -> {}
        }

        // The last-update line falls back to '-' when the buffer has no date.
        return BufferUiModel(
            title = buffer.name,
            isActive = true,
            headerColor = buffer.mainColor(context),
            imageRes = buffer.imageRes,
            tempHigh = temp1,
            tempMed = temp2,
            tempLow = temp3,
            lastUpdateDate = context.getString(
                R.string.buffer_detail_last_update,
                buffer.lastUpdateDate?.toHumanReadableString(
                    "dd.MM.yyyy, HH:mm"
                ) ?: "-"
            ),
            items = mapListData(
                buffer = buffer,
                boilers = boilers,
            )
        )
    }

    /**
     * Builds the rows in a fixed order: optional error block, load, boiler cards, extra
     * temperatures, cooling needs, time program, operation-mode button, and finally the
     * instructions, which are always added last.
     */
    private fun mapListData(
        buffer: Buffer,
        boilers: List<BufferBoilerItemData>,
    ): List<DiffableItem> {
        val items = mutableListOf<DiffableItem>()

        // Error rows need the system model. Until getBuffer has loaded it, no error block appears
        // even if the buffer has an error.
        systemModel?.let { model ->
            val errorItem = buffer.localErrorData(
                systemModel = model,
                context = context,
            )
            if (errorItem != null) {
                items.add(
                    ListItemEmptySpaceData(DensityUtils.dpToPx(20))
                )
                // The error item is always shown collapsed, whatever its own expanded state was.
                items.add(
                    errorItem.copy(isExpanded = false)
                )
                items.add(
                    ListItemEmptySpaceData(DensityUtils.dpToPx(40))
                )
            }
        }

        // A null load gives null here, so simpleItem drops the load row. A load that
        // stringFromValue cannot format shows '-'.
        val loadPrecentageValue = buffer.loadPercentage?.let {
            return@let it.toFloat().stringFromValue(0, " %") ?: "-"
        }
        simpleItem(R.string.buffer_details_load, loadPrecentageValue)?.let {
            items.add(it)
        }

        // The boiler header and cards appear only when at least one card has arrived, so they are
        // absent during the initial empty emission.
        if (boilers.isNotEmpty()) {
            items.add(
                DetailsSubtitleData(
                    context.getString(R.string.buffer_details_boilers_title)
                )
            )
            items.addAll(
                boilers
            )
            items.add(
                ListItemEmptySpaceData(DensityUtils.dpToPx(20))
            )
        }

        // Collected as nullable because simpleItem returns null for missing values; the nulls are
        // filtered out before the section is added.
        val additionalData = mutableListOf<SimpleInfoListItemData?>()
        when (buffer.functionType) {
            // INFINITY
            FunctionType.bufferWVF -> {
                additionalData.add(
                    simpleItem(
                        R.string.buffer_detail_temperature_top,
                        buffer.temperatureTop.stringFromValue(1, "°") ?: "-"
                    )
                )
                additionalData.add(
                    simpleItem(
                        R.string.buffer_detail_temperature_middle,
                        buffer.temperatureMiddle.stringFromValue(1, "°") ?: "-"
                    )
                )
                additionalData.add(
                    simpleItem(
                        R.string.buffer_detail_temperature_bottom,
                        buffer.temperatureBottom.stringFromValue(1, "°") ?: "-"
                    )
                )
                // Only bufferWVF adds the boiler temperature row, and only when the buffer reports
                // one.
                if (buffer.temperatureBoiler != null) {
                    additionalData.add(
                        simpleItem(
                            R.string.boiler_details_temperature_title,
                            buffer.temperatureBoiler.stringFromValue(1, "°") ?: "-"
                        )
                    )
                }
            }

            // INFINITY PLUS
            FunctionType.bufferInfinityPlus -> {
                additionalData.add(
                    simpleItem(
                        R.string.buffer_detail_temperature_top,
                        buffer.temperatureTop.stringFromValue(1, "°") ?: "-"
                    )
                )
                additionalData.add(
                    simpleItem(
                        R.string.buffer_detail_temperature_middle,
                        buffer.temperatureMiddle.stringFromValue(1, "°") ?: "-"
                    )
                )
                additionalData.add(
                    simpleItem(
                        R.string.buffer_detail_temperature_bottom,
                        buffer.temperatureBottom.stringFromValue(1, "°") ?: "-"
                    )
                )
            }

            // Buffer Plus
            FunctionType.bufferBPLM -> {
                additionalData.add(
                    simpleItem(
                        R.string.buffer_details_temperature_tpe,
                        buffer.temperatureTPE.stringFromValue(1, "°") ?: "-"
                    )
                )
                additionalData.add(
                    simpleItem(
                        R.string.buffer_details_temperature_tpa,
                        buffer.temperatureTPA.stringFromValue(1, "°") ?: "-"
                    )
                )
                additionalData.add(
                    simpleItem(
                        R.string.buffer_details_temperature_tpt,
                        buffer.temperatureTPT.stringFromValue(1, "°") ?: "-"
                    )
                )
            }

            // Cascade
            FunctionType.bufferCascade -> {
                additionalData.add(
                    simpleItem(
                        R.string.buffer_details_temperature_tpe,
                        buffer.temperatureTPE.stringFromValue(1, "°") ?: "-"
                    )
                )
                if (buffer.moduleFunction == BufferModuleFunction.buffer2) {
                    additionalData.add(
                        simpleItem(
                            R.string.buffer_details_temperature_tpa,
                            buffer.temperatureTPA.stringFromValue(1, "°") ?: "-"
                        )
                    )
                }
            }

            else -> {}
        }

        // The same target value gets a different label: the switch module uses the switch-target
        // title and every other module function uses the buffer-target title. There is no '-'
        // fallback here, so an unformattable value drops the row.
        if (buffer.moduleFunction == BufferModuleFunction.switch) {
            additionalData.add(
                simpleItem(
                    R.string.buffer_detail_temperature_switch_target,
                    buffer.targetTemperatureBuffer.stringFromValue(1, "°")
                )
            )
        } else {
            additionalData.add(
                simpleItem(
                    R.string.buffer_detail_temperature_buffer_target,
                    buffer.targetTemperatureBuffer.stringFromValue(1, "°")
                )
            )
        }
        // This row is also dropped when the boiler target cannot be formatted.
        additionalData.add(
            simpleItem(
                R.string.buffer_detail_temperature_boilers_target,
                buffer.targetTemperatureBoiler.stringFromValue(1, "°")
            )
        )
        // Labelled with the mode's own name resource, and skipped when the mode is null.
        buffer.operationMode?.let { mode: OperationMode ->
            additionalData.add(
                simpleItem(
                    R.string.buffer_detail_operation_title,
                    context.getString(mode.nameRes)
                )
            )
        }
        // The extra section header is added only if at least one row survived; an empty list adds
        // nothing.
        additionalData.filterNotNull()
            .takeIf { it.isNotEmpty() }
            ?.let { extraList ->
                items.add(
                    DetailsSubtitleData(
                        context.getString(R.string.buffer_details_section_extra)
                    )
                )
                // Its result is not used; the rows added next are the same objects it was called
                // on.
                extraList.convertItemLayout()
                items.addAll(extraList)
            }

        // INFINITY PLUS (cooling needs)
        if (buffer.functionType == FunctionType.bufferInfinityPlus) {
            // Cooling values are converted to Float before formatting, and a null value drops that
            // row.
            val coolingTop = buffer.temperatureCoolingTop?.let {
                simpleItem(
                    R.string.buffer_detail_temperature_top,
                    it.toFloat().stringFromValue(1, "°") ?: "-"
                )
            }
            val coolingBottom = buffer.temperatureCoolingBottom?.let {
                simpleItem(
                    R.string.buffer_detail_temperature_bottom,
                    it.toFloat().stringFromValue(1, "°") ?: "-"
                )
            }
            // The cooling section appears only for bufferInfinityPlus, and only when at least one
            // cooling value exists.
            listOfNotNull(coolingTop, coolingBottom)
                .takeIf { it.isNotEmpty() }
                ?.let { coolingList ->
                    items.add(
                        DetailsSubtitleData(
                            context.getString(R.string.buffer_details_cooling_needs)
                        )
                    )
                    coolingList.convertItemLayout()
                    items.addAll(coolingList)
                }
        }

        if (buffer.hasTimeProgram) {
            items.add(
                ListItemEmptySpaceData(DensityUtils.dpToPx(20))
            )
            items.add(
                BufferTimeProgramItemData()
            )
        }

        if (buffer.hasOperationMode) {
            items.add(
                ListItemEmptySpaceData(DensityUtils.dpToPx(20))
            )

            // The icon reflects the current mode, and the button is disabled when the buffer
            // cannot change its mode.
            val progressButton = MainProgressButtonData(
                text = context.getString(R.string.buffer_details_mode_button),
                icon = buffer.bufferOperationMode.iconRes,
                enabled = buffer.canChangeOperationMode,
                id = keyBufferOperationMode,
                contentDescription = "operationModeButton",
            )
            items.add(
                progressButton
            )
        }

        items.add(
            ListItemEmptySpaceData(DensityUtils.dpToPx(20))
        )

        items.add(
            BoilerInstructionsItemData()
        )

        return items
    }

    /**
     * Builds the bottom sheet: a title, then one action per mode in the given order, with the
     * buffer's current mode marked as selected.
     */
    internal fun operationModeList(modes: List<BufferOperationMode>): List<BottomSheetItemData> {
        val items = mutableListOf<BottomSheetItemData>()

        items.add(
            BottomSheetTitleData(context.getString(R.string.buffer_details_mode_button)),
        )

        // With no buffer, the lookup uses unknown; if the mode is not in the list, indexOf gives
        // -1 and no row is selected. For example, modes [a, b, c] with current b give index 1, so
        // only the second action is selected.
        val checkedIndex = modes.indexOf(
            buffer?.bufferOperationMode ?: BufferOperationMode.unknown
        )
        val table = modes.mapIndexed { index, mode ->
            BottomSheetActionData(
                id = mode.name,
                text = context.getString(mode.nameRes),
                iconRes = mode.iconRes,
                selected = index == checkedIndex,
            )
        }
        items.addAll(table)

        return items
    }

    /**
     * Returns null when value is null, which the callers rely on to omit rows.
     */
    private fun simpleItem(nameRes: Int, value: String?): SimpleInfoListItemData? {
        return value?.let {
            return@let SimpleInfoListItemData(
                title = context.getString(nameRes),
                content = value,
                contentDescription = ContentDescriptionUtil.bufferContentDescription(nameRes)
            )
        }
    }

    /**
     * Returns LiveData already holding an error when the system, buffer or matching mode is
     * missing, so the caller always receives a result.
     */
    fun changeOperationMode(modeName: String): LiveData<Payload<Boolean>> {
        val data = MutableLiveData<Payload<Boolean>>(
            Payload.Error(NoSuchElementException("No data"))
        )
        val sys = systemModel ?: return data
        val buffer = buffer ?: return data
        // Matches by enum name, the same string operationModeList uses as each action's id.
        val newMode = BufferOperationMode.values().firstOrNull { it.name == modeName }
            ?: return data
        return repo
            .changeOperationMode(
                system = sys,
                buffer = buffer,
                mode = newMode,
            )
            .asLiveData()
    }

    /**
     * Each read builds a new LiveData and starts a new load. It emits Loading first, then either
     * the URL or the error that ended the flow.
     */
    val manualUrl: LiveData<Payload<String>>
        get() = repo
            .loadManualsUrl()
            .map { url -> Payload.Success(url) as Payload<String> }
            .catch { emit(Payload.Error(it)) }
            .onStart { emit(Payload.Loading) }
            .asLiveData()

    /**
     * Runs loadBufferOperationMode inside a liveData builder, so the work starts once the returned
     * LiveData becomes active.
     */
    fun onActionButton(button: MainProgressButtonData?): LiveData<Payload<BufferExtraActionPayload>> {
        return liveData { loadBufferOperationMode(button, this@BufferDetailViewModel) }
    }

    /**
     * Returns false without calling the repository when the system or buffer is not yet known;
     * otherwise the repository's result is passed straight through.
     */
    fun reload(): LiveData<Boolean> {
        val systemModel: SystemModel = this.systemModel
            ?: return MutableLiveData(false)
        val buffer = buffer
            ?: return MutableLiveData(false)
        return repo
            .reloadComponent(
                system = systemModel,
                item = buffer,
            )
            .asLiveData()
    }


    /**
     * FETCH
     */

    @ExperimentalCoroutinesApi
    fun getBuffer(model: SystemComponent): LiveData<Payload<BufferUiModel>> {

        // system
        viewModelScope.launch {
            // Loads the system in the background so actions and error rows can use it; this may
            // finish after the first mapping.
            systemModel = systemRepo.getSystemOnce(model.systemID)
        }

        // progress
        val progressFlow: Flow<Int?> = repo.getProgressForItem(
            model.component
        ).map { it?.progress }
        // Only changes are mirrored. A null or 100 value is shown for 300 ms and then cleared, so
        // observers see the final value before the indicator hides.
        progressFlow.distinctUntilChanged()
            .onEach {
                progressLiveData.value = it
                if (it == null || it == 100) {
                    delay(300)
                    progressLiveData.value = null
                }
            }
            .launchIn(viewModelScope)

        // data and UI
        val dbFlow = repo
            .get(
                systemId = model.systemID,
                nodeId = model.nodeId,
                functionId = model.functionId
            )
        // flatMapLatest cancels the previous boiler combination whenever a new buffer arrives, so
        // the cards never mix in data from an older buffer record.
        val flow1 = dbFlow
            .filterNotNull()
            .flatMapLatest { buffer ->
                mapBoilersToBuffer(buffer.systemID, buffer)
            }
            .flatMapLatest { pair ->
                flow {
                    // Reloads the system before each emission, so systemModel is set before
                    // mapDetail runs even if the launch above has not finished.
                    systemModel = systemRepo.getSystemOnce(model.systemID)
                    emit(pair)
                }
            }
        // An exception becomes a single Payload.Error and ends the stream, so no further buffer
        // updates arrive through this LiveData.
        return flow1
            .map { Payload.Success(mapDetail(it)) as Payload<BufferUiModel> }
            .catch { emit(Payload.Error(it)) }
            .asLiveData()
    }



}
