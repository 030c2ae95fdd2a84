/*
 * Holds a SystemDetailModel and its SystemDao_Impl so that a write can run against the a_2 value
 * passed to invoke. Kind 0 calls insertSystemDetail and any other kind calls updateSystemDetail.
 * Both take the dao, the model and the argument in that order, so one class covers the insert path
 * and the update path.
 */
package uk.co.lorvinix.android.data.system.repo;

import F3.a_2;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.data.system.model.SystemDetailModel;

public final class SystemDetailFunction implements Function1 {
    public final int kind;
    public final SystemDao_Impl dao;
    public final SystemDetailModel detailModel;

    public SystemDetailFunction(SystemDao_Impl dao, SystemDetailModel detailModel, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.detailModel = detailModel;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                {
                    SystemDetailModel detailModel = this.detailModel;
                    // The a_2 cast fails with ClassCastException for any other argument type.
                    a_2 connection = (a_2) value;
                    return SystemDao_Impl.insertSystemDetail(dao, detailModel, connection);
                }
            default:
                {
                    SystemDetailModel detailModel = this.detailModel;
                    a_2 connection = (a_2) value;
                    return SystemDao_Impl.updateSystemDetail(dao, detailModel, connection);
                }
        }
    }
}
