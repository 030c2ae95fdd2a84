package uk.co.lorvinix.android.data.boiler.repo;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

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
import uk.co.lorvinix.android.data.system.model.SystemModel;
import uk.co.lorvinix.android.data.types.FunctionType;
import uk.co.lorvinix.android.data.types.FunctionTypeConverter;
import uk.co.lorvinix.android.data.types.ProgramType;

/**
 * Room DAO for the boilers table. Each query result is mapped column by column into a Boiler built
 * with its full constructor.
 */
public final class BoilerDao_Impl implements BoilerDao {
  private final RoomDatabase __db;

  /**
   * Turns FunctionType into the Integer stored in the functionType column and back again. One
   * instance serves both the binding and the reading below.
   */
  private final FunctionTypeConverter __functionTypeConverter = new FunctionTypeConverter();

  /**
   * Emits the boiler for one system, node and function type, and emits again each time the boilers
   * table is invalidated. The value is null when no row matches.
   */
  @Override
  public Flow<Boiler> getByFunctionType(final String systemId, final int nodeId,
      final FunctionType functionType) {
    // In SQL, "= NULL" never matches. So a null systemId, or a function type that converts to
    // null, binds NULL and the query returns no row, which makes the flow emit null.
    final String _sql = "SELECT * FROM boilers WHERE systemID = ? AND nodeId = ? AND functionType = ?";
    // The statement comes from a pool, sized for exactly the three placeholders. It is returned to
    // the pool in finalize, not after each read, because every re-run of the query reuses the same
    // bound arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Placeholder indexes are 1-based and follow the order of the "?" marks in the SQL. Reordering
    // the WHERE clause means rebinding to match.
    int _argIndex = 1;
    if (systemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, systemId);
    }
    _argIndex = 2;
    // nodeId is widened from int to long for binding, which never loses a value.
    _statement.bindLong(_argIndex, nodeId);
    _argIndex = 3;
    // The function type is bound in its converted Integer form, so it compares against what the
    // same converter writes. A null result is bound as NULL rather than unboxed, which avoids a
    // NullPointerException.
    final Integer _tmp = __functionTypeConverter.fromType(functionType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Only writes to "boilers" retrigger the callable. A column filled from another table would
    // not refresh this flow. The false flag runs each read outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"boilers"}, new Callable<Boiler>() {
      @Override
      public Boiler call() throws Exception {
        // Each invalidation runs the same bound statement again. The cursor is opened fresh per
        // run and closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run, so their order in the table does not
          // matter. A missing column makes getColumnIndexOrThrow throw and fails the whole read,
          // rather than producing a partly filled Boiler.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSystemID = CursorUtil.getColumnIndexOrThrow(_cursor, "systemID");
          final int _cursorIndexOfRemoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteName");
          final int _cursorIndexOfProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "programType");
          final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeId");
          final int _cursorIndexOfFunctionId = CursorUtil.getColumnIndexOrThrow(_cursor, "functionId");
          final int _cursorIndexOfBoiler = CursorUtil.getColumnIndexOrThrow(_cursor, "boiler");
          final int _cursorIndexOfFunctionType = CursorUtil.getColumnIndexOrThrow(_cursor, "functionType");
          final int _cursorIndexOfLastUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateDate");
          final int _cursorIndexOfIsCardUpdating = CursorUtil.getColumnIndexOrThrow(_cursor, "isCardUpdating");
          final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
          final int _cursorIndexOfLocalErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "localErrorCode");
          final int _cursorIndexOfOperatingPhase = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingPhase");
          final int _cursorIndexOfAeroWinOperatingPhase = CursorUtil.getColumnIndexOrThrow(_cursor, "aeroWinOperatingPhase");
          final int _cursorIndexOfOperatingHours = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingHours");
          final int _cursorIndexOfBurnerStartsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "burnerStartsCount");
          final int _cursorIndexOfPelletsConsumptionTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "pelletsConsumptionTotal");
          final int _cursorIndexOfPelletsConsumptionFilling = CursorUtil.getColumnIndexOrThrow(_cursor, "pelletsConsumptionFilling");
          final int _cursorIndexOfFillPercentageReserve = CursorUtil.getColumnIndexOrThrow(_cursor, "fillPercentageReserve");
          final int _cursorIndexOfFillPercentageStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "fillPercentageStorage");
          final int _cursorIndexOfPreheatProcessCount = CursorUtil.getColumnIndexOrThrow(_cursor, "preheatProcessCount");
          final int _cursorIndexOfCurrentPower = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPower");
          final int _cursorIndexOfCurrentOutput = CursorUtil.getColumnIndexOrThrow(_cursor, "currentOutput");
          final int _cursorIndexOfHasTinkerboard = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTinkerboard");
          final int _cursorIndexOfSweeperCountdown = CursorUtil.getColumnIndexOrThrow(_cursor, "sweeperCountdown");
          final int _cursorIndexOfSweeperDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sweeperDuration");
          final int _cursorIndexOfTemperatureTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "temperatureTarget");
          final int _cursorIndexOfTemperatureCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "temperatureCurrent");
          final int _cursorIndexOfTemperatureExhaustGas = CursorUtil.getColumnIndexOrThrow(_cursor, "temperatureExhaustGas");
          final int _cursorIndexOfTemperatureCombustionChamber = CursorUtil.getColumnIndexOrThrow(_cursor, "temperatureCombustionChamber");
          final int _cursorIndexOfTargetTemperatureManual = CursorUtil.getColumnIndexOrThrow(_cursor, "targetTemperatureManual");
          final int _cursorIndexOfIntMinTemperatureManual = CursorUtil.getColumnIndexOrThrow(_cursor, "intMinTemperatureManual");
          final int _cursorIndexOfIntMaxTemperatureManual = CursorUtil.getColumnIndexOrThrow(_cursor, "intMaxTemperatureManual");
          final int _cursorIndexOfRuntimeCleaning = CursorUtil.getColumnIndexOrThrow(_cursor, "runtimeCleaning");
          final int _cursorIndexOfRuntimeMainCleaning = CursorUtil.getColumnIndexOrThrow(_cursor, "runtimeMainCleaning");
          final int _cursorIndexOfRuntimeMaintenance = CursorUtil.getColumnIndexOrThrow(_cursor, "runtimeMaintenance");
          final int _cursorIndexOfRuntimeAshCleaningPuroWin = CursorUtil.getColumnIndexOrThrow(_cursor, "runtimeAshCleaningPuroWin");
          final int _cursorIndexOfRuntimeMainCleaningPuroWin = CursorUtil.getColumnIndexOrThrow(_cursor, "runtimeMainCleaningPuroWin");
          final int _cursorIndexOfRuntimeMaintenancePuroWin = CursorUtil.getColumnIndexOrThrow(_cursor, "runtimeMaintenancePuroWin");
          final int _cursorIndexOfTypePuroWin = CursorUtil.getColumnIndexOrThrow(_cursor, "typePuroWin");
          final int _cursorIndexOfOperationState = CursorUtil.getColumnIndexOrThrow(_cursor, "operationState");
          final int _cursorIndexOfConsumptionRinsingWater = CursorUtil.getColumnIndexOrThrow(_cursor, "consumptionRinsingWater");
          final int _cursorIndexOfTemperatureOutsideRegulation = CursorUtil.getColumnIndexOrThrow(_cursor, "temperatureOutsideRegulation");
          final int _cursorIndexOfHybridSGReadyState = CursorUtil.getColumnIndexOrThrow(_cursor, "hybridSGReadyState");
          final int _cursorIndexOfStatusInputPV = CursorUtil.getColumnIndexOrThrow(_cursor, "statusInputPV");
          final int _cursorIndexOfOperationModeHybrid = CursorUtil.getColumnIndexOrThrow(_cursor, "operationModeHybrid");
          final int _cursorIndexOfOperatingModeHybrid = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingModeHybrid");
          final int _cursorIndexOfCopCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "copCurrent");
          final int _cursorIndexOfTemperatureFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "temperatureFlow");
          final int _cursorIndexOfCurrentPowerAeroWin = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPowerAeroWin");
          final int _cursorIndexOfTargetTemperatureFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "targetTemperatureFlow");
          final int _cursorIndexOfCopAverageHeatingToday = CursorUtil.getColumnIndexOrThrow(_cursor, "copAverageHeatingToday");
          final int _cursorIndexOfCopAverageWaterToday = CursorUtil.getColumnIndexOrThrow(_cursor, "copAverageWaterToday");
          final int _cursorIndexOfOperatingHoursHeating = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingHoursHeating");
          final int _cursorIndexOfOperatingHoursHeatingToday = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingHoursHeatingToday");
          final int _cursorIndexOfOperatingHoursWater = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingHoursWater");
          final int _cursorIndexOfOperatingHoursWaterToday = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingHoursWaterToday");
          final int _cursorIndexOfStartsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "startsCount");
          final int _cursorIndexOfHeatAmountHeating = CursorUtil.getColumnIndexOrThrow(_cursor, "heatAmountHeating");
          final int _cursorIndexOfHeatAmountHeatingToday = CursorUtil.getColumnIndexOrThrow(_cursor, "heatAmountHeatingToday");
          final int _cursorIndexOfHeatAmountWater = CursorUtil.getColumnIndexOrThrow(_cursor, "heatAmountWater");
          final int _cursorIndexOfHeatAmountWaterToday = CursorUtil.getColumnIndexOrThrow(_cursor, "heatAmountWaterToday");
          final int _cursorIndexOfCurrentStageEheater = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStageEheater");
          final int _cursorIndexOfHasServiceBurnout = CursorUtil.getColumnIndexOrThrow(_cursor, "hasServiceBurnout");
          final int _cursorIndexOfOperatingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingMode");
          final int _cursorIndexOfOperatingModeAeroWinEvo = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingModeAeroWinEvo");
          final int _cursorIndexOfOperatingPhaseAeroWinEvo = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingPhaseAeroWinEvo");
          final int _cursorIndexOfBoilerTypeExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "boilerTypeExternal");
          final int _cursorIndexOfExternalOperatingPhase = CursorUtil.getColumnIndexOrThrow(_cursor, "externalOperatingPhase");
          final int _cursorIndexOfTemperatureReturnTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "temperatureReturnTarget");
          final int _cursorIndexOfTemperatureReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "temperatureReturn");
          // Assigned on both branches, so the value returned is either a fully built Boiler or
          // null.
          final Boiler _result;
          // Only the first row is used. If several rows share systemID, nodeId and functionType,
          // the others are ignored. An empty result gives null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            // id is read with no null check, so the column is expected to be NOT NULL.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpSystemID;
            if (_cursor.isNull(_cursorIndexOfSystemID)) {
              _tmpSystemID = null;
            } else {
              _tmpSystemID = _cursor.getString(_cursorIndexOfSystemID);
            }
            final String _tmpRemoteName;
            if (_cursor.isNull(_cursorIndexOfRemoteName)) {
              _tmpRemoteName = null;
            } else {
              _tmpRemoteName = _cursor.getString(_cursorIndexOfRemoteName);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfProgramType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfProgramType);
            }
            final ProgramType _tmpProgramType;
            // programType is stored as text and converted after the null check. A NULL column
            // reaches the converter as null.
            _tmpProgramType = __programTypeConverter.toType(_tmp_1);
            final int _tmpNodeId;
            // nodeId and functionId are read with no null check, so they are expected to be NOT
            // NULL.
            _tmpNodeId = _cursor.getInt(_cursorIndexOfNodeId);
            final int _tmpFunctionId;
            _tmpFunctionId = _cursor.getInt(_cursorIndexOfFunctionId);
            final SystemModel.BoilerType _tmpBoilerType;
            final String _tmp_2;
            // boiler is read with no isNull check. Whatever getString returns for the column goes
            // straight to boilerTypeFromString.
            _tmp_2 = _cursor.getString(_cursorIndexOfBoiler);
            _tmpBoilerType = boilerTypeFromString(_tmp_2);
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfFunctionType)) {
              _tmp_3 = null;
            } else {
              // Enum-like columns such as this one are stored as integers. The nullable Integer
              // keeps a NULL column distinct from 0 before conversion.
              _tmp_3 = _cursor.getInt(_cursorIndexOfFunctionType);
            }
            final FunctionType _tmpFunctionType;
            _tmpFunctionType = __functionTypeConverter.toType(_tmp_3);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastUpdateDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfLastUpdateDate);
            }
            final LocalDateTime _tmpLastUpdateDate;
            // The timestamp is stored as a Long and passed to the converter as read, including
            // null when the column is NULL.
            _tmpLastUpdateDate = __localDateTimeTypeConverter.toLocalDate(_tmp_4);
            final boolean _tmpIsCardUpdating;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsCardUpdating);
            // Non-null boolean stored as an integer: any non-zero value is true. For example 0
            // gives false, and both 1 and 2 give true.
            _tmpIsCardUpdating = _tmp_5 != 0;
            final String _tmpCustomName;
            if (_cursor.isNull(_cursorIndexOfCustomName)) {
              _tmpCustomName = null;
            } else {
              _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
            }
            final Integer _tmpLocalErrorCode;
            if (_cursor.isNull(_cursorIndexOfLocalErrorCode)) {
              _tmpLocalErrorCode = null;
            } else {
              _tmpLocalErrorCode = _cursor.getInt(_cursorIndexOfLocalErrorCode);
            }
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfOperatingPhase)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfOperatingPhase);
            }
            final BoilerOperatingPhase _tmpOperatingPhase;
            _tmpOperatingPhase = __boilerOperatingPhaseConverter.toType(_tmp_6);
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfAeroWinOperatingPhase)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfAeroWinOperatingPhase);
            }
            final AeroWinOperatingPhase _tmpAeroWinOperatingPhase;
            _tmpAeroWinOperatingPhase = __aeroWinOperatingPhaseConverter.toType(_tmp_7);
            // REAL columns are read with getFloat, which narrows SQLite's 8-byte value to a float.
            // A stored 1234.56789 may come back as about 1234.5679.
            final Float _tmpOperatingHours;
            if (_cursor.isNull(_cursorIndexOfOperatingHours)) {
              _tmpOperatingHours = null;
            } else {
              _tmpOperatingHours = _cursor.getFloat(_cursorIndexOfOperatingHours);
            }
            // Counts are read as nullable Integer. A NULL column stays null instead of becoming 0,
            // so "unknown" and "zero starts" stay distinct.
            final Integer _tmpBurnerStartsCount;
            if (_cursor.isNull(_cursorIndexOfBurnerStartsCount)) {
              _tmpBurnerStartsCount = null;
            } else {
              _tmpBurnerStartsCount = _cursor.getInt(_cursorIndexOfBurnerStartsCount);
            }
            final Float _tmpPelletsConsumptionTotal;
            if (_cursor.isNull(_cursorIndexOfPelletsConsumptionTotal)) {
              _tmpPelletsConsumptionTotal = null;
            } else {
              _tmpPelletsConsumptionTotal = _cursor.getFloat(_cursorIndexOfPelletsConsumptionTotal);
            }
            final Float _tmpPelletsConsumptionFilling;
            if (_cursor.isNull(_cursorIndexOfPelletsConsumptionFilling)) {
              _tmpPelletsConsumptionFilling = null;
            } else {
              _tmpPelletsConsumptionFilling = _cursor.getFloat(_cursorIndexOfPelletsConsumptionFilling);
            }
            final Float _tmpFillPercentageReserve;
            if (_cursor.isNull(_cursorIndexOfFillPercentageReserve)) {
              _tmpFillPercentageReserve = null;
            } else {
              _tmpFillPercentageReserve = _cursor.getFloat(_cursorIndexOfFillPercentageReserve);
            }
            final Float _tmpFillPercentageStorage;
            if (_cursor.isNull(_cursorIndexOfFillPercentageStorage)) {
              _tmpFillPercentageStorage = null;
            } else {
              _tmpFillPercentageStorage = _cursor.getFloat(_cursorIndexOfFillPercentageStorage);
            }
            final Integer _tmpPreheatProcessCount;
            if (_cursor.isNull(_cursorIndexOfPreheatProcessCount)) {
              _tmpPreheatProcessCount = null;
            } else {
              _tmpPreheatProcessCount = _cursor.getInt(_cursorIndexOfPreheatProcessCount);
            }
            final Float _tmpCurrentPower;
            if (_cursor.isNull(_cursorIndexOfCurrentPower)) {
              _tmpCurrentPower = null;
            } else {
              _tmpCurrentPower = _cursor.getFloat(_cursorIndexOfCurrentPower);
            }
            final Float _tmpCurrentOutput;
            if (_cursor.isNull(_cursorIndexOfCurrentOutput)) {
              _tmpCurrentOutput = null;
            } else {
              _tmpCurrentOutput = _cursor.getFloat(_cursorIndexOfCurrentOutput);
            }
            final Boolean _tmpHasTinkerboard;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfHasTinkerboard)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfHasTinkerboard);
            }
            // Nullable boolean with three states: NULL gives null, 0 gives false, and any other
            // integer gives true.
            _tmpHasTinkerboard = _tmp_8 == null ? null : _tmp_8 != 0;
            final Float _tmpSweeperCountdown;
            if (_cursor.isNull(_cursorIndexOfSweeperCountdown)) {
              _tmpSweeperCountdown = null;
            } else {
              _tmpSweeperCountdown = _cursor.getFloat(_cursorIndexOfSweeperCountdown);
            }
            final Float _tmpSweeperDuration;
            if (_cursor.isNull(_cursorIndexOfSweeperDuration)) {
              _tmpSweeperDuration = null;
            } else {
              _tmpSweeperDuration = _cursor.getFloat(_cursorIndexOfSweeperDuration);
            }
            final Float _tmpTemperatureTarget;
            if (_cursor.isNull(_cursorIndexOfTemperatureTarget)) {
              _tmpTemperatureTarget = null;
            } else {
              _tmpTemperatureTarget = _cursor.getFloat(_cursorIndexOfTemperatureTarget);
            }
            final Float _tmpTemperatureCurrent;
            if (_cursor.isNull(_cursorIndexOfTemperatureCurrent)) {
              _tmpTemperatureCurrent = null;
            } else {
              _tmpTemperatureCurrent = _cursor.getFloat(_cursorIndexOfTemperatureCurrent);
            }
            final Float _tmpTemperatureExhaustGas;
            if (_cursor.isNull(_cursorIndexOfTemperatureExhaustGas)) {
              _tmpTemperatureExhaustGas = null;
            } else {
              _tmpTemperatureExhaustGas = _cursor.getFloat(_cursorIndexOfTemperatureExhaustGas);
            }
            final Float _tmpTemperatureCombustionChamber;
            if (_cursor.isNull(_cursorIndexOfTemperatureCombustionChamber)) {
              _tmpTemperatureCombustionChamber = null;
            } else {
              _tmpTemperatureCombustionChamber = _cursor.getFloat(_cursorIndexOfTemperatureCombustionChamber);
            }
            final Float _tmpTargetTemperatureManual;
            if (_cursor.isNull(_cursorIndexOfTargetTemperatureManual)) {
              _tmpTargetTemperatureManual = null;
            } else {
              _tmpTargetTemperatureManual = _cursor.getFloat(_cursorIndexOfTargetTemperatureManual);
            }
            final Float _tmpIntMinTemperatureManual;
            if (_cursor.isNull(_cursorIndexOfIntMinTemperatureManual)) {
              _tmpIntMinTemperatureManual = null;
            } else {
              _tmpIntMinTemperatureManual = _cursor.getFloat(_cursorIndexOfIntMinTemperatureManual);
            }
            final Float _tmpIntMaxTemperatureManual;
            if (_cursor.isNull(_cursorIndexOfIntMaxTemperatureManual)) {
              _tmpIntMaxTemperatureManual = null;
            } else {
              _tmpIntMaxTemperatureManual = _cursor.getFloat(_cursorIndexOfIntMaxTemperatureManual);
            }
            final Float _tmpRuntimeCleaning;
            if (_cursor.isNull(_cursorIndexOfRuntimeCleaning)) {
              _tmpRuntimeCleaning = null;
            } else {
              _tmpRuntimeCleaning = _cursor.getFloat(_cursorIndexOfRuntimeCleaning);
            }
            final Float _tmpRuntimeMainCleaning;
            if (_cursor.isNull(_cursorIndexOfRuntimeMainCleaning)) {
              _tmpRuntimeMainCleaning = null;
            } else {
              _tmpRuntimeMainCleaning = _cursor.getFloat(_cursorIndexOfRuntimeMainCleaning);
            }
            final Float _tmpRuntimeMaintenance;
            if (_cursor.isNull(_cursorIndexOfRuntimeMaintenance)) {
              _tmpRuntimeMaintenance = null;
            } else {
              _tmpRuntimeMaintenance = _cursor.getFloat(_cursorIndexOfRuntimeMaintenance);
            }
            final Float _tmpRuntimeAshCleaningPuroWin;
            if (_cursor.isNull(_cursorIndexOfRuntimeAshCleaningPuroWin)) {
              _tmpRuntimeAshCleaningPuroWin = null;
            } else {
              _tmpRuntimeAshCleaningPuroWin = _cursor.getFloat(_cursorIndexOfRuntimeAshCleaningPuroWin);
            }
            final Float _tmpRuntimeMainCleaningPuroWin;
            if (_cursor.isNull(_cursorIndexOfRuntimeMainCleaningPuroWin)) {
              _tmpRuntimeMainCleaningPuroWin = null;
            } else {
              _tmpRuntimeMainCleaningPuroWin = _cursor.getFloat(_cursorIndexOfRuntimeMainCleaningPuroWin);
            }
            final Float _tmpRuntimeMaintenancePuroWin;
            if (_cursor.isNull(_cursorIndexOfRuntimeMaintenancePuroWin)) {
              _tmpRuntimeMaintenancePuroWin = null;
            } else {
              _tmpRuntimeMaintenancePuroWin = _cursor.getFloat(_cursorIndexOfRuntimeMaintenancePuroWin);
            }
            // typePuroWin is kept as a raw Integer with no converter, so the Boiler receives the
            // stored number as is.
            final Integer _tmpTypePuroWin;
            if (_cursor.isNull(_cursorIndexOfTypePuroWin)) {
              _tmpTypePuroWin = null;
            } else {
              _tmpTypePuroWin = _cursor.getInt(_cursorIndexOfTypePuroWin);
            }
            // operationState is a plain nullable string and is not converted to a type.
            final String _tmpOperationState;
            if (_cursor.isNull(_cursorIndexOfOperationState)) {
              _tmpOperationState = null;
            } else {
              _tmpOperationState = _cursor.getString(_cursorIndexOfOperationState);
            }
            final Float _tmpConsumptionRinsingWater;
            if (_cursor.isNull(_cursorIndexOfConsumptionRinsingWater)) {
              _tmpConsumptionRinsingWater = null;
            } else {
              _tmpConsumptionRinsingWater = _cursor.getFloat(_cursorIndexOfConsumptionRinsingWater);
            }
            final Float _tmpTemperatureOutsideRegulation;
            if (_cursor.isNull(_cursorIndexOfTemperatureOutsideRegulation)) {
              _tmpTemperatureOutsideRegulation = null;
            } else {
              _tmpTemperatureOutsideRegulation = _cursor.getFloat(_cursorIndexOfTemperatureOutsideRegulation);
            }
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfHybridSGReadyState)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfHybridSGReadyState);
            }
            final HybridSGReadyState _tmpHybridSGReadyState;
            // The SG-ready state is stored as an integer and converted. A NULL column reaches the
            // converter as null.
            _tmpHybridSGReadyState = __hybridSGReadyStateConverter.toType(_tmp_9);
            final Integer _tmpStatusInputPV;
            if (_cursor.isNull(_cursorIndexOfStatusInputPV)) {
              _tmpStatusInputPV = null;
            } else {
              _tmpStatusInputPV = _cursor.getInt(_cursorIndexOfStatusInputPV);
            }
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfOperationModeHybrid)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfOperationModeHybrid);
            }
            final HybridOperationMode _tmpOperationModeHybrid;
            // operationModeHybrid and operatingModeHybrid are separate columns with separate
            // converters and types. Swapping the two column indexes would still compile.
            _tmpOperationModeHybrid = __hybridOperationModeConverter.toType(_tmp_10);
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfOperatingModeHybrid)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfOperatingModeHybrid);
            }
            final HybridOperatingMode _tmpOperatingModeHybrid;
            _tmpOperatingModeHybrid = __hybridOperatingModeConverter.toType(_tmp_11);
            final Float _tmpCopCurrent;
            if (_cursor.isNull(_cursorIndexOfCopCurrent)) {
              _tmpCopCurrent = null;
            } else {
              _tmpCopCurrent = _cursor.getFloat(_cursorIndexOfCopCurrent);
            }
            final Float _tmpTemperatureFlow;
            if (_cursor.isNull(_cursorIndexOfTemperatureFlow)) {
              _tmpTemperatureFlow = null;
            } else {
              _tmpTemperatureFlow = _cursor.getFloat(_cursorIndexOfTemperatureFlow);
            }
            final Float _tmpCurrentPowerAeroWin;
            if (_cursor.isNull(_cursorIndexOfCurrentPowerAeroWin)) {
              _tmpCurrentPowerAeroWin = null;
            } else {
              _tmpCurrentPowerAeroWin = _cursor.getFloat(_cursorIndexOfCurrentPowerAeroWin);
            }
            final Float _tmpTargetTemperatureFlow;
            if (_cursor.isNull(_cursorIndexOfTargetTemperatureFlow)) {
              _tmpTargetTemperatureFlow = null;
            } else {
              _tmpTargetTemperatureFlow = _cursor.getFloat(_cursorIndexOfTargetTemperatureFlow);
            }
            final Float _tmpCopAverageHeatingToday;
            if (_cursor.isNull(_cursorIndexOfCopAverageHeatingToday)) {
              _tmpCopAverageHeatingToday = null;
            } else {
              _tmpCopAverageHeatingToday = _cursor.getFloat(_cursorIndexOfCopAverageHeatingToday);
            }
            final Float _tmpCopAverageWaterToday;
            if (_cursor.isNull(_cursorIndexOfCopAverageWaterToday)) {
              _tmpCopAverageWaterToday = null;
            } else {
              _tmpCopAverageWaterToday = _cursor.getFloat(_cursorIndexOfCopAverageWaterToday);
            }
            final Float _tmpOperatingHoursHeating;
            if (_cursor.isNull(_cursorIndexOfOperatingHoursHeating)) {
              _tmpOperatingHoursHeating = null;
            } else {
              _tmpOperatingHoursHeating = _cursor.getFloat(_cursorIndexOfOperatingHoursHeating);
            }
            final Float _tmpOperatingHoursHeatingToday;
            if (_cursor.isNull(_cursorIndexOfOperatingHoursHeatingToday)) {
              _tmpOperatingHoursHeatingToday = null;
            } else {
              _tmpOperatingHoursHeatingToday = _cursor.getFloat(_cursorIndexOfOperatingHoursHeatingToday);
            }
            final Float _tmpOperatingHoursWater;
            if (_cursor.isNull(_cursorIndexOfOperatingHoursWater)) {
              _tmpOperatingHoursWater = null;
            } else {
              _tmpOperatingHoursWater = _cursor.getFloat(_cursorIndexOfOperatingHoursWater);
            }
            final Float _tmpOperatingHoursWaterToday;
            if (_cursor.isNull(_cursorIndexOfOperatingHoursWaterToday)) {
              _tmpOperatingHoursWaterToday = null;
            } else {
              _tmpOperatingHoursWaterToday = _cursor.getFloat(_cursorIndexOfOperatingHoursWaterToday);
            }
            final Integer _tmpStartsCount;
            if (_cursor.isNull(_cursorIndexOfStartsCount)) {
              _tmpStartsCount = null;
            } else {
              _tmpStartsCount = _cursor.getInt(_cursorIndexOfStartsCount);
            }
            final Float _tmpHeatAmountHeating;
            if (_cursor.isNull(_cursorIndexOfHeatAmountHeating)) {
              _tmpHeatAmountHeating = null;
            } else {
              _tmpHeatAmountHeating = _cursor.getFloat(_cursorIndexOfHeatAmountHeating);
            }
            final Float _tmpHeatAmountHeatingToday;
            if (_cursor.isNull(_cursorIndexOfHeatAmountHeatingToday)) {
              _tmpHeatAmountHeatingToday = null;
            } else {
              _tmpHeatAmountHeatingToday = _cursor.getFloat(_cursorIndexOfHeatAmountHeatingToday);
            }
            final Float _tmpHeatAmountWater;
            if (_cursor.isNull(_cursorIndexOfHeatAmountWater)) {
              _tmpHeatAmountWater = null;
            } else {
              _tmpHeatAmountWater = _cursor.getFloat(_cursorIndexOfHeatAmountWater);
            }
            final Float _tmpHeatAmountWaterToday;
            if (_cursor.isNull(_cursorIndexOfHeatAmountWaterToday)) {
              _tmpHeatAmountWaterToday = null;
            } else {
              _tmpHeatAmountWaterToday = _cursor.getFloat(_cursorIndexOfHeatAmountWaterToday);
            }
            final Float _tmpCurrentStageEheater;
            if (_cursor.isNull(_cursorIndexOfCurrentStageEheater)) {
              _tmpCurrentStageEheater = null;
            } else {
              _tmpCurrentStageEheater = _cursor.getFloat(_cursorIndexOfCurrentStageEheater);
            }
            final boolean _tmpHasServiceBurnout;
            final int _tmp_12;
            // hasServiceBurnout is a non-null boolean read with no isNull check, so the column is
            // expected to be NOT NULL. Any non-zero value is true.
            _tmp_12 = _cursor.getInt(_cursorIndexOfHasServiceBurnout);
            _tmpHasServiceBurnout = _tmp_12 != 0;
            // operatingMode stays a raw nullable Integer, unlike the AeroWin Evo mode below, which
            // is converted to a type.
            final Integer _tmpOperatingMode;
            if (_cursor.isNull(_cursorIndexOfOperatingMode)) {
              _tmpOperatingMode = null;
            } else {
              _tmpOperatingMode = _cursor.getInt(_cursorIndexOfOperatingMode);
            }
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfOperatingModeAeroWinEvo)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfOperatingModeAeroWinEvo);
            }
            final AeroWinEvoOperatingMode _tmpOperatingModeAeroWinEvo;
            _tmpOperatingModeAeroWinEvo = __aeroWinEvoOperatingModeConverter.toType(_tmp_13);
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfOperatingPhaseAeroWinEvo)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfOperatingPhaseAeroWinEvo);
            }
            final AeroWinEvoOperatingPhase _tmpOperatingPhaseAeroWinEvo;
            _tmpOperatingPhaseAeroWinEvo = __aeroWinEvoOperatingPhaseConverter.toType(_tmp_14);
            final ExternalBoilerType _tmpBoilerTypeExternal;
            final String _tmp_15;
            // boilerTypeExternal is read as text with no isNull check before
            // externalBoilerTypeFromString.
            _tmp_15 = _cursor.getString(_cursorIndexOfBoilerTypeExternal);
            _tmpBoilerTypeExternal = externalBoilerTypeFromString(_tmp_15);
            final ExternalBoilerOperatingPhase _tmpExternalOperatingPhase;
            final String _tmp_16;
            // externalOperatingPhase is also text read with no isNull check, so its converter gets
            // whatever getString returns.
            _tmp_16 = _cursor.getString(_cursorIndexOfExternalOperatingPhase);
            _tmpExternalOperatingPhase = externalBoilerOperatingPhaseFromString(_tmp_16);
            final Float _tmpTemperatureReturnTarget;
            if (_cursor.isNull(_cursorIndexOfTemperatureReturnTarget)) {
              _tmpTemperatureReturnTarget = null;
            } else {
              _tmpTemperatureReturnTarget = _cursor.getFloat(_cursorIndexOfTemperatureReturnTarget);
            }
            final Float _tmpTemperatureReturn;
            if (_cursor.isNull(_cursorIndexOfTemperatureReturn)) {
              _tmpTemperatureReturn = null;
            } else {
              _tmpTemperatureReturn = _cursor.getFloat(_cursorIndexOfTemperatureReturn);
            }
            // Arguments are positional and must follow Boiler's constructor parameter order
            // exactly. Many neighbours are Float or Integer, so a swapped pair still compiles but
            // puts values in the wrong fields. Adding a column means adding its index lookup, its
            // read and its argument in the same position.
            _result = new Boiler(_tmpId,_tmpSystemID,_tmpRemoteName,_tmpProgramType,_tmpNodeId,_tmpFunctionId,_tmpBoilerType,_tmpFunctionType,_tmpLastUpdateDate,_tmpIsCardUpdating,_tmpCustomName,_tmpLocalErrorCode,_tmpOperatingPhase,_tmpAeroWinOperatingPhase,_tmpOperatingHours,_tmpBurnerStartsCount,_tmpPelletsConsumptionTotal,_tmpPelletsConsumptionFilling,_tmpFillPercentageReserve,_tmpFillPercentageStorage,_tmpPreheatProcessCount,_tmpCurrentPower,_tmpCurrentOutput,_tmpHasTinkerboard,_tmpSweeperCountdown,_tmpSweeperDuration,_tmpTemperatureTarget,_tmpTemperatureCurrent,_tmpTemperatureExhaustGas,_tmpTemperatureCombustionChamber,_tmpTargetTemperatureManual,_tmpIntMinTemperatureManual,_tmpIntMaxTemperatureManual,_tmpRuntimeCleaning,_tmpRuntimeMainCleaning,_tmpRuntimeMaintenance,_tmpRuntimeAshCleaningPuroWin,_tmpRuntimeMainCleaningPuroWin,_tmpRuntimeMaintenancePuroWin,_tmpTypePuroWin,_tmpOperationState,_tmpConsumptionRinsingWater,_tmpTemperatureOutsideRegulation,_tmpHybridSGReadyState,_tmpStatusInputPV,_tmpOperationModeHybrid,_tmpOperatingModeHybrid,_tmpCopCurrent,_tmpTemperatureFlow,_tmpCurrentPowerAeroWin,_tmpTargetTemperatureFlow,_tmpCopAverageHeatingToday,_tmpCopAverageWaterToday,_tmpOperatingHoursHeating,_tmpOperatingHoursHeatingToday,_tmpOperatingHoursWater,_tmpOperatingHoursWaterToday,_tmpStartsCount,_tmpHeatAmountHeating,_tmpHeatAmountHeatingToday,_tmpHeatAmountWater,_tmpHeatAmountWaterToday,_tmpCurrentStageEheater,_tmpHasServiceBurnout,_tmpOperatingMode,_tmpOperatingModeAeroWinEvo,_tmpOperatingPhaseAeroWinEvo,_tmpBoilerTypeExternal,_tmpExternalOperatingPhase,_tmpTemperatureReturnTarget,_tmpTemperatureReturn);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor on every path, including exceptions thrown by a converter, keeps a
          // failed read from leaking the cursor. The pooled statement stays open for the next
          // re-run.
          _cursor.close();
        }
      }

      // Returns the pooled query once the observing callable is collected.
      @Override
      public void finalize() {
        // The statement must outlive every run of call(). Releasing it sooner would let the pool
        // hand out the same bound query while this flow still uses it.
        _statement.release();
      }
    });
  }
}
