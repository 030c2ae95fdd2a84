/*
 * Shows a buffer component's detail screen: a header with title, icon, tint and three
 * temperatures, and a two-column RecyclerView filled by a MultiTypeAdapter. onViewCreated sets up
 * the grid and the app bar listener, then observes the view model's buffer payload; Success data
 * goes to the header and is submitted to the adapter as the item list. Item view holders turn
 * clicks into view-model calls or navigation: boiler cards publish a fragment result under
 * boilerRequestKey, the time-program item opens program editing, and the action button can open an
 * operation-mode bottom sheet. The binding exists only between onCreateView and onDestroyView.
 */
package uk.co.lorvinix.android.ui.buffer

import app.binding.ConstraintViewHolder
import app.binding.MultiTypeAdapter
import databinding.FragmentBufferDetailBinding
import app.ui.util.ClickListenerBinder
import app.ui.util.DensityUtils

import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import org.koin.androidx.viewmodel.ext.android.viewModel
import uk.co.lorvinix.android.NavGraphProgramEditArgs
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.circuit.model.HeatingProgramType
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.getData
import uk.co.lorvinix.android.ui.boiler.elements.BoilerInstructionsItem
import uk.co.lorvinix.android.ui.boiler.elements.BoilerInstructionsItemData
import uk.co.lorvinix.android.ui.boiler.elements.DetailsSubtitleData
import uk.co.lorvinix.android.ui.boiler.elements.DetailsSubtitleItem
import uk.co.lorvinix.android.ui.boiler.elements.ListItemEmptySpace
import uk.co.lorvinix.android.ui.boiler.elements.ListItemEmptySpaceData
import uk.co.lorvinix.android.ui.notification.NotificationInstructionFragmentArgs
import uk.co.lorvinix.android.ui.notification.NotificationItemData
import uk.co.lorvinix.android.ui.notification.NotificationItemVH
import uk.co.lorvinix.android.ui.program.ProgramScreenPayload
import uk.co.lorvinix.android.ui.shared.AppBarStateChangeListener
import uk.co.lorvinix.android.ui.shared.MainProgressButton
import uk.co.lorvinix.android.ui.shared.MainProgressButtonData
import uk.co.lorvinix.android.ui.shared.SimpleInfoListItem
import uk.co.lorvinix.android.ui.shared.SimpleInfoListItemData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetDialog
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetItemData
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment
import uk.co.lorvinix.android.ui.system.SystemComponentFragment
import uk.co.lorvinix.android.ui.system.SystemComponentPagerID
import uk.co.lorvinix.android.ui.system.SystemComponentPagerItemType
import uk.co.lorvinix.android.utils.extensions.startIntentViewActivity

class BufferDetailFragment : SystemComponentFragment(R.layout.fragment_buffer_detail) {

    /**
     * Records which header scale was last applied, so the scale animation starts only when the
     * collapsed state actually changes rather than on every offset event.
     */
    private var isToolbarCollapsed = false
    private val vm by viewModel<BufferDetailViewModel>()

    /**
     * Null when the fragment has no arguments bundle; lazy, so the bundle is parsed once on first
     * access.
     */
    val args: BufferDetailFragmentArgs? by lazy {
        arguments?.let { BufferDetailFragmentArgs.fromBundle(it) }
    }

    /**
     * The identifier comes from the loaded buffer first, then from the navigation argument's
     * model, and is "-" when neither has one.
     */
    override fun getComponentId(): SystemComponentPagerID {
        val t = vm.buffer
        return SystemComponentPagerID(t?.component?.identifier ?: args?.model?.component?.identifier
            ?: "-", SystemComponentPagerItemType.BUFFER)
    }

    /**
     * Built when the fragment is constructed; the factories only run when view holders are
     * created, so the lambdas read vm and args at click time.
     */
    private val adapter = MultiTypeAdapter().apply {
        addViewHolderFactory<NotificationItemData> { parent -> ConstraintViewHolder(parent.context.let {
            NotificationItemVH(it).apply {
                // Opens the instructions screen with an empty string as the first argument and the
                // model passed in this fragment's arguments.
                onInstructionsClick = {
                    navigateDefault(R.id.nav_notificationInstructionFragment, NotificationInstructionFragmentArgs("", args?.model).toBundle())
                }
            }
        }) }

        addViewHolderFactory<SimpleInfoListItemData> { parent -> ConstraintViewHolder(SimpleInfoListItem(parent.context)) }

        addViewHolderFactory<DetailsSubtitleData> { parent -> ConstraintViewHolder(DetailsSubtitleItem(parent.context)) }

        addViewHolderFactory<BufferBoilerItemData> { parent -> ConstraintViewHolder(parent.context.let {
            BufferBoilerItem(it).apply {
                // The boiler id, which may be null, is published to the parent fragment manager
                // under boilerRequestKey; whoever registered for that key handles it.
                ClickListenerBinder.bind(this) { item ->
                    val boilerId = item.mData?.id
                    parentFragmentManager.setFragmentResult(
                        boilerRequestKey,
                        bundleOf(boilerRequestKey to boilerId)
                    )
                }
            }
        }) }

        addViewHolderFactory<BoilerInstructionsItemData> { parent -> ConstraintViewHolder(parent.context.let {
            BoilerInstructionsItem(it).apply {
                ClickListenerBinder.bind(this) {
                    // Each click calls observe on vm.manualUrl; a Success payload opens its string
                    // as a URI through a view intent, and an Error shows the generic error dialog.
                    observe(vm.manualUrl) { payload ->
                        when (payload) {
                            is Payload.Error -> showError()
                            Payload.Loading -> Unit
                            is Payload.Success -> context?.startIntentViewActivity(Uri.parse(payload.data))
                        }
                    }
                }
            }
        }) }

        addViewHolderFactory<MainProgressButtonData> { parent -> ConstraintViewHolder(parent.context.let {
            MainProgressButton(it).apply {
                ClickListenerBinder.bind(this) { button ->
                    observe(vm.onActionButton(button.mData)) { payload ->
                        button.setLoading(payload is Payload.Loading, false)
                        when (payload) {
                            is Payload.Error -> showError()
                            Payload.Loading -> Unit
                            is Payload.Success -> {
                                // Only an OperationModes result opens the mode picker; a null
                                // result means the action needs no further step.
                                when (val data = payload.data) {
                                    is BufferExtraActionPayload.OperationModes -> {
                                        showOperationModeDialog(data.list)
                                    }
                                    null -> Unit
                                }
                            }
                        }
                    }
                }
            }
        }) }

        addViewHolderFactory<BufferTimeProgramItemData> { parent -> ConstraintViewHolder(parent.context.let {
            BufferTimeProgramItem(it).apply {
                ClickListenerBinder.bind(this) {
                    // Clicks are ignored until the buffer has been loaded into the view model.
                    val buffer = vm.buffer ?: return@bind
                    navigateDefault(R.id.fragmentProgramEdit, NavGraphProgramEditArgs(
                        ProgramScreenPayload.ComponentProgram(
                            buffer.toBaseComponent(),
                            HeatingProgramType.bufferTime
                        )
                    ).toBundle())
                }
            }
        }) }

        addViewHolderFactory<ListItemEmptySpaceData> { parent -> ConstraintViewHolder(ListItemEmptySpace(parent.context)) }
    }

    /**
     * Throws if used before onCreateView or after onDestroyView, when the backing field is null.
     */
    private val vb get() = _vb!!
    private var _vb: FragmentBufferDetailBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentBufferDetailBinding.inflate(inflater, container).apply {
            _vb = this
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a fragment field that outlives the view, so it is detached from the
        // RecyclerView before the binding is dropped.
        _vb?.rvDetails?.adapter = null
        _vb = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Layout transitions in the content layout then animate only that layout, not its
        // ancestors.
        vb.contentLayout.layoutTransition.setAnimateParentHierarchy(false)

        setupUi()

        setupObservers()

        // Registered with the view lifecycle owner, so the callback is removed when the view is
        // destroyed and re-added for a new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()
        }
    }

    private fun setupObservers() {
        // we should get the arguments here...
        val args = args
        // Without arguments there is no model to load, so the screen is left immediately.
        if (args == null) {
            findNavController().navigateUp()
            return
        }

        // Loading is ignored, a Success with null data is ignored, and an Error shows a short
        // toast and leaves the screen.
        observe(vm.getBuffer(args.model)) { cachedPayload ->
            when (cachedPayload) {
                is Payload.Success -> cachedPayload.data?.let(::populateData)
                is Payload.Error -> {
                    activity?.let {
                        Toast.makeText(it, R.string.load_data_error_message, Toast.LENGTH_SHORT).show()
                    }
                    findNavController().navigateUp()
                }
                Payload.Loading -> Unit
            }
        }

        // A null progress hides the bar; any other value shows it with that value.
        observe(vm.progressLiveData) { progress ->
            vb.progressBar.visibility = if (progress == null) View.GONE else View.VISIBLE

            vb.progressBar.setProgress(progress ?: 0)
        }

        // The last-update text is visible only while the swipe state reports true.
        observe(vb.swipeRefreshLayout.getSwipeState()) { visible ->
            vb.tvLastUpdate.visibility = if (visible) View.VISIBLE else View.GONE
        }

        vb.swipeRefreshLayout.setOnRefreshListener {
            reload()
        }

    }

    private fun reload() {
        // The refresh spinner is stopped at once; the observe call with an empty body only starts
        // the reload.
        vb.swipeRefreshLayout.isRefreshing = false
        observe(vm.reload()) { }
    }

    private fun setupUi() {
        val manager = GridLayoutManager(requireContext(), 2)
        // boiler items share a row, every other item spans the full width
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With two spans, a boiler item takes one, so two boilers share a row; any other
                // item, or a position not in the current list, takes both.
                return when ((vb.rvDetails.adapter as? MultiTypeAdapter)?.differ?.currentList?.getOrNull(position)) {
                    is BufferBoilerItemData -> 1
                    else -> 2
                }
            }
        }
        vb.rvDetails.layoutManager = manager
        vb.rvDetails.adapter = adapter

        vb.appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: AppBarStateChangeListener.State?) {
                // Pull-to-refresh works only while the app bar is fully expanded.
                vb.swipeRefreshLayout.isEnabled = state == AppBarStateChangeListener.State.EXPANDED
            }

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                super.onOffsetChanged(appBarLayout, verticalOffset)
                // A 30dp margin makes the header count as collapsed shortly before the full scroll
                // range. Example: totalScrollRange 300px and 30dp = 60px; offset -250 gives 310 >=
                // 300, so the header scales to 1.5; offset -200 gives 260 < 300, so it scales back
                // to 1.0.
                if (abs(verticalOffset).plus(DensityUtils.dpToPx(30)) < appBarLayout.totalScrollRange && isToolbarCollapsed) {
                    isToolbarCollapsed = false
                    vb.header.animate().scaleY(1.0F).start()
                } else if (abs(verticalOffset).plus(DensityUtils.dpToPx(30)) >= appBarLayout.totalScrollRange && !isToolbarCollapsed) {
                    isToolbarCollapsed = true
                    vb.header.animate().scaleY(1.5F).start()
                }
            }
        })

    }

    /**
     * Looks only at attached child views, so it returns null when the button is scrolled off
     * screen.
     */
    private fun getActionButton() =
        vb.rvDetails.children.filterIsInstance<MainProgressButton>().firstOrNull()

    private fun populateData(data: BufferUiModel) {
        vb.tvTitle.text = data.title
        // With no image resource the icon keeps whatever it showed before.
        if (data.imageRes != null) {
            vb.ivIcon.setImageResource(data.imageRes)
        }
        vb.header.backgroundTintList = ColorStateList.valueOf(data.headerColor)

        // The temperature block is visible only for an active buffer; missing temperatures are
        // shown as empty text.
        vb.layoutTemperatures.root.isVisible = data.isActive
        vb.layoutTemperatures.tvTempHigh.text = data.tempHigh ?: ""
        vb.layoutTemperatures.tvTempMed.text = data.tempMed ?: ""
        vb.layoutTemperatures.tvTempLow.text = data.tempLow ?: ""
        vb.tvLastUpdate.text = data.lastUpdateDate
        (vb.rvDetails.adapter as? MultiTypeAdapter).apply {
            this?.submitList(data.items)
        }
    }

    private fun showError() {
        DialogFragment.show(this, DialogData.genericError(requireContext())) {}
    }

    /**
     * The selected item's id is sent to changeOperationMode, or an empty string when the id is
     * null; the action button's loading state follows the payload.
     */
    private fun showOperationModeDialog(list: List<BottomSheetItemData>) {
        BottomSheetDialog.show(childFragmentManager, list.toMutableList()) { data ->
            observe(vm.changeOperationMode(data.id ?: "")) { payload ->
                getActionButton()?.setLoading(payload is Payload.Loading, true)
                // An error payload or an explicit false shows the error. Null and true do not.
                if (payload is Payload.Error || payload.getData() == false) {
                    showError()
                }
            }
        }
    }

    companion object {
        /**
         * The same string is used as the fragment result request key and as the bundle key holding
         * the boiler id.
         */
        val boilerRequestKey = "boilerRequestKey"
    }

}
