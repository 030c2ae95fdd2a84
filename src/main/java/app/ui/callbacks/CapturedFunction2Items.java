/*
 * Packs the arguments of one of three UI calls into a Function2 that later runs them with a
 * Composer and an integer flag word. Each constructor sets kind from 0 to 2 and fills the shared
 * slots, including a boolean flag that every kind forwards. invoke switches on kind, casts the
 * slots back to the stored types and calls a document list item, a dialog with slot lambdas, or a
 * remote systems list, with changed and defaults passed unchanged.
 */
package app.ui.callbacks;

import app.runtime.state.Composer;

import modifiers.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.threeten.bp.ZonedDateTime;

import uk.co.lorvinix.android.ui.setting.documents.list.DocumentState;
import uk.co.lorvinix.android.ui.setting.documents.list.components.DocumentListItemKt;
import uk.co.lorvinix.android.ui.shared.dialog.ComposeDialogKt;
import uk.co.lorvinix.android.ui.system_overview.components.RemoteSystemsListKt;

public final class CapturedFunction2Items implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Stored as a primitive and passed straight through; kinds 0 and 1 hand it over as the sixth
     * argument, kind 2 as the third.
     */
    public final boolean flag;
    public final Object third;
    public final Function0 action;
    public final Object fourth;
    public final int changed;
    public final int defaults;

    /**
     * Kind 2, which invoke handles in its default branch; fourth holds a String here.
     */
    public CapturedFunction2Items(Modifier first, List second, boolean flag, Function1 third, Function0 action,
            String fourth, int changed, int defaults) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.action = action;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * flags must be a non-null Integer because it is unboxed; a slot holding the wrong type for
     * its kind fails with ClassCastException at the cast.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (kind) {
            case 0: {
                // third holds a ZonedDateTime and fourth a second Function0, passed after action.
                return DocumentListItemKt.invokeDocumentListItem(
                        (Modifier) first,
                        (DocumentState) second,
                        (ZonedDateTime) third,
                        action,
                        (Function0) fourth,
                        flag,
                        changed,
                        defaults,
                        (Composer) composer,
                        ((Integer) flags).intValue()
                );
            }
            case 1: {
                // first and second are both Function2 content slots, so their order at
                // construction alone decides which one the dialog receives in each position.
                return ComposeDialogKt.alertDialogComposeWithSlots(
                        (Function2) first,
                        (Function2) second,
                        (List) third,
                        (Function1) fourth,
                        action,
                        flag,
                        changed,
                        defaults,
                        (Composer) composer,
                        ((Integer) flags).intValue()
                );
            }
            // Any kind other than 0 and 1 lands here; only the kind 2 constructor produces such a
            // value.
            default: {
                return RemoteSystemsListKt.updateRemoteSystemsList(
                        (Modifier) first,
                        (List) second,
                        flag,
                        (Function1) third,
                        action,
                        (String) fourth,
                        changed,
                        defaults,
                        (Composer) composer,
                        ((Integer) flags).intValue()
                );
            }
        }
    }

    public CapturedFunction2Items(Modifier first, DocumentState second, ZonedDateTime third, Function0 action,
            Function0 fourth, boolean flag, int changed, int defaults) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.action = action;
        this.fourth = fourth;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind 1: flag comes last among the captured values, after action.
     */
    public CapturedFunction2Items(Function2 first, Function2 second, List third, Function1 fourth, Function0 action,
            boolean flag, int changed, int defaults) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.action = action;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }
}
