/*
 * Binds one program schedule row: a nested list of time slots and a row of day labels. The full
 * bind attaches the nested adapter and fills both parts, while the payload overload refreshes only
 * the part its payload names. The WeekDay extension below picks each label's background from
 * whether the day and its neighbours are scheduled, and its text colour from whether the day
 * itself is.
 */
package uk.co.lorvinix.android.ui.program.items

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.restart.AppContextHolder
import app.binding.BindableViewHolder
import app.binding.MultiTypeAdapter
import ui.binding.ProgramScheduleBinding
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.circuit.model.WeekDay
import uk.co.lorvinix.android.utils.extensions.containNextDay
import uk.co.lorvinix.android.utils.extensions.containPreviousDay

class ProgramScheduleVH(
    view: ViewGroup,
    private val vb: ProgramScheduleBinding = ProgramScheduleBinding.inflate(LayoutInflater.from(view.context), view, false)
) : BindableViewHolder(vb.root) {

    /**
     * Created once per holder and reused across binds; it builds ProgramTimeVH only for
     * ProgramTime items.
     */
    private val adapter = MultiTypeAdapter().apply {
        addViewHolderFactory<ProgramTime> {
            ProgramTimeVH(it)
        }
    }

    private fun setupTimes(dataItem: ProgramScheduleData) {
        adapter.submitList(dataItem.getMappedProgramTimes(false))
    }

    private fun setupWeekDays(dataItem: ProgramScheduleData) {
        // The list position decides the day, not the view name: the view at index i is styled as
        // WeekDay.entries[i], so reordering this list moves days between views.
        val weekTextViews = with(vb.statusRow) {
            listOf(
                second,
                sixth,
                seventh,
                fifth,
                first,
                third,
                fourth
            )
        }

        weekTextViews.forEachIndexed { index, textView ->
            WeekDay.entries[index].setWeekTextStyle(textView as TextView, dataItem.weekdays)
        }
    }

    override fun onDataReady(data: Any) {
        val dataItem = data as ProgramScheduleData
        vb.recycler.adapter = adapter
        setupTimes(dataItem)
        setupWeekDays(dataItem)
    }

    /**
     * Any other payload only reaches super, which leaves the times and days as they were.
     */
    override fun onDataReady(data: Any, payload: String) {
        data as ProgramScheduleData
        super.onDataReady(data, payload)
        when (payload) {
            "PAYLOAD_DAYS" -> setupWeekDays(data)
            "PAYLOAD_TIMES" -> setupTimes(data)
        }
    }
}

// Picks the day's background by whether its neighbouring days are scheduled too.
fun WeekDay.setWeekTextStyle(view: TextView, allDaysInsideSchedule: List<WeekDay>?) {
    // A null schedule leaves the background and text colour untouched.
    allDaysInsideSchedule?.let {
        // With seven entries the row is drawn as one strip, with a rounded start at Monday, a
        // rounded end at Sunday and plain rects between.
        val rounding = if (it.size == 7) {
            when (this) {
                WeekDay.Monday -> R.drawable.filled_rounding_start
                WeekDay.Sunday -> R.drawable.filled_rounding_end_and_divider
                else -> R.drawable.filled_rect_close_divider
            }
        } else {
            // The both-neighbours case is tested before the one-neighbour cases. A scheduled day
            // with no scheduled neighbour gets a plain filled rect, and an unscheduled day gets
            // the divider colour.
            when {
                !it.contains(this) -> R.color.divider
                it.containNextDay(this) && it.containPreviousDay(this) -> R.drawable.filled_rect_close_divider
                it.containNextDay(this) -> R.drawable.filled_rounding_start
                it.containPreviousDay(this) -> R.drawable.filled_rounding_end_and_divider
                else -> R.drawable.filled_rect
            }
        }

        view.setBackgroundResource(rounding)
        view.setTextColor(
            AppContextHolder.context.getColor(
                if (it.contains(this)) R.color.kt_main_active_color_night else R.color.white
            )
        )
    }
}
