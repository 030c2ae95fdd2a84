/*
 * Binds a key string and a SystemDao_Impl so that a lookup can run once an a_2 value is supplied
 * to invoke. Kind 0 calls querySystemById and any other kind calls querySystemByIdOnce. The key is
 * passed first, then the dao, then the a_2 argument.
 */
package uk.co.lorvinix.android.data.system.repo;

import F3.a_2;

import kotlin.jvm.functions.Function1;

public final class SystemDaoKeyFunction implements Function1 {
    public final int kind;
    public final String key;
    public final SystemDao_Impl dao;

    public SystemDaoKeyFunction(String key, SystemDao_Impl dao, int kind) {
        this.kind = kind;
        this.key = key;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                {
                    SystemDao_Impl dao = this.dao;
                    // A non-a_2 argument throws ClassCastException here, before either lookup
                    // runs.
                    a_2 connection = (a_2) value;
                    return SystemDao_Impl.querySystemById(key, dao, connection);
                }
            default:
                {
                    SystemDao_Impl dao = this.dao;
                    a_2 connection = (a_2) value;
                    return SystemDao_Impl.querySystemByIdOnce(key, dao, connection);
                }
        }
    }
}
