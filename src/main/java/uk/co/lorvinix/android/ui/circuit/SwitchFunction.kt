/*
 * Serves as one function object that takes a single argument and routes each call by an integer
 * kind to one of many handlers. Every handler gets the two values captured at construction plus
 * the call argument, each cast to the type that handler expects. Kinds 0 to 15 forward to named
 * handlers. The last three branches work inline: one records the span of regex matches, one
 * publishes combined input state, and one reports float changes.
 */
package uk.co.lorvinix.android.ui.circuit

import values.ValueHolder
import app.animation.flows.FloatUpdater
import state.HighlightState
import android.content.Context
import charts.ChartData2
import items.PackageItem
import kotlin.jvm.internal.Ref
import kotlin.text.MatchResult
import ui.layout.CombinedState
import ui.layout.SettingsInput
import layout.InputSnapshot
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState
import uk.co.lorvinix.android.ui.energy_pilot.screen.EnergyPilotDetailFragment
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingItemState
import uk.co.lorvinix.android.ui.setting.base_settings.network.lan_wlan.NetworkSettingsViewModel
import uk.co.lorvinix.android.ui.setting.base_settings.network.lan_wlan.onDnsEdited
import uk.co.lorvinix.android.ui.setting.base_settings.network.lan_wlan.onGatewayEdited
import uk.co.lorvinix.android.ui.setting.base_settings.network.lan_wlan.onIpv4Edited
import uk.co.lorvinix.android.ui.setting.base_settings.network.lan_wlan.onSsidEdited
import uk.co.lorvinix.android.ui.setting.base_settings.network.lan_wlan.onSubnetEdited
import uk.co.lorvinix.android.ui.setting.base_settings.network.overview.BaseSettingsNetworkAction
import uk.co.lorvinix.android.ui.setting.base_settings.network.overview.NetworkSettingsOverviewViewModel
import uk.co.lorvinix.android.ui.setting.base_settings.network.overview.onSettingItemClick
import uk.co.lorvinix.android.ui.setting.base_settings.start.BaseSettingsStartViewModel
import uk.co.lorvinix.android.ui.setting.base_settings.start.createToolbar
import uk.co.lorvinix.android.ui.setting.base_settings.start.onSettingClicked
import uk.co.lorvinix.android.ui.setting.documents.list.DocumentState
import uk.co.lorvinix.android.ui.setting.documents.list.submitDocumentRename
import uk.co.lorvinix.android.ui.shared.MainProgressButton
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData
import uk.co.lorvinix.android.ui.solar.SolarDetailFragment
import uk.co.lorvinix.android.ui.statistics.custom_packages.CustomPackagesState
import uk.co.lorvinix.android.ui.statistics.custom_packages.addVisibleOptions
import uk.co.lorvinix.android.ui.statistics.screen.onChartPackagePicked
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.onChartPackageSelected
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.onHighlightDataChanged
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.shared.ChartHighlightOverlayData
import uk.co.lorvinix.android.ui.statistics.shared.ChartPackage
import uk.co.lorvinix.android.ui.statistics.shared.ChartUiState
import holders.StateHolder

/**
 * The kind is fixed per instance, so a given object always runs the same branch. If first, second
 * or the argument does not match the types that branch casts to, invoke throws ClassCastException.
 */
class SwitchFunction(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {
    /**
     * Any kind outside 0 to 17, including negatives, falls to the else branch. The result is
     * whatever the chosen handler returns, an empty string for kind 16, and Unit for kind 17 and
     * else, whose blocks end in assignments.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> HeatingCircuitFragment.onOperationProgramSelected(first as HeatingCircuitFragment, second as Circuit, p1 as BottomSheetActionData)
        // The cast to List<List<String>> checks only that first is a List. The element types are
        // not verified at runtime, so a wrong element type fails later, inside the handler.
        1 -> EnergyPilotDetailFragment.onCircuitSelected(first as List<List<String>>, second as EnergyPilotDetailFragment, p1 as BottomSheetActionData)
        2 -> onSubnetEdited(first as NetworkSettingsViewModel, second as BaseSettingsNetworkAction.EditSubnet, p1 as String)
        3 -> onDnsEdited(first as NetworkSettingsViewModel, second as BaseSettingsNetworkAction.EditDNS, p1 as String)
        4 -> onGatewayEdited(first as NetworkSettingsViewModel, second as BaseSettingsNetworkAction.EditGateway, p1 as String)
        5 -> onIpv4Edited(first as NetworkSettingsViewModel, second as BaseSettingsNetworkAction.EditIpv4, p1 as String)
        6 -> onSsidEdited(first as NetworkSettingsViewModel, second as BaseSettingsNetworkAction.EditSSID, p1 as String)
        7 -> onSettingItemClick(first as MainAppState, second as NetworkSettingsOverviewViewModel, p1 as BaseSettingItemState)
        8 -> onSettingClicked(first as MainAppState, second as BaseSettingsStartViewModel, p1 as BaseSettingItemState)
        // Context arrives twice here, once captured as first and once as the call argument. The
        // handler receives both.
        9 -> createToolbar(first as Context, second as () -> Unit, p1 as Context)
        10 -> submitDocumentRename(first as (String) -> Unit, second as DocumentState, p1 as String)
        11 -> SolarDetailFragment.onActionButtonPayload(first as MainProgressButton, second as SolarDetailFragment, p1 as Payload)
        12 -> addVisibleOptions(first as CustomPackagesState, second as (ChartPackage) -> Unit, p1 as PackageItem)
        13 -> onChartPackagePicked(first as () -> Unit, second as (ChartPackage) -> Unit, p1 as ChartPackage)
        14 -> onChartPackageSelected(first as ChartUiState, second as (ChartPackage) -> Unit, p1 as BottomSheetActionData)
        15 -> onHighlightDataChanged(first as ChartData2, second as HighlightState, p1 as ChartHighlightOverlayData)
        16 -> {
            // Remembers where the first match starts and where the latest match ends
            val start = first as Ref.IntRef
            val end = second as Ref.IntRef
            val match = p1 as MatchResult
            // -1 marks that no match has been seen yet, so start is set by the first match only,
            // while end moves with every match. With matches at 2..4 and then 7..9, start ends as
            // 2 and end as 10, because range.last is inclusive and the +1 makes end exclusive.
            if (start.element == -1) start.element = match.range.first
            end.element = match.range.last + 1
            ""
        }
        17 -> {
            val target = first as StateHolder
            val settings = second as SettingsInput
            val snapshot = p1 as InputSnapshot
            val combined = CombinedState(settings, snapshot)
            // Each call replaces the whole state value with a new CombinedState rather than
            // changing the previous one.
            target.state.value = combined
        }
        else -> {
            // Passes on the change since the previous value, then stores the new value
            val updater = first as FloatUpdater
            val previous = second as Ref.FloatRef
            val holder = p1 as ValueHolder
            // The delta must be computed before previous is overwritten, or it would always be
            // zero. With previous at 1.5 and a new value of 4.0, 2.5 is dispatched and previous
            // becomes 4.0. The first call measures from whatever previous initially holds.
            updater.dispatchDelta(holder.value - previous.element)
            previous.element = holder.value
        }
    }
}
