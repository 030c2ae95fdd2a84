/*
 * Builds the buffer switch detail page and handles its operation-mode actions. getBuffer starts
 * everything: it loads the system model once in the background, mirrors the item's progress into
 * progressLiveData, and returns a stream of UI models that joins the stored buffer with the
 * system's boilers. Each mapped emission caches the latest buffer in a field. onActionButton,
 * changeOperationMode and reload read that cached buffer and the system model, so they only do
 * work after getBuffer has filled both; before that they return an error or false.
 */
package uk.co.lorvinix.android.ui.buffer_switch

import app.binding.DiffableItem
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.boiler.repo.BoilerRepository
import uk.co.lorvinix.android.data.buffer.model.Buffer
import uk.co.lorvinix.android.data.buffer.model.BufferOperationMode
import uk.co.lorvinix.android.data.buffer.repo.BufferRepository
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.component.stringFromValue
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.data.types.Oids
import uk.co.lorvinix.android.ui.base.ContentDescriptionUtil
import uk.co.lorvinix.android.ui.boiler.elements.ListItemEmptySpaceData
import uk.co.lorvinix.android.ui.buffer.BufferExtraActionPayload
import uk.co.lorvinix.android.ui.buffer.BufferUiModel
import uk.co.lorvinix.android.ui.shared.ContentDescriptionData
import uk.co.lorvinix.android.ui.shared.MainProgressButtonData
import uk.co.lorvinix.android.ui.shared.SimpleInfoListItemData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetItemData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetTitleData
import uk.co.lorvinix.android.ui.shared.convertItemLayout
import uk.co.lorvinix.android.utils.extensions.toHumanReadableString
import uk.co.lorvinix.android.utils.loge
import uk.co.lorvinix.android.utils.logw
import app.ui.util.DensityUtils
import java.util.NoSuchElementException

class BufferSwitchDetailViewModel(
    private val context: Context,
    private val bufferRepo: BufferRepository,
    private val boilerRepo: BoilerRepository,
    private val systemRepo: SystemRepository
) : ViewModel() {

    /**
     * Overwritten by mapDetail on every emission of the detail stream. The action methods read it,
     * and operationModeList uses it to mark the current mode.
     */
    var buffer: Buffer? = null
        private set

    /**
     * Set by the coroutine that getBuffer launches and null until it finishes. While it is null,
     * mapListData leaves out the local-error block and the action methods fail early.
     */
    private var systemModel: SystemModel? = null

    /**
     * Serves as the id of the change-mode button built in mapListData and is the only id
     * onActionButton acts on.
     */
    val keyBufferOperationMode = "keyBufferOperationMode"

    /**
     * Null means no progress is shown. It is written from the progress flow collected in
     * getBuffer.
     */
    val progressLiveData = MutableLiveData<Int?>(null)

    fun getBuffer(model: SystemComponent): LiveData<Payload<BufferUiModel>> {
        // The buffer stream does not wait for this launch, so the first list can be built before
        // systemModel is set and then lacks local errors.
        viewModelScope.launch {
            systemModel = systemRepo.getSystemOnce(model.systemID)
        }
        // distinctUntilChanged stops a repeated progress value from restarting the reset delay
        // below.
        bufferRepo.getProgressForItem(model.component)
            .map { it?.progress }
            .distinctUntilChanged()
            .onEach { progress ->
                progressLiveData.value = progress

                // reset livedata after some delay
                if (progress == null || progress == 100) {
                    // onEach suspends here, so the next progress value waits until the delay ends.
                    // For example, 100 stays visible for 300 ms and then turns into null.
                    delay(300)
                    progressLiveData.value = null
                }
            }
            .launchIn(viewModelScope)

        // Every stored change of the buffer reaches the page; flatMapLatest drops the previous
        // boiler stream when a new buffer arrives, while boiler updates keep re-emitting.
        return bufferRepo.get(model.systemID, model.nodeId, model.functionId)
            .flatMapLatest { nullableBuffer ->
                val buffer = nullableBuffer!!
                // insert boiler list into buffer
                boilerRepo.streamForSystem(buffer.systemID).map {
                    // The same Buffer object is changed in place and emitted again each time its
                    // system's boiler list changes.
                    buffer.boilers = it
                    buffer
                }
            }
            .map<Buffer, Payload<BufferUiModel>> { buffer ->
                Payload.Success(mapDetail(buffer))
            }
            .catch {
                // After an error the flow completes, so the page receives one Error and no further
                // updates.
                loge(it)
                emit(Payload.Error(it))
            }
            .asLiveData()
    }

    /**
     * Besides mapping, this stores the buffer for later actions. The three temperature fields are
     * always null on this page.
     */
    private fun mapDetail(buffer: Buffer): BufferUiModel {
        this.buffer = buffer
        return BufferUiModel(
            title = buffer.name,
            isActive = true,
            headerColor = buffer.mainColor(context),
            imageRes = buffer.imageRes,
            tempHigh = null,
            tempMed = null,
            tempLow = null,
            lastUpdateDate = context.getString(
                R.string.ext_devices_list_item_update,
                buffer.lastUpdateDate?.toHumanReadableString("dd.MM.yyyy, HH:mm") ?: "-"
            ),
            items = mapListData(buffer)
        )
    }

    /**
     * The list order is: an optional error block with 20 dp and 40 dp spacers, then the info rows,
     * then the change-mode button if the buffer has an operation mode, and finally a 20 dp spacer.
     */
    private fun mapListData(buffer: Buffer): List<DiffableItem> {
        val list = mutableListOf<DiffableItem>()

        // local errors
        systemModel?.let { model ->
            buffer.localErrorData(model, context)?.let {
                list.add(ListItemEmptySpaceData(DensityUtils.dp(20)))
                // The copied error item always starts collapsed.
                list.add(it.copy(isExpanded = false))
                list.add(ListItemEmptySpaceData(DensityUtils.dp(40)))
            }
        }

        // list
        val infoList = mutableListOf<SimpleInfoListItemData>()

        // operation mode
        if (buffer.bufferOperationMode != BufferOperationMode.unknown) {
            // The mode row is left out while the mode is unknown. This is the only conditional
            // info row.
            infoList.add(
                SimpleInfoListItemData(
                    title = context.getString(R.string.active_operation_mode),
                    content = context.getString(buffer.bufferOperationMode.nameRes),
                    contentDescription = ContentDescriptionUtil.bufferContentDescription(
                        R.string.active_operation_mode,
                    )
                )
            )
        }

        // switch valve
        val oidSwitchValve = Oids.switchValve
        // Falls back to the generic string when the oid has no localized name.
        val switchValveName = oidSwitchValve.localizedName(context) ?: context.getString(R.string.switch_valve)
        // This row is always added. Its content becomes "0%" when stringFromValue yields null.
        infoList.add(
            SimpleInfoListItemData(
                title = switchValveName,
                content = buffer.switchValve.stringFromValue(0, "%") ?: "0%",
                contentDescription = ContentDescriptionData(switchValveName)
            )
        )

        // convert and add to list
        infoList.toList().apply {
            // apply returns the copied list itself, so addAll receives that list, not a result
            // from convertItemLayout.
            convertItemLayout()
        }.let(list::addAll)

        if (buffer.hasOperationMode) {

            // empty space
            list.add(ListItemEmptySpaceData(DensityUtils.dp(20)))

            // The button is still shown when the mode cannot be changed, but it is disabled.
            val isEnabled = buffer.canChangeOperationMode
            list.add(
                MainProgressButtonData(
                    text = context.getString(R.string.active_operation_mode_change),
                    icon = buffer.bufferOperationMode.iconRes,
                    enabled = isEnabled,
                    id = keyBufferOperationMode,
                    contentDescription = "operationModeButton"
                )
            )
        }

        // empty space
        list.add(ListItemEmptySpaceData(DensityUtils.dp(20)))

        return list
    }

    /**
     * For any other button, or a null one, the LiveData emits nothing. Otherwise it emits Loading,
     * then Error if data is missing, and otherwise reads the mode oid and offers its allowed
     * values as a bottom sheet.
     */
    fun onActionButton(button: MainProgressButtonData?): LiveData<Payload<BufferExtraActionPayload>> {
        return liveData {
            if (button?.id != keyBufferOperationMode) return@liveData
            emit(Payload.Loading)

            val model = systemModel
            val currentBuffer = buffer
            if (model == null || currentBuffer == null) {
                emit(Payload.Error(NoSuchElementException("No data")))
                return@liveData
            }
            val flow: Flow<Payload<BufferExtraActionPayload>> =
                bufferRepo.readAndSaveOid(
                    model, currentBuffer, Oids.bufferOperationMode, false
                ).map { oid ->
                    val operationModes = oid.enumValues.map {
                        // Each enum value is converted to an int before parsing. Exceptions thrown
                        // in this map reach the catch below and become an Error.
                        BufferOperationMode.parse(it.toInt())
                    }
                    Payload.Success(BufferExtraActionPayload.OperationModes(operationModeList(operationModes)))
                }.catch {
                    logw("error", it)
                    emit(Payload.Error(it))
                }
            // Hands the remaining emissions to the repository flow, converted to LiveData.
            emitSource(flow.asLiveData())
        }
    }

    /**
     * Produces a title followed by one action per mode, with the enum name as the action id. If
     * the modes are [A, B, C] and the current mode is B, selectedIdx is 1 and only B is selected.
     * If the current mode is absent, indexOf gives -1 and nothing is selected.
     */
    private fun operationModeList(modes: List<BufferOperationMode>): List<BottomSheetItemData> {
        return mutableListOf<BottomSheetItemData>().apply {
            add(BottomSheetTitleData(context.getString(R.string.active_operation_mode_change)))
            val currentOperationMode = buffer?.bufferOperationMode ?: BufferOperationMode.unknown
            val selectedIdx = modes.indexOf(currentOperationMode)
            val data = modes.mapIndexed { index, mode ->
                BottomSheetActionData(
                    id = mode.name,
                    text = context.getString(mode.nameRes),
                    iconRes = mode.iconRes,
                    selected = index == selectedIdx
                )
            }
            addAll(data)
        }
    }

    /**
     * modeName is matched against enum names, the same ids that operationModeList gives its
     * actions.
     */
    fun changeOperationMode(modeName: String): LiveData<Payload<Boolean>> {
        // A preset error is returned when the system model, the buffer or a matching mode is
        // missing.
        val resultIfError = MutableLiveData<Payload<Boolean>>(Payload.Error(NoSuchElementException("No data")))

        val model = systemModel ?: return resultIfError
        val buffer = this.buffer ?: return resultIfError
        val mode = BufferOperationMode.entries.firstOrNull { it.name == modeName } ?: return resultIfError

        return bufferRepo.changeOperationMode(model, buffer, mode).asLiveData()
    }

    /**
     * Returns false at once if getBuffer has not yet loaded the system model and buffer. Otherwise
     * it passes on the repository's reload result.
     */
    fun reload(): LiveData<Boolean> {
        val model = systemModel ?: return MutableLiveData(false)
        val deviceData = buffer ?: return MutableLiveData(false)
        return bufferRepo.reloadComponent(model, deviceData).asLiveData()
    }
}
