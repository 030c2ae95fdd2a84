/*
 * Routes three one-argument RegistrationFragment callbacks through one Function1 class, casting
 * the untyped argument to the chosen helper's parameter type and returning that helper's result.
 */
package uk.co.lorvinix.android.ui.registration;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.data.database.Payload;
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData;

/** Routes Function1 callbacks to the RegistrationFragment method selected by index. */
public final class RegistrationValueDispatcher implements Function1<Object, Object> {
    public final int index;
    public final RegistrationFragment fragment;

    public RegistrationValueDispatcher(RegistrationFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object p1) {
        // Index 0 and the default both take a BottomSheetActionData and index 1 takes a Payload,
        // so a mismatched argument throws ClassCastException. Every index other than 0 and 1
        // reaches onCountrySelected.
        switch (index) {
            case 0:
                return RegistrationFragment.onLanguageSelected(fragment, (BottomSheetActionData) p1);
            case 1:
                return RegistrationFragment.onRegisterResult(fragment, (Payload) p1);
            default:
                return RegistrationFragment.onCountrySelected(fragment, (BottomSheetActionData) p1);
        }
    }
}
