/*
 * Wraps a CircuitDao_Impl and a SQL string as a Function1. Invoking it with an F3.a_2 argument
 * runs one of two static system selects on that argument and returns the select's result.
 */
package uk.co.lorvinix.android.data.circuit.repo;

import kotlin.jvm.functions.Function1;

// Runs one of two CircuitDao_Impl queries on the given connection, selected by kind.
public final class CircuitDaoQueryFunction implements Function1 {
    public final CircuitDao_Impl dao;
    public final int kind;
    /**
     * Passed as the SQL argument of whichever select runs.
     */
    public final String name;

    public CircuitDaoQueryFunction(final String name, final CircuitDao_Impl dao, int kind) {
        this.kind = kind;
        this.name = name;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                final CircuitDao_Impl _impl = dao;
                String _sql = name;
                F3.a_2 _connection = (F3.a_2) obj;
                return CircuitDao_Impl.selectCircuitsForSystemOn(_sql, _impl, _connection);
            }
            // Any kind other than 0 runs selectCircuitsForSystemOnceOn.
            default: {
                final CircuitDao_Impl _impl = dao;
                String _sql = name;
                F3.a_2 _connection = (F3.a_2) obj;
                return CircuitDao_Impl.selectCircuitsForSystemOnceOn(_sql, _impl, _connection);
            }
        }
    }
}
