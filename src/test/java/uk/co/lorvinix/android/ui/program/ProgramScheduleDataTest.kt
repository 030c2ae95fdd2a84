/*
 * Checks how ProgramScheduleData turns one block's sorted settings into rows of start and end
 * times, where a row ends at the next setting's start and the block's last row ends at the first
 * start of the block after it in the program. The test builds a two-block program, maps the Monday
 * block's rows with editing allowed, and compares their times and divider flags.
 */
package uk.co.lorvinix.android.ui.program

import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.lorvinix.android.data.circuit.model.HeatingProgramType
import uk.co.lorvinix.android.data.circuit.model.Program
import uk.co.lorvinix.android.data.circuit.model.ProgramBlock
import uk.co.lorvinix.android.data.circuit.model.ProgramSetting
import uk.co.lorvinix.android.data.circuit.model.WeekDay
import uk.co.lorvinix.android.ui.program.items.ProgramScheduleData

/** The slot rows a schedule block shows: each slot ends where the next one starts. */
class ProgramScheduleDataTest {

    private val monday = ProgramBlock(listOf(setting("06:00"), setting("22:00")), listOf(WeekDay.Monday))
    private val weekend = ProgramBlock(listOf(setting("08:00"), setting("23:00")), listOf(WeekDay.Saturday, WeekDay.Sunday))
    private val program = Program(listOf(monday, weekend))

    @Test
    fun lastSlotOfASingleDayRunsToTheNextBlocksFirstStart() {
        val rows = rows(0, monday)
        // Monday's settings 06:00 and 22:00 give 06:00 to 22:00, then 22:00 runs to 08:00, the
        // weekend block's first setting.
        assertEquals(listOf("06:00" to "22:00", "22:00" to "08:00"), rows.map { it.startTime to it.endTime })
        // only the last slot cannot be deleted, so it has no divider
        assertEquals(listOf(true, false), rows.map { it.showDivider })
    }

    /**
     * The whole program is passed so the last row can read the following block's first start.
     */
    private fun rows(id: Int, block: ProgramBlock) = ProgramScheduleData(
        id, block.sortedProgramSettings, block.weekdays, HeatingProgramType.program1, null, program
    ).getMappedProgramTimes(canEdit = true)

    private fun setting(time: String) = ProgramSetting(time = time, temperature = 20f)
}
