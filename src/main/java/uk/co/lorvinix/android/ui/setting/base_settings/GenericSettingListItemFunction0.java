/*
 * Wraps a click callback together with an enabled flag as a Function0. invoke hands both to one of
 * two GenericSettingListItemKt helpers, the compact one for mode 0 and the node one for any other
 * mode, and returns that helper's result.
 */
package uk.co.lorvinix.android.ui.setting.base_settings;

import kotlin.jvm.functions.Function0;

public final class GenericSettingListItemFunction0 implements Function0 {
    // Selects which callback invoke() forwards to.
    public final int mode;
    public final boolean enabled;
    public final Function0 onClick;

    public GenericSettingListItemFunction0(boolean enabled, Function0 onClick, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke() {
        // The flag and callback are captured at construction, so this callback does not see later
        // changes to the caller's enabled value.
        switch (mode) {
            case 0:
                return GenericSettingListItemKt.invokeIfNotLoadingCompact(enabled, onClick);
            default:
                return GenericSettingListItemKt.invokeIfNotLoadingNode(enabled, onClick);
        }
    }
}
