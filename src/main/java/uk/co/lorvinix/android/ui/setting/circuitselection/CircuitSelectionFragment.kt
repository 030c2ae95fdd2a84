/*
 * Shows the circuits for one setting program type and opens the temperature editor for the circuit
 * the user taps. The navigation arguments decide two things: the toolbar title and which item list
 * the view model supplies. Each row is a SimpleActionListItem, and its click builds a
 * ToSystemTempEditFragment action from the arguments, the view model's system and the row's
 * circuit. The adapter is a field that outlives any single view, so it is attached in
 * onViewCreated and detached in onDestroyView.
 */
package uk.co.lorvinix.android.ui.setting.circuitselection

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import androidx.navigation.NavArgsLazy

import app.binding.BindableConstraintLayout
import app.binding.BindableViewHolder
import app.binding.ItemDelegate
import app.binding.MultiTypeAdapter
import app.ui.util.ClickListenerBinder

import org.koin.androidx.viewmodel.ext.android.getViewModel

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
     * Arguments are parsed on first access of args; if the fragment has no arguments bundle, that
     * access throws IllegalStateException.
     */
    private val argsDelegate = NavArgsLazy(CircuitSelectionFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    val args: CircuitSelectionFragmentArgs get() = argsDelegate.value
    /**
     * Resolved on first use; the unsynchronized lazy assumes it is only touched from one thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<CircuitSelectionViewModel>()
    }
    
    /**
     * One delegate is registered, keyed on SimpleActionListItemData, and every row it builds
     * shares the click behaviour below.
     */
    private val adapter = MultiTypeAdapter().apply {
        delegates.add(object :
            ItemDelegate(SimpleActionListItemData::class.java) {
            // The click handler reads args and viewModel when the row is tapped, not when the
            // holder is built; a row whose data is null passes a null circuit to the editor.
            override fun buildViewHolder(parent: ViewGroup): BindableViewHolder =
                object : BindableViewHolder(
                    SimpleActionListItem<Circuit>(parent.context).apply {
                        // Opens the temperature editor for the tapped circuit
                        ClickListenerBinder.bind(this) { item: SimpleActionListItem<Circuit> ->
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
                    // If the item view is not a BindableConstraintLayout, the safe cast gives null
                    // and no data is bound.
                    @Suppress("UNCHECKED_CAST")
                    override fun onDataReady(dataItem: Any) {
                        (itemView as? BindableConstraintLayout<Any>)?.mData = dataItem
                    }
                }
        })
    }
    
    override fun onDestroyView() {
        // Clearing the adapter lets the same adapter instance be attached to the freshly inflated
        // RecyclerView on the next onViewCreated.
        view?.findViewById<RecyclerView>(R.id.rvItems)?.adapter = null
        super.onDestroyView()
    }
    
    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<MainToolbar>(R.id.mainToolbar).setOnNavButtonClickListener {
            navController?.navigateUp()
        }
        
        requireView().findViewById<RecyclerView>(R.id.rvItems).let {
            it.adapter = adapter
            // The decoration goes onto the newly inflated RecyclerView each time, with spacing
            // taken from the mainSidePaddingXXXSmall dimension in pixels.
            it.addItemDecoration(
                SpaceItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.mainSidePaddingXXXSmall)
                )
            )
        }
        
        // Only the three circuit program types have a title here; any other type throws, so this
        // screen must be reached only with CIRCUIT_TEMP, CIRCUIT_HEATING or CIRCUIT_DHW.
        requireView().findViewById<MainToolbar>(R.id.mainToolbar).setTitle(getString(
            when (args.settingProgramType) {
                SettingProgramType.CIRCUIT_TEMP -> R.string.settings_reduced_temperature_controller_title
                SettingProgramType.CIRCUIT_HEATING -> R.string.settings_heating_controller_title
                SettingProgramType.CIRCUIT_DHW -> R.string.settings_hot_water_controller_title
                else -> throw Exception("${args.settingProgramType} is circuit and system independent")
            }
        ))
        
        // Each emitted list replaces the adapter's contents through submitList.
        observe(viewModel.getItemsLiveData(args.settingProgramType)) { items ->
            adapter.submitList(items)
        }
    }
}
