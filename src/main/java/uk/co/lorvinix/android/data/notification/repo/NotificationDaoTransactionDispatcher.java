/*
 * Sends one invoke argument to one of thirty static bodies, chosen only by the case index; the
 * index is the only captured state, so every input comes from invoke. Cases 0 to 5 and 12 to 18
 * hand an F3.a_2 to DAO bodies that need no other input, and cases 6 to 11 work on statistics
 * values. Cases 19 and 20 pass a Map.Entry to OidRequestParams, case 21 derives a table item key,
 * and cases 22 to 28 configure navigation arguments on an o_2. Index 29 and any other value reach
 * the default.
 */
package uk.co.lorvinix.android.data.notification.repo;

import b3.o_2;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.data.solar.repo.SolarDao_Impl;
import uk.co.lorvinix.android.data.statistics.domain.model.Statistics;
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsKt;
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsTileData;
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsValuePoints;
import uk.co.lorvinix.android.data.statistics.repo.StatisticsRepository;
import uk.co.lorvinix.android.data.system.repo.SystemActivationDao_Impl;
import uk.co.lorvinix.android.data.system.repo.SystemDao_Impl;
import uk.co.lorvinix.android.data.user.repo.ComponentSortingDao_Impl;
import uk.co.lorvinix.android.data.user.repo.UserDao_Impl;
import uk.co.lorvinix.android.net.OidRequestParams;
import uk.co.lorvinix.android.ui.actuator_tests.details.ActuatorTestTableItemData;
import uk.co.lorvinix.android.ui.actuator_tests.details.TestDetailScreenKt;
import uk.co.lorvinix.android.ui.add_system.SystemConnectNavGraphKt;
import uk.co.lorvinix.android.ui.add_system.components.qr_scan.ScanScreenKt;

public final class NotificationDaoTransactionDispatcher implements Function1 {
    // Selects which function body this instance runs
    public final int $caseIndex;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument type differs for each case and is cast only here, so an index paired with
        // the wrong input type throws a ClassCastException.
        switch (this.$caseIndex) {
            case 0:
                // Cases 0 to 5 are invitation, notification and solar DAO bodies, each of which
                // receives the F3.a_2 argument as its only input.
                return InvitationsDao_Impl.runInvitationsQuery((F3.a_2) obj);
            case 1:
                return InvitationsDao_Impl.runInvitationsUpdate((F3.a_2) obj);
            case 2:
                return NotificationDao_Impl.runClear((F3.a_2) obj);
            case 3:
                return NotificationDao_Impl.runMarkAsSeen((F3.a_2) obj);
            case 4:
                return NotificationDao_Impl.runGetNumOfUnseen((F3.a_2) obj);
            case 5:
                return SolarDao_Impl.clearSolars((F3.a_2) obj);
            case 6:
                // Cases 6 and 7 both discard value points: case 6 accepts only the multiple-points
                // subtype, and case 7 accepts any StatisticsValuePoints.
                return Statistics.StatisticsData.discardMultipleValuePoints((StatisticsValuePoints.MultipleStatisticsValuePoints) obj);
            case 7:
                return Statistics.StatisticsData.discardValuePoints((StatisticsValuePoints) obj);
            case 8:
                // Cases 8 and 9 pass the same input type to the single-point and the
                // multiple-points conversions.
                return StatisticsKt.toSingleStatisticsValuePoint((StatisticsValuePoints) obj);
            case 9:
                return StatisticsKt.toMultipleStatisticsValuePoints((StatisticsValuePoints) obj);
            case 10:
                // This case needs the single-point subtype, so passing multiple points here fails
                // at the cast.
                return StatisticsTileData.ProgressCard.progressValueLabel((StatisticsValuePoints.SingleStatisticsValuePoint) obj);
            case 11:
                // This case takes a whole Statistics rather than value points.
                return StatisticsRepository.withEmptyMultivalueTiles((Statistics) obj);
            case 12:
                // Cases 12 to 18 return to the F3.a_2-only DAO bodies, this time for activations,
                // systems, component sortings and users.
                return SystemActivationDao_Impl.deleteAllActivations((F3.a_2) obj);
            case 13:
                return SystemDao_Impl.runSystemsQuery((F3.a_2) obj);
            case 14:
                return ComponentSortingDao_Impl.loadComponentSortings((F3.a_2) obj);
            case 15:
                return ComponentSortingDao_Impl.deleteAllComponentSortings((F3.a_2) obj);
            case 16:
                return UserDao_Impl.selectAnyUser((F3.a_2) obj);
            case 17:
                return UserDao_Impl.deleteAllUsers((F3.a_2) obj);
            case 18:
                return UserDao_Impl.selectUser((F3.a_2) obj);
            case 19:
                // Both OidRequestParams cases take one raw Map.Entry each.
                return OidRequestParams.mapEntryToString((Map.Entry) obj);
            case 20:
                return OidRequestParams.mapEntryToParam((Map.Entry) obj);
            case 21:
                return TestDetailScreenKt.tableItemKey((ActuatorTestTableItemData) obj);
            case 22:
                // Cases 22 to 28 each apply one argument configuration to the o_2 passed in. The
                // pattern is the same in each, and only the argument differs.
                return SystemConnectNavGraphKt.configureSystemIdArgument((o_2) obj);
            case 23:
                return SystemConnectNavGraphKt.configureProviderArgument((o_2) obj);
            case 24:
                return SystemConnectNavGraphKt.configureSystemSetupArgument((o_2) obj);
            case 25:
                return SystemConnectNavGraphKt.configureBarcodeArgument((o_2) obj);
            case 26:
                return SystemConnectNavGraphKt.configureWifiIdArgument((o_2) obj);
            case 27:
                return SystemConnectNavGraphKt.configureSelectSystemArgument((o_2) obj);
            case 28:
                return SystemConnectNavGraphKt.configureUltegraArgument((o_2) obj);
            default:
                // Index 29 and any out-of-range index land here, and this branch expects a
                // Boolean.
                return ScanScreenKt.discardFlag((Boolean) obj);
        }
    }

    /**
     * The index is the only state, and it is stored without any check.
     */
    public NotificationDaoTransactionDispatcher(int i) {
        this.$caseIndex = i;
    }
}
