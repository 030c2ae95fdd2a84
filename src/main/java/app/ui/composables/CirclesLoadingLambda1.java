/*
 * Stores a size, colour and mode and, when invoked with a Node, passes the size, colour and that
 * node to drawExpandingCircle for mode 0 or to drawLoadingArcs for any other mode, returning its
 * result.
 */
package app.ui.composables;

import draw.Node;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.ui.add_system.components.ExpandingCirclesBackgroundKt;
import uk.co.lorvinix.android.ui.shared.LorvinixLoadingKt;

public final class CirclesLoadingLambda1 implements Function1 {
    public final int mode;
    public final float size;
    public final long color;

    /**
     * Parameters arrive as size, mode, colour, not in the order the fields are declared.
     */
    public CirclesLoadingLambda1(float j, int i, long j2) {
        this.mode = i;
        this.size = j;
        this.color = j2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                long j = this.color;
                return ExpandingCirclesBackgroundKt.drawExpandingCircle(this.size, j, (Node) obj);
            default:
                long j2 = this.color;
                return LorvinixLoadingKt.drawLoadingArcs(this.size, j2, (Node) obj);
        }
    }
}
