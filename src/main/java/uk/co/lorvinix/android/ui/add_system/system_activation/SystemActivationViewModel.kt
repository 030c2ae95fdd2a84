/*
 * Collects the details needed to activate a newly paired system, then sends the activation through
 * the system repository. On creation it disconnects Wi-Fi, pre-fills the address from the locally
 * stored user and loads the temporary pairing system. Screen events edit the name, email and
 * address in a single state flow, or fill them from a scanned vCard. An activation request
 * validates the pairing system and the form, builds a SystemActivation from both, and either saves
 * it for later or runs it while the screen shows a loading state. Results reach the screen as
 * one-off events on a channel.
 */
package uk.co.lorvinix.android.ui.add_system.system_activation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import ezvcard.Ezvcard
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import uk.co.lorvinix.android.data.database.AppCountry
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.system.model.SystemActivation
import uk.co.lorvinix.android.data.system.model.SystemActivationRequestBodySystem
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.data.user.repo.UserRepository
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionAddressData
import uk.co.lorvinix.android.utils.NetworkState
import uk.co.lorvinix.android.utils.extensions.hash
import uk.co.lorvinix.android.utils.wifi.WifiManager

class SystemActivationViewModel(
    application: Application,
    userRepository: UserRepository,
    private val wifiManager: WifiManager,
    private val systemRepository: SystemRepository
) : AndroidViewModel(application) {

    /**
     * Starts as Loading, so the screen shows a busy state until the init block switches it to
     * NotLoaded.
     */
    private val _uiState = MutableStateFlow(SystemActivationScreenState(activationState = NetworkState.Loading))
    val uiState = _uiState.asStateFlow()

    /**
     * The default Channel() has no buffer, so send suspends until the screen collects the event.
     * Because it is exposed through receiveAsFlow, each event goes to only one collector.
     */
    private val _events = Channel<SystemActivationDataEvent>()
    val events = _events.receiveAsFlow()

    /**
     * Stays null until the init coroutine loads it. Until then, activateSystem does nothing at
     * all.
     */
    private var temporaryPairingSystem: SystemModel? = null

    private var activationJob: Job? = null
    /**
     * Guards against several ParseVCard events being handled at once. It is cleared only by
     * resetVcardLock, never by the parsing code itself.
     */
    private var vCardScanActive = false

    init {
        wifiManager.disconnect(getApplication())
        // Only the first two emissions of the stored user are applied, so later changes to the
        // user record don't overwrite what has been typed into the form.
        userRepository.getUserLocally()
            .take(2)
            .onEach { user ->
                _uiState.update { state ->
                    val address1 = user?.address1 ?: ""
                    val address2 = user?.address2 ?: ""
                    val postcode = user?.postcode ?: ""
                    val city = user?.city ?: ""
                    val region = user?.region ?: ""
                    // A missing user or missing field becomes an empty string, so the form always
                    // receives non-null values.
                    val country = AppCountry(user?.country ?: "")

                    // Every applied user emission also clears the name and email fields.
                    state.copy(
                        system = state.system.copy(name = "", email = ""),
                        address = AccountSectionAddressData(
                            address1,
                            address2,
                            postcode,
                            city,
                            region,
                            true,
                            country
                        )
                    )
                }
            }.launchIn(viewModelScope)

        // The switch from Loading to NotLoaded happens three seconds after
        // getTemporaryPairingSystem returns, not three seconds after the view model is created.
        viewModelScope.launch {
            temporaryPairingSystem = systemRepository.getTemporaryPairingSystem()
            delay(3000L)
            _uiState.update { it.copy(activationState = NetworkState.NotLoaded) }
        }
    }

    fun onEvent(event: SystemActivationScreenEvent) {
        when (event) {
            is SystemActivationScreenEvent.PersonalDataChanged -> {
                _uiState.update { it.copy(system = event.data) }
            }

            is SystemActivationScreenEvent.AddressDataChanged -> {
                _uiState.update { it.copy(address = event.data) }
            }

            is SystemActivationScreenEvent.ActivateSystem -> activateSystem(false)
            is SystemActivationScreenEvent.ActivateSystemLater -> activateSystem(true)

            is SystemActivationScreenEvent.ParseVCard -> {
                // Once a scan has started, later scans are ignored until the screen calls
                // resetVcardLock. This holds after both success and failure.
                if (vCardScanActive) return
                vCardScanActive = true

                val vCard = try {
                    // first() throws on an empty result, so an input that holds no card ends up as
                    // null here, just like a parse failure.
                    Ezvcard.parse(event.data).first()
                } catch (e: Exception) {
                    null
                }

                if (vCard != null) {
                    viewModelScope.launch {
                        try {
                            // Any exception thrown while reading the card's fields inside this
                            // update is caught below and reported as VCardScanError.
                            _uiState.update { state ->
                                val address = vCard.addresses.firstOrNull()
                                val system = state.system.copy(
                                    name = vCard.formattedName.value,
                                    email = vCard.emails.firstOrNull()?.value ?: ""
                                )
                                // address2 is always cleared, and an absent card address turns
                                // every address field into an empty string.
                                state.copy(
                                    system = system,
                                    address = state.address.copy(
                                        address1 = address?.streetAddress ?: "",
                                        address2 = "",
                                        postalCode = address?.postalCode ?: "",
                                        city = address?.locality ?: "",
                                        region = address?.region ?: "",
                                        country = AppCountry.fromName(address?.country ?: "")
                                    )
                                )
                            }
                            _events.send(SystemActivationDataEvent.VCardScanned)
                        } catch (e: Exception) {
                            Timber.tag("vard_can").e("Error filling in vcard data")
                            _events.send(SystemActivationDataEvent.VCardScanError)
                        }
                    }
                } else {
                    Timber.tag("vard_can").e("Error parsing vcard data")
                    viewModelScope.launch {
                        _events.send(SystemActivationDataEvent.VCardScanError)
                    }
                }
            }
        }
    }

    /**
     * Must be called by the screen after it has handled VCardScanned or VCardScanError, or every
     * later scan is ignored.
     */
    fun resetVcardLock() {
        vCardScanActive = false
    }

    private fun isSystemValid(system: SystemModel): Boolean {
        // Both fields must be present and non-empty. A null or "" value in either one rejects the
        // system.
        return system.macAddress?.isNotEmpty() == true && system.serialNumber?.isNotEmpty() == true
    }

    /**
     * Checks run in a fixed order: the pairing system first, then the form, then building the
     * request. Each failed check sends a single event and stops. A deferred activation leaves
     * activationState unchanged, while an immediate one moves it through Loading to Success or
     * Failure.
     */
    private fun activateSystem(activateLater: Boolean) {
        temporaryPairingSystem?.let { temporarySystem ->
            if (isSystemValid(temporarySystem).not()) {
                viewModelScope.launch {
                    _events.send(SystemActivationDataEvent.Error(IllegalArgumentException("System does not meet requirements.")))
                }
                return
            }

            if (uiState.value.system.valid().not() || uiState.value.address.valid().not()) {
                viewModelScope.launch {
                    _events.send(SystemActivationDataEvent.MissingDetails)
                }
                return
            }

            // Returns null only when no pairing system is loaded.
            val preparedSystem = prepareSystemForActivation() ?: return

            // The repository call receives true here, and the screen is told it can leave. No
            // loading state is shown.
            if (activateLater) {
                viewModelScope.launch {
                    systemRepository.activateSystem(preparedSystem, true, Config.ultegraDemoMode)
                    _events.send(SystemActivationDataEvent.ReadyToExit)
                }
                return
            }

            // When activation can't run now, the request is saved in the same way as a deferred
            // one, but the screen receives ActivateSystemLater instead of ReadyToExit.
            if (systemRepository.canActivateSystem().not()) {
                viewModelScope.launch {
                    systemRepository.activateSystem(preparedSystem, true, Config.ultegraDemoMode)
                    _events.send(SystemActivationDataEvent.ActivateSystemLater)
                }
                return
            }

            // Both coroutines start at once and run in parallel. Success therefore appears at
            // whichever finishes later: for example at 500 ms if the call takes 100 ms, or at 2 s
            // if it takes 2 s.
            val minWaitingTime = viewModelScope.async { delay(500L) }
            val systemActivator = viewModelScope.async {
                systemRepository.activateSystem(preparedSystem, false, Config.ultegraDemoMode)
            }

            // Only the newest activation updates the state. The two async calls above belong to
            // viewModelScope, though, so cancelling the old job does not stop them.
            activationJob?.cancel()

            activationJob = viewModelScope.launch {
                try {
                    _uiState.update { it.copy(activationState = NetworkState.Loading) }
                    // keep the loading state for at least the minimum time
                    minWaitingTime.await()
                    // await rethrows any exception from the repository call, which the catch below
                    // turns into Failure plus an Error event.
                    systemActivator.await()
                    _uiState.update { it.copy(activationState = NetworkState.Success) }

                    _events.send(SystemActivationDataEvent.SystemActivated)
                } catch (e: Exception) {
                    _uiState.update { it.copy(activationState = NetworkState.Failure) }
                    _events.send(SystemActivationDataEvent.Error(e))
                }
            }
        }
    }

    private fun prepareSystemForActivation(): SystemActivation? {
        return temporaryPairingSystem?.let { system ->
            val combinedIdentifier = system.macAddress + system.serialNumber
            // The ID is the SHA-1 hash of the MAC address followed directly by the serial number,
            // so the same device always gets the same ID.
            val idSha1 = combinedIdentifier.hash(algorithm = "SHA-1")
            val screenState = uiState.value

            // For example, "AA:BB:CC:DD:EE:FF" and "AABBCCDDEEFF" both become "aabbccddeeff",
            // which is then split into pairs as "aa:bb:cc:dd:ee:ff".
            val macAddressValue =
                system.macAddress!!.replace(":", "").lowercase(Locale.ROOT).chunked(2)
                    .joinToString(":")
            // Keeps the other pairing-system fields and overwrites the identity and address with
            // the form values. Region is not stored on the model and is passed only in the request
            // body.
            val systemModel = system.copy(
                id = idSha1,
                name = screenState.system.name,
                macAddress = macAddressValue, // lowercase, colon-separated MAC address
                address1 = screenState.address.address1,
                address2 = screenState.address.address2,
                postcode = screenState.address.postalCode,
                city = screenState.address.city,
                country = screenState.address.country.code,
                serialNumber = system.serialNumber!!,
                ssid = system.ssid!!,
                pendingActivation = true
            )

            val currentState = uiState.value
            // The request body repeats the prepared model's values. The owner email comes from the
            // form and is not stored on the system model.
            val activationRequest = SystemActivation(
                id = systemModel.id,
                system = systemModel,
                body = SystemActivationRequestBodySystem(
                    macAddress = systemModel.macAddress!!,
                    name = systemModel.name!!,
                    address1 = systemModel.address1!!,
                    address2 = systemModel.address2!!,
                    postcode = systemModel.postcode!!,
                    city = systemModel.city!!,
                    region = currentState.address.region,
                    country = systemModel.country!!,
                    boilerImageName = systemModel.boilerImageUrl,
                    serialNumber = systemModel.serialNumber!!,
                    boilerSerialNumber = systemModel.boilerSerialNumber,
                    ssid = systemModel.ssid!!,
                    boiler = systemModel.boiler!!
                ),
                ownerEmail = currentState.system.email
            )
            activationRequest
        }
    }
}
