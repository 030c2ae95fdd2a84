package uk.co.lorvinix.android.ui.system

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.data
import uk.co.lorvinix.android.ui.dashboard.awaitValue
import uk.co.lorvinix.android.ui.dashboard.koin
import uk.co.lorvinix.android.ui.dashboard.startDemo

/** §3: the component host's pages for a demo system, and the levels gear (off in demo). */
@RunWith(RobolectricTestRunner::class)
class SystemComponentsJobsTest {

    @Test
    fun aSystemsComponentsArePagesInTheDefaultOrder() {
        startDemo()
        val vm = koin<SystemComponentsViewModel>()
        vm.load("0")
        val pages = vm.systemLiveData.awaitValue { it !is Payload.Loading }.data!!
        // circuits (each followed by its hot water), hot water, solars, boilers, buffers
        assertEquals(
            listOf("Ground floor", "Hot water", "Solar", "Pellet boiler", "Buffer"),
            pages.map { it.component.name },
        )
        vm.selectedItemIndex = 0
        assertFalse(vm.hasCurrentComponentLevels())
    }
}
