/*
 * Captures a q_2 modifier, an int, a String, a Function1 callback and an int of flags. Invoked
 * with a p_2 and an Integer, it passes them to either SearchableTabScaffoldKt.invokeSearchField or
 * RiveComposableKt.rerunRiveComposable. The constructor's parameter order decides the target:
 * (modifier, number, text, callback, flags) gives kind 1, and (modifier, text, callback, number,
 * flags) gives kind 0.
 */
package uk.co.lorvinix.android.ui.compose.scaffolds;

import I0.p_2;

import V0.q_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.lorvinix.android.ui.statistics.screen.components.tiles.RiveComposableKt;

public final class TabScaffoldLabelSlot implements Function2 {

    // 0: search field, otherwise Rive composable; set by the constructor that was used.
    public final int kind;

    public final q_2 modifier;

    public final int number;

    public final String text;

    public final Function1 callback;

    public final int flags;

    /**
     * Taking the number before the text is what fixes kind at 1 and the Rive branch.
     */
    public TabScaffoldLabelSlot(q_2 modifier, int number, String text, Function1 callback, int flags) {
        this.kind = 1;
        this.modifier = modifier;
        this.number = number;
        this.text = text;
        this.callback = callback;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both targets receive the five captured values in the same order, followed by the p_2 and
        // the unboxed Integer; a null Integer throws NullPointerException.
        switch (this.kind) {
            case 0:
                return SearchableTabScaffoldKt.invokeSearchField(this.modifier, this.number, this.text, this.callback, this.flags, (p_2) obj, ((Integer) obj2).intValue());
            default:
                return RiveComposableKt.rerunRiveComposable(this.modifier, this.number, this.text, this.callback, this.flags, (p_2) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Taking the text before the number fixes kind at 0 and the search-field branch.
     */
    public TabScaffoldLabelSlot(q_2 modifier, String text, Function1 callback, int number, int flags) {
        this.kind = 0;
        this.modifier = modifier;
        this.text = text;
        this.callback = callback;
        this.number = number;
        this.flags = flags;
    }
}
