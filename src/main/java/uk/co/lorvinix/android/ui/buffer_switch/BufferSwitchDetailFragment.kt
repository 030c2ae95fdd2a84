/*
 * Shows the detail screen for one buffer component. It reads the navigation args, asks the view
 * model for the buffer, and fills a collapsing header and a one-column list from the BufferUiModel
 * that comes back. An action-button click goes to the view model and may open a bottom sheet of
 * operation modes; the chosen mode is sent back to the view model. Swipe-to-refresh works only
 * while the app bar is fully expanded, and the header background scales up as the toolbar nears
 * collapse. setupUi runs before setupObservers so the adapter is already attached when
 * populateData looks it up.
 */
package uk.co.lorvinix.android.ui.buffer_switch

import androidx.navigation.fragment.NavHostFragment
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import binding.BufferSwitchDetailBinding
import com.google.android.material.appbar.AppBarLayout
import androidx.constraintlayout.widget.ConstraintSet
import kotlin.math.abs
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.binding.ConstraintViewHolder
import app.binding.MultiTypeAdapter
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.data
import uk.co.lorvinix.android.ui.boiler.elements.DetailsSubtitleData
import uk.co.lorvinix.android.ui.boiler.elements.DetailsSubtitleItem
import uk.co.lorvinix.android.ui.boiler.elements.ListItemEmptySpace
import uk.co.lorvinix.android.ui.boiler.elements.ListItemEmptySpaceData
import uk.co.lorvinix.android.ui.buffer.BufferExtraActionPayload
import uk.co.lorvinix.android.ui.buffer.BufferUiModel
import uk.co.lorvinix.android.ui.notification.NotificationInstructionFragmentArgs
import uk.co.lorvinix.android.ui.notification.NotificationItemData
import uk.co.lorvinix.android.ui.notification.NotificationItemVH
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
import app.ui.util.ClickListenerBinder
import app.ui.util.DensityUtils

class BufferSwitchDetailFragment : SystemComponentFragment(R.layout.buffer_switch_detail) {

    private val vm: BufferSwitchDetailViewModel by viewModel()
    /**
     * Parsed from the fragment arguments on first use and null when there are none; setupObservers
     * then navigates up, and getComponentId falls back to other sources.
     */
    val args: BufferSwitchDetailFragmentArgs? by lazy { resolveArgs() }
    /**
     * Holds the last header state so the scale animation starts only when the threshold is
     * crossed, not on every offset callback.
     */
    private var isToolbarCollapsed = false

    private var _vb: BufferSwitchDetailBinding? = null
    /**
     * Throws outside the span between onCreateView and onDestroyView, because _vb is null then.
     */
    private val vb: BufferSwitchDetailBinding get() = _vb!!
    /**
     * Looks only at rows currently attached to the RecyclerView, so it is null when the button row
     * is scrolled off or not yet bound, and loading updates through it are then skipped.
     */
    private val actionButton: MainProgressButton? get() = vb.rvDetails.children.filterIsInstance<MainProgressButton>().firstOrNull()
    /**
     * Picks the view holder factory by the class of each item's data; it lives as long as the
     * fragment, longer than any one view.
     */
    private val adapter = MultiTypeAdapter().apply {
        addViewHolderFactory<NotificationItemData> { ConstraintViewHolder(createNotificationItem(it.context)) }
        addViewHolderFactory<SimpleInfoListItemData> { ConstraintViewHolder(createSimpleInfoListItem(it.context)) }
        addViewHolderFactory<DetailsSubtitleData> { ConstraintViewHolder(createDetailsSubtitleItem(it.context)) }
        addViewHolderFactory<MainProgressButtonData> { ConstraintViewHolder(createActionButton(it.context)) }
        addViewHolderFactory<ListItemEmptySpaceData> { ConstraintViewHolder(createListItemEmptySpace(it.context)) }
    }

    /**
     * The header image constraints are adjusted only when the model has an image, and the list is
     * submitted only if the RecyclerView still holds a MultiTypeAdapter.
     */
    private fun populateData(data: BufferUiModel) {
        vb.tvTitle.text = data.title
        data.imageRes?.let {
            updateHeaderImageConstraints()
            vb.ivHeader.setImageResource(it)
        }
        vb.headerBackground.backgroundTintList = ColorStateList.valueOf(data.headerColor)
        vb.tvLastUpdate.text = data.lastUpdateDate
        (vb.rvDetails.adapter as? MultiTypeAdapter)?.submitList(data.items)
    }

    private fun reload() {
        // The swipe spinner is cleared at once and the reload result is discarded through
        // ignoreFlag, so this method never updates the screen itself.
        vb.swipeRefresh.isRefreshing = false
        observe(vm.reload(), ::ignoreFlag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _vb = BufferSwitchDetailBinding.inflate(inflater, container)
        return _vb!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the old RecyclerView be released, since the adapter field
        // outlives the view.
        _vb?.rvDetails?.adapter = null
        _vb = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the content container's layout-change animations from also animating its parent
        // views.
        vb.contentContainer.layoutTransition.setAnimateParentHierarchy(false)
        setupUi()
        setupObservers()
        // Tied to the view lifecycle, so the callback is removed with the view; back presses
        // navigate up instead of doing the default back action.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()
        }
    }

    private fun showError() {
        DialogFragment.show(this, DialogData.genericError(requireContext()), ::ignoreErrorMessage)
    }

    private fun showOperationModeDialog(list: List<BottomSheetItemData>) {
        // The chosen item's id is sent to changeOperationMode, and that result is routed to
        // onOperationModePayload.
        BottomSheetDialog.show(childFragmentManager, list.toMutableList()) { modeData ->
            observe(vm.changeOperationMode(modeData.id ?: ""), ::onOperationModePayload)
        }
    }

    private fun resolveArgs() = arguments?.let { BufferSwitchDetailFragmentArgs.fromBundle(it) }
    private fun setupObservers() {

        // Without args nothing is observed and the screen pops back.
        val extras = args ?: run {
            NavHostFragment.findNavController(this).navigateUp()
            return
        }

        observe(vm.getBuffer(extras.model), ::onBufferPayload)
        observe(vm.progressLiveData, ::updateProgress)
        // The swipe state drives whether the last-update label is shown.
        observe(vb.swipeRefresh.getSwipeState(), ::updateLastUpdateVisibility)
        vb.swipeRefresh.setOnRefreshListener(::triggerReload)
    }


    private fun setupUi() {
        vb.includedLayout.root.visibility = View.GONE
        // Every item spans both of the two columns, so each row fills the full width.
        vb.rvDetails.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = 2
            }
        }
        vb.rvDetails.adapter = adapter
        vb.appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: AppBarStateChangeListener.State?) {
                // Refresh is allowed only when the app bar is expanded, so a pull-down gesture
                // doesn't compete with expanding the bar.
                vb.swipeRefresh.isEnabled = state == AppBarStateChangeListener.State.EXPANDED
            }

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                super.onOffsetChanged(appBarLayout, verticalOffset)
                // Counts as collapsed within 30dp of the full scroll range. With a range of 400px
                // and 30dp equal to 90px, an offset of -310 gives 400 >= 400 and scales to 1.5;
                // -300 gives 390 < 400 and scales back to 1 if collapsed.
                if (abs(verticalOffset) + DensityUtils.dpToPx(30) < appBarLayout.totalScrollRange && isToolbarCollapsed) {
                    isToolbarCollapsed = false
                    vb.headerBackground.animate().scaleY(1f).start()
                } else if (abs(verticalOffset) + DensityUtils.dpToPx(30) >= appBarLayout.totalScrollRange && !isToolbarCollapsed) {
                    isToolbarCollapsed = true
                    vb.headerBackground.animate().scaleY(1.5F).start()
                }
            }
        })
    }

    // Adjusts the header image's constraint values before an image is shown in it.
    private fun updateHeaderImageConstraints() {
        ConstraintSet().apply {
            clone(vb.clHeader)
            setHorizontalBias(vb.ivHeader.id, 0.5F)
            setVerticalBias(vb.ivHeader.id, 0.25F)
        }.applyTo(vb.clHeader)
    }

    /**
     * The id comes from the loaded buffer, then from the args model, then "-".
     */
    override fun getComponentId(): SystemComponentPagerID =
        SystemComponentPagerID(
            vm.buffer?.component?.identifier ?: args?.model?.component?.identifier ?: "-",
            SystemComponentPagerItemType.BUFFER
        )

    /**
     * The button's data is cast to a nullable MainProgressButtonData, and every payload is passed
     * on together with the clicked button.
     */
    private fun onActionButtonClicked(button: MainProgressButton) = observe(vm.onActionButton(button.mData as MainProgressButtonData?)) {
        onActionButtonPayload(button, it)
    }

    private fun ignoreFlag(flag: Boolean) = Unit
    private fun triggerReload() = reload()
    private fun onInstructionsClicked(vh: NotificationItemVH) {
        // Opens the instruction screen with an empty first argument and the buffer model from
        // args.
        navigateDefault(R.id.notification_instruction, NotificationInstructionFragmentArgs("", args?.model).toBundle())
    }

    private fun onOperationModePayload(payload: Payload<Boolean>) {
        // Sets loading on whichever action button is attached; an error dialog shows on Error or
        // on a false result, but not on null data.
        actionButton?.setLoading(payload is Payload.Loading, true)
        if (payload is Payload.Error || payload.data == false) showError()
    }

    private fun onActionButtonPayload(button: MainProgressButton, payload: Payload<BufferExtraActionPayload>) {
        // Loading is set on the clicked button itself, not on the actionButton lookup.
        button.setLoading(payload is Payload.Loading, false)
        when (payload) {
            is Payload.Error -> showError()
            is Payload.Success -> when (val data = payload.data) {
                is BufferExtraActionPayload.OperationModes -> showOperationModeDialog(data.list)
                // Success without data does nothing.
                null -> Unit
            }

            Payload.Loading -> Unit
        }
    }

    private fun onBufferPayload(payload: Payload<BufferUiModel>) {
        when (payload) {
            is Payload.Error -> {
                // The toast is shown only if the fragment still has an activity; the screen pops
                // back either way.
                activity?.let { ctx ->
                    Toast.makeText(ctx, R.string.general_error, Toast.LENGTH_SHORT).show()
                }
                NavHostFragment.findNavController(this).navigateUp()
            }

            is Payload.Success -> payload.data?.let(::populateData)
            Payload.Loading -> {}
        }
    }

    private fun updateProgress(progress: Int?) {
        // Null progress hides the bar and resets it to 0.
        vb.progressBar.setVisibility(if (progress == null) View.GONE else View.VISIBLE)
        vb.progressBar.setProgress(progress ?: 0)
    }

    private fun updateLastUpdateVisibility(isDragging: Boolean) {
        // The last-update label is visible only while the refresh layout reports dragging.
        vb.tvLastUpdate.setVisibility(if (isDragging) View.VISIBLE else View.GONE)
    }

    private fun ignoreErrorMessage(error: String?) = Unit

    /**
     * Each button created for the list routes its clicks to onActionButtonClicked with itself.
     */
    private fun createActionButton(context: Context) = MainProgressButton(context).also { button -> ClickListenerBinder.bind(button, ::onActionButtonClicked) }
    private fun createSimpleInfoListItem(context: Context) = SimpleInfoListItem(context)
    /**
     * Each notification row opens the instruction screen through its instructions callback.
     */
    private fun createNotificationItem(context: Context) = NotificationItemVH(context).also { vh ->
        vh.onInstructionsClick = ::onInstructionsClicked
    }

    private fun createDetailsSubtitleItem(context: Context) = DetailsSubtitleItem(context)

    private fun createListItemEmptySpace(context: Context) = ListItemEmptySpace(context)
}
