/*
 * Routes a wrapped three-argument content function to one of three composable helpers chosen by
 * kind. The invoke-time scope, the Composer and the unboxed change flags are passed along with it.
 */
package composables;

import app.runtime.state.Composer;

import compose.ItemScope;

import ui.layout.LazyScope;

import kotlin.jvm.functions.Function3;

import uk.co.lorvinix.android.ui.actuator_tests.components.NetworkStateCopmonentKt;
import uk.co.lorvinix.android.ui.shared.BasicInfoScreenKt;

public final class SwitchingFunction3 implements Function3 {
    public final Function3 function;
    // Selects which composable this lambda forwards to.
    public final int kind;

    /**
     * i becomes kind: 0 and 1 expect an ItemScope at invoke, and any other value expects a
     * LazyScope.
     */
    public SwitchingFunction3(Function3 function, int i) {
        this.kind = i;
        this.function = function;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch(this.kind) {
            case 0: {
                ItemScope itemScope = (ItemScope)scope;
                Composer currentComposer = (Composer)composer;
                // Kinds 0 and 1 differ only in the helper they call, and both cast their arguments
                // the same way.
                return NetworkStateCopmonentKt.invokeAnimatedVisibilityContent(this.function, itemScope, currentComposer, ((Integer)changed).intValue());
            }
            case 1: {
                ItemScope itemScope = (ItemScope)scope;
                Composer currentComposer = (Composer)composer;
                return NetworkStateCopmonentKt.invokeNullableAnimatedContent(this.function, itemScope, currentComposer, ((Integer)changed).intValue());
            }
            default: {
                // Here the scope must be a LazyScope rather than an ItemScope, and a mismatch
                // throws ClassCastException.
                LazyScope lazyScope = (LazyScope)scope;
                Composer currentComposer = (Composer)composer;
                return BasicInfoScreenKt.contentWithPadding(this.function, lazyScope, currentComposer, ((Integer)changed).intValue());
            }
        }
    }
}
