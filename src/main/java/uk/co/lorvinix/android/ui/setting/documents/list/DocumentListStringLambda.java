/*
 * Carries two one-argument fragment callbacks as a Function1. Kind 0 takes a String message and
 * passes it to confirmUploadError, while any other kind takes a DocumentState and passes it to
 * onDocumentDownloadRequested, each together with the captured DocumentListFragment.
 */
package uk.co.lorvinix.android.ui.setting.documents.list;

import kotlin.jvm.functions.Function1;

public final class DocumentListStringLambda implements Function1 {
    public final int kind;
    public final DocumentListFragment fragment;

    public DocumentListStringLambda(DocumentListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                String message = (String) value;
                return DocumentListFragment$onCreateView$1$1$1$1$1.confirmUploadError(fragment, message);
            }

            default: {
                DocumentState state = (DocumentState) value;
                return DocumentListFragment.onDocumentDownloadRequested(fragment, state);
            }
        }
    }
}
