/*
 * Shows one hot-water circuit as a pager page, with a temperature wheel, a program button, a
 * single-charge button, pump icons and a last-update text. onViewCreated fills in placeholder
 * content and wires the listeners. It then loads data through the view model using the navigation
 * args and sends each Success payload from circuitLiveData to applyData, which refreshes the whole
 * screen. A button tap asks the view model to switch mode and follows the returned stream in
 * observeModeSwitch, while a button's edit action navigates to an editor. The binding exists only
 * between onCreateView and onDestroyView, so every view access goes through the nullable vb.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.ui.util.DensityUtils
import app.ui.util.ResourceText
import androidx.activity.addCallback
import androidx.core.view.doOnLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import kotlinx.coroutines.delay
import constraint.ConstraintSetBuilder
import androidx.navigation.fragment.NavHostFragment
import ui.binding.HotWaterCircuitBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import uk.co.lorvinix.android.NavGraphProgramEditArgs
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.circuit.model.SettingProgramType
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.getData
import uk.co.lorvinix.android.ui.base.BaseNavigatorOptions
import uk.co.lorvinix.android.ui.circuit.HeatingCircuitFragmentArgs
import uk.co.lorvinix.android.ui.coachmarks.CoachmarkDialog
import uk.co.lorvinix.android.ui.coachmarks.CoachmarkLaunchData
import uk.co.lorvinix.android.ui.coachmarks.Coachmarks
import uk.co.lorvinix.android.ui.program.ProgramScreenPayload
import uk.co.lorvinix.android.ui.setting.temp.TimeAndTempEditFragmentArgs
import uk.co.lorvinix.android.ui.circuit.ProgramButton
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetDialog
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment
import uk.co.lorvinix.android.ui.shared.tempwheel.WheelInterface
import uk.co.lorvinix.android.ui.system.SystemComponentFragment
import uk.co.lorvinix.android.ui.system.SystemComponentPagerID
import uk.co.lorvinix.android.ui.system.SystemComponentPagerItemType

class HotWaterCircuitFragment: SystemComponentFragment() {

    /**
     * Null when the fragment has no arguments, in which case setupObservers navigates up instead
     * of loading.
     */
    private val args: HeatingCircuitFragmentArgs? by lazy { arguments?.let { HeatingCircuitFragmentArgs.fromBundle(it) } }
    private val vm: HotWaterCircuitViewModel by viewModel()

    /**
     * Set to null in onDestroyView, so observers or posted runnables that fire later reach no
     * views through the safe calls.
     */
    private var vb: HotWaterCircuitBinding? = null
    /**
     * Written by the pager through setPageSelected; showCoachmark only shows its dialog while this
     * is true.
     */
    private var pageSelected: Boolean = false

    /**
     * The wheel gets its maximum before its default, knob and centre values. The centre text is
     * then refreshed from the view model's current circuit data rather than from data itself.
     */
    private fun applyData(data: HotWaterUiModel) {

        vb?.buttonsLayout?.isVisible = true

        vb?.temperatureWheel?.setMaxValue(data.maxTemp)
        vb?.temperatureWheel?.setDefaultValue(data.referenceTemperature)
        vb?.temperatureWheel?.selectedValue = data.temperatureOnWheelKnob
        vb?.temperatureWheel?.setCenterValue(data.centerTemperatureOnWheel)

        setCenterInfoTemp()

        // Both flags follow data.enabled, and onStopTrackingTouch sends no temperature when either
        // flag is false.
        vb?.temperatureWheel?.isActivated = data.enabled
        vb?.temperatureWheel?.isEnabled = data.enabled
        vb?.lastUpdateText?.text = data.lastUpdateDateString

        vb?.programButton?.setContent(data.programButtonIconRes, data.programButtonText(requireContext()), false)

        vb?.waterPumpIcon?.isVisible = data.hasWaterPump
        vb?.circulationPumpIcon?.isVisible = data.hasCirculationPump
        vb?.coolingPumpIcon?.isVisible = data.hasCoolingPump

        // The whole pump row is hidden only when all three pumps are absent.
        vb?.pumpsLayout?.isVisible = data.hasWaterPump || data.hasCirculationPump || data.hasCoolingPump

        // Buttons
        vb?.programButton?.canEdit = data.canEditProgram
        vb?.singleChargeButton?.canEdit = data.canEditSingleCharge

        // This does nothing while either button is loading, because setButtons checks
        // isButtonLoading, so a pending mode switch keeps the tapped button widened.
        highlightSelectedButton(data.selectedButton)

        // Hiding is posted to the layout's queue and runs after this method returns; vb is read
        // again at that time and may be null by then.
        vb?.buttonsLayout?.post {
            vb?.programButton?.isInvisible = data.areButtonsHidden
            vb?.singleChargeButton?.isInvisible = data.areButtonsHidden
        }
    }

    /**
     * Taps are ignored while either button is loading. A program tap always sends a mode request,
     * even if program is already selected. A single-charge tap sends one only when single charge
     * is not the current mode. Each result stream is handled by observeModeSwitch together with
     * the tapped button.
     */
    private fun buttonClickAction(view: View?) {
        if (view != null && !isButtonLoading()) {
            when (view.id) {
                vb?.programButton?.id -> {
                    setButtonStateOnClick(view)
                    observe(vm.selectMode(HotWaterProgramButton.Program)) { observeModeSwitch(vb?.programButton, it) }
                }
                vb?.singleChargeButton?.id -> {
                    if (vm.getCircuitData()?.selectedButton != (HotWaterProgramButton.SingleCharge)) {
                        setButtonStateOnClick(view)
                        observe(vm.selectMode(HotWaterProgramButton.SingleCharge)) { observeModeSwitch(vb?.singleChargeButton, it) }
                    }
                }
            }
        }
    }

    /**
     * Returns true when either button shows loading; a missing button counts as not loading.
     */
    private fun isButtonLoading(): Boolean {
        val buttons = arrayOf(vb?.programButton, vb?.singleChargeButton)
        for (button in buttons) {
            if (button?.loading == true) {
                return true
            }
        }
        return false
    }

    /**
     * A null selection leaves the current highlight unchanged.
     */
    private fun highlightSelectedButton(selected: HotWaterProgramButton?) {
        when (selected) {
            is HotWaterProgramButton.Program -> setButtons(vb?.programButton)
            is HotWaterProgramButton.SingleCharge -> setButtons(vb?.singleChargeButton)
            null -> {}
        }
    }

    /**
     * For SelectProgram, loading is cleared and a bottom sheet lists the offered items. Picking a
     * card sends its id, or an empty string when the id is null, and the result then drives the
     * same button's loading state.
     */
    private fun observeModeSwitch(button: ProgramButton?, data: HotWaterProgramButtonAction) {
        when (data) {
            is HotWaterProgramButtonAction.Loading -> {
                // Loading stays on only while the payload is Loading. Success and Error both clear
                // it. An error is shown and the highlight goes back to the selected mode.
                button?.loading = data.data is Payload.Loading
                if (data.data is Payload.Error) {
                    showError()
                    highlightSelectedButton(vm.getCircuitData()?.selectedButton)
                }
            }
            is HotWaterProgramButtonAction.SelectProgram -> {
                button?.loading = false
                BottomSheetDialog.show(childFragmentManager, data.items.toMutableList()) { card ->
                    observe(vm.setOperationSelection(card.id ?: "")) {
                        button?.loading = it is Payload.Loading
                        // An error payload or an explicit false result shows the error dialog. A
                        // null result, as while loading, does not.
                        if (it is Payload.Error || it.getData() == false) showError()
                    }
                }
            }
        }
    }

    /**
     * Taps are ignored while a button is loading. The program edit opens the program editor with
     * the converted component and the heating program type, and does nothing without circuit data.
     * The single-charge edit opens the time-and-temperature editor in SingleCharge mode.
     * vm.systemModel must be non-null there or the !! throws.
     */
    private fun programEditButtonClickAction(view: View?) {
        if (view != null && !isButtonLoading()) {
            when (view.id) {
                vb?.programButton?.id -> {
                    vm.getCircuitData()?.let { circuitData ->
                        ProgramScreenPayload.ComponentProgram(
                            circuitData._component.toBaseComponent(),
                            circuitData.heatingProgramType
                        ).let { payload ->
                            navigateDefault(R.id.programEditFragment, NavGraphProgramEditArgs(payload).toBundle())
                        }
                    }
                }
                vb?.singleChargeButton?.id -> {
                    // The model's subtype decides the editor argument slot: a CircuitHotWater
                    // component goes in the first slot with null in the second, and a
                    // DedicatedHotWater component goes in the second with null in the first.
                    when (vm.getCircuitData()) {
                        is HotWaterUiModel.CircuitHotWater -> {
                            // A null component returns from the whole method without navigating.
                            val component = (vm.getCircuitData() as? HotWaterUiModel.CircuitHotWater)?.component ?: return

                            val type = SettingProgramType.SingleCharge
                            val model = vm.systemModel!!

                            navigateDefault(
                                R.id.timeAndTempEdit,
                                TimeAndTempEditFragmentArgs(type, model, component, null).toBundle(),
                                BaseNavigatorOptions.slideFromBottom().build()
                            )
                        }
                        is HotWaterUiModel.DedicatedHotWater -> {
                            val component = (vm.getCircuitData() as? HotWaterUiModel.DedicatedHotWater)?.component ?: return

                            val type = SettingProgramType.SingleCharge
                            val model = vm.systemModel!!

                            navigateDefault(
                                R.id.timeAndTempEdit,
                                TimeAndTempEditFragmentArgs(type, model, null, component).toBundle(),
                                BaseNavigatorOptions.slideFromBottom().build()
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * The refresh spinner is cleared at once rather than when the reload ends, and the empty
     * observer ignores every emission.
     */
    private fun reload() {
        vb?.swipeRefreshLayout?.isRefreshing = false
        observe(vm.reload()) {  }
    }

    /**
     * Both setState flags are true only for the tapped button and false for the other. Unlike
     * setButtons, this runs even while a button is loading.
     */
    private fun setButtonStateOnClick(view: View) {
        vb?.programButton?.setState(view.id == vb?.programButton?.id, view.id == vb?.programButton?.id)
        vb?.singleChargeButton?.setState(view.id == vb?.singleChargeButton?.id, view.id == vb?.singleChargeButton?.id)
        setButtonsLayout(view)
    }

    private fun setButtons(view: View?) {
        if (view != null && !isButtonLoading()) {
            vb?.programButton?.isActivated = view.id == vb?.programButton?.id
            vb?.singleChargeButton?.isActivated = view.id == vb?.singleChargeButton?.id
            setButtonsLayout(view)
        }
    }

    /**
     * Starts from a copy of the layout's current constraints and gives the chosen button weight
     * 1.5 and the other 1. For example, a program tap gives program 1.5 and single charge 1. The
     * transition must begin before applyTo so the weight change is animated over 300 ms; the !!
     * throws if the binding is gone.
     */
    private fun setButtonsLayout(view: View) {

        val constraintSetBuilder = ConstraintSetBuilder()
        constraintSetBuilder.clone(vb?.buttonsLayout)

        constraintSetBuilder.setWeight(if (view.id == vb?.programButton?.id) 1.5f else 1f, R.id.programButton)
        constraintSetBuilder.setWeight(if (view.id == vb?.singleChargeButton?.id) 1.5f else 1f, R.id.singleChargeButton)

        val transition = AutoTransition()
        transition.setDuration(300)
        transition.setInterpolator(DecelerateInterpolator())

        TransitionManager.beginDelayedTransition(vb?.buttonsLayout!!, transition)
        constraintSetBuilder.applyTo(vb?.buttonsLayout)
    }

    private fun setCenterInfoTemp() {
        // Passes null text when no circuit data is loaded yet.
        vb?.temperatureWheel?.setCurrentValueText(vm.getCircuitData()?.temperatureCurrentString?.let(ResourceText::fromString))
    }

    /**
     * Listeners are attached before loading starts, so the first data to arrive already finds the
     * buttons and wheel wired.
     */
    private fun setupObservers() {

        vb?.programButton?.setOnClickListener { view -> buttonClickAction(view) }
        vb?.singleChargeButton?.setOnClickListener { view -> buttonClickAction(view) }

        vb?.programButton?.onEditClick = ::programEditButtonClickAction
        vb?.singleChargeButton?.onEditClick = ::programEditButtonClickAction

        vb?.temperatureWheel?.setOnSeekBarChangeListener(object : WheelInterface.OnCustomSeekChangeListener {
            override fun onProgressChanged(seekBar: WheelInterface, progress: Int) = Unit

            // A new touch listener is set on each drag start. Every touch clears loading on both
            // buttons and refreshes the centre text, and returning false leaves the event to the
            // wheel.
            override fun onStartTrackingTouch(thumb: WheelInterface) {
                (thumb as View).setOnTouchListener { _, _ ->
                    vb?.singleChargeButton?.loading = false
                    vb?.programButton?.loading = false
                    setCenterInfoTemp()
                    false
                }
            }

            override fun onStopTrackingTouch(thumb: WheelInterface?) {
                // A wheel that is disabled or not activated takes no value, so nothing is sent.
                if (thumb !is View || !thumb.isEnabled || !thumb.isActivated) return
                // Captured before the request so that each emission puts the knob back to the
                // value that was sent.
                val tempSelected = thumb.selectedValue
                observe(vm.setTemperature(tempSelected)) {
                    vb?.temperatureWheel?.selectedValue = tempSelected
                    setCenterInfoTemp()
                }
            }
        })

        // A local copy lets the null check smart-cast the lazy property.
        val args = args
        if (args == null) {
            NavHostFragment.findNavController(this).navigateUp()
            return
        }

        // Loading is started before circuitLiveData is observed.
        vm.loadData(args.model)
        observe(vm.circuitLiveData) {

            when (it) {
                is Payload.Error -> showError()
                is Payload.Loading -> {
                }
                is Payload.Success -> it.data?.let(::applyData)
            }
        }

        observe(vm.progressLiveData) {
            // A null progress hides the indicator, and its value then falls back to 0.
            vb?.progressIndicator?.isVisible = it != null
            vb?.progressIndicator?.progress = it ?: 0
        }

        // The last-update text is visible only while a swipe is in progress.
        vb?.swipeRefreshLayout?.getSwipeState()?.let { swipeState ->
            observe(swipeState) { isSwiping ->
                vb?.lastUpdateText?.isVisible = isSwiping
            }
        }

        vb?.swipeRefreshLayout?.setOnRefreshListener { reload() }
    }

    /**
     * Runs before setupObservers and shows placeholder content until the first applyData. The name
     * falls back to "-" when there are no args or no name.
     */
    private fun setupUi() {
        vb?.contentLayout?.layoutTransition?.setAnimateParentHierarchy(false)
        vb?.buttonsLayout?.layoutTransition?.setAnimateParentHierarchy(false)

        vb?.nameText?.text = args?.model?.name ?: "-"
        vb?.temperatureWheel?.isActivated = false
        vb?.programButton?.setContent(R.drawable.ic_group_of_person, R.string.ui_hotwater_mode_program_name, false)
        vb?.singleChargeButton?.setContent(R.drawable.ic_40, R.string.ui_hotwater_mode_single_charge_name, false)
        vb?.programButton?.setState(false, false)
        vb?.singleChargeButton?.setState(false, false)
    }

    /**
     * Returns when the fragment is not added or has no view. After the view's lifecycle reaches
     * started, it waits 800 ms and then waits for the button's layout. The dialog is shown only if
     * state is not saved, the page is selected and the button is visible. Because it is called
     * from onViewCreated and from each page selection, more than one attempt can be pending.
     */
    private fun showCoachmark() {
        if (!isAdded || view == null) return
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            delay(800)
            vb?.singleChargeButton?.doOnLayout { button ->
                if (!isStateSaved && getPageSelected() && button.isVisible) {
                    CoachmarkDialog.show(
                        childFragmentManager,
                        CoachmarkLaunchData.fromView(
                            button,
                            Coachmarks.SingleCharge,
                            DensityUtils.dpToPx(8)
                        )
                    )
                }
            }
        }
    }

    private fun showError() {
        // The dialog's result callback does nothing.
        DialogFragment.show(this, DialogData.genericError(requireContext())) { /* ignore */ }
    }

    /**
     * Uses the loaded circuit's identifier first, then the one in args, then "-".
     */
    override fun getComponentId(): SystemComponentPagerID =
        SystemComponentPagerID(
            vm.getCircuitData()?._component?.component?.identifier
                ?: args?.model?.component?.identifier ?: "-",
            SystemComponentPagerItemType.HOT_WATER
        )

    fun getPageSelected(): Boolean = pageSelected

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment returns the root to its container.
        vb = HotWaterCircuitBinding.inflate(inflater, container, false)
        return vb!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        vb = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        setupObservers()
        showCoachmark()
        // The callback is tied to the view lifecycle, so it is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { navController?.navigateUp() }
    }

    /**
     * Each change to selected starts another coachmark attempt.
     */
    override fun setPageSelected(value: Boolean) {
        pageSelected = value
        if (value) {
            showCoachmark()
        }
    }
}
