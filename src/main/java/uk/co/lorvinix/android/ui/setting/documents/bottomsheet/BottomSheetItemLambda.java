/*
 * Gives two three-argument composable callbacks one Function3 class: kind 0 calls
 * BottomSheetActionItemKt.iconContent, and any other kind calls StatisticsTabRowKt.drawIndicator.
 * Both pass the captured index first, then the cast arguments, with the second argument cast to
 * p_2 and the third unboxed to int.
 */
package uk.co.lorvinix.android.ui.setting.documents.bottomsheet;

import I0.p_2;

import V0.q_2;

import java.util.List;

import kotlin.jvm.functions.Function3;

import uk.co.lorvinix.android.ui.statistics.components.StatisticsTabRowKt;

public final class BottomSheetItemLambda implements Function3 {
    public final int kind;
    public final int index;

    public BottomSheetItemLambda(int index, int kind) {
        this.kind = kind;
        this.index = index;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (kind) {
            case 0: {
                q_2 modifier = (q_2) first;
                p_2 composer = (p_2) second;
                // Unboxing the third argument throws NullPointerException if it is null, so
                // callers must always supply an Integer.
                int intValue = (Integer) third;
                return BottomSheetActionItemKt.iconContent(index, modifier, composer, intValue);
            }

            default: {
                List list = (List) first;
                p_2 composer = (p_2) second;
                int intValue = (Integer) third;
                return StatisticsTabRowKt.drawIndicator(index, list, composer, intValue);
            }
        }
    }
}
