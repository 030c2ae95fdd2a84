package uk.co.lorvinix.android.ui.add_system.system_search;

import I0.p1_2;

import R1.c_2;
import R1.f;
import R1.j_2;

import kotlin.jvm.functions.Function1;

public final class SystemSearchIndexCallback implements Function1 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final p1_2 state;

    public SystemSearchIndexCallback(p1_2 state, int classId) {
        this.classId = classId;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.classId;
        p1_2 composeState = this.state;
        // Any non-zero classId takes the conversion branch. Only id 0 expects an Integer index.
        if (i != 0) {
            // the converted value goes into the upper 32 bits, the lower half stays 0
            return new j_2(((long) ((c_2) obj).v0(((f) composeState.getValue()).c)) << 32);
        }
        // Unboxing throws NullPointerException if a null index is passed.
        int intValue = (Integer) obj;
        return SystemSearchScreenKt.onItemIndexSelected(composeState, intValue);
    }
}
