/*
 * Returns the fragment given at construction on every call, for code that takes a fragment
 * producer.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

import androidx.fragment.app.Fragment

class EnergyPilotDetailFragmentOwnerHolder(
    private val owner: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return owner
    }
}
