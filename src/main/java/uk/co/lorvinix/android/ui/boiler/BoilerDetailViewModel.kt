/*
 * Builds the boiler detail screen and runs the user actions offered on it. loadData combines four
 * repository streams (the chosen boiler, an optional hybrid component, an optional e-heater
 * component and the matching buffer) and caches the first three and the system model in fields. It
 * turns each combination into a BoilerUiModel through mapBoilerData and posts it to
 * boilerLiveData. A second stream mirrors the component's write progress into progressLiveData.
 * The bottom-sheet builders and the set/ignite/reload methods all read those cached fields, so
 * until loadData has produced a boiler and system model they return empty lists or a ready-made
 * error or false LiveData.
 */
package uk.co.lorvinix.android.ui.boiler

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.binding.DiffableItem
import app.ui.util.DensityUtils
import java.util.NoSuchElementException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.boiler.model.AeroWinDeluxeOperatingMode
import uk.co.lorvinix.android.data.boiler.model.AeroWinDeluxeOperatingPhase
import uk.co.lorvinix.android.data.boiler.model.AeroWinEvoOperatingMode
import uk.co.lorvinix.android.data.boiler.model.AeroWinOperatingPhase
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.boiler.model.BoilerOperatingPhase
import uk.co.lorvinix.android.data.boiler.model.ExternalBoilerOperatingPhase
import uk.co.lorvinix.android.data.boiler.model.HybridOperatingMode
import uk.co.lorvinix.android.data.boiler.model.HybridOperationMode
import uk.co.lorvinix.android.data.boiler.model.HybridSGReadyState
import uk.co.lorvinix.android.data.boiler.model.LogWinIgnitionMode
import uk.co.lorvinix.android.data.boiler.repo.BoilerRepository
import uk.co.lorvinix.android.data.buffer.model.Buffer
import uk.co.lorvinix.android.data.buffer.repo.BufferRepository
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.component.hoursFromValue
import uk.co.lorvinix.android.data.system.component.stringFromValue
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.OidPayloadModel
import uk.co.lorvinix.android.data.types.Oids
import uk.co.lorvinix.android.data.types.ProgramType
import uk.co.lorvinix.android.ui.base.ContentDescriptionUtil
import uk.co.lorvinix.android.ui.boiler.elements.BoilerInstructionsItemData
import uk.co.lorvinix.android.ui.boiler.elements.DetailsSubtitleData
import uk.co.lorvinix.android.ui.boiler.elements.ListItemEmptySpaceData
import uk.co.lorvinix.android.ui.shared.ContentDescriptionData
import uk.co.lorvinix.android.ui.shared.MainProgressButtonData
import uk.co.lorvinix.android.ui.shared.SimpleInfoListItemData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetItemData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetTitleData
import uk.co.lorvinix.android.ui.shared.convertItemLayout
import uk.co.lorvinix.android.utils.extensions.getString
import uk.co.lorvinix.android.utils.extensions.toHumanReadableString

/**
 * Holds the data of one detail screen. The mutable fields below are written only from the combine
 * block in loadData and are then read by the action methods, which run on whatever state that
 * block last stored.
 */
class BoilerDetailViewModel(
    private val context: Context,
    val repo: BoilerRepository,
    private val systemRepo: SystemRepository,
    private val bufferRepository: BufferRepository
) : ViewModel() {

    /**
     * Reassigned on every combined emission before validation, so it can hold a boiler even after
     * loadData has reported that boiler as being in a special mode.
     */
    var boiler: Boiler? = null
        private set
    /**
     * Refetched through getFullSystemOnce on every combined emission. The error row, the AeroWin
     * Deluxe hybrid flag and every setter depend on it being non-null.
     */
    internal var systemModel: SystemModel? = null
        private set
    /**
     * Extra component streamed under FunctionType.boilerAeroWinHybrid for the same node. When it
     * is non-null, the screen gets the hybrid operation-mode button, and showHybrid can enable the
     * hybrid rows.
     */
    private var hybrid: Boiler? = null
    /**
     * E-heater component streamed under FunctionType.boilerAeroWinEheater for the same node. It
     * feeds the second e-heater section and is reloaded together with the boiler.
     */
    private var eHeater: Boiler? = null

    /**
     * These keys serve as ids for the bottom-sheet actions and buttons built below, so a handler
     * can tell which entry was tapped by comparing the id with one of these values.
     */
    val keyBoilerIgniteNow = "now"
    val keyBoilerIgniteAuto = "auto"
    val keyBoilerIgniteLockTime = "lockTime"
    val keyBoilerLogwinStartIgnition = "logwinStartIgnition"
    val keyBoilerLogwinCancelIgnition = "logwinCancelIgnition"
    val keyBoilerServiceBurnout = "serviceBurnout"
    val keyBoilerHybrid = "hybrid"
    val keyAeroWinEvoOperationMode = "aeroWinEvoOperationMode"
    val keyAeroWinDeluxeOperationMode = "aeroWinDeluxeOperationMode"

    /**
     * Starts as Loading and is then overwritten by each Success or Error that loadData produces.
     */
    val boilerLiveData = MutableLiveData<Payload<BoilerUiModel>>(Payload.Loading)
    /**
     * A null value means no progress is shown. loadData sets it back to null shortly after a
     * finished or cleared progress.
     */
    val progressLiveData = MutableLiveData<Int?>(null)

    /**
     * Read-only view of boilerLiveData for observers.
     */
    val boilerUiLiveData: LiveData<Payload<BoilerUiModel>>
        get() = boilerLiveData

    /**
     * Gives the initial values for the lock-time picker. The date is the stored ignition date only
     * when the current mode is lockTime, and today otherwise. The time is the stored ignition time
     * whatever the mode, and may be null.
     */
    val lockTimeDefaultValues: Pair<LocalDate?, LocalTime?>
        get() = Pair(
            if (boiler?.ignitionMode == LogWinIgnitionMode.lockTime) boiler?.ignitionDate else LocalDate.now(),
            boiler?.ignitionTime
        )

    /**
     * Each read of this property builds a new flow and a new LiveData, so every access starts its
     * own manuals-URL load. The LiveData emits Loading first, then one Success per URL, or one
     * Error if the repository flow fails.
     */
    val manualUrl: LiveData<Payload<String>>
        get() {
            return repo.loadManualsUrl()
                .map<String, Payload<String>> { Payload.Success(it) }
                .onStart { emit(Payload.Loading) }
                .catch { emit(Payload.Error(it)) }
                .asLiveData()
        }

    /**
     * Returns a title entry followed by one action per distinct reported enum value that
     * AeroWinDeluxeOperatingMode.parse recognises. Values that do not parse are dropped. The
     * action id is the enum name, which setAeroWinDeluxeOperationMode later matches back against
     * the entries.
     */
    internal fun aeroWinDeluxeOperatingModes(payloadModel: OidPayloadModel): List<BottomSheetItemData> {
        return buildList {
            add(BottomSheetTitleData(context.getString(R.string.BoilerAndBufferList_DetailOperationModeTitle)))
            addAll(
                payloadModel.enumValues.distinct().map { it.toInt() }
                    .mapNotNull { AeroWinDeluxeOperatingMode.parse(it) }
                    .map { operatingMode ->

                        val isHybrid = systemModel?.isAeroWinDeluxeHybrid() == true

                        // Exactly the mode equal to the boiler's current Deluxe mode is marked
                        // selected. With no boiler loaded, no mode is marked.
                        BottomSheetActionData(
                            id = operatingMode.name,
                            text = operatingMode.localizedName(context, isHybrid),
                            iconRes = operatingMode.getIconRes(isHybrid),
                            selected = operatingMode == boiler?.operatingModeAeroWinDeluxe,
                        )
                    }
            )
        }
    }

    /**
     * In demo mode, the five fixed values 0 to 4 are offered. Otherwise the device's reported
     * values are used, with the holiday key appended so that holiday is listed even when the
     * device omits it. distinct removes the extra copy when the device already reports holiday.
     */
    internal fun aeroWinOperatingModes(payloadModel: OidPayloadModel): List<BottomSheetItemData> {
        val enumValues = if (Config.isDemoMode) {
            listOf(0, 1, 2, 3, 4)
        } else {
            (payloadModel.enumValues + AeroWinEvoOperatingMode.holiday.key).distinct()
        }

        // Values that AeroWinEvoOperatingMode.parse does not recognise are dropped. Each action's
        // id is the enum name, which setAeroWinEvoOperationMode and isHoliday match against.
        return buildList {
            add(BottomSheetTitleData(context.getString(R.string.BoilerAndBufferList_DetailOperationModeTitle)))
            addAll(
                enumValues
                    .map { it.toInt() }
                    .mapNotNull { AeroWinEvoOperatingMode.parse(it) }
                    .map { operatingMode ->
                        BottomSheetActionData(
                            id = operatingMode.name,
                            text = operatingMode.localizedName(context),
                            iconRes = operatingMode.iconRes,
                            selected = operatingMode == boiler?.operatingModeAeroWinEvo,
                        )
                    }
            )
        }
    }


    /**
     * A null boiler or any function type other than boilerAeroWinHybrid falls into the first
     * branch and yields no modes. After that branch, boiler is known to be non-null. The
     * bioWIN2FMPD check comes before the aeroWIN check, so a system with both programs gets the
     * bioWin mode set. A system with neither gets an empty array.
     */
    private suspend fun getHybridOperationModes(boiler: Boiler?): Array<HybridOperationMode> {
        return when {
            boiler?.functionType != FunctionType.boilerAeroWinHybrid -> emptyArray()

            // bio win + aero win hybrid
            repo.getFirst(
                boiler.systemID,
                ProgramType.bioWIN2FMPD
            ) != null -> HybridOperationMode.bioWin

            // aero win hybrid
            repo.getFirst(boiler.systemID, ProgramType.aeroWIN) != null -> HybridOperationMode.aeroWin

            else -> emptyArray()
        }
    }

    /**
     * Returns an empty list when the cached hybrid has no applicable modes, so no sheet content is
     * produced. Otherwise it returns a title plus one action per mode. At most one action is
     * selected: the first mode equal to the hybrid's current operation mode.
     */
    suspend fun hybridOperationModeList(): List<BottomSheetItemData> {
        val modes = getHybridOperationModes(hybrid)
        if (modes.isEmpty()) return emptyList()

        // The apply block is only there to refresh the hybrid's state. Its list result is ignored,
        // and the following let computes the selected index instead.
        val checkedIndex = mutableListOf<Int>().apply {
            // At first query value from core
            if (!Config.isDemoMode) {
                // Any failure here, including a null systemModel or hybrid hitting the not-null
                // assertions, is swallowed. The selection then falls back to the hybrid's
                // previously cached mode.
                try {
                    val model = systemModel!!
                    // Only the first reading of the mode OID is applied to the hybrid through
                    // setFromOid. If the flow is empty, nothing changes.
                    repo.readOid(model, hybrid!!, Oids.operationModeHybrid)
                        .firstOrNull()
                        ?.let { payloadModel ->
                            hybrid?.setFromOid(model, payloadModel, null)
                        }
                } catch (e: Exception) {
                }
            }
        }.let { _ ->
            modes.forEachIndexed { fIndex, mode ->
                if (mode == (hybrid?.operationModeHybrid ?: HybridOperationMode.unknown)) {
                    // Returns the matching index from the let block. A null current mode is
                    // compared as unknown. When nothing matches, the block ends with -1, which no
                    // index equals, so no action is selected.
                    return@let fIndex
                }
            }
            -1
        }

        // The action id is the mode's enum name, which setHybridOperationMode resolves again with
        // HybridOperationMode.values().
        return buildList {
            add(BottomSheetTitleData(context.getString(R.string.hybrid_operation_mode)))
            addAll(
                modes.mapIndexed { index, mode ->
                    BottomSheetActionData(
                        id = mode.name,
                        text = context.getString(mode.nameRes),
                        iconRes = mode.iconRes,
                        selected = index == checkedIndex,
                    )
                }
            )
        }
    }

    /**
     * Adds one action for each ignition mode the boiler reports as available, always in the order
     * automatic, lock time, immediate. Each action is marked selected when its mode equals the
     * boiler's current ignition mode. With no boiler loaded, none of the availability checks pass.
     */
    fun logWinIgnitionList(): List<BottomSheetItemData> {
        val actions = ArrayList<BottomSheetItemData>()

        if (boiler?.logWinAutomaticIgnitionAvailable == true) {
            actions.add(
                BottomSheetActionData(
                    id = keyBoilerIgniteAuto,
                    text = context.getString(R.string.ignition_mode_automatic),
                    iconRes = R.drawable.ic_boiler_ignite_automatic,
                    selected = boiler?.ignitionMode == LogWinIgnitionMode.automatic
                )
            )
        }

        if (boiler?.logWinLockTimeIgnitionAvailable == true) {
            actions.add(
                BottomSheetActionData(
                    id = keyBoilerIgniteLockTime,
                    text = context.getString(R.string.ignition_mode_lockTime),
                    iconRes = R.drawable.ic_boiler_ignite_lock_time,
                    selected = boiler?.ignitionMode == LogWinIgnitionMode.lockTime
                )
            )
        }

        if (boiler?.logWinImmediateIgnitionAvailable == true) {
            actions.add(
                BottomSheetActionData(
                    id = keyBoilerIgniteNow,
                    text = context.getString(R.string.ignition_mode_immediately),
                    iconRes = R.drawable.ic_boiler_ignite_immediate,
                    selected = boiler?.ignitionMode == LogWinIgnitionMode.immediately
                )
            )
        }

        if (actions.isNotEmpty()) {
            // The title is inserted at the front only once at least one action exists, so a boiler
            // with no available ignition mode yields an empty list rather than a lone title.
            actions.add(0, BottomSheetTitleData(context.getString(R.string.ignition_mode_title)))
            return actions
        }

        return emptyList()
    }

    /**
     * Flattens the boiler into the screen's list in a fixed order: error block, status rows,
     * runtime counters, measured values, buffer temperatures, Deluxe e-heater rows, e-heater
     * component rows, then action buttons, a spacer and the instructions item. Rows whose
     * formatted value is null are dropped by simpleItem returning null. A section whose rows are
     * all dropped is left out together with its subtitle.
     */
    private fun mapBoilerData(
        boiler: Boiler,
        hybrid: Boiler?,
        eHeater: Boiler?,
        buffer: Buffer?
    ): List<DiffableItem> {
        return buildList {
            // The error block needs the system model, so no error is shown until getFullSystemOnce
            // has returned one.
            systemModel?.let { model ->
                boiler.localErrorData(model, context)?.let {
                    // The error item is shown collapsed (isExpanded = false),
                    // with fixed spacing around it.
                    add(ListItemEmptySpaceData(DensityUtils.dpToPx(20)))
                    // The error item is copied rather than changed in place, so only the copy in
                    // this list is collapsed.
                    add(it.copy(isExpanded = false))
                    add(ListItemEmptySpaceData(DensityUtils.dpToPx(40)))
                }
            }

            // This first section has no subtitle. Its items follow the error block, or open the
            // list when there is no error.
            val mainList = buildList<SimpleInfoListItemData?> {
                // The hybrid operating mode is listed only when showHybrid holds. An unknown or
                // missing mode gives a null value, so the row is dropped.
                if (showHybrid()) {
                    add(
                        simpleItem(
                        Oids.operatingMode,
                        R.string.boiler_detail_operation_mode_hybrid,
                            value = hybrid?.operatingModeHybrid?.takeIf { it != HybridOperatingMode.unknown }?.let {
                            context.getString(it.nameRes)
                        },
                    ))
                }

                // Exactly one operation-phase row is added, taken from the first phase that is not
                // unknown in the order AeroWin, AeroWin Deluxe, external, generic. If all four are
                // unknown, no phase row is added.
                if (boiler.aeroWinOperatingPhase != AeroWinOperatingPhase.unknown) {
                    add(
                        simpleItem(
                        Oids.operatingPhaseAeroWin,
                        R.string.boiler_detail_operation_phase,
                            value = context.getString(boiler.aeroWinOperatingPhase.nameRes),
                    ))
                } else if (boiler.operatingPhaseAeroWinDeluxe != AeroWinDeluxeOperatingPhase.unknown) {
                    // Unlike the other branches, the Deluxe phase is nullable, so a null phase
                    // yields a null value and the row is dropped.
                    add(
                        simpleItem(
                        Oids.operatingPhaseAeroWinDeluxe,
                        R.string.boiler_detail_operation_phase,
                            value = boiler.operatingPhaseAeroWinDeluxe?.localizedName(context),
                    ))
                } else if (boiler.externalOperatingPhase != ExternalBoilerOperatingPhase.unknown) {
                    add(
                        simpleItem(
                        Oids.operatingPhaseExternal,
                        R.string.boiler_detail_operation_phase,
                            value = context.getString(boiler.externalOperatingPhase.nameRes),
                    ))
                } else if (boiler.operatingPhase != BoilerOperatingPhase.unknown) {
                    add(
                        simpleItem(
                        Oids.operatingPhase,
                        R.string.boiler_detail_operation_phase,
                            value = context.getString(boiler.operatingPhase.nameRes),
                    ))
                }

                // AeroWin Evo boilers get both their operation mode and their operation status.
                // Each row is dropped when its value is null.
                if (boiler.isAeroWinEvo()) {
                    add(
                        simpleItem(
                        Oids.operatingModeAeroWinEvo,
                        R.string.operation_mode,
                            value = boiler.operatingModeAeroWinEvo?.localizedName(context),
                    ))

                    add(
                        simpleItem(
                        Oids.operatingPhaseAeroWinEvo,
                        R.string.boiler_detail_operation_status,
                            value = boiler.operatingPhaseAeroWinEvo?.localizedName(context),
                    ))
                }
            }.filterNotNull().takeIf { it.isNotEmpty() }
            // The section is applied with convertItemLayout and appended only when at least one
            // status row survived the null filter.
            mainList?.let { list ->
                list.convertItemLayout()
                addAll(list)
            }

            // Lists the six runtime counters. Both the regular and the PuroWin variants of main
            // cleaning and maintenance share the same label resource, and only their content
            // descriptions differ. Each row has no OID, so its name always comes from the fallback
            // string.
            val runtimeList = buildList {
                add(
                    simpleItem(
                    null,
                    R.string.boiler_detail_runtime_cleaning,
                    value = boiler.runtimeCleaning.hoursFromValue(),
                    contentDescriptionData = ContentDescriptionUtil.BoilerRuntimeCardContentDescription.boiler_detail_runtime_cleaning
                ))
                add(
                    simpleItem(
                    null,
                    R.string.boiler_detail_runtime_main_cleaning,
                    value = boiler.runtimeMainCleaning.hoursFromValue(),
                    contentDescriptionData = ContentDescriptionUtil.BoilerRuntimeCardContentDescription.boiler_detail_runtime_main_cleaning
                ))
                add(
                    simpleItem(
                    null,
                    R.string.boiler_detail_runtime_main_cleaning,
                    value = boiler.runtimeMainCleaningPuroWin.hoursFromValue(),
                    contentDescriptionData = ContentDescriptionUtil.BoilerRuntimeCardContentDescription.boiler_detail_runtime_main_cleaningPuroWin
                ))
                add(
                    simpleItem(
                    null,
                    R.string.boiler_detail_runtime_maintenance,
                    value = boiler.runtimeMaintenance.hoursFromValue(),
                    contentDescriptionData = ContentDescriptionUtil.BoilerRuntimeCardContentDescription.boiler_detail_runtime_maintenance
                ))
                add(
                    simpleItem(
                    null,
                    R.string.boiler_detail_runtime_maintenance,
                    value = boiler.runtimeMaintenancePuroWin.hoursFromValue(),
                    contentDescriptionData = ContentDescriptionUtil.BoilerRuntimeCardContentDescription.boiler_detail_runtime_maintenancePuroWin
                ))
                add(
                    simpleItem(
                    null,
                    R.string.boiler_detail_runtime_ash_removal,
                    value = boiler.runtimeAshCleaningPuroWin.hoursFromValue(),
                    contentDescriptionData = ContentDescriptionUtil.BoilerRuntimeCardContentDescription.boiler_detail_runtime_ash_removal
                ))
            }
            .filterNotNull()
            .takeIf { it.isNotEmpty() }

            // The runtime subtitle is added only when at least one counter produced a value.
            runtimeList?.let { list ->
                add(DetailsSubtitleData(context.getString(R.string.boiler_detail_runtime_title)))
                list.convertItemLayout()
                addAll(list)
            }

            // Measured values. The three hybrid rows come first and read from the hybrid only when
            // showHybrid holds. After them comes a block chosen by boiler family: AeroWin Evo,
            // AeroWin Deluxe, external, or the general list for every other boiler.
            val detailList = buildList {
                add(
                    simpleItem(
                    Oids.temperatureOutsideRegulation,
                    R.string.boiler_detail_temperature_outside_regulation,
                        value = (if (showHybrid()) hybrid else null)?.temperatureOutsideRegulation.stringFromValue(
                        fractions = 1,
                        unit = "°",
                    )))
                add(
                    simpleItem(
                    Oids.statusReadySG,
                    R.string.boiler_detail_hybrid_status_sg_ready,
                        value = (if (showHybrid()) hybrid else null)?.hybridSGReadyState?.takeIf { it != HybridSGReadyState.unknown }?.let { // Only display it if it is known
                        context.getString(it.nameRes)
                    },
                ))
                add(
                    simpleItem(
                    Oids.statusInputPV,
                    R.string.boiler_detail_status_input_pv,
                        value = (if (showHybrid()) hybrid else null)?.statusInputPV.stringFromValue(),
                ))

                // AeroWin Evo shows flow and return temperatures, operating hours and the starts
                // count only.
                if (boiler.isAeroWinEvo()) {
                    addAll(listOf(
                        simpleItem(
                            Oids.temperatureFlowBoiler,
                            R.string.room_controls_temperatureFlowTitle,
                            value = boiler.temperatureFlow.stringFromValue(
                                fractions = 1,
                                unit = "°",
                            ),
                        ),
                        simpleItem(
                            Oids.temperatureReturnBoiler,
                            R.string.boiler_detail_buffer_temperatureReturn,
                            value = boiler.temperatureReturn.stringFromValue(
                                fractions = 1,
                                unit = "°",
                            ),
                        ),
                        simpleItem(
                            Oids.operatingHours,
                            R.string.boiler_detail_operating_hours,
                            value = boiler.operatingHours.hoursFromValue(),
                        ),
                        simpleItem(
                            Oids.startsCount,
                            R.string.boiler_detail_starts_count,
                            value = boiler.startsCount.stringFromValue(),
                        )
                    ))
                } else if (boiler.isAeroWinDeluxe()) {
                    // The last three Deluxe rows use the simpleItem overload without a fallback
                    // resource. Their titles therefore come from the OID's localized name, or from
                    // the raw OID key when there is none.
                    addAll(listOf(
                        simpleItem(
                            Oids.temperatureFlowAeroWinDeluxe,
                            R.string.room_controls_temperatureFlowTitle,
                            value = boiler.temperatureFlowAeroWinDeluxe.stringFromValue(
                                fractions = 1,
                                unit = "°",
                            ),
                        ),
                        simpleItem(
                            Oids.currentPowerAeroWin,
                            R.string.boiler_detail_current_power,
                            value = boiler.currentPowerAeroWin.stringFromValue(
                                fractions = 0,
                                unit = " %",
                            ),
                        ),
                        simpleItem(
                            Oids.operatingHoursHeating,
                            R.string.boiler_detail_operating_hours_heating,
                            value = boiler.operatingHoursHeating.hoursFromValue(),
                        ),
                        simpleItem(
                            Oids.operatingHoursCooling,
                            value = boiler.operatingHoursCooling.hoursFromValue(),
                        ),
                        simpleItem(
                            Oids.startsCountHeating,
                            value = boiler.startsCountHeating.stringFromValue(),
                        ),
                        simpleItem(
                            Oids.startsCountCooling,
                            value = boiler.startsCountCooling.stringFromValue(),
                        )
                    ))
                } else if (boiler.isExternal()) {
                    // External boilers show their current, target, return and target-return
                    // temperatures, each with one decimal and a degree sign.
                    val temperatureCurrentItem = simpleItem(
                        Oids.temperatureCurrentBoiler,
                        R.string.room_controls_temperatureTitle,
                        value = boiler.temperatureCurrent.stringFromValue(
                            fractions = 1,
                            unit = "°",
                        )
                    )

                    // A null target temperature makes simpleItem return null, so this row is left
                    // out of the section.
                    val targetTemperatureItem = simpleItem(
                        Oids.temperatureTargetBoiler,
                        R.string.room_controls_temperatureTargetTitle,
                        value = boiler.temperatureTarget.stringFromValue(
                            fractions = 1,
                            unit = "°",
                        ),
                    )

                    // Uses the external-specific return-temperature OID rather than the one used
                    // for AeroWin Evo.
                    val temperatureReturnItem = simpleItem(
                        Oids.temperatureReturnExternal,
                        R.string.boiler_detail_temperature_return,
                        value = boiler.temperatureReturn.stringFromValue(
                            fractions = 1,
                            unit = "°",
                        ),
                    )

                    // As with the other rows, a target return temperature that formats to null
                    // drops this row alone.
                    val targetTemperatureReturnItem = simpleItem(
                        Oids.temperatureReturnTargetExternal,
                        R.string.boiler_detail_temperature_return_target,
                        value = boiler.temperatureReturnTarget.stringFromValue(
                            fractions = 1,
                            unit = "°",
                        ),
                    )

                    // The four rows are added in this order. Any that are null are removed when
                    // the section is filtered.
                    addAll(listOf(
                        temperatureCurrentItem,
                        targetTemperatureItem,
                        temperatureReturnItem,
                        targetTemperatureReturnItem
                    ))

                } else {
                    // General list for all remaining boiler types. Each row shows only if the
                    // boiler has a value for it, so the same list serves boilers with quite
                    // different sets of readings. Heat amounts use MWh for totals and kWh for
                    // today's values, and the combustion-chamber and exhaust-gas temperatures pass
                    // a max to stringFromValue.
                    addAll(listOf(
                        simpleItem(
                            Oids.copCurrent,
                            R.string.boiler_detail_current_cop,
                            value = boiler.copCurrent.stringFromValue(
                                fractions = 1,
                            )
                        ),
                        simpleItem(
                            Oids.operatingHours,
                            R.string.boiler_detail_operating_hours,
                            value = boiler.operatingHours.hoursFromValue(),
                        ),
                        simpleItem(
                            Oids.currentPowerBoiler,
                            R.string.boiler_detail_current_power,
                            value = boiler.currentPower.stringFromValue(
                                fractions = 0,
                                unit = " %",
                            ),
                        ),
                        simpleItem(
                            Oids.temperatureCurrentBoiler,
                            R.string.room_controls_temperatureTitle,
                            value = boiler.temperatureCurrent.stringFromValue(
                                fractions = 1,
                                unit = "°",
                            ),
                        ),
                        simpleItem(
                            Oids.temperatureTargetBoiler,
                            R.string.room_controls_temperatureTargetTitle,
                            value = boiler.temperatureTarget.stringFromValue(
                                fractions = 1,
                                unit = "°",
                            ),
                        ),
                        simpleItem(
                            Oids.temperatureCombustionChamber,
                            R.string.boiler_detail_temperature_combustion_chamber,
                            value = boiler.temperatureCombustionChamber.stringFromValue(
                                fractions = 1,
                                unit = "°",
                                max = 1000.0f,
                            )
                        ),
                        simpleItem(
                            Oids.temperatureExhaustGas,
                            R.string.boiler_detail_temperature_exhaust_gas,
                            value = boiler.temperatureExhaustGas.stringFromValue(
                                fractions = 1,
                                unit = "°",
                                max = 400.0f,
                            )
                        ),
                        simpleItem(
                            Oids.temperatureFlowBoiler,
                            R.string.room_controls_temperatureFlowTitle,
                            value = boiler.temperatureFlow.stringFromValue(
                                fractions = 1,
                                unit = "°",
                            )
                        ),
                        simpleItem(
                            Oids.preheatProcessCount,
                            R.string.boiler_detail_preheating_process_count,
                            value = boiler.preheatProcessCount.stringFromValue(),
                        ),
                        simpleItem(
                            Oids.burnerStartsCount,
                            R.string.boiler_detail_burner_starts,
                            value = boiler.burnerStartsCount.stringFromValue(),
                        ),
                        simpleItem(
                            Oids.pelletsConsumptionTotal,
                            R.string.boiler_detail_pellets_consumption_total,
                            value = boiler.pelletsConsumptionTotal.stringFromValue(
                                fractions = 2,
                                unit = " t",
                            )
                        ),
                        simpleItem(
                            Oids.pelletsConsumptionFilling,
                            R.string.boiler_detail_pellets_consumption_since_last_supply,
                            value = boiler.pelletsConsumptionFilling.stringFromValue(
                                fractions = 2,
                                unit = " t",
                            )
                        ),
                        simpleItem(
                            Oids.fillPercentageReserve,
                            R.string.boiler_detail_fill_percentage_reserve,
                            value = boiler.fillPercentageReserve.stringFromValue(
                                fractions = 0,
                                unit = " %",
                            )
                        ),
                        simpleItem(
                            Oids.fillPercentageStorage,
                            R.string.boiler_detail_fill_percentage_storage,
                            value = boiler.fillPercentageStorage.stringFromValue(
                                fractions = 0,
                                unit = " %",
                            )
                        ),
                        simpleItem(
                            Oids.currentPowerAeroWin,
                            R.string.boiler_detail_current_power,
                            value = boiler.currentPowerAeroWin.stringFromValue(
                                fractions = 0,
                                unit = " %",
                            )
                        ),
                        simpleItem(
                            Oids.targetTemperatureFlowBoiler,
                            R.string.boiler_detail_target_temperature_flow,
                            value = boiler.targetTemperatureFlow.stringFromValue(
                                fractions = 1,
                                unit = "°",
                            )
                        ),
                        simpleItem(
                            Oids.copAverageHeatingToday,
                            R.string.boiler_detail_cop_average_heating_today,
                            value = boiler.copAverageHeatingToday.stringFromValue(
                                fractions = 1,
                            )
                        ),
                        simpleItem(
                            Oids.copAverageWaterToday,
                            R.string.boiler_detail_cop_average_water_today,
                            value = boiler.copAverageWaterToday.stringFromValue(
                                fractions = 1,
                            )
                        ),
                        simpleItem(
                            Oids.operatingHoursHeating,
                            R.string.boiler_detail_operating_hours_heating,
                            value = boiler.operatingHoursHeating.hoursFromValue(),
                        ),
                        simpleItem(
                            Oids.operatingHoursHeatingToday,
                            R.string.boiler_detail_operating_hours_heating_today,
                            value = boiler.operatingHoursHeatingToday.hoursFromValue(),
                        ),
                        simpleItem(
                            Oids.operatingHoursWater,
                            R.string.boiler_detail_operating_hours_water,
                            value = boiler.operatingHoursWater.hoursFromValue(),
                        ),
                        simpleItem(
                            Oids.operatingHoursWaterToday,
                            R.string.boiler_detail_operating_hours_water_today,
                            value = boiler.operatingHoursWaterToday.hoursFromValue(),
                        ),
                        simpleItem(
                            Oids.startsCount,
                            R.string.boiler_detail_starts_count,
                            value = boiler.startsCount.stringFromValue(),
                        ),
                        simpleItem(
                            Oids.heatAmountHeating,
                            R.string.boiler_detail_heat_amount_heating,
                            value = boiler.heatAmountHeating.stringFromValue(
                                fractions = 1,
                                unit = " MWh",
                            )
                        ),
                        simpleItem(
                            Oids.heatAmountHeatingToday,
                            R.string.boiler_detail_heat_amount_heating_today,
                            value = boiler.heatAmountHeatingToday.stringFromValue(
                                fractions = 1,
                                unit = " kWh",
                            )
                        ),
                        simpleItem(
                            Oids.heatAmountWater,
                            R.string.boiler_detail_heat_amount_water,
                            value = boiler.heatAmountWater.stringFromValue(
                                fractions = 1,
                                unit = " MWh",
                            )
                        ),
                        simpleItem(
                            Oids.heatAmountWaterToday,
                            R.string.boiler_detail_heat_amount_water_today,
                            value = boiler.heatAmountWaterToday.stringFromValue(
                                fractions = 1,
                                unit = " kWh",
                            )
                        ),
                        simpleItem(
                            Oids.consumptionRinsingWater,
                            R.string.boiler_detail_consumption_rinsing_water,
                            value = boiler.consumptionRinsingWater.stringFromValue(
                                fractions = 1,
                                unit = " m³",
                            )
                        )
                    ))
                }
            }
            .filterNotNull()
            .takeIf { it.isNotEmpty() }

            // The values subtitle is added only when at least one measured value survived the null
            // filter.
            detailList?.let { list ->
                add(DetailsSubtitleData(context.getString(R.string.boiler_detail_values_title)))
                list.convertItemLayout()
                addAll(list)
            }

            // Buffer temperatures are listed only for LogWin 2025 boilers that are not external
            // and that have a buffer on the same node with a non-empty OID map.
            buffer?.logWinBufferOids
                ?.takeIf { !boiler.isExternal() && boiler.isLogWin2025 && it.isNotEmpty() }
                ?.let { items ->
                    add(DetailsSubtitleData(context.getString(R.string.buffers)))

                    // The subtitle has already been added at this point, so it stays even if every
                    // buffer value formats to null and no rows follow. Each row is titled with the
                    // OID's localized name, or with its raw key when there is none.
                    items
                        .mapNotNull { (oid, value) ->
                            value.stringFromValue(
                                fractions = 1,
                                unit = "°",
                            )?.let { formattedValue ->
                                val name = oid.localizedName(context) ?: oid.key
                                // Built directly instead of through simpleItem, with the displayed
                                // name also serving as the content description.
                                SimpleInfoListItemData(
                                    name,
                                    formattedValue,
                                    contentDescription = ContentDescriptionData(name)
                                )
                            }
                        }
                        .let { list ->
                            list.convertItemLayout()
                            addAll(list)
                        }
                }

            // Deluxe boilers carry their e-heater readings on the boiler itself, so this section
            // reads from boiler, not from eHeater.
            if (boiler.isAeroWinDeluxe()) {
                // The phase row always has a non-null value, because every path ends in a string,
                // so for Deluxe boilers this section and its subtitle always appear.
                val mainListAerWinDeluxe = buildList {
                    add(
                        simpleItemEheater(
                            Oids.operatingPhaseEheater,
                            boiler.operatingPhaseEheaterId
                                ?.takeIf { it.toInt() != 0 }
                                ?.let {
                                    // The phase text is looked up as a string named from the OID's
                                    // formatted key and the phase number, for example a phase of 3
                                    // gives enum_<formatted key>_3. If the lookup gives null, or
                                    // the phase is missing or 0, the not-available text is used.
                                    context.getString(
                                        ("enum_" + Oids.operatingPhaseEheater.getFormattedKey() + "_" + it.toInt())
                                    ) ?: context.getString(R.string.boiler_detail_operation_status_not_available)
                                }
                                ?: context.getString(R.string.boiler_detail_operation_status_not_available)
                        ))
                    // The current stage is shown unitless. A null value drops the row.
                    add(
                        simpleItemEheater(
                            Oids.currentStageEheater,
                            R.string.room_controls_stageTitle,
                            boiler.currentStageEheater.stringFromValue(),
                        ))
                    // Target flow temperature, with one decimal and a degree sign.
                    add(
                        simpleItemEheater(
                            Oids.targetTemperatureFlowEheater,
                            R.string.boiler_detail_target_temperature_flow,
                            boiler.targetTemperatureFlowEheater.stringFromValue(
                                fractions = 1,
                                unit = "°",
                            )
                        ))
                    // Reads the boiler's general heating hours. The OID is the same one used in
                    // the Deluxe measured values above.
                    add(
                        simpleItemEheater(
                            Oids.operatingHoursHeating,
                            R.string.boiler_detail_operating_hours_heating,
                            boiler.operatingHoursHeating.hoursFromValue()
                        ))
                    // The safe call means a missing starts count yields null, so the row is
                    // dropped.
                    add(
                        simpleItemEheater(
                            Oids.startsCountEheater,
                            R.string.boiler_detail_starts_count,
                            boiler.startsCountEheater?.stringFromValue(),
                        ))
                }.filterNotNull().takeIf { it.isNotEmpty() }

                // Uses the same e-heater subtitle as the eHeater section below, so both sections
                // can appear with that title.
                mainListAerWinDeluxe?.let { list ->
                    add(DetailsSubtitleData(context.getString(R.string.Menu_EHeaterTitle)))
                    list.convertItemLayout()
                    addAll(list)
                }
            }

            // The phase label prefers the e-heater's AeroWin phase and falls back to its generic
            // phase. It is null when both are unknown or no e-heater was streamed.
            val nameRes = eHeater?.aeroWinOperatingPhase?.takeIf { it != AeroWinOperatingPhase.unknown }?.nameRes
                ?: eHeater?.operatingPhase?.takeIf { it != BoilerOperatingPhase.unknown }?.nameRes

            // E-heater details from the separate eHeater component. When eHeater is null, every
            // receiver is null, and a row survives only if its formatter returns a value for a
            // null input.
            val eHeaterDetailList = buildList<SimpleInfoListItemData?> {
                // The title comes from the AeroWin phase OID whichever of the two phases supplied
                // the label.
                add(
                    simpleItemEheater(
                    Oids.operatingPhaseAeroWin,
                    R.string.boiler_detail_operation_phase,
                        nameRes?.let { context.getString(it) }
                ))

                // Stage of the e-heater component, formatted without unit or decimals.
                add(
                    simpleItemEheater(
                    Oids.currentStageEheater,
                    R.string.room_controls_stageTitle,
                    eHeater?.currentStageEheater.stringFromValue(),
                ))

                // Target flow temperature of the e-heater component, with one decimal and a degree
                // sign.
                add(
                    simpleItemEheater(
                    Oids.targetTemperatureFlowBoiler,
                    R.string.boiler_detail_target_temperature_flow,
                    eHeater?.targetTemperatureFlow.stringFromValue(
                        fractions = 1,
                        unit = "°",
                    ),
                ))

                // The four operating-hour counters of the e-heater are formatted as hours. Each is
                // dropped when it formats to null.
                add(
                    simpleItemEheater(
                    Oids.operatingHoursHeating,
                        R.string.boiler_detail_operating_hours_heating,
                        eHeater?.operatingHoursHeating.hoursFromValue()
                    ))
                // Today's heating hours of the e-heater component.
                add(
                    simpleItemEheater(
                    Oids.operatingHoursHeatingToday,
                        R.string.boiler_detail_operating_hours_heating_today,
                        eHeater?.operatingHoursHeatingToday.hoursFromValue()
                    ))
                // Water-heating hours in total for the e-heater component.
                add(
                    simpleItemEheater(
                    Oids.operatingHoursWater,
                        R.string.boiler_detail_operating_hours_water,
                        eHeater?.operatingHoursWater.hoursFromValue()
                    ))
                // Today's water-heating hours for the e-heater component.
                add(
                    simpleItemEheater(
                    Oids.operatingHoursWaterToday,
                        R.string.boiler_detail_operating_hours_water_today,
                        eHeater?.operatingHoursWaterToday.hoursFromValue()
                    ))

                // Starts count of the e-heater component. A null result drops the row.
                add(
                    simpleItemEheater(
                    Oids.startsCount,
                    R.string.boiler_detail_starts_count,
                    eHeater?.startsCount.stringFromValue(),
                ))
            }
            .filterNotNull()
            .takeIf { it.isNotEmpty() }

            // The subtitle and rows are added only when at least one e-heater value was produced.
            eHeaterDetailList?.let { list ->
                add(DetailsSubtitleData(context.getString(R.string.Menu_EHeaterTitle)))
                list.convertItemLayout()
                addAll(list)
            }

            // The hybrid operation-mode button depends only on a hybrid component existing, not on
            // showHybrid. Its id leads to hybridOperationModeList and setHybridOperationMode.
            if (hybrid != null) {
                add(ListItemEmptySpaceData(DensityUtils.dpToPx(20)))

                add(
                    MainProgressButtonData(
                        text = context.getString(R.string.hybrid_operation_mode),
                        enabled = true,
                        id = keyBoilerHybrid,
                        contentDescription = "operationModeButton",
                    )
                )
            }

            // LogWin Cancel ignition
            if (boiler.functionType == FunctionType.boilerLogWin) {
                // The cancel button shows when the boiler says it is visible, but it may be
                // disabled by logWinCancelIgnitionEnabled.
                if (boiler.logWinCancelIgnitionVisible) {
                    add(ListItemEmptySpaceData(DensityUtils.dpToPx(20)))

                    add(
                        MainProgressButtonData(
                            text = context.getString(R.string.boiler_detail_cancellation_ignition),
                            enabled = boiler.logWinCancelIgnitionEnabled,
                            id = keyBoilerLogwinCancelIgnition,
                            contentDescription = "cancelIgnitionButton",
                        )
                    )
                }

                // LogWin Start Ignition
                if (boiler.logWinIgnitionButtonVisible) {
                    // The gap above the start button is 10 dp when the cancel button sits directly
                    // above it, and 20 dp otherwise.
                    add(
                        ListItemEmptySpaceData(
                            if (boiler.logWinCancelIgnitionVisible) DensityUtils.dpToPx(10) else DensityUtils.dpToPx(20)
                        )
                    )

                    // The start button carries a hint text and is enabled or disabled by the
                    // boiler's logWinIgnitionEnabled flag. Its id selects the ignition flow.
                    add(
                        MainProgressButtonData(
                            text = context.getString(R.string.ignition_mode_title),
                            icon = R.drawable.ic_boiler_ignite,
                            infoText = context.getString(R.string.hint_ignition_possible),
                            enabled = boiler.logWinIgnitionEnabled,
                            id = keyBoilerLogwinStartIgnition,
                            contentDescription = "startIgnitionButton",
                        )
                    )
                }
            }

            // The service-burnout button appears only for boilers that report the feature, and it
            // is always enabled.
            if (boiler.hasServiceBurnout) {
                add(ListItemEmptySpaceData(DensityUtils.dpToPx(20)))

                add(
                    MainProgressButtonData(
                        text = context.getString(R.string.boiler_detail_ash_mode_title),
                        infoText = context.getString(R.string.boiler_detail_ash_mode_hint),
                        enabled = true,
                        id = keyBoilerServiceBurnout,
                        contentDescription = "startBurnOffButton",
                    )
                )
            }

            // The button icon follows the current Evo mode. It is null when the mode is null.
            if (boiler.isAeroWinEvo()) {
                add(ListItemEmptySpaceData(DensityUtils.dpToPx(20)))

                // The empty info text means the button shows no hint.
                add(
                    MainProgressButtonData(
                        text = context.getString(R.string.BoilerAndBufferList_DetailOperationModeTitle),
                        icon = boiler.operatingModeAeroWinEvo?.iconRes,
                        infoText = "",
                        enabled = true,
                        id = keyAeroWinEvoOperationMode,
                        contentDescription = "aeroWinEvoOperationMode",
                    )
                )
            }

            // The icon uses the hybrid variant when the system model reports an AeroWin Deluxe
            // hybrid.
            if (boiler.isAeroWinDeluxe()) {
                add(ListItemEmptySpaceData(DensityUtils.dpToPx(20)))

                // Its id keyAeroWinDeluxeOperationMode is what tells it apart from the Evo button
                // when tapped.
                add(
                    MainProgressButtonData(
                        text = context.getString(R.string.BoilerAndBufferList_DetailOperationModeTitle),
                        icon = boiler.operatingModeAeroWinDeluxe?.getIconRes(
                            systemModel?.isAeroWinDeluxeHybrid() == true
                        ),
                        infoText = "",
                        enabled = true,
                        id = keyAeroWinDeluxeOperationMode,
                        contentDescription = "aeroWinEvoOperationMode",
                    )
                )
            }

            // A fixed 20 dp gap always precedes the instructions item.
            add(
                ListItemEmptySpaceData(
                    spaceInPx = DensityUtils.dpToPx(20)
                )
            )

            // The instructions item is always the last entry of the list.
            add(BoilerInstructionsItemData())
        }
    }

    /**
     * Each call starts two new collections in viewModelScope, which run until the ViewModel is
     * cleared, so calling it again for another component adds collectors rather than replacing
     * them. The combine block runs once all four streams have emitted, and again whenever any of
     * them emits.
     */
    fun loadData(model: SystemComponent) {
        // The buffer stream is narrowed to the first buffer whose node id matches the component.
        // Without one, buffer is null and the buffer section is skipped.
        combine<Boiler?, Boiler?, Boiler?, Buffer?, Payload<BoilerUiModel>>(
            repo.get(model.systemID, model.nodeId, model.functionId),
            repo.get(model.systemID, model.nodeId, FunctionType.boilerAeroWinHybrid),
            repo.get(model.systemID, model.nodeId, FunctionType.boilerAeroWinEheater),
            bufferRepository.streamForSystem(model.systemID)
                .map { buffers ->
                    buffers.firstOrNull { it.nodeId == model.nodeId }
                }
        ) { boiler, hybrid, eheater, buffer ->
            systemModel = systemRepo.getFullSystemOnce(model.systemID)

            // The fields are stored before validation, so the action methods see the latest
            // components even when this emission ends in an error.
            this.boiler = boiler
            this.hybrid = hybrid
            this.eHeater = eheater
            // A missing boiler becomes a Payload.Error through catch below.
            if (boiler == null) {
                throw BoilerNotFoundException()
            }

            // Boilers in manual or sweeper mode are not rendered and are reported as an error
            // instead.
            if (boiler.isManualMode || boiler.isSweeperMode) {
                throw BoilerInSpecialModeException()
            }

            // If this is the only boiler in the system, show the image from the system
            val showSystemImage = repo.getCountForSystem(model.systemID).let { countForSystem ->
                countForSystem == 1 && systemModel?.boilerImageUrl?.isNotBlank() == true
            }

            // If the system has a bioWIN2 program, the boiler uses its alternative image for that
            // kind of system.
            val bioWIN2Fm = repo.getFirst(model.systemID, ProgramType.bioWIN2)

            // The chosen drawable is always passed as imageRes. imageUrl is set only in the
            // single-boiler case below.
            val boilerImgRes = if (bioWIN2Fm != null) {
                boiler.imageResForSystemWithBioWIN2Boiler
            } else {
                boiler.imageRes
            }

            // The last-update text shows a dash when the boiler has no update date.
            Payload.Success(
                BoilerUiModel(
                    title = boiler.name,
                    headerColor = boiler.mainColor(context),
                    imageUrl = if (showSystemImage) {
                        // The system's boiler image URL is used only when there is exactly one
                        // boiler, the URL is not blank and the system is not directly connected.
                        // In all other cases imageUrl is null.
                        systemModel
                            ?.takeUnless {
                                // Do not load the image when directly connected
                                it.usesDirectConnection == true
                            }
                            ?.boilerImageUrl
                    } else {
                        // With more than one boiler, or without a usable URL, no remote image is
                        // requested.
                        null
                    },
                    imageRes = boilerImgRes,
                    lastUpdateDate = context.getString(
                        R.string.details_lastUpdate,
                        boiler.lastUpdateDate?.toHumanReadableString("dd.MM.yyyy, HH:mm") ?: "-"
                    ),
                    items = mapBoilerData(boiler, hybrid, eheater, buffer)
                )
            )
        }.catch {
            // Catching turns an exception into one Error emission, after which this combined flow
            // is finished. For example, once a boiler enters sweeper mode, the screen stops
            // updating until loadData runs again.
            emit(Payload.Error(it))
        }.onEach {
            // viewModelScope runs on the main dispatcher, so assigning LiveData.value here happens
            // on the main thread as setValue requires.
            boilerLiveData.value = it
        }.launchIn(viewModelScope)

        // distinctUntilChanged stops repeated values from resetting the display. For example, 40
        // is shown as is, while 100 is shown for 300 ms and then cleared. A null progress also
        // sets null and then clears it again after the delay.
        repo.getProgressForItem(model.component)
            .map { it?.progress }
            .distinctUntilChanged()
            .onEach { progress ->
            progressLiveData.value = progress
                // The delay suspends inside onEach, so the next progress value is handled only
                // after the clear.
                if (progress == null || progress == 100) {
                    // Hide the progress shortly after it has finished
                    delay(300)
                    progressLiveData.value = null
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Needs both the system model and the boiler from loadData. If either is missing, it returns a
     * LiveData that already holds a NoSuchElementException error.
     */
    fun setAeroWinEvoHoliday(date: LocalDate): LiveData<Payload<Boolean>> = systemModel
        ?.let { systemModel ->
            boiler?.let { boiler -> repo.setAeroWinEvoHoliday(systemModel, boiler, date).asLiveData() }
        } ?: MutableLiveData(
        Payload.Error(
            NoSuchElementException("No data")
        )
    )

    /**
     * Resolves the mode by enum name, matching the ids from aeroWinOperatingModes. An unknown name
     * returns an error LiveData straight from the function.
     */
    fun setAeroWinEvoOperationMode(aeroWinEvoOperationModeName: String): LiveData<Payload<Boolean>> {
        return systemModel?.let { systemModel ->
            boiler?.let { boiler ->
                val mode = AeroWinEvoOperatingMode.entries
                    .find { it.name == aeroWinEvoOperationModeName }
                    ?: return MutableLiveData(Payload.Error(NoSuchElementException("No data")))

                // The repository flow's results reach the caller through asLiveData.
                repo.changeAeroWinEvoOperationMode(systemModel, boiler, mode).asLiveData()
            }
        } ?: MutableLiveData(Payload.Error(NoSuchElementException("No data")))
    }

    /**
     * Same lookup as the Evo setter, but against the Deluxe entries. An unknown name also returns
     * an error LiveData at once.
     */
    fun setAeroWinDeluxeOperationMode(modeName: String): LiveData<Payload<Boolean>> {
        return systemModel?.let { systemModel ->
            boiler?.let { boiler ->
                val mode = AeroWinDeluxeOperatingMode.entries.firstOrNull {
                    it.name == modeName
                } ?: return MutableLiveData(Payload.Error(NoSuchElementException("No data")))

                // The repository call is reached only with a loaded system model, a loaded boiler
                // and a known mode.
                repo.changeAeroWinDeluxeOperationMode(systemModel, boiler, mode).asLiveData()
            }
        }
            ?: MutableLiveData(Payload.Error(NoSuchElementException("No data")))
    }

    /**
     * Acts on the cached hybrid component, not on the main boiler, and only when that component
     * reports isHybrid. Otherwise, or with no system model loaded, an error LiveData is returned.
     */
    fun setHybridOperationMode(hybridOperationModeName: String): LiveData<Payload<Boolean>> {
        return systemModel?.let { systemModel ->
            hybrid
                ?.takeIf { it.isHybrid }
                ?.let { hybrid ->
                    val mode = HybridOperationMode.values()
                        .find { it.name == hybridOperationModeName }
                        ?: return MutableLiveData(Payload.Error(NoSuchElementException("No data")))

                    // The mode name comes from the action ids built in hybridOperationModeList.
                    repo.changeHybridOperationMode(systemModel, hybrid, mode).asLiveData()
                }
        }
            ?: MutableLiveData(Payload.Error(NoSuchElementException("No data")))
    }

    /**
     * Sends the picked lock time for the cached boiler. It returns an error LiveData when nothing
     * is loaded yet.
     */
    fun setIgniteBoilerLockTime(time: ZonedDateTime): LiveData<Payload<Boolean>> = systemModel
        ?.let { systemModel ->
            boiler?.let { boiler -> repo.setBoilerLockTime(systemModel, boiler, time).asLiveData() }
        }
        ?: MutableLiveData(Payload.Error(NoSuchElementException("No data")))

    /**
     * Same precondition as the other ignition calls: system model and boiler must both be cached.
     */
    fun igniteBoilerAutomatically(): LiveData<Payload<Boolean>> = systemModel
        ?.let { systemModel ->
            boiler?.let { boiler ->
                repo.igniteBoilerAutomatically(systemModel, boiler).asLiveData()
            }
        }
        ?: MutableLiveData(
            Payload.Error(NoSuchElementException("No data"))
        )

    /**
     * Immediate ignition, tied to the keyBoilerIgniteNow action.
     */
    fun igniteBoilerNow(): LiveData<Payload<Boolean>> = systemModel
        ?.let { systemModel ->
            boiler?.let { boiler ->
                repo.igniteBoilerNow(systemModel, boiler).asLiveData()
            }
        }
        ?: MutableLiveData(
            Payload.Error(NoSuchElementException("No data"))
        )

    /**
     * Runs startCauterization on the cached boiler, with the same missing-data error as the other
     * actions.
     */
    fun startCauterization(): LiveData<Payload<Boolean>> = systemModel
        ?.let { systemModel ->
            boiler?.let { boiler ->
                repo.startCauterization(systemModel, boiler).asLiveData()
            }
        }
        ?: MutableLiveData(
            Payload.Error(NoSuchElementException("No data"))
        )

    /**
     * Reloads the boiler plus any hybrid and e-heater components. combine waits until each reload
     * has emitted once, then emits true whenever any of the latest results is true. With no data
     * loaded, it returns false immediately.
     */
    fun reload(): LiveData<Boolean> {
        return systemModel?.let { systemModel ->
            boiler?.let { boiler ->
                listOf(
                    repo.reloadComponent(systemModel, boiler),
                    hybrid?.let { repo.reloadComponent(systemModel, it) },
                    eHeater?.let { repo.reloadComponent(systemModel, it) },
                )
                    .filterNotNull()
                    .toTypedArray()
                    .let { reloadComponents ->
                        combine(*reloadComponents) {
                            // it is the array of the latest result from each reload stream, in the
                            // order boiler, hybrid, e-heater, leaving out the missing ones.
                            it.any(true::equals)
                        }
                    }
                    .asLiveData()
            }
        } ?: MutableLiveData(false)
    }

    /**
     * Dispatches on the button id (see onActionButtonLiveData). An id not handled there emits
     * nothing.
     */
    fun onActionButton(button: MainProgressButtonData?): LiveData<Payload<BoilerExtraActionPayload>> = liveData {
        // Runs inside the liveData builder, so the handler starts only once the result is
        // observed, and it emits through this builder scope.
        onActionButtonLiveData(button, this@BoilerDetailViewModel)
    }

    /**
     * Returns false for any name that matches no AeroWinEvoOperatingMode entry.
     */
    fun isHoliday(aeroWinEvoOperationModeName: String): Boolean {
        val operationModeEnum = AeroWinEvoOperatingMode.entries.find {
            it.name == aeroWinEvoOperationModeName
        }

        // The holiday mode is the one case singled out here, matching the holiday value that
        // aeroWinOperatingModes appends.
        return operationModeEnum == AeroWinEvoOperatingMode.holiday
    }

    /**
     * True only for a main boiler of type boilerAeroWin that also has a hybrid component. For
     * example, a Deluxe boiler with a hybrid gets the hybrid button but not the hybrid rows.
     */
    fun showHybrid(): Boolean = hybrid != null && boiler?.functionType == FunctionType.boilerAeroWin

    /**
     * Returns null for a null value, which is what lets the callers' filterNotNull drop a row. The
     * title prefers the OID's localized name over the fallback resource, and the content
     * description defaults to one derived from that same resource.
     */
    private fun simpleItem(
        oid: Oids? = null,
        @StringRes fallbackNameRes: Int,
        value: String?,
        contentDescriptionData: ContentDescriptionData? = null
    ): SimpleInfoListItemData? {
        // Unavailable readings yield no row instead of an empty one.
        if (value == null) return null
        // The fallback resource is used only when there is no OID or the OID has no localized
        // name.
        val name = oid?.localizedName(context) ?: context.getString(fallbackNameRes)
        // A caller-supplied description wins, as with the runtime and e-heater rows.
        val contentDescription = contentDescriptionData
            ?: ContentDescriptionUtil.boilerContentDescription(fallbackNameRes)
        // The title shown and the value shown are the only two pieces of text in the row.
        return SimpleInfoListItemData(name, value, contentDescription = contentDescription)
    }

    /**
     * Same as simpleItem, but the content description comes from the e-heater helper for the given
     * resource, which keeps e-heater rows distinct from boiler rows with the same label.
     */
    private fun simpleItemEheater(oid: Oids?, @StringRes nameRes: Int, value: String?) = simpleItem(
        oid = oid,
        fallbackNameRes = nameRes,
        value = value,
        contentDescriptionData = ContentDescriptionUtil.eheaterContentDescription(nameRes),
    )

    /**
     * Because value is a String? and not an Int, this call resolves to the second simpleItem
     * overload. The row then has no fallback resource, and its content description is built from
     * the OID key.
     */
    private fun simpleItemEheater(oid: Oids?, value: String?) = simpleItem(oid, value)

    /**
     * Variant for OIDs without a label resource. The title and the default content description
     * both fall back to the OID's raw key.
     */
    private fun simpleItem(
        oid: Oids? = null,
        value: String?,
        contentDescriptionData: ContentDescriptionData? = null,
    ): SimpleInfoListItemData? {
        // As in the other overload, a missing value produces no row.
        if (value == null) return null
        // The key serves both as the title fallback and as the content-description text.
        val key = oid?.key ?: ""
        val name = oid?.localizedName(context) ?: key
        // A description passed in by the caller is used instead of the one built from the key.
        val contentDescription = contentDescriptionData
            ?: ContentDescriptionData(key)
        // Uses named arguments for the same three fields that the first overload passes
        // positionally.
        return SimpleInfoListItemData(
            title = name,
            content = value,
            contentDescription = contentDescription
        )
    }
}
