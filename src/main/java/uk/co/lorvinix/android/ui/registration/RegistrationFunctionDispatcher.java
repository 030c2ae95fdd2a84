/*
 * Routes three no-argument RegistrationFragment callbacks through one Function0 class, calling the
 * static helper picked by the fixed index and returning its result unchanged.
 */
package uk.co.lorvinix.android.ui.registration;

import kotlin.jvm.functions.Function0;

/** Routes Function0 callbacks to the RegistrationFragment method selected by index. */
public final class RegistrationFunctionDispatcher implements Function0<Object> {
    public final int index;
    public final RegistrationFragment fragment;

    public RegistrationFunctionDispatcher(RegistrationFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Only 0 and 1 are matched; every other index runs openLanguageSelection.
        switch (index) {
            case 0:
                return RegistrationFragment.onNavigateBack(fragment);
            case 1:
                return RegistrationFragment.openCountrySelection(fragment);
            default:
                return RegistrationFragment.openLanguageSelection(fragment);
        }
    }
}
