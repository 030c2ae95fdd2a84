/*
 * Builds one database access object on demand: invoke takes no arguments and passes the stored
 * MainAppDatabase_Impl to the factory chosen by the case index fixed at construction. Each
 * instance stands for one DAO, so a caller can hold it as a lazy supplier and create that DAO only
 * when it is first needed.
 */
package uk.co.lorvinix.android.data.database;

import kotlin.jvm.functions.Function0;

public final class MainAppDatabaseDaoProvider implements Function0 {
    // Selects which DAO factory this instance calls
    public final int $caseIndex;
    public final MainAppDatabase_Impl database;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indices 0 to 10 each pick their own factory, with no range check, so 11, 42 or -1 all
        // fall through to the hot water factory in the default branch.
        switch (this.$caseIndex) {
            case 0:
                return MainAppDatabase_Impl.createUserDao(this.database);
            case 1:
                return MainAppDatabase_Impl.createNotificationDao(this.database);
            case 2:
                return MainAppDatabase_Impl.createInvitationsDao(this.database);
            case 3:
                return MainAppDatabase_Impl.createDeviceDao(this.database);
            case 4:
                return MainAppDatabase_Impl.createComponentSortingDao(this.database);
            case 5:
                return MainAppDatabase_Impl.createSystemDao(this.database);
            case 6:
                return MainAppDatabase_Impl.createSystemActivationDao(this.database);
            case 7:
                return MainAppDatabase_Impl.createCircuitDao(this.database);
            case 8:
                return MainAppDatabase_Impl.createBoilerDao(this.database);
            case 9:
                return MainAppDatabase_Impl.createBufferDao(this.database);
            case 10:
                return MainAppDatabase_Impl.createSolarDao(this.database);
            default:
                return MainAppDatabase_Impl.createHotWaterDao(this.database);
        }
    }

    /**
     * Arguments come as (database, index), the reverse of the field order, and the index is stored
     * without validation.
     */
    public MainAppDatabaseDaoProvider(MainAppDatabase_Impl mainAppDatabase_Impl, int i) {
        this.$caseIndex = i;
        this.database = mainAppDatabase_Impl;
    }
}
