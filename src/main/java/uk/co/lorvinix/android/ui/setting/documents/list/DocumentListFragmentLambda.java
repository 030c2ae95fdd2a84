/*
 * Wraps two fragment actions as a Function0: kind 0 calls resolveDownloadManager on the captured
 * DocumentListFragment, and any other kind calls navigateBack. Both return the static helper's
 * result.
 */
package uk.co.lorvinix.android.ui.setting.documents.list;

import kotlin.jvm.functions.Function0;

public final class DocumentListFragmentLambda implements Function0 {
    public final int kind;
    public final DocumentListFragment fragment;

    public DocumentListFragmentLambda(DocumentListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return DocumentListFragment.resolveDownloadManager(fragment);

            default:
                return DocumentListFragment.navigateBack(fragment);
        }
    }
}
