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
        val rows = rows(0, monday).map { it.startTime to it.endTime }
        assertEquals(listOf("06:00" to "22:00", "22:00" to "08:00"), rows)
    }

    @Test
    fun lastSlotOfSeveralDaysWrapsToTheBlocksOwnFirstStart() {
        val rows = rows(1, weekend)
        assertEquals(listOf("08:00" to "23:00", "23:00" to "08:00"), rows.map { it.startTime to it.endTime })
        // only the last slot cannot be deleted, so it has no divider
        assertEquals(listOf(true, false), rows.map { it.showDivider })
    }

    @Test
    fun aBlockWhoseDaysAndSlotsBothChangedIsRedrawnWhole() {
        val old = schedule(monday)
        val saturdayToo = monday.copy(programSettings = listOf(setting("06:30"), setting("22:00")), weekdays = listOf(WeekDay.Monday, WeekDay.Saturday))
        // null: no partial payload, the row is bound again (days and slots)
        assertEquals(null, old.getChangePayload(schedule(saturdayToo)))
        assertEquals("PAYLOAD_DAYS", old.getChangePayload(schedule(monday.copy(weekdays = listOf(WeekDay.Monday, WeekDay.Saturday)))))
    }

    private fun schedule(block: ProgramBlock) =
        ProgramScheduleData(0, block.sortedProgramSettings, block.weekdays, HeatingProgramType.program1, null, program)

    private fun rows(id: Int, block: ProgramBlock) = ProgramScheduleData(
        id, block.sortedProgramSettings, block.weekdays, HeatingProgramType.program1, null, program
    ).getMappedProgramTimes(canEdit = true)

    private fun setting(time: String) = ProgramSetting(time = time, temperature = 20f)
}
