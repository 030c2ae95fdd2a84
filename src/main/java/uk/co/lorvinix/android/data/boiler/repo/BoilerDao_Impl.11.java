package uk.co.lorvinix.android.data.boiler.repo;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.threeten.bp.LocalDateTime;

import uk.co.lorvinix.android.data.boiler.model.AeroWinEvoOperatingMode;
import uk.co.lorvinix.android.data.boiler.model.AeroWinEvoOperatingPhase;
import uk.co.lorvinix.android.data.boiler.model.AeroWinOperatingPhase;
import uk.co.lorvinix.android.data.boiler.model.Boiler;
import uk.co.lorvinix.android.data.boiler.model.BoilerOperatingPhase;
import uk.co.lorvinix.android.data.boiler.model.ExternalBoilerOperatingPhase;
import uk.co.lorvinix.android.data.boiler.model.ExternalBoilerType;
import uk.co.lorvinix.android.data.boiler.model.HybridOperatingMode;
import uk.co.lorvinix.android.data.boiler.model.HybridOperationMode;
import uk.co.lorvinix.android.data.boiler.model.HybridSGReadyState;
import uk.co.lorvinix.android.data.system.component.SystemComponent;
import uk.co.lorvinix.android.data.system.model.SystemModel;
import uk.co.lorvinix.android.data.types.FunctionType;
import uk.co.lorvinix.android.data.types.ProgramType;

import dbutil.CursorColumns;
import dbutil.DbQueries;

import dbcoroutines.CoroutineDb;
import dbcoroutines.DbTransactions;

/**
 * Room DAO implementation for the boilers table. It maps each row to a Boiler through type
 * converters and column-by-column reads, and writes SystemComponent data back inside transactions.
 */
public final class BoilerDao_Impl implements BoilerDao {
  /**
   * This single database handle is shared by every query and transaction in this DAO.
   */
  private final RoomDatabase __db;

  /**
   * Runs the query once and delivers the list of boilers whose systemID equals systemId through
   * the continuation. It returns a snapshot, not a stream of later changes.
   */
  @Override
  public Object getForSystemOnce(final String systemId,
      Continuation<? super List<Boiler>> continuation) {
    // systemId is supplied through the ? placeholder and not spliced into the SQL text, so its
    // characters are never read as SQL.
    final String _sql = "SELECT * FROM boilers WHERE systemID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.b(1, _sql);
    // Placeholder positions start at 1, and this query has a single placeholder.
    int _argIndex = 1;
    // A null systemId takes a separate call on the statement rather than being passed to k() as a
    // string.
    if (systemId == null) {
      _statement.q(_argIndex);
    } else {
      _statement.k(_argIndex, systemId);
    }
    // A new CancellationSignal is created for each call and handed to the executor together with
    // the query, so each invocation has its own signal.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutineDb.execute(__db, _cancellationSignal, new Callable<List<Boiler>>() {
      @Override
      public List<Boiler> call() throws Exception {
        // The cursor is opened inside the callable, so the query runs wherever CoroutineDb.execute
        // runs the callable and not on the caller's thread.
        final Cursor _cursor = DbQueries.query(BoilerDao_Impl.getDb(BoilerDao_Impl.this), _statement);
        try {
          // Each column index is looked up by name once, before the row loop, so the loop works
          // only with integer positions and the column order of SELECT * does not matter. Each
          // string here must match a column name in the boilers table exactly.
          final int idIndex = CursorColumns.columnIndex(_cursor, "id");
          final int systemIDIndex = CursorColumns.columnIndex(_cursor, "systemID");
          final int remoteNameIndex = CursorColumns.columnIndex(_cursor, "remoteName");
          final int programTypeIndex = CursorColumns.columnIndex(_cursor, "programType");
          final int nodeIdIndex = CursorColumns.columnIndex(_cursor, "nodeId");
          final int functionIdIndex = CursorColumns.columnIndex(_cursor, "functionId");
          final int boilerIndex = CursorColumns.columnIndex(_cursor, "boiler");
          final int functionTypeIndex = CursorColumns.columnIndex(_cursor, "functionType");
          final int lastUpdateDateIndex = CursorColumns.columnIndex(_cursor, "lastUpdateDate");
          final int isCardUpdatingIndex = CursorColumns.columnIndex(_cursor, "isCardUpdating");
          final int customNameIndex = CursorColumns.columnIndex(_cursor, "customName");
          final int localErrorCodeIndex = CursorColumns.columnIndex(_cursor, "localErrorCode");
          final int operatingPhaseIndex = CursorColumns.columnIndex(_cursor, "operatingPhase");
          final int aeroWinOperatingPhaseIndex = CursorColumns.columnIndex(_cursor, "aeroWinOperatingPhase");
          final int operatingHoursIndex = CursorColumns.columnIndex(_cursor, "operatingHours");
          final int burnerStartsCountIndex = CursorColumns.columnIndex(_cursor, "burnerStartsCount");
          final int pelletsConsumptionTotalIndex = CursorColumns.columnIndex(_cursor, "pelletsConsumptionTotal");
          final int pelletsConsumptionFillingIndex = CursorColumns.columnIndex(_cursor, "pelletsConsumptionFilling");
          final int fillPercentageReserveIndex = CursorColumns.columnIndex(_cursor, "fillPercentageReserve");
          final int fillPercentageStorageIndex = CursorColumns.columnIndex(_cursor, "fillPercentageStorage");
          final int preheatProcessCountIndex = CursorColumns.columnIndex(_cursor, "preheatProcessCount");
          final int currentPowerIndex = CursorColumns.columnIndex(_cursor, "currentPower");
          final int currentOutputIndex = CursorColumns.columnIndex(_cursor, "currentOutput");
          final int hasTinkerboardIndex = CursorColumns.columnIndex(_cursor, "hasTinkerboard");
          final int sweeperCountdownIndex = CursorColumns.columnIndex(_cursor, "sweeperCountdown");
          final int sweeperDurationIndex = CursorColumns.columnIndex(_cursor, "sweeperDuration");
          final int temperatureTargetIndex = CursorColumns.columnIndex(_cursor, "temperatureTarget");
          final int temperatureCurrentIndex = CursorColumns.columnIndex(_cursor, "temperatureCurrent");
          final int temperatureExhaustGasIndex = CursorColumns.columnIndex(_cursor, "temperatureExhaustGas");
          final int temperatureCombustionChamberIndex = CursorColumns.columnIndex(_cursor, "temperatureCombustionChamber");
          final int targetTemperatureManualIndex = CursorColumns.columnIndex(_cursor, "targetTemperatureManual");
          final int intMinTemperatureManualIndex = CursorColumns.columnIndex(_cursor, "intMinTemperatureManual");
          final int intMaxTemperatureManualIndex = CursorColumns.columnIndex(_cursor, "intMaxTemperatureManual");
          final int runtimeCleaningIndex = CursorColumns.columnIndex(_cursor, "runtimeCleaning");
          final int runtimeMainCleaningIndex = CursorColumns.columnIndex(_cursor, "runtimeMainCleaning");
          final int runtimeMaintenanceIndex = CursorColumns.columnIndex(_cursor, "runtimeMaintenance");
          final int runtimeAshCleaningPuroWinIndex = CursorColumns.columnIndex(_cursor, "runtimeAshCleaningPuroWin");
          final int runtimeMainCleaningPuroWinIndex = CursorColumns.columnIndex(_cursor, "runtimeMainCleaningPuroWin");
          final int runtimeMaintenancePuroWinIndex = CursorColumns.columnIndex(_cursor, "runtimeMaintenancePuroWin");
          final int typePuroWinIndex = CursorColumns.columnIndex(_cursor, "typePuroWin");
          final int operationStateIndex = CursorColumns.columnIndex(_cursor, "operationState");
          final int consumptionRinsingWaterIndex = CursorColumns.columnIndex(_cursor, "consumptionRinsingWater");
          final int temperatureOutsideRegulationIndex = CursorColumns.columnIndex(_cursor, "temperatureOutsideRegulation");
          final int hybridSGReadyStateIndex = CursorColumns.columnIndex(_cursor, "hybridSGReadyState");
          final int statusInputPVIndex = CursorColumns.columnIndex(_cursor, "statusInputPV");
          final int operationModeHybridIndex = CursorColumns.columnIndex(_cursor, "operationModeHybrid");
          final int operatingModeHybridIndex = CursorColumns.columnIndex(_cursor, "operatingModeHybrid");
          final int copCurrentIndex = CursorColumns.columnIndex(_cursor, "copCurrent");
          final int temperatureFlowIndex = CursorColumns.columnIndex(_cursor, "temperatureFlow");
          final int currentPowerAeroWinIndex = CursorColumns.columnIndex(_cursor, "currentPowerAeroWin");
          final int targetTemperatureFlowIndex = CursorColumns.columnIndex(_cursor, "targetTemperatureFlow");
          final int copAverageHeatingTodayIndex = CursorColumns.columnIndex(_cursor, "copAverageHeatingToday");
          final int copAverageWaterTodayIndex = CursorColumns.columnIndex(_cursor, "copAverageWaterToday");
          final int operatingHoursHeatingIndex = CursorColumns.columnIndex(_cursor, "operatingHoursHeating");
          final int operatingHoursHeatingTodayIndex = CursorColumns.columnIndex(_cursor, "operatingHoursHeatingToday");
          final int operatingHoursWaterIndex = CursorColumns.columnIndex(_cursor, "operatingHoursWater");
          final int operatingHoursWaterTodayIndex = CursorColumns.columnIndex(_cursor, "operatingHoursWaterToday");
          final int startsCountIndex = CursorColumns.columnIndex(_cursor, "startsCount");
          final int heatAmountHeatingIndex = CursorColumns.columnIndex(_cursor, "heatAmountHeating");
          final int heatAmountHeatingTodayIndex = CursorColumns.columnIndex(_cursor, "heatAmountHeatingToday");
          final int heatAmountWaterIndex = CursorColumns.columnIndex(_cursor, "heatAmountWater");
          final int heatAmountWaterTodayIndex = CursorColumns.columnIndex(_cursor, "heatAmountWaterToday");
          final int currentStageEheaterIndex = CursorColumns.columnIndex(_cursor, "currentStageEheater");
          final int hasServiceBurnoutIndex = CursorColumns.columnIndex(_cursor, "hasServiceBurnout");
          final int operatingModeIndex = CursorColumns.columnIndex(_cursor, "operatingMode");
          final int operatingModeAeroWinEvoIndex = CursorColumns.columnIndex(_cursor, "operatingModeAeroWinEvo");
          final int operatingPhaseAeroWinEvoIndex = CursorColumns.columnIndex(_cursor, "operatingPhaseAeroWinEvo");
          final int boilerTypeExternalIndex = CursorColumns.columnIndex(_cursor, "boilerTypeExternal");
          final int externalOperatingPhaseIndex = CursorColumns.columnIndex(_cursor, "externalOperatingPhase");
          final int temperatureReturnTargetIndex = CursorColumns.columnIndex(_cursor, "temperatureReturnTarget");
          final int temperatureReturnIndex = CursorColumns.columnIndex(_cursor, "temperatureReturn");
          // The list is sized from the row count up front. When no row matches, the loop never
          // runs and an empty list is returned, never null.
          final List<Boiler> _result = new ArrayList<Boiler>(_cursor.getCount());
          // Each matching row becomes exactly one Boiler, in the order the cursor returns them.
          // The query has no ORDER BY, so callers should not rely on any particular order.
          while (_cursor.moveToNext()) {
            final Boiler _item;
            // id, nodeId and functionId are primitive ints in Boiler, so they are read directly
            // without an isNull check.
            final int _tmpId;
            _tmpId = _cursor.getInt(idIndex);
            final String _tmpSystemID;
            if (_cursor.isNull(systemIDIndex)) {
              _tmpSystemID = null;
            } else {
              _tmpSystemID = _cursor.getString(systemIDIndex);
            }
            final String _tmpRemoteName;
            if (_cursor.isNull(remoteNameIndex)) {
              _tmpRemoteName = null;
            } else {
              _tmpRemoteName = _cursor.getString(remoteNameIndex);
            }
            // programType is stored as text. The raw value, or null for an empty column, is handed
            // to the ProgramType converter, which decides the enum value to use, including for
            // null.
            final ProgramType _tmpProgramType;
            final String _tmp_1;
            if (_cursor.isNull(programTypeIndex)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(programTypeIndex);
            }
            _tmpProgramType = BoilerDao_Impl.getProgramTypeConverter(BoilerDao_Impl.this).toType(_tmp_1);
            final int _tmpNodeId;
            _tmpNodeId = _cursor.getInt(nodeIdIndex);
            final int _tmpFunctionId;
            _tmpFunctionId = _cursor.getInt(functionIdIndex);
            final SystemModel.BoilerType _tmpBoiler;
            // The boiler column is read as a string with no isNull check and passed to
            // boilerTypeFromString, which turns it into a SystemModel.BoilerType.
            _tmpBoiler = BoilerDao_Impl.boilerTypeFromString(BoilerDao_Impl.this, _cursor.getString(boilerIndex));
            // functionType and the phase and mode columns below are stored as integers. A NULL is
            // passed to the converter as null rather than as 0, so the converter can tell an empty
            // column apart from a real code of 0.
            final FunctionType _tmpFunctionType;
            final Integer _tmp_2;
            if (_cursor.isNull(functionTypeIndex)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(functionTypeIndex);
            }
            _tmpFunctionType = BoilerDao_Impl.getFunctionTypeConverter(BoilerDao_Impl.this).toType(_tmp_2);
            // lastUpdateDate is stored as a long and turned into a LocalDateTime by the converter.
            // An empty column is passed on as null.
            final LocalDateTime _tmpLastUpdateDate;
            final Long _tmp_3;
            if (_cursor.isNull(lastUpdateDateIndex)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(lastUpdateDateIndex);
            }
            _tmpLastUpdateDate = BoilerDao_Impl.getLocalDateTimeTypeConverter(BoilerDao_Impl.this).toLocalDate(_tmp_3);
            // isCardUpdating maps to a primitive boolean, so the column is read with no isNull
            // check, and any nonzero integer counts as true. For example, a stored 2 yields true
            // and only 0 yields false.
            final boolean _tmpIsCardUpdating;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(isCardUpdatingIndex);
            _tmpIsCardUpdating = _tmp_4 != 0;
            final String _tmpCustomName;
            if (_cursor.isNull(customNameIndex)) {
              _tmpCustomName = null;
            } else {
              _tmpCustomName = _cursor.getString(customNameIndex);
            }
            final Integer _tmpLocalErrorCode;
            if (_cursor.isNull(localErrorCodeIndex)) {
              _tmpLocalErrorCode = null;
            } else {
              _tmpLocalErrorCode = _cursor.getInt(localErrorCodeIndex);
            }
            final BoilerOperatingPhase _tmpOperatingPhase;
            final Integer _tmp_5;
            if (_cursor.isNull(operatingPhaseIndex)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(operatingPhaseIndex);
            }
            _tmpOperatingPhase = BoilerDao_Impl.getBoilerOperatingPhaseConverter(BoilerDao_Impl.this).toType(_tmp_5);
            final AeroWinOperatingPhase _tmpAeroWinOperatingPhase;
            final Integer _tmp_6;
            if (_cursor.isNull(aeroWinOperatingPhaseIndex)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(aeroWinOperatingPhaseIndex);
            }
            _tmpAeroWinOperatingPhase = BoilerDao_Impl.getAeroWinOperatingPhaseConverter(BoilerDao_Impl.this).toType(_tmp_6);
            // Nullable columns are read into wrapper types (Float, Integer, String) after an
            // isNull check. The cursor getters return primitives, so without the check an empty
            // column could not come through as null.
            final Float _tmpOperatingHours;
            if (_cursor.isNull(operatingHoursIndex)) {
              _tmpOperatingHours = null;
            } else {
              _tmpOperatingHours = _cursor.getFloat(operatingHoursIndex);
            }
            final Integer _tmpBurnerStartsCount;
            if (_cursor.isNull(burnerStartsCountIndex)) {
              _tmpBurnerStartsCount = null;
            } else {
              _tmpBurnerStartsCount = _cursor.getInt(burnerStartsCountIndex);
            }
            final Float _tmpPelletsConsumptionTotal;
            if (_cursor.isNull(pelletsConsumptionTotalIndex)) {
              _tmpPelletsConsumptionTotal = null;
            } else {
              _tmpPelletsConsumptionTotal = _cursor.getFloat(pelletsConsumptionTotalIndex);
            }
            final Float _tmpPelletsConsumptionFilling;
            if (_cursor.isNull(pelletsConsumptionFillingIndex)) {
              _tmpPelletsConsumptionFilling = null;
            } else {
              _tmpPelletsConsumptionFilling = _cursor.getFloat(pelletsConsumptionFillingIndex);
            }
            final Float _tmpFillPercentageReserve;
            if (_cursor.isNull(fillPercentageReserveIndex)) {
              _tmpFillPercentageReserve = null;
            } else {
              _tmpFillPercentageReserve = _cursor.getFloat(fillPercentageReserveIndex);
            }
            final Float _tmpFillPercentageStorage;
            if (_cursor.isNull(fillPercentageStorageIndex)) {
              _tmpFillPercentageStorage = null;
            } else {
              _tmpFillPercentageStorage = _cursor.getFloat(fillPercentageStorageIndex);
            }
            final Integer _tmpPreheatProcessCount;
            if (_cursor.isNull(preheatProcessCountIndex)) {
              _tmpPreheatProcessCount = null;
            } else {
              _tmpPreheatProcessCount = _cursor.getInt(preheatProcessCountIndex);
            }
            final Float _tmpCurrentPower;
            if (_cursor.isNull(currentPowerIndex)) {
              _tmpCurrentPower = null;
            } else {
              _tmpCurrentPower = _cursor.getFloat(currentPowerIndex);
            }
            final Float _tmpCurrentOutput;
            if (_cursor.isNull(currentOutputIndex)) {
              _tmpCurrentOutput = null;
            } else {
              _tmpCurrentOutput = _cursor.getFloat(currentOutputIndex);
            }
            // hasTinkerboard is read as a three-state value. NULL stays null, 0 becomes false, and
            // any other integer becomes true. For example, a stored 1 or 5 both give true, while
            // an empty column gives null rather than false.
            final Boolean _tmpHasTinkerboard;
            final Integer _tmp_7;
            if (_cursor.isNull(hasTinkerboardIndex)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(hasTinkerboardIndex);
            }
            _tmpHasTinkerboard = _tmp_7 == null ? null : _tmp_7 != 0;
            final Float _tmpSweeperCountdown;
            if (_cursor.isNull(sweeperCountdownIndex)) {
              _tmpSweeperCountdown = null;
            } else {
              _tmpSweeperCountdown = _cursor.getFloat(sweeperCountdownIndex);
            }
            final Float _tmpSweeperDuration;
            if (_cursor.isNull(sweeperDurationIndex)) {
              _tmpSweeperDuration = null;
            } else {
              _tmpSweeperDuration = _cursor.getFloat(sweeperDurationIndex);
            }
            final Float _tmpTemperatureTarget;
            if (_cursor.isNull(temperatureTargetIndex)) {
              _tmpTemperatureTarget = null;
            } else {
              _tmpTemperatureTarget = _cursor.getFloat(temperatureTargetIndex);
            }
            final Float _tmpTemperatureCurrent;
            if (_cursor.isNull(temperatureCurrentIndex)) {
              _tmpTemperatureCurrent = null;
            } else {
              _tmpTemperatureCurrent = _cursor.getFloat(temperatureCurrentIndex);
            }
            final Float _tmpTemperatureExhaustGas;
            if (_cursor.isNull(temperatureExhaustGasIndex)) {
              _tmpTemperatureExhaustGas = null;
            } else {
              _tmpTemperatureExhaustGas = _cursor.getFloat(temperatureExhaustGasIndex);
            }
            final Float _tmpTemperatureCombustionChamber;
            if (_cursor.isNull(temperatureCombustionChamberIndex)) {
              _tmpTemperatureCombustionChamber = null;
            } else {
              _tmpTemperatureCombustionChamber = _cursor.getFloat(temperatureCombustionChamberIndex);
            }
            final Float _tmpTargetTemperatureManual;
            if (_cursor.isNull(targetTemperatureManualIndex)) {
              _tmpTargetTemperatureManual = null;
            } else {
              _tmpTargetTemperatureManual = _cursor.getFloat(targetTemperatureManualIndex);
            }
            final Float _tmpIntMinTemperatureManual;
            if (_cursor.isNull(intMinTemperatureManualIndex)) {
              _tmpIntMinTemperatureManual = null;
            } else {
              _tmpIntMinTemperatureManual = _cursor.getFloat(intMinTemperatureManualIndex);
            }
            final Float _tmpIntMaxTemperatureManual;
            if (_cursor.isNull(intMaxTemperatureManualIndex)) {
              _tmpIntMaxTemperatureManual = null;
            } else {
              _tmpIntMaxTemperatureManual = _cursor.getFloat(intMaxTemperatureManualIndex);
            }
            final Float _tmpRuntimeCleaning;
            if (_cursor.isNull(runtimeCleaningIndex)) {
              _tmpRuntimeCleaning = null;
            } else {
              _tmpRuntimeCleaning = _cursor.getFloat(runtimeCleaningIndex);
            }
            final Float _tmpRuntimeMainCleaning;
            if (_cursor.isNull(runtimeMainCleaningIndex)) {
              _tmpRuntimeMainCleaning = null;
            } else {
              _tmpRuntimeMainCleaning = _cursor.getFloat(runtimeMainCleaningIndex);
            }
            final Float _tmpRuntimeMaintenance;
            if (_cursor.isNull(runtimeMaintenanceIndex)) {
              _tmpRuntimeMaintenance = null;
            } else {
              _tmpRuntimeMaintenance = _cursor.getFloat(runtimeMaintenanceIndex);
            }
            final Float _tmpRuntimeAshCleaningPuroWin;
            if (_cursor.isNull(runtimeAshCleaningPuroWinIndex)) {
              _tmpRuntimeAshCleaningPuroWin = null;
            } else {
              _tmpRuntimeAshCleaningPuroWin = _cursor.getFloat(runtimeAshCleaningPuroWinIndex);
            }
            final Float _tmpRuntimeMainCleaningPuroWin;
            if (_cursor.isNull(runtimeMainCleaningPuroWinIndex)) {
              _tmpRuntimeMainCleaningPuroWin = null;
            } else {
              _tmpRuntimeMainCleaningPuroWin = _cursor.getFloat(runtimeMainCleaningPuroWinIndex);
            }
            final Float _tmpRuntimeMaintenancePuroWin;
            if (_cursor.isNull(runtimeMaintenancePuroWinIndex)) {
              _tmpRuntimeMaintenancePuroWin = null;
            } else {
              _tmpRuntimeMaintenancePuroWin = _cursor.getFloat(runtimeMaintenancePuroWinIndex);
            }
            final Integer _tmpTypePuroWin;
            if (_cursor.isNull(typePuroWinIndex)) {
              _tmpTypePuroWin = null;
            } else {
              _tmpTypePuroWin = _cursor.getInt(typePuroWinIndex);
            }
            final String _tmpOperationState;
            if (_cursor.isNull(operationStateIndex)) {
              _tmpOperationState = null;
            } else {
              _tmpOperationState = _cursor.getString(operationStateIndex);
            }
            final Float _tmpConsumptionRinsingWater;
            if (_cursor.isNull(consumptionRinsingWaterIndex)) {
              _tmpConsumptionRinsingWater = null;
            } else {
              _tmpConsumptionRinsingWater = _cursor.getFloat(consumptionRinsingWaterIndex);
            }
            final Float _tmpTemperatureOutsideRegulation;
            if (_cursor.isNull(temperatureOutsideRegulationIndex)) {
              _tmpTemperatureOutsideRegulation = null;
            } else {
              _tmpTemperatureOutsideRegulation = _cursor.getFloat(temperatureOutsideRegulationIndex);
            }
            final HybridSGReadyState _tmpHybridSGReadyState;
            final Integer _tmp_8;
            if (_cursor.isNull(hybridSGReadyStateIndex)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(hybridSGReadyStateIndex);
            }
            _tmpHybridSGReadyState = BoilerDao_Impl.getHybridSGReadyStateConverter(BoilerDao_Impl.this).toType(_tmp_8);
            final Integer _tmpStatusInputPV;
            if (_cursor.isNull(statusInputPVIndex)) {
              _tmpStatusInputPV = null;
            } else {
              _tmpStatusInputPV = _cursor.getInt(statusInputPVIndex);
            }
            final HybridOperationMode _tmpOperationModeHybrid;
            final Integer _tmp_9;
            if (_cursor.isNull(operationModeHybridIndex)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(operationModeHybridIndex);
            }
            _tmpOperationModeHybrid = BoilerDao_Impl.getHybridOperationModeConverter(BoilerDao_Impl.this).toType(_tmp_9);
            final HybridOperatingMode _tmpOperatingModeHybrid;
            final Integer _tmp_10;
            if (_cursor.isNull(operatingModeHybridIndex)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(operatingModeHybridIndex);
            }
            _tmpOperatingModeHybrid = BoilerDao_Impl.getHybridOperatingModeConverter(BoilerDao_Impl.this).toType(_tmp_10);
            final Float _tmpCopCurrent;
            if (_cursor.isNull(copCurrentIndex)) {
              _tmpCopCurrent = null;
            } else {
              _tmpCopCurrent = _cursor.getFloat(copCurrentIndex);
            }
            final Float _tmpTemperatureFlow;
            if (_cursor.isNull(temperatureFlowIndex)) {
              _tmpTemperatureFlow = null;
            } else {
              _tmpTemperatureFlow = _cursor.getFloat(temperatureFlowIndex);
            }
            final Float _tmpCurrentPowerAeroWin;
            if (_cursor.isNull(currentPowerAeroWinIndex)) {
              _tmpCurrentPowerAeroWin = null;
            } else {
              _tmpCurrentPowerAeroWin = _cursor.getFloat(currentPowerAeroWinIndex);
            }
            final Float _tmpTargetTemperatureFlow;
            if (_cursor.isNull(targetTemperatureFlowIndex)) {
              _tmpTargetTemperatureFlow = null;
            } else {
              _tmpTargetTemperatureFlow = _cursor.getFloat(targetTemperatureFlowIndex);
            }
            final Float _tmpCopAverageHeatingToday;
            if (_cursor.isNull(copAverageHeatingTodayIndex)) {
              _tmpCopAverageHeatingToday = null;
            } else {
              _tmpCopAverageHeatingToday = _cursor.getFloat(copAverageHeatingTodayIndex);
            }
            final Float _tmpCopAverageWaterToday;
            if (_cursor.isNull(copAverageWaterTodayIndex)) {
              _tmpCopAverageWaterToday = null;
            } else {
              _tmpCopAverageWaterToday = _cursor.getFloat(copAverageWaterTodayIndex);
            }
            final Float _tmpOperatingHoursHeating;
            if (_cursor.isNull(operatingHoursHeatingIndex)) {
              _tmpOperatingHoursHeating = null;
            } else {
              _tmpOperatingHoursHeating = _cursor.getFloat(operatingHoursHeatingIndex);
            }
            final Float _tmpOperatingHoursHeatingToday;
            if (_cursor.isNull(operatingHoursHeatingTodayIndex)) {
              _tmpOperatingHoursHeatingToday = null;
            } else {
              _tmpOperatingHoursHeatingToday = _cursor.getFloat(operatingHoursHeatingTodayIndex);
            }
            final Float _tmpOperatingHoursWater;
            if (_cursor.isNull(operatingHoursWaterIndex)) {
              _tmpOperatingHoursWater = null;
            } else {
              _tmpOperatingHoursWater = _cursor.getFloat(operatingHoursWaterIndex);
            }
            final Float _tmpOperatingHoursWaterToday;
            if (_cursor.isNull(operatingHoursWaterTodayIndex)) {
              _tmpOperatingHoursWaterToday = null;
            } else {
              _tmpOperatingHoursWaterToday = _cursor.getFloat(operatingHoursWaterTodayIndex);
            }
            final Integer _tmpStartsCount;
            if (_cursor.isNull(startsCountIndex)) {
              _tmpStartsCount = null;
            } else {
              _tmpStartsCount = _cursor.getInt(startsCountIndex);
            }
            final Float _tmpHeatAmountHeating;
            if (_cursor.isNull(heatAmountHeatingIndex)) {
              _tmpHeatAmountHeating = null;
            } else {
              _tmpHeatAmountHeating = _cursor.getFloat(heatAmountHeatingIndex);
            }
            final Float _tmpHeatAmountHeatingToday;
            if (_cursor.isNull(heatAmountHeatingTodayIndex)) {
              _tmpHeatAmountHeatingToday = null;
            } else {
              _tmpHeatAmountHeatingToday = _cursor.getFloat(heatAmountHeatingTodayIndex);
            }
            final Float _tmpHeatAmountWater;
            if (_cursor.isNull(heatAmountWaterIndex)) {
              _tmpHeatAmountWater = null;
            } else {
              _tmpHeatAmountWater = _cursor.getFloat(heatAmountWaterIndex);
            }
            final Float _tmpHeatAmountWaterToday;
            if (_cursor.isNull(heatAmountWaterTodayIndex)) {
              _tmpHeatAmountWaterToday = null;
            } else {
              _tmpHeatAmountWaterToday = _cursor.getFloat(heatAmountWaterTodayIndex);
            }
            final Float _tmpCurrentStageEheater;
            if (_cursor.isNull(currentStageEheaterIndex)) {
              _tmpCurrentStageEheater = null;
            } else {
              _tmpCurrentStageEheater = _cursor.getFloat(currentStageEheaterIndex);
            }
            // hasServiceBurnout follows the same rule as isCardUpdating: it has no null check, and
            // any nonzero value is true.
            final boolean _tmpHasServiceBurnout;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(hasServiceBurnoutIndex);
            _tmpHasServiceBurnout = _tmp_11 != 0;
            final Integer _tmpOperatingMode;
            if (_cursor.isNull(operatingModeIndex)) {
              _tmpOperatingMode = null;
            } else {
              _tmpOperatingMode = _cursor.getInt(operatingModeIndex);
            }
            final AeroWinEvoOperatingMode _tmpOperatingModeAeroWinEvo;
            final Integer _tmp_12;
            if (_cursor.isNull(operatingModeAeroWinEvoIndex)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(operatingModeAeroWinEvoIndex);
            }
            _tmpOperatingModeAeroWinEvo = BoilerDao_Impl.getAeroWinEvoOperatingModeConverter(BoilerDao_Impl.this).toType(_tmp_12);
            final AeroWinEvoOperatingPhase _tmpOperatingPhaseAeroWinEvo;
            final Integer _tmp_13;
            if (_cursor.isNull(operatingPhaseAeroWinEvoIndex)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(operatingPhaseAeroWinEvoIndex);
            }
            _tmpOperatingPhaseAeroWinEvo = BoilerDao_Impl.getAeroWinEvoOperatingPhaseConverter(BoilerDao_Impl.this).toType(_tmp_13);
            // The external boiler type and external operating phase are also stored as strings
            // with no isNull check here, and the static helpers map them to their types.
            final ExternalBoilerType _tmpBoilerTypeExternal;
            _tmpBoilerTypeExternal = BoilerDao_Impl.externalBoilerTypeFromString(BoilerDao_Impl.this, _cursor.getString(boilerTypeExternalIndex));
            final ExternalBoilerOperatingPhase _tmpExternalOperatingPhase;
            _tmpExternalOperatingPhase = BoilerDao_Impl.externalBoilerOperatingPhaseFromString(BoilerDao_Impl.this, _cursor.getString(externalOperatingPhaseIndex));
            final Float _tmpTemperatureReturnTarget;
            if (_cursor.isNull(temperatureReturnTargetIndex)) {
              _tmpTemperatureReturnTarget = null;
            } else {
              _tmpTemperatureReturnTarget = _cursor.getFloat(temperatureReturnTargetIndex);
            }
            final Float _tmpTemperatureReturn;
            if (_cursor.isNull(temperatureReturnIndex)) {
              _tmpTemperatureReturn = null;
            } else {
              _tmpTemperatureReturn = _cursor.getFloat(temperatureReturnIndex);
            }
            // Every argument is positional, so this order must match the Boiler constructor's
            // parameter order exactly. Many neighbours share a type, for example the long runs of
            // Float values, so swapping two of them still compiles but silently stores each value
            // in the other field. Any column added to the table needs its read step above and its
            // argument in the matching slot here.
            _item = new Boiler(_tmpId,_tmpSystemID,_tmpRemoteName,_tmpProgramType,_tmpNodeId,_tmpFunctionId,_tmpBoiler,_tmpFunctionType,_tmpLastUpdateDate,_tmpIsCardUpdating,_tmpCustomName,_tmpLocalErrorCode,_tmpOperatingPhase,_tmpAeroWinOperatingPhase,_tmpOperatingHours,_tmpBurnerStartsCount,_tmpPelletsConsumptionTotal,_tmpPelletsConsumptionFilling,_tmpFillPercentageReserve,_tmpFillPercentageStorage,_tmpPreheatProcessCount,_tmpCurrentPower,_tmpCurrentOutput,_tmpHasTinkerboard,_tmpSweeperCountdown,_tmpSweeperDuration,_tmpTemperatureTarget,_tmpTemperatureCurrent,_tmpTemperatureExhaustGas,_tmpTemperatureCombustionChamber,_tmpTargetTemperatureManual,_tmpIntMinTemperatureManual,_tmpIntMaxTemperatureManual,_tmpRuntimeCleaning,_tmpRuntimeMainCleaning,_tmpRuntimeMaintenance,_tmpRuntimeAshCleaningPuroWin,_tmpRuntimeMainCleaningPuroWin,_tmpRuntimeMaintenancePuroWin,_tmpTypePuroWin,_tmpOperationState,_tmpConsumptionRinsingWater,_tmpTemperatureOutsideRegulation,_tmpHybridSGReadyState,_tmpStatusInputPV,_tmpOperationModeHybrid,_tmpOperatingModeHybrid,_tmpCopCurrent,_tmpTemperatureFlow,_tmpCurrentPowerAeroWin,_tmpTargetTemperatureFlow,_tmpCopAverageHeatingToday,_tmpCopAverageWaterToday,_tmpOperatingHoursHeating,_tmpOperatingHoursHeatingToday,_tmpOperatingHoursWater,_tmpOperatingHoursWaterToday,_tmpStartsCount,_tmpHeatAmountHeating,_tmpHeatAmountHeatingToday,_tmpHeatAmountWater,_tmpHeatAmountWaterToday,_tmpCurrentStageEheater,_tmpHasServiceBurnout,_tmpOperatingMode,_tmpOperatingModeAeroWinEvo,_tmpOperatingPhaseAeroWinEvo,_tmpBoilerTypeExternal,_tmpExternalOperatingPhase,_tmpTemperatureReturnTarget,_tmpTemperatureReturn);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and c() is called on the statement in this finally block, so both
          // happen even when a converter or the Boiler constructor throws partway through the
          // rows.
          _cursor.close();
          // This runs after the cursor is closed, once per call of this callable.
          _statement.c();
        }
      }
    }, continuation);
  }

  /**
   * Replaces the boilers for a system by running SetForSystemCallable inside
   * DbTransactions.withTransaction, so all the writes it performs share one transaction. The
   * resulting list is delivered through the continuation.
   */
  @Override
  public Object setForSystem(final String systemId, final SystemComponent[] boilers,
      Continuation<? super List<Boiler>> continuation) {
    return DbTransactions.withTransaction(__db, new SetForSystemCallable(this, systemId, boilers, 0), continuation);
  }

  /**
   * Writes one SystemComponent through the boiler update adapter inside an explicit transaction
   * and delivers Unit on success.
   */
  @Override
  public Object update(final SystemComponent data, Continuation<? super Unit> continuation) {
    return CoroutineDb.execute(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction is opened before the update, so the adapter's write either commits as a
        // whole or is rolled back.
        BoilerDao_Impl.getDb(BoilerDao_Impl.this).beginTransaction();
        try {
          BoilerDao_Impl.getUpdateAdapterOfSystemComponentAsBoiler(BoilerDao_Impl.this).handle(data);
          // This must stay after handle and before the return. If handle throws, this line is
          // skipped and the transaction ends without being marked successful, so the write is
          // rolled back.
          BoilerDao_Impl.getDb(BoilerDao_Impl.this).setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs in finally, so the transaction is always closed, whether it
          // commits or rolls back, and is never left open on the database.
          BoilerDao_Impl.getDb(BoilerDao_Impl.this).endTransaction();
        }
      }
    }, continuation);
  }
}
