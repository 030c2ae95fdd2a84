/*
 * Holds two flags: whether an empty view and whether a loading view are shown.
 */
package uk.co.lorvinix.android.ui.dashboard

data class DisplayState(val showEmpty: Boolean, val showLoading: Boolean)
