/*
 * Lists the dashboard statuses with their priority; a lower number is checked first.
 */
package uk.co.lorvinix.android.ui.dashboard

enum class SystemStatus(val priority: Int) {
    STAND_BY(Int.MAX_VALUE),
    OFFLINE(0),
    MESSAGES(1),
    AERO_WIN_DELUXE_PV_POWER(2),
    AERO_WIN_DELUXE_HOT_WATER(3),
    AERO_WIN_DELUXE_HEATING(4),
    AERO_WIN_DELUXE_COOLING(5),
}
