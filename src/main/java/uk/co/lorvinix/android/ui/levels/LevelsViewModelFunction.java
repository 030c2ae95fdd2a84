/*
 * Reloads one page of the levels screen by passing the captured view model to a LevelsScreenKt
 * helper: kind 0 is the info page, 1 the operator page and any other value the service page.
 */
package uk.co.lorvinix.android.ui.levels;

import kotlin.jvm.functions.Function0;

/** Shared Function0 for the page reload callbacks; kind selects the page. */
public final class LevelsViewModelFunction implements Function0 {
    public final LevelsViewModel $receiver;
    public final int kind;

    public LevelsViewModelFunction(LevelsViewModel levelsViewModel, int kind) {
        this.kind = kind;
        this.$receiver = levelsViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LevelsScreenKt.reloadInfoPage(this.$receiver);
            case 1:
                return LevelsScreenKt.reloadOperatorPage(this.$receiver);
            default:
                return LevelsScreenKt.reloadServicePage(this.$receiver);
        }
    }
}
