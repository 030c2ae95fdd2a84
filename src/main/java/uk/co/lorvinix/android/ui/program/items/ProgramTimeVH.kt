/*
 * Binds one ProgramTime row in a list: its time range, a temperature swatch or a locked "holiday"
 * label, an optional on/off switch, a divider and an active marker. A full bind goes through
 * onDataReady(data), while onDataReady(data, payload) redraws only the part named by one of the
 * companion payload keys. The switch listener set up in init reports user changes through the
 * callback given to setOnCheckedChange. wasChecked is reset on every toggle bind, so switch
 * changes made while binding are not reported as user actions.
 */
package uk.co.lorvinix.android.ui.program.items

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.BindableViewHolder
import ui.binding.ProgramTimeBinding
import org.threeten.bp.format.DateTimeFormatter
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.circuit.model.ProgramSettingType
import uk.co.lorvinix.android.utils.extensions.colorForTemp
import uk.co.lorvinix.android.utils.extensions.roundAndFormatTemperature
import app.ui.util.DensityUtils

class ProgramTimeVH(
    view: ViewGroup,
    private val vb: ProgramTimeBinding = ProgramTimeBinding.inflate(LayoutInflater.from(view.context), view, false)
) : BindableViewHolder(vb.root) {


    private var onCheckedChange: ((item: ProgramTime, checked: Boolean) -> Unit)? = null
    /**
     * Last checked state known for the bound item, or null when the item is not a timeToggle; the
     * listener reports a change only when the new state differs from it.
     */
    private var wasChecked: Boolean? = null


    init {
        // Only toggle items report switch changes, and only when the checked state actually changed
        vb.btToggleSwitch.setOnCheckedChangeListener { _, checked ->
            val data = mData as? ProgramTime
            if (data != null && data.type == ProgramSettingType.timeToggle && checked != wasChecked) {
                wasChecked = checked
                onCheckedChange?.invoke(data, checked)
            }
        }
    }


    /**
     * Passing null removes the callback; later switch changes are then still tracked in wasChecked
     * but not reported.
     */
    fun setOnCheckedChange(onCheckedChange: ((item: ProgramTime, checked: Boolean) -> Unit)?) {
        this.onCheckedChange = onCheckedChange
    }


    private fun setTemperatureAndLockedState(dataItem: ProgramTime) {

        if (dataItem.isLocked()) {
            vb.tvTemp.visibility = View.VISIBLE
            vb.tvTemp.text = context.getString(R.string.holiday)
            vb.ivTemp.visibility = View.GONE
            vb.ivLockedIcon.visibility = View.VISIBLE
        } else {
            vb.tvTemp.visibility = if (dataItem.temperature != null) View.VISIBLE else View.GONE
            vb.tvTemp.text = dataItem.temperature.roundAndFormatTemperature(1)
            vb.ivTemp.visibility = if (dataItem.temperature == null) View.GONE else View.VISIBLE
            vb.ivLockedIcon.visibility = View.GONE
        }

        // The swatch is redrawn only when a temperature exists; its colour comes from colorForTemp
        // applied to the temperature against minTemp and maxTemp, with 10dp rounded corners.
        if (dataItem.temperature != null) {
            val shape = GradientDrawable()
            shape.setColor(dataItem.temperature!!.toFloat().colorForTemp(dataItem.minTemp, dataItem.maxTemp))
            shape.cornerRadius = DensityUtils.dpToPx(10).toFloat()

            vb.ivTemp.setImageDrawable(shape)
        }
    }


    private fun setTimes(dataItem: ProgramTime) {
        val startTime = String.format(dataItem.startTime, DateTimeFormatter.ofPattern("HH:mm"))
        val endTime = String.format(dataItem.endTime, DateTimeFormatter.ofPattern("HH:mm"))
        vb.elementTime.text = "$startTime - $endTime"
        // A row whose start and end both read 00:00 is dimmed to 40% opacity; any other range is
        // fully opaque.
        vb.elementTime.alpha = if (startTime == "00:00" && endTime == "00:00") .4f else 1f
    }


    private fun setToggleState(dataItem: ProgramTime) {

        vb.btToggleSwitch.visibility = if (dataItem.type == ProgramSettingType.timeToggle) View.VISIBLE else View.GONE
        // wasChecked is set before the switch is changed below, so the listener sees checked ==
        // wasChecked and does not call onCheckedChange for this change made while binding.
        wasChecked = if (dataItem.type == ProgramSettingType.timeToggle) dataItem.isOn else null

        // The switch is written only when its state differs, which avoids firing the listener when
        // nothing changed.
        if (vb.btToggleSwitch.isChecked != dataItem.isOn) {
            vb.btToggleSwitch.isChecked = dataItem.isOn
        }

        // When canEdit is false the switch stays visible but ignores taps and focus.
        vb.btToggleSwitch.isFocusable = dataItem.canEdit
        vb.btToggleSwitch.isClickable = dataItem.canEdit
    }


    override fun onDataReady(data: Any) {
        val dataItem = data as ProgramTime
        setTimes(dataItem)
        setTemperatureAndLockedState(dataItem)
        setToggleState(dataItem)

        // Show/Hide data item divider
        if ((vb.divider.visibility == View.VISIBLE) != dataItem.showDivider) {
            vb.divider.visibility = if (dataItem.showDivider) View.VISIBLE else View.GONE
        }

        // Show/Hide active indicator
        if ((vb.ivActive.visibility == View.VISIBLE) != dataItem.active) {
            vb.ivActive.visibility = if (!dataItem.active) View.GONE else View.VISIBLE
        }
    }


    /**
     * Partial rebind: a payload other than the three constants changes nothing, and the divider
     * and active marker are updated only by the full bind.
     */
    override fun onDataReady(data: Any, payload: String) {
        data as ProgramTime
        when (payload) {
            CHANGE_PAYLOAD_TIME -> setTimes(data)
            CHANGE_PAYLOAD_TEMPERATURE -> setTemperatureAndLockedState(data)
            CHANGE_PAYLOAD_TOGGLE -> setToggleState(data)
        }
    }


    companion object {
        const val CHANGE_PAYLOAD_TIME = "CHANGE_PAYLOAD_TIME"
        const val CHANGE_PAYLOAD_TEMPERATURE = "CHANGE_PAYLOAD_TEMPERATURE"
        const val CHANGE_PAYLOAD_TOGGLE = "CHANGE_PAYLOAD_TOGGLE"
    }
}
