/*
 * Shows three notification-level switches: info, warning and critical. The info and warning
 * switches start from the stored Config values, and each toggle is passed to the view model. The
 * critical switch is forced to stay on.
 */
package uk.co.lorvinix.android.ui.setting.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.FragmentNotificationSettingsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.ui.base.BaseFragment
import uk.co.lorvinix.android.ui.boiler.elements.BaseListItemPositionData
import uk.co.lorvinix.android.ui.shared.SimpleSwitchListItemData
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment

class NotificationSettingsFragment : BaseFragment(R.layout.fragment_notification_settings) {

    private val vm: NotificationsSettingsViewModel by viewModel()

    /**
     * This is nullable because it only exists between onCreateView and onDestroyView, and every
     * use below guards it with ?.
     */
    private var vb: FragmentNotificationSettingsBinding? = null

    /**
     * The view is inflated without attaching it to the container, because the fragment framework
     * adds the returned root itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentNotificationSettingsBinding.inflate(inflater, container, false)
        .also { vb = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here stops the fragment from holding on to views that have already
        // been destroyed.
        vb = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vb?.toolbar?.setOnNavButtonClickListener {
            navController?.navigateUp()
        }

        // The TOP, MIDDLE and BOTTOM positions give the three switches the look of a single
        // grouped block.
        vb?.infoMessagesSwitch?.setMData(
            SimpleSwitchListItemData(
                title = getString(R.string.notification_info),
                isActive = Config.settingInfoMessages,
                positionData = BaseListItemPositionData.TOP
            )
        )

        // The warning switch starts from Config.settingErrorMessages, and its changes go through
        // setWarningMessagesState.
        vb?.warningMessagesSwitch?.setMData(
            SimpleSwitchListItemData(
                title = getString(R.string.notification_warning),
                isActive = Config.settingErrorMessages,
                positionData = BaseListItemPositionData.MIDDLE
            )
        )

        // The critical switch always starts on and is not read from Config.
        vb?.criticalMessagesSwitch?.setMData(
            SimpleSwitchListItemData(
                title = getString(R.string.notification_critical),
                isActive = true,
                positionData = BaseListItemPositionData.BOTTOM
            )
        )

        vb?.infoMessagesSwitch?.apply {
            onChecked = {
                vm.setInfoMessagesState(it)
            }
        }

        vb?.warningMessagesSwitch?.apply {
            onChecked = {
                vm.setWarningMessagesState(it)
            }
        }

        vb?.criticalMessagesSwitch?.apply {
            onChecked = {
                // a hack (to make sure this option will stay on)
                if (!it) {
                    // Turning the switch off shows a dialog with only an OK button. After that,
                    // and also after turning it on, the switch is set back to true, so it can
                    // never stay off.
                    DialogFragment.show(
                        this@NotificationSettingsFragment,
                        DialogData(
                            requireContext(),
                            R.string.message_no_switch_off,
                            R.string.shared_NO_SWITCH_OFF,
                            listOf(
                                DialogButtonData.positive(getString(R.string.Dialog_OK))
                            )
                        )
                    )
                }

                this@NotificationSettingsFragment.vb?.criticalMessagesSwitch?.setSwitchState(true)
            }
        }
    }
}
