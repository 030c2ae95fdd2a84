/*
 * Drives the settings screen. It binds the layout, sends each row tap to navigation or a dialog,
 * and redraws the rows from the SettingsScreenState that the view model emits. onViewCreated sets
 * the version text and the click listeners, reloads device info and starts observing, shows or
 * hides the developer switches, and queues coachmarks. Logout has several steps: the icon opens a
 * confirmation dialog tagged "logoutDialog", and the positive result goes to viewModel.logout().
 * Success restarts the app and failure shows an error dialog. Switching the API environment takes
 * the same path to a restart. The binding is usable only between onCreateView and onDestroyView.
 */
package uk.co.lorvinix.android.ui.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import binding.FragmentSettingsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.net.ApiEnvironment
import uk.co.lorvinix.android.ui.base.BaseFragment
import uk.co.lorvinix.android.ui.boiler.elements.BaseListItemPositionData
import uk.co.lorvinix.android.ui.coachmarks.CoachmarkDialog
import uk.co.lorvinix.android.ui.coachmarks.CoachmarkLaunchData
import uk.co.lorvinix.android.ui.coachmarks.Coachmarks
import uk.co.lorvinix.android.ui.shared.ContentDescriptionData
import uk.co.lorvinix.android.ui.shared.SimpleSwitchListItemData
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment
import app.ui.util.DisplayUtils
import app.ui.util.DensityUtils

class SettingsFragment : BaseFragment(R.layout.fragment_settings) {

    /**
     * Nullable backing for the binding, set in onCreateView and cleared in onDestroyView.
     */
    private var _vb: FragmentSettingsBinding? = null
    private val viewModel: SettingsViewModel by viewModel()
    /**
     * Throws if read before onCreateView or after onDestroyView, so callbacks that can outlive the
     * view must not reach it.
     */
    private val vb: FragmentSettingsBinding get() = _vb!!

    /**
     * Coachmarks waiting to be shown. setupCoachmarks fills it, and showNextCoachmark takes one at
     * a time, once at first draw and once after each dismissal.
     */
    private val coachmarksToShow = ArrayDeque<Coachmarks>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        _vb = FragmentSettingsBinding.inflate(inflater, container, false)
        return vb.root
    }

    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAppVersionInfo()
        vb.ivLogout.setOnClickListener { onLogoutRowClicked() }
        setupObservers()
        vb.itemUser.setOnClickListener { onRowOneClicked() }
        vb.sectionSystem.itemSystem.setOnClickListener { onRowTwoClicked() }
        vb.sectionSystem.itemBaseSettings.setOnClickListener { onRowThreeClicked() }
        vb.sectionSystem.itemDocuments.setOnClickListener { onRowFourClicked() }
        vb.sectionSystem.itemSystemActivation.setOnClickListener { onRowFiveClicked() }
        vb.sectionSystem.itemActuatorTest.setOnClickListener { onRowSixClicked() }
        vb.itemAbout.setOnClickListener { onRowSevenClicked() }
        vb.layoutAppSettings.itemNotifications.setOnClickListener { onRowEightClicked() }
        vb.layoutAppSettings.itemTerms.setOnClickListener { onTermsRowClicked() }
        vb.layoutAppSettings.itemCoachmarks.setOnClickListener { onRowTenClicked() }
        vb.layoutAppSettings.itemPrivacy.setOnClickListener { onPrivacyRowClicked() }
        // Runs once here against the view model's current value. applyScreenState runs it again on
        // every emitted state.
        setTestVersionUI()
        setupCoachmarks()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view hierarchy is not kept alive by the
        // fragment.
        _vb = null
    }

    private fun doLogout(buttonKey: String?) {
        // Only the positive button logs out. A negative button or a null key does nothing.
        if (buttonKey == DialogButtonData.keyButtonPositive) {
            observe(viewModel.logout()) { onLogoutResult(it) }
        }
    }

    private fun onLogoutResult(success: Boolean) {
        if (success) {
            // activity is null once the fragment is detached, and then no restart happens.
            activity?.let {
                DisplayUtils.restartApp(it)
            }
        } else {
            DialogFragment.show(this, DialogData.genericError(requireContext())) { onLogoutDialogDismissed(it) }
        }
    }

    private fun onLogoutDialogDismissed(button: String?) {
        // Nothing to do once the error dialog is closed
    }

    /**
     * Each visible row's background depends on whether any visible row lies above or below it, and
     * it gets a divider only if a visible row follows. Example: [A shown, B hidden, C shown] gives
     * A the top background with a divider and C the bottom background with no divider. B is set to
     * GONE.
     */
    private fun handleSystemSettingItems(items: List<Pair<ActionItemView, Boolean>>) {
        items.forEachIndexed { index, (view, visible) ->
            view.setVisibility(if (visible) View.VISIBLE else View.GONE)

            val hasVisibleAbove = items.take(index).any { it.second }
            val hasVisibleBelow = items.drop(index + 1).any { it.second }

            view.showDivider(hasVisibleBelow)

            when {
                hasVisibleAbove && hasVisibleBelow -> view.setBackground(R.drawable.bg_list_item_middle)
                hasVisibleAbove -> view.setBackground(R.drawable.bg_list_item_bottom)
                hasVisibleBelow -> view.setBackground(R.drawable.bg_list_item_top)
                else -> view.setBackground(R.drawable.bg_list_item_single)
            }
        }
    }

    // Logout icon
    private fun onLogoutRowClicked() {
        logout()
    }

    private fun logout() {
        // The final argument is the tag that setupCoachmarks registers a result listener for. The
        // button result reaches doLogout through that listener, not through a callback here.
        DialogFragment.show(this, DialogData(
            requireContext(),
            R.string.alert_exit_title,
            R.string.alert_exit,
            listOf(
                DialogButtonData.positive(requireContext().getString(R.string.common_confirm)).copy(contentDescription = "buttonActionLogout"),
                DialogButtonData.negative(requireContext().getString(R.string.common_cancel)).copy(contentDescription = "buttonActionCancel")
            ),
            true,
            "logoutDialog"
        ))
    }

    // User row -> account
    private fun onRowOneClicked() {
        navigateDefault(R.id.action_settingsFragment_to_accountFragment)
    }

    // System row -> system
    private fun onRowTwoClicked() {
        navigateDefault(R.id.action_settingsFragment_to_systemFragment)
    }

    // System base settings
    private fun onRowThreeClicked() {
        navigateDefault(R.id.action_settingsFragment_to_settingsSystemBaseSettings)
    }

    // System documents
    private fun onRowFourClicked() {
        navigateDefault(R.id.action_settingsFragment_to_settingsDocumentsFragment)
    }

    // System activation
    private fun onRowFiveClicked() {
        navigateDefault(R.id.action_settingsFragment_to_settingsSystemActivation)
    }

    // Actuator test
    private fun onRowSixClicked() {
        navigateDefault(R.id.action_settingsFragment_to_actuatorTestFragment)
    }

    // About
    private fun onRowSevenClicked() {
        navigateDefault(R.id.action_settingsFragment_to_aboutFragment)
    }

    // Notifications
    private fun onRowEightClicked() {
        navigateDefault(R.id.action_settingsFragment_to_notificationsFragment)
    }

    // Terms of use
    private fun onTermsRowClicked() {
        // Terms and privacy open the same web view destination and differ only in title and data
        // type.
        navigateDefault(
            R.id.action_settingsFragment_to_webViewFragment,
            WebViewFragmentArgs(getString(R.string.terms_of_use), WebViewDataType.LATEST_TERMS).toBundle()
        )
    }

    // Reset coachmarks
    private fun onRowTenClicked() {
        resetCoachmarks()
    }

    // Privacy policy
    private fun onPrivacyRowClicked() {
        navigateDefault(
            R.id.action_settingsFragment_to_webViewFragment,
            WebViewFragmentArgs(getString(R.string.options_privacy_privacy), WebViewDataType.LATEST_PRIVACY).toBundle()
        )
    }

    private fun resetCoachmarks() {
        DialogFragment.show(this, DialogData.resetCoachmarks(requireContext())) { onResetCoachmarksConfirmed(it) }
    }

    private fun onResetCoachmarksConfirmed(button: String?) {
        // The coachmarks are reset only on the positive button.
        if (button == DialogButtonData.keyButtonPositive) {
            viewModel.resetCoachmarks()
        }
    }

    private fun setAppVersionInfo(user: String? = null) {
        // listOfNotNull drops a null user, so the default call joins only the two fixed parts with
        // a single space.
        listOfNotNull(user, "4.7.1", "(81)")
            .joinToString(separator = " ")
            .also { vb.tvVersion.text = it }
    }

    private fun setDevModeFlag(flag: Boolean) {
        Config.devMode = flag
    }

    private fun setUltegraDemoModeFlag(flag: Boolean) {
        Config.ultegraDemoMode = flag
    }

    private fun setTestVersionUI() {
        // A null devMode hides both developer switches. A non-null devMode shows them, and the dev
        // switch starts checked only when the value is true.
        if (Config.devMode != null) {
            vb.layoutAppSettings.itemDevMode.visibility = View.VISIBLE
            vb.layoutAppSettings.itemApiEnvironmentMode.visibility = View.VISIBLE
            vb.layoutAppSettings.itemDevMode.mData = SimpleSwitchListItemData(getString(R.string.dev_mode_switch), (Config.devMode == true), BaseListItemPositionData.MIDDLE, ContentDescriptionData("switchItem"))
            vb.layoutAppSettings.itemDevMode.onChecked = { setDevModeFlag(it) }

            // The production switch starts checked only when the active environment is PRODUCTION.
            vb.layoutAppSettings.itemApiEnvironmentMode.mData = SimpleSwitchListItemData(getString(R.string.production_environment_title), ApiEnvironment.get() == ApiEnvironment.PRODUCTION, BaseListItemPositionData.MIDDLE, ContentDescriptionData("switchProductionEnv"))
            vb.layoutAppSettings.itemApiEnvironmentMode.onChecked = { onApiEnvironmentToggled(it) }
            // The coachmarks row shows its divider only when developer rows follow it.
            vb.layoutAppSettings.itemCoachmarks.showDivider(true)
        } else {
            vb.layoutAppSettings.itemApiEnvironmentMode.visibility = View.GONE
            vb.layoutAppSettings.itemDevMode.visibility = View.GONE
            vb.layoutAppSettings.itemCoachmarks.showDivider(false)
        }
        // Reads the state flow's current value synchronously, not the observed LiveData.
        if (viewModel.uiState.value.hasUltegraDemoModeSetting) {
            vb.layoutAppSettings.itemUltegraDemoMode.visibility = View.VISIBLE
            vb.layoutAppSettings.itemUltegraDemoMode.mData = SimpleSwitchListItemData(getString(R.string.ultegra_demo_mode_switch), Config.ultegraDemoMode, BaseListItemPositionData.BOTTOM, ContentDescriptionData("switchItem"))
            vb.layoutAppSettings.itemUltegraDemoMode.onChecked = { setUltegraDemoModeFlag(it) }
        } else {
            vb.layoutAppSettings.itemUltegraDemoMode.visibility = View.GONE
        }
    }

    private fun onApiEnvironmentToggled(productionOn: Boolean) {
        // The environment is not changed on toggle. The dialog comes first, and the change happens
        // in its callback.
        showApiEnvironmentChangeInfo(productionOn)
    }

    private fun setupCoachmarks() {
        coachmarksToShow.clear()
        // Only the Logout coachmark is a candidate, and it is queued only if its tutorial has not
        // been marked shown.
        Coachmarks.Logout.takeIf { Config.isTutorialShown(it.id).not() }?.let { coachmarksToShow.addLast(it) }
        // Waits for the STARTED state and then for the logout icon's pre-draw, so the coachmark
        // can be placed from the icon's laid-out position. An empty queue makes the call a no-op.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            vb.ivLogout.doOnPreDraw { showNextCoachmark() }
        }
        // Each coachmark dismissal posts a result under REQUEST_KEY, which chains to the next
        // queued coachmark.
        childFragmentManager.setFragmentResultListener(CoachmarkDialog.REQUEST_KEY, this) { key, bundle ->
            onCoachmarkDismissed(key, bundle)
        }
        // Must use the same tag that logout() gives the confirmation dialog.
        DialogFragment.setFragmentResultListener(this, "logoutDialog") { onLogoutDialogResult(it) }
    }

    private fun onCoachmarkDismissed(key: String, bundle: Bundle) {
        showNextCoachmark()
    }

    private fun onLogoutDialogResult(button: String?) = doLogout(button)

    private fun setupObservers() {
        // Requests fresh device info before observing, so the observer receives the reloaded
        // state.
        viewModel.reloadDeviceInfo()
        observe(viewModel.uiStateLiveData) { applyScreenState(it) }
    }

    private fun applyScreenState(state: SettingsScreenState) {
        // A null name or organization leaves the current text in place.
        state.userName?.let { vb.itemUser.setTitle(it) }
        state.userOrganizationName?.let { vb.itemUser.setSubtitle(it) }
        vb.sectionSystem.root.visibility = if (state.hasSystemSection) View.VISIBLE else View.GONE

        // The list order sets the top and bottom positions of the visible rows, and this order is
        // not the order in which the click listeners are set.
        handleSystemSettingItems(
            listOf(
                vb.sectionSystem.itemSystem to state.hasSystem,
                vb.sectionSystem.itemBaseSettings to state.hasBaseSettings,
                vb.sectionSystem.itemDocuments to state.hasDocuments,
                vb.sectionSystem.itemActuatorTest to state.hasActuatorTest,
                vb.sectionSystem.itemSystemActivation to state.hasSystemActivation
            )
        )

        state.systemName?.let { vb.sectionSystem.itemSystem.setTitle(it) }
        // With no permission the subtitle is cleared to an empty string, not left as it was.
        vb.sectionSystem.itemSystem.setSubtitle(state.systemUserPermission?.let { getString(it.displayNameRes) } ?: "")

        // The version text and developer switches are rebuilt on every state emission.
        setAppVersionInfo()
        setTestVersionUI()
    }

    private fun showApiEnvironmentChangeInfo(productionOn: Boolean) {
        DialogFragment.show(this, DialogData.apiEnvironmentChange(requireContext())) {
            confirmEnvironmentChange(productionOn, it)
        }
    }

    private fun confirmEnvironmentChange(productionOn: Boolean, button: String?) {
        // Maps the switch value to PRODUCTION when true and STAGING when false. A true result
        // restarts the app.
        observe(viewModel.changeEnvironment(if (productionOn) ApiEnvironment.PRODUCTION else ApiEnvironment.STAGING)) {
            handleEnvironmentChangeResult(it)
        }
    }

    private fun handleEnvironmentChangeResult(success: Boolean) {
        if (success) {
            activity?.let {
                DisplayUtils.restartApp(it)
            }
        } else {
            DialogFragment.show(this, DialogData.genericError(requireContext())) { onEnvironmentDialogDismissed(it) }
        }
    }

    private fun onEnvironmentDialogDismissed(button: String?) {
        // Nothing to do once the error dialog is closed
    }

    private fun showNextCoachmark() {
        // Chosen before removal. A size above 1 means another coachmark follows this one. Example:
        // with two queued, the first shows the "next" text and the second the "last" text.
        val message = if (coachmarksToShow.size > 1) R.string.tutorial_show_next else R.string.tutorial_show_last
        // removeFirstOrNull returns null on an empty queue, so nothing is shown and the chain
        // ends.
        when (coachmarksToShow.removeFirstOrNull()) {
            is Coachmarks.Logout -> CoachmarkDialog.show(childFragmentManager, CoachmarkLaunchData.fromView(vb.ivLogout, Coachmarks.Logout, DensityUtils.dpToPx(8)).copy(buttonRes = message))
            else -> {}
        }
    }

}
