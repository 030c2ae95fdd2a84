/*
 * Two custom circuit modes, each with its own drawable, stored by ordinal, so reordering the
 * constants changes the meaning of stored values; parse returns null for null or unknown keys.
 */
package uk.co.lorvinix.android.data.circuit.model

import uk.co.lorvinix.android.R

enum class CircuitCustomMode {
    eco,
    comfort;

    val key get() = ordinal

    val iconRes: Int get() = when (this) {
        eco -> R.drawable.icon_circuit_mode_eco
        comfort -> R.drawable.icon_circuit_mode_comfort
    }

    companion object {
        fun parse(key: Int?) = values().firstOrNull { it.key == key }
    }
}
