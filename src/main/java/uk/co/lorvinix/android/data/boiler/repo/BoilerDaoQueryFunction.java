/*
 * Wraps a BoilerDao_Impl and a SQL string as a Function1. Invoking it with an F3.a_2 argument runs
 * one of two static system queries on that argument and returns the query's result.
 */
package uk.co.lorvinix.android.data.boiler.repo;

import kotlin.jvm.functions.Function1;

// Runs one of two BoilerDao_Impl queries on the given connection, selected by kind.
public final class BoilerDaoQueryFunction implements Function1 {
    public final BoilerDao_Impl dao;
    public final int kind;
    /**
     * Passed as the SQL argument of whichever query runs.
     */
    public final String name;

    public BoilerDaoQueryFunction(final String name, final BoilerDao_Impl dao, int kind) {
        this.kind = kind;
        this.name = name;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                final BoilerDao_Impl _impl = dao;
                String _sql = name;
                F3.a_2 _connection = (F3.a_2) obj;

                return BoilerDao_Impl.queryForSystem(_sql, _impl, _connection);
            }
            // Any kind other than 0 runs the once variant.
            default: {
                final BoilerDao_Impl _impl = dao;
                String _sql = name;
                F3.a_2 _connection = (F3.a_2) obj;

                return BoilerDao_Impl.queryForSystemOnce(_sql, _impl, _connection);
            }
        }
    }
}
