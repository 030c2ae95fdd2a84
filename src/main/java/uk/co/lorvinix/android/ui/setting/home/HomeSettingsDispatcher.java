/*
 * Routes one Kotlin one-argument callback to one of four handlers on HomeSettingsFragment, chosen
 * by the id fixed at construction: ids 0 to 2 pick fixed handlers, and any other value reaches the
 * system-item click handler.
 */
package uk.co.lorvinix.android.ui.setting.home;

import android.content.Context;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.data.database.Payload;
import uk.co.lorvinix.android.ui.setting.home.items.EditableSystemItemData;

public final class HomeSettingsDispatcher implements Function1 {
    public final HomeSettingsFragment fragment;
    public final int id;

    public HomeSettingsDispatcher(HomeSettingsFragment homeSettingsFragment, int i) {
        this.id = i;
        this.fragment = homeSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only id 0 returns a handler's result, the item built from the Context. The other
        // branches return Unit.INSTANCE so the object still fits a Function1. A wrong argument
        // type fails with ClassCastException.
        switch (this.id) {
            case 0:
                return this.fragment.createSystemItem((Context) obj);
            case 1:
                this.fragment.onItemsChanged((List) obj);
                return Unit.INSTANCE;
            case 2:
                this.fragment.onSavePayloadChanged((Payload) obj);
                return Unit.INSTANCE;
            default:
                this.fragment.onSystemItemClicked((EditableSystemItemData) obj);
                return Unit.INSTANCE;
        }
    }
}
