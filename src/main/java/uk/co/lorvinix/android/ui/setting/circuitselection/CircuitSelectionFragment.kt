package uk.co.lorvinix.android.ui.setting.circuitselection

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import h.q.f

import i.e.c.v.h_2

import i.g.a.a.f.c.e_2
import i.g.a.a.f.c.g
import i.g.a.a.f.c.j_2

import o.a.a.a.a

import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.circuit.model.SettingProgramType
import uk.co.lorvinix.android.ui.base.BaseFragment
import uk.co.lorvinix.android.ui.shared.MainToolbar
import uk.co.lorvinix.android.ui.shared.SimpleActionListItem
import uk.co.lorvinix.android.ui.shared.SimpleActionListItemData
import uk.co.lorvinix.android.ui.shared.SpaceItemDecoration

class CircuitSelectionFragment :
    BaseFragment(R.layout.fragment_circuit_selection) {
    
    /**
     * Resolved on first access; reading args before arguments are attached throws
     * IllegalStateException.
     */
    private val argsDelegate = f(CircuitSelectionFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    val args: CircuitSelectionFragmentArgs get() = argsDelegate.value
    /**
     * Built without locking, so it must only be read from one thread, here the main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        h_2.f0(this, CircuitSelectionViewModel::class, null, null) as CircuitSelectionViewModel
    }
    
    /**
     * The tap handler reads args and viewModel when an item is tapped, not when the adapter is
     * built, so creating this before arguments exist does not throw.
     */
    private val adapter = g().apply {
        e.add(object :
            e_2<SimpleActionListItemData<Circuit>>(SimpleActionListItemData::class.java) {
            override fun buildViewHolder(parent: ViewGroup): j_2<SimpleActionListItemData<Circuit>> =
                object : j_2<SimpleActionListItemData<Circuit>>(
                    SimpleActionListItem<Circuit>(parent.context).apply {
                        // Opens the temperature editor for the tapped circuit
                        h_2.g1(this) { item: SimpleActionListItem<Circuit> ->
                            navigateDefault(
                                CircuitSelectionFragmentDirections.ToSystemTempEditFragment(
                                    settingProgramType = args.settingProgramType,
                                    system = viewModel.system,
                                    circuit = item.mData?.data
                                )
                            )
                        }
                    }
                ) {
                    // Stores the bound row on the view; the tap handler reads it back through
                    // item.mData, so an unbound row navigates with a null circuit.
                    override fun onDataReady(data: SimpleActionListItemData<Circuit>?) {
                        (itemView as? i.g.a.a.f.c.a)?.mData = data
                    }
                }
        })
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
    
    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<MainToolbar>(a.mainToolbar).setOnNavButtonClickListener {
            navController?.j()
        }
        
        requireView().findViewById<RecyclerView>(a.rvItems).let {
            it.adapter = adapter
            it.g(
                SpaceItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.mainSidePaddingXXXSmall)
                )
            )
        }
        
        // Only the three circuit program types have a title; opening this screen with any other
        // type throws while the view is being created.
        requireView().findViewById<MainToolbar>(a.mainToolbar).setTitle(getString(
            when (args.settingProgramType) {
                SettingProgramType.CIRCUIT_TEMP -> R.string.settings_reduced_temperature_controller_title
                SettingProgramType.CIRCUIT_HEATING -> R.string.settings_heating_controller_title
                SettingProgramType.CIRCUIT_DHW -> R.string.settings_hot_water_controller_title
                else -> throw Exception("${args.settingProgramType} is circuit and system independent")
            }
        ))
        
        // Each emission replaces the whole list; the type used for the title also picks which
        // items are loaded.
        observe(viewModel.getItemsLiveData(args.settingProgramType)) { items ->
            adapter.a_4.b(items, null)
        }
    }
}
