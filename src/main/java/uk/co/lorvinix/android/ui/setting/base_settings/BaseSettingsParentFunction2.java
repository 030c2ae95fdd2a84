/*
 * Turns two BaseSettingsParentFragment render methods into Function2 content callbacks that take a
 * p_2 and an int. The mode fixed at construction chooses renderTheme for 0 and
 * renderSettingsContent for any other value.
 */
package uk.co.lorvinix.android.ui.setting.base_settings;

import I0.p_2;

import kotlin.jvm.functions.Function2;

public final class BaseSettingsParentFunction2 implements Function2 {
    // Selects which composable content invoke() forwards to.
    public final int mode;
    public final BaseSettingsParentFragment fragment;

    public BaseSettingsParentFunction2(BaseSettingsParentFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        p_2 composer;
        int changed;
        switch (mode) {
            case 0:
                composer = (p_2) first;
                // The int is unboxed from the second argument, so passing null throws
                // NullPointerException.
                changed = (int) second;
                return BaseSettingsParentFragment.renderTheme(fragment, composer, changed);
            default:
                composer = (p_2) first;
                changed = (int) second;

                return BaseSettingsParentFragment.renderSettingsContent(fragment, composer, changed);
        }
    }
}
