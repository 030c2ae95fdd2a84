package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import uk.co.lorvinix.android.data.base_settings.model.SystemDeviceInfo
import uk.co.lorvinix.android.data.database.BaseRepository
import uk.co.lorvinix.android.data.demo.DemoApi
import uk.co.lorvinix.android.data.levels.repo.LevelsRemoteDataSource
import uk.co.lorvinix.android.data.system.model.Attachment
import uk.co.lorvinix.android.data.system.model.SystemActivation
import uk.co.lorvinix.android.data.system.model.SystemDetailModel
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.model.SystemResponseWithMetaData
import uk.co.lorvinix.android.di.SystemModelNetworkHelper
import uk.co.lorvinix.android.net.BaseSettingsRequest
import uk.co.lorvinix.android.utils.logd

class SystemRepository : BaseRepository() {

	/**
	 * null means no system is selected.
	 */
	private val currentSelectedSystem = MutableStateFlow<String?>(null)

	lateinit var remote: SystemRemoteDataSource
	lateinit var local: SystemLocalDataSource
	private lateinit var levelsRemote: LevelsRemoteDataSource

	private lateinit var demoApi: DemoApi

	private lateinit var mutableModeFlow: MutableStateFlow<OriginMode>
	private lateinit var modeFlow: StateFlow<OriginMode>

	fun getModeFlow(): StateFlow<OriginMode> {
		return modeFlow
	}

	fun getSystemsForModeLocally(originMode: OriginMode): Flow<Array<SystemModel>> {
		// Collectors only get a list that differs from the last one by areSystemsEqual. On each
		// such list, the first system is selected if none is selected yet; otherwise the selected
		// system is reloaded if its status is null. If the selected id is not in the list, nothing
		// changes.
		return local.getAll(originMode).map { it.toTypedArray() }.distinctUntilChanged(::areSystemsEqual).onEach {
			// local systems are actually loaded. check if there is a selected system
			// if not select the first
			val currentSystem = currentSelectedSystem.value
			val fallbackSystem = it.firstOrNull()
			logd("getSystemsForModeLocally. currentSystemId: $currentSystem, fallbackSystemId: ${fallbackSystem?.id}")
			if (currentSystem == null && fallbackSystem != null) {
				logd("no system selected, selecting fallback system")
				onSystemSelected(
					fallbackSystem,
					forcefullyReload = fallbackSystem.status == null
				)
			} else {
				val selectedSystem = it.firstOrNull { it.id == currentSystem }
				if (selectedSystem != null && selectedSystem.status == null) {
					logd("selected system has status of null, reloading.")
					reloadSystem(selectedSystem)
				}
			}
		}
	}

	/**
	 * flatMapLatest drops the previous mode's query once the mode changes.
	 */
	fun getAllSystemsForCurrentModeLocally() = modeFlow.flatMapLatest {
		local.getAll(originMode = it)
	}

	fun getCurrentSystemModel() = currentSelectedSystem.flatMapLatest {
		// load current system from local datastore
		if (it != null) {
			local.getOne(it).map {
				// Systems from this flow always have a null status.
				it?.copy(
					status = null
				)
			}
		} else {
			flowOf(null)
		}
	}

	fun getCurrentFullSystem() = currentSelectedSystem.flatMapLatest {
		// load current system from local datastore
		if (it == null)
			flowOf(null)
		else
			local.getFull(it)
	}.transform {
		// The local copy is emitted first. A reload result follows only when the status is null,
		// and this includes the case where no system is selected and the value passed on is null.
		emit(it)
		if (it?.status == null) {
			emit(reloadSystem(it, false))
		}
	}

	fun setCurrentSelectSystemId(systemId: String?) {
		synchronized(currentSelectedSystem) {
			currentSelectedSystem.value = systemId
		}
	}

	fun getCurrentSelectSystemId(): StateFlow<String?> {
		return currentSelectedSystem
	}

	suspend fun getSystemOnce(systemId: String) = local.getSystemOnce(systemId)

	suspend fun getFullSystemOnce(systemId: String) = local.getFullSystemOnce(systemId)

	suspend fun getCurrentSystemOnce(): SystemModel? {
		return currentSelectedSystem.value?.let {
			getSystemOnce(it)
		}
	}

	suspend fun getCurrentFullSystemOnce(): SystemModel? {
		return currentSelectedSystem.value?.let {
			getFullSystemOnce(it)
		}
	}

	suspend fun getDeviceInfoFromRemote(systemModel: SystemModel, forceDemoMode: Boolean): SystemDeviceInfo {
		val baseSettings = BaseSettingsRequest(systemModel)
		return (if (forceDemoMode) demoApi else SystemModelNetworkHelper.getAndInitApi(systemModel))
			.deviceInfo(baseSettings.deviceInfoUrl())
	}

	suspend fun disableSystemWlan(system: SystemModel, forceDemoMode: Boolean) {
		(if (forceDemoMode) demoApi else SystemModelNetworkHelper.getAndInitApi(system))
			.callPutWithoutResponse(BaseSettingsRequest(system).disableWlan())
	}

	fun getFullSystem(systemId: String) = local.getFull(systemId)

	fun onSystemSelected(system: SystemModel, forcefullyReload: Boolean) {
		// The network helper is set for the system's origin mode before the new id reaches
		// collectors of currentSelectedSystem.
		when (system.originMode) {
			OriginMode.RW -> SystemModelNetworkHelper.invalidateCacheAndSetRw(system)
			OriginMode.RO -> SystemModelNetworkHelper.invalidateCacheAndSetRO(system)
			else -> SystemModelNetworkHelper.invalidateCache()
		}

		// Both branches select the system. A reload runs only when the status is missing or a
		// reload is forced.
		if (system.status == null || forcefullyReload) {
			currentSelectedSystem.value = system.id
			reloadSystem(system, forceReload = forcefullyReload)
		} else {
			currentSelectedSystem.value = system.id
		}
	}

	suspend fun clearSystemLocally(system: SystemModel) {
		local.clear(system.id) // TODO should we consider clearing all systems of this origin mode?
	}

	// region pairing
	suspend fun getTemporaryPairingSystem(): SystemModel {
		val tempSystem = getFullSystemOnce("qr_system") // TODO move
		return tempSystem
	}
	// endregion

	// region profile system portal
	suspend fun getAllSystemsForOperator(
		page: Int,
		perPage: Int,
		nameOrAddress: String
	): SystemResponseWithMetaData {
		return remote.getAllForOperator(page, perPage, nameOrAddress)
	}

	suspend fun clearRemoteSystems() {
		val clearedCurrentSelected = local.queryAndClearRemoteSystems()
		// This is true only if the selected system was among the cleared ones, so the selection
		// never points at a removed row.
		if (clearedCurrentSelected) {
			// cleared current selected system
			// deselect from internal mutable flow
			setCurrentSelectSystemId(null)
		}
	}
	// endregion

	suspend fun getOneFromRemote(systemId: String): SystemDetailModel {
		return remote.get(systemId)
	}

	suspend fun localUpdateSystemName(system: SystemModel, newName: String) {
		// The name is changed on the caller's object itself before it is stored.
		system.name = newName
		local.createOrUpdate(system)
	}

	suspend fun downloadAndSaveLevelsConfig() {
		try {
			levelsRemote.downloadAndSaveLevelsConfig()
		} catch (e: Exception) {
			// ignored. we tried our best
		}
	}

	suspend fun getAttachmentsForSystem(systemId: String): List<Attachment> {
		return remote.getAttachmentsForSystem(systemId).attachments
	}

	suspend fun getPendingSystemActivations(): List<SystemActivation> {
		return local.getPendingActivations()
	}

	suspend fun deleteAttachment(systemId: String, attachmentId: String) {
		remote.deleteAttachment(systemId, attachmentId)
	}

	suspend fun deleteCertificateOfCurrentlySelectedSystem() {
		// Nothing happens when no system is selected.
		currentSelectedSystem.value?.also {
			remote.deleteCertificate(it)
		}
	}

	suspend fun logout() {
		// Operations are cancelled first, then the selection and mode are reset to LOCAL. After
		// that, stored systems and the network cache are cleared.
		cancelOperations()
		currentSelectedSystem.value = null
		mutableModeFlow.value = OriginMode.LOCAL
		local.clear()
		SystemModelNetworkHelper.invalidateCache()
	}

}
