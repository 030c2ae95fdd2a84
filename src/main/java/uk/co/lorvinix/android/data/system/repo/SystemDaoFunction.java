/*
 * Exposes the two all-systems queries of SystemDao_Impl as one function over an a_2 argument. Kind
 * 0 calls queryAllSystems and any other kind calls queryAllSystemsOnce, each with the captured
 * dao.
 */
package uk.co.lorvinix.android.data.system.repo;

import kotlin.jvm.functions.Function1;

import F3.a_2;

public final class SystemDaoFunction implements Function1 {
    public final int kind;
    public final SystemDao_Impl dao;

    public SystemDaoFunction(SystemDao_Impl dao, int kind) {
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return SystemDao_Impl.queryAllSystems(dao, (a_2) value);
            default:
                return SystemDao_Impl.queryAllSystemsOnce(dao, (a_2) value);
        }
    }
}
