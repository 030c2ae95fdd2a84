/*
 * Shows one heating or cooling circuit and lets the user change its mode, temperature, program and
 * holiday settings through a temperature wheel, three mode buttons (eco, program, comfort) and
 * bottom sheets. onViewCreated wires the views and starts loading in a fixed order: setupUi, then
 * setupObservers, which calls vm.loadData and observes circuitLiveData so that every successful
 * payload is drawn by applyData. Button taps update the button state and layout at once, then
 * observe a view-model request; a failed request shows the generic error dialog and re-highlights
 * the button from vm.circuitData. The binding vb, the temperature toggle and pageSelected are the
 * shared state, and isButtonLoading blocks new taps while any mode request is loading.
 */
package uk.co.lorvinix.android.ui.circuit

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.activity.addCallback
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import kotlinx.coroutines.delay
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import ui.binding.HeatingCircuitBinding
import app.ui.util.DensityUtils
import app.ui.util.ResourceText
import constraint.ConstraintSetBuilder
import uk.co.lorvinix.android.NavGraphProgramEditArgs
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.circuit.model.HeatingProgramType
import uk.co.lorvinix.android.data.circuit.model.SettingProgramType
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.ui.base.BaseNavigatorOptions
import uk.co.lorvinix.android.ui.coachmarks.CoachmarkDialog
import uk.co.lorvinix.android.ui.coachmarks.CoachmarkLaunchData
import uk.co.lorvinix.android.ui.coachmarks.Coachmarks
import uk.co.lorvinix.android.ui.notification.NotificationInstructionFragmentArgs
import uk.co.lorvinix.android.ui.program.ProgramScreenPayload
import uk.co.lorvinix.android.ui.setting.temp.TimeAndTempEditFragmentArgs
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetDialog
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetTimePicker
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetTitleData
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment
import uk.co.lorvinix.android.ui.shared.tempwheel.WheelInterface
import uk.co.lorvinix.android.ui.system.SystemComponentFragment
import uk.co.lorvinix.android.ui.system.SystemComponentPagerID
import uk.co.lorvinix.android.ui.system.SystemComponentPagerItemType
import uk.co.lorvinix.android.utils.extensions.toDuration

class HeatingCircuitFragment : SystemComponentFragment() {

    /**
     * Null when the fragment was opened without arguments; setupObservers then navigates up before
     * any data is loaded.
     */
    private val args: HeatingCircuitFragmentArgs? by lazy {
        arguments?.let { HeatingCircuitFragmentArgs.fromBundle(it) }
    }


    /**
     * Obtained through Koin; most reads of current circuit state go through vm.circuitData rather
     * than the payload last passed to applyData.
     */
    private val vm: HeatingCircuitViewModel by viewModel()

    /**
     * Set only between onCreateView and onDestroyView. Every use goes through a safe call, so
     * observers or posted work that run after the view is destroyed do nothing instead of touching
     * released views.
     */
    private var vb: HeatingCircuitBinding? = null

    /**
     * True shows the current temperature in the wheel centre and false shows the flow temperature;
     * each applyData resets it from shouldDisplayFlowFirst, and tapping the wheel flips it.
     */
    private var temperatureToggleValue = true

    /**
     * Prefers the identifier of the loaded circuit, falls back to the navigation argument's
     * component, and uses "-" when neither is available.
     */
    override fun getComponentId(): SystemComponentPagerID {
        return SystemComponentPagerID(
            vm.circuitData?.circuit?.component?.identifier ?: args?.model?.component?.identifier
            ?: "-",
            SystemComponentPagerItemType.CIRCUIT
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.heating_circuit, container, false)
        val binding = HeatingCircuitBinding.bind(view)
        vb = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        vb = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupUi()
        setupObservers()
        showCoachmark()

        // Registered against the view lifecycle, so the callback is removed with the view and back
        // presses simply navigate up.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()
        }
    }

    /**
     * Runs from onViewCreated and again each time the page becomes selected. It waits until the
     * view lifecycle is started, pauses 800 ms, then waits for the wheel thumb to be laid out. The
     * dialog is shown only if the page is still selected and state has not been saved, so a page
     * swiped away during the delay shows nothing.
     */
    private fun showCoachmark() {
        if (!isAdded || view == null) return
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            delay(800)
            val thumb = vb?.temperatureWheel?.getWheelCursorThumbView() ?: return@launchWhenStarted
            thumb.doOnLayout { view ->
                if (!isStateSaved && pageSelected) {
                    CoachmarkDialog.show(childFragmentManager, CoachmarkLaunchData.fromView(
                        view,
                        Coachmarks.TemperatureWheel,
                        DensityUtils.dpToPx(8)
                    ))
                }
            }
        }
    }

    /**
     * Written only through setPageSelected; showCoachmark reads it after its delay to decide
     * whether the page is still selected.
     */
    private var pageSelected = false

    fun getPageSelected(): Boolean = pageSelected

    override fun setPageSelected(value: Boolean) {
        pageSelected = value
        if (value) showCoachmark()
    }

    private fun setupUi() {
        // Disabling parent-hierarchy animation keeps child visibility changes from animating the
        // containers above these layouts.
        vb?.contentLayout?.layoutTransition?.apply { setAnimateParentHierarchy(false) }
        vb?.buttonsLayout?.layoutTransition?.apply { setAnimateParentHierarchy(false) }

        vb?.titleText?.text = args?.model?.name ?: "-"

        vb?.ecoButton?.setContent(R.drawable.ic_program_eco, R.string.circuit_operation_mode_eco, false)
        vb?.programButton?.setContent(R.drawable.ic_program_edit, R.string.program, true)
        vb?.comfortButton?.setContent(R.drawable.ic_program_comfort, R.string.circuit_operation_mode_comfort, false)

        // All three buttons start unselected; the real selection is applied by applyData through
        // highlightSelectedButton once data arrives.
        vb?.programButton?.setState(false, false)
        vb?.comfortButton?.setState(false, false)
        vb?.ecoButton?.setState(false, false)
    }

    private fun setupObservers() {

        // Opens the instruction screen with the circuit model taken from the navigation arguments.
        vb?.notificationItem?.onInstructionsClick = {
            navigateDefault(
                R.id.notification_instruction_screen,
                NotificationInstructionFragmentArgs("", args?.model).toBundle()
            )
        }

        // Mode taps and edit taps share one handler each, which tells the buttons apart by view
        // id.
        vb?.ecoButton?.setOnClickListener { buttonClickAction(it) }
        vb?.programButton?.setOnClickListener { buttonClickAction(it) }
        vb?.comfortButton?.setOnClickListener { buttonClickAction(it) }

        vb?.ecoButton?.onEditClick = { programEditButtonClickAction(it) }
        vb?.programButton?.onEditClick = { programEditButtonClickAction(it) }
        vb?.comfortButton?.onEditClick = { programEditButtonClickAction(it) }

        vb?.temperatureWheel?.setOnClickListener { onTemperatureToggleClick() }

        vb?.holidayCard?.setOnClickListener { onHolidayButtonClick() }
        // Every finished wheel drag sends its own request, and failures surface as the generic error
        // dialog.
        vb?.temperatureWheel?.setOnSeekBarChangeListener(object : WheelInterface.OnCustomSeekChangeListener {
            override fun onProgressChanged(seekBar: WheelInterface, progress: Int) = Unit

            override fun onStartTrackingTouch(seekBar: WheelInterface) = Unit

            // Only the end of a drag sends a value; a null seek bar or selected value sends
            // nothing.
            override fun onStopTrackingTouch(seekBar: WheelInterface?) {
                val temperature = seekBar?.selectedValue ?: return
                observe(vm.setTemperature(temperature)) { payload ->
                    if (payload is Payload.Error) {
                        showError()
                    }
                }
            }
        })

        // Copies the lazy property into a local so the null check smart-casts for the rest of the
        // method.
        val args = args
        if (args == null) {
            findNavController().navigateUp()
            return
        }

        // Loading starts before circuitLiveData is observed.
        vm.loadData(args.model)

        observe(vm.circuitLiveData, ::onCircuitDataPayload)

        // A null progress hides the indicator; any other value shows it with that progress.
        observe(vm.progressLiveData) { progress ->
            vb?.progressIndicator?.isVisible = progress != null
            vb?.progressIndicator?.progress = progress ?: 0
        }

        // The last-update label is visible only while a swipe is in progress.
        vb?.swipeRefresh?.getSwipeState()?.let { swipeState ->
            observe(swipeState) { isSwiping: Boolean ->
                vb?.lastUpdateText?.isVisible = isSwiping
            }
        }

        vb?.swipeRefresh?.setOnRefreshListener {
            reload()
        }

    }

    /**
     * The refresh spinner is cleared right away rather than when the reload ends, and the reload
     * result is observed without being used here.
     */
    private fun reload() {
        vb?.swipeRefresh?.isRefreshing = false
        observe(vm.reload()) { }
    }

    /**
     * Flips between current and flow temperature and redraws only the wheel centre text.
     */
    private fun onTemperatureToggleClick() {
        temperatureToggleValue = !temperatureToggleValue
        setCenterInfoTemp()
    }

    /**
     * A holiday date takes precedence over a custom duration. With a duration, the time picker is
     * capped at 06:45; for example a 7-hour duration opens at 06:45. When neither value is set the
     * tap does nothing.
     */
    private fun onHolidayButtonClick() {
        val dateHoliday = vm.circuitData?.holidayDateString
        val timeHoliday = vm.circuitData?.customDuration
        when {
            dateHoliday != null -> {
                showDatePicker()
            }
            timeHoliday != null -> {
                showTimePicker(
                    timeHoliday,
                    LocalTime.of(6, 45)
                ) { time ->
                    observe(vm.setTime(time.toDuration())) { payload ->
                        if (payload is Payload.Error) {
                            showError()
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the hot-water change dialog only when the loaded circuit reports hot water.
     */
    private fun showHotWaterChangeWarningIfNeeded() {
        val hasHotWater = vm.circuitData?.hasHotWater == true
        if (hasHotWater) {
            DialogFragment.show(
                this,
                DialogData.circuitProgramHotWaterChange(
                    requireContext(),
                    vm.circuitData?.circuit?.name ?: ""
                )
            )
        }
    }

    /**
     * The dismiss callback is empty, so closing the dialog triggers nothing further.
     */
    private fun showError() {
        DialogFragment.show(this, DialogData.genericError(requireContext())) { }
    }

    /**
     * Loading payloads and successes without data leave the screen as it is; only errors raise a
     * dialog.
     */
    private fun onCircuitDataPayload(payload: Payload<CircleUiModel>) {
        when (payload) {
            is Payload.Success -> payload.data?.let(::applyData)

            is Payload.Error -> {
                showError()
            }

            is Payload.Loading -> return
        }
    }

    /**
     * Redraws the whole screen from one UI model, including notification, wheel, pumps, holiday
     * card, button content and circuit-type icon.
     */
    private fun applyData(data: CircleUiModel) {
        val notificationData = vm.alarmData(requireContext())
        vb?.notificationCard?.isVisible = notificationData != null
        vb?.notificationItem?.isVisible = notificationData != null
        vb?.notificationItem?.setMData(notificationData)

        vb?.buttonsLayout?.isVisible = true

        // The wheel range is set before the default and the selected values, so those values are
        // placed within the new bounds.
        vb?.temperatureWheel?.setMaxValue(data.maxTemp)
        vb?.temperatureWheel?.setMinValue(data.minTemp)
        vb?.temperatureWheel?.setProgramType(data.programType)
        vb?.temperatureWheel?.setDefaultValue(data.referenceTemperature)
        vb?.temperatureWheel?.selectedValue = data.temperatureOnWheelKnob
        vb?.temperatureWheel?.setCenterValue(data.centerTemperatureOnWheel)

        // Each new payload resets the centre text to the side the model prefers, which discards a
        // toggle the user made earlier.
        temperatureToggleValue = !data.shouldDisplayFlowFirst
        setCenterInfoTemp()

        vb?.temperatureWheel?.isActivated = data.enabled
        vb?.temperatureWheel?.isEnabled = data.enabled

        vb?.lastUpdateText?.text = data.lastUpdateDateString
        vb?.programButton?.setContent(
            data.customProgramIconRes,
            data.customProgramTitle(requireContext()),
            true
        )
        vb?.heatingPumpIcon?.isVisible = data.showHeatingPump
        vb?.waterPumpIcon?.isVisible = data.showWaterPump
        vb?.circulationPumpIcon?.isVisible = data.showCirculationPump
        // The pump row also stays visible for heating or cooling circuits with no pump shown,
        // because it also holds the circuit-type icon.
        vb?.pumpsLayout?.isVisible = data.showHeatingPump || data.showWaterPump || data.showCirculationPump || data.circuit.isHeating || data.circuit.isCooling

        // Eco and the program button share canEditProgram, while comfort has its own flag.
        vb?.ecoButton?.canEdit = data.canEditProgram
        vb?.programButton?.canEdit = data.canEditProgram
        vb?.comfortButton?.canEdit = data.canEditComfort


        // A holiday date wins over a custom duration; the card is hidden when both are null.
        val holidayText = data.holidayDateString ?: data.customDurationString

        vb?.holidayCard?.isVisible = holidayText != null
        vb?.holidayText?.text = holidayText

        highlightSelectedButton(data.selectedButton)



        // Eco and comfort visibility are applied in a task posted to the buttons layout, so they
        // change after the highlight and constraint update above have been queued.
        vb?.buttonsLayout?.post {
            vb?.ecoButton?.isVisible = data.hasEcoMode
            vb?.comfortButton?.isVisible = data.hasComfortMode
        }

        // Heating is checked first, so a circuit reporting both heating and cooling shows the
        // flame icon. The tint is applied only while a context is attached.
        if (data.circuit.isHeating) {
            vb?.circuitTypeIcon?.visibility = View.VISIBLE
            vb?.circuitTypeIcon?.setImageResource(R.drawable.ic_heating_flame)
            context?.let { context ->
                vb?.circuitTypeIcon?.imageTintList =
                    ColorStateList.valueOf(context.getColor(R.color.heating))
            }
        } else if (data.circuit.isCooling) {
            vb?.circuitTypeIcon?.visibility = View.VISIBLE
            vb?.circuitTypeIcon?.setImageResource(R.drawable.ic_ac_freeze)
            context?.let { context ->
                vb?.circuitTypeIcon?.imageTintList =
                    ColorStateList.valueOf(context.getColor(R.color.cooling))
            }
        } else {
            vb?.circuitTypeIcon?.visibility = View.GONE
        }
    }

    /**
     * Reads the strings from vm.circuitData instead of a passed-in model; a null string clears the
     * centre text.
     */
    private fun setCenterInfoTemp() {
        if(temperatureToggleValue) {
            vb?.temperatureWheel?.setCurrentValueText(vm.circuitData?.temperatureCurrentString?.let { ResourceText.fromString(it) })
        } else {
            vb?.temperatureWheel?.setCurrentValueText(vm.circuitData?.temperatureFlowString?.let { ResourceText.fromString(it) })
        }
    }

    /**
     * True while any of the three mode buttons shows a loading state; tap handlers and setButtons
     * bail out while this holds.
     */
    private val isButtonLoading: Boolean
        get() {
            val binding = vb
            val buttons = arrayOf(binding?.ecoButton, binding?.programButton, binding?.comfortButton)
            for (button in buttons) {
                if (button != null && button.loading) {
                    return true
                }
            }
            return false
        }

    /**
     * Any payload other than Loading clears the flag, including successes and errors.
     */
    private fun observeModeSwitch(button: ProgramButton?, data: Payload<*>) {
        button?.loading = data is Payload.Loading
    }

    /**
     * Loading is cleared before the re-highlight, because setButtons does nothing while any button
     * is loading. On error the highlight goes back to the selection held in vm.circuitData,
     * undoing the state set when the button was tapped.
     */
    private fun onModeSwitchPayload(button: ProgramButton?, data: Payload<*>) {
        observeModeSwitch(button, data)
        if (data is Payload.Error) {
            showError()
            highlightSelectedButton(vm.circuitData?.selectedButton)
        }
    }

    /**
     * A null selection or any other subtype leaves the current highlight untouched.
     */
    private fun highlightSelectedButton(selected: CircuitProgramButton?) {
        when (selected) {
            is CircuitProgramButton.Eco -> setButtons(vb?.ecoButton)
            is CircuitProgramButton.Program -> setButtons(vb?.programButton)
            is CircuitProgramButton.Comfort -> setButtons(vb?.comfortButton)
            else -> Unit
        }
    }

    /**
     * The tapped button gets setState(true, true) and the other two get setState(false, false)
     * before the request is sent, so the UI changes even if the request later fails.
     */
    private fun setButtonStateOnClick(view: View?) {
        if (view == null) return

        vb?.ecoButton?.setState(view.id == vb?.ecoButton?.id, view.id == vb?.ecoButton?.id)
        vb?.programButton?.setState(view.id == vb?.programButton?.id, view.id == vb?.programButton?.id)
        vb?.comfortButton?.setState(view.id == vb?.comfortButton?.id, view.id == vb?.comfortButton?.id)

        setButtonsLayout(view)
    }

    /**
     * Marks only the matching button as activated and re-weights the row. It is skipped while any
     * button is loading, so a reply that arrives mid-request cannot move the highlight.
     */
    private fun setButtons(view: View?) {
        if (view == null || isButtonLoading) return

        vb?.ecoButton?.apply { isActivated = view.id == id }
        vb?.programButton?.apply { isActivated = view.id == id }
        vb?.comfortButton?.apply { isActivated = view.id == id }

        setButtonsLayout(view)
    }

    /**
     * Starts from a clone of the row's current constraints and chooses margins and weights by
     * which modes the circuit has. The selected button gets the larger weight: with all three
     * modes, selecting program gives weights 0.75, 2 and 0.8, and selecting eco gives 1.3, 1.2 and
     * 0.8. The change is animated over 300 ms with a decelerating curve.
     */
    private fun setButtonsLayout(view: View) {
        val constraints = ConstraintSetBuilder().apply { cloneFrom(vb?.buttonsLayout) }

        if (vm.circuitData?.hasEcoMode == true &&
            vm.circuitData?.hasComfortMode == true
        ) {
            // Eco, program and comfort
            constraints.setParentMargin(6, DensityUtils.dpToPx(40))
            constraints.setParentMargin(7, DensityUtils.dpToPx(40))

            constraints.setMargin(R.id.program_button, 6, DensityUtils.dpToPx(0))
            constraints.setMargin(R.id.program_button, 7, DensityUtils.dpToPx(0))

            constraints.setMargin(R.id.eco_button, 6, DensityUtils.dpToPx(4))
            constraints.setMargin(R.id.comfort_button, 7, DensityUtils.dpToPx(4))

            val ecoWeight = if(vb?.ecoButton?.id == view.id) 1.3f else 0.75f
            constraints.setWeight(ecoWeight, R.id.eco_button)

            val programWeight = if(vb?.programButton?.id == view.id) 2f else 1.2f
            constraints.setWeight(programWeight, R.id.program_button)

            val comfortWeight = if(vb?.comfortButton?.id == view.id) 1.7f else 0.8f
            constraints.setWeight(comfortWeight, R.id.comfort_button)

        } else if (vm.circuitData?.hasEcoMode == true) {
            // Eco and program
            constraints.setParentMargin(6, DensityUtils.dpToPx(12))
            constraints.setParentMargin(7, DensityUtils.dpToPx(12))

            constraints.setMargin(R.id.program_button, 6, DensityUtils.dpToPx(0))
            constraints.setMargin(R.id.program_button, 7, DensityUtils.dpToPx(12))

            constraints.setMargin(R.id.eco_button, 6, DensityUtils.dpToPx(12))
            constraints.setMargin(R.id.comfort_button, 7, DensityUtils.dpToPx(4))

            val ecoWeight = if(vb?.ecoButton?.id == view.id) 1.5f else 1.0f
            constraints.setWeight(ecoWeight, R.id.eco_button)

            val programWeight = if(vb?.programButton?.id == view.id) 1.5f else 1.0f
            constraints.setWeight(programWeight, R.id.program_button)

        } else if (vm.circuitData?.hasComfortMode == true) {
            // Program and comfort
            constraints.setParentMargin(6, DensityUtils.dpToPx(12))
            constraints.setParentMargin(7, DensityUtils.dpToPx(12))

            constraints.setMargin(R.id.program_button, 6, DensityUtils.dpToPx(12))
            constraints.setMargin(R.id.program_button, 7, DensityUtils.dpToPx(0))

            constraints.setMargin(R.id.eco_button, 6, DensityUtils.dpToPx(4))
            constraints.setMargin(R.id.comfort_button, 7, DensityUtils.dpToPx(12))
            
            val programWeight = if(vb?.programButton?.id == view.id) 1.5f else 1.0f
            constraints.setWeight(programWeight, R.id.program_button)

            val comfortWeight = if(vb?.comfortButton?.id == view.id) 1.5f else 1.0f
            constraints.setWeight(comfortWeight, R.id.comfort_button)

        } else {
            // Program only
            constraints.setParentMargin(6, DensityUtils.dpToPx(40))
            constraints.setParentMargin(7, DensityUtils.dpToPx(40))

            constraints.setMargin(R.id.program_button, 6, DensityUtils.dpToPx(12))
            constraints.setMargin(R.id.program_button, 7, DensityUtils.dpToPx(12))

            constraints.setWeight(1f, R.id.comfort_button)
        }
        val transition = AutoTransition().apply {
            setDuration(300)
            setInterpolator(DecelerateInterpolator())
        }

        // The binding is forced non-null here, so this must only run while the view exists.
        TransitionManager.beginDelayedTransition(vb?.buttonsLayout!!, transition)
        constraints.applyTo(vb?.buttonsLayout)
    }

    /**
     * Ignored while any mode request is loading. Eco and comfort are selected through selectMode.
     * The program button resumes the schedule only when eco or comfort is currently selected;
     * otherwise it opens the program sheet.
     */
    private fun buttonClickAction(view: View?) {
        if (view == null || isButtonLoading) return

        when {
            view.id == vb?.ecoButton?.id -> {
                setButtonStateOnClick(view)
                // Eco only reacts to Loading actions; any other action type is ignored.
                observe(vm.selectMode(CircuitProgramButton.Eco)) { action ->
                    if (action is ModeButtonAction.Loading) {
                        onModeSwitchPayload(vb?.ecoButton, action.data)
                    }
                }
            }

            view.id == vb?.programButton?.id -> {
                val selected = vm.circuitData?.selectedButton
                // Only a manual eco or comfort mode counts as leaving the program, so tapping
                // program in any other state opens the sheet of choices instead.
                if (selected == CircuitProgramButton.Comfort ||
                    selected == CircuitProgramButton.Eco
                ) {
                    setButtonStateOnClick(view)
                    observe(vm.resumeProgram()) { payload ->
                        onModeSwitchPayload(vb?.programButton, payload)
                    }
                } else {
                    displayProgramSheet()
                }

            }

            view.id == vb?.comfortButton?.id -> {
                setButtonStateOnClick(view)
                observe(vm.selectMode(CircuitProgramButton.Comfort)) { action ->
                    when (action) {
                        is ModeButtonAction.Loading -> onModeSwitchPayload(vb?.comfortButton, action.data)
                        is ModeButtonAction.PickTime -> {
                            observeModeSwitch(vb?.comfortButton, Payload.Success(true))
                            showTimePicker(action.time) { time ->
                                observe(vm.selectComfortTime(time)) { payload ->
                                    if (payload is Payload.Error) {
                                        showError()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the editor for the tapped button and is blocked while any mode request is loading. Eco
     * and comfort need vm.systemModel and vm.circuitData to be loaded, because both are forced
     * non-null.
     */
    private fun programEditButtonClickAction(view: View?) {
        if (view == null || isButtonLoading) return

        when {
            view.id == vb?.ecoButton?.id -> {
                navigateDefault(
                    R.id.action_circuit_to_eco_edit,
                    TimeAndTempEditFragmentArgs(
                        SettingProgramType.Eco,
                        system = vm.systemModel!!,
                        circuit = vm.circuitData!!.circuit
                    ).toBundle(),
                    BaseNavigatorOptions.slideFromBottom().build()
                )
            }

            view.id == vb?.programButton?.id -> {
                // An editable heating program wins over operation selection. Heating and sinking
                // open the time-and-temperature editor, and other program types open the program
                // screen. With operation selection, a single available program opens directly,
                // several open a picker, and none does nothing.
                val circuit = (vm.circuitData)?.circuit ?: return
                val program = (circuit.heatingProgram)
                val opSelect = (circuit.operationSelectionAeroWinEvo)
                if (program != null && program.getCanEdit()) {
                    when (program) {
                        HeatingProgramType.heating ->
                            navigateDefault(
                                R.id.action_circuit_to_eco_edit,
                                TimeAndTempEditFragmentArgs(
                                    SettingProgramType.Heating,
                                    system = vm.systemModel!!,
                                    circuit = vm.circuitData!!.circuit,
                                    hotwater = null,
                                    fromSettings = false
                                ).toBundle(),
                                BaseNavigatorOptions.slideFromBottom().build()
                            )

                        HeatingProgramType.sinking -> navigateDefault(
                            R.id.action_circuit_to_eco_edit,
                            TimeAndTempEditFragmentArgs(
                                SettingProgramType.Sinking,
                                system = vm.systemModel!!,
                                circuit = vm.circuitData!!.circuit,
                                hotwater = null,
                                fromSettings = false
                            ).toBundle(),
                            BaseNavigatorOptions.slideFromBottom().build()
                        )

                        else -> {
                            navigateDefault(
                                R.id.components_programs_screen,
                                ProgramScreenPayload.ComponentProgram(
                                    circuit.toBaseComponent(),
                                    program
                                ).let(::NavGraphProgramEditArgs).toBundle()
                            )
                        }
                    }
                } else if (opSelect != null && opSelect.getCanEdit()) {

                    val availablePrograms = circuit.availablePrograms
                    // If there's only one program to choose from then allow user to edit straight away
                    if (availablePrograms.size == 1) {
                        navigateDefault(
                            R.id.components_programs_screen,
                            ProgramScreenPayload.ComponentProgram(
                                circuit.toBaseComponent(),
                                availablePrograms.first()
                            ).let(::NavGraphProgramEditArgs).toBundle()
                        )
                    } else if (availablePrograms.isNotEmpty()) {
                        pickOperationSelectionProgram(circuit, availablePrograms)
                    }

                }
            }

            view.id == vb?.comfortButton?.id -> {
                navigateDefault(
                    R.id.action_circuit_to_eco_edit,
                    TimeAndTempEditFragmentArgs(
                        SettingProgramType.Comfort,
                        system = vm.systemModel!!,
                        circuit = vm.circuitData!!.circuit
                    ).toBundle(),
                    BaseNavigatorOptions.slideFromBottom().build()
                )
            }
        }
    }

    /**
     * The choices come from vm.programs, and onProgramPayload opens the sheet when they arrive.
     */
    private fun displayProgramSheet() {
        observe(vm.programs, ::onProgramPayload)
    }

    /**
     * The program button shows loading while the list is fetched. A success must carry a list of
     * BottomSheetActionData, because the cast is unchecked. Choosing holiday opens the date
     * picker. Any other choice highlights program, adds the hot-water warning for standby or
     * sinking, and then sends selectMode.
     */
    private fun onProgramPayload(payload: Payload<*>) {
        observeModeSwitch(vb?.programButton, payload)

        when (payload) {
            is Payload.Error -> {
                showError()
            }

            Payload.Loading -> return
            is Payload.Success -> {
                val list = payload.data as List<BottomSheetActionData>

                BottomSheetDialog.show(childFragmentManager, list.toMutableList()) {
                    if (vm.isHoliday(it.id)) {
                        showDatePicker()
                    } else {
                        if (vm.isStandbyOrSinking(it.id)) {
                            showHotWaterChangeWarningIfNeeded()
                        }
                        setButtons(vb?.programButton)
                        observe(vm.selectMode(it.id), ::onModeSwitchAction)
                    }
                }
            }
        }
    }

    /**
     * Builds a sheet with a title row and one row per program, using the enum name as row id. The
     * chosen id is matched back to the enum by name; an id with no match does nothing.
     */
    private fun pickOperationSelectionProgram(
        circuit: Circuit,
        programs: List<HeatingProgramType>
    ) {
        BottomSheetDialog.show(childFragmentManager, buildList {
            add(BottomSheetTitleData(requireContext().getString(R.string.mode)))

            programs.map {
                BottomSheetActionData(
                    id = it.name,
                    text = requireContext().getString(it.descriptionRes),
                    iconRes = it.iconRes
                )
            }.forEach {
                add(it)
            }
        }.toMutableList()) { programSelected ->
            HeatingProgramType.values().firstOrNull {
                it.name == programSelected.id
            }?.let {
                navigateDefault(
                    R.id.components_programs_screen,
                    ProgramScreenPayload.ComponentProgram(
                        circuit.toBaseComponent(),
                        it
                    ).let(::NavGraphProgramEditArgs).toBundle()
                )
            }
        }
    }

    /**
     * Highlights the program button before asking which circuits get the holiday.
     */
    private fun setHoliday(date: LocalDate) {
        setButtons(vb?.programButton)
        showCircuitPicker(date)
    }

    /**
     * The picker starts from the circuit's current holiday date, and only the date part of the
     * chosen value is kept.
     */
    private fun showDatePicker() {
        val dateHoliday = vm.circuitData?.circuit?.dateHoliday
        showDatePicker(dateHoliday) { dateTime ->
            setHoliday(dateTime.toLocalDate())
        }
    }

    /**
     * After circuits are chosen, the hot-water warning comes before the request, and the program
     * button's loading state follows the request's payloads.
     */
    private fun showCircuitPicker(date: LocalDate) {
        observe(vm.allCircuitsForSystem) { circuits ->
            HeatingCircuitDateSetFragment.show(childFragmentManager, circuits) { selectedCircuits ->
                showHotWaterChangeWarningIfNeeded()
                observe(vm.selectHoliday(date, selectedCircuits)) { payload ->
                    observeModeSwitch(vb?.programButton, payload)
                }
            }
        }
    }

    /**
     * The start time is the duration capped at max. For example, 8 h is 28,800 s and is capped to
     * 06:45, which is 24,300 s. With the default LocalTime.MAX the cap of 86,399 s keeps
     * ofSecondOfDay in range. Picked hour and minute are passed on as a LocalTime.
     */
    private fun showTimePicker(
        time: Duration,
        max: LocalTime = LocalTime.MAX,
        action: (LocalTime) -> Unit
    ) {
        BottomSheetTimePicker.show(
            childFragmentManager,
            getString(R.string.circuit_time_picker_title),
            LocalTime.ofSecondOfDay(time.seconds.coerceAtMost(max.toSecondOfDay().toLong())),
            15,
            { hour, minute -> action(LocalTime.of(hour, minute)) },
            max
        )
    }

    /**
     * Handles selectMode results from the program sheet by showing errors and updating the program
     * button's loading state; PickTime actions are ignored on this path.
     */
    private fun onModeSwitchAction(action: ModeButtonAction) {
        when (action) {
            is ModeButtonAction.Loading -> {
                if (action.data is Payload.Error) {
                    showError()
                }
                observeModeSwitch(vb?.programButton, action.data)
            }
            is ModeButtonAction.PickTime -> Unit
        }
    }


}
