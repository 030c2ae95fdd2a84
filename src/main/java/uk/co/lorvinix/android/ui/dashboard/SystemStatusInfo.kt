/*
 * Describes each dashboard status as a label, description, icon and color, plus a relevance test
 * against a SystemModel. getForSystemStatus maps a SystemStatus to its instance and returns it
 * only when that test passes, which lets systemStatusInfo walk the statuses in priority order and
 * stop at the first hit. The Aero Win Deluxe statuses share a base test requiring a boiler that
 * reports isAeroWinDeluxe, and all but StandBy add their own boiler flag.
 */
package uk.co.lorvinix.android.ui.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import app.ui.util.ResourceText

import text.holder.LocalizedText

import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.ui.compose.theme.AppColors

sealed interface SystemStatusInfo {

    /**
     * With priority 0 this outranks every other status, so an offline system that also has errors
     * still shows Offline.
     */
    data object Offline : SystemStatusInfo {
        override val label: LocalizedText = ResourceText(R.string.dashboard_system_status_offline)
        override val description: LocalizedText =
            ResourceText(R.string.dashboard_system_status_offline_desc)
        override val iconRes: Int = R.drawable.ic_system_status_offline
        private val systemStatus = SystemStatus.OFFLINE

        override fun isRelevantForSystem(system: SystemModel) = system.isOffline

        override val color: Color
            @Composable get() = AppColors.brand_fireEngineRed
    }

    /**
     * A data class rather than an object because it carries a count; two instances built with the
     * same count compare equal.
     */
    data class Messages(val messageCount: Int) : SystemStatusInfo {
        override val label: LocalizedText = ResourceText(R.string.dashboard_system_status_messages)
        override val description: LocalizedText =
            ResourceText(R.string.dashboard_system_status_messages_desc)
        override val iconRes: Int = R.drawable.ic_system_status_messages
        private val systemStatus = SystemStatus.MESSAGES

        /**
         * Zero or a negative errorCount gives no Messages status.
         */
        override fun isRelevantForSystem(system: SystemModel) = system.errorCount > 0

        override val color: Color
            @Composable get() = AppColors.brand_orangeYellow
    }

    companion object {
        fun getForSystemStatus(
            systemStatus: SystemStatus,
            system: SystemModel
        ): SystemStatusInfo? {
            // The when covers every SystemStatus with no else branch, so a new enum entry will not
            // compile until it is mapped here. Messages is built afresh on each call from
            // errorCount.
            val systemInfoStatus = when (systemStatus) {
                SystemStatus.OFFLINE -> Offline
                SystemStatus.MESSAGES -> Messages(system.errorCount)
                SystemStatus.AERO_WIN_DELUXE_PV_POWER -> SystemStatusInfoAeroWinDeluxe.PVPower
                SystemStatus.AERO_WIN_DELUXE_HOT_WATER -> SystemStatusInfoAeroWinDeluxe.HotWater
                SystemStatus.AERO_WIN_DELUXE_HEATING -> SystemStatusInfoAeroWinDeluxe.Heating
                SystemStatus.AERO_WIN_DELUXE_COOLING -> SystemStatusInfoAeroWinDeluxe.Cooling
                SystemStatus.STAND_BY -> SystemStatusInfoAeroWinDeluxe.StandBy
            }
            // Example: errorCount 0 builds Messages(0), whose test fails, so null is returned and
            // the caller moves on to the next priority.
            return if (systemInfoStatus.isRelevantForSystem(system)) {
                systemInfoStatus
            } else {
                null
            }
        }
    }

    sealed interface SystemStatusInfoAeroWinDeluxe : SystemStatusInfo {

        /**
         * A null or empty boiler list gives false; otherwise at least one boiler must report
         * isAeroWinDeluxe.
         */
        override fun isRelevantForSystem(system: SystemModel): Boolean {
            return system.boilers?.let {
                it.isNotEmpty() && it.any { boiler -> boiler.isAeroWinDeluxe() }
            } ?: false
        }

        /**
         * PVPower, HotWater, Heating and Cooling return this green through super, while StandBy
         * replaces it.
         */
        override val color: Color
            @Composable get() = AppColors.brand_green

        data object PVPower : SystemStatusInfoAeroWinDeluxe {
            override val iconRes: Int = R.drawable.ic_system_status_pv_power
            override val label: LocalizedText =
                ResourceText(R.string.dashboard_system_status_pv_power)
            override val description: LocalizedText =
                ResourceText(R.string.dashboard_system_status_pv_power_desc)
            private val systemStatus = SystemStatus.AERO_WIN_DELUXE_PV_POWER

            /**
             * The two checks scan the whole list separately, so the Aero Win Deluxe boiler and the
             * PV-power boiler may differ: boilers A (deluxe, not PV) and B (not deluxe, PV)
             * together count as relevant.
             */
            override fun isRelevantForSystem(system: SystemModel): Boolean {
                return super.isRelevantForSystem(system = system) && system.boilers?.any { boiler ->
                    boiler.isPVPower
                } ?: false
            }

            override val color: Color
                @Composable get() = super.color
        }

        data object HotWater : SystemStatusInfoAeroWinDeluxe {
            override val label: LocalizedText =
                ResourceText(R.string.dashboard_system_status_hot_water)
            override val description: LocalizedText =
                ResourceText(R.string.dashboard_system_status_hot_water_desc)
            override val iconRes: Int = R.drawable.ic_system_status_hot_water
            private val systemStatus = SystemStatus.AERO_WIN_DELUXE_HOT_WATER

            /**
             * At priority 3 this is chosen over Heating when the system's boilers report both hot
             * water and heating.
             */
            override fun isRelevantForSystem(system: SystemModel): Boolean {
                return super.isRelevantForSystem(system = system) && system.boilers?.any { boiler ->
                    boiler.isHotWater()
                } ?: false
            }

            override val color: Color
                @Composable get() = super.color
        }

        data object Heating : SystemStatusInfoAeroWinDeluxe {
            override val label: LocalizedText = ResourceText(R.string.dashboard_system_status_heat)
            override val description: LocalizedText =
                ResourceText(R.string.dashboard_system_status_heat_desc)
            override val iconRes: Int = R.drawable.ic_system_status_heat
            private val systemStatus = SystemStatus.AERO_WIN_DELUXE_HEATING

            override fun isRelevantForSystem(system: SystemModel): Boolean {
                return super.isRelevantForSystem(system = system) && system.boilers?.any { boiler ->
                    boiler.isHeating
                } ?: false
            }

            override val color: Color
                @Composable get() = super.color
        }

        data object Cooling : SystemStatusInfoAeroWinDeluxe {
            override val label: LocalizedText = ResourceText(R.string.dashboard_system_status_cool)
            override val description: LocalizedText =
                ResourceText(R.string.dashboard_system_status_cool_desc)
            override val iconRes: Int = R.drawable.ic_system_status_cool
            private val systemStatus = SystemStatus.AERO_WIN_DELUXE_COOLING

            /**
             * Priority 5 means Cooling is shown only when offline, messages, PV power, hot water
             * and heating have all failed their tests.
             */
            override fun isRelevantForSystem(system: SystemModel): Boolean {
                return super.isRelevantForSystem(system = system) && system.boilers?.any { boiler ->
                    boiler.isCooling
                } ?: false
            }

            override val color: Color
                @Composable get() = super.color
        }

        /**
         * Adds no flag of its own, so any system with an Aero Win Deluxe boiler qualifies; tried
         * last, it is the fallback, and a system without such a boiler gets null from
         * systemStatusInfo.
         */
        data object StandBy : SystemStatusInfoAeroWinDeluxe {
            override val label: LocalizedText =
                ResourceText(R.string.dashboard_system_status_stand_by)
            override val description: LocalizedText =
                ResourceText(R.string.dashboard_system_status_stand_by_desc)
            override val iconRes: Int = R.drawable.ic_system_status_stand_by
            override val color: Color
                @Composable get() = AppColors.theme_brand_secondary
            private val systemStatus = SystemStatus.STAND_BY

            override fun isRelevantForSystem(system: SystemModel): Boolean {
                return super.isRelevantForSystem(system = system)
            }
        }
    }

    val label: LocalizedText
    val description: LocalizedText
    fun isRelevantForSystem(system: SystemModel): Boolean
    val iconRes: Int

    @get:Composable
    val color: Color
}
