/*
 * Binds a tab list, an s_2 tab state and a Function5 content lambda into a Function2. Given a p_2
 * and an Integer flag, it draws either the tab row or the tab items through
 * SearchableTabScaffoldKt. The two constructors take the same three values in different orders,
 * and that order alone sets kind: (list, state, content) gives 0, and (list, content, state) gives
 * 1.
 */
package uk.co.lorvinix.android.ui.compose.scaffolds;

import I0.p_2;

import j5.s_2;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

public final class SearchableTabContentSlot implements Function2 {

    // 0: tab row, otherwise tab items; set by the constructor that was used.
    public final int kind;

    public final List tabs;

    public final s_2 tabState;

    public final Function5 tabContent;

    public SearchableTabContentSlot(List list, s_2 tabState, Function5 function5) {
        this.kind = 0;
        this.tabs = list;
        this.tabState = tabState;
        this.tabContent = function5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        p_2 composer = (p_2) obj;
        // The second argument is unboxed, so a null Integer throws NullPointerException before
        // either branch runs.
        int changed = ((Integer) obj2).intValue();
        s_2 tabState = this.tabState;
        Function5 function5 = this.tabContent;
        List list = this.tabs;
        switch (i) {
            case 0:
                return SearchableTabScaffoldKt.tabRow(list, tabState, function5, composer, changed);
            default:
                // Both branches get identical arguments; only the called function differs.
                return SearchableTabScaffoldKt.tabItems(list, tabState, function5, composer, changed);
        }
    }

    /**
     * Putting the content lambda before the state is what selects kind 1 and tabItems.
     */
    public SearchableTabContentSlot(List list, Function5 function5, s_2 tabState) {
        this.kind = 1;
        this.tabs = list;
        this.tabContent = function5;
        this.tabState = tabState;
    }
}
