/*
 * Binds a level node and a host callback into a no-argument action that hands both to an
 * OidLevelItemKt helper. Kind 0 selects the click helper and any other value selects the
 * long-click helper, so one class serves both gestures for the same node.
 */
package uk.co.lorvinix.android.ui.levels;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Shared Function0 for the node click callbacks; kind selects click or long click. */
public final class OidLevelItemFunction implements Function0 {
    public final OidLevelItemState.LevelNodeState $this_element;
    public final Function1 $host;
    public final int kind;

    public OidLevelItemFunction(Function1 function1, OidLevelItemState.LevelNodeState levelNodeState, int kind) {
        this.kind = kind;
        this.$host = function1;
        this.$this_element = levelNodeState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return OidLevelItemKt.invokeNodeClick(this.$host, this.$this_element);
            default:
                return OidLevelItemKt.invokeNodeLongClick(this.$host, this.$this_element);
        }
    }
}
