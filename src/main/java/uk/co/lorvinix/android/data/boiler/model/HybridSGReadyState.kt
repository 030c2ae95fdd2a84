/*
 * SG Ready states whose integer keys are derived in a when expression rather than passed to a
 * constructor. parse matches against those derived keys.
 */
package uk.co.lorvinix.android.data.boiler.model

import uk.co.lorvinix.android.R

enum class HybridSGReadyState {
    off,
    state1,
    state2,
    state3,
    state4,
    unknown,
    ;

    companion object {
        /**
         * parse(3) returns state3, parse(999) matches unknown directly, and parse(5) or
         * parse(null) fall back to unknown.
         */
        fun parse(key: Int?): HybridSGReadyState = entries.firstOrNull { it.key == key } ?: unknown
    }

    /**
     * Keys run 0 to 4 for off through state4, with 999 for unknown. Any new entry must be added
     * here, or the when no longer compiles.
     */
    val key: Int
        get() = when (this) {
            off -> 0
            state1 -> 1
            state2 -> 2
            state3 -> 3
            state4 -> 4
            unknown -> 999
        }

    val nameRes: Int
        get() = when (this) {
            off -> R.string.hybrid_sg_ready_state_off
            state1 -> R.string.hybrid_sg_ready_state_1
            state2 -> R.string.hybrid_sg_ready_state_2
            state3 -> R.string.hybrid_sg_ready_state_3
            state4 -> R.string.hybrid_sg_ready_state_4
            unknown -> R.string.hybrid_sg_ready_state_unknown
        }
}
