package uk.co.lorvinix.android.ui.program.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import h.q.f
import i.e.a.c.m0.e_2
import i.e.c.v.h_2
import kotlin.LazyThreadSafetyMode
import kotlinx.android.synthetic.main.fragment_heating_programs.*
import kotlinx.android.synthetic.main.item_system_tab.view.*
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.base.BaseFragment

class HeatingProgramsFragment : BaseFragment(R.layout.fragment_heating_programs) {

    /**
     * Read only from onViewCreated on the main thread, so the lazy init skips locking.
     */
    private val vm by lazy(LazyThreadSafetyMode.NONE) {
        h_2.f0(this, SystemHeatingProgramsViewModel::class, null, null) as SystemHeatingProgramsViewModel
    }

    private val args by f(HeatingProgramsFragmentArgs::class) {
        // Throws if the fragment was created without an arguments Bundle.
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (args.waterProgram)
            mainToolbar.setTitle(R.string.settings_water_programs)
        else
            mainToolbar.setTitle(R.string.settings_heating_programs)
        mainToolbar.setOnNavButtonClickListener {
            navController?.j()
        }

        // For water programs, only circuits with waterScheduleAvailability set to true are kept,
        // and null counts as unavailable. A null circuit list gives an empty pager. The pager is
        // rebuilt on every emission.
        observe(vm.currentSelectSystemLiveData) { system ->
            val circuits = system.circuits?.filter { if (args.waterProgram) it.waterScheduleAvailability == true else true }
                ?: listOf()
            viewPager.adapter = SystemFragmentsPagerAdapter(this, circuits, args.waterProgram)
            // Tabs index the same circuits list as the adapter, so tab position matches page
            // position.
            e_2(tabsSections, viewPager,
                e_2.b { tab, position ->
                    val item = circuits[position]
                    val tabView =
                        LayoutInflater.from(context).inflate(R.layout.item_system_tab, null)
                    tabView.tvTab.text = item.name
                    h_2.q0(tabView.ivOffline)
                    tab.e = tabView
                    tab.a()
                }).a()
        }
    }

}
