/*
 * Shows the user's notifications in a swipe-to-refresh list and lets them accept or decline
 * invitations after a confirmation step. The layout is inflated and bound by hand, and the binding
 * exists only between onCreateView and onDestroyView. The view model drives the list: each Success
 * from its notifications LiveData attaches a new adapter, and the progress layout shows while
 * loading. Loading starts in onStart and stops in onStop. Accept and decline calls return observed
 * payloads that show a loading dialog, then a success or failure dialog.
 */
package uk.co.lorvinix.android.ui.notification

import app.binding.BindableConstraintLayout
import app.binding.BindableViewHolder
import app.binding.ItemDelegate
import app.binding.MultiTypeAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bindings.NotificationsBinding
import ui.binding.ProgressLayoutBinding
import kotlinx.coroutines.delay
import org.koin.androidx.viewmodel.ext.android.viewModel
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.notification.model.InvitationType
import uk.co.lorvinix.android.data.system.model.UserPermission
import uk.co.lorvinix.android.ui.base.BaseFragment
import uk.co.lorvinix.android.ui.shared.SpaceItemDecoration
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment
import uk.co.lorvinix.android.ui.shared.dialog.LoadingDialogFragment
import androidx.viewbinding.ViewBindings
import app.binding.DiffableItem

class NotificationsFragment : BaseFragment(R.layout.notifications) {

    /**
     * Throws a NullPointerException if used before onCreateView sets the binding or after
     * onDestroyView clears it.
     */
    private val vb get() = binding!!
    private var binding: NotificationsBinding? = null
    /**
     * Holds the loading dialog shown by an accept or decline result, so that dismissLoading can
     * close it later.
     */
    private var loadingDialog: LoadingDialogFragment? = null
    private val viewModel by viewModel<NotificationsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.notifications, container, false)
        // Binds the required child views; the id of the first missing one is reported.
        var id = R.id.emptyText
        // emptyText is only checked for presence and is not passed to the binding.
        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.emptyText) != null) {
            // id is advanced before each lookup, so the exception at the end names the view that
            // was missing. For example, if progressLayout is absent, id stays R.id.progressLayout.
            id = R.id.progressLayout
            val progressView = ViewBindings.findChildViewById<View>(view, R.id.progressLayout)
            if (progressView != null) {
                val progress = ProgressLayoutBinding.bind(progressView)
                id = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                if (recyclerView != null) {
                    id = R.id.swipeRefresh
                    val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipeRefresh)
                    if (swipeRefresh != null) {
                        // The cast requires the layout root to be a ConstraintLayout.
                        val root = view as ConstraintLayout
                        binding = NotificationsBinding(root, progress, swipeRefresh, recyclerView)
                        return root
                    }
                }
            }
        }
        // This is reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Closes any loading dialog left open by an accept or decline before the binding is
        // dropped.
        dismissLoading()
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Loading (and reloading) on every start and stopping in onStop keeps loading tied to the
        // fragment being visible.
        viewModel.loadNotifications()
        viewModel.reloadNotifications()
    }

    override fun onStop() {
        // Pairs with the load calls in onStart, so loading runs only between start and stop.
        viewModel.stopLoad()
        super.onStop()
    }

    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The decoration adds a tiny margin on both axes. It is added once for each newly created
        // view, because onViewCreated runs again when the view is recreated.
        vb.recyclerView.addItemDecoration(
            SpaceItemDecoration(
                resources.getDimensionPixelSize(R.dimen.margin_padding_size_tiny),
                resources.getDimensionPixelSize(R.dimen.margin_padding_size_tiny)
            )
        )

        // Must run after the view exists, because it uses viewLifecycleOwner and the binding.
        setupObservers()
    }

    /**
     * Each row view gets method references back to this fragment for its decline, accept and
     * instructions buttons.
     */
    private fun createItemView(context: Context) = NotificationItemVH(context).also {
        it.onActionNegativeClick = ::confirmDecline
        it.onActionPositiveClick = ::confirmAccept
        it.onInstructionsClick = ::onInstructionsClicked
    }

    private fun confirmDecline(invitationItem: NotificationItemVH) {
        DialogFragment.show(
            this,
            DialogData(
                requireContext(),
                R.string.notification_invitation_decline_title,
                R.string.notification_invitation_decline_message,
                listOf(
                    DialogButtonData.positive(requireContext().getString(R.string.dialog_ok)),
                    DialogButtonData.negative(requireContext().getString(R.string.dialog_cancel)),
                ),
                false,
            )
        ) { action ->
            when (action) {
                // Only the positive button declines. Cancel and any other action do nothing.
                DialogButtonData.keyButtonPositive -> declineInvitation(invitationItem)
            }
        }
    }

    private fun confirmAccept(invitationItem: NotificationItemVH) {
        // Requires the row to hold a NotificationItemData with a non-null invitation; otherwise
        // this throws.
        val invitation = (invitationItem.mData as NotificationItemData?)?.invitation!!
        // Only owner-role, user-to-system invitations ask for a name first. A null name from the
        // dialog is sent as an empty string, and all other invitations are accepted with a null
        // name.
        if (invitation.role == UserPermission.Owner && invitation.type == InvitationType.userToSystem) {
            NotificationInvitationDialog.show(
                this@NotificationsFragment,
                InvitationDialogData(
                    invitation.system?.id ?: "",
                    invitation.system?.name ?: ""
                )
            ) { name -> acceptInvitation(invitationItem, name ?: "") }
        } else {
            acceptInvitation(invitationItem, null)
        }
    }

    private fun onInstructionsClicked(it: NotificationItemVH) {
        // The row's notification id becomes the navigation argument. The cast requires the row's
        // data to be non-null.
        val id = (it.mData as NotificationItemData).id
        navigateDefault(
            R.id.notificationInstructionFragment,
            NotificationInstructionFragmentArgs(id).toBundle(),
        )
    }

    /**
     * Does nothing if the row has no data or no id. Otherwise the view model's result stream is
     * observed by onAcceptResult.
     */
    private fun acceptInvitation(invitationItem: NotificationItemVH, name: String?) {
        (invitationItem.mData as NotificationItemData?)?.id?.let { invitationId ->
            observe(viewModel.acceptInvitation(invitationId, name), ::onAcceptResult)
        }
    }

    /**
     * Loading opens the loading dialog. Error and Success both close it first and then show the
     * matching result dialog.
     */
    private fun onAcceptResult(it: Payload<Unit>) {
        when (it) {
            Payload.Loading -> {
                loadingDialog = LoadingDialogFragment.show(
                    this,
                    getString(R.string.loading)
                )
            }
            is Payload.Error -> {
                dismissLoading()
                DialogFragment.show(
                    this,
                    DialogData.invitationAcceptFailed(requireContext())
                )
            }
            is Payload.Success -> {
                dismissLoading()
                DialogFragment.show(
                    this,
                    DialogData.invitationAcceptSuccess(requireContext())
                )
            }
        }
    }

    private fun declineInvitation(invitationItem: NotificationItemVH) {
        (invitationItem.mData as NotificationItemData?)?.id?.let { invitationId ->
            observe(viewModel.declineInvitation(invitationId), ::onDeclineResult)
        }
    }

    /**
     * Follows the same Loading, Error and Success pattern as onAcceptResult, using the decline
     * dialogs.
     */
    private fun onDeclineResult(it: Payload<Unit>) {
        when (it) {
            Payload.Loading -> {
                loadingDialog = LoadingDialogFragment.show(
                    this, getString(R.string.loading)
                )
            }
            is Payload.Error -> {
                dismissLoading()
                DialogFragment.show(
                    this,
                    DialogData.invitationDeclineFailed(requireContext())
                )
            }
            is Payload.Success -> {
                dismissLoading()
                DialogFragment.show(
                    this,
                    DialogData.invitationDeclineSuccess(requireContext())
                )
            }
        }
    }

    private fun dismissLoading() {
        // dismissAllowingStateLoss lets this run after the fragment's state is saved, for example
        // from onDestroyView. Calling it again is harmless because the reference is cleared.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    /**
     * The adapter has a single delegate, which maps NotificationItemData items to
     * NotificationItemVH rows.
     */
    private fun getAdapter() = MultiTypeAdapter().also {
        it.delegates.add(
            object : ItemDelegate(NotificationItemData::class.java) {
                override fun buildViewHolder(parent: ViewGroup): BindableViewHolder {
                    return object : BindableViewHolder(createItemView(parent.context)) {
                        /**
                         * Stores the bound item in the row's mData. The safe cast skips the
                         * assignment if the item view is not a BindableConstraintLayout.
                         */
                        override fun onDataReady(dataItem: Any?) {
                            (itemView as? BindableConstraintLayout<Any?>)?.mData = dataItem
                        }
                    }
                }
            }
        )
    }

    private fun setupObservers() {
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so the
        // binding is never touched after it is cleared.
        viewModel.notificationsLiveData.observe(viewLifecycleOwner, ::onPayloadChanged)
        vb.swipeRefresh.setOnRefreshListener { reloadAndRefresh() }
    }

    private fun onPayloadChanged(payload: Payload<List<DiffableItem>>) {
        when (payload) {
            is Payload.Success -> {
                // A fresh adapter is built and attached for every Success payload.
                // markNotificationsAsSeen is passed to submitList as its callback.
                val adapter = getAdapter()
                adapter.submitList(
                    payload.data,
                    ::markNotificationsAsSeen,
                )
                vb.recyclerView.adapter = adapter
            }
            is Payload.Error, is Payload.Loading -> Unit
        }
        // The progress layout is visible only for Loading. Error hides it and leaves the current
        // list in place.
        vb.progress.root.visibility = when (payload) {
            is Payload.Loading -> View.VISIBLE
            else -> View.GONE
        }
    }

    private fun markNotificationsAsSeen() {
        // Delegates straight to the view model. It is called through the submitList callback after
        // a successful load.
        viewModel.markNotificationsAsSeen()
    }

    private fun reloadAndRefresh() {
        viewModel.reloadNotifications()
        // Hides the refresh indicator after a short delay.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The indicator stays on for a fixed 1000 ms, whether or not the reload has finished.
            // launchWhenStarted pauses the wait while the view is stopped.
            delay(1000)
            // The null-safe access covers a view destroyed before the delay ends.
            binding?.swipeRefresh?.isRefreshing = false
        }
    }
}
