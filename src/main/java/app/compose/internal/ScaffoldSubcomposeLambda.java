/*
 * Holds nine captured values and a mode that picks what invoke does with a Composer. In mode 0,
 * owner1 is a ComposeContentLambda and the other eight values go to its invokeEight. In any other
 * mode, the values are cast to a Measurable, a String, a Modifier, an Alignment and five Function1
 * callbacks and passed to ScaffoldContent.render. Both paths return Unit. The casts succeed only
 * if the constructor received values of the types the chosen mode expects.
 */
package app.compose.internal;

import sharedflow.ScaffoldContent;

import app.layout.Measurable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.runtime.state.Composer;
import app.runtime.state.ComposerHelper;
import ui.modifier.Modifier;
import ui.modifier.Alignment;

public final class ScaffoldSubcomposeLambda implements Function2 {
    public final Object owner1;

    public final Object arg1;

    public final Object arg2;

    public final Object arg3;

    public final Object arg5;

    public final Object arg6;

    public final Object data;

    public final Object owner3;

    public final Object owner2;

    public final int flags;

    /**
     * Set once in the constructor. 0 selects the invokeEight path, and every other value selects
     * the render path.
     */
    public final int mode;

    public ScaffoldSubcomposeLambda(Object owner1, Object owner2, Object arg1, Object arg2, Object arg3, Object arg5,
            Object arg6, Object data, Object owner3, int flags, int mode) {
        this.mode = mode;
        this.owner1 = owner1;
        this.owner2 = owner2;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.data = data;
        this.owner3 = owner3;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.mode) {
            case 0:
                {
                    ComposeContentLambda owner = (ComposeContentLambda) this.owner1;
                    Composer composer = (Composer) first;
                    ((Integer) second).intValue();
                    // Here the lowest bit is set after updateChangedFlags, whereas the render path
                    // sets it on flags before the update.
                    int changed = ComposerHelper.updateChangedFlags(this.flags) | 1;
                    // invokeEight receives owner2 first, then the remaining fields, then the
                    // Composer and the recomputed flags.
                    owner.invokeEight(this.owner2, this.arg1, this.arg2, this.arg3, this.arg5, this.arg6, this.data,
                            this.owner3, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Measurable measurable = (Measurable) this.owner1;
                    String text = (String) this.owner2;
                    Modifier modifier = (Modifier) this.arg1;
                    Alignment alignment = (Alignment) this.arg2;
                    Function1 firstCallback = (Function1) this.arg3;
                    Function1 secondCallback = (Function1) this.arg5;
                    Function1 thirdCallback = (Function1) this.arg6;
                    Function1 fourthCallback = (Function1) this.data;
                    Function1 fifthCallback = (Function1) this.owner3;
                    // The second argument is touched only through getClass, so a null there
                    // throws, while its value is never read.
                    Composer composer = (Composer) first;
                    ((Integer) second).getClass();
                    ScaffoldContent.render(measurable, text, modifier, alignment, firstCallback, secondCallback,
                            thirdCallback, fourthCallback, fifthCallback, composer,
                            ComposerHelper.updateChangedFlags(this.flags | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
