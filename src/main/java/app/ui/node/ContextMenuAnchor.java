/*
 * Anchors a context menu to a text-field node. The menu position is derived from the layout
 * recorded in the anchor's context-menu state together with the fixed offset. The bounds are built
 * from that position by Rects.fromOffset, and the menu data is fetched for the same anchor node.
 */
package app.ui.node;

import app.ui.util.Rects;

import data.MenuData;

import errors.Failures;

import geometry.Rect;

import kotlin.KotlinNothingValueException;

import layout.LayoutSize;

import menu.Dimensions;

import sharedflow.MenuDataProvider;

public final class ContextMenuAnchor implements Dimensions {

    public final TextFieldNode anchor;
    public final long offset;

    public ContextMenuAnchor(TextFieldNode anchor, long offset) {
        this.anchor = anchor;
        this.offset = offset;
    }

    @Override
    public Rect bounds(LayoutSize layoutSize) {
        return Rects.fromOffset(this.position(layoutSize), 0L);
    }

    @Override
    public long position(LayoutSize $this$toDpSize) {

        LayoutSize layout = (LayoutSize) this.anchor.contextMenuState.getValue();

        // The anchor's state starts as null and is filled only when the anchor is positioned, so
        // opening the menu earlier ends up here.
        if (layout == null) {
            Failures.fail("Tried to open context menu before the anchor was placed.");
            throw new KotlinNothingValueException();
        }
        return $this$toDpSize.positionOf(layout, offset);
    }

    @Override
    public MenuData data() {
        return MenuDataProvider.forNode(anchor);
    }

}
