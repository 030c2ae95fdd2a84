/*
 * Adapts one Kotlin Function1 slot to two static helpers, chosen by the kind value set once in the
 * constructor: kind 0 filters a list of tariffs, and any other kind handles an error message
 * string.
 */
package uk.co.lorvinix.android.ui.energy_pilot.electricity_tariffs;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Shared Function1 for the electricity tariff lambdas; kind selects the body. */
public final class ElectricityTariffsFunction implements Function1 {
    public final int kind;

    public ElectricityTariffsFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ElectricityTariffsBottomSheetViewModel$1.filterTodayTariffs((List) obj);
            // Every kind other than 0 lands here, so the argument must be a String or the cast
            // throws ClassCastException.
            default:
                return ElectricityTariffsBottomSheetDialog.ignoreGenericErrorMessage((String) obj);
        }
    }
}
