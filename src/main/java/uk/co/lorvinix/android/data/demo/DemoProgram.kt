package uk.co.lorvinix.android.data.demo

import uk.co.lorvinix.android.data.circuit.model.Program
import uk.co.lorvinix.android.data.circuit.model.ProgramBlock
import uk.co.lorvinix.android.data.circuit.model.ProgramSetting
import uk.co.lorvinix.android.data.circuit.model.WeekDay

/**
 * createProgram matches DemoDataUtil.createProgram value for value. values().toList() gives the
 * same seven days, in the same order, as entries.
 */
object DemoProgram {

    fun createProgram() = Program(
        blocks = listOf(
            ProgramBlock(
                settings = listOf(
                    ProgramSetting(
                        time = "06:00",
                        desiredValue = 21f,
                    ),
                    ProgramSetting(
                        time = "09:00",
                        desiredValue = 16f,
                    ),
                    ProgramSetting(
                        time = "16:00",
                        desiredValue = 21f,
                    ),
                    ProgramSetting(
                        time = "22:00",
                        desiredValue = 18f,
                    ),
                ),
                days = listOf(
                    WeekDay.Monday,
                    WeekDay.Tuesday,
                    WeekDay.Wednesday,
                    WeekDay.Thursday,
                    WeekDay.Friday,
                ),
            ),
            ProgramBlock(
                settings = listOf(
                    ProgramSetting(
                        time = "08:00",
                        desiredValue = 21f,
                    ),
                    ProgramSetting(
                        time = "12:00",
                        desiredValue = 20f,
                    ),
                    ProgramSetting(
                        time = "20:00",
                        desiredValue = 21f,
                    ),
                    ProgramSetting(
                        time = "23:00",
                        desiredValue = 19f,
                    ),
                ),
                days = listOf(
                    WeekDay.Saturday,
                    WeekDay.Sunday,
                ),
            ),
        ),
    )

    /**
     * Sets both desiredValue 1f and desiredOnOffValue true, with no exprTime.
     * DemoDataUtil.createOnOffCircuitProgram instead has a null desiredValue and exprTime 22:00.
     */
    fun createToggleProgram() = Program(
        blocks = listOf(
            ProgramBlock(
                settings = listOf(
                    ProgramSetting(
                        time = "06:00",
                        desiredValue = 1f,
                        exprTime = null,
                        desiredOnOffValue = true,
                    ),
                ),
                days = WeekDay.values().toList(),
            ),
        ),
    )

    /**
     * Same as DemoDataUtil.createWaterProgram, but without exprTime.
     */
    fun createEmbeddedWaterProgram() = Program(
        blocks = listOf(
            ProgramBlock(
                settings = listOf(
                    ProgramSetting(
                        time = "00:00",
                        desiredValue = 55f,
                    ),
                ),
                days = WeekDay.values().toList(),
            ),
        ),
    )

    /**
     * Same as DemoDataUtil.createTimeProgram: 80 at 04:00 and 60 at 22:00 every day.
     */
    fun createBufferTimeProgram() = Program(
        blocks = listOf(
            ProgramBlock(
                settings = listOf(
                    ProgramSetting(
                        time = "04:00",
                        desiredValue = 80f,
                    ),
                    ProgramSetting(
                        time = "22:00",
                        desiredValue = 60f,
                    ),
                ),
                days = WeekDay.values().toList(),
            ),
        ),
    )

    /**
     * Identical to createHotWaterProgram, but built separately, so editing one leaves the other
     * unchanged. No desiredValue and no desiredOnOffValue, only a 06:00 to 22:00 window.
     */
    fun createDedicatedWaterProgram() = Program(
        blocks = listOf(
            ProgramBlock(
                settings = listOf(
                    ProgramSetting(
                        time = "06:00",
                        exprTime = "22:00",
                        desiredValue = null,
                    ),
                ),
                days = WeekDay.values().toList(),
            ),
        ),
    )

    fun createHotWaterProgram() = Program(
        blocks = listOf(
            ProgramBlock(
                settings = listOf(
                    ProgramSetting(
                        time = "06:00",
                        exprTime = "22:00",
                        desiredValue = null,
                    ),
                ),
                days = WeekDay.values().toList(),
            ),
        ),
    )

}
