/*
 * Shows one program schedule for editing: a list of time entries, a row of weekday toggles and an
 * add-time button. Every user action builds a changed copy of the last bound ProgramScheduleData
 * and passes it to onUpdate. The holder changes nothing locally, so its state moves only when data
 * is bound again. A full bind rebuilds times and weekdays, while a payload bind refreshes only one
 * of them. Swiping a time row reveals a reset button that removes or resets the matching program
 * setting.
 */
package uk.co.lorvinix.android.ui.program.items

import app.binding.BindableViewHolder
import app.binding.MultiTypeAdapter
import app.ui.util.DensityUtils
import ui.binding.ProgramScheduleEditBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.circuit.model.ProgramSettingType
import uk.co.lorvinix.android.data.circuit.model.WeekDay
import uk.co.lorvinix.android.ui.shared.swipe.PartialSwipeCallback
import uk.co.lorvinix.android.ui.shared.swipe.SimpleSwipeActionButton
import uk.co.lorvinix.android.ui.shared.swipe.SwipeActionDrawable

class ProgramScheduleEditVH(
    view: ViewGroup,
    val vb: ProgramScheduleEditBinding =
        ProgramScheduleEditBinding.inflate(LayoutInflater.from(view.context), view, false),
    val onUpdate: (ProgramScheduleData) -> Unit,
    private val onAddTimeClick: (ProgramScheduleData) -> Unit,
    private val onEditTimeClick: (Int, ProgramTime) -> Unit,
) : BindableViewHolder(vb.root) {
    /**
     * First child view in the times list, or null while no rows are laid out.
     */
    val firstElement: View?
        get() = vb.rvTimes.children.firstOrNull()
    /**
     * Set by both bind paths and read by every handler; the handlers that use !! assume a bind has
     * already happened.
     */
    var lastData: ProgramScheduleData? = null
        private set
    private val adapter = MultiTypeAdapter().apply {
        addViewHolderFactory<ProgramTime> { createProgramTimeVH(it) }
    }
    private val partialSwipeHelper =
        object : PartialSwipeCallback(context, vb.rvTimes, true) {
            override fun instantiateUnderlayButton(
                viewHolder: RecyclerView.ViewHolder,
                swipeActionDrawableButtons: MutableList<SwipeActionDrawable>,
            ) {
                swipeActionDrawableButtons.add(
                    SimpleSwipeActionButton(
                        context, context.getString(R.string.reset), DensityUtils.dpToPx(90),
                        context.getColor(R.color.purple_700), ::onUnderlayButtonClicked
                    )
                )
            }

            override fun isSwipeSupported(adapterPos: Int) = true
        }

    init {
        // Done once in init, so the swipe callback is attached once per holder rather than on
        // every bind.
        ItemTouchHelper(partialSwipeHelper).attachToRecyclerView(vb.rvTimes)
    }

    override fun onDataReady(data: Any) {
        // Assigned first because setupTimes and setupWeekDays both read lastData.
        lastData = data as ProgramScheduleData
        setupTimes()
        vb.linearAddTimeAndTemp.setOnClickListener(::onAddTimeClicked)
        setupWeekDays()
    }

    override fun onDataReady(data: Any, payload: String) {
        data as ProgramScheduleData
        super.onDataReady(data, payload)
        lastData = data
        // Any other payload only updates lastData and calls super.
        if (payload == "PAYLOAD_DAYS") {
            setupWeekDays()
        } else if (payload == "PAYLOAD_TIMES") {
            val mapped = data.getMappedProgramTimes(true)
            adapter.submitList(mapped)
        }
    }

    private fun setupWeekDays() = with(vb.weekDays) {
        // Position in this list pairs each view with WeekDay.entries at the same index, so
        // reordering either the views or the enum remaps which day a view toggles.
        listOf(
            second, sixth, seventh, fifth, first, third, fourth
        ).forEachIndexed { index, item ->
            val weekDay = WeekDay.entries[index]
            weekDay.setWeekTextStyle(item as TextView, lastData!!.weekdays)
            item.setOnClickListener {
                val weeks = lastData?.weekdays
                if (weeks?.contains(weekDay) == true) {
                    // the last remaining day cannot be deselected
                    if (lastData?.weekdays?.size!! > 1) {
                        lastData!!.copy(
                            weekdays = lastData?.weekdays!!.toMutableList().apply { remove(weekDay) }.toList()
                        ).also(onUpdate)
                    }
                } else {
                    // Added days go to the end of the list, so weekdays keeps click order, not
                    // enum order.
                    lastData!!.copy(
                        weekdays = lastData?.weekdays!!.toMutableList().apply { add(weekDay) }.toList()
                    ).also(onUpdate)
                }
            }
        }
    }


    private fun setupTimes() {
        if (lastData == null) return
        vb.rvTimes.adapter = adapter
        val mapped = lastData!!.getMappedProgramTimes(true)
        adapter.submitList(mapped)
        // The add row shows only for timeTemperature or timeToggle programs; a null fullProgram
        // hides it.
        vb.linearAddTimeAndTemp.isVisible = listOf(
            ProgramSettingType.timeTemperature, ProgramSettingType.timeToggle
        ).contains(lastData?.fullProgram?.type)
    }

    /**
     * The swiped row's position is used directly as an index into programSettings, so the mapped
     * rows must keep the settings' order and count.
     */
    private fun onUnderlayButtonClicked(position: Int) {
        if (lastData!!.programSettings.size > 1) {
            val setting = lastData!!.programSettings.getOrNull(position)
            if (setting?.type == ProgramSettingType.startStop) {
                // start/stop entries are reset and moved to the end instead of being removed
                onUpdate(
                    lastData!!.copy(programSettings = lastData!!.programSettings.toMutableList().apply {
                        removeAt(position)
                        // Example: for [A, B(startStop), C], a reset at 1 gives [A, C, B] with B's
                        // time and timeEnd set to "00:00".
                        add(setting.copy(time = "00:00", timeEnd = "00:00"))
                    })
                )
            } else {
                onUpdate(
                    lastData!!.copy(programSettings = lastData!!.programSettings.toMutableList().apply {
                        removeAt(position)
                    })
                )
            }
        } else {
            // With one setting left nothing is removed; the row is only rebound, so the last entry
            // always stays.
            vb.rvTimes.adapter?.notifyItemChanged(position)
        }
    }

    private fun onProgramTimeChecked(data: ProgramTime, checked: Boolean) {
        // The entry's id is used as an index into programSettings, and an id with no match does
        // nothing. Checking stores temperature 1f and unchecking stores 0f.
        lastData?.programSettings?.getOrNull(data.id)?.let { setting ->
            val value = if (checked) 1f else 0f
            onUpdate(
                lastData!!.copy(programSettings = lastData!!.programSettings.toMutableList().apply {
                    set(data.id, setting.copy(temperature = value))
                })
            )
        }
    }

    /**
     * Rows whose mData is not a ProgramTime are ignored; otherwise the schedule id and the entry
     * are passed on.
     */
    private fun onProgramTimeClicked(programTimeVh: ProgramTimeVH) {
        (programTimeVh.mData as? ProgramTime)?.let { data -> onEditTimeClick(lastData!!.id, data) }
    }

    private fun onAddTimeClicked(view: View) = onAddTimeClick(lastData!!)

    /**
     * Each time row's check and click handlers call back into this holder, so they always act on
     * the current lastData.
     */
    private fun createProgramTimeVH(parent: ViewGroup): ProgramTimeVH {
        return ProgramTimeVH(parent).apply {
            setOnCheckedChange(::onProgramTimeChecked)
            itemView.setOnClickListener { onProgramTimeClicked(this) }
        }
    }
}
