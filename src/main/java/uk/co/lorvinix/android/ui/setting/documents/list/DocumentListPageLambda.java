/*
 * Provides two composable entry points of the fragment as one Function2, calling composeRoot for
 * kind 0 and composeScreen otherwise. Each call receives the captured DocumentListFragment, the
 * composer and the unboxed int.
 */
package uk.co.lorvinix.android.ui.setting.documents.list;

import I0.p_2;

import kotlin.jvm.functions.Function2;

public final class DocumentListPageLambda implements Function2 {
    public final int kind;
    public final DocumentListFragment fragment;

    public DocumentListPageLambda(DocumentListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // The casts run before the switch, so both kinds need a p_2 first argument and a non-null
        // Integer second argument.
        int kind = this.kind;
        p_2 composer = (p_2) first;
        int intValue = (Integer) second;
        switch (kind) {
            case 0:
                return DocumentListFragment.composeRoot(fragment, composer, intValue);

            default:
                return DocumentListFragment.composeScreen(fragment, composer, intValue);
        }
    }
}
