/*
 * Common base for the data bound to the run-time section holder; it adds nothing to DiffableItem.
 */
package uk.co.lorvinix.android.ui.boiler.elements

import app.binding.DiffableItem

abstract class BoilerRunTimeSectionData: DiffableItem {

}
