/*
 * Binds a Function1 to a BaseSettingNodeState so the pair can be handed on as a no-argument
 * callback; invoke applies the function to the stored state and returns its result.
 */
package uk.co.lorvinix.android.ui.setting.base_settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BaseSettingItemStateFunction0 implements Function0 {
    // Selects which callback invoke() forwards to.
    public final int mode;
    public final Function1 function;
    public final BaseSettingItemState.BaseSettingNodeState state;

    public BaseSettingItemStateFunction0(Function1 function, BaseSettingItemState.BaseSettingNodeState state, int mode) {
        this.mode = mode;
        this.function = function;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so the mode value does not change the result.
        switch (mode) {
            case 0:
                return function.invoke(state);
            default:
                return function.invoke(state);
        }
    }
}
