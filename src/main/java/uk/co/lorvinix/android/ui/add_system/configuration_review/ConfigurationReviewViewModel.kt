/*
 * Runs the configuration review step of pairing a system. On creation it loads the temporary
 * pairing system and builds the screen's sections, either from values parsed out of the barcode
 * (providers containing "biowin") or as one editable IP address field plus a header. A
 * WriteConfiguration event then writes each parsed datapoint value over the network, advancing
 * progress in uiState, and finishes by setting date and time on the system. The outcome goes out
 * through the events channel. Outside demo mode, providers ending in "AeroWIN" must first pass IP
 * validation, which also launches a separate job that writes the address.
 */
package uk.co.lorvinix.android.ui.add_system.configuration_review

import android.app.Application
import android.net.InetAddresses
import android.os.Build
import android.util.Patterns

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import app.restart.AppContextHolder

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.boiler.repo.BoilerRepository
import uk.co.lorvinix.android.data.circuit.repo.CircuitRepository
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.ProgramType
import uk.co.lorvinix.android.di.SystemModelNetworkHelper
import uk.co.lorvinix.android.net.BaseUrls
import uk.co.lorvinix.android.ui.app_logger.AppInfoLogger
import uk.co.lorvinix.android.ui.boiler.elements.BaseListItemPositionData
import uk.co.lorvinix.android.ui.boiler.elements.DetailsSubtitleData
import uk.co.lorvinix.android.ui.shared.SimpleEditTextListItemData
import uk.co.lorvinix.android.ui.shared.SimpleInfoListItemData
import uk.co.lorvinix.android.ui.shared.convertItemLayout
import uk.co.lorvinix.android.utils.BarcodeParser
import uk.co.lorvinix.android.utils.NetworkState
import uk.co.lorvinix.android.utils.SystemComponentConfiguration
import uk.co.lorvinix.android.utils.extensions.getString
import uk.co.lorvinix.android.ui.compose.navigation.AppScreen

private val screenConfig = AppScreen.SystemConnectRoot.SystemConfigurationReview

class ConfigurationReviewViewModel(
    private val app: Application,
    savedStateHandle: SavedStateHandle,
    private val systemRepository: SystemRepository,
    private val circuitRepo: CircuitRepository,
    private val boilerRepo: BoilerRepository
) : AndroidViewModel(app) {
    /**
     * Read once at construction; a missing "barcode" entry throws IllegalArgumentException, so the
     * view model cannot be created without it.
     */
    val barcode: String = savedStateHandle["barcode"]
        ?: throw IllegalArgumentException("Please provide a barcode argument.")
    private val _uiState =
        MutableStateFlow(ConfigurationReviewScreenState())
    val uiState = _uiState.asStateFlow()

    /**
     * Also required at construction. Its text picks the setup path in init, the image in
     * getImageRes, the IP step in writeConfiguration and the result of isHeatpump, each with its
     * own string test.
     */
    val provider: String =
        savedStateHandle["provider"] ?: throw IllegalArgumentException("Please provide a provider argument.")

    /**
     * Created with default capacity, a rendezvous channel, so each send suspends until the
     * screen's collector takes the event; receiveAsFlow hands every event to a single collector.
     */
    private val _events =
        Channel<ConfigurationReviewDataEvent>()
    val events = _events.receiveAsFlow()

    /**
     * Loaded in init before either setup path runs; componentsConfigured and initDemoMode
     * dereference it with !!, and both write paths stop early when it is null.
     */
    private var temporarySystem: SystemModel? = null
    /**
     * Last text sent by IpAddressChanged, validated and written by configureAero. It starts empty,
     * which fails validation.
     */
    private var ipAddress: String = ""
    /**
     * Filled only by initBioWin from the barcode. While it stays empty, writeConfiguration skips
     * the datapoint writes and goes straight to componentsConfigured.
     */
    private var configurationList: List<SystemComponentConfiguration> = listOf()
    private var editableConfigurationList: List<EditableConfigurationSection> = listOf()
    /**
     * Each job field lets a new write start only when no earlier job of that kind is still active,
     * so repeated WriteConfiguration events do not run two writes of one kind in parallel.
     */
    private var writingConfigurationJob: Job? = null
    private var writingIpAddressJob: Job? = null

    init {
        // Runs asynchronously, so uiState keeps its defaults until setup finishes; any exception
        // from loading or setup becomes an Error event.
        viewModelScope.launch {
            try {
                temporarySystem = getTemporaryPairingSystem()
                // Case-sensitive substring test; every provider without "biowin" takes the AeroWIN
                // setup.
                if (provider.contains("biowin")) {
                    initBioWin()
                } else {
                    initAeroWin()
                }
            } catch (e: Exception) {
                _events.send(ConfigurationReviewDataEvent.Error(e))
            }
        }
    }

    /**
     * Final step of a write: marks Loading with progress 100f, then sets the system's date and
     * time. A failure, including a null temporarySystem hitting !!, sets Failure with progress 0,
     * sends Error and returns before the success log; otherwise the state becomes Success and
     * Success is sent.
     */
    private suspend fun componentsConfigured() {
        try {
            _uiState.update { old ->
                old.copy(
                    networkState = NetworkState.Loading,
                    progress = 100f
                )
            }
            val temporarySystem = temporarySystem!!
            systemRepository.setDateAndTime(temporarySystem, Config.ultegraDemoMode)
        } catch (e: Exception) {
            _uiState.update { old ->
                old.copy(
                    networkState = NetworkState.Failure,
                    progress = 0f
                )
            }
            _events.send(ConfigurationReviewDataEvent.Error(e))
            return
        }

        AppInfoLogger.logPairing("Configuration", "Configuration successful")

        _uiState.update { old ->
            old.copy(
                networkState = NetworkState.Success
            )
        }
        _events.send(ConfigurationReviewDataEvent.Success)
    }

    /**
     * Returns true as soon as ipAddress passes validation, even when no job starts because one is
     * still active or temporarySystem is null. The write runs in a launched coroutine, so the
     * caller does not wait for it. An invalid address returns false, which stops
     * writeConfiguration.
     */
    private fun configureAero(): Boolean {
        if (validateIpAndHostname(ipAddress)) {
            if (writingIpAddressJob == null || writingIpAddressJob?.isActive == false) {
                val system = temporarySystem
                if (system != null) {
                    writingIpAddressJob = viewModelScope.launch {
                        val networkApi = SystemModelNetworkHelper.getAndInitApi(system)
                        val url =
                            BaseUrls.manualIpAddress(
                                system.systemUrl,
                                ipAddress
                            )
                        val requestUrl = BaseUrls.manualIpAddressRequest(system.systemUrl)
                        AppInfoLogger.logPairing("IP Configuration", "Writing: ip address: $ipAddress")
                        try {
                            networkApi.callPostWithoutResponse(
                                url
                            )
                            // Reads back the addresses the system now holds; an empty list ends
                            // the job here, so the re-read below is skipped in that case.
                            val addresses =
                                networkApi.checkManualIpAddress(requestUrl).toList()
                            if (addresses.isEmpty()) {
                                return@launch
                            }
                            // Sends a delete for each read-back entry with a non-null ipAddress
                            // that isIpAddress matches neither to the new address nor to the fixed
                            // hostname literal; entries whose delete URL comes back null are
                            // skipped.
                            for (add in addresses) {
                                if (!add.isIpAddress(ipAddress) && !add.isIpAddress("ap440-0.local") && add.ipAddress != null) {
                                    BaseUrls.manualIpAddress(
                                        system.systemUrl,
                                        add.ipAddress!!
                                    )?.let { deleteUrl ->
                                        networkApi.callDeleteWithoutResponse(deleteUrl)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // A failed write, read-back or delete is logged and sent as Error, but
                            // the coroutine still carries on to the re-read below.
                            AppInfoLogger.logPairing(
                                "IP Configuration",
                                "Failed writing: ${e.localizedMessage}"
                            )
                            _events.send(ConfigurationReviewDataEvent.Error(e))
                        }
                        // Read the system again
                        try {
                            // Runs whether the write succeeded or failed, unless the empty
                            // read-back returned early; its own failure is logged and sent as a
                            // separate Error.
                            systemRepository.readSystem(
                                system,
                                0,
                                Config.ultegraDemoMode
                            )
                        } catch (e: Exception) {
                            AppInfoLogger.logPairing("Scan system", "Failed: ${e.localizedMessage}")
                            _events.send(ConfigurationReviewDataEvent.Error(e))
                        }
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * Matches provider by full equality against the localized specialist names, unlike the
     * substring tests elsewhere; any other value gets the logo drawable.
     */
    private fun getImageRes(provider: String): Int {
        val context = AppContextHolder.appContext
        return when {
            provider == context.resources.getString(R.string.BioWIN_specialist) -> R.drawable.biowin2
            provider == context.resources.getString(R.string.AeroWIN_specialist) -> R.drawable.aero
            else -> R.drawable.lorvinix_logo_red
        }
    }

    private suspend fun getTemporaryPairingSystem(): SystemModel {
        return systemRepository.getTemporaryPairingSystem()
    }

    /**
     * Builds one editable section holding a single IP address field with an empty starting value,
     * plus one info section with the AeroWIN header, and publishes both to uiState. The view model
     * reads the typed address only from IpAddressChanged events.
     */
    private suspend fun initAeroWin() {
        if (temporarySystem == null) {
            temporarySystem = systemRepository.getFullSystemOnce(barcode)
        }
        val context = AppContextHolder.appContext
        val headline = DetailsSubtitleData("")

        val list = listOf(
            SimpleEditTextListItemData(
                context.getString(R.string.ip_address),
                context.getString(R.string.ip_address),
                "",
                BaseListItemPositionData.SINGLE
            )
        ).toMutableList()

        val editableList = listOf(
            EditableConfigurationSection(
                headline,
                list
            )
        )

        editableConfigurationList = editableList

        val headline2 = DetailsSubtitleData("")
        val item = listOf(
            SimpleInfoListItemData(
                title = context.getString(R.string.aeroWin_header),
                content = "",
                positionData = BaseListItemPositionData.BOTTOM
            )
        )
        val items2 = listOf(
            ConfigurationSection(
                headline2,
                item
            )
        )
        _uiState.update { old ->
            old.copy(
                imageRes = getImageRes(provider),
                sections = items2,
                editableSections = editableList
            )
        }
    }

    /**
     * Parses the barcode into the configuration list, then turns each entry into one read-only
     * section. In demo mode it first creates any missing components and reloads the temporary
     * system, so the names looked up below include them.
     */
    private suspend fun initBioWin() {
        configurationList = BarcodeParser.parse(barcode)
        if (Config.ultegraDemoMode) {
            initDemoMode()
            temporarySystem = getTemporaryPairingSystem()
        }
        val items = ArrayList<ConfigurationSection>(configurationList.size)
        for (item in configurationList) {
            // Titled with the component whose nodeId and functionId both match the entry; without
            // a match, or without a system, the title is "N/A".
            val name =
                temporarySystem?.components?.firstOrNull { it.nodeId == item.nodeId && it.functionId == item.functionId }?.name
                    ?: "N/A"
            val headline = DetailsSubtitleData(name)
            val listItems = ArrayList<SimpleInfoListItemData>(item.groups.size)
            for (subItem in item.groups) {
                // Resource keys use the oid with slashes turned into underscores: oid "a/b" with
                // value 3 looks up "oid_a_b" for the label and "enum_a_b_3" for the value text,
                // falling back to the raw oid and the value's text, or "N/A" for a null value.
                val oid = subItem.oid.replace("/", "_")
                val oidName = (app.getString("oid_$oid") ?: subItem.oid)
                val valueName =
                    (app.getString("enum_${oid}_${subItem.value}")
                        ?: subItem.value?.toString()
                        ?: "N/A")
                listItems.add(
                    SimpleInfoListItemData(
                        oidName,
                        valueName
                    )
                )
            }
            listItems.convertItemLayout()
            items.add(ConfigurationSection(headline, listItems))
        }
        _uiState.update { old ->
            old.copy(
                imageRes = getImageRes(provider),
                sections = items)
        }
    }

    /**
     * For each parsed entry with no matching component on the temporary system, creates and saves
     * one component: through the boiler repository when nodeId is 60, through the circuit
     * repository otherwise.
     */
    private suspend fun initDemoMode() {
        for (config in configurationList) {
            if (temporarySystem!!.components.any { it.nodeId == config.nodeId && it.functionId == config.functionId }) {
                continue
            }

            if (config.nodeId == 60) {
                val componentsList = listOf(
                    SystemComponent(
                        systemID = temporarySystem!!.id,
                        remoteName = app.getString(R.string.device_type_boiler),
                        programType = ProgramType.bioWIN2FMPD,
                        nodeId = config.nodeId,
                        functionId = config.functionId,
                        functionType = FunctionType.boilerGeneric
                    )
                )
                boilerRepo.setAndSaveComponents(temporarySystem!!, componentsList)
            } else {
                // Circuit names count from one: functionId 0 becomes the circuit label followed by
                // " 1".
                val componentsList = listOf(
                    SystemComponent(
                        systemID = temporarySystem!!.id,
                        remoteName = app.getString(R.string.device_type_heating_circuit) + " " + (config.functionId + 1),
                        programType = ProgramType.umlPlus,
                        nodeId = config.nodeId,
                        functionId = config.functionId,
                        functionType = FunctionType.circuitUml
                    )
                )
                circuitRepo.setAndSaveComponents(temporarySystem!!, componentsList)
            }
        }
    }

    private fun validateIpAndHostname(input: String): Boolean {
        if (input.endsWith("local")) {
            val pattern = """.*\.local\.?$""".toRegex()
            return pattern.matches(input)
        } else {
            // From API 29, InetAddresses.isNumericAddress accepts IPv4 and IPv6 literals; older
            // versions use the Patterns.IP_ADDRESS matcher.
            val isValidIp: Boolean = if (Build.VERSION.SDK_INT >= 29) {
                InetAddresses.isNumericAddress(input) && input != "0.0.0.0"
            } else {
                Patterns.IP_ADDRESS.matcher(input).matches() && input != "0.0.0.0"
            }
            return isValidIp
        }
    }

    private fun writeConfiguration() {
        // For AeroWIN outside demo mode the IP address is written first
        if (!provider.endsWith("AeroWIN") || Config.ultegraDemoMode || configureAero()) {
            // When the IP step runs, configureAero has only launched its job, so the IP write and
            // this job can run at the same time; a second event while this job is active is
            // ignored.
            if (writingConfigurationJob == null || writingConfigurationJob?.isActive == false) {
                writingConfigurationJob = viewModelScope.launch {
                    try {
                        // The AeroWIN setup never fills the list, so there only the date and time
                        // step runs.
                        if (configurationList.isEmpty()) {
                            componentsConfigured()
                        } else {
                            // Without a system the job ends silently and the state is left as it
                            // was.
                            val system = temporarySystem ?: return@launch
                            _uiState.update { old ->
                                old.copy(
                                    networkState = NetworkState.Loading
                                )
                            }
                            val networkApi = SystemModelNetworkHelper.getAndInitApi(system)
                            // The step counts every group, including null-valued ones that the
                            // loop below skips. With four groups, one of them null, each write
                            // adds 0.25 and progress reaches 0.75 before being set to 100f after
                            // the loop.
                            var items = 0
                            for (item in configurationList) {
                                items += item.groups.count()
                            }
                            val add = 1f / items
                            for (item in configurationList) {
                                for (group in item.groups.filter { it.value != null }) {
                                    AppInfoLogger.logPairing(
                                        "Configuration",
                                        "Writing ${item.nodeId}/${item.functionId}/${group.oid} value: ${group.value}"
                                    )
                                    if (Config.ultegraDemoMode) {
                                        // Demo mode only waits 300 ms per value instead of calling
                                        // the network.
                                        delay(300)
                                    } else {
                                        // A failed write ends the loop; the catch below reports
                                        // it and leaves the state at Failure.
                                        try {
                                            // The value goes into the query string of a PUT built
                                            // from the entry's nodeId and functionId and the
                                            // group's oid.
                                            val url = "${system.systemUrl}/api/1.0/datapoint/1/${item.nodeId}/${item.functionId}/${group.oid}/0?value=${group.value}"
                                            networkApi.callPut(
                                                url
                                            )
                                        } catch (e: Exception) {
                                            AppInfoLogger.logPairing(
                                                "Configuration",
                                                "Failed writing: ${e.localizedMessage}"
                                            )
                                            throw e
                                        }
                                    }
                                    AppInfoLogger.logPairing(
                                        "Configuration",
                                        "Written successfully"
                                    )

                                    _uiState.update { old ->
                                        val newProgress = (old.progress + add).coerceAtMost(1f)
                                        old.copy(
                                            progress = newProgress
                                        )
                                    }
                                }
                            }
                            _uiState.update { old ->
                                old.copy(
                                    progress = 100f
                                )
                            }
                            componentsConfigured()
                        }
                    } catch (e: Exception) {
                        _uiState.update { old ->
                            old.copy(
                                networkState = NetworkState.Failure,
                                progress = 0f
                            )
                        }
                        _events.send(ConfigurationReviewDataEvent.Error(e))
                    }
                }
            }
        }
    }

    fun isHeatpump(): Boolean {
        // True when provider contains "Aero", case-sensitive.
        return provider.contains("Aero")
    }

    fun onEvent(event: ConfigurationReviewScreenEvent) {
        when (event) {
            is ConfigurationReviewScreenEvent.WriteConfiguration -> writeConfiguration()
            is ConfigurationReviewScreenEvent.Reset -> {
                // Only clears the network state and progress; it does not cancel a running write
                // job.
                _uiState.update { old ->
                    old.copy(
                        networkState = NetworkState.NotLoaded,
                        progress = 0f
                    )
                }
            }

            is ConfigurationReviewScreenEvent.IpAddressChanged -> {
                // Stored only in the private field that configureAero reads; uiState.ipAddress is
                // not changed.
                ipAddress = event.data
            }
        }
    }
}
