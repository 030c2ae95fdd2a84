package uk.co.lorvinix.android.ui.levels

import kotlinx.coroutines.runBlocking
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import uk.co.lorvinix.android.data.circuit.model.WeekDay
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.ui.levels.OidLevelItemState.LevelGroupState
import uk.co.lorvinix.android.ui.levels.OidLevelItemState.LevelNodeState
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.await
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.collect
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.koin

/**
 * §10 against the stand-in controller: the pages a user may read, editing values (number, enum, date,
 * time, confirmed restart item in a group), a program item, conditional items, and reloading one value
 * or a page.
 */
@RunWith(RobolectricTestRunner::class)
class LevelsJobsTest {

    companion object {
        // the app reads the server's address when it starts
        @BeforeClass @JvmStatic
        fun startServer() {
            // the boiler's operator page gets a date, a time, a program and two items shown only if
            // the operating mode (2/59, which reads 1) has one of the condition's values
            val state = ControllerSession.server.state()
            val url = ControllerSession.server.cdnUrl() + "/parameters/levels.json"
            val config = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { JSONObject(it.body!!.string()) }
            config.getJSONObject("140c_9").getJSONObject("operator").put("structure", JSONArray(
                """[{"oid": "4/10"}, {"oid": "4/11"}, {"oid": "5/20"},
                    {"oid": "2/81", "condition": {"oid": "2/59", "values": [1]}},
                    {"oid": "2/80", "condition": {"oid": "2/59", "values": [2]}}]"""
            ))
            // the hot water's operator page also lists its circulation program (5/23), which the controller holds
            config.getJSONObject("default_2").getJSONObject("operator").getJSONArray("structure").put(JSONObject("""{"oid": "5/23"}"""))
            state.putFile("parameters/levels.json", "application/json", config.toString().toByteArray())
            val id = ControllerSession.system.id()
            state.describeDatapoint(id, "1/1/4/10", "01.03.2026", 6, 0, 20)
            state.describeDatapoint(id, "1/1/4/11", "06:30", 6, 0, 21)
            state.describeDatapoint(id, "1/1/5/20", null, 30, 7, null)
        }
    }

    private val state get() = ControllerSession.server.state()
    private val systemId get() = ControllerSession.system.id()

    @After
    fun tearDown() {
        state.addMember(systemId, "b@example.org", "Owner")
        stopKoin()
    }

    @Test
    fun residentSeesOnlyTheInfoPageWithValues() {
        state.addMember(systemId, "b@example.org", "Resident")
        val vm = levels { it.circuits!!.first().toBaseComponent() }
        val info = vm.uiState.value.infoPage.items.filterIsInstance<LevelNodeState>()
        assertEquals("4.5 °C", info.first { it.id == "0/0_" }.value)
        assertTrue(info.none { it.canEdit })

        val ui = vm.uiState.value
        assertEquals(listOf(LevelsScreenTabs.info), ui.tabs)
        assertFalse(ui.operatorPage.canAccess || ui.servicePage.canAccess)

        // the service page asks first and stays closed meanwhile
        val events = collect(vm.events)
        vm.onPageSelected(LevelPageType.SERVICE)
        await { events.firstOrNull() }
        assertEquals(LevelsScreenEvent.LevelAction(LevelsAction.DisplayServicePageInfo(false)), events.single())
        assertEquals(LevelPageType.INFO, vm.uiState.value.selectedPage)
    }

    @Test
    fun numberAndEnumValuesAreWrittenAndShown() {
        val vm = levels { it.hotWater!!.first().toBaseComponent() }
        val events = collect(vm.events)
        vm.onPageSelected(LevelPageType.OPERATOR)
        val page = nodes(vm) { it.operatorPage }
        assertEquals("55 °C", page.first { it.id == "1/4_" }.value)

        vm.itemClick(page.first { it.id == "1/4_" })
        val enter = action<LevelsAction.EnterValue>(events)
        // the number dialog gets the bounds and step the controller gives a set temperature
        val dialog = LevelsValueInputDialogData.init(enter.item)
        assertEquals(listOf(0.0, 95.0, 0.5), listOf(dialog.minValue, dialog.maxValue, dialog.increment))
        vm.onActionResult(enter.copy(selectedValue = "57.5"))
        await { node(vm, "1/4_").takeIf { it.value == "57.5 °C" } }
        assertEquals(57.5, state.datapointValue(systemId, "1/3/1/4")!!.toDouble(), 0.0)

        vm.itemClick(node(vm, "2/16_0-1"))
        val pick = action<LevelsAction.PickEnum>(events)
        assertEquals("0", pick.selectedOption)
        vm.onActionResult(pick.copy(selectedOption = "1"))
        await { node(vm, "2/16_0-1").takeIf { !it.isLoading && it.value == pick.item.enumStrings["1"] } }
        assertEquals("1", state.datapointValue(systemId, "1/3/2/16"))
    }

    @Test
    fun groupExpandsAndARestartItemIsWrittenAfterBothConfirmations() {
        val vm = levels { it.circuits!!.first().toBaseComponent() }
        val events = collect(vm.events)
        vm.onPageSelected(LevelPageType.SERVICE)
        val group = await { vm.uiState.value.servicePage.items.singleOrNull() as? LevelGroupState }
        vm.itemClick(group)
        val item = await {
            vm.uiState.value.servicePage.items.filterIsInstance<LevelNodeState>().singleOrNull()?.takeIf { !it.isLoading }
        }
        assertTrue(item.needsRestart && item.canEdit)

        vm.itemClick(item)
        val restart = action<LevelsAction.DisplayRestartInfo>(events)
        vm.onActionResult(restart.copy(confirmed = true))
        val confirm = action<LevelsAction.DisplayConfirmation>(events)
        vm.onActionResult(confirm)
        await { state.datapointValue(systemId, "1/2/1/2").takeIf { it == "1" } }
    }

    @Test
    fun longClickReloadsOneValueAndReloadRefreshesThePage() {
        val vm = levels { it.boilers!!.first().toBaseComponent(false) }
        val events = collect(vm.events)
        // the controller's values change behind the app's back
        controllerWrite("1/1/0/7", "71.5")
        controllerWrite("1/1/0/11", "120")

        vm.itemLongClick(node(vm, "0/7_"))
        val longClick = action<LevelsAction.LongClickAction>(events)
        vm.onActionResult(longClick.copy(selectedOption = LevelsAction.LongClickAction.LongClickOptions.RELOAD.name))
        await { node(vm, "0/7_").takeIf { it.value == "71.5 °C" } }
        assertEquals("0 °C", node(vm, "0/11_").value)

        vm.reload(LevelPageType.INFO)
        await { node(vm, "0/11_").takeIf { it.value == "120 °C" } }
    }

    @Test
    fun dateTimeProgramAndConditionalItemsOfTheOperatorPage() {
        var boiler: SystemComponent? = null
        val vm = levels { it.boilers!!.first().toBaseComponent(false).also { b -> boiler = b } }
        val events = collect(vm.events)
        vm.onPageSelected(LevelPageType.OPERATOR)
        val page = await {
            vm.uiState.value.operatorPage.items.filterIsInstance<LevelNodeState>().takeIf { it.isNotEmpty() && it.none { n -> n.isLoading } }
        }
        // the item whose condition fails is left out
        assertEquals(listOf("4/10_", "4/11_", "5/20_", "2/81_"), page.map { it.id })
        assertEquals("01.03.2026", page[0].value)
        assertEquals("06:30", page[1].value)

        vm.itemClick(page[0])
        val date = action<LevelsAction.PickDate>(events)
        assertEquals(LocalDate.of(2026, 3, 1), date.selectedDate)
        vm.onActionResult(date.copy(selectedDate = LocalDate.of(2026, 12, 24)))
        await { node(vm, "4/10_").takeIf { it.value == "24.12.2026" } }
        assertEquals("24.12.2026", state.datapointValue(systemId, "1/1/4/10"))

        vm.itemClick(page[1])
        val time = action<LevelsAction.PickTime>(events)
        assertEquals(LocalTime.of(6, 30), time.selectedTime)
        vm.onActionResult(time.copy(selectedTime = LocalTime.of(7, 15)))
        await { node(vm, "4/11_").takeIf { it.value == "07:15" } }

        vm.itemClick(page[2])
        val program = action<LevelsAction.EditProgram>(events)
        assertEquals("5/20", program.item.oid)
        assertEquals(boiler!!.identifier, program.component.identifier)
    }

    @Test
    fun aProgramItemOpensTheControllersWeek() {
        val vm = levels { it.hotWater!!.first().toBaseComponent() }
        val events = collect(vm.events)
        vm.onPageSelected(LevelPageType.OPERATOR)
        vm.itemClick(nodes(vm) { it.operatorPage }.first { it.id == "5/23_" })
        val program = action<LevelsAction.EditProgram>(events).item.program!!
        assertEquals(listOf(listOf("06:00", "20:00"), listOf("07:00", "21:00")), program.blocks.map { b -> b.sortedProgramSettings.map { it.time } })
        assertEquals(listOf(WeekDay.Saturday, WeekDay.Sunday), program.blocks[1].weekdays)
    }

    /** Signs in, looks the system up and opens the levels of the component [pick] chooses, once its info page is loaded. */
    private fun levels(pick: (SystemModel) -> SystemComponent): LevelsViewModel {
        ControllerSession.signIn()
        val systems = koin.get<SystemRepository>()
        val component = await {
            runBlocking { systems.lookupSystem(systemId, true); systems.getFullSystemOnce(systemId) }
                ?.let { runCatching { pick(it) }.getOrNull() }
        }
        // the tabs show once the levels are there, with the info page loading first
        return koin.get<LevelsViewModel> { parametersOf(component) }.also { vm -> nodes(vm) { it.infoPage } }
    }

    private fun nodes(vm: LevelsViewModel, page: (LevelsScreenState) -> LevelsPageScreenState) = await {
        page(vm.uiState.value).items.filterIsInstance<LevelNodeState>().takeIf { it.isNotEmpty() && it.none { n -> n.isLoading } }
    }

    private fun node(vm: LevelsViewModel, id: String) = vm.uiState.value.run { infoPage.items + operatorPage.items + servicePage.items }
        .filterIsInstance<LevelNodeState>().first { it.id == id }

    private inline fun <reified T : LevelsAction> action(events: MutableList<LevelsScreenEvent?>): T = await {
        events.filterIsInstance<LevelsScreenEvent.LevelAction>().map { it.action }.filterIsInstance<T>().lastOrNull()
    }.also { events.clear() }

    private fun controllerWrite(key: String, value: String) {
        val system = state.system(systemId)
        val request = Request.Builder().url("${system.url()}/api/1.0/datapoint/1/$key?value=$value")
            .put(ByteArray(0).toRequestBody()).header("Authorization", Credentials.basic(system.username(), system.password()))
            .build()
        OkHttpClient().newCall(request).execute().use { assertTrue(it.isSuccessful) }
    }
}
