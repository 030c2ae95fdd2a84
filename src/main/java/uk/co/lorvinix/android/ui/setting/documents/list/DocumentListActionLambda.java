/*
 * Holds one of three document actions as a Function0, with kind selecting it. Each action passes
 * the captured Function1 and DocumentState to a DocumentListScreenKt helper and returns that
 * helper's result.
 */
package uk.co.lorvinix.android.ui.setting.documents.list;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DocumentListActionLambda implements Function0 {
    public final int kind;
    public final Function1 function;
    public final DocumentState state;

    public DocumentListActionLambda(Function1 function, DocumentState state, int kind) {
        this.kind = kind;
        this.function = function;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return DocumentListScreenKt.notifyDocumentSelected(function, state);

            case 1:
                return DocumentListScreenKt.requestRenameDocument(function, state);

            // Kinds other than 0 and 1 all call changeDocumentVisibility.
            default:
                return DocumentListScreenKt.changeDocumentVisibility(function, state);
        }
    }
}
