package uk.co.lorvinix.android.ui.setting.documents.list;

import I0.n0_2;

import android.content.Context;

import app.restore.l_2;

import kotlin.jvm.functions.Function1;

/**
 * One-argument handler whose target type depends on kind. The caller must pair the kind with a
 * matching target.
 */
public final class DocumentListStateHandler implements Function1 {
    public final int kind;
    public final Object target;

    public DocumentListStateHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        // Kinds 0 and 1 take a DocumentState; 0 needs a Function1 target and 1 needs an n0_2
        // target.
        switch (kind) {
            case 0: {
                DocumentState state = (DocumentState) value;
                Function1 showSheet = (Function1) target;
                return DocumentListScreenKt.openDocumentOptions(showSheet, state);
            }

            case 1: {
                DocumentState state = (DocumentState) value;
                n0_2 canShow = (n0_2) target;
                return DocumentListScreenKt.storeSelectedDocument(canShow, state);
            }

            // Any kind other than 0 or 1 needs a Context target and an l_2 value, or the casts
            // throw ClassCastException.
            default: {
                l_2 flags = (l_2) value;
                Context context = (Context) target;
                return DocumentListScreenKt.showLoadingDialog(context, flags);
            }
        }
    }
}
