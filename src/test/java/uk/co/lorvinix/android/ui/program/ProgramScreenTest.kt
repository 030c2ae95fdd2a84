package uk.co.lorvinix.android.ui.program

import uk.co.lorvinix.android.data.circuit.model.ProgramSetting
import uk.co.lorvinix.android.ui.program.temp.ProgramTemperatureEditViewModel
import uk.co.lorvinix.android.ui.program.temp.ProgramTimeTemperature
import org.threeten.bp.LocalTime
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.lorvinix.android.AppClass
import uk.co.lorvinix.android.data.circuit.model.HeatingProgramType
import uk.co.lorvinix.android.data.circuit.repo.CircuitRepository
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.user.repo.UserRepository
import uk.co.lorvinix.android.data.circuit.model.WeekDay
import uk.co.lorvinix.android.ui.program.detail.ProgramDetailViewModel
import uk.co.lorvinix.android.ui.program.edit.ProgramEditViewModel
import uk.co.lorvinix.android.ui.program.items.ProgramScheduleData

/** §9: a demo circuit's weekly program is loaded, a day moves between blocks, a slot is edited, and it is saved. */
@RunWith(RobolectricTestRunner::class)
class ProgramScreenTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun weeklyProgramIsShownByBlock() {
        val vm = GlobalContext.get().get<ProgramDetailViewModel> { parametersOf(demoProgram()) }
        settle()
        val blocks = (vm.programItemsLivedata.value as Payload.Success).data!!
        assertEquals(WeekDay.entries.toSet(), blocks.flatMap { it.weekdays!! }.toSet())
    }

    @Test
    fun weekdayMovesToTheEditedBlockAndTheProgramIsSaved() {
        val vm = GlobalContext.get().get<ProgramEditViewModel> { parametersOf(demoProgram()) }

        val blocks = items(vm)
        assertTrue(blocks.size > 1)
        val edited = blocks[0]
        val day = blocks[1].weekdays!!.first()
        vm.updateSchedule(edited.copy(weekdays = edited.weekdays!! + day))
        settle()

        val after = items(vm)
        assertTrue(day in after[0].weekdays!!)
        assertEquals(1, after.count { day in it.weekdays.orEmpty() })
        assertTrue(vm.isProgramValid())

        vm.save()
        settle()
        assertEquals(Payload.Success(true), vm.saveResultLivedata.value)
    }

    @Test
    fun slotEditedOnTheTemperatureScreenReachesTheProgram() {
        val koin = GlobalContext.get()
        val vm = koin.get<ProgramEditViewModel> { parametersOf(demoProgram()) }
        // the edit screen takes the slot back from the temperature screen's shared view model
        val shared = koin.get<ProgramTemperatureEditViewModel>()
        shared.currentSelectSystemLiveData.observeForever { vm.addOrEditTimeAndTemp(it, false) }

        val slots = items(vm)[0].programSettings!!
        val last = slots.lastIndex
        shared.setData(ProgramTimeTemperature(0, LocalTime.of(23, 45), null, 17.5f, last))
        settle()

        val edited = items(vm)[0].programSettings!!
        assertEquals(slots.size, edited.size)
        assertEquals(ProgramSetting(time = "23:45", temperature = 17.5f, isToggle = slots[last].isToggle), edited.last().copy(timeEnd = null))
    }

    private fun demoProgram(): ProgramScreenPayload {
        val app = ApplicationProvider.getApplicationContext<AppClass>()
        // a device always has an id; the demo account names the device by it
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric")
        val koin = GlobalContext.get()
        val circuit = runBlocking {
            koin.get<UserRepository>().activateDemoMode()
            koin.get<CircuitRepository>().getForSystem("0").first { it.program1 != null }
        }
        return ProgramScreenPayload.ComponentProgram(circuit.toBaseComponent(), HeatingProgramType.program1)
    }

    private fun items(vm: ProgramEditViewModel): List<ProgramScheduleData> {
        settle()
        return (vm.programItemsLivedata.value as Payload.Success).data!!
    }

    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}
