/*
 * Adapts a list result into a call on HeatingCircuitFragment that also carries a LocalDate
 * captured at construction. Selector 0 goes to onCircuitListLoaded and any other value goes to
 * onSecondaryListLoaded.
 */
package uk.co.lorvinix.android.ui.circuit;

import java.util.List;

import kotlin.jvm.functions.Function1;

import org.threeten.bp.LocalDate;

public final class HeatingCircuitListCallback implements Function1 {
    public final int classId;
    public final HeatingCircuitFragment fragment;
    /**
     * Fixed per instance, so every list passed to invoke is paired with the same date.
     */
    public final LocalDate date;

    public HeatingCircuitListCallback(HeatingCircuitFragment heatingCircuitFragment, LocalDate localDate, int i) {
        this.classId = i;
        this.fragment = heatingCircuitFragment;
        this.date = localDate;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only 0 is tested explicitly, and every other selector uses the secondary-list handler.
        switch (this.classId) {
            case 0:
                return HeatingCircuitFragment.onCircuitListLoaded(this.fragment, this.date, (List) obj);
            default:
                return HeatingCircuitFragment.onSecondaryListLoaded(this.fragment, this.date, (List) obj);
        }
    }
}
