/*
 * Shows one boiler's details as a screen with a collapsing header and a multi-type RecyclerView
 * list. The view model is started from the navigation arguments, and each successful
 * `boilerLiveData` value fills the header and the list. Taps on the action button go through
 * `vm.onActionButton`. Its success payload picks a follow-up bottom sheet, confirmation dialog or
 * date picker, and each of these ends in another view model call. That call's `Payload` stream
 * drives the button's loading state and the generic error dialog. The binding is only valid
 * between `onCreateView` and `onDestroyView`, and `isToolbarCollapsed` carries the header
 * animation state between app bar offset callbacks.
 */
package uk.co.lorvinix.android.ui.boiler

import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import bindings.BoilerDetailBinding
import coil.load
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.LocalDate
import app.binding.BindableConstraintLayout
import app.binding.BindableViewHolder
import app.binding.ItemDelegate
import app.binding.MultiTypeAdapter
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.database.getData
import uk.co.lorvinix.android.ui.boiler.boiler_mode.BoilerModeFragment
import uk.co.lorvinix.android.ui.boiler.elements.BoilerInstructionsItem
import uk.co.lorvinix.android.ui.boiler.elements.BoilerInstructionsItemData
import uk.co.lorvinix.android.ui.boiler.elements.BoilerRunTimeSectionData
import uk.co.lorvinix.android.ui.boiler.elements.BoilerRunTimeSectionHolder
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
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetDialog
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetItemData
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment
import uk.co.lorvinix.android.ui.system.SystemComponentFragment
import uk.co.lorvinix.android.ui.system.SystemComponentPagerID
import uk.co.lorvinix.android.ui.system.SystemComponentPagerItemType
import uk.co.lorvinix.android.utils.extensions.startIntentViewActivity
import app.ui.util.BundleBuilder
import app.ui.util.ClickListenerBinder
import app.ui.util.DensityUtils

/**
 * A page of type BOILER in the system component pager, identified through `getComponentId`.
 */
class BoilerDetailFragment : SystemComponentFragment(R.layout.boiler_detail) {

    /**
     * Set in `onCreateView` and cleared in `onDestroyView`, so reading `vb` outside that window
     * throws a NullPointerException.
     */
    private var _vb: BoilerDetailBinding? = null
    private val vb get() = _vb!!

    private val vm: BoilerDetailViewModel by viewModel()
    /**
     * Null when the fragment has no arguments bundle; `setupObservers` then leaves the screen
     * instead of loading.
     */
    val args: BoilerDetailFragmentArgs? by lazy { arguments?.let { BoilerDetailFragmentArgs.fromBundle(it) } }

    /**
     * Remembers which header scale was last animated, so the offset listener starts an animation
     * only when the state actually flips rather than on every scroll pixel.
     */
    private var isToolbarCollapsed = false

    override fun getComponentId(): SystemComponentPagerID {
        // Prefers the loaded boiler's identifier, then the one in the navigation model, and falls
        // back to "-" so an id exists even before any data or arguments are available.
        val componentIdentifier = vm.boiler?.component?.identifier ?: args?.model?.component?.identifier ?: "-"
        return SystemComponentPagerID(
            identifier = componentIdentifier,
            type = SystemComponentPagerItemType.BOILER
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _vb = BoilerDetailBinding.inflate(inflater, container)
        return vb.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a fragment property and outlives the view, so detaching it here drops the
        // link between the adapter and the destroyed RecyclerView.
        _vb?.rvDetails?.adapter = null
        _vb = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The transition may be null, hence the safe call; when present, child changes animate
        // only inside `contentLayout` and not in its parents.
        vb.contentLayout.layoutTransition?.setAnimateParentHierarchy(false)

        // `setupUi` attaches the adapter before `setupObservers` can deliver data to
        // `populateData`, which submits through that adapter.
        setupUi()
        setupObservers()

        // Tied to the view lifecycle, so the callback is removed with the view and back always
        // navigates up from this screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()
        }
    }

    /**
     * Built once per fragment instance, with one delegate per item data class. Each view holder
     * hands its item to the view through a safe cast to `BindableConstraintLayout`, so a view of
     * another type silently receives nothing.
     */
    private val adapter = MultiTypeAdapter().apply {
        delegates.add(
            object : ItemDelegate(NotificationItemData::class.java) {

                override fun buildViewHolder(parent: ViewGroup): BindableViewHolder {

                    // The instructions tap passes an empty first argument and the current
                    // navigation model to the notification instruction screen.
                    val item = NotificationItemVH(parent.context).apply {
                        onInstructionsClick = {
                            navigateDefault(
                                R.id.action_systems_detail_fragment_to_notification_instruction,
                                NotificationInstructionFragmentArgs("", args?.model).toBundle()
                            )
                        }
                    }

                    return object : BindableViewHolder(item) {

                        /**
                         * The cast is unchecked because the view's generic type is erased; the
                         * delegate's data class is what keeps the item and view types matching.
                         */
                        @Suppress("UNCHECKED_CAST")
                        override fun onDataReady(dataItem: Any) {
                            (itemView as? BindableConstraintLayout<Any>)?.mData = dataItem
                        }
                    }
                }
            }
        )

        delegates.add(
            object : ItemDelegate(SimpleInfoListItemData::class.java) {

                override fun buildViewHolder(parent: ViewGroup): BindableViewHolder {
                    val item = SimpleInfoListItem(parent.context)
                    return object : BindableViewHolder(item) {

                        @Suppress("UNCHECKED_CAST")
                        override fun onDataReady(dataItem: Any) {
                            (itemView as? BindableConstraintLayout<Any>)?.mData = dataItem
                        }
                    }
                }
            }
        )

        delegates.add(
            object : ItemDelegate(DetailsSubtitleData::class.java) {

                override fun buildViewHolder(parent: ViewGroup): BindableViewHolder {
                    val item = DetailsSubtitleItem(parent.context)
                    return object : BindableViewHolder(item) {

                        @Suppress("UNCHECKED_CAST")
                        override fun onDataReady(dataItem: Any) {
                            (itemView as? BindableConstraintLayout<Any>)?.mData = dataItem
                        }
                    }
                }
            }
        )

        delegates.add(
            object : ItemDelegate(BoilerInstructionsItemData::class.java) {

                override fun buildViewHolder(parent: ViewGroup): BindableViewHolder {

                    val item = BoilerInstructionsItem(parent.context).apply {

                        // Every tap subscribes to `vm.manualUrl`. Success opens the returned
                        // string as a URI through a view intent, Error shows the generic dialog,
                        // and Loading does nothing.
                        ClickListenerBinder.bind(this) {

                            observe(vm.manualUrl) {
                                when (it) {
                                    is Payload.Error -> {
                                        showError()
                                    }
                                    Payload.Loading -> {
                                    }
                                    is Payload.Success -> {
                                        context?.let { context ->
                                            context.startIntentViewActivity(Uri.parse(it.data))
                                        }
                                    }
                                }
                            }
                        }
                    }

                    return object : BindableViewHolder(item) {

                        @Suppress("UNCHECKED_CAST")
                        override fun onDataReady(dataItem: Any) {
                            (itemView as? BindableConstraintLayout<Any>)?.mData = dataItem
                        }
                    }
                }
            }
        )

        delegates.add(
            object : ItemDelegate(BoilerRunTimeSectionData::class.java) {

                override fun buildViewHolder(parent: ViewGroup): BindableViewHolder {
                    val item = BoilerRunTimeSectionHolder(parent.context)
                    return object : BindableViewHolder(item) {

                        @Suppress("UNCHECKED_CAST")
                        override fun onDataReady(dataItem: Any) {
                            (itemView as? BindableConstraintLayout<Any>)?.mData = dataItem
                        }
                    }
                }
            }
        )

        delegates.add(
            object : ItemDelegate(MainProgressButtonData::class.java) {

                override fun buildViewHolder(parent: ViewGroup): BindableViewHolder {

                    val item = MainProgressButton(parent.context).apply {

                        // The button's current `mData` is sent to the view model on each tap, so
                        // the action reflects whatever item was last bound to this holder.
                        ClickListenerBinder.bind(this) { button ->

                            observe(vm.onActionButton(button.mData as MainProgressButtonData?)) {
                                // Runs before the `when` so the spinner is cleared for Success and
                                // Error alike, with `withCheck` false here but true in every
                                // follow-up call below.
                                button.setLoading(it is Payload.Loading, withCheck = false)
                                when (it) {
                                    is Payload.Error -> {
                                        showError()
                                    }

                                    Payload.Loading -> {
                                    }

                                    is Payload.Success -> {
                                        // The payload type chooses the follow-up: a mode or
                                        // ignition bottom sheet for the four list variants, or a
                                        // confirmation dialog for ServiceBurnout.
                                        // IgnitionCancelled and null only stop the spinner.
                                        when (it.data) {

                                            is BoilerExtraActionPayload.Hybrid -> {
                                                hybridOperationModeDialog(it.data.list, button)
                                            }

                                            is BoilerExtraActionPayload.Logwin -> {
                                                logWinIgnitionDialog(it.data.list, button)
                                            }

                                            is BoilerExtraActionPayload.AeroWinEvo -> {
                                                aeroWinEvoOperationModeDialog(it.data.list, button)
                                            }

                                            is BoilerExtraActionPayload.AeroWinDeluxe -> {
                                                aeroWinDeluxeOperationModeDialog(it.data.list, button)
                                            }

                                            BoilerExtraActionPayload.ServiceBurnout -> {
                                                serviceBurnoutActionDialog(button)
                                            }

                                            BoilerExtraActionPayload.IgnitionCancelled -> {
                                            }

                                            null -> {
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    return object : BindableViewHolder(item) {

                        @Suppress("UNCHECKED_CAST")
                        override fun onDataReady(dataItem: Any) {
                            (itemView as? BindableConstraintLayout<Any>)?.mData = dataItem
                        }
                    }
                }
            }
        )

        delegates.add(
            object : ItemDelegate(ListItemEmptySpaceData::class.java) {

                override fun buildViewHolder(parent: ViewGroup): BindableViewHolder {
                    val item = ListItemEmptySpace(parent.context)
                    return object : BindableViewHolder(item) {

                        @Suppress("UNCHECKED_CAST")
                        override fun onDataReady(dataItem: Any) {
                            (itemView as? BindableConstraintLayout<Any>)?.mData = dataItem
                        }
                    }
                }
            }
        )
    }

    private fun setupUi() {
        vb.rvDetails.adapter = adapter

        with(vb.topBar.root) {
            // The separate top bar stays hidden; the collapsing header animation below stands in
            // for it.
            visibility = View.GONE

            vb.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
                override fun onOffsetChanged(
                    appBarLayout: AppBarLayout,
                    i: Int
                ) {
                    super.onOffsetChanged(appBarLayout, i)
                    // The header switches state 30dp before full collapse. With a total scroll
                    // range of 600px and 30dp equal to 90px, an offset of -500 gives 590 < 600, so
                    // the header scales back to 1. An offset of -520 gives 610 ≥ 600, so it scales
                    // to 1.5. The flag checks keep each animation from being restarted while the
                    // app bar stays on one side of that line.
                    if (abs(i) + DensityUtils.dp(30) < appBarLayout.totalScrollRange && isToolbarCollapsed) {
                        isToolbarCollapsed = false
                        vb.headerBackground.animate()
                            .scaleY(1f)
                            .start()
                    } else if (abs(i) + DensityUtils.dp(30) >= appBarLayout.totalScrollRange && !isToolbarCollapsed) {
                        isToolbarCollapsed = true
                        vb.headerBackground.animate()
                            .scaleY(1.5f)
                            .start()
                    }
                }

                // Pull-to-refresh is enabled only while the app bar is fully expanded; any
                // collapsed or intermediate state disables it.
                override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                    val isExpanded = state == State.EXPANDED
                    vb.swipeRefresh.isEnabled = isExpanded
                }
            })
        }
    }

    private fun setupObservers() {
        // Copied into a local because a lazily delegated property cannot be smart-cast after the
        // null check.
        val args = args
        if (args == null) {
            // Without arguments there is no model to load, so the screen closes before any
            // observer is registered.
            findNavController().navigateUp()
            return
        }

        vm.loadData(args.model)

        observe(vm.boilerLiveData) {
            when (it) {
                is Payload.Success -> {
                    // A success carrying null data leaves the screen unchanged.
                    it.data?.let(::populateData)
                }
                is Payload.Error -> {
                    // A boiler in a special mode does not close this screen. Instead, a fragment
                    // result with `boilerModeRequestKey` mapped to true is posted to the parent
                    // fragment manager. Any other error shows a toast and navigates up.
                    if (it.exception is BoilerInSpecialModeException) {
                        val key = BoilerModeFragment.boilerModeRequestKey
                        parentFragmentManager.setFragmentResult(
                            key,
                            BundleBuilder.bundleOf(BoilerModeFragment.boilerModeRequestKey to true)
                        )
                    } else {
                        activity?.let { activity ->
                            Toast.makeText(activity, R.string.error_data, Toast.LENGTH_SHORT).show()
                        }
                        findNavController().navigateUp()
                    }
                }
                // Loading is not shown here; the progress bar follows `progressLiveData`
                // separately.
                Payload.Loading -> {
                }
            }
        }

        // A null progress hides the bar; any value shows it, and the bar is reset to 0 whenever
        // progress is null.
        observe(vm.progressLiveData) { progress: Int? ->
            vb.progressBar.visibility = if (progress != null) View.VISIBLE else View.GONE
            vb.progressBar.progress = progress ?: 0
        }

        // The last-update label is visible only while the swipe layout reports true for its swipe
        // state.
        observe(vb.swipeRefresh.getSwipeState()) { visible: Boolean ->
            vb.tvLastUpdate.visibility = if (visible) View.VISIBLE else View.GONE
        }

        vb.swipeRefresh.setOnRefreshListener {
            reload()
        }
    }

    private fun reload() {
        // The refresh spinner is cleared at once. The reload result is observed with an empty
        // handler, so its values are ignored here.
        vb.swipeRefresh.isRefreshing = false
        observe(vm.reload()) { }
    }

    private fun populateData(data: BoilerUiModel) {
        // Fills the header title and tint from the model, then replaces the list contents.
        vb.tvTitle.text = data.title
        vb.headerBackground.backgroundTintList = ColorStateList.valueOf(data.headerColor)
        // If a URL is present, it is loaded with `imageRes` as an optional placeholder. Without a
        // URL, the static resource is shown. With neither, the previous image stays.
        data.imageUrl?.let { imageUrl ->
            vb.ivBoiler.load(imageUrl) {
                data.imageRes?.let { placeholder(it) }
            }
        } ?: run {
            data.imageRes?.let { imageRes ->
                vb.ivBoiler.setImageResource(imageRes)
            }
        }

        vb.tvLastUpdate.text = data.lastUpdateDate

        (vb.rvDetails.adapter as? MultiTypeAdapter)?.submitList(data.items)
    }

    private fun showError() {
        val context = requireContext()
        // The dialog's result is ignored; it only informs the user.
        DialogFragment.show(this, DialogData.genericError(context)) { }
    }

    private fun showDatePickerForLockTime(actionButton: MainProgressButton) {
        // The view model supplies the preselected date and time, and the picked value is sent back
        // to it unchanged.
        val (date, time) = vm.lockTimeDefaultValues
        showDateAndTimePicker(date, time) { selectedDateAndTime ->
            observe(vm.setIgniteBoilerLockTime(selectedDateAndTime)) {
                actionButton.setLoading(it is Payload.Loading, withCheck = true)
                // Only an explicit false from `getData()` counts as failure; true or null shows
                // nothing. The same check follows every action call below.
                if (it.getData() == false) {
                    showError()
                }
            }
        }
    }

    private fun serviceBurnoutActionDialog(actionButton: MainProgressButton) {
        DialogFragment.show(
            this,
            DialogData(
                context = requireContext(),
                messageRes = R.string.dialog_boiler_service_burnout_message,
                titleRes = R.string.dialog_boiler_service_burnout_title,
                buttons = DialogButtonData.okCancel(requireContext())
            )
        ) { result ->
            if (result == DialogButtonData.keyButtonPositive) {
                // Cauterization starts only after the positive button; cancelling leaves the
                // boiler untouched.
                observe(vm.startCauterization()) {
                    actionButton.setLoading(it is Payload.Loading, withCheck = true)
                    if (it.getData() == false) {
                        showError()
                    }
                }
            }
        }
    }

    private fun showDatePickerForHoliday(actionButton: MainProgressButton) {
        // The picker opens preselected on tomorrow, and the picked value is converted to a
        // `LocalDate` before being sent.
        showDatePicker(LocalDate.now().plusDays(1)) { date ->
            observe(vm.setAeroWinEvoHoliday(date.toLocalDate())) {
                actionButton.setLoading(it is Payload.Loading, withCheck = true)
                if (it.getData() == false) {
                    showError()
                }
            }
        }
    }

    private fun hybridOperationModeDialog(list: List<BottomSheetItemData>, actionButton: MainProgressButton) {
        BottomSheetDialog.show(
            childFragmentManager,
            list.toMutableList()
        ) { data ->
            observe(vm.setHybridOperationMode(data.id ?: "")) {
                actionButton.setLoading(it is Payload.Loading, withCheck = true)
                if (it.getData() == false) {
                    showError()
                }
            }
        }
    }

    private fun aeroWinEvoOperationModeDialog(list: List<BottomSheetItemData>, actionButton: MainProgressButton) {
        BottomSheetDialog.show(
            childFragmentManager,
            list.toMutableList()
        ) { data ->
            if (vm.isHoliday(data.id ?: "")) {
                showDatePickerForHoliday(actionButton)
            } else {
                observe(vm.setAeroWinEvoOperationMode(data.id ?: "")) {
                    actionButton.setLoading(it is Payload.Loading, withCheck = true)
                    if (it.getData() == false) {
                        showError()
                    }
                }
            }
        }
    }

    private fun aeroWinDeluxeOperationModeDialog(list: List<BottomSheetItemData>, actionButton: MainProgressButton) {
        BottomSheetDialog.show(
            childFragmentManager,
            list.toMutableList()
        ) { data ->
            observe(vm.setAeroWinDeluxeOperationMode(data.id ?: "")) {
                actionButton.setLoading(it is Payload.Loading, withCheck = true)
                if (it.getData() == false) {
                    showError()
                }
            }
        }
    }

    private fun logWinIgnitionDialog(list: List<BottomSheetItemData>, actionButton: MainProgressButton) {
        BottomSheetDialog.show(
            childFragmentManager,
            list.toMutableList()
        ) { data ->
            when (data.id) {
                vm.keyBoilerIgniteNow -> {
                    // Ask for confirmation before igniting immediately
                    DialogFragment.show(
                        this,
                        DialogData(
                            context = requireContext(),
                            messageRes = R.string.boiler_ignite_now_message,
                            titleRes = R.string.boiler_ignite_now_title,
                            buttons = DialogButtonData.okCancel(requireContext())
                        )
                    ) { result ->
                        if (result == DialogButtonData.keyButtonPositive) {
                            observe(vm.igniteBoilerNow()) {
                                actionButton.setLoading(it is Payload.Loading, withCheck = true)
                                if (it.getData() == false) {
                                    showError()
                                }
                            }
                        }
                    }
                }

                // Automatic ignition runs straight away, with no confirmation, unlike igniting
                // now.
                vm.keyBoilerIgniteAuto -> {
                    observe(vm.igniteBoilerAutomatically()) {
                        actionButton.setLoading(it is Payload.Loading, withCheck = true)
                        if (it.getData() == false) {
                            showError()
                        }
                    }
                }

                // Lock-time ignition needs a date and time first, so the request is made from the
                // picker callback.
                vm.keyBoilerIgniteLockTime -> {
                    showDatePickerForLockTime(actionButton)
                }
            }
        }
    }
}
