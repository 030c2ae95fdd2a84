/*
 * Sends each invoke call to one of thirty static bodies, chosen by the case index fixed at
 * construction. Two captured values plus the invoke argument make up the three call parameters, so
 * each instance binds one operation to its context: level node updates, DAO inserts and updates,
 * statistics updates, and screen callbacks. The captured values are held as Object and cast only
 * when invoke runs, so a caller must pair each index with the argument types its case expects or
 * get a ClassCastException. Indices 0 to 28 name their own case, and 29 and every other value
 * reach the default.
 */
package uk.co.lorvinix.android.data.levels.repo;

import I0.n0_2;

import android.content.Context;

import h0.s_2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.lorvinix.android.data.database.Payload;
import uk.co.lorvinix.android.data.levels.model.LevelNode;
import uk.co.lorvinix.android.data.levels.model.LevelOidResponse;
import uk.co.lorvinix.android.data.notification.model.Invitation;
import uk.co.lorvinix.android.data.notification.model.Notification;
import uk.co.lorvinix.android.data.notification.repo.InvitationsDao_Impl;
import uk.co.lorvinix.android.data.notification.repo.NotificationDao_Impl;
import uk.co.lorvinix.android.data.solar.model.Solar;
import uk.co.lorvinix.android.data.solar.repo.SolarDao_Impl;
import uk.co.lorvinix.android.data.statistics.domain.model.QualifiedStatisticsOid;
import uk.co.lorvinix.android.data.statistics.domain.model.Statistics;
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsValuePoints;
import uk.co.lorvinix.android.data.statistics.repo.StatisticsRepository;
import uk.co.lorvinix.android.data.system.component.SystemComponent;
import uk.co.lorvinix.android.data.system.model.ActuatorTest;
import uk.co.lorvinix.android.data.system.model.SystemActivation;
import uk.co.lorvinix.android.data.system.model.SystemDirectConnectionDisableUpdate;
import uk.co.lorvinix.android.data.system.model.SystemDirectConnectionEnableUpdate;
import uk.co.lorvinix.android.data.system.model.SystemFirmwareUpdate;
import uk.co.lorvinix.android.data.system.model.SystemLastUpdateTimeUpdate;
import uk.co.lorvinix.android.data.system.model.SystemModel;
import uk.co.lorvinix.android.data.system.model.SystemStatusUpdate;
import uk.co.lorvinix.android.data.system.model.SystemUpdateCheckTimeUpdate;
import uk.co.lorvinix.android.data.system.repo.SystemActivationDao_Impl;
import uk.co.lorvinix.android.data.system.repo.SystemDao_Impl;
import uk.co.lorvinix.android.data.user.model.ComponentSortingEntity;
import uk.co.lorvinix.android.data.user.model.User;
import uk.co.lorvinix.android.data.user.repo.ComponentSortingDao_Impl;
import uk.co.lorvinix.android.data.user.repo.UserDao_Impl;
import uk.co.lorvinix.android.ui.actuator_tests.details.TestDetailScreenKt;
import uk.co.lorvinix.android.ui.actuator_tests.details.TestDetailScreenPageState;
import uk.co.lorvinix.android.ui.actuator_tests.overview.ComponentWithActuatorTests;
import uk.co.lorvinix.android.ui.actuator_tests.overview.OverviewScreenKt;
import uk.co.lorvinix.android.ui.actuator_tests.overview.OverviewViewModel;
import uk.co.lorvinix.android.ui.add_system.AddSystemParentFragment;
import uk.co.lorvinix.android.ui.add_system.pair_wifi.WifiParingScreenKt;
import uk.co.lorvinix.android.ui.add_system.system_search.SystemListItemState;
import uk.co.lorvinix.android.ui.add_system.system_search.SystemSearchScreenKt;
import uk.co.lorvinix.android.ui.add_system.system_search.SystemSearchViewModel;
import uk.co.lorvinix.android.ui.buffer.BufferDetailFragment;
import uk.co.lorvinix.android.ui.buffer_switch.BufferSwitchDetailFragment;
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState;
import uk.co.lorvinix.android.ui.shared.MainProgressButton;

public final class LevelsMultiDaoFunction implements Function1 {
    // Selects which function body this instance runs
    public final int $caseIndex;
    /**
     * First captured value. For the DAO cases it is usually the DAO instance, but case 5 stores a
     * String here and case 22 a Function2.
     */
    public final Object firstArg;
    /**
     * Second captured value, usually the entity, list, array or update object that the chosen body
     * writes.
     */
    public final Object secondArg;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$caseIndex) {
            case 0:
                // Uses the stored node and the LevelOidResponse, with the third LevelNode coming
                // from invoke.
                return LevelsLocalDataSource.updateMatchingNode((LevelNode) this.firstArg, (LevelOidResponse) this.secondArg, (LevelNode) obj);
            case 1:
                // Cases 1 to 4, 6 to 8 and 11 to 21 share one shape: the stored DAO, the stored
                // payload and the F3.a_2 invoke argument go to that DAO's static body in that
                // order.
                return InvitationsDao_Impl.insertInvitation((InvitationsDao_Impl) this.firstArg, (Invitation) this.secondArg, (F3.a_2) obj);
            case 2:
                // Single and list variants sit side by side: case 1 stores one Invitation and case
                // 2 a List of them, and cases 3 and 4 repeat this pattern for notifications.
                return InvitationsDao_Impl.insertInvitations((InvitationsDao_Impl) this.firstArg, (List) this.secondArg, (F3.a_2) obj);
            case 3:
                return NotificationDao_Impl.runCreate((NotificationDao_Impl) this.firstArg, (Notification) this.secondArg, (F3.a_2) obj);
            case 4:
                return NotificationDao_Impl.runCreateAll((NotificationDao_Impl) this.firstArg, (List) this.secondArg, (F3.a_2) obj);
            case 5:
                // The order is swapped here: firstArg holds the String, which is passed first, and
                // secondArg holds the NotificationDao_Impl.
                return NotificationDao_Impl.runGetById((String) this.firstArg, (NotificationDao_Impl) this.secondArg, (F3.a_2) obj);
            case 6:
                return SolarDao_Impl.insertSolar((SolarDao_Impl) this.firstArg, (Solar) this.secondArg, (F3.a_2) obj);
            case 7:
                return SolarDao_Impl.updateSolarFromComponent((SolarDao_Impl) this.firstArg, (SystemComponent) this.secondArg, (F3.a_2) obj);
            case 8:
                // This case stores an array of Solar rather than a List, so its secondArg must be
                // a Solar[].
                return SolarDao_Impl.deleteSolarsArray((SolarDao_Impl) this.firstArg, (Solar[]) this.secondArg, (F3.a_2) obj);
            case 9:
                // Cases 9 and 10 take no DAO. The Statistics comes from invoke and is combined
                // with the stored OID and either a Throwable or new value points.
                return StatisticsRepository.recordOidError((QualifiedStatisticsOid) this.firstArg, (Throwable) this.secondArg, (Statistics) obj);
            case 10:
                return StatisticsRepository.applyPointsToStatistics((StatisticsValuePoints) this.firstArg, (QualifiedStatisticsOid) this.secondArg, (Statistics) obj);
            case 11:
                return SystemActivationDao_Impl.insertActivation((SystemActivationDao_Impl) this.firstArg, (SystemActivation) this.secondArg, (F3.a_2) obj);
            case 12:
                // Cases 12 to 19 all target SystemDao_Impl and each stores a different update
                // object. Because the cast follows the index, an update stored under the wrong
                // index fails at the cast.
                return SystemDao_Impl.insertSystems((SystemDao_Impl) this.firstArg, (List) this.secondArg, (F3.a_2) obj);
            case 13:
                return SystemDao_Impl.updateDirectConnectionEnable((SystemDao_Impl) this.firstArg, (SystemDirectConnectionEnableUpdate) this.secondArg, (F3.a_2) obj);
            case 14:
                return SystemDao_Impl.updateDirectConnectionDisable((SystemDao_Impl) this.firstArg, (SystemDirectConnectionDisableUpdate) this.secondArg, (F3.a_2) obj);
            case 15:
                return SystemDao_Impl.updateStatus((SystemDao_Impl) this.firstArg, (SystemStatusUpdate) this.secondArg, (F3.a_2) obj);
            case 16:
                return SystemDao_Impl.updateLastUpdateTime((SystemDao_Impl) this.firstArg, (SystemLastUpdateTimeUpdate) this.secondArg, (F3.a_2) obj);
            case 17:
                return SystemDao_Impl.insertSystem((SystemDao_Impl) this.firstArg, (SystemModel) this.secondArg, (F3.a_2) obj);
            case 18:
                return SystemDao_Impl.updateUpdateCheckTime((SystemDao_Impl) this.firstArg, (SystemUpdateCheckTimeUpdate) this.secondArg, (F3.a_2) obj);
            case 19:
                return SystemDao_Impl.updateFirmware((SystemDao_Impl) this.firstArg, (SystemFirmwareUpdate) this.secondArg, (F3.a_2) obj);
            case 20:
                // Like case 8, this case takes an array, here of ComponentSortingEntity.
                return ComponentSortingDao_Impl.insertComponentSortings((ComponentSortingDao_Impl) this.firstArg, (ComponentSortingEntity[]) this.secondArg, (F3.a_2) obj);
            case 21:
                return UserDao_Impl.insertUser((UserDao_Impl) this.firstArg, (User) this.secondArg, (F3.a_2) obj);
            case 22:
                // Cases 22 to 29 serve screens rather than storage. Case 22 gets the slider value
                // from invoke as a Float, together with the stored Function2 and page state.
                return TestDetailScreenKt.runSliderChangeAction((Function2) this.firstArg, (TestDetailScreenPageState) this.secondArg, (Float) obj);
            case 23:
                return OverviewScreenKt.openActuatorTest((OverviewViewModel) this.firstArg, (ComponentWithActuatorTests) this.secondArg, (ActuatorTest) obj);
            case 24:
                // Receives the stored list and item callback, plus an s_2 from invoke.
                return OverviewScreenKt.ActuatorTestGridItems((List) this.firstArg, (Function1) this.secondArg, (s_2) obj);
            case 25:
                // The String from invoke is passed after the stored fragment and the n0_2 value.
                return AddSystemParentFragment.onPairingDialogResult((AddSystemParentFragment) this.firstArg, (n0_2) this.secondArg, (String) obj);
            case 26:
                // The Context arrives through invoke, after the stored Function0 and MainAppState.
                return WifiParingScreenKt.createToolbar((Function0) this.firstArg, (MainAppState) this.secondArg, (Context) obj);
            case 27:
                // The clicked SystemListItemState comes from invoke, while the view model and app
                // state are stored.
                return SystemSearchScreenKt.onSystemItemClick((SystemSearchViewModel) this.firstArg, (MainAppState) this.secondArg, (SystemListItemState) obj);
            case 28:
                // Case 28 and the default share one shape: a button, a fragment and the Payload
                // from invoke. They differ only in which fragment class receives them.
                return BufferDetailFragment.onActionButtonPayload((MainProgressButton) this.firstArg, (BufferDetailFragment) this.secondArg, (Payload) obj);
            default:
                return BufferSwitchDetailFragment.onActionButtonPayload((MainProgressButton) this.firstArg, (BufferSwitchDetailFragment) this.secondArg, (Payload) obj);
        }
    }

    /**
     * The index comes first here, then the two captured values in the order the chosen case reads
     * them.
     */
    public LevelsMultiDaoFunction(int i, Object obj, Object obj2) {
        this.$caseIndex = i;
        this.firstArg = obj;
        this.secondArg = obj2;
    }
}
