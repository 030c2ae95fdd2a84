/*
 * Forwards a Function1 argument to one of three SystemSearchScreenKt result handlers, each
 * receiving the stored view model, and returns that handler's result.
 */
package uk.co.lorvinix.android.ui.add_system.system_search;

import androidx.activity.result.ActivityResult;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class SystemSearchResultCallback implements Function1 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final SystemSearchViewModel viewModel;

    public SystemSearchResultCallback(SystemSearchViewModel systemSearchViewModel, int classId) {
        this.classId = classId;
        this.viewModel = systemSearchViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.classId;
        SystemSearchViewModel systemSearchViewModel = this.viewModel;
        // classId 0 and every value other than 1 expect a Map, while 1 expects an ActivityResult;
        // an argument of the wrong type fails the cast with ClassCastException.
        switch (i) {
            case 0:
                return SystemSearchScreenKt.onPermissionsResult(systemSearchViewModel, (Map) obj);
            case 1:
                return SystemSearchScreenKt.onActivityResult(systemSearchViewModel, (ActivityResult) obj);
            default:
                return SystemSearchScreenKt.onPermissionsRecheckResult(systemSearchViewModel, (Map) obj);
        }
    }
}
