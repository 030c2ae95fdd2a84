/*
 * Four signal levels, declared BAD to GREAT, so their ordinals run 0 to 3.
 */
package uk.co.lorvinix.android.ui.add_system

enum class SignalStrength{
    BAD, WEAK, GOOD, GREAT,
}
