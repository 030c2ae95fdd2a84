/*
 * Two-argument content callback for AddSystemParentFragment. It captures the fragment and the
 * ComposeView whose content is being set. On each invoke it forwards both, with the composer and
 * Integer argument, to appThemeContent for classId 0 or designThemeContent for any other id.
 */
package uk.co.lorvinix.android.ui.add_system;

import I0.p_2;

import androidx.compose.ui.platform.ComposeView;

import kotlin.jvm.functions.Function2;

public final /* synthetic */ class AddSystemContentLambda implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final /* synthetic */ AddSystemParentFragment this$0;
    public final /* synthetic */ ComposeView $this$setContent;

    public /* synthetic */ AddSystemContentLambda(AddSystemParentFragment addSystemParentFragment, ComposeView composeView, int i) {
        this.classId = i;
        this.this$0 = addSystemParentFragment;
        this.$this$setContent = composeView;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The arguments are cast before the switch because both branches take the same ones.
        int classId = this.classId;
        p_2 composer = (p_2) obj;
        int intValue = (Integer) obj2;
        switch (classId) {
            case 0:
                return AddSystemParentFragment.appThemeContent(this.this$0, this.$this$setContent, composer, intValue);
            default:
                return AddSystemParentFragment.designThemeContent(this.this$0, this.$this$setContent, composer, intValue);
        }
    }
}
