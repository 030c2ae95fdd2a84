/*
 * Shows one energy pilot's details and turns the user's input into view model events. Flows
 * collected in onCreate map the view model's state onto the progress bar, subtitle, impact wheel,
 * icons, last-update text and circuit label. These collectors start before any view exists, so
 * each writes through the nullable viewBinding and skips the update while it is null. Wheel drags
 * go through currentImpactFlow, which is debounced into optimistic impacts, and releasing the
 * wheel sends the final impact. Bottom sheets for circuit, operating mode and hot water each send
 * one Set event, and a Compose row of buttons opens them.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.ui.util.ResourceText
import ui.binding.EnergyPilotDetailBinding
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.boiler.model.EnergyPilotOperatingMode
import uk.co.lorvinix.android.ui.boiler.BoilerDetailFragmentArgs
import uk.co.lorvinix.android.ui.compose.helpers.maxContentWidth
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme
import uk.co.lorvinix.android.ui.energy_pilot.electricity_tariffs.ElectricityTariffsBottomSheetDialog
import uk.co.lorvinix.android.ui.energy_pilot.screen.components.EnergyPilotControlButton
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetDialog
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetItemData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetTitleData
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment
import uk.co.lorvinix.android.ui.shared.tempwheel.WheelInterface
import uk.co.lorvinix.android.ui.system.SystemComponentFragment
import uk.co.lorvinix.android.ui.system.SystemComponentPagerID
import uk.co.lorvinix.android.ui.system.SystemComponentPagerItemType
import uk.co.lorvinix.android.utils.extensions.collectWithLifecycle

class EnergyPilotDetailFragment : SystemComponentFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so null means there is no view to update.
     */
    private var viewBinding: EnergyPilotDetailBinding? = null
    /**
     * Parsed lazily from the arguments bundle, and null when the fragment has none. Read for the
     * system ID and the component identifier.
     */
    private val args: BoilerDetailFragmentArgs? by lazy { arguments?.let { BoilerDetailFragmentArgs.fromBundle(it) } }

    private val viewModel: EnergyPilotViewModel by viewModel()
    /**
     * Holds the latest wheel position from onProgressChanged. Null means no pending value.
     */
    private val currentImpactFlow = MutableStateFlow<Int?>(null)

    /**
     * A null progress hides the indicator. The fallback of 0 is only ever written while the
     * indicator is hidden.
     */
    private fun collectProgress() {
        lifecycleScope.launch {
            viewModel.state
                .map { it.progress }
                .distinctUntilChanged()
                .collectWithLifecycle(lifecycle) { progress ->
                    viewBinding?.progressIndicator?.isVisible = progress != null
                    viewBinding?.progressIndicator?.progress = progress ?: 0
                }
        }
    }

    /**
     * The subtitle is resolved to text before distinctUntilChanged, so state changes that leave
     * the resolved string the same don't rewrite the TextView.
     */
    private fun collectSubtitle() {
        lifecycleScope.launch {
            viewModel.state
                .map { state -> state.subtitle?.resolve(requireContext()) }
                .distinctUntilChanged()
                .collectWithLifecycle(lifecycle) { subtitle ->
                    viewBinding?.tvSubtitle?.text = subtitle
                    // A blank subtitle hides the line instead of showing blank text.
                    viewBinding?.tvSubtitle?.isVisible = !subtitle.isNullOrBlank()
                }
        }
    }

    /**
     * Bundling the three fields in a Triple reruns the block only when one of them changes. For
     * example, interactive with impact 3 puts the wheel at 3 and shows only eco, while impact 7
     * shows only comfort.
     */
    private fun collectImpact() {
        lifecycleScope.launch {
            viewModel.state
                .map { Triple(it.currentImpact, it.isInteractive(), it.details.getOrNull()?.isHotWaterEnabled) }
                .distinctUntilChanged()
                .collectWithLifecycle(lifecycle) { (impact, interactive, hotWaterEnabled) ->
                    val binding = viewBinding ?: return@collectWithLifecycle
                    // Both the activated look and touch handling follow the same interactive flag.
                    binding.percentageWheel.isActivated = interactive
                    binding.percentageWheel.setInteractive(interactive)
                    if (interactive && impact != null) {
                        viewBinding?.percentageWheel?.selectedValue = impact.toFloat()
                        // Eco shows for 1 to 4 and comfort for 5 and up. Zero shows neither.
                        binding.ivEco.isVisible = impact in 1..4
                        binding.ivComfort.isVisible = impact >= 5
                        // A null flag, meaning details are not loaded, hides the icon just as
                        // false does.
                        binding.ivHotWater.isVisible = hotWaterEnabled == true
                    } else {
                        // Without interactivity (mode off) or an impact, the wheel resets to 0 and
                        // every icon hides.
                        binding.percentageWheel.selectedValue = 0f
                        binding.ivEco.isVisible = false
                        binding.ivComfort.isVisible = false
                        binding.ivHotWater.isVisible = false
                    }
                }
        }
    }

    /**
     * filterNotNull keeps the previous text when the holder is null. Without distinctUntilChanged,
     * identical text is reassigned on every state emission.
     */
    private fun collectLastUpdateDateString() {
        lifecycleScope.launch {
            viewModel.state
                .map { state -> state.lastUpdateDateStringHolder?.resolve(requireContext()) }
                .filterNotNull()
                .collectWithLifecycle(lifecycle) { lastUpdate ->
                    viewBinding?.tvLastUpdate?.text = lastUpdate
                }
        }
    }

    /**
     * Emits only when details are loaded and selectedCircuitId matches an available circuit. For
     * example, selected id 2 with circuits 1 and 2 yields circuit 2, while an unmatched id leaves
     * the wheel label unchanged.
     */
    private fun collectSelectedCircuit() {
        lifecycleScope.launch {
            viewModel.state
                .mapNotNull { state ->
                    state.details.getOrNull()?.availableCircuits?.firstOrNull { it.id == state.selectedCircuitId }
                }
                .distinctUntilChanged()
                .collectWithLifecycle(lifecycle) {
                    // The circuit's name shows in the wheel's centre.
                    viewBinding?.percentageWheel?.setCurrentValueText(
                        ResourceText.format(R.string.energy_pilot_form_circuit_title, ResourceText.of(it.name))
                    )
                    // A pending wheel value belongs to the previously selected circuit
                    currentImpactFlow.value = null
                }
        }
    }

    /**
     * Returns without showing anything when the fragment has no context, the details are not
     * loaded, or the circuit list is null or empty. The list is a title followed by one action per
     * circuit, with each circuit's id stored as a string.
     */
    private fun openCircuitsBottomSheet() {
        val context = context ?: return
        val currentState = viewModel.state.value
        val details = currentState.details.getOrNull() ?: return
        val circuits = details.availableCircuits?.takeIf { it.isNotEmpty() } ?: return

        val items = buildList<BottomSheetItemData> {
            add(
                BottomSheetTitleData(context.getString(R.string.bottom_sheet_title_circuits))
            )
            circuits.forEach { circuit ->
                add(
                    BottomSheetActionData(
                        id = circuit.id.toString(),
                        text = circuit.name,
                        iconRes = R.drawable.ic_circuit,
                        selected = currentState.selectedCircuitId != null && circuit.id == currentState.selectedCircuitId,
                    )
                )
            }
        }

        BottomSheetDialog.show(
            childFragmentManager,
            items.toMutableList(),
            fun(data: BottomSheetActionData) {
                // The lookup uses the circuits captured when the sheet opened, not the current
                // state. An id that matches none of them sends nothing.
                val selectedCircuit = circuits.firstOrNull { it.id.toString() == data.id } ?: return
                viewModel.onEvent(EnergyPilotEvent.SetCircuit(selectedCircuit))
            },
        )
    }

    /**
     * The same four modes are offered in this fixed order whatever the details contain, and the
     * details' current mode is marked selected.
     */
    private fun openEnergyPilotOperatingModeBottomSheet() {
        val context = context ?: return
        val state = viewModel.state.value
        val details = state.details.getOrNull() ?: return
        val modes = listOf(
            EnergyPilotOperatingMode.off,
            EnergyPilotOperatingMode.pvSurplus,
            EnergyPilotOperatingMode.variableElectricityTariffs,
            EnergyPilotOperatingMode.pvSurplusAndVariableElectricityTariffs,
        )

        val items = buildList<BottomSheetItemData> {
            add(
                BottomSheetTitleData(context.getString(R.string.bottom_sheet_title_operating_mode))
            )
            modes.forEach { mode ->
                add(
                    BottomSheetActionData(
                        id = mode.key.toString(),
                        text = mode.localizedNameWithFallback(context),
                        iconRes = mode.iconRes,
                        selected = details.energyPilotOperatingMode == mode,
                    )
                )
            }
        }

        BottomSheetDialog.show(
            childFragmentManager,
            items.toMutableList(),
            fun(data: BottomSheetActionData) {
                // Ids carry each mode's key as a string. A non-numeric id, or a key that parse
                // maps to null, sends no event.
                val selectedMode = EnergyPilotOperatingMode.parse(data.id?.toIntOrNull()) ?: return
                viewModel.onEvent(EnergyPilotEvent.SetOperatingMode(selectedMode))
            },
        )
    }

    private fun openHotWaterBottomSheet() {
        val state = viewModel.state.value
        val details = state.details.getOrNull() ?: return
        // Exactly one of the two actions is marked selected, according to the current hot water
        // flag.
        val items = buildList<BottomSheetItemData> {
            add(
                BottomSheetTitleData(getString(R.string.bottom_hot_water_sheet_title))
            )
            add(
                BottomSheetActionData(
                    id = "enable",
                    text = getString(R.string.action_enable),
                    iconRes = R.drawable.ic_hot_water,
                    selected = details.isHotWaterEnabled,
                )
            )
            add(
                BottomSheetActionData(
                    id = "disable",
                    text = getString(R.string.action_disable),
                    iconRes = R.drawable.ic_inactive,
                    selected = details.isHotWaterEnabled.not(),
                )
            )
        }
        // Any id other than "enable" counts as disabling hot water.
        BottomSheetDialog.show(
            childFragmentManager,
            items.toMutableList(),
        ) { data -> viewModel.onEvent(EnergyPilotEvent.SetHotWaterEnabled(isEnabled = data.id == "enable")) }
    }

    /**
     * The swipe spinner is cleared at once rather than when the reload finishes.
     */
    private fun reload() {
        viewBinding?.swipeRefresh?.isRefreshing = false
        viewModel.onEvent(EnergyPilotEvent.Reload)
    }

    private fun setupUi() {
        val binding = viewBinding ?: return
        binding.swipeRefresh.run {
            setOnRefreshListener(this@EnergyPilotDetailFragment::reload)
            // The last-update line's visibility follows the swipe layout's swipe state.
            observe(getSwipeState()) { visible -> binding.tvLastUpdate.isVisible = visible }
        }
        // Stops layout changes inside clContent from also animating its parent containers.
        binding.clContent.layoutTransition?.setAnimateParentHierarchy(false)
        // Pull-to-refresh is turned off from touch start to touch release, so dragging the wheel
        // is not taken as a refresh gesture.
        binding.percentageWheel.setOnSeekBarChangeListener(object : WheelInterface.OnCustomSeekChangeListener {
            override fun onProgressChanged(wheel: WheelInterface, progress: Int) {
                // Each position replaces any pending one, so only the last position before a 200
                // ms pause is debounced through.
                currentImpactFlow.update { progress }
            }

            override fun onStartTrackingTouch(wheel: WheelInterface) {
                binding.swipeRefresh.isEnabled = false
            }

            override fun onStopTrackingTouch(wheel: WheelInterface?) {
                binding.swipeRefresh.isEnabled = true
                // On release the final position is sent at once, rounded to an Int (42.6 becomes
                // 43). The debounced path in onCreate only shows positions (SetOptimisticImpact).
                wheel?.selectedValue?.let { viewModel.onEvent(EnergyPilotEvent.SetImpact(it.roundToInt())) }
            }
        })
        // Without args or a system ID, the tap does nothing.
        binding.llElectricityTariffs.setOnClickListener {
            val systemId = args?.model?.systemID ?: return@setOnClickListener
            ElectricityTariffsBottomSheetDialog.show(childFragmentManager, systemId)
        }
        // The composition is disposed with the view tree's lifecycle, so it ends with the
        // fragment's view and not with the fragment itself.
        binding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Each new state recomposes the buttons, so their labels and enabled flags follow
                // the view model.
                val state by viewModel.state.collectAsStateWithLifecycle()
                val context = LocalContext.current
                MyComfortTheme {
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 30.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Switching circuits needs both the state's canSwitchCircuits flag and
                        // interactivity.
                        EnergyPilotControlButton(
                            Modifier.padding(horizontal = 40.dp).maxContentWidth(),
                            stringResource(R.string.bottom_sheet_title_circuits),
                            R.drawable.ic_energy_pilot_circuits,
                            ::openCircuitsBottomSheet,
                            state.canSwitchCircuits && state.isInteractive(),
                        )
                        EnergyPilotControlButton(
                            Modifier.padding(horizontal = 40.dp).maxContentWidth(),
                            stringResource(R.string.bottom_hot_water_sheet_title),
                            R.drawable.ic_hot_water,
                            ::openHotWaterBottomSheet,
                            state.isInteractive(),
                        )
                        // The operating-mode button appears only once the details carry a mode,
                        // and its label and icon show that mode.
                        val operatingMode = state.details.getOrNull()?.energyPilotOperatingMode
                        if (operatingMode != null) {
                            EnergyPilotControlButton(
                                Modifier.padding(horizontal = 40.dp).maxContentWidth(),
                                operatingMode.localizedNameWithFallback(context),
                                operatingMode.iconRes,
                                ::openEnergyPilotOperatingModeBottomSheet,
                            )
                        }
                    }
                }
            }
        }
    }

    private fun showGenericError() {
        val message = DialogData.genericError(requireContext())
        DialogFragment.show(this, message) { }
    }

    /**
     * Falls back to "-" as the identifier when the args, model or component is missing.
     */
    override fun getComponentId() = SystemComponentPagerID(
        identifier = args?.model?.component?.identifier ?: "-",
        type = SystemComponentPagerItemType.ENERGY_PILOT,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        collectProgress()
        collectSubtitle()
        collectImpact()
        collectLastUpdateDateString()
        collectSelectedCircuit()
        // Every value emitted on uiEvents, whatever it holds, shows the same generic error dialog.
        lifecycleScope.launch { viewModel.uiEvents.collectWithLifecycle(lifecycle) { showGenericError() } }
        // Wheel values reach the view model only after 200 ms without movement, and the same
        // settled value is never sent twice in a row. The null written when the circuit changes
        // replaces a pending value and is dropped by filterNotNull, so it never becomes an impact.
        lifecycleScope.launch {
            // Wheel movements are sent to the view model only after they settle
            currentImpactFlow
                .debounce(200.milliseconds)
                .filterNotNull()
                .distinctUntilChanged()
                .collectWithLifecycle(lifecycle) { value -> viewModel.onEvent(EnergyPilotEvent.SetOptimisticImpact(value)) }
        }
    }

    /**
     * Inflated with attachToRoot false, because the fragment attaches the returned root itself.
     * The binding is kept for the collectors and setupUi.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = EnergyPilotDetailBinding.inflate(inflater, container, false).also { binding ->
        viewBinding = binding
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupUi needs the binding, so it can only run after onCreateView has stored it.
        setupUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The collectors outlive the view, and clearing the binding makes their later emissions
        // skip the view writes.
        viewBinding = null
    }
}
