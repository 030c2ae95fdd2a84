/*
 * Routes level item events from the screen to LevelsScreenKt handlers bound to the captured view
 * model, with kind choosing both page and gesture: 0 and 1 are info items, 2 and 3 operator items,
 * 4 the search text, and 5 plus the default branch service items.
 */
package uk.co.lorvinix.android.ui.levels;

import kotlin.jvm.functions.Function1;

/** Shared Function1 for the level item callbacks; kind selects the body. */
public final class LevelsItemFunction implements Function1 {
    public final LevelsViewModel $receiver;
    public final int kind;

    public LevelsItemFunction(LevelsViewModel levelsViewModel, int kind) {
        this.kind = kind;
        this.$receiver = levelsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LevelsScreenKt.onInfoItemClick(this.$receiver, (OidLevelItemState) obj);
            case 1:
                return LevelsScreenKt.onInfoItemLongClick(this.$receiver, (OidLevelItemState) obj);
            case 2:
                return LevelsScreenKt.onOperatorItemClick(this.$receiver, (OidLevelItemState) obj);
            case 3:
                return LevelsScreenKt.onOperatorItemLongClick(this.$receiver, (OidLevelItemState) obj);
            case 4:
                // Kind 4 is the only branch that takes a String rather than an OidLevelItemState.
                return LevelsScreenKt.onSearchQueryChange(this.$receiver, (String) obj);
            case 5:
                return LevelsScreenKt.onServiceItemClick(this.$receiver, (OidLevelItemState) obj);
            default:
                return LevelsScreenKt.onServiceItemLongClick(this.$receiver, (OidLevelItemState) obj);
        }
    }
}
