/*
 * Hosts the navigation host and the bottom navigation, and steers the app from a set of LiveData
 * streams. onCreate builds the binding, creates the nav host once, wires the tabs, keeps a launch
 * deep link and registers one MainActivityObserver per stream, each with its own number. The
 * companion object's static handlers take the activity as their first argument and act on its
 * shared state: loginState, currentSystemId and pendingDeeplink. Login-state changes reset the
 * graph's start to login or dashboard, raise the e-mail or legal-document dialogs, and open a held
 * deep link once login is OK.
 */
package uk.co.lorvinix.android

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.restart.ActivityRestarter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.binding.MainActivityBinding
import uk.co.lorvinix.android.auto_update.AppAutoUpdateData
import uk.co.lorvinix.android.auto_update.AutoUpdateManager
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.user.repo.LegalDocumentType
import uk.co.lorvinix.android.data.user.repo.UserLoginState
import uk.co.lorvinix.android.net.ConnectionStatus
import uk.co.lorvinix.android.net.SessionMonitor
import uk.co.lorvinix.android.ui.base.BaseActivity
import uk.co.lorvinix.android.ui.setting.LegalDocumentAcceptanceFragmentArgs
import uk.co.lorvinix.android.ui.setting.WebViewDataType
import uk.co.lorvinix.android.ui.shared.DeeplinkHandler
import uk.co.lorvinix.android.ui.shared.DeeplinkType
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment
import uk.co.lorvinix.android.ui.shared.dialog.dialogs.CloseDirectConnectionDialogFragment
import uk.co.lorvinix.android.utils.logw

/**
 * The launcher activity: hosts the navigation graph and the bottom navigation, and picks the first
 * screen from the login state (login when signed out, the dashboard when signed in).
 */
class MainActivity : BaseActivity() {

    /**
     * Both are resolved by Koin on first use, not at construction.
     */
    private val viewModel: MainViewModel by viewModel()
    private val sessionMonitor: SessionMonitor by inject()

    private lateinit var binding: MainActivityBinding

    /**
     * Read afresh on each access, so it is usable only once the NavHostFragment sits in
     * R.id.container; before that the cast fails.
     */
    private val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment).navController

    /** Latest login state, null until the first one arrives. */
    private var loginState: UserLoginState? = null

    /** The last selected system; a change of system closes the screens of the previous one. */
    private var currentSystemId: String? = null

    /** A deep link that waits for the user to be signed in. */
    private var pendingDeeplink: DeeplinkType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent because the root becomes the content view itself; the binding is
        // then built by hand from its three child views.
        val root = layoutInflater.inflate(R.layout.main_activity, null) as CoordinatorLayout
        setContentView(root)
        binding = MainActivityBinding(
            root,
            root.findViewById(R.id.navigation),
            root.findViewById(R.id.banner),
            root.findViewById(R.id.container),
        )

        // the bottom menu comes from the layout (app:menu)

        // The graph starts on an empty screen; the login state then sets the real start
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            // Created only when the container is empty: after recreation the fragment manager
            // restores the existing host, and replacing it would drop its back stack. commitNow
            // makes the host findable before navController is read a few lines below.
            val host = NavHostFragment.create(R.xml.nav_graph)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
        // Tapping a tab navigates to the destination whose id matches the menu item; reselecting a
        // tab goes to the listener below instead.
        binding.navigation.setupWithNavController(navController)
        binding.navigation.setOnItemReselectedListener { item ->
            // In a direct connection the dashboard icon closes the connection
            if (item.itemId == R.id.dashboardFragment && viewModel.isCurrentSystemInDirectMode()) {
                CloseDirectConnectionDialogFragment.show(supportFragmentManager, this) {
                    viewModel.cancelDirectConnection()
                }
            }
        }

        // Only on a fresh start, since a recreated activity keeps the same intent and its link
        // would be picked up again.
        if (savedInstanceState == null) {
            pendingDeeplink = intent?.data?.let(DeeplinkHandler::getDeeplink)
        }

        // Each observer is bound to this activity's lifecycle and gets a distinct number, so every
        // stream is told apart by that number.
        viewModel.getLoginStateLiveData().observe(this, MainActivityObserver(this, 6))
        viewModel.getNumOfNotificationsLiveData().observe(this, MainActivityObserver(this, 0))
        viewModel.getCurrentSelectSystemLiveData().observe(this, MainActivityObserver(this, 3))
        viewModel.getSystemModeLiveData().observe(this, MainActivityObserver(this, 7))
        viewModel.getConnectionState().observe(this, MainActivityObserver(this, 8))
        viewModel.checkAppUpdate().observe(this, MainActivityObserver(this, 4))
        sessionMonitor.listenForSession().observe(this, MainActivityObserver(this, 5))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // A new intent replaces any held link, with null when it carries none.
        pendingDeeplink = intent.data?.let(DeeplinkHandler::getDeeplink)
        // Opens at once for a ready user; otherwise the link waits for LOGIN_OK in
        // onLoginStateChanged.
        if (viewModel.isUserReady()) openPendingDeeplink()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the badge count and the system jobs are
        // refreshed each time.
        viewModel.updateNotificationsCount()
        viewModel.startSystemJobs()
        // Back from the e-mail app: the address may be confirmed by now
        if (loginState is UserLoginState.NEED_EMAIL_VERIFICATION) {
            viewModel.refreshUser().observe(this, MainActivityObserver(this, 1))
        }
    }

    fun hideBottomNav() {
        // The isInitialized check lets callers reach this before onCreate has built the binding;
        // posting runs the change later on the UI thread, after the current work.
        if (::binding.isInitialized) binding.navigation.post(MainActivityRunnable(this, 0))
    }

    fun showBottomNav() {
        if (::binding.isInitialized) binding.navigation.post(MainActivityRunnable(this, 1))
    }

    /**
     * Makes [destinationId] the start of the graph, which clears the back stack. Nothing happens
     * when it is the start already.
     */
    private fun setStartDestination(@IdRes destinationId: Int) {
        // Worked example: with the graph starting on loginFragment, LOGIN_OK passes
        // dashboardFragment; the ids differ, so a fresh graph with the dashboard as start replaces
        // the old one and its back stack. A second LOGIN_OK stops at the check below.
        val controller = navController
        if (controller.graph.startDestinationId == destinationId) return
        val graph = controller.navInflater.inflate(R.xml.nav_graph)
        graph.setStartDestination(destinationId)
        controller.setGraph(graph, null)
    }

    private fun openPendingDeeplink() {
        // Each link maps to a bottom-nav tab; null means nothing is waiting, so the navigation is
        // left alone.
        val tab = when (pendingDeeplink) {
            DeeplinkType.Notifications -> R.id.notificationListFragment
            DeeplinkType.Settings -> R.id.settingsFragment
            null -> return
        }
        // Cleared first so a later LOGIN_OK does not open the same tab again.
        pendingDeeplink = null
        // Setting selectedItemId acts like a tap, so the nav controller moves to that tab.
        binding.navigation.selectedItemId = tab
    }

    /** A dialog dismissed by its button stays in the fragment manager a little while: only a showing one counts. */
    private fun isShown(data: DialogData) =
        (supportFragmentManager.findFragmentByTag(data.hashCode().toString()) as? androidx.fragment.app.DialogFragment)
            ?.dialog?.isShowing == true

    @Suppress("UNCHECKED_CAST")
    private fun showDialog(data: DialogData, kind: Int) {
        // isShown finds the dialog by the DialogData hash code, so a second request with equal
        // data while the first is on screen is dropped.
        if (isShown(data)) return
        // The activity and kind are passed on; the unchecked cast, suppressed above, gives the
        // (String?) -> Unit callback the dialog takes.
        DialogFragment.show(this, data, MainActivityFunction(this, kind) as (String?) -> Unit)
    }

    /**
     * Built anew on each call; dismissVerificationDialog finds the shown dialog through the hash
     * code of a new instance, so these fields must stay the same between calls.
     */
    private fun verificationDialogData() = DialogData(
        context = this,
        titleRes = R.string.email_verification_title,
        messageRes = R.string.email_verification_description,
        buttons = listOf(
            DialogButtonData.positive(getString(R.string.global_confirm)),
            DialogButtonData.neutral(getString(R.string.email_verification_resend)),
            DialogButtonData.negative(getString(R.string.generic_logout)),
        ),
        cancelable = false,
    )

    /**
     * dismissAllowingStateLoss does not throw if the activity's state has already been saved.
     */
    private fun dismissVerificationDialog() {
        (supportFragmentManager.findFragmentByTag(verificationDialogData().hashCode().toString())
            as? androidx.fragment.app.DialogFragment)?.dismissAllowingStateLoss()
    }

    private fun showVerificationDialogIfNeeded() {
        // Checks the stored state, so a call that comes after verification has finished shows
        // nothing.
        if (loginState is UserLoginState.NEED_EMAIL_VERIFICATION) showDialog(verificationDialogData(), 0)
    }

    /** The first pending document: from the state, else from Config (the list is not persisted). */
    private fun pendingLegalDocumentType(state: UserLoginState.NEED_LEGAL_DOCUMENTS_ACCEPTANCE) =
        state.terms?.firstOrNull()?.document_type
            ?: if (Config.needsToAcceptTerms) LegalDocumentType.TERMS else LegalDocumentType.PRIVACY

    private fun showLegalDocumentNotice(state: UserLoginState.NEED_LEGAL_DOCUMENTS_ACCEPTANCE) {
        // Worked example: with no terms in the state and Config.needsToAcceptTerms true, TERMS
        // gives the new-terms notice; with it false the privacy notice is shown.
        val data = when (pendingLegalDocumentType(state)) {
            LegalDocumentType.TERMS -> DialogData.newTerms(this)
            LegalDocumentType.PRIVACY -> DialogData.newPrivacy(this)
        }
        showDialog(data, 2)
    }

    /** Opens the acceptance screen for the first pending document. */
    private fun openLegalDocumentAcceptance() {
        // Returns when the state has moved on before the button was pressed, for example to
        // LOGIN_OK.
        val state = loginState as? UserLoginState.NEED_LEGAL_DOCUMENTS_ACCEPTANCE ?: return
        val type = pendingLegalDocumentType(state)
        // Every type other than PRIVACY gets the terms title and the latest-terms page.
        val isPrivacy = type == LegalDocumentType.PRIVACY
        navController.navigate(
            R.id.legalDocumentAcceptanceFragment,
            LegalDocumentAcceptanceFragmentArgs(
                title = getString(if (isPrivacy) R.string.options_privacy_privacy else R.string.terms_of_use),
                type = if (isPrivacy) WebViewDataType.LATEST_PRIVACY else WebViewDataType.LATEST_TERMS,
                legalDocumentType = type,
                needsAcceptance = true,
            ).toBundle(),
        )
    }

    private fun logout() {
        // The outcome arrives through the observer numbered 10.
        viewModel.logout().observe(this, MainActivityObserver(this, 10))
    }

    companion object {

        // ---- observers (MainActivityObserver) ----

        @JvmStatic
        fun onNotificationCountResult(activity: MainActivity, value: Any?) {
            // A failed result counts as zero, which hides the badge; Result.success(3) shows 3.
            val count = (value as Result<Int>).getOrNull() ?: 0
            val badge = activity.binding.navigation.getOrCreateBadge(R.id.notificationListFragment)
            badge.number = count
            badge.isVisible = count > 0
        }

        @JvmStatic
        fun onUserRefreshPayload(activity: MainActivity, payload: Payload<*>) {
            // A new login state follows a successful refresh; a failure leaves the dialog open
            if (payload is Payload.Error) logw("Refreshing the user failed", payload.exception)
        }

        @JvmStatic
        fun onVerificationErrorPayload(activity: MainActivity, payload: Payload<*>) {
            // Still unconfirmed, or the check failed: the dialog comes back
            if (payload !is Payload.Loading) activity.showVerificationDialogIfNeeded()
        }

        @JvmStatic
        fun onCurrentSystemIdChanged(activity: MainActivity, systemId: String?) {
            // Worked example: null to A only records A; A to B pops back to the dashboard and
            // keeps it, closing system A's screens; B to B does nothing.
            val previous = activity.currentSystemId
            activity.currentSystemId = systemId
            if (previous != null && previous != systemId) {
                activity.navController.popBackStack(R.id.dashboardFragment, false)
            }
        }

        @JvmStatic
        fun onAutoUpdateData(activity: MainActivity, data: AppAutoUpdateData?) {
            // No data, no dialog.
            data?.let { AutoUpdateManager.createAndShowInfoDialog(activity, it) }
        }

        @JvmStatic
        fun onSessionExpiredSignal(activity: MainActivity, signal: Unit?) {
            // showDialog drops the request while an equal session-expired dialog is showing, so
            // repeated signals give one dialog.
            activity.showDialog(DialogData.sessionExpired(activity), 1)
        }

        @JvmStatic
        fun onLoginStateChanged(activity: MainActivity, state: UserLoginState?) {
            // Null states are ignored, so loginState keeps its last value.
            state ?: return
            activity.loginState = state
            // Any other state closes a verification dialog left open, for example when a refresh
            // confirms the address and LOGIN_OK follows.
            if (state !is UserLoginState.NEED_EMAIL_VERIFICATION) activity.dismissVerificationDialog()
            when (state) {
                UserLoginState.INVALID -> activity.setStartDestination(R.id.loginFragment)
                is UserLoginState.NEED_EMAIL_VERIFICATION -> activity.showVerificationDialogIfNeeded()
                is UserLoginState.NEED_LEGAL_DOCUMENTS_ACCEPTANCE -> activity.showLegalDocumentNotice(state)
                UserLoginState.LOGIN_OK -> {
                    activity.setStartDestination(R.id.dashboardFragment)
                    // Called after the start is set, because setting a new graph clears the back
                    // stack and would drop a tab opened before it.
                    activity.openPendingDeeplink()
                }
            }
        }

        @JvmStatic
        fun onSystemModeChanged(activity: MainActivity, mode: SystemIconMode) {
            val icon = when (mode) {
                SystemIconMode.SELECTION -> R.drawable.ic_nav_dashboard
                SystemIconMode.REMOTE -> R.drawable.ic_remote_systems
                SystemIconMode.PENDING -> R.drawable.ic_tab_local
                SystemIconMode.DIRECT -> R.drawable.ic_quick_refresh_disconnect_selected
            }
            // When the menu has no dashboard item, findItem gives null and the icon stays
            // unchanged.
            activity.binding.navigation.menu.findItem(R.id.dashboardFragment)?.setIcon(icon)
        }

        @JvmStatic
        fun onConnectionStatusChanged(activity: MainActivity, status: ConnectionStatus) {
            // The banner only shows whether the status counts as online.
            activity.binding.banner.setConnected(status.isOnline())
        }

        @JvmStatic
        fun onResendEmailPayload(activity: MainActivity, payload: Payload<*>) {
            // Any finished answer, success or error, brings the dialog back while verification is
            // still pending; Loading is skipped.
            if (payload is Payload.Error) logw("Resending the verification e-mail failed", payload.exception)
            if (payload !is Payload.Loading) activity.showVerificationDialogIfNeeded()
        }

        @JvmStatic
        fun onLogoutResult(activity: MainActivity, success: Boolean) {
            if (success) {
                // A new start from MainActivity, which then shows the login
                ActivityRestarter(activity, 0).run()
            } else {
                DialogFragment.show(activity, DialogData.genericError(activity))
            }
        }

        // ---- dialog buttons (MainActivityFunction) ----

        @JvmStatic
        fun onVerificationDialogButton(activity: MainActivity, key: String?): Any {
            // Positive checks the user again, neutral resends the e-mail, and any other key, null
            // included, logs out.
            when (key) {
                DialogButtonData.keyButtonPositive ->
                    activity.viewModel.refreshUser().observe(activity, MainActivityObserver(activity, 2))
                DialogButtonData.keyButtonNeutral ->
                    activity.viewModel.resendVerificationEmail().observe(activity, MainActivityObserver(activity, 9))
                else -> activity.logout()
            }
            return Unit
        }

        @JvmStatic
        fun onSessionExpiredDialogResult(activity: MainActivity, key: String?): Any {
            // key is not read: whatever button was pressed, the session is marked as ended before
            // logging out.
            activity.sessionMonitor.updateSessionState(false)
            activity.logout()
            return Unit
        }

        @JvmStatic
        fun onLegalDocumentNoticeButton(activity: MainActivity, key: String?): Any {
            // key is ignored: every button opens the acceptance screen.
            activity.openLegalDocumentAcceptance()
            return Unit
        }

        // ---- bottom navigation (MainActivityRunnable) ----

        @JvmStatic
        fun runHideBottomNav(activity: MainActivity) {
            // GONE also frees the space the bar took in the layout.
            activity.binding.navigation.visibility = View.GONE
        }

        @JvmStatic
        fun runShowBottomNav(activity: MainActivity) {
            activity.binding.navigation.visibility = View.VISIBLE
        }
    }
}
