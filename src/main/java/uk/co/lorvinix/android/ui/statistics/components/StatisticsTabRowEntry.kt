/*
 * Lets tab entries expose the string resource used as their label.
 */
package uk.co.lorvinix.android.ui.statistics.components

interface StatisticsTabRowEntry {
    val stringRes: Int
}
