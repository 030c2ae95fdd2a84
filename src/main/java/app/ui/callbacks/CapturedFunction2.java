/*
 * Packs the arguments of one of seven UI calls into a Function2 so they can be run later with a
 * Composer and an integer flag word. Each constructor fixes kind from 0 to 6 by its parameter
 * types and writes its arguments into the shared slots first, second, third, fourth, callback and
 * action, whose types and meanings change from kind to kind; changed and defaults travel
 * unchanged. invoke switches on kind, casts each slot back to the type its constructor stored, and
 * forwards everything in the callee's own order, returning whatever that callee returns. A
 * constructor and its case must keep the same slot-to-parameter mapping, or invoke throws
 * ClassCastException.
 */
package app.ui.callbacks;

import app.callbacks.SheetController;

import app.runtime.state.Composer;

import modifiers.Modifier;

import streams.Flow;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.lorvinix.android.ui.compose.navigation.MainAppState;
import uk.co.lorvinix.android.ui.compose.scaffolds.SearchableTabScaffoldKt;
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingsPageScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.direct_connection.DirectConnectionScreenKt;
import uk.co.lorvinix.android.ui.setting.documents.list.DocumentListScreenKt;
import uk.co.lorvinix.android.ui.setting.documents.list.DocumentListState;
import uk.co.lorvinix.android.ui.setting.documents.list.components.DocumentListContentKt;
import uk.co.lorvinix.android.ui.setting.documents.upload.DocumentUploadBottomSheetKt;
import uk.co.lorvinix.android.ui.statistics.screen.components.chart.ChartCardKt;
import uk.co.lorvinix.android.ui.statistics.shared.ChartUiState;
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement;

public final class CapturedFunction2 implements Function2 {
    /**
     * Selects the callee in invoke; only the constructors set it, so it is always 0 to 6, and 6 is
     * reached through the default branch.
     */
    public final int kind;
    /**
     * Holds a Modifier in kinds 0, 2, 3, 5 and 6, a Function0 in kind 1 and a Flow in kind 4.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Typed as the common Function supertype because every kind but 1 stores a Function1 here
     * while kind 1 stores a Function0; invoke casts it per case.
     */
    public final Function callback;
    public final Function0 action;
    /**
     * The most varied slot: a List in kind 3, a ChartUiState in kind 6, a SheetController in kind
     * 1, and a function in the other kinds.
     */
    public final Object fourth;
    /**
     * changed and defaults are passed through untouched in every callee, as the two ints just
     * before the composer.
     */
    public final int changed;
    public final int defaults;

    /**
     * Kind 2: the searchable top bar's modifier, two strings, a Function1, an action and a
     * Function2 content slot, stored in parameter order.
     */
    public CapturedFunction2(Modifier first, String second, String third, Function1 callback, Function0 action,
            Function2 fourth, int changed, int defaults) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.callback = callback;
        this.action = action;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * flags is unboxed with intValue, so it must be a non-null Integer, and composer must be a
     * Composer; the callee's return value is passed back as is.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (kind) {
            case 0: {
                // third and fourth are both Function1 here and are forwarded after callback, so
                // swapping them at construction would swap behaviour without any cast error.
                return DocumentListContentKt.recomposeDocumentListContent(
                        (Modifier) first,
                        (DocumentListState) second,
                        (Function1) callback,
                        (Function1) third,
                        (Function1) fourth,
                        action,
                        changed,
                        defaults,
                        (Composer) composer,
                        ((Integer) flags).intValue()
                );
            }
            case 1: {
                // action leads the argument list here, ahead of the four Function0 slots, matching
                // the order of the kind 1 constructor.
                return DocumentUploadBottomSheetKt.rebuildDocumentUploadBottomSheet(
                        action,
                        (Function0) first,
                        (Function0) second,
                        (Function0) callback,
                        (Function0) third,
                        (SheetController) fourth,
                        changed,
                        defaults,
                        (Composer) composer,
                        ((Integer) flags).intValue()
                );
            }
            case 2: {
                return SearchableTabScaffoldKt.invokeSearchableTopBar(
                        (Modifier) first,
                        (String) second,
                        (String) third,
                        (Function1) callback,
                        action,
                        (Function2) fourth,
                        changed,
                        defaults,
                        (Composer) composer,
                        ((Integer) flags).intValue()
                );
            }
            case 3: {
                // fourth, the List, is passed third, before action, callback and third, so the
                // slot names do not follow the callee's parameter order.
                return BaseSettingsPageScreenKt.callBaseSettingsPageScreen(
                        (Modifier) first,
                        (MainAppState) second,
                        (List) fourth,
                        action,
                        (Function1) callback,
                        (Function1) third,
                        changed,
                        defaults,
                        (Composer) composer,
                        ((Integer) flags).intValue()
                );
            }
            case 4: {
                // callback comes first and the Flow kept in first comes second, mirroring the kind
                // 4 constructor.
                return DirectConnectionScreenKt.restartUiLogicWrapper(
                        (Function1) callback,
                        (Flow) first,
                        action,
                        (Function0) second,
                        (Function0) third,
                        (Function2) fourth,
                        changed,
                        defaults,
                        (Composer) composer,
                        ((Integer) flags).intValue()
                );
            }
            case 5: {
                return DocumentListScreenKt.updateScreen(
                        (Modifier) first,
                        (DocumentListState) second,
                        (Function1) callback,
                        action,
                        (Function1) third,
                        (Function0) fourth,
                        changed,
                        defaults,
                        (Composer) composer,
                        ((Integer) flags).intValue()
                );
            }
            // Reached for kind 6, the only value left after 0 to 5; second holds a TimeSlot and
            // fourth the ChartUiState.
            default: {
                return ChartCardKt.chartCardRecomposed(
                        (Modifier) first,
                        (TimeSlotUiElement.TimeSlot) second,
                        (ChartUiState) fourth,
                        (Function1) callback,
                        (Function1) third,
                        action,
                        changed,
                        defaults,
                        (Composer) composer,
                        ((Integer) flags).intValue()
                );
            }
        }
    }

    /**
     * Kind 3; its parameter order matches the callee's, not the slot names.
     */
    public CapturedFunction2(Modifier first, MainAppState second, List fourth, Function0 action, Function1 callback,
            Function1 third, int changed, int defaults) {
        this.kind = 3;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.action = action;
        this.callback = callback;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind 5. Differs from the kind 0 constructor below only in its fourth parameter, Function0
     * here against Function1 there, so the static type of that argument at the call site decides
     * which screen invoke builds.
     */
    public CapturedFunction2(Modifier first, DocumentListState second, Function1 callback, Function0 action,
            Function1 third, Function0 fourth, int changed, int defaults) {
        this.kind = 5;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.action = action;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }

    public CapturedFunction2(Modifier first, DocumentListState second, Function1 callback, Function1 third,
            Function1 fourth, Function0 action, int changed, int defaults) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.third = third;
        this.fourth = fourth;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind 6, handled by the default branch of invoke.
     */
    public CapturedFunction2(Modifier first, TimeSlotUiElement.TimeSlot second, ChartUiState fourth,
            Function1 callback, Function1 third, Function0 action, int changed, int defaults) {
        this.kind = 6;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.callback = callback;
        this.third = third;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind 1: all five leading parameters are Function0, so position alone fixes which callback
     * lands in which slot.
     */
    public CapturedFunction2(Function0 action, Function0 first, Function0 second, Function0 callback,
            Function0 third, SheetController fourth, int changed, int defaults) {
        this.kind = 1;
        this.action = action;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind 4: the Function1 comes first and the Flow is kept in first.
     */
    public CapturedFunction2(Function1 callback, Flow first, Function0 action, Function0 second, Function0 third,
            Function2 fourth, int changed, int defaults) {
        this.kind = 4;
        this.callback = callback;
        this.first = first;
        this.action = action;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }
}
