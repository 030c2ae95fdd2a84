/*
 * Two event cases: a data-free object, or an Error wrapping a Throwable.
 */
package uk.co.lorvinix.android.ui.boiler.boiler_mode

sealed interface BoilerModeEvent {
    object NotInSpecialMode : BoilerModeEvent
    data class Error(val error: Throwable) : BoilerModeEvent
}
