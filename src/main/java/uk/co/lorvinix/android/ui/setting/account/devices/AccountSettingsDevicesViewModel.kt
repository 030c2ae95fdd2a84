/*
 * Exposes the account devices screen state as LiveData and drives it from DeviceRepository flows.
 * On creation it collects the device list, splits it into this device and the others, and builds a
 * sectioned list of diffable items. That list goes into a single MutableStateFlow, which
 * logoutDevice and reload also update. All collection runs in viewModelScope, so it stops when the
 * ViewModel is cleared.
 */
package uk.co.lorvinix.android.ui.setting.account.devices

import android.content.Context
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.restart.AppContextHolder
import app.binding.DiffableItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.threeten.bp.LocalDateTime
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.device.model.Device
import uk.co.lorvinix.android.data.device.repo.DeviceRepository
import uk.co.lorvinix.android.ui.setting.home.items.SimpleSectionTitle
import uk.co.lorvinix.android.ui.shared.convertItemLayout
import uk.co.lorvinix.android.utils.extensions.appDeviceId
import uk.co.lorvinix.android.utils.extensions.encodedDeviceName

class AccountSettingsDevicesViewModel(
        context: Context,
        private val deviceRepository: DeviceRepository
) : ViewModel() {

    /**
     * Single holder of screen state; every writer replaces it with a copy that changes only result
     * or logoutResult, so the other field is kept.
     */
    private val uiModel = MutableStateFlow(AccountSettingsDevicesUiModel())
    val uiLiveData = uiModel.asLiveData()

    init {
        // Read once, so every later list emission is split against the same identifier.
        val appDeviceId = AppContextHolder.appContext.appDeviceId

        deviceRepository
                .getDevices()
                .onStart { uiModel.value = uiModel.value.copy(result = Payload.Loading) }
                .onEach {
                    // An empty emission leaves the previous result as it was, so after onStart the
                    // state stays Loading until a non-empty list arrives.
                    if (it.isNotEmpty()) {
                        val ownDevice = it.getOwnDevice(appDeviceId)
                        val otherDevices =
                                it.filter { device -> device.identifier != appDeviceId }

                        // Items run: own-section title, own device, optional logout-section title,
                        // then other devices with the newest latestActivityAt first; for others
                        // active at 09:00 and 11:00, the 11:00 one comes first. The trailing flag
                        // is true only when other devices exist.
                        uiModel.value =
                                uiModel.value.copy(
                                        result =
                                                Payload.Success(
                                                        DevicesUiModel(
                                                                listOfNotNull<DiffableItem>(
                                                                        SimpleSectionTitle(context.getString(
                                                                                R.string.settings_devices_yoursection_title)),
                                                                        DeviceItemViewData(ownDevice),
                                                                        if (otherDevices.isNotEmpty()) {
                                                                            // listOfNotNull drops the null branch, so no logout
                                                                            // header appears when this device is the only one.
                                                                            SimpleSectionTitle(context.getString(
                                                                                    R.string.settings_devices_logoutsection_title))
                                                                        } else {
                                                                            null
                                                                        },
                                                                        *otherDevices.sortedByDescending { it.latestActivityAt }
                                                                                .map { device ->
                                                                                    DeviceItemViewData(
                                                                                            device
                                                                                    )
                                                                                }
                                                                                .apply { convertItemLayout() }
                                                                                .toTypedArray()
                                                                ),
                                                                otherDevices.isNotEmpty()
                                                        )
                                                )
                                )
                    }
                }
                .catch { uiModel.value = uiModel.value.copy(result = Payload.Error(it)) }
                .launchIn(viewModelScope)
    }

    /**
     * Among entries matching the identifier the latest latestActivityAt wins, e.g. entries at
     * 10:00 and 12:00 give the 12:00 one. With no match, the result is built from this device's
     * encoded name, the current time and its Build manufacturer, model and device.
     */
    private fun List<@JvmSuppressWildcards Device>.getOwnDevice(identifier: String): Device {
        // Falls back to a local entry for this device when the list has none
        return this.filter { it.identifier == identifier }
                .maxByOrNull { it.latestActivityAt }
                ?: Device("",
                        AppContextHolder.appContext.encodedDeviceName,
                        LocalDateTime.now(),
                        LocalDateTime.now(),
                        "",
                        model = "${Build.MANUFACTURER}/${Build.MODEL}/${Build.DEVICE}")
    }

    /**
     * Each call launches a separate collection: logoutResult goes Loading, then Success for each
     * upstream emission, or Error if the flow throws.
     */
    fun logoutDevice(device: Device) {
        deviceRepository
                .logoutDevice(device)
                .onStart { uiModel.value = uiModel.value.copy(logoutResult = Payload.Loading) }
                .onEach { uiModel.value = uiModel.value.copy(logoutResult = Payload.Success(Unit)) }
                .catch { uiModel.value = uiModel.value.copy(logoutResult = Payload.Error(it)) }
                .launchIn(viewModelScope)
    }

    /**
     * Returns a new LiveData on each call instead of writing to uiModel; it emits Loading first,
     * Success for each upstream emission and Error on failure.
     */
    fun logoutOtherDevices(): LiveData<Payload<Unit>> = deviceRepository.logoutOtherDevices(AppContextHolder.appContext.appDeviceId)
            .map<Unit, Payload<Unit>> { Payload.Success(Unit) }
            .onStart { emit(Payload.Loading) }
            .catch { emit(Payload.Error(it)) }
            .asLiveData()

    /**
     * Values emitted by reloadDevices are ignored here; new devices are expected to reach the
     * screen through the getDevices collection started in init.
     */
    fun reload() {
        deviceRepository
                .reloadDevices()
                .catch {
                    // A failed reload replaces the shown list with Error.
                    uiModel.value = uiModel.value.copy(result = Payload.Error(it))
                }
                .launchIn(viewModelScope)
    }
}
