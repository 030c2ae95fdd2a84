/*
 * One Function2 class that restarts three kinds of composable call from six stored untyped values
 * and an int. Kind 0 renders the ComposeContentLambda held in second, kind 1 forwards to
 * showTestDetailPage and returns its result, and any other kind calls ColorScheme.applyScheme. The
 * general constructor takes second before first, and invoke casts every field back, so a value in
 * the wrong field fails only at invoke time.
 */
package app.compose.internal;

import ui.layout.Snapshot;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.runtime.state.Composer;
import app.runtime.state.ComposerHelper;

import uk.co.lorvinix.android.ui.actuator_tests.details.TestDetailScreenKt;
import uk.co.lorvinix.android.ui.actuator_tests.details.TestDetailScreenPageState;

import theme.ColorScheme;

public final class TestScreenLambda implements Function2 {
    public final int kind;
    public final int flags;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * Sets kind to 2, which reaches the default branch; the leading int becomes flags, which
     * applyScheme receives as its first argument.
     */
    public TestScreenLambda(int flags, Function2 first, ComposeContentLambda second, ComposeContentLambda third, Function2 fourth, Snapshot fifth, Function2 sixth, int changed) {
        kind = 2;
        this.flags = flags;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * The first parameter fills second and the second parameter fills first; the rest map by name.
     */
    public TestScreenLambda(Object second, Object first, Object third, Object fourth, Object fifth, Object sixth, int flags, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    ComposeContentLambda content = (ComposeContentLambda) this.second;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // The mask is updateChangedFlags(flags) with bit 0 set afterwards; the unboxed
                    // changedArg above is only checked, not used.
                    int changed = ComposerHelper.updateChangedFlags(this.flags) | 1;
                    // The content from second receives first, third, fourth, fifth and sixth, in
                    // that order.
                    content.renderWith(this.first, this.third, this.fourth, fifth, sixth, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    TestDetailScreenPageState state = (TestDetailScreenPageState) this.second;
                    Function1 firstHandler = (Function1) this.first;
                    Function1 secondHandler = (Function1) this.third;
                    Function1 thirdHandler = (Function1) this.fourth;
                    Function2 pageContent = (Function2) fifth;
                    Function1 fourthHandler = (Function1) sixth;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Passes flags and the runtime's changed value unconverted, and returns the
                    // called function's result instead of Unit.
                    return TestDetailScreenKt.showTestDetailPage(state, firstHandler, secondHandler, thirdHandler, pageContent, fourthHandler, this.flags, composer, changed);
                }
            default:
                {
                    Function2 firstSlot = (Function2) this.first;
                    ComposeContentLambda content = (ComposeContentLambda) this.second;
                    ComposeContentLambda secondContent = (ComposeContentLambda) this.third;
                    Function2 secondSlot = (Function2) this.fourth;
                    Snapshot snapshot = (Snapshot) fifth;
                    Function2 thirdSlot = (Function2) sixth;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // The mask is built from a fixed constant, not from any field; flags goes to
                    // applyScheme separately as its first argument.
                    int defaults = ComposerHelper.updateChangedFlags(24577);
                    ColorScheme.applyScheme(this.flags, firstSlot, content, secondContent, secondSlot, snapshot, thirdSlot, composer, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
