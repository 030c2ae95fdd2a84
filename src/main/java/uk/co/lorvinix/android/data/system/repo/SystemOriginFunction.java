/*
 * Holds a SystemOrigin and its SystemDao_Impl so that a write can run against the a_2 value given
 * to invoke. Kind 0 calls insertSystemOrigin and any other kind calls updateSystemOrigin. Both
 * take the dao, the origin and the argument in that order.
 */
package uk.co.lorvinix.android.data.system.repo;

import F3.a_2;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.data.system.model.SystemOrigin;

public final class SystemOriginFunction implements Function1 {
    public final int kind;
    public final SystemDao_Impl dao;
    public final SystemOrigin origin;

    public SystemOriginFunction(SystemDao_Impl dao, SystemOrigin origin, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.origin = origin;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                {
                    SystemOrigin origin = this.origin;
                    // The argument is cast to a_2, so any other type throws ClassCastException.
                    a_2 connection = (a_2) value;
                    return SystemDao_Impl.insertSystemOrigin(dao, origin, connection);
                }
            default:
                {
                    SystemOrigin origin = this.origin;
                    a_2 connection = (a_2) value;
                    return SystemDao_Impl.updateSystemOrigin(dao, origin, connection);
                }
        }
    }
}
