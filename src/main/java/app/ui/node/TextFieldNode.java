/*
 * A text-field node that adds an input-handler delegate during construction. It also records its
 * coordinates in an observable state holder whenever it is positioned. The holder starts at null,
 * and ContextMenuAnchor fails while it is still null, so positioning must happen before a context
 * menu opens.
 */
package app.ui.node;

import app.runtime.state.ComposerEmptyMarker;
import app.runtime.state.ComposerHelper;
import app.runtime.state.StateHolder;

import handlers.NavArgsMarker;

import input.InputDefaults;
import input.InputHandlerNode;
import input.NodeHolder;

import node.Coordinator;
import node.DelegatingModifierNode;
import node.NodeTrait;
import node.PositionedCallbackNode;

import text.TextState;

public final class TextFieldNode extends DelegatingModifierNode implements NodeTrait, PositionedCallbackNode {

    public final StateHolder contextMenuState;
    public TextState layout;

    public TextFieldNode(TextState layout) {
        this.layout = layout;
        ComposerHelper.prepare();
        ComposerEmptyMarker policy = ComposerEmptyMarker.DEFAULT;
        // Holds null until the first onPositioned call, and readers must handle that initial
        // state.
        this.contextMenuState = new StateHolder(null, policy);
        NavArgsMarker dispatch = new NavArgsMarker(2, this);
        NodeHolder elem = InputDefaults.DEFAULT_HOLDER;
        // add to chain
        addDelegate(new InputHandlerNode(null, null, null, dispatch));
    }

    @Override
    public final void onPositioned(Coordinator value) {
        // Each placement overwrites the stored value, so a reader sees the latest coordinates.
        this.contextMenuState.setValue(value);
    }

}
