/*
 * Spacer data whose identifier is its data class text, so spacers of equal height count as the
 * same item.
 */
package uk.co.lorvinix.android.ui.boiler.elements

import app.binding.DiffableItem

data class ListItemEmptySpaceData(val spaceInPx: Int) : DiffableItem {
    override fun getIdentifier() = toString()
}
