/*
 * Data for the instructions row; its constant identifier makes every instance count as the same
 * item when lists are diffed.
 */
package uk.co.lorvinix.android.ui.boiler.elements

import app.binding.DiffableItem

class BoilerInstructionsItemData: DiffableItem {
    override fun getIdentifier() = "instructions"
}
