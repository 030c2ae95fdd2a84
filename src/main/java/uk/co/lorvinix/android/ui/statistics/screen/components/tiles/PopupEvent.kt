/*
 * Popup visibility events, where Hide carries its delay in milliseconds.
 */
package uk.co.lorvinix.android.ui.statistics.screen.components.tiles

sealed interface PopupEvent {

    data object Show : PopupEvent

    data class Hide(val timeoutInMs: Long) : PopupEvent
}
