/*
 * Edits one switch time of a heating program. A temperature wheel picks the value and a
 * bottom-sheet picker sets the start time. Save passes a ProgramTimeTemperature to an
 * activity-scoped view model and pops back. Navigation args supply the temperature range and
 * program type, plus, when editing, the existing time that seeds the wheel and clock. A lock
 * switch, shown only when the wheel supports locking, moves the wheel to its locked value or back
 * to mid, while a flow of wheel values keeps the switch in step.
 */
package uk.co.lorvinix.android.ui.program.temp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import ui.binding.TemperatureScreenBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.circuit.model.HeatingProgramType
import uk.co.lorvinix.android.data.circuit.model.ProgramSetting
import uk.co.lorvinix.android.ui.base.BaseFragment
import uk.co.lorvinix.android.ui.boiler.elements.BaseListItemPositionData
import uk.co.lorvinix.android.ui.shared.SimpleInfoListItemData
import uk.co.lorvinix.android.ui.shared.SimpleSwitchListItemData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetTimePicker
import app.ui.util.ViewUtils

class ProgramTemperatureEditFragment : BaseFragment(R.layout.temperature_screen) {

    private val args: ProgramTemperatureEditFragmentArgs by navArgs()

    /**
     * Scoped to the activity, so the data set on save outlives this fragment after popBackStack.
     */
    private val viewModel: ProgramTemperatureEditViewModel by activityViewModel()
    private var vb: TemperatureScreenBinding? = null

    /**
     * Midnight until the args or the picker set it; both the info row and the save handler read
     * it.
     */
    private var startTime = LocalTime.of(0, 0)

    /**
     * False whenever the view is unbound, so reading it outside the view lifecycle reports no
     * locking.
     */
    private val supportsLocking: Boolean get() = vb?.wheel?.supportsLocking ?: false
    internal val heatingProgramType: HeatingProgramType get() = args.payload.heatingProgramType

    override fun hideBottomView(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return TemperatureScreenBinding.inflate(inflater, container).also { vb = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no views after its view is destroyed.
        vb = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vb?.progressButton?.setContent(requireContext().getString(R.string.cSave))

        vb?.wheel?.setMinValue(args.payload.minTemperature)
        vb?.wheel?.setMaxValue(args.payload.maxTemperature)
        vb?.wheel?.setProgramType(args.payload.heatingProgramType)

        vb?.switchItem?.let { ViewUtils.setVisible(it, supportsLocking) }

        // Locked means the wheel reads 0, or 30 for coolingAeroWinDeluxe. This is read before the
        // selected value is set below, and the observer in setupObservers corrects it afterwards.
        vb?.switchItem?.mData = SimpleSwitchListItemData(
            title = getString(R.string.lockedProgram),
            isActive = vb?.wheel?.currentValue == 0f || (vb?.wheel?.heatingProgramType == HeatingProgramType.coolingAeroWinDeluxe && vb?.wheel?.currentValue == 30f),
            positionData = BaseListItemPositionData.BOTTOM,
        )

        vb?.toolbar?.setOnNavButtonClickListener { navController?.popBackStack() }
        vb?.toolbar?.setOnActionButtonClickListener { vb?.wheel?.isEnabled = !vb!!.wheel.isEnabled }

        // When editing, the stored start time is parsed with ProgramSetting.TIME_FORMAT, and a
        // null temperature falls back to the program type's newTemperature, the same value a new
        // time gets.
        args.programTime?.let {
            startTime = LocalTime.parse(it.startTime, ProgramSetting.TIME_FORMAT)
            vb?.wheel?.setDefaultValue(it.temperature ?: args.payload.heatingProgramType.newTemperature)
            vb?.wheel?.selectedValue = it.temperature ?: args.payload.heatingProgramType.newTemperature
        } ?: run {
            vb?.wheel?.setDefaultValue(args.payload.heatingProgramType.newTemperature)
            vb?.wheel?.selectedValue = args.payload.heatingProgramType.newTemperature
        }

        // Fills the info row once now, so the start time shows before any pick.
        updateStartTime()

        vb?.infoItem?.setOnClickListener {
            // The picker opens at the current start time; its callback stores the new time and
            // redraws the row.
            BottomSheetTimePicker.show(
                childFragmentManager,
                getString(R.string.cProgramSwitchtimes),
                startTime,
                15,
                onTimeSet = { hour, minute ->
                    startTime = LocalTime.of(hour, minute)
                    updateStartTime()
                },
            )
        }

        vb?.progressButton?.setOnClickListener {
            // endTime is always null here, and programTimeId is null when no existing time was
            // passed in.
            viewModel.setData(
                ProgramTimeTemperature(
                    programBlockId = args.programBlockId,
                    startTime = startTime,
                    endTime = null,
                    temperature = vb?.wheel?.selectedValue,
                    programTimeId = args.programTime?.id,
                )
            )

            navController?.popBackStack()
        }

        vb?.switchItem?.onChecked = { checked ->
            if (checked) {
                // Same locked values as the checks above: 30 for coolingAeroWinDeluxe, 0
                // otherwise. Unchecking moves the wheel to its mid value.
                val value = if (heatingProgramType == HeatingProgramType.coolingAeroWinDeluxe) 30f else 0f
                vb?.wheel?.selectedValue = value
            } else {
                vb?.wheel?.setToMidValue()
            }
        }

        setupObservers()
    }

    private fun updateStartTime() {
        val title = if (args.programTime != null) {
            // Ids count from zero, so id 0 shows as number 1.
            getString(R.string.cProgramTimeNumber, args.programTime!!.id + 1)
        } else {
            getString(R.string.cProgramTime)
        }

        // TOP when the lock row is shown beneath it, SINGLE when the row stands alone.
        vb?.infoItem?.mData = SimpleInfoListItemData(
            title = title,
            content = startTime.format(timeFormat),
            positionData = if (supportsLocking) BaseListItemPositionData.TOP else BaseListItemPositionData.SINGLE,
        )
    }

    private fun setupObservers() {
        if (supportsLocking)
            // Runs in the view lifecycle scope, so collection stops when the view is destroyed.
            // The second distinctUntilChanged fires setSwitchState only when the locked state
            // flips: 21 to 22 emits nothing, 1 to 0 emits true.
            viewLifecycleOwner.lifecycleScope.launch {
                vb?.wheel?.currentValueFlow?.distinctUntilChanged()?.map {
                    (it == 0F) || (heatingProgramType == HeatingProgramType.coolingAeroWinDeluxe && it == 30f)
                }?.distinctUntilChanged()?.collect {
                    vb?.switchItem?.setSwitchState(it)
                }
            }
    }

    companion object {
        /**
         * Two-digit 24-hour time, for example 07:45.
         */
        private val timeFormat = DateTimeFormatter.ofPattern("HH:mm")
    }
}
