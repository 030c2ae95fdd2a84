/*
 * Bundles eight no-argument callbacks into one Function0 class, and the classId fixed at
 * construction picks which body invoke runs. Ids 0 to 3 call option-sheet helpers in
 * DocumentOptionsBottomSheetKt, and ids 4 and up call upload-sheet helpers in
 * DocumentUploadBottomSheetKt. Each branch passes both stored functions to its helper in the same
 * order and returns the helper's result unchanged.
 */
package app.ui.callbacks;

import kotlin.jvm.functions.Function0;

import uk.co.lorvinix.android.ui.setting.documents.list.components.DocumentOptionsBottomSheetKt;
import uk.co.lorvinix.android.ui.setting.documents.upload.DocumentUploadBottomSheetKt;

public final class SheetActionLambda0 implements Function0 {
    // Selects which of the merged lambda bodies invoke runs.
    public final int classId;
    public final Function0 callback;
    public final Function0 onItemSelected;

    /**
     * classId comes last here but is stored first. Callers must pass the two functions in the
     * order the helpers expect, because invoke forwards them by position.
     */
    public SheetActionLambda0(Function0 callback, Function0 onItemSelected, int classId) {
        this.classId = classId;
        this.callback = callback;
        this.onItemSelected = onItemSelected;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return DocumentOptionsBottomSheetKt.invokeOpenAndDismiss(
                        this.callback,
                        this.onItemSelected);
            case 1:
                return DocumentOptionsBottomSheetKt.invokeRenameAndDismiss(
                        this.callback,
                        this.onItemSelected);
            case 2:
                return DocumentOptionsBottomSheetKt.invokeVisibilityAndDismiss(
                        this.callback,
                        this.onItemSelected);
            case 3:
                return DocumentOptionsBottomSheetKt.invokeDeleteAndDismiss(
                        this.callback,
                        this.onItemSelected);
            case 4:
                return DocumentUploadBottomSheetKt.invokeFirstAction(
                        this.callback,
                        this.onItemSelected);
            case 5:
                return DocumentUploadBottomSheetKt.invokeSecondAction(
                        this.callback,
                        this.onItemSelected);
            case 6:
                return DocumentUploadBottomSheetKt.invokeThirdAction(
                        this.callback,
                        this.onItemSelected);
            // Catches id 7 and also any id outside 0 to 7, so an unexpected value runs the fourth
            // upload action rather than failing.
            default:
                return DocumentUploadBottomSheetKt.invokeFourthAction(
                        this.callback,
                        this.onItemSelected);
        }
    }
}
