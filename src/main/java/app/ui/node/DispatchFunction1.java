/*
 * Implements Function1 once and chooses its behaviour by caseId, using target as the receiver and
 * the call argument as the second input. Each case casts target and the argument to the types it
 * expects, forwards both to a static helper and returns that helper's result. Case 0 instead
 * checks a traversal node and passes its text state to a dispatch. Any caseId outside 0 to 28,
 * including a negative one, reaches the default case.
 */
package app.ui.node;

import app.callbacks.MenuCallback;

import app.gesture.LambdaDispatch;

import ui.binding.EnergyPilotDetailBinding;

import db.DbConnection;

import focus.FocusKey;

import java.util.List;

import kotlin.jvm.functions.Function1;

import menu.MenuSource;

import node.TraversalNode;

import result.ErrorResult;

import uk.co.lorvinix.android.data.boiler.repo.BoilerDao_Impl;
import uk.co.lorvinix.android.data.database.Payload;
import uk.co.lorvinix.android.data.device.repo.DeviceDao_Impl;
import uk.co.lorvinix.android.data.levels.model.LevelNode;
import uk.co.lorvinix.android.data.levels.repo.LevelsRepository;
import uk.co.lorvinix.android.data.notification.repo.NotificationDao_Impl;
import uk.co.lorvinix.android.data.statistics.domain.model.Statistics;
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsFilter;
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsTileData;
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsValuePoints;
import uk.co.lorvinix.android.data.statistics.repo.StatisticsRepository;
import uk.co.lorvinix.android.data.system.component.ISystemComponent;
import uk.co.lorvinix.android.data.system.component.ItemUpdateState;
import uk.co.lorvinix.android.data.system.component.ItemUpdateStateHolder;
import uk.co.lorvinix.android.data.system.repo.SystemActivationDao_Impl;
import uk.co.lorvinix.android.ui.add_system.system_activation.AccountSectionAddressComposableKt;
import uk.co.lorvinix.android.ui.add_system.system_activation.AccountSectionPersonalComposableKt;
import uk.co.lorvinix.android.ui.add_system.system_activation.SystemActivationScreenKt;
import uk.co.lorvinix.android.ui.add_system.system_activation.SystemActivationViewModel;
import uk.co.lorvinix.android.ui.add_system.system_scan.SystemScanScreenKt;
import uk.co.lorvinix.android.ui.add_system.system_scan.SystemScanViewModel;
import uk.co.lorvinix.android.ui.app_logger.BottomSheetLog;
import uk.co.lorvinix.android.ui.boiler.boiler_mode.BoilerModeScreenKt;
import uk.co.lorvinix.android.ui.boiler.boiler_mode.BoilerModeViewModel;
import uk.co.lorvinix.android.ui.dashboard.SystemFragmentKt;
import uk.co.lorvinix.android.ui.dashboard.SystemViewModel;
import uk.co.lorvinix.android.ui.energy_pilot.electricity_tariffs.ElectricityTariffsBottomSheetDialog;
import uk.co.lorvinix.android.ui.energy_pilot.screen.EnergyPilotDetailFragment;
import uk.co.lorvinix.android.ui.levels.LevelPageType;
import uk.co.lorvinix.android.ui.program.detail.ProgramDetailFragment;
import uk.co.lorvinix.android.ui.program.temp.ProgramTemperatureEditFragment;
import uk.co.lorvinix.android.ui.setting.LegalDocumentAcceptanceFragment;
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionAddress;
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionAddressData;
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionPersonal;
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionPersonalData;
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingItemState;
import uk.co.lorvinix.android.ui.setting.base_settings.certificates.CertificateSettingsScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.certificates.CertificateSettingsViewModel;
import uk.co.lorvinix.android.ui.setting.base_settings.date_time.DateTimeScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.date_time.DateTimeViewModel;
import uk.co.lorvinix.android.ui.setting.base_settings.direct_connection.DirectConnectionScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.direct_connection.DirectConnectionViewModel;
import uk.co.lorvinix.android.ui.setting.base_settings.network.lan_wlan.NetworkSettingsScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.network.lan_wlan.NetworkSettingsViewModel;
import uk.co.lorvinix.android.ui.setting.temp.TimeAndTempEditFragment;
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData;

public final class DispatchFunction1 implements Function1 {

    /**
     * Receiver for the selected case. Its runtime type must match the cast in that case, or invoke
     * throws ClassCastException.
     */
    public final Object target;
    /**
     * Selects the switch branch. It is fixed at construction, so a given instance performs the
     * same action on every call.
     */
    public final int caseId;

    /**
     * The caller must pair caseId with a target of the type that case casts to; that pairing is
     * only checked when invoke runs.
     */
    public DispatchFunction1(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    /**
     * Fixes caseId at 0, so the resulting function always runs the traversal check with the given
     * dispatch as its target.
     */
    public DispatchFunction1(LambdaDispatch dispatch, FocusKey key) {
        this.target = dispatch;
        this.caseId = 0;
    }

    /**
     * arg1 must have the type the selected case casts to, or a ClassCastException is thrown. A
     * null arg1 passes every cast and reaches the helper as null, except in case 0, where it fails
     * the instanceof test.
     */
    @Override
    public Object invoke(Object arg1) {

        switch (caseId) {

            // Guards the traverse key. Any node that is not a TextContextMenuDataNode, including
            // null, throws IllegalStateException. Otherwise the node's textState is handed to the
            // dispatch and TRUE is returned.
            case 0:
                LambdaDispatch dispatch = (LambdaDispatch) this.target;
                TraversalNode node = (TraversalNode) arg1;
                if (!(node instanceof TextContextMenuDataNode)) {
                    String name = "TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.";
                    throw new IllegalStateException(name);
                }
                dispatch.invoke(((TextContextMenuDataNode) node).textState);
                return Boolean.TRUE;

            // Ignores arg1 and returns a new MenuCallback, built with selector 9 around the stored
            // menu source, on every call.
            case 1:
                MenuSource self1 = (MenuSource) this.target;
                return new MenuCallback(9, self1);

            // Cases 2, 3, 5 and 12 take a database connection and pass it, with the stored DAO
            // instance, to that DAO's static query helper. Whatever the helper returns becomes the
            // result.
            case 2:
                BoilerDao_Impl self2 = (BoilerDao_Impl) this.target;
                DbConnection con2 = (DbConnection) arg1;
                return BoilerDao_Impl.runQuery(self2, con2);

            case 3:
                DeviceDao_Impl self3 = (DeviceDao_Impl) this.target;
                DbConnection con3 = (DbConnection) arg1;
                return DeviceDao_Impl.queryAllDevices(self3, con3);

            // Reloads the given level node for the stored page type through the levels repository.
            case 4:
                LevelPageType self4 = (LevelPageType) this.target;
                LevelNode node4 = (LevelNode) arg1;
                return LevelsRepository.reloadNodeOfPageType(self4, node4);

            case 5:
                NotificationDao_Impl self5 = (NotificationDao_Impl) this.target;
                DbConnection con5 = (DbConnection) arg1;
                return NotificationDao_Impl.runGetAll(self5, con5);

            // Cases 6 and 7 build card contents from value points. A single point feeds the
            // progress-percent calculation, and multiple points feed the states card sections.
            case 6:
                StatisticsTileData.ProgressCard self6 = (StatisticsTileData.ProgressCard) this.target;
                StatisticsValuePoints.SingleStatisticsValuePoint pt6 = (StatisticsValuePoints.SingleStatisticsValuePoint) arg1;
                return StatisticsTileData.ProgressCard.computeProgressPercent(self6, pt6);

            case 7:
                StatisticsTileData.StatesCard self7 = (StatisticsTileData.StatesCard) this.target;
                StatisticsValuePoints.MultipleStatisticsValuePoints pt7 = (StatisticsValuePoints.MultipleStatisticsValuePoints) arg1;
                return StatisticsTileData.StatesCard.buildSections(self7, pt7);

            // Cases 8 to 10 apply a stored value to the incoming Statistics through repository
            // helpers. The stored value is a list of tiles, an error result or a filter
            // respectively.
            case 8:
                List self8 = (List) this.target;
                Statistics stats8 = (Statistics) arg1;
                return StatisticsRepository.replaceMultivalueTiles(self8, stats8);

            case 9:
                ErrorResult self9 = (ErrorResult) this.target;
                Statistics stats9 = (Statistics) arg1;
                return StatisticsRepository.withErrorMultivalueTiles(self9, stats9);

            case 10:
                StatisticsFilter self10 = (StatisticsFilter) this.target;
                Statistics stats10 = (Statistics) arg1;
                return StatisticsRepository.withFilter(self10, stats10);

            // Checks the incoming update state against the stored component and returns the
            // helper's answer.
            case 11:
                ISystemComponent self11 = (ISystemComponent) this.target;
                ItemUpdateState state11 = (ItemUpdateState) arg1;
                return ItemUpdateStateHolder.matchesComponent(self11, state11);

            case 12:
                SystemActivationDao_Impl self12 = (SystemActivationDao_Impl) this.target;
                DbConnection con12 = (DbConnection) arg1;
                return SystemActivationDao_Impl.queryAllActivations(self12, con12);

            // Cases 13 and 14 pass the stored section data and the incoming section to the
            // composable helper that updates the address view or the personal view.
            case 13:
                AccountSectionAddressData self13 = (AccountSectionAddressData) this.target;
                AccountSectionAddress info13 = (AccountSectionAddress) arg1;
                return AccountSectionAddressComposableKt.updateAddressView(self13, info13);

            case 14:
                AccountSectionPersonalData self14 = (AccountSectionPersonalData) this.target;
                AccountSectionPersonal info14 = (AccountSectionPersonal) arg1;
                return AccountSectionPersonalComposableKt.updatePersonalView(self14, info14);

            // Cases 15 to 17 take a String, namely parsed vCard text, a scanned barcode or log
            // text. Each is forwarded unchanged with its stored receiver.
            case 15:
                SystemActivationViewModel self15 = (SystemActivationViewModel) this.target;
                String data15 = (String) arg1;
                return SystemActivationScreenKt.onVCardParsed(self15, data15);

            case 16:
                SystemScanViewModel self16 = (SystemScanViewModel) this.target;
                String barcode16 = (String) arg1;
                return SystemScanScreenKt.onBarcodeScanned(self16, barcode16);

            case 17:
                BottomSheetLog self17 = (BottomSheetLog) this.target;
                String logText17 = (String) arg1;
                return BottomSheetLog.showLogText(self17, logText17);

            // The Float is passed on boxed, so a null argument reaches setManualTemperature
            // unchanged.
            case 18:
                BoilerModeViewModel self18 = (BoilerModeViewModel) this.target;
                Float temp18 = (Float) arg1;
                return BoilerModeScreenKt.setManualTemperature(self18, temp18);

            // Cases 19, 21, 23 and 27 take a Boolean flag and forward it, still boxed, with the
            // stored view model, binding or fragment.
            case 19:
                SystemViewModel self19 = (SystemViewModel) this.target;
                Boolean connected19 = (Boolean) arg1;
                return SystemFragmentKt.onConnectDirectlyChanged(self19, connected19);

            // Forwards the selected bottom-sheet action to the tariffs dialog's supplier handler
            // together with the dialog instance.
            case 20:
                ElectricityTariffsBottomSheetDialog self20 = (ElectricityTariffsBottomSheetDialog) this.target;
                BottomSheetActionData data20 = (BottomSheetActionData) arg1;
                return ElectricityTariffsBottomSheetDialog.onSupplierActionSelected(self20, data20);

            case 21:
                EnergyPilotDetailBinding self21 = (EnergyPilotDetailBinding) this.target;
                Boolean vis21 = (Boolean) arg1;
                return EnergyPilotDetailFragment.setLastUpdateVisibility(self21, vis21);

            // Cases 22 and 24 and the default case hand a Payload to a static handler on the
            // stored fragment.
            case 22:
                ProgramDetailFragment self22 = (ProgramDetailFragment) this.target;
                Payload payload22 = (Payload) arg1;
                return ProgramDetailFragment.handlePayload(self22, payload22);

            case 23:
                ProgramTemperatureEditFragment self23 = (ProgramTemperatureEditFragment) this.target;
                Boolean setTimeAndTemp23 = (Boolean) arg1;
                return ProgramTemperatureEditFragment.handleBooleanResult(self23, setTimeAndTemp23);

            case 24:
                LegalDocumentAcceptanceFragment self24 = (LegalDocumentAcceptanceFragment) this.target;
                Payload payload24 = (Payload) arg1;
                return LegalDocumentAcceptanceFragment.handleAcceptancePayload(self24, payload24);

            // Cases 25, 26 and 28 forward a clicked setting item to the screen helper belonging to
            // the stored view model.
            case 25:
                CertificateSettingsViewModel self25 = (CertificateSettingsViewModel) this.target;
                BaseSettingItemState state25 = (BaseSettingItemState) arg1;
                return CertificateSettingsScreenKt.onSettingItemClick(self25, state25);

            case 26:
                DateTimeViewModel self26 = (DateTimeViewModel) this.target;
                BaseSettingItemState state26 = (BaseSettingItemState) arg1;
                return DateTimeScreenKt.onSettingItemClick(self26, state26);

            case 27:
                DirectConnectionViewModel self27 = (DirectConnectionViewModel) this.target;
                Boolean connect27 = (Boolean) arg1;
                return DirectConnectionScreenKt.connectDirectly(self27, connect27);

            case 28:
                NetworkSettingsViewModel self28 = (NetworkSettingsViewModel) this.target;
                BaseSettingItemState state28 = (BaseSettingItemState) arg1;
                return NetworkSettingsScreenKt.onSettingItemClick(self28, state28);

            // Catches every caseId not listed above. A value such as 30 or -1 therefore runs the
            // save handler and throws ClassCastException unless target is a
            // TimeAndTempEditFragment.
            default:
                TimeAndTempEditFragment self29 = (TimeAndTempEditFragment) this.target;
                Payload payload29 = (Payload) arg1;
                return TimeAndTempEditFragment.handleSaveResult(self29, payload29);

        }
    }
}
