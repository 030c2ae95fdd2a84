/*
 * Shows a tabbed pager of systems and keeps the tab strip, the pager and the view model's selected
 * index in step. Three view model flows drive the UI. The system list rebuilds the pager adapter
 * and the tab mediator, the selected index moves the pager, and the display state toggles the
 * loading and empty views. Tab selections go back to the view model through a listener, which is
 * removed around each page change made in code so those changes do not come back as selections.
 * The binding and the mediator live only between onCreateView and onDestroyView.
 */
package uk.co.lorvinix.android.ui.dashboard

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ui.binding.DashboardFragmentBinding
import databinding.TabViewHolderBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import uk.co.lorvinix.android.MainViewModel
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.ui.base.BaseFragment
import uk.co.lorvinix.android.ui.shared.delegates.SystemPickerDelegate

class DashboardFragment : BaseFragment(R.layout.dashboard_fragment),
    SystemPickerDelegate {

    private var _vb: DashboardFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only code that runs while the
     * view exists may use it.
     */
    private val vb get() = _vb!!

    internal val viewModel: DashboardViewModel by viewModel()
    override val mainViewModel: MainViewModel by activityViewModel()
    /**
     * These overrides give the delegate this fragment's context and its child fragment manager.
     */
    override val mContext: Context get() = requireContext()
    override val mFragmentManager: FragmentManager get() = childFragmentManager

    // The first selection jumps to its page without smooth scrolling
    private var firstTimeSelection = true

    private var tabLayoutMediator: TabLayoutMediator? = null

    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
            // Tapping the tab that is already selected opens the system picker instead of changing
            // page.
            showSystemPicker()
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabSelected(tab: TabLayout.Tab) {
            // Sends the tab position to the view model as the new selection.
            viewModel.setCurrentSelectSystem(tab.position)
        }
    }

    internal fun handleDisplayState(displayState: DisplayState) {
        vb.progress.root.visibility =
            if (displayState.showLoading) View.VISIBLE else View.GONE
        vb.emptyState.root.visibility =
            if (displayState.showEmpty) View.VISIBLE else View.GONE
    }

    internal fun handleSelectedSystem(systemIndex: Int) {
        // Negative indices are ignored, so a value such as -1 leaves the pager where it is.
        if (systemIndex >= 0) {
            // Ensure we don't trigger tabSelection when we change the ViewPager position
            vb.tabLayout.removeOnTabSelectedListener(onTabSelectedListener)
            vb.viewPager.setCurrentItem(systemIndex, !firstTimeSelection)
            firstTimeSelection = false
            vb.tabLayout.addOnTabSelectedListener(onTabSelectedListener)
        }
    }

    internal fun handleSystems(systems: List<SystemModel>) {
        // A new adapter is built for every emitted list, so all pages are replaced at once.
        val adapter = SystemsPagerAdapter(this, systems)
        vb.viewPager.adapter = adapter

        // Ensure we don't trigger tabSelection when we change the ViewPager position
        vb.tabLayout.removeOnTabSelectedListener(onTabSelectedListener)
        // Restores the stored selection without animation, so the new adapter opens on the right
        // page.
        vb.viewPager.setCurrentItem(viewModel.selectedIndexState.value, false)

        // The old mediator is detached before a new one is attached to the same tab layout and
        // pager.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(
            vb.tabLayout,
            vb.viewPager,
            { tab, i ->
                val system: SystemModel = systems[i]
                // Index i refers to the same list given to the adapter, so each tab's label
                // matches its page.
                val tabBinding = TabViewHolderBinding.inflate(LayoutInflater.from(context))
                tabBinding.tabHolder.text = system.name
                tab.customView = tabBinding.root
            }
        ).also { it.attach() }

        vb.tabLayout.addOnTabSelectedListener(onTabSelectedListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _vb = DashboardFragmentBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the mediator and the binding here drops view references, because the fragment
        // can outlive its view.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        _vb = null
    }

    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vb.emptyState.twoB.setText(R.string.dashboard_pending_connection_message_2)
        vb.emptyState.oneB.setText(R.string.dashboard_pending_connection_message_1)
        // Keeps two pages on each side of the current one alive.
        vb.viewPager.offscreenPageLimit = 2
        setupObservers()

        // Forwards "direct_connection" results to child fragments. The string in the bundle under
        // that key is added to the child key, so a value of "abc" is forwarded as
        // "direct_connection_abc" with the same bundle.
        parentFragmentManager.setFragmentResultListener(
            "direct_connection",
            this
        ) { key, bundle ->
            Timber.d("loading set parent")
            val result = bundle.getString(key)
            childFragmentManager.setFragmentResult(
                "direct_connection_$result",
                bundle
            )
        }
    }

    private fun setupObservers() {
        // Collection is tied to the view lifecycle owner, so it stops when the view is destroyed.
        // Each flow gets its own child coroutine, so a slow collector does not hold up the others.
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs the block whenever the lifecycle is at least CREATED
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.selectedIndexState
                        .collect {
                            handleSelectedSystem(it)
                        }
                }
                launch {
                    viewModel.displayState
                        .collect {
                            handleDisplayState(it)
                        }
                }
                launch {
                    viewModel.systemsState
                        .collect {
                            handleSystems(it)
                        }
                }
            }
        }
    }

}
