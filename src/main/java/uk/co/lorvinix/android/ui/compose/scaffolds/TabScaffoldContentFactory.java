/*
 * Provides a Function4 with no captured values whose kind picks one of three results. Kind 0 calls
 * the content-tab renderer and kind 1 the single-tab renderer of
 * ComposableSingletons$SearchableTabScaffoldKt, each with a q_2, a TabConfig, a p_2 and an int.
 * Any other kind builds a new n_2.
 */
package uk.co.lorvinix.android.ui.compose.scaffolds;

import I0.p_2;

import android.content.Context;

import ui.layout.q_2;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function4;

import y0.n_2;

public final class TabScaffoldContentFactory implements Function4 {

    // Selects which content is produced.
    public final int kind;

    public TabScaffoldContentFactory(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                return ComposableSingletons$SearchableTabScaffoldKt.renderContentTab((q_2) obj, (TabConfig) obj2, (p_2) obj3, ((Integer) obj4).intValue());
            case 1:
                return ComposableSingletons$SearchableTabScaffoldKt.renderSingleTabContent((q_2) obj, (TabConfig) obj2, (p_2) obj3, ((Integer) obj4).intValue());
            // This branch constructs an object instead of delegating. A caller using kind 2 or
            // above must pass a CoroutineContext, a Context, a y0.p_2 and an M1.b in that order,
            // or a cast throws.
            default:
                return new n_2((CoroutineContext) obj, (Context) obj2, (y0.p_2) obj3, (M1.b) obj4);
        }
    }
}
