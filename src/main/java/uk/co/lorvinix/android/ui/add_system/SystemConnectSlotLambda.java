/*
 * Four-argument callback whose captures become typed only inside the chosen body. classId 0 treats
 * them as a MainAppState and three Function0 values for systemSwitchDestination. Any other id
 * treats them as j3.b, r_2, a TimeSlot and a Function1 for timeSlotItem. The captures are held as
 * Object and Function, so a type mismatch shows only when invoked.
 */
package uk.co.lorvinix.android.ui.add_system;

import I0.p_2;

import V.j_2;

import b3.q_2;

import ui.layout.r_2;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import uk.co.lorvinix.android.ui.compose.navigation.MainAppState;
import uk.co.lorvinix.android.ui.statistics.screen.components.TimeSlotPickerKt;
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement;

public final /* synthetic */ class SystemConnectSlotLambda implements Function4 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final /* synthetic */ Object first;
    public final /* synthetic */ Object second;
    public final /* synthetic */ Object third;
    /**
     * Typed as Function so it can hold a Function0 for one branch and a Function1 for the other.
     */
    public final /* synthetic */ Function function;

    public /* synthetic */ SystemConnectSlotLambda(Object obj, Object obj2, Object obj3, Function function, int i) {
        this.classId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.function = function;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.classId) {
            case 0:
                return SystemConnectNavGraphKt.systemSwitchDestination((MainAppState) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.function, (j_2) obj,
                        (q_2) obj2, (p_2) obj3, (Integer) obj4);
            default:
                return TimeSlotPickerKt.timeSlotItem((j3.b) this.first, (r_2) this.second, (TimeSlotUiElement.TimeSlot) this.third, (Function1) this.function,
                        (androidx.compose.foundation.lazy.a_2) obj, (Integer) obj2, (p_2) obj3, (Integer) obj4);
        }
    }
}
