/*
 * Packs five captured values into a Function3 whose invoke receives a scope receiver, a Composer
 * and a boxed Integer, and runs one of five UI content functions with them. Each constructor sets
 * kind from 0 to 4 and writes its arguments into the slots first to fifth, whose types differ per
 * kind; invoke casts them back and passes them ahead of the three invoke arguments. The Integer is
 * cast, not unboxed, so a null p3 reaches the callee as null.
 */
package app.ui.callbacks;

import app.callbacks.SheetController;

import app.runtime.state.Composer;
import app.runtime.state.MutableState;

import transitions.ItemScope;

import modifiers.Modifier;

import scope.CoroutineScope;

import ui.layout.ItemScopeLazy;
import ui.layout.LazyScope;
import ui.layout.ListScopeHolder;

import lists.LazyListState;

import pickers.PickerSpec;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import uk.co.lorvinix.android.ui.setting.documents.bottomsheet.BottomSheetKt;
import uk.co.lorvinix.android.ui.setting.documents.list.DocumentListScreenKt;
import uk.co.lorvinix.android.ui.setting.documents.list.DocumentListState;
import uk.co.lorvinix.android.ui.setting.documents.list.components.DocumentListContentKt;
import uk.co.lorvinix.android.ui.setting.documents.upload.DocumentUploadBottomSheetKt;
import uk.co.lorvinix.android.ui.statistics.screen.components.TimeSlotPickerKt;
import uk.co.lorvinix.android.ui.statistics.shared.TimeSlotUiElement;

public final class CapturedFunction3 implements Function3 {
    /**
     * Set only by the constructors, so always 0 to 4; kind 4 is served by the default branch.
     */
    public final int kind;
    /**
     * Slot names do not match roles: in kind 4 second holds the Modifier and first the
     * LazyListState, and in kind 2 second holds a String.
     */
    public final Object third;
    public final Object second;
    public final Object fourth;
    public final Object fifth;
    public final Object first;

    /**
     * Kind 3. Its first parameter is a MutableState, which separates it from the kind 0
     * constructor that takes a DocumentListState first; both keep the list state in second.
     */
    public CapturedFunction3(MutableState fifth, Function0 first, Function1 third, Function1 fourth,
            DocumentListState second) {
        this.kind = 3;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
        this.first = first;
    }

    /**
     * p1 is cast to a different receiver type per kind (ItemScope, ListScopeHolder, LazyScope or
     * ItemScopeLazy), so the caller must supply the one matching the kind or the cast throws.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (kind) {
            case 0: {
                // first goes second in the call, after the state from second, and fifth is the
                // third Function1.
                return DocumentListContentKt.documentListAnimatedContent(
                        (DocumentListState) second,
                        (Function0) first,
                        (Function1) third,
                        (Function1) fourth,
                        (Function1) fifth,
                        (ItemScope) p1,
                        (Composer) p2,
                        (Integer) p3
                );
            }
            case 1: {
                // The five Function0 slots are forwarded in slot order, so constructor order alone
                // decides which callback the sheet content gets in each position.
                return DocumentUploadBottomSheetKt.buildBottomSheetContent(
                        (Function0) first,
                        (Function0) second,
                        (Function0) third,
                        (Function0) fourth,
                        (Function0) fifth,
                        (ListScopeHolder) p1,
                        (Composer) p2,
                        (Integer) p3
                );
            }
            case 2: {
                // fifth holds a Function3, the nested content passed after the Function0 kept in
                // first.
                return BottomSheetKt.callModalBottomSheetContent(
                        (String) second,
                        (CoroutineScope) third,
                        (SheetController) fourth,
                        (Function0) first,
                        (Function3) fifth,
                        (ListScopeHolder) p1,
                        (Composer) p2,
                        (Integer) p3
                );
            }
            case 3: {
                // third, a Function1, leads here, and fifth carries the MutableState.
                return DocumentListScreenKt.invokeDocumentListScreen(
                        (Function1) third,
                        (DocumentListState) second,
                        (Function1) fourth,
                        (MutableState) fifth,
                        (Function0) first,
                        (LazyScope) p1,
                        (Composer) p2,
                        (Integer) p3
                );
            }
            default: {
                // Kind 4: second holds the Modifier, first the LazyListState and fifth a TimeSlot.
                return TimeSlotPickerKt.invokeBoxWithConstraints(
                        (Modifier) second,
                        (LazyListState) first,
                        (PickerSpec) fourth,
                        (TimeSlotUiElement.TimeSlot) fifth,
                        (Function1) third,
                        (ItemScopeLazy) p1,
                        (Composer) p2,
                        (Integer) p3
                );
            }
        }
    }

    public CapturedFunction3(Modifier second, LazyListState first, PickerSpec fourth, TimeSlotUiElement.TimeSlot fifth,
            Function1 third) {
        this.kind = 4;
        this.second = second;
        this.first = first;
        this.fourth = fourth;
        this.fifth = fifth;
        this.third = third;
    }

    /**
     * Kind 2: a String, a CoroutineScope, a SheetController, an action and nested Function3
     * content.
     */
    public CapturedFunction3(String second, CoroutineScope third, SheetController fourth, Function0 first,
            Function3 fifth) {
        this.kind = 2;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
        this.fifth = fifth;
    }

    /**
     * Kind 1: five Function0 values stored in parameter order.
     */
    public CapturedFunction3(Function0 first, Function0 second, Function0 third, Function0 fourth, Function0 fifth) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public CapturedFunction3(DocumentListState second, Function0 first, Function1 third, Function1 fourth,
            Function1 fifth) {
        this.kind = 0;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
