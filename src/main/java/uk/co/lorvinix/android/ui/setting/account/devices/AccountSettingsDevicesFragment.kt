/*
 * Shows the account's signed-in devices in a list and lets the user log out a single device or all
 * other devices. The view model's uiLiveData drives the screen: each update toggles the progress
 * overlay, submits device and section-title items to the multi-type adapter, enables or disables
 * the log-out-all button and stops the refresh spinner. Swipes on device rows go through an
 * ItemTouchHelper callback chosen by Config.devMode, and both kinds of callback end in
 * viewModel.logoutDevice. The binding only exists between onCreateView and onDestroyView, so the
 * listeners, the observer and the swipe helper are set up in onViewCreated.
 */
package uk.co.lorvinix.android.ui.setting.account.devices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintViewHolder
import app.binding.MultiTypeAdapter
import app.ui.util.DensityUtils
import kotlinx.coroutines.delay
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.recyclerview.widget.ItemTouchHelper
import ui.binding.AccountSettingsDevicesBinding
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.ui.base.BaseFragment
import uk.co.lorvinix.android.ui.coachmarks.CoachmarkDialog
import uk.co.lorvinix.android.ui.coachmarks.CoachmarkLaunchData
import uk.co.lorvinix.android.ui.coachmarks.Coachmarks
import uk.co.lorvinix.android.ui.setting.home.items.SimpleSectionTitle
import uk.co.lorvinix.android.ui.setting.home.items.SimpleSectionTitleItem
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment
import uk.co.lorvinix.android.ui.shared.swipe.PartialSwipeCallback
import uk.co.lorvinix.android.ui.shared.swipe.SimpleSwipeActionButton
import uk.co.lorvinix.android.ui.shared.swipe.SwipeActionDrawable

class AccountSettingsDevicesFragment : BaseFragment(R.layout.account_settings_devices) {

    /**
     * Nullable because the fragment can outlive its view; it is set in onCreateView and cleared in
     * onDestroyView.
     */
    private var binding: AccountSettingsDevicesBinding? = null

    private val viewModel: AccountSettingsDevicesViewModel by viewModel()

    /**
     * Built once per fragment, so it survives view recreation. Device rows get DeviceListItem
     * holders and section titles get SimpleSectionTitleItem holders.
     */
    private val adapter: MultiTypeAdapter = MultiTypeAdapter().apply {
        addViewHolderFactory<DeviceItemViewData> { ConstraintViewHolder(DeviceListItem(it.context)) }
        addViewHolderFactory<SimpleSectionTitle> {
            ConstraintViewHolder(SimpleSectionTitleItem(it.context))
        }
    }

    // in dev mode a swipe logs the device out right away, otherwise it reveals a delete button
    private fun getSwipeHelper(): ItemTouchHelper.SimpleCallback =
        if (Config.devMode != true) {
            object : PartialSwipeCallback(requireContext(), binding!!.recyclerView, false) {
                /**
                 * Section titles and the current device's row return false, so they can't be
                 * swiped. A position past the end of the list gives null, which also returns
                 * false.
                 */
                override fun isSwipeSupported(adapterPos: Int): Boolean {
                    val currentList = adapter.differ.currentList
                    val item = currentList.getOrNull(adapterPos)
                    return item is DeviceItemViewData
                        && item.isCurrentDevice(this@AccountSettingsDevicesFragment.context).not()
                }

                /**
                 * Adds one 90 dp red button per swiped row; tapping it passes the row position to
                 * logoutDeviceAtPosition.
                 */
                override fun instantiateUnderlayButton(
                    viewHolder: RecyclerView.ViewHolder,
                    swipeActionDrawableButtons: MutableList<SwipeActionDrawable>,
                ) {
                    val deleteButton = SimpleSwipeActionButton(
                        requireContext(),
                        getString(R.string.account_title_delete),
                        DensityUtils.dpToPx(90),
                        requireContext().getColor(R.color.warning_red),
                        ::logoutDeviceAtPosition
                    )
                    swipeActionDrawableButtons.add(deleteButton)
                }
            }
        } else {
            object : ItemTouchHelper.SimpleCallback(0, 12) {

                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder,
                ): Boolean {
                    // The drag flags are 0, so dragging is off and every move is refused.
                    return false
                }

                /**
                 * Here any row can be swiped, so the item is checked after the swipe instead.
                 * Swiping a title or the current device does nothing.
                 */
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    val bindingAdapterPosition = viewHolder.bindingAdapterPosition
                    val item = adapter.differ.currentList.getOrNull(bindingAdapterPosition)
                    if (item is DeviceItemViewData && !item.isCurrentDevice(this@AccountSettingsDevicesFragment.context)) {
                        viewModel.logoutDevice(item.device)
                    }
                }
            }
        }

    private fun setupCoachMark() {
        // The block suspends while the view is below STARTED and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {

            // The coachmark appears only until Config records this tutorial id as shown.
            if (Config.isTutorialShown(Coachmarks.DevicesDelete.id)) return@launchWhenStarted

            // Gives the RecyclerView time to lay out the rows. findViewByPosition returns null for
            // a position that isn't laid out, and then no coachmark is shown.
            delay(500)

            binding?.recyclerView?.layoutManager?.findViewByPosition(3)?.let {
                CoachmarkDialog.show(
                    childFragmentManager,
                    CoachmarkLaunchData.fromView(it, Coachmarks.DevicesDelete).copy(buttonRes = R.string.account_coachmark_delete)
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = layoutInflater.inflate(R.layout.account_settings_devices, container, false)
        binding = AccountSettingsDevicesBinding.bind(rootView)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the fragment-lived adapter so it stops holding on to the destroyed view
        // hierarchy.
        binding?.recyclerView?.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.setOnNavButtonClickListener(::navigateBack)
        binding?.swipeRefresh?.setOnRefreshListener(::reloadDevices)
        binding?.recyclerView?.adapter = adapter
        binding?.progressButton?.setContent(getString(R.string.setting_devices_sync_all_devices))
        // Copies the existing button data with new colours and id; if mData is null it stays null.
        binding?.progressButton?.let { progressButton ->
            progressButton.mData = progressButton.mData?.copy(
                buttonTint = R.color.warning_red,
                foregroundColor = R.color.white,
                id = "logoutAllButton",
                contentDescription = ""
            )
        }
        binding?.progressButton?.setOnClickListener(::onLogoutOtherDevicesClick)
        setupObservers()
        // Must run after the binding is set, because getSwipeHelper dereferences binding with !!.
        val helper = getSwipeHelper()
        ItemTouchHelper(helper).attachToRecyclerView(binding?.recyclerView)
    }

    private fun onLogoutOtherDevicesClick(view: View) {
        DialogFragment.show(this, DialogData.logoutOtherDevices(requireContext()), ::onLogoutDialogResult)
    }

    private fun onLogoutDialogResult(key: String?) {
        if (key === DialogButtonData.keyButtonPositive) {
            // Only the positive button starts the logout. Each confirmation calls
            // logoutOtherDevices again, and onLogoutResult receives its states.
            observe(viewModel.logoutOtherDevices(), ::onLogoutResult)
        }
    }

    private fun onLogoutResult(result: Payload<*>) {
        // Loading gives (true, false), Success gives (false, true) and Error gives (false, false),
        // with an error dialog shown for Error.
        binding?.progressButton?.setLoading(result is Payload.Loading, result is Payload.Success)
        if (result is Payload.Error) {
            DialogFragment.show(this, DialogData.genericError(requireContext()))
        }
    }

    private fun setupObservers() {
        viewModel.uiLiveData.observe(viewLifecycleOwner, ::onUiModelUpdated)
    }

    private fun onUiModelUpdated(uiModel: AccountSettingsDevicesUiModel) {
        binding?.progressOverlay?.root?.visibility = if (uiModel.result is Payload.Loading) View.VISIBLE else View.GONE

        val devicesUiModelResult = uiModel.result
        if (devicesUiModelResult is Payload.Success) {
            // The callback runs once the differ has committed the new list, so the coachmark looks
            // up the fresh rows. It only runs when other devices exist to delete.
            adapter.differ.submitList(devicesUiModelResult.data?.items) {
                if (devicesUiModelResult.data?.hasOtherDevices == true) {
                    setupCoachMark()
                }
            }
            // The log-out-all button is enabled only when hasOtherDevices is true; null data
            // disables it.
            binding?.progressButton?.setButtonState(devicesUiModelResult.data?.hasOtherDevices == true)
            binding?.swipeRefresh?.isRefreshing = false
        } else if (devicesUiModelResult is Payload.Error) {
            DialogFragment.show(this, DialogData.genericError(requireContext()))
            binding?.swipeRefresh?.isRefreshing = false
        }

        // Checked separately from the list result, so a failed single-device logout shows an error
        // even while the list still shows Success.
        val logoutResult = uiModel.logoutResult
        if (logoutResult is Payload.Error) {
            DialogFragment.show(this, DialogData.genericError(requireContext()))
        }
    }

    private fun reloadDevices() {
        viewModel.reload()
    }

    private fun navigateBack() {
        navController?.navigateUp()
    }

    private fun logoutDeviceAtPosition(position: Int) {
        // The position can be out of date or point at a title. getOrNull and the type check turn
        // those cases into a no-op.
        val item = adapter.differ.currentList.getOrNull(position)
        if (item is DeviceItemViewData) {
            viewModel.logoutDevice(item.device)
        }
    }
}
