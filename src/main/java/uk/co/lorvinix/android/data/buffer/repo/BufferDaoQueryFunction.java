/*
 * Wraps a BufferDao_Impl and a SQL string as a Function1. Invoking it with an F3.a_2 argument runs
 * one of two static system queries on that argument and returns the query's result.
 */
package uk.co.lorvinix.android.data.buffer.repo;

import kotlin.jvm.functions.Function1;

// Runs one of two BufferDao_Impl queries on the given connection, selected by kind.
public final class BufferDaoQueryFunction implements Function1 {
    public final BufferDao_Impl dao;
    public final int kind;
    /**
     * Passed as the SQL argument of whichever query runs.
     */
    public final String name;

    public BufferDaoQueryFunction(final String name, final BufferDao_Impl dao, int kind) {
        this.kind = kind;
        this.name = name;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                final BufferDao_Impl _impl = dao;
                String _sql = name;
                F3.a_2 _connection = (F3.a_2) obj;
                return BufferDao_Impl.queryForSystem(_sql, _impl, _connection);
            }
            // Any kind other than 0 runs queryForSystemOnce.
            default: {
                final BufferDao_Impl _impl = dao;
                String _sql = name;
                F3.a_2 _connection = (F3.a_2) obj;
                return BufferDao_Impl.queryForSystemOnce(_sql, _impl, _connection);
            }
        }
    }
}
