/*
 * Captures a long color and a kind. Invoked with a p_2 and an Integer flag, it passes the color to
 * either the search hint label or the search icon function of SearchableTabScaffoldKt.
 */
package uk.co.lorvinix.android.ui.compose.scaffolds;

import I0.p_2;

import kotlin.jvm.functions.Function2;

public final class SearchableTabPreviewLambda implements Function2 {

    // 0: search hint label, otherwise search icon.
    public final int kind;

    /**
     * Passed unchanged, as a raw long, to whichever function kind selects.
     */
    public final long color;

    public SearchableTabPreviewLambda(long j, int i) {
        this.kind = i;
        this.color = j;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        p_2 composer = (p_2) obj;
        int changed = ((Integer) obj2).intValue();
        long j = this.color;
        switch (i) {
            case 0:
                return SearchableTabScaffoldKt.searchHintLabel(j, composer, changed);
            // Any kind other than 0, not only 1, renders the icon.
            default:
                return SearchableTabScaffoldKt.searchIcon(j, composer, changed);
        }
    }
}
