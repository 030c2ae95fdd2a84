/*
 * Binds a list of ids and a SQL string into a Function1. Invoking it with an F3.a_2 argument
 * passes the SQL, the ids and that argument to the static delete method of the DAO class chosen by
 * kind. Each delete method is static and needs no DAO instance, which is why none is stored.
 */
package uk.co.lorvinix.android.data.boiler.repo;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.data.buffer.repo.BufferDao_Impl;
import uk.co.lorvinix.android.data.circuit.repo.CircuitDao_Impl;
import uk.co.lorvinix.android.data.hotwater.repo.HotWaterDao_Impl;
import uk.co.lorvinix.android.data.solar.repo.SolarDao_Impl;

// Runs a DAO statement for a list of ids on the given connection; kind selects the DAO.
public final class DaoQueryFunction implements Function1 {
    public final int kind;
    public final String name;
    /**
     * The list is passed on as it is. Its element type and any empty-list handling are left to the
     * DAO method.
     */
    public final List ids;

    public DaoQueryFunction(final List ids, final String name, int kind) {
        this.kind = kind;
        this.name = name;
        this.ids = ids;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 to 3 pick the boiler, buffer, circuit and hot-water deletes in that order. Every
        // other kind goes to the solar delete.
        switch (kind) {
            case 0: {
                List idsX = ids;
                String _sql = name;
                F3.a_2 _connection = (F3.a_2) obj;
                return BoilerDao_Impl.deleteBoilersByIds(_sql, idsX, _connection);
            }
            case 1: {
                List idsX = ids;
                String _sql = name;
                F3.a_2 _connection = (F3.a_2) obj;
                return BufferDao_Impl.deleteByIdsOnConnection(_sql, idsX, _connection);
            }
            case 2: {
                List idsX = ids;
                String _sql = name;
                F3.a_2 _connection = (F3.a_2) obj;
                return CircuitDao_Impl.deleteCircuitsByIdsOn(_sql, idsX, _connection);
            }
            case 3: {
                List idsX = ids;
                String _sql = name;
                F3.a_2 _connection = (F3.a_2) obj;
                return HotWaterDao_Impl.deleteByIds(_sql, idsX, _connection);
            }
            // Reached for kind 4 and also for any other kind outside 0 to 3.
            default: {
                List idsX = ids;
                String _sql = name;
                F3.a_2 _connection = (F3.a_2) obj;
                return SolarDao_Impl.deleteSolarsByIds(_sql, idsX, _connection);
            }
        }
    }
}
