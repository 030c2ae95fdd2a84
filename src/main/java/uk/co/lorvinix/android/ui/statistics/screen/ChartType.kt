/*
 * Enumerates the two chart kinds, LINE and COLUMN.
 */
package uk.co.lorvinix.android.ui.statistics.screen

enum class ChartType {
    LINE,
    COLUMN,
}
