/*
 * Lets the user choose a temperature on a wheel, and for Eco and Comfort also a duration, then
 * saves it through the view model. onViewCreated reads the navigation arguments and, by setting
 * program type, fills the toolbar, wheel bounds and starting value, and the duration row from
 * Config or the passed circuit or hot water. Taps go to helper methods: the duration row opens a
 * time picker that feeds updateDuration, the button calls saveTemperature, and handleSaveResult
 * reacts to the view model's save results. durationTime is set only in the Eco and Comfort
 * branches, so other types save with a null duration.
 */
package uk.co.lorvinix.android.ui.setting.temp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import ui.binding.TemperatureScreenBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.circuit.model.HeatingProgramType
import uk.co.lorvinix.android.data.circuit.model.SettingProgramType
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.ui.base.BaseFragment
import uk.co.lorvinix.android.ui.boiler.elements.BaseListItemPositionData
import uk.co.lorvinix.android.ui.shared.SimpleInfoListItemData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetTimePicker
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment
import uk.co.lorvinix.android.utils.extensions.toDuration
import app.ui.util.ViewUtils

class TimeAndTempEditFragment : BaseFragment(R.layout.temperature_screen) {

    companion object {
        /**
         * Durations are held as LocalTime, so this renders them as hours and minutes, e.g. a 2 h
         * 30 min duration shows as "02:30".
         */
        private val timeFormat = DateTimeFormatter.ofPattern("HH:mm")
    }

    private val viewModel by viewModel<TimeAndTempEditViewModel>()
    private val args: TimeAndTempEditFragmentArgs by navArgs()

    /**
     * Set in onCreateView and cleared in onDestroyView; every access is null-safe, so callbacks
     * arriving after the view is gone do nothing.
     */
    private var viewBinding: TemperatureScreenBinding? = null
    /**
     * A duration stored as a time of day, e.g. 90 minutes is 01:30; stays null unless the Eco or
     * Comfort branch runs.
     */
    private var durationTime: LocalTime? = null

    override fun hideBottomView() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TemperatureScreenBinding.inflate(inflater, container).also { viewBinding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.progressButton?.setContent(requireContext().getString(R.string.modes_at_social_apply))

        // Registered before the branches below so save results are observed for every program
        // type.
        setupObservers()

        when (args.settingProgramType) {
            SettingProgramType.Eco -> {
                viewBinding?.toolbar?.title = getString(R.string.modes_ecosavinghomemode_name)
                viewBinding?.toolbar?.subtitle = getString(R.string.general_setting)

                // Duration time
                durationTime = LocalTime.ofSecondOfDay(Config.ecoSettingDuration.seconds)
                // ofSecondOfDay turns seconds into a time, e.g. 5400 s gives 01:30; a stored
                // duration of 24 hours or more is outside 0..86399 and throws.
                updateDuration(durationTime!!)

                // Temperature
                val temp = Config.ecoSettingTemp
                viewBinding?.wheel?.setDefaultValue(temp)

                // Only Eco and Comfort show the duration row; the other branches hide it.
                viewBinding?.infoItem?.let { ViewUtils.show(it) }
            }
            SettingProgramType.Comfort -> {
                viewBinding?.toolbar?.title = getString(R.string.modes_comfort)
                viewBinding?.toolbar?.subtitle = getString(R.string.general_setting)

                // Duration time
                durationTime = LocalTime.ofSecondOfDay(Config.comfortSettingDuration.seconds)
                updateDuration(durationTime!!)

                // Temperature
                val temp = Config.comfortSettingTemp
                viewBinding?.wheel?.setDefaultValue(temp)

                viewBinding?.infoItem?.let { ViewUtils.show(it) }
            }
            SettingProgramType.Heating -> {
                // Initial temperature
                args.circuit?.temperatureHeating
                    ?.toFloat()
                    ?.let {
                        // Both default and selected value are set, because saveTemperature reads
                        // selectedValue.
                        viewBinding?.wheel?.setDefaultValue(it)
                        viewBinding?.wheel?.selectedValue = it
                    }
                    ?: run {
                        // Without a circuit or its heating temperature, the program type's
                        // newTemperature is the start value.
                        viewBinding?.wheel?.setDefaultValue(HeatingProgramType.heating.newTemperature)
                        viewBinding?.wheel?.selectedValue = HeatingProgramType.heating.newTemperature
                    }

                // Min and max temperature
                viewBinding?.wheel?.setMinValue(HeatingProgramType.heating.minTemperature)
                viewBinding?.wheel?.setMaxValue(HeatingProgramType.heating.maxTemperature)

                viewBinding?.toolbar?.title = args.circuit?.name
                viewBinding?.toolbar?.subtitle = getString(R.string.intro_choose_rooms_heating)
                viewBinding?.infoItem?.let { ViewUtils.hide(it) }
            }
            SettingProgramType.Sinking -> {
                // Initial temperature
                args.circuit?.temperatureSinking
                    ?.toFloat()
                    ?.let {
                        viewBinding?.wheel?.setDefaultValue(it)
                        viewBinding?.wheel?.selectedValue = it
                    }
                    ?: run {
                        // Same fallback as Heating, using the sinking program type's values.
                        viewBinding?.wheel?.setDefaultValue(HeatingProgramType.sinking.newTemperature)
                        viewBinding?.wheel?.selectedValue = HeatingProgramType.sinking.newTemperature
                    }

                // Min and max temperature
                viewBinding?.wheel?.setMinValue(HeatingProgramType.sinking.minTemperature)
                viewBinding?.wheel?.setMaxValue(HeatingProgramType.sinking.maxTemperature)

                viewBinding?.toolbar?.title = args.circuit?.name
                viewBinding?.toolbar?.subtitle = getString(R.string.intro_choose_rooms_sinking)
                viewBinding?.infoItem?.let { ViewUtils.hide(it) }
            }
            SettingProgramType.SingleCharge -> {
                // Max temperature
                viewBinding?.wheel?.setMaxValue(75f)

                // A circuit wins over hot water here; with neither, the title and wheel default
                // stay as they were.
                if (args.circuit != null) {
                    // Initial temperature
                    args.circuit?.temperatureSingleCharge?.toFloat()?.let {
                        viewBinding?.wheel?.setDefaultValue(it)
                    }

                    viewBinding?.toolbar?.title = args.circuit?.name
                } else if (args.hotwater != null) {
                    // Initial temperature
                    args.hotwater?.temperatureSingleCharge?.toFloat()?.let {
                        viewBinding?.wheel?.setDefaultValue(it)
                    }

                    viewBinding?.toolbar?.title = args.hotwater?.name
                }

                viewBinding?.toolbar?.subtitle = getString(R.string.modes_singlecharge_headline)
                viewBinding?.infoItem?.let { ViewUtils.hide(it) }
            }
            else -> {}
        }

        // Each listener passes the fragment explicitly to its helper method.
        viewBinding?.toolbar?.setOnNavButtonClickListener {
            navigateBack(this)
        }

        viewBinding?.toolbar?.setOnActionButtonClickListener {
            toggleWheelEnabled(this)
        }

        viewBinding?.infoItem?.setOnClickListener {
            openTimePicker(this, it)
        }

        viewBinding?.progressButton?.setOnClickListener {
            saveTemperature(this, it)
        }
    }

    fun setupObservers() {
        observe(viewModel.saveResultLiveData) { handleSaveResult(this, it) }
    }

    /**
     * Hot water wins over circuit as the component, the temperature falls back to 0f if the
     * binding is gone, and the duration is converted only when durationTime is set.
     */
    fun saveTemperature(fragment: TimeAndTempEditFragment, view: View) {
        fragment.viewModel.setTemperature(
            system = fragment.args.system,
            component = fragment.args.hotwater ?: fragment.args.circuit,
            settingProgramType = fragment.args.settingProgramType,
            temperature = fragment.viewBinding?.wheel?.selectedValue ?: 0f,
            duration = fragment.durationTime?.run { this.toDuration() },
            fromSettings = fragment.args.fromSettings
        )
    }

    fun navigateBack(fragment: TimeAndTempEditFragment) {
        fragment.navController?.navigateUp()
    }

    fun openTimePicker(fragment: TimeAndTempEditFragment, view: View) {
        // The picker opens only when a duration exists, which is only in Eco and Comfort.
        fragment.durationTime?.let {
            BottomSheetTimePicker.show(
                fragment.childFragmentManager,
                titleText = fragment.getString(R.string.events_duration),
                preSelectedTime = it,
                minutesInterval = 15,
                onTimeSet = { hour, minute ->
                    val newDuration = LocalTime.of(hour, minute)
                    updateDuration(newDuration)
                },
                maxTime = LocalTime.of(6, 45)
            )
        }
    }

    /**
     * Keeps the stored duration and the row's displayed text in step; saveTemperature reads the
     * stored value.
     */
    private fun updateDuration(newDuration: LocalTime) {
        durationTime = newDuration
        viewBinding?.infoItem?.mData = SimpleInfoListItemData(
            title = getString(R.string.modes_singlecharge_activeuntil),
            content = newDuration.format(timeFormat),
            positionData = BaseListItemPositionData.SINGLE
        )
    }

    private fun handleSaveResult(fragment: TimeAndTempEditFragment, payload: Payload<Boolean>) {
        // The button spins only for Loading; Error and Success both clear the spinner before
        // acting.
        fragment.viewBinding?.progressButton?.setLoading(payload is Payload.Loading, true)
        when (payload) {
            is Payload.Loading -> {
                // Do nothing
            }

            is Payload.Error -> {
                val d = DialogData.genericError(context = fragment.requireContext())
                // The dismiss callback is empty, so the screen stays open with the chosen values
                // and the user can press apply again.
                DialogFragment.show(this, d) {
                }
            }

            is Payload.Success -> {
                // On success the screen closes itself, the same way the toolbar's back button
                // does.
                fragment.navController?.navigateUp()
            }
        }
    }

    fun toggleWheelEnabled(fragment: TimeAndTempEditFragment) {
        // Flips the wheel between enabled and disabled; when the binding is missing the read falls
        // back to false, but the assignment is skipped because the wheel is null.
        fragment.viewBinding?.wheel?.isEnabled = !(fragment.viewBinding?.wheel?.isEnabled ?: false)
    }
}
