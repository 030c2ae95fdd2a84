/*
 * Lazy-list item callback that captures an int and a payload, then passes them with the received
 * scope, Composer and int to the info item of BasicInfoScreenKt or the planted-trees item of
 * PlantedTreesTileKt.
 */
package uk.co.lorvinix.android.ui.shared;

import app.runtime.state.Composer;

import tariff.Loadable;

import ui.layout.ItemScopeLazy;
import ui.layout.LazyScope;

import kotlin.jvm.functions.Function3;

import uk.co.lorvinix.android.ui.statistics.screen.components.tiles.PlantedTreesTileKt;

public final class SharedComposableLambda3 implements Function3 {
    public final int id;
    public final Object payload;
    public final int value;

    /**
     * This constructor fixes id 1, so a Loadable payload always reaches the planted-trees branch.
     */
    public SharedComposableLambda3(int i, Loadable loadable) {
        this.id = 1;
        this.value = i;
        this.payload = loadable;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.id) {
            case 0:
                // The info item takes the payload before the value, while the planted-trees item
                // takes the value first.
                return BasicInfoScreenKt.lazyInfoItem((String) this.payload, this.value, (LazyScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return PlantedTreesTileKt.plantedTreesItem(this.value, (Loadable) this.payload, (ItemScopeLazy) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }

    /**
     * This constructor fixes id 0, pairing a String payload with the info-item branch, so the
     * casts in invoke match by construction.
     */
    public SharedComposableLambda3(String str, int i) {
        this.id = 0;
        this.payload = str;
        this.value = i;
    }
}
