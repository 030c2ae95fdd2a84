/*
 * Shows the current system's circuits as tabs over a pager, titled for water or heating programs
 * depending on the waterProgram navigation argument. Each system the view model emits rebuilds the
 * page: circuits are filtered, a new pager adapter is set, and the previous TabLayoutMediator is
 * detached before a new one is attached. The mediator variable lives across emissions, so only the
 * latest one drives the tabs.
 */
package uk.co.lorvinix.android.ui.program.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.databinding.FragmentHeatingProgramsBinding
import uk.co.lorvinix.android.ui.base.BaseFragment

class HeatingProgramsFragment : BaseFragment(R.layout.fragment_heating_programs) {

    private val vm: SystemHeatingProgramsViewModel by viewModel()

    private val args: HeatingProgramsFragmentArgs by navArgs()

    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val vb = FragmentHeatingProgramsBinding.bind(view)
        val mainToolbar = vb.mainToolbar
        if (args.waterProgram)
            mainToolbar.setTitle(R.string.settings_water_programs)
        else
            mainToolbar.setTitle(R.string.settings_heating_programs)
        mainToolbar.setOnNavButtonClickListener {
            navController?.navigateUp()
        }

        // Declared outside the observer so the next emission can reach the previous mediator and
        // detach it before attaching its replacement.
        var mediator: TabLayoutMediator? = null
        observe(vm.currentSelectSystemLiveData) { system ->
            val circuits = system.circuits?.filter { if (args.waterProgram) it.waterScheduleAvailability == true else true }
                ?: listOf()
            vb.viewPager.adapter = SystemFragmentsPagerAdapter(this, circuits, args.waterProgram)
            mediator?.detach()
            // The tab callback indexes the same filtered list the adapter was given, so tab
            // positions line up with pages.
            mediator = TabLayoutMediator(vb.tabsSections, vb.viewPager) { tab, position ->
                    val item = circuits[position]
                    val tabView =
                        LayoutInflater.from(context).inflate(R.layout.item_system_tab, null)
                    tabView.findViewById<TextView>(R.id.tvTab).text = item.name
                    // The offline indicator is always hidden on this screen.
                    tabView.findViewById<ImageView>(R.id.ivOffline).isVisible = false
                    tab.customView = tabView
                }.also { it.attach() }
        }
    }

}
