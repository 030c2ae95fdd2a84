/*
 * Models one program block as a list row, holding its settings, weekdays, heating program type,
 * currently active setting and the whole program. As a DiffableItem it is identified by id and
 * reports whether only the days or only the times changed, so a list can rebind just that part.
 * getMappedProgramTimes turns each setting into a ProgramTime row, deriving each end time from the
 * following setting or, for the last one, from the next block or by wrapping around. equals with
 * excludeFullProgram and toProgramBlock give narrower views of the same data.
 */
package uk.co.lorvinix.android.ui.program.items

import app.binding.DiffableItem
import uk.co.lorvinix.android.data.circuit.model.HeatingProgramType
import uk.co.lorvinix.android.data.circuit.model.Program
import uk.co.lorvinix.android.data.circuit.model.ProgramBlock
import uk.co.lorvinix.android.data.circuit.model.ProgramSetting
import uk.co.lorvinix.android.data.circuit.model.ProgramSettingType
import uk.co.lorvinix.android.data.circuit.model.WeekDay
import uk.co.lorvinix.android.utils.extensions.containsCurrentDay

data class ProgramScheduleData(
    val id: Int,
    val programSettings: List<ProgramSetting>,
    val weekdays: List<WeekDay>?,
    val heatingProgramType: HeatingProgramType,
    val activeProgramSetting: ProgramSetting?,
    val fullProgram: Program
) : DiffableItem {
    override fun getIdentifier(): String = id.toString()

    override fun getChangePayload(other: Any): String? {
        val other = (other as? ProgramScheduleData) ?: return null

        // When both days and times differ, null asks for a full rebind; null also means no partial
        // change or a different type.
        return when {
            // takeIf keeps "PAYLOAD_DAYS" only when the settings lists are equal, so a days-only
            // change yields it. A times-only change falls through to "PAYLOAD_TIMES".
            other.weekdays != weekdays -> "PAYLOAD_DAYS".takeIf { other.programSettings == programSettings }
            other.programSettings != programSettings -> "PAYLOAD_TIMES"
            else -> null
        }
    }

    /**
     * Each row normally ends where the next setting starts and shows a divider. The last row has
     * no divider and takes its end time from elsewhere. startStop settings always use their own
     * timeEnd, and any missing start or end time becomes "00:00".
     */
    fun getMappedProgramTimes(
        canEdit: Boolean,
    ): List<ProgramTime> = programSettings.mapIndexed { index: Int, item: ProgramSetting ->
        return@mapIndexed if (programSettings.size - 1 == index) {
            ProgramTime(
                startTime = item.time ?: "00:00",
                endTime = when (item.type) {
                    ProgramSettingType.timeTemperature,
                    ProgramSettingType.timeToggle,
                    -> (if (weekdays?.size == 1) fullProgram.blocks?.getOrNull(this.id + 1)?.sortedProgramSettings?.firstOrNull()?.time
                    else null)
                        ?: programSettings[0].time

                    ProgramSettingType.startStop -> item.timeEnd
                } ?: "00:00",
                temperature = item.temperature.takeIf { it != null && item.type == ProgramSettingType.timeTemperature },
                id = index,
                minTemp = heatingProgramType.minTemperature,
                maxTemp = heatingProgramType.maxTemperature,
                showDivider = false,
                active = activeProgramSetting == item && validToday(),
                isOn = item.isOn,
                canEdit = canEdit,
                type = item.type,
                heatingProgramType = heatingProgramType,
                programId = this.id,
            )
        } else ProgramTime(
            startTime = item.time ?: "00:00",
            endTime = when (item.type) {
                ProgramSettingType.timeTemperature,
                ProgramSettingType.timeToggle,
                -> programSettings[index + 1].time

                ProgramSettingType.startStop -> item.timeEnd
            } ?: "00:00",
            temperature = item.temperature.takeIf { it != null && item.type == ProgramSettingType.timeTemperature },
            id = index,
            minTemp = heatingProgramType.minTemperature,
            maxTemp = heatingProgramType.maxTemperature,
            showDivider = true,
            active = activeProgramSetting == item && validToday(),
            isOn = item.isOn,
            canEdit = canEdit,
            type = item.type,
            heatingProgramType = heatingProgramType,
            programId = this.id,
        )
    }

    /**
     * Returns true if this program block contains the current day
     */
    fun validToday() = weekdays.containsCurrentDay()

    /**
     * Compares all values except the full program when excludeFullProgram is set
     */
    fun equals(other: ProgramScheduleData, excludeFullProgram: Boolean): Boolean {
        // Without the flag this is plain data class equality, which also compares fullProgram.
        if (!excludeFullProgram) {
            return this == other
        }

        // These are the data class's fields minus fullProgram.
        return id == other.id &&
            programSettings == other.programSettings &&
            weekdays == other.weekdays &&
            heatingProgramType == other.heatingProgramType &&
            activeProgramSetting == other.activeProgramSetting
    }

    /**
     * Keeps only the settings and weekdays, dropping id, heating type, active setting and the full
     * program.
     */
    fun toProgramBlock() = ProgramBlock(programSettings, weekdays)

    companion object
}
