/*
 * Implements Function3 for twelve unrelated three-argument callbacks, each selected by an int kind
 * and sharing one captured target. Kinds 0 to 2 and 8 to 10 forward the target and the three
 * arguments to UI content functions; kinds 3 to 6 act on the target alone or with one argument and
 * return Unit; kind 7 measures a child within clamped constraints; every other kind treats the
 * arguments as a selection request on a text field layout and returns whether it was applied. The
 * kind constructor stores whatever target it is given, so the caller must pair each kind with the
 * target type its case casts to.
 */
package app.ui.callbacks;

import text.LayoutDefaults;
import text.SelectionRange;

import app.gesture.LambdaDispatch;

import app.runtime.state.Composer;
import app.runtime.state.MutableState;

import transitions.ItemScope;

import modifiers.Modifier;

import levels.LevelsRowState;

import input.EditCommand;

import sync.CancelHandler;
import sync.JobHandler;
import sync.SessionHandler;

import scrolling.ContentAlignment;
import scrolling.ScrollerHolder;
import scrolling.SizeSpec;

import pointer.DragState;

import geometry.ConstraintsSpec;

import measuring.LayoutResult;
import measuring.MeasureScope;
import measuring.Placeable;

import ui.layout.LazyItemRef;
import ui.layout.SwipeScope;

import textinput.TextFieldLayout;

import textfield.TextFieldStateHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

import uk.co.lorvinix.android.ui.compose.scaffolds.SearchableTabScaffoldKt;
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsPageScreenKt;
import uk.co.lorvinix.android.ui.setting.documents.list.DocumentType;
import uk.co.lorvinix.android.ui.setting.documents.list.components.DocumentListContentKt;
import uk.co.lorvinix.android.ui.statistics.components.MaxUnitsReachedComposableKt;

public final class DispatchFunction3 implements Function3 {
    public final int kind;
    public final Object target;

    /**
     * kind is not checked: any value outside 0 to 10 selects the text selection branch, whose
     * target must be a TextFieldLayout.
     */
    public DispatchFunction3(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (kind) {
            case 0: {
                // p1 is cast to the lazy package's receiver type; kinds 0 and 1 share it.
                return DocumentListContentKt.emptyDocumentListItem((Function0) target,
                        (androidx.compose.foundation.lazy.a_2) p1, (Composer) p2, (Integer) p3);
            }
            case 1: {
                DocumentType type = (DocumentType) target;
                return DocumentListContentKt.documentTypeHeader(type, (androidx.compose.foundation.lazy.a_2) p1,
                        (Composer) p2, (Integer) p3);
            }
            case 2: {
                return DocumentListContentKt.showLoadingIndicator((Modifier) target, (ItemScope) p1, (Composer) p2,
                        (Integer) p3);
            }
            case 3: {
                // Only p2 is read, as the current DragState; its position goes to the holder's
                // handler, and p1 and p3 are ignored.
                ScrollerHolder scroller = (ScrollerHolder) target;
                DragState current = (DragState) p2;
                scroller.handler.handle(current.position);
                return Unit.INSTANCE;
            }
            // p1 must be a Throwable or null; target receives it and the call returns Unit.
            case 4: {
                ((LambdaDispatch) target).invoke((Throwable) p1);
                return Unit.INSTANCE;
            }
            case 5: {
                // The owner is cleared through the static updater before unlock(null) runs; none
                // of the three arguments is read.
                SessionHandler handler = (SessionHandler) target;
                SessionHandler.ownerUpdater.set(handler, null);
                handler.unlock(null);
                return Unit.INSTANCE;
            }
            // Releases the job handler and ignores all three arguments.
            case 6: {
                ((JobHandler) target).release();
                return Unit.INSTANCE;
            }
            case 7: {
                ConstraintsSpec constraints = (ConstraintsSpec) p3;
                LayoutResult layoutResult = (LayoutResult) p1;
                MeasureScope measureScope = (MeasureScope) p2;
                SizeSpec sizeSpec = (SizeSpec) target;
                // sizeSpec.size is the requested packed size; the incoming constraints' value is
                // read twice, as preferredSize for the copy and as preferred for the bounds.
                long delta = sizeSpec.size;
                long preferredSize = constraints.value;
                int minWidth = ConstraintsSpec.minWidth(preferredSize);
                long preferred = constraints.value;
                // the packed size holds the width in the high and the height in the low 32 bits
                int coercedWidth = RangesKt.coerceIn((int) (delta >> 32), minWidth, ConstraintsSpec.maxWidth(preferred));
                int coercedHeight = RangesKt.coerceIn((int) (delta & 0xFFFFFFFFL), ConstraintsSpec.minHeight(preferred),
                        ConstraintsSpec.maxHeight(preferred));
                // New constraints are built from the incoming ones with the clamped width and
                // height, and the child is measured once against them.
                long measureResult = ConstraintsSpec.copy(preferredSize, coercedWidth, 0, coercedHeight, 0, 10);
                Placeable item = measureScope.measure(measureResult);
                // The result is sized by the child's measured width and height, with the
                // LazyItemRef wrapping the measured child.
                return LayoutResult.layout(layoutResult, item.width, item.height, new LazyItemRef(item, 7));
            }
            case 8: {
                return SearchableTabScaffoldKt.tabIndicator((LevelsRowState) target, (List) p1, (Composer) p2,
                        (Integer) p3);
            }
            // target is a Function2 content lambda handed on with the swipe scope receiver.
            case 9: {
                return BaseSettingsPageScreenKt.callPullToRefreshContent((Function2) target, (SwipeScope) p1,
                        (Composer) p2, (Integer) p3);
            }
            case 10: {
                return MaxUnitsReachedComposableKt.animatedContent((MutableState) target, (ItemScope) p1,
                        (Composer) p2, (Integer) p3);
            }
            default: {
                // p1 and p2 are the requested start and end offsets and p3 is skipMapping; when it
                // is false both offsets pass through offsetMapping first.
                TextFieldLayout layout = (TextFieldLayout) target;
                int snapStart = (Integer) p1;
                int snapEnd = (Integer) p2;
                boolean skipMapping = (Boolean) p3;
                if (!skipMapping) {
                    snapStart = layout.offsetMapping.map(snapStart);
                }
                if (!skipMapping) {
                    snapEnd = layout.offsetMapping.map(snapEnd);
                }
                // Stays false, and the layout is untouched, when the layout is disabled or the
                // request equals the current selection.
                boolean consumed = false;
                if (layout.enabled) {
                    long selection = layout.value.selection;
                    int unspecified = LayoutDefaults.unspecified;
                    // only act when the requested range differs from the current selection
                    if (snapStart != (int) (selection >> 32) || snapEnd != (int) (0xFFFFFFFFL & selection)) {
                        // Both ends must lie in 0 to the text length inclusive. Example: text of
                        // length 8, current selection 2 to 2, request 2 to 5 with skipMapping
                        // true: it differs and is in range, so the cursor and handle are hidden,
                        // onValueChange receives selection 2 to 5, and consumed becomes true.
                        if (Math.min(snapStart, snapEnd) >= 0
                                && Math.max(snapStart, snapEnd) <= layout.value.annotated.text.length()) {
                            // A non-empty range with mapping applied shows the selection; a
                            // collapsed range or a skipMapping request hides the cursor and handle
                            // instead.
                            if (!skipMapping && snapStart != snapEnd) {
                                layout.state.showSelection(true);
                            } else {
                                TextFieldStateHolder state = layout.state;
                                state.showCursor(false);
                                state.setHandleState(ContentAlignment.None);
                            }
                            // The edit command reuses the current annotated text with only the
                            // selection replaced.
                            layout.callbacks.onValueChange.invoke(new EditCommand(layout.value.annotated,
                                    SelectionRange.of(snapStart, snapEnd), null));
                            consumed = true;
                        } else {
                            TextFieldStateHolder state = layout.state;
                            state.showCursor(false);
                            state.setHandleState(ContentAlignment.None);
                        }
                    }
                }
                return consumed;
            }
        }
    }

    /**
     * Fixes kind 5 and stores the session handler as target.
     */
    public DispatchFunction3(SessionHandler target, CancelHandler cancelHandler) {
        this.kind = 5;
        this.target = target;
    }
}
