/*
 * Turns a list of system components into ViewPager2 pages, with one fragment per entry, and maps a
 * page identifier back to a list position. createFragment picks the fragment class from the
 * component's runtime type and the entry's hot-water and energy-pilot flags. It passes the
 * component's base form as navigation arguments and tells the new fragment whether it is the
 * selected page. getPosition applies the same flags when matching, so a component listed twice,
 * such as a circuit with a hot-water entry, still resolves to two separate positions.
 */
package uk.co.lorvinix.android.ui.system

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.buffer.model.Buffer
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.hotwater.model.HotWater
import uk.co.lorvinix.android.data.solar.model.Solar
import uk.co.lorvinix.android.ui.boiler.BoilerDetailFragment
import uk.co.lorvinix.android.ui.boiler.BoilerDetailFragmentArgs
import uk.co.lorvinix.android.ui.boiler.boiler_mode.BoilerModeFragment
import uk.co.lorvinix.android.ui.buffer.BufferDetailFragment
import uk.co.lorvinix.android.ui.buffer.BufferDetailFragmentArgs
import uk.co.lorvinix.android.ui.buffer_switch.BufferSwitchDetailFragment
import uk.co.lorvinix.android.ui.buffer_switch.BufferSwitchDetailFragmentArgs
import uk.co.lorvinix.android.ui.circuit.HeatingCircuitFragment
import uk.co.lorvinix.android.ui.circuit.HeatingCircuitFragmentArgs
import uk.co.lorvinix.android.ui.circuit.hotwater.HotWaterCircuitFragment
import uk.co.lorvinix.android.ui.energy_pilot.screen.EnergyPilotDetailFragment
import uk.co.lorvinix.android.ui.solar.SolarDetailFragment
import uk.co.lorvinix.android.ui.solar.SolarDetailFragmentArgs

class SystemComponentsPagerAdapter(
    fragment: Fragment,
    val items: List<SystemComponentWithType>
) : FragmentStateAdapter(fragment) {

    /**
     * Only createFragment reads this value, so changing it later does not reach fragments that
     * already exist.
     */
    var selectedItemIndex = 0

    override fun createFragment(position: Int): Fragment {
        val item = items[position]
        val fragment = when(val component = item.component) {
            is Boiler -> {
                // One argument bundle serves all three boiler fragments. The energy-pilot flag is
                // checked first, so an energy-pilot entry gets its own fragment even when the
                // boiler is in manual or sweeper mode.
                val navArgs = BoilerDetailFragmentArgs(component.toBaseComponent()).toBundle()
                when {
                    item.isEnergyPilot -> EnergyPilotDetailFragment().apply {
                        arguments = navArgs
                    }
                    component.isManualMode || component.isSweeperMode -> BoilerModeFragment().apply {
                        arguments = navArgs
                    }
                    else -> BoilerDetailFragment().apply {
                        arguments = navArgs
                    }
                }
            }
            is Circuit -> {
                // The hot-water entry and the plain entry for the same circuit share these
                // arguments and differ only in fragment class.
                val navArgs = HeatingCircuitFragmentArgs(component.toBaseComponent()).toBundle()
                if(item.isHotWater) {
                    HotWaterCircuitFragment().apply {
                        arguments = navArgs
                    }
                } else {
                    HeatingCircuitFragment().apply {
                        arguments = navArgs
                    }
                }
            }
            is Buffer -> {
                // Switch buffers use their own argument class and fragment, and every other buffer
                // uses the generic buffer detail screen.
                if (component.isSwitch) {
                    val navArgs = BufferSwitchDetailFragmentArgs(component.toBaseComponent()).toBundle()
                    BufferSwitchDetailFragment().apply {
                        arguments = navArgs
                    }
                } else {
                    val navArgs = BufferDetailFragmentArgs(component.toBaseComponent()).toBundle()
                    BufferDetailFragment().apply {
                        arguments = navArgs
                    }
                }
            }
            is Solar -> {
                val navArgs = SolarDetailFragmentArgs(component.toBaseComponent()).toBundle()
                SolarDetailFragment().apply {
                    arguments = navArgs
                }
            }
            is HotWater -> {
                // Standalone hot-water components reuse the heating-circuit argument class with
                // the hot-water circuit fragment.
                val navArgs = HeatingCircuitFragmentArgs(component.toBaseComponent()).toBundle()
                HotWaterCircuitFragment().apply {
                    arguments = navArgs
                }
            }
            else -> throw IllegalStateException("Unsupported system model type")
        }

        // For example, with selectedItemIndex 2, only the fragment created for position 2 receives
        // true.
        fragment.setPageSelected(selectedItemIndex == position)

        return fragment
    }

    override fun getItemCount(): Int = items.size

    /**
     * Returns the index of the first entry that matches the requested type and identifier, or -1
     * when none does. Boiler and circuit entries must also have a type that agrees with their
     * flags, because one boiler or circuit can appear twice with the same identifier. Solar,
     * buffer and hot-water entries match on identifier alone. A non-energy-pilot boiler matches
     * BOILER even when it is shown in the mode fragment.
     */
    fun getPosition(item: SystemComponentPagerID): Int {
        items.forEachIndexed { index, type ->
            val belongsToCurrentSubnet = when(type.component) {
                is Boiler -> {
                    if(type.isEnergyPilot) {
                        item.type == SystemComponentPagerItemType.ENERGY_PILOT &&
                                type.component.component.identifier == item.identifier
                    } else {
                        item.type == SystemComponentPagerItemType.BOILER &&
                                type.component.component.identifier == item.identifier
                    }
                }
                is Circuit -> {
                    if (type.isHotWater) {
                        item.type == SystemComponentPagerItemType.HOT_WATER &&
                                type.component.component.identifier == item.identifier
                    } else {
                        item.type == SystemComponentPagerItemType.CIRCUIT &&
                                type.component.component.identifier == item.identifier
                    }
                }
                else -> type.component.component.identifier == item.identifier
            }

            if(belongsToCurrentSubnet) {
                return index
            }
        }

        return -1
    }

}
