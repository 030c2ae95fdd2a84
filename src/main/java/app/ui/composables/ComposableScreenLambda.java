/*
 * One Function2 class stands in for thirteen composable restart lambdas, chosen by variant. Each
 * instance keeps a value, a target and two int flag sets captured at creation. invoke receives the
 * composer and an Integer of changed bits, unboxes the Integer and passes everything to the
 * matching recompose function, returning whatever that function returns. Because the arguments are
 * stored as Object and cast only in invoke, a wrong pairing of variant and argument types fails
 * only when the lambda runs.
 */
package app.ui.composables;

import app.binding.DiffableItem;

import app.runtime.state.Composer;

import ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.lorvinix.android.ui.add_system.SignalStrength;
import uk.co.lorvinix.android.ui.add_system.components.SignalBarsKt;
import uk.co.lorvinix.android.ui.boiler.elements.DetailsSubtitleData;
import uk.co.lorvinix.android.ui.compose.navigation.MainAppState;
import uk.co.lorvinix.android.ui.dashboard.ComponentData;
import uk.co.lorvinix.android.ui.dashboard.SystemCardItemLoadingData;
import uk.co.lorvinix.android.ui.dashboard.elements.DetailsSubtitleKt;
import uk.co.lorvinix.android.ui.dashboard.elements.EnergyPilotComponentDataCardKt;
import uk.co.lorvinix.android.ui.dashboard.elements.LoadingSystemCardKt;
import uk.co.lorvinix.android.ui.dashboard.elements.SimpleInfoKt;
import uk.co.lorvinix.android.ui.dashboard.elements.TemperatureComponentDataCardKt;
import uk.co.lorvinix.android.ui.setting.base_settings.certificates.CertificateSettingsScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.certificates.CertificateSettingsViewModel;
import uk.co.lorvinix.android.ui.setting.base_settings.date_time.DateTimeScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.date_time.DateTimeViewModel;
import uk.co.lorvinix.android.ui.setting.base_settings.device_info.DeviceInfoScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.device_info.DeviceInfoViewModel;
import uk.co.lorvinix.android.ui.setting.documents.list.DocumentType;
import uk.co.lorvinix.android.ui.setting.documents.list.components.DocumentListItemKt;
import uk.co.lorvinix.android.ui.shared.SimpleInfoListItemData;
import uk.co.lorvinix.android.ui.shared.dialog.ComposeDialogKt;
import uk.co.lorvinix.android.ui.statistics.screen.StatisticsTimeFrameTile;
import uk.co.lorvinix.android.ui.statistics.screen.components.tiles.TimeFrameTilesKt;

public final class ComposableScreenLambda implements Function2 {
    // Selects which composable is restarted
    public final int variant;
    /**
     * The content argument of the restarted function, such as item data, a view model, a string or
     * a callback, cast in invoke according to variant.
     */
    public final Object value;
    public final Object target;
    /**
     * Captured when the lambda is built and passed unchanged on every restart, unlike the changed
     * argument of invoke, which comes from the composer on each call.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Stores the diffable item as value and the modifier as target; the arguments come in the
     * opposite order from the general constructor.
     */
    public ComposableScreenLambda(DiffableItem diffItem, Modifier modifier, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.value = diffItem;
        this.target = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * General form, with target before value; both are cast in invoke according to variant.
     */
    public ComposableScreenLambda(Object target, Object value, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.target = target;
        this.value = value;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The argument order differs by case: variants 1, 3, 4 and 5 pass value before target, and
        // all the others pass target first, with variants 9 to 11 pairing an app state with a view
        // model.
        switch (this.variant) {
            case 0:
                // Unboxing changed throws a NullPointerException if the composer passes null
                // instead of an Integer.
                return SignalBarsKt.recomposeSignalBars$lambda$0((Modifier) this.target, (SignalStrength) this.value, this.changedFlags, this.defaultFlags, (Composer) composer, ((Integer) changed).intValue());

            case 1:
                return DetailsSubtitleKt.recomposeSubtitle$lambda$0((DetailsSubtitleData) this.value, (Modifier) this.target, this.changedFlags, this.defaultFlags, (Composer) composer, ((Integer) changed).intValue());

            case 2:
                return EnergyPilotComponentDataCardKt.recomposeEnergyPilotCard$lambda$0((Modifier) this.target, (ComponentData.EnergyPilotComponentData) this.value, this.changedFlags, this.defaultFlags, (Composer) composer, ((Integer) changed).intValue());

            case 3:
                return LoadingSystemCardKt.recomposeLoadingSystemCard$lambda$0((SystemCardItemLoadingData) this.value, (Modifier) this.target, this.changedFlags, this.defaultFlags, (Composer) composer, ((Integer) changed).intValue());

            case 4:
                return SimpleInfoKt.recomposeSimpleInfo$lambda$0((SimpleInfoListItemData) this.value, (Modifier) this.target, this.changedFlags, this.defaultFlags, (Composer) composer, ((Integer) changed).intValue());

            case 5:
                return TemperatureComponentDataCardKt.recomposeTemperatureComponentDataCard$lambda$0((ComponentData.Temperature) this.value, (Modifier) this.target, this.changedFlags, this.defaultFlags, (Composer) composer, ((Integer) changed).intValue());

            case 6:
                return DocumentListItemKt.invokeDocumentListType((Modifier) this.target, (DocumentType) this.value, this.changedFlags, this.defaultFlags, (Composer) composer, ((Integer) changed).intValue());

            case 7:
                // target is passed without a cast, so any object is accepted, and value must be a
                // Function1.
                return ComposeDialogKt.showDialogCompat(this.target, (Function1) this.value, this.changedFlags, this.defaultFlags, (Composer) composer, ((Integer) changed).intValue());

            case 8:
                return ComposeDialogKt.renderAlertTitleText((Modifier) this.target, (String) this.value, this.changedFlags, this.defaultFlags, (Composer) composer, ((Integer) changed).intValue());

            case 9:
                return CertificateSettingsScreenKt.renderScreen((MainAppState) this.target, (CertificateSettingsViewModel) this.value, this.changedFlags, this.defaultFlags, (Composer) composer, ((Integer) changed).intValue());

            case 10:
                return DateTimeScreenKt.recomposeDateTimeScreen((MainAppState) this.target, (DateTimeViewModel) this.value, this.changedFlags, this.defaultFlags, (Composer) composer, ((Integer) changed).intValue());

            case 11:
                return DeviceInfoScreenKt.recomposeScreen((MainAppState) this.target, (DeviceInfoViewModel) this.value, this.changedFlags, this.defaultFlags, (Composer) composer, ((Integer) changed).intValue());

            // Every variant above 11, and any negative variant, restarts the time frame tile.
            default:
                return TimeFrameTilesKt.TimeFrameTileWithModifier((Modifier) this.target, (StatisticsTimeFrameTile) this.value, this.changedFlags, this.defaultFlags, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
