/*
 * Drives a solar detail screen: loadSolar starts two collectors in viewModelScope, one copying the
 * repository's progress percentage into progressLiveData and one turning each Solar emission into
 * a Payload<SolarUiModel> pushed into mutableUiData, which uiLiveData mirrors. Before the first
 * Solar arrives, onStart fetches the SystemModel, which mapSolarData, reload and
 * setSolarOperatingMode all read. solar is stored on every emission, so reload, onActionButton and
 * setSolarOperatingMode only work fully after loadSolar has delivered data. Until then they return
 * fallback LiveData, or no selection.
 */
package uk.co.lorvinix.android.ui.solar

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.binding.DiffableItem
import app.ui.util.DensityUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import java.util.NoSuchElementException
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.solar.model.Solar
import uk.co.lorvinix.android.data.solar.model.SolarOperatingMode
import uk.co.lorvinix.android.data.solar.repo.SolarRepository
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.ui.base.ContentDescriptionUtil
import uk.co.lorvinix.android.ui.boiler.elements.DetailsSubtitleData
import uk.co.lorvinix.android.ui.boiler.elements.ListItemEmptySpaceData
import uk.co.lorvinix.android.ui.notification.NotificationItemData
import uk.co.lorvinix.android.ui.shared.ContentDescriptionData
import uk.co.lorvinix.android.ui.shared.MainProgressButtonData
import uk.co.lorvinix.android.ui.shared.SimpleInfoListItemData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData
import uk.co.lorvinix.android.ui.shared.convertItemLayout
import uk.co.lorvinix.android.utils.extensions.roundAndFormatTemperature
import uk.co.lorvinix.android.utils.extensions.toHumanReadableString
import uk.co.lorvinix.android.utils.loge

class SolarDetailViewModel(
	@SuppressLint("StaticFieldLeak") val app: Application,
	private val solarRepo: SolarRepository,
	private val systemRepo: SystemRepository,
) : AndroidViewModel(app) {
	
	/**
	 * Null until the data flow first emits, then replaced on every emission; read by
	 * onActionButton, reload and setSolarOperatingMode.
	 */
	var solar: Solar? = null
		private set
	/**
	 * Stays null if getSystemOnce returns null, which hides the error block and the operating mode
	 * button and makes reload and setSolarOperatingMode take their fallback paths.
	 */
	private var systemModel: SystemModel? = null
	
	/**
	 * Shared id that links the button built in mapSolarData to the check in onActionButton.
	 */
	val keyOperatingMode = "operatingMode"
	
	/**
	 * Holds the latest progress percentage; null means there is nothing to show.
	 */
	val progressLiveData: MutableLiveData<Int?> = MutableLiveData(null)
	
	val uiLiveData: LiveData<Payload<uk.co.lorvinix.android.ui.solar.SolarUiModel>>
	
	/**
	 * Starts as Loading so observers see a state before the first Solar is mapped.
	 */
	private val mutableUiData = MutableStateFlow<Payload<uk.co.lorvinix.android.ui.solar.SolarUiModel>>(Payload.Loading)
	
	private val uiData: StateFlow<Payload<uk.co.lorvinix.android.ui.solar.SolarUiModel>> = mutableUiData
	
	init {
		uiLiveData = uiData.asLiveData()
	}
	
	/**
	 * Builds rows in a fixed order: an optional error block, then the subtitle and the temperature
	 * rows, then the optional mode button, then a closing 20dp spacer. With no error, all three
	 * temperatures null and no permission, the result is just that one spacer.
	 */
	private fun mapSolarData(boilerData: Solar): List<DiffableItem> {
		val list = mutableListOf<DiffableItem>()
		
		systemModel?.let {
			// The error item is added collapsed and followed by a 40dp gap.
			boilerData.localErrorData(it, app)?.let { errorData ->
				list.add(errorData.copy(isExpanded = false))
				list.add(ListItemEmptySpaceData(DensityUtils.dpToPx(40)))
			}
		}
		
		// Data records
		val listCandidates = listOf(
			simpleItem(R.string.solar_temperature_collector, boilerData.collectorTemperature.roundAndFormatTemperature(1)),
			simpleItem(R.string.solar_temperature_top, boilerData.temperatureTop.roundAndFormatTemperature(1)),
			simpleItem(R.string.solar_temperature_tps, boilerData.temperatureTPS.roundAndFormatTemperature(1)),
		)
		// Rows whose formatted value was null were returned as null by simpleItem and are dropped
		// here, so the subtitle appears only if at least one temperature exists.
		val listNonNull = listCandidates.filterNotNull()
		if (listNonNull.isNotEmpty()) {
			// Add all (non null) data records
			list.add(DetailsSubtitleData(app.getString(R.string.controller_solar_label)))
			listNonNull.convertItemLayout()
			list.addAll(listNonNull)
		}
		
		systemModel?.let {
			// A null permission object counts as no permission.
			if (it.currentUserPermission?.canChangeSolarOperatingMode == true) {
				list.add(ListItemEmptySpaceData(DensityUtils.dpToPx(20)))
				list.add(
					MainProgressButtonData(
						text = app.getString(R.string.solar_operating_mode_label),
						icon = boilerData.operatingMode.iconRes,
						infoText = "",
						id = keyOperatingMode,
						contentDescription = "solarOperatingModeButton"
					)
				)
			}
		}
		
		list.add(ListItemEmptySpaceData(DensityUtils.dpToPx(20)))
		
		return list
	}
	
	private fun simpleItem(
		nameRes: Int,
		value: String?,
		contentDescriptionData: ContentDescriptionData? = null,
	): SimpleInfoListItemData? {
		// A missing value yields no row rather than an empty one.
		if (value == null) {
			return null
		}
		return SimpleInfoListItemData(
			app.getString(nameRes),
			value,
			contentDescription = contentDescriptionData ?: ContentDescriptionUtil.boilerContentDescription(nameRes)
		)
	}
	
	/**
	 * Each call launches two new collectors in viewModelScope and does not cancel those from
	 * earlier calls.
	 */
	fun loadSolar(componentData: SystemComponent) {
		solarRepo.getProgressForItem(componentData.component)
			.map { it?.progress }
			.distinctUntilChanged()
			.onEach { progressPercentage ->
				progressLiveData.value = progressPercentage
				// Example: emissions 40 then 100 show 40, then 100, and after 300 ms null. Because
				// of distinctUntilChanged, a repeated 100 does not restart the delay.
				if (progressPercentage == null || progressPercentage == 100) {
					delay(300L)
					progressLiveData.value = null
				}
			}
			.launchIn(viewModelScope)
		
		solarRepo.get(componentData.systemID, componentData.nodeId, componentData.functionId)
			.onStart {
				// Runs before the upstream flow is collected, so systemModel is set before the
				// first map call reaches mapSolarData.
				systemModel = systemRepo.getSystemOnce(componentData.systemID)
			}
			.map<Solar?, Payload<SolarUiModel>> { nullableSolar ->
				val it = nullableSolar!!
				solar = it
				// If both flags are true, boiler charging wins.
				val direction = when {
					it.isChargingBoiler -> SolarUiChargingDirection.chargingBoiler
					it.isChargingBuffer -> SolarUiChargingDirection.chargingBuffer
					else -> SolarUiChargingDirection.notCharging
				}
				val name = it.name
				val hydraulicDiagram = it.hydraulicDiagram
				val mainColor = it.mainColor(app)
				// Only the collector temperature passes a 999 upper bound to the formatter.
				val temperatureCollector = it.collectorTemperature.roundAndFormatTemperature(1, maxTemperature = 999f)
				val temperatureBoiler = it.boilerTemperatureWater.roundAndFormatTemperature(1)
				val temperatureBoilerSecondary = it.boilerTemperatureWaterSolar.roundAndFormatTemperature(1)
				val temperatureTop = it.temperatureTop.roundAndFormatTemperature(1)
				val temperatureTPS = it.temperatureTPS.roundAndFormatTemperature(1)
				// Falls back to "-" when there is no update date.
				val lastUpdateDate = it.lastUpdateDate?.toHumanReadableString(pattern = "dd.MM.yyyy, HH:mm") ?: "-"
				val lastUpdateDateString = app.getString(R.string.last_update_label, lastUpdateDate)
				val list = mapSolarData(it)
				Payload.Success(
					SolarUiModel(
						name,
						hydraulicDiagram,
						direction,
						mainColor,
						temperatureCollector,
						temperatureBoiler,
						temperatureBoilerSecondary,
						temperatureTop,
						temperatureTPS,
						lastUpdateDateString,
						list
					)
				)
			}
			.catch { e ->
				e.loge()
				// After an error is emitted, the flow completes, so the UI stops receiving
				// updates.
				emit(Payload.Error(e))
			}
			.onEach { payload ->
				mutableUiData.update { payload }
			}
			.launchIn(viewModelScope)
	}
	
	/**
	 * Emits only when the button's id is keyOperatingMode. For any other button, or null, the
	 * LiveData never emits.
	 */
	fun onActionButton(button: MainProgressButtonData?) = liveData<Payload<SolarExtraActionPayload>> {
		if (button?.id == keyOperatingMode) {
			// Offers every mode except unknown and marks the current mode of solar as selected.
			// When solar is null, none is selected.
			val list = SolarOperatingMode.entries.filter { it != SolarOperatingMode.unknown }.map {
				BottomSheetActionData(
					id = it.name,
					text = app.getString(it.nameRes),
					iconRes = it.iconRes,
					selected = solar?.operatingMode == it
				)
			}
			emit(Payload.Success(SolarExtraActionPayload.OperatingMode(list)))
		}
	}
	
	/**
	 * Returns a LiveData holding false when either systemModel or solar has not been loaded yet.
	 */
	fun reload(): LiveData<Boolean> = systemModel?.let { nnSystemModel ->
		solar?.let { nnSolar ->
			solarRepo.reloadComponent(nnSystemModel, nnSolar).asLiveData()
		}
	} ?: MutableLiveData(false)
	
	/**
	 * Calls the repository only when both models are loaded and the name parses to a known mode.
	 * Otherwise it falls through to the error below.
	 */
	fun setSolarOperatingMode(operatingModeName: String): LiveData<Payload<Boolean>> {
		systemModel?.let { nnSystemModel ->
			solar?.let { nnSolar ->
				SolarOperatingMode.parse(operatingModeName).takeIf { it != SolarOperatingMode.unknown }?.let { operatingMode ->
					return solarRepo.changeSolarOperatingMode(nnSystemModel, nnSolar, operatingMode).asLiveData()
				}
			}
		}
		return MutableLiveData<Payload<Boolean>>(Payload.Error(NoSuchElementException("No data")))
	}
	
}
