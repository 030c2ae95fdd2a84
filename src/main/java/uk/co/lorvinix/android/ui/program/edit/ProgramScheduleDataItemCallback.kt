package uk.co.lorvinix.android.ui.program.edit

import app.binding.DiffCallback
import uk.co.lorvinix.android.ui.program.items.ProgramScheduleData

/**
 * Schedule rows count as unchanged when everything but the full program is equal, so an edit of
 * one block does not rebind every other row.
 */
class ProgramScheduleDataItemCallback : DiffCallback() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is ProgramScheduleData && newItem is ProgramScheduleData) {
            oldItem.equals(newItem, excludeFullProgram = true)
        } else {
            super.areContentsTheSame(oldItem, newItem)
        }
}
