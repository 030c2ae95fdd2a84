/*
 * Shows the schedule blocks of the payload passed in the navigation args as an editable list, and
 * sends every edit through ProgramEditViewModel. Schedule view holders call back into this
 * fragment to update a block, add a switch point or edit one. Time-temperature points open the
 * temperature edit screen, and the result comes back through the activity-scoped
 * ProgramTemperatureEditViewModel. Toggle and start/stop points are instead picked with one or two
 * bottom-sheet time pickers. Two LiveData streams drive the screen: the item list fills the
 * adapter, and the save result shows or dismisses a loading dialog and leaves the screen on
 * success.
 */
package uk.co.lorvinix.android.ui.program.edit

import app.binding.BindableViewHolder
import app.binding.ItemDelegate
import app.binding.MultiTypeAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import binding.ProgramEditBinding
import kotlinx.coroutines.delay
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.LocalTime
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.circuit.model.ProgramSettingType
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.ui.base.BaseFragment
import uk.co.lorvinix.android.ui.base.BaseNavigatorOptions
import uk.co.lorvinix.android.ui.coachmarks.CoachmarkDialog
import uk.co.lorvinix.android.ui.coachmarks.CoachmarkLaunchData
import uk.co.lorvinix.android.ui.coachmarks.Coachmarks
import uk.co.lorvinix.android.ui.program.items.ProgramScheduleData
import uk.co.lorvinix.android.ui.program.items.ProgramScheduleEditVH
import uk.co.lorvinix.android.ui.program.items.ProgramTime
import uk.co.lorvinix.android.ui.program.temp.ProgramTemperatureEditViewModel
import uk.co.lorvinix.android.ui.program.temp.ProgramTimeTemperature
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetTimePicker
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment
import uk.co.lorvinix.android.ui.shared.dialog.LoadingDialogFragment
import uk.co.lorvinix.android.utils.extensions.asTime

class ProgramEditFragment : BaseFragment(R.layout.fragment_program_edit) {

    override fun hideBottomView() = true
    private val args by navArgs<ProgramEditFragmentArgs>()

    /**
     * Only valid between onCreateView and onDestroyView; once viewBinding_ is cleared, any read,
     * including one from a delayed callback, throws a NullPointerException.
     */
    private val viewBinding get() = viewBinding_!!

    /**
     * Koin passes args.payload to the view model as a constructor parameter, so the view model
     * loads and edits that payload.
     */
    private val viewModel by viewModel<ProgramEditViewModel> {
        parametersOf(args.payload)
    }

    /**
     * Scoped to the activity, so the temperature edit fragment reached through navigation shares
     * this instance, and values it posts reach the observer set up in onViewCreated.
     */
    private val sharedViewModel: ProgramTemperatureEditViewModel by activityViewModel()

    /**
     * The holders get function references to this fragment's methods, so every add, edit or update
     * tap inside a row ends up in one of the handlers below.
     */
    private val scheduleHolderFactory = { parent: ViewGroup ->
        ProgramScheduleEditVH(
            parent,
            onUpdate = ::onScheduleUpdated,
            onAddTimeClick = ::onScheduleItemClicked,
            onEditTimeClick = ::onSwitchPointClicked
        )
    }
    /**
     * Has a single delegate, so every ProgramScheduleData item is shown by a
     * ProgramScheduleEditVH; ProgramScheduleDataItemCallback decides which items changed when a
     * new list is submitted.
     */
    private val adapter = MultiTypeAdapter(ProgramScheduleDataItemCallback()).apply {
        delegates.add(object : ItemDelegate(ProgramScheduleData::class.java) {
            override fun buildViewHolder(parent: ViewGroup): BindableViewHolder = scheduleHolderFactory(parent)
        })
    }
    private var viewBinding_: ProgramEditBinding? = null
    /**
     * Kept so the save observer can dismiss the dialog it showed; it is set on Loading and cleared
     * on Success, on Error and when the view is destroyed.
     */
    private var loadingDialog: LoadingDialogFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ProgramEditBinding.bind(inflater.inflate(R.layout.fragment_program_edit, container, false)).also {
        viewBinding_ = it
    }.root

    override fun onDestroyView() {
        // Dismissing while allowing state loss avoids an exception if the fragment state has
        // already been saved.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
        // The adapter is a fragment field that outlives the view, so it is detached here to stop
        // the RecyclerView holding it after the view is gone.
        viewBinding_?.recycler?.adapter = null
        viewBinding_ = null
        super.onDestroyView()
    }

    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()

        viewBinding.toolbar.setTitle(args.payload.component.name)
        viewBinding.toolbar.setSubtitle(
            "${getString(R.string.mode)} ${args.payload.subtitle(requireContext())}"
        )
        viewBinding.toolbar.setOnNavButtonClickListener { showDiscardChangesConfirmation() }
        // The callback is tied to viewLifecycleOwner, so it is removed with the view; while it is
        // enabled, system back always shows the discard dialog instead of popping the screen.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showDiscardChangesConfirmation()
                }
            })
        viewBinding.toolbar.setOnActionButtonClickListener { showSaveChangesConfirmation() }
        viewBinding.recycler.adapter = adapter

        // This path passes false as the second argument, as the start/stop path does; only toggle
        // points pass true.
        sharedViewModel.currentSelectSystemLiveData.observe(viewLifecycleOwner) { timeTemperature ->
            viewModel.addOrEditTimeAndTemp(timeTemperature, false)
        }
    }

    private fun onScheduleUpdated(data: ProgramScheduleData) {
        viewModel.updateSchedule(data)
    }

    private fun onScheduleItemClicked(dataItem: ProgramScheduleData) {
        // Each block holds at most 6 switch points; at 6 or more, a toast is shown and nothing is
        // added.
        if (dataItem.programSettings.size >= 6) {
            activity?.let {
                Toast.makeText(
                    it,
                    R.string.program_time_max_warning,
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            // Ok to add new temp field.
            if (dataItem.fullProgram.type == ProgramSettingType.timeToggle) {
                // A new toggle point has no programTimeId (null), and its start picker opens at
                // the current time.
                pickTimes(dataItem.id, null, dataItem.fullProgram.type, LocalTime.now())
            } else {
                // No switch point is passed here, unlike the edit path in onSwitchPointClicked, so
                // the temperature screen starts a new point for this block.
                navigateDefault(
                    ProgramEditFragmentDirections.toProgramTempEditFragment(
                        args.payload,
                        dataItem.id
                    ),
                    BaseNavigatorOptions.slideFromBottom().build()
                )
            }
        }
    }

    private fun showSaveChangesConfirmation() {
        // An invalid program is never saved; the warning dialog offers only OK, and its callback
        // does nothing.
        if (viewModel.isProgramValid()) {
            DialogFragment.show(
                this, DialogData(
                    requireContext(),
                    R.string.save_title,
                    R.string.save_message,
                    DialogButtonData.okCancel(requireContext()),
                    true
                )
            ) { action ->
                if (action == DialogButtonData.keyButtonPositive) {
                    // Saving drives saveResultLivedata, whose observer shows the loading dialog
                    // and pops the screen on success.
                    viewModel.save()
                }
            }
        } else {
            DialogFragment.show(
                this, DialogData(
                    requireContext(),
                    R.string.empty_warning_title,
                    R.string.empty_warning_message,
                    listOf(
                        DialogButtonData.positive(
                            requireContext().getString(R.string.ok)
                        )
                    ),
                    true
                )
            ) {
            }
        }
    }

    private fun showDiscardChangesConfirmation() {
        DialogFragment.show(
            this,
            DialogData(
                requireContext(),
                R.string.discard_title,
                R.string.discard_message,
                listOf(
                    DialogButtonData(
                        DialogButtonData.keyButtonPositive,
                        requireContext().getString(R.string.ok),
                        R.style.ButtonStyle_White
                    ),
                    DialogButtonData.negative(requireContext().getString(R.string.cancel_action))
                ),
                true
            )
        ) { action ->
            if (action == DialogButtonData.keyButtonPositive) {
                // Inclusive pop by destination id removes this screen together with anything
                // stacked above it.
                navController?.popBackStack(R.id.programEditFragment, true)
            }
        }
    }

    private fun setupObservers() {
        observe(viewModel.programItemsLivedata) { payload ->
            when (payload) {
                is Payload.Success -> {
                    // The completion callback runs after the diff is applied, so the row at
                    // position 0 can exist by the time showCoachmark looks for it; an empty list
                    // shows no coachmark.
                    adapter.submitList(payload.data) {
                        if (!payload.data.isNullOrEmpty()) {
                            showCoachmark()
                        }
                    }
                }
                is Payload.Error -> {
                    activity?.let {
                        Toast.makeText(
                            it, R.string.generic_error_title, Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                is Payload.Loading -> Unit
            }
        }
        // Success and Error both dismiss whatever dialog loadingDialog holds and clear the field;
        // only Success leaves the screen.
        observe(viewModel.saveResultLivedata) { payload ->
            when (payload) {
                is Payload.Success -> {
                    loadingDialog?.dismissAllowingStateLoss()
                    loadingDialog = null
                    navController?.popBackStack()
                }
                is Payload.Error -> {
                    loadingDialog?.dismissAllowingStateLoss()
                    loadingDialog = null

                    activity?.let {
                        Toast.makeText(
                            it, R.string.generic_error_title, Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                is Payload.Loading -> {
                    // Each Loading emission stores a newly shown dialog in loadingDialog,
                    // replacing the previous reference.
                    loadingDialog = LoadingDialogFragment.show(
                        this,
                        getString(R.string.saving_progress)
                    )
                }
            }
        }
    }

    private fun onSwitchPointClicked(programBlockId: Int, switchPoint: ProgramTime) {
        // Time-temperature points go to the temperature screen with the tapped point, while toggle
        // and start/stop points both go to the time pickers.
        when (switchPoint.type) {
            ProgramSettingType.timeTemperature -> {
                navigateDefault(
                    ProgramEditFragmentDirections.toProgramTempEditFragment(
                        args.payload,
                        programBlockId,
                        switchPoint
                    ),
                    BaseNavigatorOptions.slideFromBottom().build()
                )
            }
            ProgramSettingType.timeToggle -> {
                pickTimes(programBlockId, switchPoint)
            }
            ProgramSettingType.startStop -> {
                pickTimes(programBlockId, switchPoint)
            }
        }
    }

    private fun pickTimes(programBlockId: Int, switchPoint: ProgramTime) {
        // Toggle points encode their state as a number, so isOn true gives 1f and false gives 0f;
        // the other types carry their temperature.
        val value =
            if (switchPoint.type == ProgramSettingType.timeToggle) {
                if (switchPoint.isOn) 1f else 0f
            } else {
                switchPoint.temperature
            }
        pickTimes(
            programBlockId,
            switchPoint.id,
            switchPoint.type,
            switchPoint.startTime.asTime() ?: LocalTime.now(),
            switchPoint.endTime.asTime() ?: LocalTime.now(),
            value
        )
    }

    /**
     * Shared by adding and editing: programTimeId is null for a new point, and endTime and value
     * only matter for start/stop and toggle points.
     */
    private fun pickTimes(
        programBlockId: Int,
        programTimeId: Int?,
        type: ProgramSettingType,
        startTime: LocalTime,
        endTime: LocalTime = LocalTime.now(),
        value: Float? = null
    ) {
        pickTime(getString(R.string.start_time), startTime) { timePicked ->
            viewBinding.root.postDelayed({
                when (type) {
                    // Time-temperature points are edited on the temperature screen, so picking a
                    // time here does nothing for them.
                    ProgramSettingType.timeTemperature -> {}
                    // A toggle point has no end time; temperature carries the 1f/0f value when
                    // editing and is null for a new point, and the flag passed is true.
                    ProgramSettingType.timeToggle -> {
                        viewModel.addOrEditTimeAndTemp(
                            ProgramTimeTemperature(
                                programBlockId = programBlockId,
                                programTimeId = programTimeId,
                                startTime = timePicked,
                                endTime = null,
                                temperature = value
                            ),
                            true
                        )
                    }
                    // Start/stop needs a second picker; the point is only sent to the view model
                    // after both times are chosen, with no temperature.
                    ProgramSettingType.startStop -> {
                        pickTime(getString(R.string.end_time), endTime) { endPicked ->
                            viewModel.addOrEditTimeAndTemp(
                                ProgramTimeTemperature(
                                    programBlockId = programBlockId,
                                    programTimeId = programTimeId,
                                    startTime = timePicked,
                                    endTime = endPicked,
                                    temperature = null
                                ),
                                false
                            )
                        }
                    }
                }
            }, 300)
        }
    }

    /**
     * The picker reports hour and minute separately; LocalTime.of rejects hours outside 0–23 and
     * minutes outside 0–59.
     */
    internal fun pickTime(title: String, time: LocalTime, action: (LocalTime) -> Unit) {
        BottomSheetTimePicker.show(
            childFragmentManager,
            title,
            time,
            15,
            onTimeSet = { hour, minute ->
                action(LocalTime.of(hour, minute))
            }
        )
    }

    private fun showCoachmark() {
        // launchWhenStarted suspends the block while the view is below STARTED, and the block is
        // cancelled with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            delay(500)
            // If the row at position 0 is not laid out, is not a ProgramScheduleEditVH, or has no
            // firstElement, no coachmark is shown.
            val holder =
                viewBinding.recycler.findViewHolderForAdapterPosition(0) as? ProgramScheduleEditVH
            val actionView = holder?.firstElement
            if (actionView != null) {
                CoachmarkDialog.show(
                    childFragmentManager,
                    CoachmarkLaunchData.fromView(
                        actionView,
                        Coachmarks.ProgramDelete
                    )
                )
            }
        }
    }

}
