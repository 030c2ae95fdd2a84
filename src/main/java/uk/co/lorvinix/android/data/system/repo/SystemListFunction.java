/*
 * Holds a SystemListModel and its SystemDao_Impl so that a write can run against the a_2 value
 * given to invoke. Kind 0 calls insertSystemList and any other kind calls updateSystemList. Both
 * take the dao, the model and the argument in that order.
 */
package uk.co.lorvinix.android.data.system.repo;

import F3.a_2;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.data.system.model.SystemListModel;

public final class SystemListFunction implements Function1 {
    public final int kind;
    public final SystemDao_Impl dao;
    public final SystemListModel listModel;

    public SystemListFunction(SystemDao_Impl dao, SystemListModel listModel, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.listModel = listModel;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                {
                    SystemListModel listModel = this.listModel;
                    // A non-a_2 argument throws ClassCastException here.
                    a_2 connection = (a_2) value;
                    return SystemDao_Impl.insertSystemList(dao, listModel, connection);
                }
            default:
                {
                    SystemListModel listModel = this.listModel;
                    a_2 connection = (a_2) value;
                    return SystemDao_Impl.updateSystemList(dao, listModel, connection);
                }
        }
    }
}
