package uk.co.lorvinix.android.ui.statistics

import android.os.Looper
import android.provider.Settings
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import uk.co.lorvinix.android.AppClass
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.data.user.repo.UserRepository
import uk.co.lorvinix.android.ui.statistics.fullscreen.FullscreenChartContract
import uk.co.lorvinix.android.ui.statistics.fullscreen.FullscreenChartViewModel
import uk.co.lorvinix.android.ui.statistics.screen.StatisticEvent
import uk.co.lorvinix.android.ui.statistics.screen.StatisticsViewModel
import uk.co.lorvinix.android.ui.statistics.screen.TimePeriod
import uk.co.lorvinix.android.ui.statistics.shared.ChartPackage
import uk.co.lorvinix.android.ui.statistics.shared.ChartUiState
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement

/** Statistics (jobs §11) from AppClass's Koin, signed in at the stand-in server, which keeps each system's history. */
@RunWith(RobolectricTestRunner::class)
class StatisticsJobsTest {
    companion object {
        private lateinit var server: StubServer
        private lateinit var systemId: String

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StubServer.start(0)
            System.setProperty("lorvinix.api.url", server.apiUrl())
            System.setProperty("lorvinix.cdn.url", server.cdnUrl())
            server.state().createAccount("s@example.org", "password123", "S", true)
            systemId = server.state().createSystem("s@example.org", "Home", "Graz").id()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.close()
    }

    private fun await(what: String, condition: () -> Boolean) {
        repeat(300) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        throw AssertionError("timed out: $what")
    }

    private fun signedIn(): StatisticsViewModel {
        val app = ApplicationProvider.getApplicationContext<AppClass>()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric")
        val koin = GlobalContext.get()
        // login stores the tokens, then RefreshTokenExpirationWorker may throw (expedited + delayed work)
        runCatching { runBlocking { koin.get<UserRepository>().login("s@example.org", "password123") } }
        val systems = koin.get<SystemRepository>()
        systems.setCurrentSelectSystemId(systemId)
        runBlocking { systems.refreshAllSystems() }
        // the components come from the controller's lookup
        await("lookup") { runBlocking { systems.lookupSystem(systemId, true) } == true }
        await("system components") { runBlocking { systems.getFullSystemOnce(systemId) }?.components?.isNotEmpty() == true }
        return koin.get()
    }

    private fun StatisticsViewModel.chart(): ChartUiState? = uiState.value.chart.getOrNull()

    private fun StatisticsViewModel.awaitGraphs() = await("graphs") { chart()?.shownGraphs?.any { it.values.isNotEmpty() } == true }

    @Test
    fun tilesAndChartShowTheStoredHistory() {
        val vm = signedIn()
        vm.awaitGraphs()
        assertTrue(vm.uiState.value.singleValueTiles.isSuccess())
        assertEquals(TimePeriod.DAY, vm.uiState.value.dateFrameConfiguration.getOrNull()!!.selectedTimePeriod)
    }

    @Test
    fun periodPagingAndSlotChoice() {
        val vm = signedIn()
        vm.awaitGraphs()
        vm.onEvent(StatisticEvent.PeriodSelected(TimePeriod.WEEK))
        await("week") { vm.uiState.value.dateFrameConfiguration.getOrNull()?.selectedTimeSlot is TimeSlotUiElement.TimeSlot.Week }
        val differ = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<TimeSlotUiElement>() {
            override fun areItemsTheSame(a: TimeSlotUiElement, b: TimeSlotUiElement) = a.id == b.id
            override fun areContentsTheSame(a: TimeSlotUiElement, b: TimeSlotUiElement) = a == b
        }, object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        }, Dispatchers.Main, Dispatchers.Main)
        val scope = MainScope()
        scope.launch { vm.timeSlots.collectLatest { differ.submitData(it) } }
        repeat(3) { n -> await("page $n") { differ.itemCount > n * 3 }; differ.getItem(differ.itemCount - 1) }
        val slots = differ.snapshot().items.filterIsInstance<TimeSlotUiElement.TimeSlot.Week>()
        scope.cancel()
        assertEquals(slots.map { it.id }.distinct(), slots.map { it.id })
        vm.onEvent(StatisticEvent.TimeSlotSelected(slots[2]))
        await("older week") { vm.uiState.value.dateFrameConfiguration.getOrNull()?.selectedTimeSlot == slots[2] }
        vm.awaitGraphs()
    }

    @Test
    fun packagesSeriesAndFullscreen() {
        val vm = signedIn()
        vm.awaitGraphs()
        val other = vm.chart()!!.chartPackages.filterIsInstance<ChartPackage.PremadePackage>().first { !it.selected }
        vm.onEvent(StatisticEvent.ChartPackagePicked(other))
        await("package") { vm.chart()?.chartPackages?.any { it.id == other.id && it.selected } == true }
        val oids = other.statisticsPackage.oids
        assertEquals(oids.filter { it.supportsChart }, vm.chart()!!.availableGraphs.map { it.metadata.oid })
        vm.onEvent(StatisticEvent.ToggleStatisticsFilter(oids.first()))
        await("series off") { vm.chart()!!.availableGraphs.none { it.metadata.oid == oids.first() && it.selected } }
        vm.onEvent(StatisticEvent.CustomChartPackagePicked(listOf(oids.first())))
        await("custom") { vm.chart()?.chartPackages?.last()?.selected == true }
        val slot = vm.uiState.value.dateFrameConfiguration.getOrNull()!!.selectedTimeSlot
        val full = GlobalContext.get().get<FullscreenChartViewModel> { parametersOf(FullscreenChartContract.Arguments(systemId, slot)) }
        val scope = MainScope()
        scope.launch { full.state.collect {} }
        await("fullscreen") { full.state.value?.getOrNull()?.chartUiState?.chartPackages?.last()?.selected == true }
        scope.cancel()
    }
}
