/*
 * Supplies menu dimensions from a node that resolves its bounds on demand. While the node is
 * attached, bounds() calls the resolver and caches the result. After detaching, it returns the
 * last cached rectangle. position() is the top-left of those bounds, and data() reads a derived
 * state built once in the constructor. Attach and detach keep the owner callback's current field
 * pointing at this node.
 */
package app.ui.node;

import adapters.FunctionAdapter2;

import app.runtime.state.ComposerHelper;
import app.runtime.state.DerivedState;

import coroutines.TaskHandle;

import data.MenuData;

import function.BoundsFunction;

import geometry.Rect;

import layout.LayoutSize;

import listeners.ListCallback;

import menu.Dimensions;

import node.DelegatingModifierNode;
import node.NodeTrait;

import text.CursorAction;
import text.TextState;

public final class DeferredMeasureNode extends DelegatingModifierNode implements NodeTrait, Dimensions {

    public final DerivedState lazyOverlay;

    public TaskHandle dataSource;
    public ListCallback attachedOwner;
    /**
     * Holds the last rectangle returned by the resolver and is overwritten on every bounds() call
     * made while the node is attached.
     */
    public Rect cachedResult;

    public BoundsFunction resolver;
    public TextState measureState;
    public CursorAction lookaheadState;

    public DeferredMeasureNode(ListCallback owner,
        TextState measureState,
        CursorAction lookaheadState,
        BoundsFunction resolver) {

        this.attachedOwner = owner;
        this.measureState = measureState;
        this.lookaheadState = lookaheadState;
        this.resolver = resolver;
        // The derived state captures this node and is created once per node; data() reads its
        // current value and casts it to MenuData.
        this.lazyOverlay = ComposerHelper.derivedState(
                new FunctionAdapter2(20, this));
        // Starting at Rect.ZERO means that a bounds() call made before the first attach returns
        // Rect.ZERO rather than null.
        this.cachedResult = Rect.ZERO;
    }

    @Override
    public final void onAttach() {
        // The owner exposes only the node that attached last. Detaching clears it to null only
        // when the detaching node is still the owner's current node.
        this.attachedOwner.current = this;
    }

    @Override
    public final void onDetach() {
        if (this.attachedOwner.current == this) {
            this.attachedOwner.current = null;
        }
    }

    @Override
    public MenuData data() {
        return (MenuData) lazyOverlay.getValue();
    }

    @Override
    public long position(LayoutSize $this$toDpSize) {
        return this.bounds($this$toDpSize).topLeft();
    }

    @Override
    public Rect bounds(LayoutSize layoutSize) {
        // while detached, the last computed bounds are reused
        return !isAttached ? cachedResult :
                (cachedResult = (Rect) this.resolver.invoke(layoutSize));
    }
}
