/*
 * Enumerates buffer operation modes with fixed integer keys, each mapped to a display string and
 * an optional icon, and parses stored keys back into modes, falling back to unknown.
 */
package uk.co.lorvinix.android.data.buffer.model

import uk.co.lorvinix.android.R

/**
 * Keys are explicit rather than ordinals, so reordering entries leaves stored values unchanged; no
 * entry has key 5.
 */
enum class BufferOperationMode(val key: Int) {
    standby(key = 0),
    automatic(key = 1),
    solidFuel(key = 2),
    buffer(key = 3),
    autoWithTimeProgram(key = 4),
    manual(key = 6),
    sweeper(key = 7),
    unknown(key = 999);

    val nameRes: Int
        get() = when (this) {
            standby -> R.string.operation_mode_battery_standby
            automatic -> R.string.operation_mode_battery_automatic
            solidFuel -> R.string.operation_mode_battery_solid_fuel
            buffer -> R.string.operation_mode_battery_buffer
            autoWithTimeProgram -> R.string.operation_mode_auto_with_time_program
            manual -> R.string.operation_mode_battery_manual
            sweeper -> R.string.operation_mode_battery_sweeper
            unknown -> R.string.operation_mode_battery_unknown
        }

    val iconRes: Int?
        get() = when (this) {
            standby -> R.drawable.mdi_pause_circle_variant
            automatic -> R.drawable.mdi_room_service
            solidFuel -> R.drawable.mdi_umbrella_closed
            buffer -> R.drawable.mdi_car_brake_parking
            autoWithTimeProgram -> R.drawable.mdi_radiobox_marked
            manual -> R.drawable.mdi_hammer_screwdriver
            sweeper -> R.drawable.mdi_brush
            // unknown is the only mode without an icon, so callers must handle null.
            unknown -> null
        }

    companion object {
        fun parse(key: Int?): BufferOperationMode {
            // Linear search by key; null or an unmatched key such as 5 yields unknown, while
            // parse(6) gives manual.
            return BufferOperationMode.entries.firstOrNull { it.key == key } ?: unknown
        }
    }
}
