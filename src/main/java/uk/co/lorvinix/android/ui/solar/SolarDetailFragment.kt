/*
 * Shows the detail screen for one solar system component: a header, an optional animated Rive
 * diagram of collector, boiler and buffer temperatures, and a list of detail rows. On view
 * creation the fragment attaches the list adapter, passes its navigation arguments to the view
 * model, then observes the view model's UI, progress and swipe-refresh streams. Each successful UI
 * payload repopulates the header, the diagram and the list. Action buttons in the list request an
 * extra action from the view model, which can open an operating-mode bottom sheet whose choice is
 * sent back to the view model. The view binding exists only between onCreateView and
 * onDestroyView, so every vb access must fall inside that window.
 */
package uk.co.lorvinix.android.ui.solar

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import com.google.android.material.appbar.AppBarLayout
import databinding.SolarDetailBinding
import androidx.navigation.fragment.NavHostFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.binding.ConstraintViewHolder
import app.binding.MultiTypeAdapter
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.getData
import uk.co.lorvinix.android.ui.boiler.elements.DetailsSubtitleData
import uk.co.lorvinix.android.ui.boiler.elements.DetailsSubtitleItem
import uk.co.lorvinix.android.ui.boiler.elements.ListItemEmptySpace
import uk.co.lorvinix.android.ui.boiler.elements.ListItemEmptySpaceData
import uk.co.lorvinix.android.ui.notification.NotificationInstructionFragmentArgs
import uk.co.lorvinix.android.ui.notification.NotificationItemData
import uk.co.lorvinix.android.ui.notification.NotificationItemVH
import uk.co.lorvinix.android.ui.shared.AppBarStateChangeListener
import uk.co.lorvinix.android.ui.shared.MainProgressButton
import uk.co.lorvinix.android.ui.shared.MainProgressButtonData
import uk.co.lorvinix.android.ui.shared.SimpleInfoListItem
import uk.co.lorvinix.android.ui.shared.SimpleInfoListItemData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetDialog
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetItemData
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment
import uk.co.lorvinix.android.ui.system.SystemComponentFragment
import uk.co.lorvinix.android.ui.system.SystemComponentPagerID
import uk.co.lorvinix.android.ui.system.SystemComponentPagerItemType
import uk.co.lorvinix.android.utils.loge
import app.ui.util.ClickListenerBinder
import app.ui.util.ViewUtils
import androidx.core.view.children

class SolarDetailFragment : SystemComponentFragment(R.layout.fragment_solar_detail) {

    /**
     * The pager id prefers the loaded component's identifier, then the one in the navigation
     * arguments, and falls back to "-" when neither is present.
     */
    override fun getComponentId(): SystemComponentPagerID =
        SystemComponentPagerID(vm.solar?.component?.identifier ?: (args?.model?.component?.identifier ?: "-"), SystemComponentPagerItemType.SOLAR)

    private var _vb: SolarDetailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val vb get() = _vb!!
    private val vm: SolarDetailViewModel by viewModel()

    /**
     * These names must match the state machine, inputs and text runs inside the solar_ctrl
     * resource; a mismatch only shows up as logged failures in populateData.
     */
    private val RIVE_STATE_MACHINE = "Default"
    private val RIVE_INPUT_COLLECTOR = "tempCollector"
    private val RIVE_INPUT_BOILER_TOP = "tempBoilerTop"
    private val RIVE_INPUT_BOILER_BOTTOM = "tempBoilerBottom"
    private val RIVE_INPUT_BUFFER_TOP = "tempBufferTop"
    private val RIVE_INPUT_BUFFER_BOTTOM = "tempBufferBottom"
    private val RIVE_INPUT_IS_BUFFER_ACTIVE = "isBufferActive"
    private val RIVE_INPUT_IS_BOILER_ACTIVE = "isBoilerActive"

    /**
     * Null when the fragment was created without arguments; setupObservers then leaves the screen
     * instead of loading.
     */
    val args: SolarDetailFragmentArgs? by lazy { arguments?.let { SolarDetailFragmentArgs.fromBundle(it) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _vb = SolarDetailBinding.bind(inflater.inflate(R.layout.fragment_solar_detail, container, false))
        return vb.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a fragment field that outlives the view, so it is detached here and does
        // not keep the destroyed RecyclerView reachable.
        _vb?.rvDetails?.adapter = null
        _vb = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stops layout changes inside the container from also animating its parent views.
        vb.layoutContainer.layoutTransition.setAnimateParentHierarchy(false)
        // setupUi runs first so the adapter is already attached when the first UI payload reaches
        // populateData.
        setupUi()
        setupObservers()
        // Tied to viewLifecycleOwner, so the back callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()
        }
    }

    private fun populateData(data: SolarUiModel) {
        vb.tvTitle.text = data.title
        vb.headerBackground.backgroundTintList = ColorStateList.valueOf(data.headerColor)

        vb.riveView.apply {
            val diagram = data.diagram
            if (diagram != null) {
                ViewUtils.show(this)
                val hasBuffer = diagram.hasBuffer
                val hasBoiler = diagram.hasBoiler

                // The resource is loaded with autoplay off and is only switched to playing after
                // all inputs below are set, so playback starts from the current values.
                setRiveResource(
                    resId = R.raw.solar_ctrl,
                    artboardName = diagram.artboardName,
                    stateMachineName = RIVE_STATE_MACHINE,
                    autoplay = false
                )
                // Each input is set in its own runCatching, so a missing input is logged without
                // skipping the rest. Boiler and buffer inputs are set only when the diagram has
                // that part. For example, a diagram with a boiler but no buffer sets
                // isBoilerActive, the collector and both boiler temperatures, and skips the three
                // buffer inputs.
                runCatching { if (hasBuffer) setBooleanState(RIVE_STATE_MACHINE, RIVE_INPUT_IS_BUFFER_ACTIVE, data.charging == SolarUiChargingDirection.chargingBuffer) }.onFailure { loge(it) }
                runCatching { if (hasBoiler) setBooleanState(RIVE_STATE_MACHINE, RIVE_INPUT_IS_BOILER_ACTIVE, data.charging == SolarUiChargingDirection.chargingBoiler) }.onFailure { loge(it) }

                // The collector temperature is set for every diagram.
                runCatching { setTextRunValue(RIVE_INPUT_COLLECTOR, data.tempCollector) }.onFailure { loge(it) }
                runCatching { if (hasBoiler) setTextRunValue(RIVE_INPUT_BOILER_TOP, data.tempBoilerTop) }.onFailure { loge(it) }
                runCatching { if (hasBoiler) setTextRunValue(RIVE_INPUT_BOILER_BOTTOM, data.tempBoilerBottom) }.onFailure { loge(it) }
                runCatching { if (hasBuffer) setTextRunValue(RIVE_INPUT_BUFFER_TOP, data.tempBufferTop) }.onFailure { loge(it) }
                runCatching { if (hasBuffer) setTextRunValue(RIVE_INPUT_BUFFER_BOTTOM, data.tempBufferBottom) }.onFailure { loge(it) }

                autoplay = true
            } else {
                // With no diagram the view is hidden and does not play.
                ViewUtils.hide(this)
                autoplay = false
            }
        }

        vb.tvLastUpdate.text = data.lastUpdateDate

        (vb.rvDetails.adapter as? MultiTypeAdapter)?.submitList(data.items)
    }

    private fun reload() {
        // The swipe spinner is cleared at once rather than when the reload result arrives.
        vb.swipeRefresh.isRefreshing = false
        vm.reload().observe { success ->
        }
    }

    private fun setupObservers() {
        val args = this.args
        if (args == null) {
            // Without arguments there is no model to load, so the screen is left straight away.
            NavHostFragment.findNavController(this).navigateUp()
            return
        }

        // Loading is started before the observers below are registered.
        vm.loadSolar(args.model)

        vm.uiLiveData.observe { handleUiPayload(it) }
        vm.progressLiveData.observe { onProgressChanged(it) }
        // The last-update label is shown or hidden according to the swipe-refresh state.
        vb.swipeRefresh.getSwipeState().observe { onLastUpdateVisibility(it) }
        vb.swipeRefresh.setOnRefreshListener(::reloadFromSwipe)
    }

    private fun setupUi() {
        vb.rvDetails.adapter = adapter
        vb.appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                // Pull-to-refresh is enabled only while the app bar is fully expanded, so the pull
                // gesture does not compete with collapsing the header.
                vb.swipeRefresh.isEnabled = (state == State.EXPANDED)
            }
        })
    }

    private fun onLastUpdateVisibility(shown: Boolean) {
        vb.tvLastUpdate.visibility = if (shown) View.VISIBLE else View.GONE
    }

    private fun onProgressChanged(visible: Int?) {
        // A null value hides the bar; any other value is both a show signal and the progress, for
        // example 40 shows the bar at 40.
        vb.progressBar.visibility = if (visible == null) View.GONE else View.VISIBLE
        vb.progressBar.progress = visible ?: 0
    }

    /**
     * Loading payloads are ignored, and a Success payload with null data changes nothing on
     * screen.
     */
    private fun handleUiPayload(payload: Payload<SolarUiModel>) {
        when (payload) {
            is Payload.Loading -> Unit
            is Payload.Success -> payload.data?.let(::populateData)
            is Payload.Error -> {
                // The toast is skipped when the fragment is no longer attached to an activity, but
                // navigation up still runs.
                activity?.let { Toast.makeText(it, R.string.common_page_unavailable, Toast.LENGTH_SHORT).show() }
                NavHostFragment.findNavController(this).navigateUp()
            }
        }
    }

    private fun onActionButtonBound(actionButton: MainProgressButton) {
        // The cast is nullable, so a button without data passes null to the view model.
        val button = actionButton.mData as MainProgressButtonData?

        vm.onActionButton(button).observe { onActionButtonPayload(actionButton, it) }
    }

    private fun onActionButtonPayload(actionButton: MainProgressButton, payload: Payload<SolarExtraActionPayload>) {
        // The button shows its loading state exactly while the payload is Loading.
        actionButton.setLoading(payload is Payload.Loading, false)
        when (payload) {
            is Payload.Loading -> Unit
            is Payload.Success -> when (payload.data) {
                is SolarExtraActionPayload.OperatingMode -> solarOperatingModeDialog(payload.data.list)
                // A success without data opens no dialog.
                null -> Unit
            }
            is Payload.Error -> showError()
        }
    }

    private fun reloadFromSwipe() {
        this@SolarDetailFragment.reload()
    }

    /**
     * Maps each row data type to the view that renders it. Notification rows route instruction
     * clicks to onInstructionsClicked, and action buttons are wired through ClickListenerBinder to
     * onActionButtonBound.
     */
    private val adapter = MultiTypeAdapter().apply {
        addViewHolderFactory<NotificationItemData> { parent -> ConstraintViewHolder(parent.context.let {
            NotificationItemVH(it).apply {
                onInstructionsClick = {
                    onInstructionsClicked(this)
                }
            }
        }) }
        addViewHolderFactory<SimpleInfoListItemData> { parent -> ConstraintViewHolder(SimpleInfoListItem(parent.context)) }
        addViewHolderFactory<DetailsSubtitleData> { parent -> ConstraintViewHolder(DetailsSubtitleItem(parent.context)) }
        addViewHolderFactory<MainProgressButtonData> { parent -> ConstraintViewHolder(parent.context.let {
            MainProgressButton(it).apply {
                ClickListenerBinder.bind(this, ::onActionButtonBound)
            }
        }) }
        addViewHolderFactory<ListItemEmptySpaceData> { parent -> ConstraintViewHolder(ListItemEmptySpace(parent.context)) }
    }

    private fun onOperatingModeSelected(item: BottomSheetActionData) {
        // A bottom-sheet item without an id falls back to an empty id instead of being skipped.
        vm.setSolarOperatingMode(item.id ?: "").observe(::onOperatingModeResult)
    }

    private fun onOperatingModeResult(payload: Payload<Boolean?>) {
        // The button is looked up among the list's current children, so if it is not attached no
        // loading state is shown.
        actionButton?.setLoading(payload is Payload.Loading, true)
        // Only a result whose data is exactly false opens the error dialog; true or null data does
        // not.
        if (payload.getData() == false) {
            showError()
        }
    }

    private fun showError() {
        DialogFragment.show(this, DialogData.genericError(requireContext())) { }
    }

    /**
     * Picks the first MainProgressButton among the views the RecyclerView currently has attached,
     * or null if there is none.
     */
    private val actionButton get() = vb.rvDetails.children.filterIsInstance<MainProgressButton>().firstOrNull()

    private fun solarOperatingModeDialog(list: List<BottomSheetItemData>) {
        // The list is copied into a mutable list before being passed to the bottom sheet.
        BottomSheetDialog.show(childFragmentManager, list.toMutableList(), ::onOperatingModeSelected)
    }

    private fun onInstructionsClicked(it: NotificationItemVH) {
        val data = args?.model
        // Opens the instruction screen with an empty first argument and the model from this
        // screen's arguments, which can be null.
        navigateDefault(
            R.id.nav_notificationInstructionFragment,
            NotificationInstructionFragmentArgs("", data).toBundle()
        )
    }

}
