/*
 * Turns one of two static SolarDao_Impl queries into a single-argument function, chosen by kind.
 * The key and dao are captured at construction and the a_2 value arrives at call time. Kind 0
 * calls querySolarsForSystem, and any other kind calls querySolarsForSystemOnce.
 */
package uk.co.lorvinix.android.data.solar.repo;

import F3.a_2;

import kotlin.jvm.functions.Function1;

public final class SolarDaoFunction implements Function1 {
    /**
     * Only 0 is checked, so every non-zero value, negative ones included, selects
     * querySolarsForSystemOnce.
     */
    public final int kind;
    public final String key;
    public final SolarDao_Impl dao;

    public SolarDaoFunction(String key, SolarDao_Impl dao, int kind) {
        this.kind = kind;
        this.key = key;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                {
                    SolarDao_Impl dao = this.dao;
                    // The argument must be an a_2, or the cast throws ClassCastException before
                    // the query is reached.
                    a_2 connection = (a_2) value;
                    return SolarDao_Impl.querySolarsForSystem(key, dao, connection);
                }
            default:
                {
                    SolarDao_Impl dao = this.dao;
                    a_2 connection = (a_2) value;
                    return SolarDao_Impl.querySolarsForSystemOnce(key, dao, connection);
                }
        }
    }
}
