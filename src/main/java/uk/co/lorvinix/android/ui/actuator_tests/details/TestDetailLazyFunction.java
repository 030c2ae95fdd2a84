/*
 * Provides three no-argument callbacks behind one kind switch. Kinds 0 and 1 forward index, owner,
 * tracker, lazyValue and target to the tab click handlers of the test detail screen and the
 * overview screen. Kind 2 is built by the five-argument constructor. It reads a layout from the
 * L_2 owner and unpacks start and end offsets for index from a packed range. It then replaces each
 * offset when its line differs from the value in lazyValue. Finally it hands one offset to the
 * owner's d, chosen by which end equals target and by two flags read from tracker.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details;

import F1.I_2;
import F1.K_2;
import F1.n_2;

import J0.L_2;

import Y.A0_2;

import b9.C_2;

import com.google.android.gms.internal.measurement.J1_2;

import j5.s_2;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import uk.co.lorvinix.android.ui.actuator_tests.overview.OverviewScreenKt;

public final class TestDetailLazyFunction implements Function0 {
    public final int kind;
    public final int index;
    public final Object owner;
    public final Object tracker;
    public final Object lazyValue;
    /**
     * target is compared with start and end in kind 2; kinds 0 and 1 forward it as the last
     * argument.
     */
    public final int target;

    public TestDetailLazyFunction(int index, C_2 owner, s_2 tracker, A0_2 lazyValue, int target, int kind) {
        this.kind = kind;
        this.index = index;
        this.owner = owner;
        this.tracker = tracker;
        this.lazyValue = lazyValue;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object lazyValue = this.lazyValue;
        Object tracker = this.tracker;
        int target = this.target;
        int index = this.index;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                return TestDetailScreenKt.onTestDetailTabClick(index, (C_2) owner, (s_2) tracker, (A0_2) lazyValue, target);
            case 1:
                return OverviewScreenKt.onOverviewTabClick(index, (C_2) owner, (s_2) tracker, (A0_2) lazyValue, target);
            default:
                L_2 lazyItemState = (L_2) owner;
                I_2 layout = (I_2) lazyItemState.e;
                J1_2 trackerState = (J1_2) tracker;
                // Reading the Lazy computes its value on the first access. The value must be a
                // Number, and it is used below as the selected line.
                int selected = ((Number) ((Lazy) lazyValue).getValue()).intValue();
                boolean reversed = trackerState.v;
                // reversed and crossed are combined with XOR at the end, so exactly one of them
                // being true switches the tie rule from index >= start to index > end.
                boolean crossed = trackerState.h() == y0.i_2.CROSSED;
                long range = layout.j(index);
                int defaultValue = K_2.c;
                // The packed range holds the start offset in the upper and the end offset in the lower 32 bits
                int start = (int) (range >> 32);
                n_2 lineBreaks = layout.b;
                n_2 lineBreaks1 = layout.b;
                // If the d result for start differs from selected, start is replaced by
                // g(selected), or by g(lastLine - 1) when selected is at or beyond lastLine.
                int startLine = lineBreaks.d(start);
                int lastLine = lineBreaks.f;
                if (startLine != selected) {
                    if (selected >= lastLine) {
                        start = layout.g(lastLine - 1);
                    } else {
                        start = layout.g(selected);
                    }
                }
                // end takes the low 32 bits of the same range and gets the same line check. When
                // selected is at or beyond lastLine, lastLine is first decremented, so c gets
                // lastLine - 1.
                int end = (int) (range & 0xffffffffL);
                if (lineBreaks.d(end) != selected) {
                    if (selected >= lastLine) {
                        lastLine--;
                        end = lineBreaks1.c(lastLine, false);
                    } else {
                        end = lineBreaks1.c(selected, false);
                    }
                }
                // Example with start 4 and end 9: target 4 gives d(9), and target 9 gives d(4).
                // With any other target and index 6, no flag set gives 6 >= 4, true, so d(9). With
                // one flag set the test is 6 > 9, false, so d(4).
                return start == target ? lazyItemState.d(end) : end == target ? lazyItemState.d(start) : lazyItemState.d((reversed ^ crossed ? index > end : index >= start) ? end : start);
        }
    }

    /**
     * This constructor is the kind 2 variant. owner must be the L_2 and lazyValue a Lazy that
     * yields a Number; the six-argument constructor supplies the C_2 and A0_2 that kinds 0 and 1
     * cast to.
     */
    public TestDetailLazyFunction(L_2 owner, int index, int target, J1_2 tracker, Lazy lazyValue) {
        kind = 2;
        this.owner = owner;
        this.index = index;
        this.target = target;
        this.tracker = tracker;
        this.lazyValue = lazyValue;
    }
}
