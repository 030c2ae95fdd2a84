/*
 * Supplies a ViewPager2 with one page per circuit, in list order. Each page is a
 * CircuitProgramsFragment built from that circuit, and every page gets the same water flag.
 */
package uk.co.lorvinix.android.ui.program.setting

import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.fragment.app.Fragment
import uk.co.lorvinix.android.data.circuit.model.Circuit

class SystemFragmentsPagerAdapter(
    fragment: Fragment,
    private val sections: List<Circuit>,
    private val waterPrograms: Boolean
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return sections.size
    }

    override fun createFragment(position: Int): Fragment {
        val section = sections[position]
        return CircuitProgramsFragment.newInstance(section, waterPrograms)
    }

}
