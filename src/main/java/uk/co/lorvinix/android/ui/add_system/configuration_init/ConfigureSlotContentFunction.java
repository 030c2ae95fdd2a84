/*
 * Adapts a pair of Function0 callbacks into a Function2 slot that a composable host calls with a
 * composer and an integer. The selector chosen at construction picks which toolbar composable
 * receives both callbacks. Selector 0 picks the configure screen, 1 system search, 2 direct
 * connection, and 3 or any other value the document list. Every target receives the two stored
 * callbacks in the same order, primary first.
 */
package uk.co.lorvinix.android.ui.add_system.configuration_init;

import I0.p_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import uk.co.lorvinix.android.ui.add_system.system_search.SystemSearchScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.direct_connection.DirectConnectionScreenKt;
import uk.co.lorvinix.android.ui.setting.documents.list.DocumentListScreenKt;

public final class ConfigureSlotContentFunction implements Function2 {
    // Picks which lambda body invoke() runs
    public final int selector;
    public final Function0 primary;
    public final Function0 secondary;

    @Override
    public final Object invoke(Object first, Object second) {
        switch (selector) {
            case 0: {
                p_2 composer = (p_2) first;
                // Unboxing the second argument throws NullPointerException if it is null, and the
                // cast fails if it is not an Integer.
                int index = (Integer) second;
                return ConfigureSystemScreenKt.renderToolbarView(primary, secondary, composer, index);
            }
            case 1: {
                p_2 composer = (p_2) first;
                int index = (Integer) second;
                return SystemSearchScreenKt.SystemSearchToolbar(primary, secondary, composer, index);
            }
            case 2: {
                p_2 composer = (p_2) first;
                int index = (Integer) second;
                return DirectConnectionScreenKt.MainToolbarView(primary, secondary, composer, index);
            }
            default: {
                p_2 composer = (p_2) first;
                int index = (Integer) second;
                return DocumentListScreenKt.DocumentListToolbar(primary, secondary, composer, index);
            }
        }
    }

    /**
     * The selector comes last here, and it alone decides which toolbar the stored callbacks reach.
     */
    public ConfigureSlotContentFunction(Function0 primary, Function0 secondary, int selector) {
        this.selector = selector;
        this.primary = primary;
        this.secondary = secondary;
    }
}
