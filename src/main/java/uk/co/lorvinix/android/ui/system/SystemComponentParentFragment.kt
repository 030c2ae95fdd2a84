/*
 * Shows one system's components as pages in a ViewPager2, loading them through the view model by
 * the navigation argument systemId and rebuilding the pager on every successful payload. The
 * selected page index lives in the view model, so it survives pager rebuilds. Each selection
 * change stores that index, toggles the levels-configuration button and, on a later loop pass,
 * tells every child SystemComponentFragment whether it is the selected page. A buffer-detail
 * result from a child page jumps to a boiler page. A boiler-mode result triggers one reload,
 * guarded by handledModeChange, and initData clears that flag when new data arrives.
 */
package uk.co.lorvinix.android.ui.system

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import ui.binding.SystemComponentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.viewpager2.widget.ViewPager2
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.ui.base.BaseFragment
import uk.co.lorvinix.android.ui.boiler.boiler_mode.BoilerModeFragment
import uk.co.lorvinix.android.ui.buffer.BufferDetailFragment
import uk.co.lorvinix.android.ui.levels.LevelsConfigurationParentFragmentArgs
import timber.log.Timber

class SystemComponentParentFragment :
    BaseFragment(R.layout.system_component) {

    /*
    ********************************************************************************
     * GENERIC PROPERTIES / CONSTANTS
     ********************************************************************************
     */
    private val viewModel: SystemComponentsViewModel by viewModel()

    /**
     * Throws outside the view lifecycle, because binding is only non-null between onCreateView and
     * onDestroyView.
     */
    private val vb get() = binding!!

    private var binding: SystemComponentBinding? = null

    /**
     * Null when the fragment has no arguments bundle; fromBundle throws if the systemId or itemId
     * key is absent.
     */
    private val args: SystemComponentParentFragmentArgs? by lazy {
        SystemComponentParentFragment.createArgs(this)
    }

    /*
    ********************************************************************************
     * LIFECYCLE METHODS
     ********************************************************************************
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading from onCreate rather than onViewCreated means it runs once per fragment
        // instance, not again each time the view is recreated.
        args?.let {
            viewModel.load(it.systemId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SystemComponentBinding.inflate(inflater, container, false)

        return vb.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here makes vb unusable afterwards; applySelectedItemIndex reads
        // binding with a safe call, so a posted update that runs after this point just returns.
        binding = null
    }


    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupObservers()

        // Registered on childFragmentManager, so only results set by the pager's child fragments
        // arrive here, and only while this fragment's lifecycle is active.
        childFragmentManager.setFragmentResultListener(BufferDetailFragment.boilerRequestKey, this) { requestKey, bundle ->
            onBufferDetailResult(this, requestKey, bundle)
        }

        childFragmentManager.setFragmentResultListener(BoilerModeFragment.boilerModeRequestKey, this) { requestKey, bundle ->
            onBoilerModeResult(this, requestKey, bundle)
        }

        /*
         * UI BINDINGS
         */

        // ViewPager
        vb.viewPager.offscreenPageLimit = 4
        // Every page change, whether by swipe or by setCurrentItem, records the index and
        // refreshes the per-page selected flags.
        vb.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setSelectedItemIndex(position)
            }
        },)

        // Back button
        vb.ivBack.setOnClickListener { onBackClick(this, it) }

        // Config button
        vb.ivAdvanceSettings.setOnClickListener { onLevelsConfigClick(this, it) }
    }


    /*
    ********************************************************************************
     * BASIC METHODS
     ********************************************************************************
     */

    private val selectedItemIndex get() = viewModel.selectedItemIndex

    private fun setupObservers() {
        // Loading, success and error emissions all go through onPayloadChanged; only success
        // rebuilds the pager.
        observe(viewModel.systemLiveData) { onPayloadChanged(this, it) }
    }

    /**
     * Picks the start page: a stored index of 0 or more wins; otherwise the first item matching
     * itemId and the requested kind; otherwise 0.
     */
    private fun initData(data: List<SystemComponentWithType>) {
        Timber.tag("boiler_mode").i("System new data received")

        // keep the stored position, otherwise look for the requested component
        val preSelectedIndex = selectedItemIndex.takeIf { it >= 0 }
            ?: data.indexOfFirst {
                // Kind matters as well as identifier. With itemId "A", asHotWater true and items
                // [A plain, A hot water], the first item fails the hot-water check and index 1 is
                // chosen.
                val sameItem = it.component.component.identifier == args?.itemId
                when {
                    args?.asHotWater == true -> sameItem && it.isHotWater
                    args?.asEnergyPilot == true -> sameItem && it.isEnergyPilot
                    else -> sameItem && !it.isHotWater && !it.isEnergyPilot
                }
            }.takeIf { it >= 0 } ?: 0

        // A fresh adapter for each data set replaces every page, so per-page state comes back only
        // through selectedItemIndex.
        val adapter = SystemComponentsPagerAdapter(this, data)
        adapter.selectedItemIndex = preSelectedIndex
        vb.viewPager.adapter = adapter

        // The index is stored before the jump, so the onPageSelected it may trigger sees the same
        // value.
        setSelectedItemIndex(preSelectedIndex)
        vb.viewPager.setCurrentItem(preSelectedIndex, false)

        // Re-arms onBoilerModeResult so the next boiler-mode result can reload again.
        viewModel.handledModeChange = false
    }

    private fun setSelectedItemIndex(value: Int) {
        viewModel.selectedItemIndex = value
        updateAdvanceSettings()
        // Posted rather than applied directly, so child pages attached by the pager in the
        // meantime are included when flags are pushed.
        vb.viewPager.post { applySelectedItemIndex(this, value) }
    }

    private fun updateAdvanceSettings() {
        // Depends on selectedItemIndex having been written just before, since the view model
        // decides from its current component.
        vb.ivAdvanceSettings.visibility =
            if (viewModel.hasCurrentComponentLevels()) View.VISIBLE else View.GONE
    }

    companion object {

        @JvmStatic
        private fun onBufferDetailResult(
            childFragment: SystemComponentParentFragment,
            requestKey: String,
            bundle: Bundle
        ) {
            // A missing key reads as -1, and any negative ID leaves the page unchanged.
            val boilerSystemId =
                bundle.getInt(BufferDetailFragment.boilerRequestKey, -1)

            if (boilerSystemId < 0) return

            val adapter =
                childFragment.vb.viewPager.adapter as? SystemComponentsPagerAdapter
                    ?: return

            // Only a boiler whose component id matches counts; with no match the method returns
            // without moving the pager.
            val position = adapter.items
                ?.indexOfFirst {
                    it.component.id == boilerSystemId &&
                            it.component.isBoiler()
                }
                ?.takeIf { it >= 0 }
                ?: return

            childFragment.setSelectedItemIndex(position)
            childFragment.vb.viewPager.setCurrentItem(position, true)
        }


        @JvmStatic
        private fun onBoilerModeResult(
            childFragment: SystemComponentParentFragment,
            requestKey: String,
            bundle: Bundle
        ) {
            val result =
                bundle.getBoolean(BoilerModeFragment.boilerModeRequestKey, true)

            Timber.tag("boiler_mode").i("Boiler mode change event")

            // The flag is set before the reload, so repeated results arriving before the new data
            // is delivered are ignored.
            if (
                !childFragment.isAdded ||
                childFragment.isRemoving ||
                childFragment.viewModel.handledModeChange
            ) return

            childFragment.viewModel.handledModeChange = true

            Timber.tag("boiler_mode").i("Boiler mode change, reload items")

            childFragment.args?.let {
                childFragment.viewModel.load(it.systemId)
            }
        }

        @JvmStatic
        private fun onBackClick(childFragment: SystemComponentParentFragment, view: View) {
            childFragment.navController?.navigateUp()
        }

        @JvmStatic
        private fun applySelectedItemIndex(
            childFragment: SystemComponentParentFragment,
            selectedItemIndex: Int
        ) {
            // Runs after a post, when the view may already be gone; a null binding or a different
            // adapter ends it quietly.
            val adapter = childFragment.binding?.viewPager?.adapter as? SystemComponentsPagerAdapter ?: return

            adapter.selectedItemIndex = selectedItemIndex

            childFragment.childFragmentManager.fragments
                .filterIsInstance<SystemComponentFragment>()
                .forEach {
                    // Each attached page gets true only if its component maps to the selected
                    // position; every other page gets false.
                    it.setPageSelected(adapter.getPosition(it.getComponentId()) == selectedItemIndex)
                }
        }

        @JvmStatic
        private fun createArgs(childFragment: SystemComponentParentFragment): SystemComponentParentFragmentArgs? {
            // A null arguments bundle yields null args, which skips both loading and itemId
            // preselection.
            return childFragment.arguments?.let(SystemComponentParentFragmentArgs::fromBundle)
        }

        @JvmStatic
        private fun onLevelsConfigClick(childFragment: SystemComponentParentFragment, view: View) {
            // With no selected component the click does nothing; a missing energy-pilot flag falls
            // back to false.
            val item = childFragment.viewModel.getSelectedComponent()?.component?.toBaseComponent() ?: return

            childFragment.navigateDefault(
                R.id.levels_configuration_parent_fragment,
                LevelsConfigurationParentFragmentArgs(
                    item,
                    asEnergyPilot = childFragment.viewModel.getSelectedComponent()?.isEnergyPilot ?: false
                )
                    .toBundle()
            )
        }

        @JvmStatic
        private fun onPayloadChanged(childFragment: SystemComponentParentFragment, payload: Payload<*>) {
            // Loading is ignored; an error shows a short toast only while an activity is attached;
            // success casts the data unchecked to the component list.
            when (payload) {
                is Payload.Loading -> Unit
                is Payload.Success -> {
                    Timber.i("got new data")
                    childFragment.initData(payload.data as List<SystemComponentWithType>) }
                is Payload.Error -> childFragment.activity?.let { Toast.makeText(it, R.string.message_todo, Toast.LENGTH_SHORT).show() }
            }
        }

    }
}
