/*
 * Pairs a string identifier with an item type; equality compares both fields.
 */
package uk.co.lorvinix.android.ui.system

data class SystemComponentPagerID(
    val identifier: String,
    val type: SystemComponentPagerItemType
)
