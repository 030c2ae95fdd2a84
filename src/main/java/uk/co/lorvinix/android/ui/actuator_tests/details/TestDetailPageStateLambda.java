/*
 * Bundles three page-state callbacks. Each takes the captured view model, a page state fixed at
 * construction and the new page state passed to invoke. classId hands all three to onMoveBackward,
 * onMoveForward or onToggleTest, and the result of that TestDetailScreenKt function is returned
 * unchanged.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class TestDetailPageStateLambda implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final /* synthetic */ TestDetailViewModel $testDetailViewModel;
    /**
     * p$inlined is the state captured when the callback was built, so it can differ from the state
     * handed in later as it.
     */
    public final /* synthetic */ TestDetailScreenPageState p$inlined;

    public /* synthetic */ TestDetailPageStateLambda(TestDetailViewModel testDetailViewModel, TestDetailScreenPageState testDetailScreenPageState, int i) {
        this.classId = i;
        this.$testDetailViewModel = testDetailViewModel;
        this.p$inlined = testDetailScreenPageState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                {
                    TestDetailScreenPageState p = this.p$inlined;
                    TestDetailScreenPageState it = (TestDetailScreenPageState) obj;
                    return TestDetailScreenKt.onMoveBackward(this.$testDetailViewModel, p, it);
                }
            case 1:
                {
                    TestDetailScreenPageState p = this.p$inlined;
                    TestDetailScreenPageState it = (TestDetailScreenPageState) obj;
                    return TestDetailScreenKt.onMoveForward(this.$testDetailViewModel, p, it);
                }
            // Any id other than 0 or 1 selects onToggleTest.
            default:
                {
                    TestDetailScreenPageState p = this.p$inlined;
                    TestDetailScreenPageState it = (TestDetailScreenPageState) obj;
                    return TestDetailScreenKt.onToggleTest(this.$testDetailViewModel, p, it);
                }
        }
    }
}
