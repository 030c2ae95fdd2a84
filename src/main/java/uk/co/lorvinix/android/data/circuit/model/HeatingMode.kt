/*
 * Two heating modes keyed by ordinal, and parse gives null for unknown keys.
 */
package uk.co.lorvinix.android.data.circuit.model

enum class HeatingMode { custom, program;
    val key get() = ordinal

    companion object {
        fun parse(key: Int?) = values().firstOrNull { it.key == key }
    }
}
