/*
 * Shows a bottom-sheet dialog with a 24-hour time picker, a title row and a confirm button.
 * Callers go through show, which puts the preset time and minute step into the arguments and sets
 * the callback, title and optional latest time as plain fields. With a step above one, the
 * platform minute spinner is changed to hold step indexes instead of minutes, and minutes are
 * converted to and from those indexes. When a latest time is set, the hour spinner is capped, and
 * each hour change resets the minute cap.
 */
package uk.co.lorvinix.android.ui.shared.bottomsheet

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.threeten.bp.LocalTime
import ui.binding.TimePickerBinding
import uk.co.lorvinix.android.R
import androidx.core.os.bundleOf
import java.util.Locale

open class BottomSheetTimePicker: BottomSheetDialogFragment() {

    private var vb: TimePickerBinding? = null
    private var previousHour: Int? = null

    companion object {
        /**
         * Only the preset time and the minute step go into the arguments bundle. The callback,
         * title and latest time are assigned straight to this instance before it is shown.
         */
        fun show(fragmentManager: FragmentManager,
                 titleText: String,
                 preSelectedTime: LocalTime = LocalTime.now(),
                 minutesInterval: Int = 1,
                 onTimeSet: (hour: Int, minute: Int) -> Unit,
                 maxTime: LocalTime? = null) =
            BottomSheetTimePicker().apply {
                this.arguments = bundleOf(
                    PRE_SELECTED_TIME to preSelectedTime,
                    MINUTES_INTERVAL to minutesInterval
                )
                this.onTimeSet = onTimeSet
                this.titleText = titleText
                this.maxTime = maxTime
                this.show(fragmentManager, "bottomSheet")
            }

        private const val MINUTES_INTERVAL: String = "ARG_MINUTES_INTERVAL"
        private const val PRE_SELECTED_TIME: String = "ARG_PRE_SELECTED_TIME"
    }

    var titleText: String? = null
    var actionDismiss: (() -> Unit)? = null
    var onTimeSet: ((hour: Int, minute: Int) -> Unit)? = null
    var maxTime: LocalTime? = null

    /**
     * Falls back to a step of 1 when no arguments are present.
     */
    private val minutesInterval: Int
        get() = arguments?.getInt(MINUTES_INTERVAL) ?: 1

    private val preSelectedTime: LocalTime
        get() {
            return arguments?.getSerializable(PRE_SELECTED_TIME) as LocalTime
        }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Back and cancel both route to dismiss, so onDismiss runs and actionDismiss fires on each
        // path.
        if (this.isCancelable) {
            dialog.setOnCancelListener { dismiss() }
        }
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                true
            } else false
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogThemeNoFloating_withHorizontalMargins

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Opens fully expanded rather than peeking.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vb = TimePickerBinding.inflate(inflater, container, false)
        return vb!!.root
    }

    override fun onDestroy() {
        // Drops the dialog listeners so they no longer reference this fragment once it is
        // destroyed.
        dialog?.setOnCancelListener(null)
        dialog?.setOnDismissListener(null)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding exists only between onCreateView and onDestroyView, so every later access
        // goes through vb?.
        vb = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        actionDismiss?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vb?.item?.setMData(BottomSheetTitleData(titleText ?: getString(R.string.time)))
        vb?.picker?.setIs24HourView(true)

        // The interval and cap must be applied before the values below are assigned, because the
        // minute value is an index into the reshaped spinner.
        if (minutesInterval != 1) {
            setTimePickerInterval()
        }

        maxTime?.let { setMaxHour(it) }
        // With a step of 15 and a preset minute of 37, the index is 37 / 15 = 2, which is labelled
        // 30.
        vb?.picker?.minute = preSelectedTime.minute / minutesInterval
        vb?.picker?.hour = preSelectedTime.hour

        // Button close
        vb?.item?.onClose = {
            dismiss()
        }
        vb?.button?.setOnClickListener { _ ->
            onTimeSet?.let {
                // Turns the index back into minutes, so index 2 with a step of 15 reports 30.
                it(vb!!.picker.currentHour, vb!!.picker.currentMinute * minutesInterval)
            }
            dismiss()
        }
    }

    /**
     * Finds the platform's own hour spinner by its system id and limits it to 0 through the latest
     * hour. Any exception leaves the picker as it was up to the failing step.
     */
    private fun setMaxHour(maxTime: LocalTime) {
        try {
            // The TimePicker's internal hour spinner
            val hourPicker = vb?.picker?.findViewById<NumberPicker>(Resources.getSystem().getIdentifier("hour", "id", "android"))
            hourPicker!!.minValue = 0
            hourPicker.maxValue = maxTime.hour

            // Labels each hour value with its plain number.
            val displayedValues = ArrayList<String>()
            for (i in 0..hourPicker.maxValue) {
                displayedValues.add(i.toString())
            }

            hourPicker.displayedValues = displayedValues.toTypedArray()

            // The minute cap is applied on a posted message, after the picker has finished its own
            // change.
            vb?.picker?.setOnTimeChangedListener { picker, hour, minute ->
                picker?.post {
                    onMaxHourChanged(hour, maxTime)
                }
            }
        } catch (e: Exception) { }
    }

    private fun onMaxHourChanged(hour: Int, maxTime: LocalTime) {
        // previousHour lets the minute range change only when the hour actually changes, not on
        // every minute change.
        if (previousHour == null || previousHour != hour) {
            previousHour = hour
            // Only the latest hour gets a reduced minute range. Any other hour restores the full
            // range.
            if (hour == maxTime.hour) {
                setMaxMinutes(maxTime.minute)
            } else {
                setMaxMinutes()
            }
        }
    }

    private fun setMaxMinutes(minutesMax: Int = 60) {
        val minutePicker = vb?.picker?.findViewById<NumberPicker>(Resources.getSystem().getIdentifier("minute", "id", "android"))
        minutePicker!!.minValue = 0
        // With a 15-minute step and a limit of 30, maxValue is 2, so 00, 15 and 30 can be picked.
        // The default of 60 restores the full range.
        minutePicker.maxValue = minOf(minutesMax / minutesInterval, 60 / minutesInterval - 1)
    }

    /**
     * Makes the platform minute spinner hold one value per step. A step of 15 gives indexes 0 to
     * 3, labelled 00, 15, 30 and 45.
     */
    private fun setTimePickerInterval() {
        try {
            val minutePicker = vb?.picker?.findViewById<NumberPicker>(Resources.getSystem().getIdentifier("minute", "id", "android"))
            minutePicker!!.minValue = 0
            minutePicker.maxValue = 60 / minutesInterval - 1

            val displayedValues = ArrayList<String>()
            var i = 0
            while (i < 60) {
                // Locale.US keeps the two-digit labels in ASCII digits whatever the device locale.
                displayedValues.add(String.format(Locale.US, "%02d", i))
                i += minutesInterval
            }

            minutePicker.displayedValues = displayedValues.toTypedArray()
        } catch (e: Exception) { }
    }
}
