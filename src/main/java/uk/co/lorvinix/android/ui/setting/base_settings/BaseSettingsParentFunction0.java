/*
 * Exposes four no-argument BaseSettingsParentFragment actions as a Kotlin Function0; the mode
 * given at construction chooses which static method runs, and invoke returns that method's result.
 */
package uk.co.lorvinix.android.ui.setting.base_settings;

import kotlin.jvm.functions.Function0;

public final class BaseSettingsParentFunction0 implements Function0 {
    // Selects which fragment callback invoke() forwards to.
    public final int mode;
    public final BaseSettingsParentFragment fragment;

    public BaseSettingsParentFunction0(BaseSettingsParentFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Modes 0 to 2 map one to one, while mode 3 and any other value fall to showPairingDialog.
        switch (mode) {
            case 0:
                return BaseSettingsParentFragment.showPairingSheet(fragment);
            case 1:
                return BaseSettingsParentFragment.popBackFromNav(fragment);
            case 2:
                return BaseSettingsParentFragment.popBackOnClose(fragment);
            default:
                return BaseSettingsParentFragment.showPairingDialog(fragment);
        }
    }
}
