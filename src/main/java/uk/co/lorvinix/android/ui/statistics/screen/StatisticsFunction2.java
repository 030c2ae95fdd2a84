/*
 * Two-argument callback for StatisticsFragment with two roles: for ids 0 and any id above 1 it is
 * composable content taking a Composer and an int, and for id 1 it is a result listener taking a
 * String key and a Bundle.
 */
package uk.co.lorvinix.android.ui.statistics.screen;

import app.runtime.state.Composer;

import android.os.Bundle;

import kotlin.jvm.functions.Function2;

public final class StatisticsFunction2 implements Function2 {
    public final int id;
    public final StatisticsFragment fragment;

    public StatisticsFunction2(StatisticsFragment statisticsFragment, int i) {
        this.id = i;
        this.fragment = statisticsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Arguments are cast per branch, so an id and argument types that do not match throw
        // ClassCastException.
        switch (this.id) {
            case 0:
                return StatisticsFragment.composeThemedRoot(this.fragment, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return StatisticsFragment.onCreateResultListener(this.fragment, (String) obj, (Bundle) obj2);
            default:
                return StatisticsFragment.composeStatisticsScreen(this.fragment, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
