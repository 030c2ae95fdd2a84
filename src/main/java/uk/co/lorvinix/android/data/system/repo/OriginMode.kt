/*
 * Three origin states, with ordinals LOCAL 0, REMOTE 1, PENDING 2.
 */
package uk.co.lorvinix.android.data.system.repo

enum class OriginMode {
    LOCAL, REMOTE, PENDING
}
