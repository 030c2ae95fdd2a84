/*
 * Maps stored integer keys to operation modes and gives each mode a drawable and a string
 * resource. The companion holds fixed, ordered subsets of modes, and parse turns a stored key back
 * into a mode.
 */
package uk.co.lorvinix.android.data.buffer.model

import uk.co.lorvinix.android.R

enum class BufferWVFBPLMOperationMode(
    val key: Int
) {
    standby(0),
    automatic(1),
    solidFuel(2),
    buffer(3),
    autoWithTimeProgram(4),
    /**
     * Keys jump from 4 to 6, so parse(5) gives unknown.
     */
    manual(6),
    sweeper(7),
    unknown(999);

    /**
     * Only unknown falls to else and has no icon, so callers must handle null.
     */
    val iconRes: Int?
        get() = when (this) {
            standby -> R.drawable.ic_setting_standby
            automatic -> R.drawable.ic_program_auto
            solidFuel -> R.drawable.ic_solid_fuel
            buffer -> R.drawable.ic_buffer
            autoWithTimeProgram -> R.drawable.ic_section_program
            manual -> R.drawable.ic_manual_hand
            sweeper -> R.drawable.ic_chimney_sweeper
            else -> null
        }

    /**
     * This when is exhaustive with no else, so a new constant will not compile until it gets a
     * string here.
     */
    val nameRes: Int
        get() = when (this) {
            standby -> R.string.buffer_wvfbplm_operation_mode_0
            automatic -> R.string.buffer_wvfbplm_operation_mode_1
            solidFuel -> R.string.buffer_wvfbplm_operation_mode_2
            buffer -> R.string.buffer_wvfbplm_operation_mode_3
            autoWithTimeProgram -> R.string.buffer_wvfbplm_operation_mode_4
            manual -> R.string.buffer_wvfbplm_operation_mode_6
            sweeper -> R.string.buffer_wvfbplm_operation_mode_7
            unknown -> R.string.buffer_wvfbplm_operation_mode_999
        }

    companion object {
        val wvf = arrayOf(
            automatic,
            solidFuel,
            buffer,
            manual,
        )
        val bplm = arrayOf(
            standby,
            automatic,
            autoWithTimeProgram,
            manual,
            sweeper
        )
        val infinityPlus = arrayOf(
            standby,
            automatic,
            autoWithTimeProgram
        )

        /**
         * Does a linear search over values(); parse(6) gives manual, and both null and unmatched
         * keys give unknown rather than null.
         */
        fun parse(key: Int?): BufferWVFBPLMOperationMode {
            return BufferWVFBPLMOperationMode.values().find { it.key == key } ?: unknown
        }
    }
}
