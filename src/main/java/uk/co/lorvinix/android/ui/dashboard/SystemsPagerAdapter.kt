package uk.co.lorvinix.android.ui.dashboard

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import uk.co.lorvinix.android.data.system.model.SystemModel

class SystemsPagerAdapter(fragment: Fragment, private val sections: List<SystemModel>): FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = sections.size

    // Override this method to provide stable IDs for each item
    override fun getItemId(position: Int): Long {
        // Ids are the section id's hash, matching containsItem, so fragments stay tied to
        // sections; positions outside the list fall back to the default id.
        return sections.getOrNull(position)?.id?.hashCode()?.toLong() ?: super.getItemId(position)
    }

    // An item is still present while a section with that id hash exists
    override fun containsItem(itemId: Long): Boolean {
        return sections.any { it.id.hashCode().toLong() == itemId } || super.containsItem(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        return SystemFragment.newInstance(sections[position].id)
    }
}
