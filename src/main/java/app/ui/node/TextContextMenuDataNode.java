/*
 * Modifier node that carries a text-state dispatch and reports TraverseKey.INSTANCE, as case 0 of
 * DispatchFunction1 requires.
 */
package app.ui.node;

import app.gesture.LambdaDispatch;

import modifier.ModifierNode;

import node.TraversalNode;

public final class TextContextMenuDataNode extends ModifierNode implements TraversalNode {

    public LambdaDispatch textState;

    @Override
    public final Object traverseKey() {
        return TraverseKey.INSTANCE;
    }
}
