/*
 * Gathers many capture-free single-argument callbacks from the login, program, settings, base
 * settings and swipe screens behind one Function1, and picks the static target by the kind value
 * set in the constructor. The instance holds no state besides kind. Each branch casts the argument
 * to its own type, so callers must pair each kind with the matching argument: Strings for the
 * dialog handlers, Context for the item factories, BaseSettingItemState for the setting item
 * handlers, and so on.
 */
package uk.co.lorvinix.android.ui.levels;

import android.content.Context;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.ui.login.ForgotPasswordFragment;
import uk.co.lorvinix.android.ui.login.LoginFragment;
import uk.co.lorvinix.android.ui.program.detail.ProgramDetailFragment;
import uk.co.lorvinix.android.ui.program.edit.ProgramEditFragment;
import uk.co.lorvinix.android.ui.setting.SettingsFragment;
import uk.co.lorvinix.android.ui.setting.account.devices.AccountSettingsDevicesFragment;
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingItemState;
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsNavGraphKt;
import uk.co.lorvinix.android.ui.setting.base_settings.certificates.CertificateSettingsScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.date_time.DateTimeScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.device_info.DeviceInfoScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.network.lan_wlan.NetworkSettingsScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.network.overview.NetworkSettingsOverviewScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.start.BaseSettingsStartScreenKt;
import uk.co.lorvinix.android.ui.setting.home.HomeSettingsFragment;
import uk.co.lorvinix.android.ui.setting.temp.TimeAndTempEditFragment;
import uk.co.lorvinix.android.ui.shared.swipe.SwipeActionComponentKt;

/** Shared Function1 for capture-free lambdas across the app; kind selects the body. */
public final class LevelsDispatchFunction implements Function1 {
    public final int kind;

    public LevelsDispatchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Kind 0 takes an OidLevelItemState and is the only branch that calls into
            // LevelsViewModel.
            case 0:
                return LevelsViewModel.keepItem((OidLevelItemState) obj);
            // Kinds 1 to 4 all take a String and go to login screen handlers: 1 and 2 go to
            // ForgotPasswordFragment, and 3 and 4 go to LoginFragment.
            case 1:
                return ForgotPasswordFragment.ignoreResetStart((String) obj);
            case 2:
                return ForgotPasswordFragment.ignoreResetSuccess((String) obj);
            case 3:
                return LoginFragment.onLoginMissingDismissed((String) obj);
            case 4:
                return LoginFragment.onLoginFailedDismissed((String) obj);
            // Kind 5 is the only kind that takes a ViewGroup, and it returns whatever
            // ProgramDetailFragment builds for that parent.
            case 5:
                return ProgramDetailFragment.createScheduleViewHolder((ViewGroup) obj);
            case 6:
                return ProgramEditFragment.onEmptyWarningConfirmed((String) obj);
            // Kinds 7 and 8 cast to Boolean. A null argument passes the cast and reaches the
            // helper as null, while a non-Boolean argument throws ClassCastException.
            case 7:
                return SettingsFragment.setDevModeFlag((Boolean) obj);
            case 8:
                return SettingsFragment.setUltegraDemoModeFlag((Boolean) obj);
            case 9:
                return SettingsFragment.onLogoutDialogDismissed((String) obj);
            case 10:
                return SettingsFragment.onEnvironmentDialogDismissed((String) obj);
            // Kinds 11, 12, 25 and 26 share the Context argument type but are split between the
            // AccountSettingsDevicesFragment and HomeSettingsFragment factories.
            case 11:
                return AccountSettingsDevicesFragment.createDeviceItem((Context) obj);
            case 12:
                return AccountSettingsDevicesFragment.createSectionTitleItem((Context) obj);
            // Kinds 13 to 17 each pass a nav.BaseSettingsNavEntry to a different
            // BaseSettingsNavGraphKt configurer, one for each of component id, setting id, title,
            // system id and type.
            case 13:
                return BaseSettingsNavGraphKt.configureComponentIdArgument((nav.BaseSettingsNavEntry) obj);
            case 14:
                return BaseSettingsNavGraphKt.configureSettingIdArgument((nav.BaseSettingsNavEntry) obj);
            case 15:
                return BaseSettingsNavGraphKt.configureTitleArgument((nav.BaseSettingsNavEntry) obj);
            case 16:
                return BaseSettingsNavGraphKt.configureSystemIdArgument((nav.BaseSettingsNavEntry) obj);
            case 17:
                return BaseSettingsNavGraphKt.configureTypeArgument((nav.BaseSettingsNavEntry) obj);
            // Kinds 18 to 24 all take a BaseSettingItemState. A screen with two handlers gets two
            // separate kinds, for example DeviceInfoScreenKt at 20 and 21.
            case 18:
                return CertificateSettingsScreenKt.onSettingItemIgnored((BaseSettingItemState) obj);
            case 19:
                return DateTimeScreenKt.ignoreItemClick((BaseSettingItemState) obj);
            case 20:
                return DeviceInfoScreenKt.ignoreItemLongClick((BaseSettingItemState) obj);
            case 21:
                return DeviceInfoScreenKt.ignoreItemClick((BaseSettingItemState) obj);
            case 22:
                return NetworkSettingsScreenKt.onSettingItemIgnored((BaseSettingItemState) obj);
            case 23:
                return NetworkSettingsOverviewScreenKt.ignoreSettingItemClick((BaseSettingItemState) obj);
            case 24:
                return BaseSettingsStartScreenKt.onSettingItemIgnored((BaseSettingItemState) obj);
            case 25:
                return HomeSettingsFragment.createSectionTitleItem((Context) obj);
            case 26:
                return HomeSettingsFragment.createEmptySpaceItem((Context) obj);
            // Kind 27 takes a String again, so the String kinds are not contiguous: they are 1 to
            // 4, 6, 9, 10 and 27.
            case 27:
                return TimeAndTempEditFragment.ignoreMessage((String) obj);
            // Kind 28 expects a Float. The default branch is the only one without a cast, so any
            // kind from 29 upward, or any negative kind, accepts an argument of any type.
            case 28:
                return SwipeActionComponentKt.halfPositionalThreshold((Float) obj);
            default:
                return SwipeActionComponentKt.alwaysAllowChange(obj);
        }
    }
}
