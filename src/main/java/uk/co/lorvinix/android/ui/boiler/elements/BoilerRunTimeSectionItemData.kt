/*
 * Common base for the data shown by a run-time row; the section adapter maps its subclasses to
 * BoilerRunTimeSectionItem.
 */
package uk.co.lorvinix.android.ui.boiler.elements

import app.binding.DiffableItem

abstract class BoilerRunTimeSectionItemData: DiffableItem {

}
