package uk.co.lorvinix.android.ui.setting.documents.list;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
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
        // Kinds 0 and 1 take a DocumentState; 0 needs a Function1 target and 1 needs a
        // MutableState target.
        switch (kind) {
            case 0: {
                DocumentState state = (DocumentState) value;
                Function1 showSheet = (Function1) target;
                DocumentListScreenKt.selectDocumentForOptions(showSheet, state);
                return Unit.INSTANCE;
            }

            case 1: {
                DocumentState state = (DocumentState) value;
                MutableState selectedDocumentId = (MutableState) target;
                DocumentListScreenKt.selectDocumentForDelete(selectedDocumentId, state);
                return Unit.INSTANCE;
            }

            // Any kind other than 0 or 1 needs a Context target and an AppCompatActivity value, or
            // the casts throw ClassCastException.
            default: {
                AppCompatActivity activity = (AppCompatActivity) value;
                Context context = (Context) target;
                return DocumentListScreenKt.showLoadingDialog(context, activity);
            }
        }
    }
}
