/*
 * Turns the captured Function1 into three no-argument document list actions selected by kind:
 * dismiss the document options, clear a rename, or request a refresh. Each action discards the
 * helper's result and returns Unit.
 */
package uk.co.lorvinix.android.ui.setting.documents.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DocumentListScreenLambda implements Function0 {
    public final int kind;
    public final Function1 function;

    public DocumentListScreenLambda(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                DocumentListScreenKt.dismissDocumentOptions(function);
                return Unit.INSTANCE;

            case 1:
                DocumentListScreenKt.clearRenameDocument(function);
                return Unit.INSTANCE;

            // Any kind other than 0 or 1 calls requestDocumentRefresh.
            default:
                DocumentListScreenKt.requestDocumentRefresh(function);
                return Unit.INSTANCE;
        }
    }
}
