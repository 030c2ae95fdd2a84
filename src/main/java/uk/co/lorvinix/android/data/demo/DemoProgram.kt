/*
 * Builds sample Program schedules for demo circuits: a weekday and weekend heating plan, a toggle
 * plan, several water plans and a buffer time plan. Every function returns a new Program, so one
 * caller's changes never reach later calls. Most mirror a DemoDataUtil function, with small
 * differences in temperature, timeEnd or isToggle. The every-day blocks use
 * WeekDay.values().toList(), which gives the same days in the same order as WeekDay.entries in
 * DemoDataUtil.
 */
package uk.co.lorvinix.android.data.demo

import uk.co.lorvinix.android.data.circuit.model.Program
import uk.co.lorvinix.android.data.circuit.model.ProgramBlock
import uk.co.lorvinix.android.data.circuit.model.ProgramSetting
import uk.co.lorvinix.android.data.circuit.model.WeekDay

object DemoProgram {

    /**
     * Monday to Friday switch at 06:00, 09:00, 16:00 and 22:00 to 21, 16, 21 and 18; Saturday and
     * Sunday switch at 08:00, 12:00, 20:00 and 23:00 to 21, 20, 21 and 19. No day appears in both
     * blocks.
     */
    fun createProgram() = Program(
        blocks = listOf(
            ProgramBlock(
                programSettings = listOf(
                    ProgramSetting(
                        time = "06:00",
                        temperature = 21f,
                    ),
                    ProgramSetting(
                        time = "09:00",
                        temperature = 16f,
                    ),
                    ProgramSetting(
                        time = "16:00",
                        temperature = 21f,
                    ),
                    ProgramSetting(
                        time = "22:00",
                        temperature = 18f,
                    ),
                ),
                weekdays = listOf(
                    WeekDay.Monday,
                    WeekDay.Tuesday,
                    WeekDay.Wednesday,
                    WeekDay.Thursday,
                    WeekDay.Friday,
                ),
            ),
            ProgramBlock(
                programSettings = listOf(
                    ProgramSetting(
                        time = "08:00",
                        temperature = 21f,
                    ),
                    ProgramSetting(
                        time = "12:00",
                        temperature = 20f,
                    ),
                    ProgramSetting(
                        time = "20:00",
                        temperature = 21f,
                    ),
                    ProgramSetting(
                        time = "23:00",
                        temperature = 19f,
                    ),
                ),
                weekdays = listOf(
                    WeekDay.Saturday,
                    WeekDay.Sunday,
                ),
            ),
        ),
    )

    /**
     * Sets both temperature 1f and isToggle true, with no timeEnd.
     * DemoDataUtil.createOnOffCircuitProgram instead has a null temperature and timeEnd 22:00.
     */
    fun createToggleProgram() = Program(
        blocks = listOf(
            ProgramBlock(
                programSettings = listOf(
                    ProgramSetting(
                        time = "06:00",
                        temperature = 1f,
                        timeEnd = null,
                        isToggle = true,
                    ),
                ),
                weekdays = WeekDay.values().toList(),
            ),
        ),
    )

    /**
     * Same as DemoDataUtil.createWaterProgram, but without timeEnd.
     */
    fun createEmbeddedWaterProgram() = Program(
        blocks = listOf(
            ProgramBlock(
                programSettings = listOf(
                    ProgramSetting(
                        time = "00:00",
                        temperature = 55f,
                    ),
                ),
                weekdays = WeekDay.values().toList(),
            ),
        ),
    )

    /**
     * Every day two switch points, 80 at 04:00 and 60 at 22:00, with no timeEnd; the same values
     * as DemoDataUtil.createTimeProgram.
     */
    fun createBufferTimeProgram() = Program(
        blocks = listOf(
            ProgramBlock(
                programSettings = listOf(
                    ProgramSetting(
                        time = "04:00",
                        temperature = 80f,
                    ),
                    ProgramSetting(
                        time = "22:00",
                        temperature = 60f,
                    ),
                ),
                weekdays = WeekDay.values().toList(),
            ),
        ),
    )

    /**
     * Identical to createHotWaterProgram, but built separately, so editing one leaves the other
     * unchanged. No temperature and no isToggle, only a 06:00 to 22:00 window.
     */
    fun createDedicatedWaterProgram() = Program(
        blocks = listOf(
            ProgramBlock(
                programSettings = listOf(
                    ProgramSetting(
                        time = "06:00",
                        timeEnd = "22:00",
                        temperature = null,
                    ),
                ),
                weekdays = WeekDay.values().toList(),
            ),
        ),
    )

    /**
     * Every day one 06:00 to 22:00 window with a null temperature and no isToggle, unlike
     * DemoDataUtil.createOnOffCircuitProgram, which sets isToggle true for the same window.
     */
    fun createHotWaterProgram() = Program(
        blocks = listOf(
            ProgramBlock(
                programSettings = listOf(
                    ProgramSetting(
                        time = "06:00",
                        timeEnd = "22:00",
                        temperature = null,
                    ),
                ),
                weekdays = WeekDay.values().toList(),
            ),
        ),
    )

}
