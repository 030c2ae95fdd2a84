/*
 * Wraps a DAO call or a pair of binding steps as a Function1. With the first constructor, kinds 0
 * to 4 pick one of five DAOs: each invoke passes the SQL, both stored ints, that DAO and the
 * F3.a_2 argument to a static method on the DAO's class. The second constructor always sets kind
 * 5. Its invoke hands each non-null e0_2 to d0_2.j with the d0_2 argument. The fields first and
 * second are shared between the two forms, so their types depend on kind.
 */
package uk.co.lorvinix.android.data.boiler.repo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import s1.d0_2;
import s1.e0_2;

import uk.co.lorvinix.android.data.buffer.repo.BufferDao_Impl;
import uk.co.lorvinix.android.data.circuit.repo.CircuitDao_Impl;
import uk.co.lorvinix.android.data.hotwater.repo.HotWaterDao_Impl;
import uk.co.lorvinix.android.data.solar.repo.SolarDao_Impl;
import uk.co.lorvinix.android.data.system.component.SystemComponentDao;

// Kinds 0-4 run a DAO statement with two int arguments on a connection;
// kind 5 passes each non-null item with its offset to d0_2.j.
public final class DaoBatchFunction implements Function1 {
    public final int firstIndex;
    public final int kind;
    public final int secondIndex;
    public final Object first;
    public final Object second;

    /**
     * first holds the SQL and second holds the DAO. The DAO is typed SystemComponentDao here, but
     * invoke casts it to the concrete class for the kind. For example, kind 2 needs a
     * CircuitDao_Impl, and any other class throws ClassCastException.
     */
    public DaoBatchFunction(
            final String sql,
            final int firstIndex,
            final int secondIndex,
            final SystemComponentDao _impl,
            int kind) {
        this.kind = kind;
        this.first = sql;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.second = _impl;
    }

    /**
     * first holds to and second holds componentId. Each index is kept next to its value in
     * firstIndex and secondIndex.
     */
    public DaoBatchFunction(e0_2 to, int toIndex, e0_2 componentId, int componentIdIndex) {
        kind = 5;
        this.first = to;
        this.firstIndex = toIndex;
        this.secondIndex = componentIdIndex;
        this.second = componentId;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any kind above 4 or below 0 takes the default branch, so it would cast a String to e0_2.
        switch (kind) {
            case 0: {
                final BoilerDao_Impl _impl = (BoilerDao_Impl) second;
                final String sql = (String) first;
                final int firstIndex = this.firstIndex;
                final int secondIndex = this.secondIndex;
                final F3.a_2 _stmt = (F3.a_2) obj;
                return BoilerDao_Impl.queryByFunctionId(sql, firstIndex, secondIndex, _impl, _stmt);
            }
            case 1: {
                final BufferDao_Impl _impl = (BufferDao_Impl) second;
                final String sql = (String) first;
                final int firstIndex = this.firstIndex;
                final int secondIndex = this.secondIndex;
                final F3.a_2 _stmt = (F3.a_2) obj;
                return BufferDao_Impl.queryByFunctionId(sql, firstIndex, secondIndex, _impl, _stmt);
            }
            case 2: {
                final CircuitDao_Impl _impl = (CircuitDao_Impl) second;
                final String sql = (String) first;
                final int firstIndex = this.firstIndex;
                final int secondIndex = this.secondIndex;
                final F3.a_2 _stmt = (F3.a_2) obj;
                return CircuitDao_Impl.selectCircuitFor(sql, firstIndex, secondIndex, _impl, _stmt);
            }
            case 3: {
                final HotWaterDao_Impl _impl = (HotWaterDao_Impl) second;
                final String sql = (String) first;
                final int firstIndex = this.firstIndex;
                final int secondIndex = this.secondIndex;
                final F3.a_2 _stmt = (F3.a_2) obj;
                return HotWaterDao_Impl.queryByFunctionId(sql, firstIndex, secondIndex, _impl, _stmt);
            }
            case 4: {
                final SolarDao_Impl _impl = (SolarDao_Impl) second;
                final String sql = (String) first;
                final int firstIndex = this.firstIndex;
                final int secondIndex = this.secondIndex;
                final F3.a_2 _stmt = (F3.a_2) obj;
                return SolarDao_Impl.queryByFunctionId(sql, firstIndex, secondIndex, _impl, _stmt);
            }
            default: {
                final e0_2 to = (e0_2) first;
                final int toIndex = firstIndex;
                final e0_2 componentId = (e0_2) second;
                final int componentIdIndex = secondIndex;
                final d0_2 _stmt = (d0_2) obj;
                // A null value is skipped, so nothing is passed for its index. With toIndex 1 and
                // componentIdIndex 2, to goes to d0_2.j with 0 and 1, then componentId with 0 and
                // 2.
                if (to != null) d0_2.j(_stmt, to, 0, toIndex);
                if (componentId != null) d0_2.j(_stmt, componentId, 0, componentIdIndex);

                // The result carries no value. Unit is the no-result value of a Function1.
                return Unit.INSTANCE;
            }
        }
    }
}
