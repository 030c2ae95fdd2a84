/*
 * Declares four icon modes as enum constants, ordered as declared.
 */
package uk.co.lorvinix.android

enum class SystemIconMode {
    SELECTION,
    REMOTE,
    PENDING,
    DIRECT
}
