/*
 * Names the heating and cooling modes a circuit can support, each with a numeric key. parse turns
 * a stored key back into an entry, and availablePrograms lists the program types each mode offers.
 */
package uk.co.lorvinix.android.data.circuit.model

enum class ProgramAvailability {
    heating,
    cooling,
    heatingCooling,
    heatingActCooling;

    /**
     * Keys run from 1 for heating to 4 for heatingActCooling, so reordering the entries changes
     * the stored keys.
     */
    val key get() = ordinal + 1

    val availablePrograms: List<HeatingProgramType>
        get() {
            return when (this) {
                heating -> listOf(HeatingProgramType.heatingAeroWinEvo)
                cooling -> listOf(HeatingProgramType.coolingAeroWinEvo)
                heatingCooling -> listOf(HeatingProgramType.heatingAeroWinEvo, HeatingProgramType.coolingAeroWinEvo)
                // Offers the same two programs as heatingCooling.
                heatingActCooling -> listOf(HeatingProgramType.heatingAeroWinEvo, HeatingProgramType.coolingAeroWinEvo)
            }
        }

    companion object {
        /**
         * A null key or an unknown key such as 0 or 5 falls back to heatingCooling.
         */
        fun parse(key: Int?): ProgramAvailability {
            return entries.firstOrNull {
                key != null && it.key == key
            } ?: heatingCooling
        }
    }
}
