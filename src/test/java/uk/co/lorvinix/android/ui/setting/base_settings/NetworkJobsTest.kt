package uk.co.lorvinix.android.ui.setting.base_settings

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import uk.co.lorvinix.android.data.base_settings.model.LanWifiNetworkInfoType
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.await
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.collect
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.koin
import uk.co.lorvinix.android.ui.setting.base_settings.ControllerSession.node
import uk.co.lorvinix.android.ui.setting.base_settings.network.lan_wlan.NetworkSettingsViewModel
import uk.co.lorvinix.android.ui.setting.base_settings.network.overview.BaseSettingsNetworkAction as Action
import uk.co.lorvinix.android.ui.setting.base_settings.network.overview.NetworkSettingsOverviewViewModel
import uk.co.lorvinix.android.ui.setting.base_settings.network.overview.NetworkSettingsScreenEvent as Event

/** jobs.md §14: the LAN/WLAN overview, VPN, alarm URL, LAN and WLAN settings, home network change. */
@RunWith(RobolectricTestRunner::class)
class NetworkJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { ControllerSession.server }
    }

    @Before
    fun signIn() = ControllerSession.signIn()

    private fun overview() = koin.get<NetworkSettingsOverviewViewModel>()
    private fun lanWlan(type: LanWifiNetworkInfoType) = koin.get<NetworkSettingsViewModel> { parametersOf(type) }

    /** Waits for the row, clicks it, answers the dialog with [answer] and waits for the write. */
    private fun edit(items: () -> Collection<BaseSettingItemState>, click: (BaseSettingItemState) -> Unit,
                     onAction: (Action) -> Unit, events: List<Event?>, row: String, answer: (Action) -> Action) {
        val row = await { node(items(), row)?.takeIf { it.canEdit } }
        val shown = events.size
        click(row)
        val action = await { events.drop(shown).filterIsInstance<Event.SettingsAction>().firstOrNull() }.action
        val sent = events.size
        onAction(answer(action))
        await { events.drop(sent).takeIf { it.size >= 2 && it.last() == null } }
    }

    private fun editOverview(row: String, answer: (Action) -> Action) = overview().let { vm ->
        edit({ vm.uiState.value.items.values }, vm::itemClick, vm::onActionResult, collect(vm.events), row, answer)
    }

    private fun editLanWlan(type: LanWifiNetworkInfoType, row: String, answer: (Action) -> Action) = lanWlan(type).let { vm ->
        edit({ vm.uiState.value.items.values }, vm::itemClick, vm::onActionResult, collect(vm.events), row, answer)
    }

    private fun overviewValue(row: String) = overview().let { vm -> await { node(vm.uiState.value.items.values, row)?.takeIf { !it.isLoading } }.value }
    private fun lanWlanValue(type: LanWifiNetworkInfoType, row: String) =
        lanWlan(type).let { vm -> await { node(vm.uiState.value.items.values, row)?.takeIf { !it.isLoading } }.value }

    @Test
    fun switchesVpnRemoteAccessOffAndSetsTheAlarmUrl() {
        editOverview("vpnActiveStatus") { (it as Action.PickVpnActiveStatus).copy(selectedOption = "false") }
        assertEquals(koin.get<android.content.Context>().getString(uk.co.lorvinix.android.R.string.switched_off), overviewValue("vpnActiveStatus"))
        editOverview("alarmUrl") { (it as Action.EditAlarmUrl).copy(selectedOption = "https://alarm.example/in") }
        assertEquals("https://alarm.example/in", overviewValue("alarmUrl"))
    }

    @Test
    fun changingTheHomeNetworkAsksForADirectConnectionFirst() {
        val vm = overview()
        val events = collect(vm.events)
        vm.itemClick(await { vm.uiState.value.items.values.firstOrNull { it.id == "networkChange" } })
        assertEquals(Action.NetworkSettingsRequireDirectConnection, await { events.filterIsInstance<Event.SettingsAction>().firstOrNull() }.action)
    }

    @Test
    fun editsTheLanAddressOnlyWithDhcpOff() {
        val lan = LanWifiNetworkInfoType.LanNetwork
        assertFalse(lanWlan(lan).let { vm -> await { node(vm.uiState.value.items.values, "ipv4")?.takeIf { !it.isLoading } } }.canEdit)
        editLanWlan(lan, "dhcp") { (it as Action.PickDHCPStatus).copy(selectedOption = "false") }
        editLanWlan(lan, "ipv4") { (it as Action.EditIpv4).copy(selectedOption = "192.168.1.77") }
        assertEquals("192.168.1.77", lanWlanValue(lan, "ipv4"))
    }

    @Test
    fun setsTheWlanName() {
        editLanWlan(LanWifiNetworkInfoType.WifiNetwork, "ssid") { (it as Action.EditSSID).copy(selectedOption = "Home") }
        assertEquals("Home", lanWlanValue(LanWifiNetworkInfoType.WifiNetwork, "ssid"))
    }
}
