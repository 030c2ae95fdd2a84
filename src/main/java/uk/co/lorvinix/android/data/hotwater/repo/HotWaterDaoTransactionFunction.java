/*
 * Runs a hot water query for one stored key against a stored HotWaterDao_Impl and passes the
 * invoke argument, an F3.a_2, on as the third parameter. Index 0 calls queryForSystemOnce, and any
 * other index calls queryForSystem.
 */
package uk.co.lorvinix.android.data.hotwater.repo;

import kotlin.jvm.functions.Function1;

public final class HotWaterDaoTransactionFunction implements Function1 {
    // Selects which query this instance runs
    public final int $caseIndex;
    public final HotWaterDao_Impl dao;
    public final String key;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$caseIndex) {
            case 0:
                return HotWaterDao_Impl.queryForSystemOnce(this.key, this.dao, (F3.a_2) obj);
            default:
                return HotWaterDao_Impl.queryForSystem(this.key, this.dao, (F3.a_2) obj);
        }
    }

    /**
     * Parameters come as key, DAO, index, and none of them is checked here.
     */
    public HotWaterDaoTransactionFunction(String str, HotWaterDao_Impl hotWaterDao_Impl, int i) {
        this.$caseIndex = i;
        this.key = str;
        this.dao = hotWaterDao_Impl;
    }
}
