/*
 * Fieldless list item with the constant identifier "time_program"; its change payload is always
 * null.
 */
package uk.co.lorvinix.android.ui.buffer

import app.binding.DiffableItem

class BufferTimeProgramItemData() : DiffableItem {

    override fun getIdentifier(): String = "time_program"

    override fun getChangePayload(newItem: Any): String? {
        super.getChangePayload(newItem)

        return null
    }

}
