/*
 * Closed set of two events that carry no data, so a when over them can be exhaustive without an
 * else branch.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details

sealed interface TestDetailScreenEvent {
    object ShowLoading : TestDetailScreenEvent
    object Exit : TestDetailScreenEvent
}
