/*
 * Adapts the Boolean callbacks of three notification switches to static handlers on
 * NotificationSettingsFragment, picked by the id set at construction: 0 for info, 1 for warnings,
 * and any other id for the main switch.
 */
package uk.co.lorvinix.android.ui.setting.notifications;

import kotlin.jvm.functions.Function1;

public final class NotificationSettingsDispatcher implements Function1 {
    public final NotificationSettingsFragment fragment;
    public final int id;

    public NotificationSettingsDispatcher(NotificationSettingsFragment notificationSettingsFragment, int i) {
        this.id = i;
        this.fragment = notificationSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch unboxes the argument, so a null argument throws before any handler runs.
        switch (this.id) {
            case 0:
                return NotificationSettingsFragment.onInfoSwitchChecked(this.fragment, ((Boolean) obj).booleanValue());
            case 1:
                return NotificationSettingsFragment.onWarningSwitchChecked(this.fragment, ((Boolean) obj).booleanValue());
            default:
                return NotificationSettingsFragment.onMainSwitchChecked(this.fragment, ((Boolean) obj).booleanValue());
        }
    }
}
