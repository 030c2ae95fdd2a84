/*
 * Runs one of three no-argument actions on a captured object whose real type depends on kind: 0
 * expects a LevelsRowState, 1 a ComposeView, and any other value a SystemComponent.
 */
package uk.co.lorvinix.android.ui.levels;

import androidx.compose.ui.platform.ComposeView;

import state.LevelsRowState;

import kotlin.jvm.functions.Function0;

import uk.co.lorvinix.android.data.system.component.SystemComponent;

/** Shared Function0 whose captured object type depends on kind. */
public final class LevelsComponentFunction implements Function0 {
    /**
     * Typed as Object because its class varies with kind. A mismatched pairing is not caught at
     * construction and only fails with ClassCastException when invoke runs.
     */
    public final Object $component;
    public final int kind;

    public LevelsComponentFunction(int kind, Object obj) {
        this.kind = kind;
        this.$component = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LevelsScreenKt$LevelsScreen$12$1.readRowState((LevelsRowState) this.$component);
            case 1:
                return LevelsConfigurationParentFragment.disposeComposition((ComposeView) this.$component);
            default:
                return LevelsScreenKt.componentStateOf((SystemComponent) this.$component);
        }
    }
}
