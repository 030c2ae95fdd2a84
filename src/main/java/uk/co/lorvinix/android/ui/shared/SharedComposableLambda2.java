/*
 * Holds the arguments of a composable call so it can be re-run as a function of Composer and an
 * int. Id 0 re-runs the info content from BasicInfoScreenKt with a String payload; any other id
 * re-runs the planted-trees tile with a Loadable payload.
 */
package uk.co.lorvinix.android.ui.shared;

import app.runtime.state.Composer;

import tariff.Loadable;

import modifier.Modifier;

import kotlin.jvm.functions.Function2;

import uk.co.lorvinix.android.ui.statistics.screen.components.tiles.PlantedTreesTileKt;

public final class SharedComposableLambda2 implements Function2 {
    public final int id;
    public final Modifier modifier;

    /**
     * The last int is the branch id; the three ints before it are stored as first, second and
     * third and passed on in that order.
     */
    public SharedComposableLambda2(Modifier modifier, Object obj, int i, int i2, int i3, int i4) {
        this.id = i4;
        this.modifier = modifier;
        this.payload = obj;
        this.first = i;
        this.second = i2;
        this.third = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The payload is cast by id, so a payload of the wrong type fails with ClassCastException
        // only when invoke runs, not at construction.
        switch (this.id) {
            case 0:
                return BasicInfoScreenKt.recomposeInfoContent(this.modifier, (String) this.payload, this.first, this.second, this.third, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return PlantedTreesTileKt.recomposePlantedTreesTile(this.modifier, (Loadable) this.payload, this.first, this.second, this.third, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    public final Object payload;
    public final int first;
    public final int second;
    public final int third;
}
