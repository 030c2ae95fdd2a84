package uk.co.lorvinix.android.data.boiler.repo;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import dbquery.CursorColumns;
import dbquery.DatabaseQueries;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.threeten.bp.LocalDateTime;

import stream.DataStream;

import streamquery.QueryStreams;

import uk.co.lorvinix.android.data.boiler.model.Boiler;
import uk.co.lorvinix.android.data.boiler.model.AeroWinEvoOperatingMode;
import uk.co.lorvinix.android.data.boiler.model.AeroWinEvoOperatingPhase;
import uk.co.lorvinix.android.data.boiler.model.AeroWinOperatingPhase;
import uk.co.lorvinix.android.data.boiler.model.BoilerOperatingPhase;
import uk.co.lorvinix.android.data.boiler.model.ExternalBoilerOperatingPhase;
import uk.co.lorvinix.android.data.boiler.model.ExternalBoilerType;
import uk.co.lorvinix.android.data.boiler.model.HybridOperatingMode;
import uk.co.lorvinix.android.data.boiler.model.HybridOperationMode;
import uk.co.lorvinix.android.data.boiler.model.HybridSGReadyState;
import uk.co.lorvinix.android.data.system.model.SystemModel;
import uk.co.lorvinix.android.data.types.FunctionType;
import uk.co.lorvinix.android.data.types.ProgramType;

/**
 * This maps rows of the "boilers" table to Boiler objects. Each column is read by name, and the
 * type converters turn stored codes, strings and timestamps into model types.
 */
public final class BoilerDao_Impl implements BoilerDao {
  private final RoomDatabase __db;

  /**
   * This returns a stream whose emissions are each a newly built List<Boiler>. A list from an
   * earlier emission is not updated in place.
   */
  @Override
  public DataStream getAll() {
    // There is no WHERE clause, so rows from every systemID come back together. There is also no
    // ORDER BY, so SQLite does not guarantee any particular row order and callers must not rely on
    // one.
    final String _sql = "SELECT * FROM boilers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.b(0, _sql);
    // Re-runs the query whenever the "boilers" table changes
    return QueryStreams.create(__db, new String[]{"boilers"}, new Callable<List<Boiler>>() {
      // Because this may run once per table change, it keeps no state between runs. It keeps only
      // the shared _statement captured from getAll.
      @Override
      public List<Boiler> call() {
        // The query goes to the database each time call() runs, and call() runs again for every
        // change to "boilers", so each emission reflects the table at that moment. The same
        // _statement object is reused for every run.
        final Cursor _cursor = DatabaseQueries.query(BoilerDao_Impl.getDb(BoilerDao_Impl.this), _statement);
        // The try starts right after the cursor is obtained, so every path out of the mapping code
        // reaches the close below.
        try {
          // Indexes are looked up by column name once per query, outside the row loop. Because of
          // that, the column order produced by SELECT * does not matter here, only the names do.
          final int _cursorIndexOfId = CursorColumns.columnIndex(_cursor, "id");
          final int _cursorIndexOfSystemID = CursorColumns.columnIndex(_cursor, "systemID");
          final int _cursorIndexOfRemoteName = CursorColumns.columnIndex(_cursor, "remoteName");
          final int _cursorIndexOfProgramType = CursorColumns.columnIndex(_cursor, "programType");
          final int _cursorIndexOfNodeId = CursorColumns.columnIndex(_cursor, "nodeId");
          final int _cursorIndexOfFunctionId = CursorColumns.columnIndex(_cursor, "functionId");
          final int _cursorIndexOfBoiler = CursorColumns.columnIndex(_cursor, "boiler");
          final int _cursorIndexOfFunctionType = CursorColumns.columnIndex(_cursor, "functionType");
          final int _cursorIndexOfLastUpdateDate = CursorColumns.columnIndex(_cursor, "lastUpdateDate");
          final int _cursorIndexOfIsCardUpdating = CursorColumns.columnIndex(_cursor, "isCardUpdating");
          final int _cursorIndexOfCustomName = CursorColumns.columnIndex(_cursor, "customName");
          final int _cursorIndexOfLocalErrorCode = CursorColumns.columnIndex(_cursor, "localErrorCode");
          final int _cursorIndexOfOperatingPhase = CursorColumns.columnIndex(_cursor, "operatingPhase");
          final int _cursorIndexOfAeroWinOperatingPhase = CursorColumns.columnIndex(_cursor, "aeroWinOperatingPhase");
          final int _cursorIndexOfOperatingHours = CursorColumns.columnIndex(_cursor, "operatingHours");
          final int _cursorIndexOfBurnerStartsCount = CursorColumns.columnIndex(_cursor, "burnerStartsCount");
          final int _cursorIndexOfPelletsConsumptionTotal = CursorColumns.columnIndex(_cursor, "pelletsConsumptionTotal");
          final int _cursorIndexOfPelletsConsumptionFilling = CursorColumns.columnIndex(_cursor, "pelletsConsumptionFilling");
          final int _cursorIndexOfFillPercentageReserve = CursorColumns.columnIndex(_cursor, "fillPercentageReserve");
          final int _cursorIndexOfFillPercentageStorage = CursorColumns.columnIndex(_cursor, "fillPercentageStorage");
          final int _cursorIndexOfPreheatProcessCount = CursorColumns.columnIndex(_cursor, "preheatProcessCount");
          final int _cursorIndexOfCurrentPower = CursorColumns.columnIndex(_cursor, "currentPower");
          final int _cursorIndexOfCurrentOutput = CursorColumns.columnIndex(_cursor, "currentOutput");
          final int _cursorIndexOfHasTinkerboard = CursorColumns.columnIndex(_cursor, "hasTinkerboard");
          final int _cursorIndexOfSweeperCountdown = CursorColumns.columnIndex(_cursor, "sweeperCountdown");
          final int _cursorIndexOfSweeperDuration = CursorColumns.columnIndex(_cursor, "sweeperDuration");
          final int _cursorIndexOfTemperatureTarget = CursorColumns.columnIndex(_cursor, "temperatureTarget");
          final int _cursorIndexOfTemperatureCurrent = CursorColumns.columnIndex(_cursor, "temperatureCurrent");
          final int _cursorIndexOfTemperatureExhaustGas = CursorColumns.columnIndex(_cursor, "temperatureExhaustGas");
          final int _cursorIndexOfTemperatureCombustionChamber = CursorColumns.columnIndex(_cursor, "temperatureCombustionChamber");
          final int _cursorIndexOfTargetTemperatureManual = CursorColumns.columnIndex(_cursor, "targetTemperatureManual");
          final int _cursorIndexOfIntMinTemperatureManual = CursorColumns.columnIndex(_cursor, "intMinTemperatureManual");
          final int _cursorIndexOfIntMaxTemperatureManual = CursorColumns.columnIndex(_cursor, "intMaxTemperatureManual");
          final int _cursorIndexOfRuntimeCleaning = CursorColumns.columnIndex(_cursor, "runtimeCleaning");
          final int _cursorIndexOfRuntimeMainCleaning = CursorColumns.columnIndex(_cursor, "runtimeMainCleaning");
          final int _cursorIndexOfRuntimeMaintenance = CursorColumns.columnIndex(_cursor, "runtimeMaintenance");
          final int _cursorIndexOfRuntimeAshCleaningPuroWin = CursorColumns.columnIndex(_cursor, "runtimeAshCleaningPuroWin");
          final int _cursorIndexOfRuntimeMainCleaningPuroWin = CursorColumns.columnIndex(_cursor, "runtimeMainCleaningPuroWin");
          final int _cursorIndexOfRuntimeMaintenancePuroWin = CursorColumns.columnIndex(_cursor, "runtimeMaintenancePuroWin");
          final int _cursorIndexOfTypePuroWin = CursorColumns.columnIndex(_cursor, "typePuroWin");
          final int _cursorIndexOfOperationState = CursorColumns.columnIndex(_cursor, "operationState");
          final int _cursorIndexOfConsumptionRinsingWater = CursorColumns.columnIndex(_cursor, "consumptionRinsingWater");
          final int _cursorIndexOfTemperatureOutsideRegulation = CursorColumns.columnIndex(_cursor, "temperatureOutsideRegulation");
          final int _cursorIndexOfHybridSGReadyState = CursorColumns.columnIndex(_cursor, "hybridSGReadyState");
          final int _cursorIndexOfStatusInputPV = CursorColumns.columnIndex(_cursor, "statusInputPV");
          final int _cursorIndexOfOperationModeHybrid = CursorColumns.columnIndex(_cursor, "operationModeHybrid");
          final int _cursorIndexOfOperatingModeHybrid = CursorColumns.columnIndex(_cursor, "operatingModeHybrid");
          final int _cursorIndexOfCopCurrent = CursorColumns.columnIndex(_cursor, "copCurrent");
          final int _cursorIndexOfTemperatureFlow = CursorColumns.columnIndex(_cursor, "temperatureFlow");
          final int _cursorIndexOfCurrentPowerAeroWin = CursorColumns.columnIndex(_cursor, "currentPowerAeroWin");
          final int _cursorIndexOfTargetTemperatureFlow = CursorColumns.columnIndex(_cursor, "targetTemperatureFlow");
          final int _cursorIndexOfCopAverageHeatingToday = CursorColumns.columnIndex(_cursor, "copAverageHeatingToday");
          final int _cursorIndexOfCopAverageWaterToday = CursorColumns.columnIndex(_cursor, "copAverageWaterToday");
          final int _cursorIndexOfOperatingHoursHeating = CursorColumns.columnIndex(_cursor, "operatingHoursHeating");
          final int _cursorIndexOfOperatingHoursHeatingToday = CursorColumns.columnIndex(_cursor, "operatingHoursHeatingToday");
          final int _cursorIndexOfOperatingHoursWater = CursorColumns.columnIndex(_cursor, "operatingHoursWater");
          final int _cursorIndexOfOperatingHoursWaterToday = CursorColumns.columnIndex(_cursor, "operatingHoursWaterToday");
          final int _cursorIndexOfStartsCount = CursorColumns.columnIndex(_cursor, "startsCount");
          final int _cursorIndexOfHeatAmountHeating = CursorColumns.columnIndex(_cursor, "heatAmountHeating");
          final int _cursorIndexOfHeatAmountHeatingToday = CursorColumns.columnIndex(_cursor, "heatAmountHeatingToday");
          final int _cursorIndexOfHeatAmountWater = CursorColumns.columnIndex(_cursor, "heatAmountWater");
          final int _cursorIndexOfHeatAmountWaterToday = CursorColumns.columnIndex(_cursor, "heatAmountWaterToday");
          final int _cursorIndexOfCurrentStageEheater = CursorColumns.columnIndex(_cursor, "currentStageEheater");
          final int _cursorIndexOfHasServiceBurnout = CursorColumns.columnIndex(_cursor, "hasServiceBurnout");
          final int _cursorIndexOfOperatingMode = CursorColumns.columnIndex(_cursor, "operatingMode");
          final int _cursorIndexOfOperatingModeAeroWinEvo = CursorColumns.columnIndex(_cursor, "operatingModeAeroWinEvo");
          final int _cursorIndexOfOperatingPhaseAeroWinEvo = CursorColumns.columnIndex(_cursor, "operatingPhaseAeroWinEvo");
          final int _cursorIndexOfBoilerTypeExternal = CursorColumns.columnIndex(_cursor, "boilerTypeExternal");
          final int _cursorIndexOfExternalOperatingPhase = CursorColumns.columnIndex(_cursor, "externalOperatingPhase");
          final int _cursorIndexOfTemperatureReturnTarget = CursorColumns.columnIndex(_cursor, "temperatureReturnTarget");
          final int _cursorIndexOfTemperatureReturn = CursorColumns.columnIndex(_cursor, "temperatureReturn");
          // The list is sized from the row count up front. An empty table yields an empty list,
          // never null.
          final List<Boiler> _result = new ArrayList<Boiler>(_cursor.getCount());
          // A fresh cursor sits before the first row, so the first moveToNext lands on row one. On
          // an empty result it returns false straight away.
          while(_cursor.moveToNext()) {
            final Boiler _item;
            final int _tmpId;
            // The id is read as a primitive int with no isNull branch.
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
            // This holds the raw programType text before conversion. It is nullable because the
            // column is checked for NULL first.
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfProgramType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProgramType);
            }
            final ProgramType _tmpProgramType;
            // A NULL programType cell reaches the converter as null, and the converter decides
            // what ProgramType, if any, that becomes.
            _tmpProgramType = BoilerDao_Impl.getProgramTypeConverter(BoilerDao_Impl.this).toType(_tmp);
            final int _tmpNodeId;
            // nodeId and functionId are primitive ints with no null handling, unlike most of the
            // columns that follow.
            _tmpNodeId = _cursor.getInt(_cursorIndexOfNodeId);
            final int _tmpFunctionId;
            _tmpFunctionId = _cursor.getInt(_cursorIndexOfFunctionId);
            final SystemModel.BoilerType _tmpBoiler;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfBoiler);
            // Unlike most columns, this one has no isNull branch. The string from getString goes
            // straight to boilerTypeFromString, which alone decides the BoilerType.
            _tmpBoiler = BoilerDao_Impl.boilerTypeFromString(BoilerDao_Impl.this, _tmp_1);
            final Integer _tmpFunctionType;
            if (_cursor.isNull(_cursorIndexOfFunctionType)) {
              _tmpFunctionType = null;
            } else {
              _tmpFunctionType = _cursor.getInt(_cursorIndexOfFunctionType);
            }
            final FunctionType _tmpFunctionType_1;
            // The raw column is a nullable Integer. The FunctionType value is kept in a separate
            // variable so the stored code and the converted type do not share a name.
            _tmpFunctionType_1 = BoilerDao_Impl.getFunctionTypeConverter(BoilerDao_Impl.this).toType(_tmpFunctionType);
            final Long _tmpLastUpdateDate;
            if (_cursor.isNull(_cursorIndexOfLastUpdateDate)) {
              _tmpLastUpdateDate = null;
            } else {
              _tmpLastUpdateDate = _cursor.getLong(_cursorIndexOfLastUpdateDate);
            }
            final LocalDateTime _tmpLastUpdateDate_1;
            // The stored value is a nullable Long, and a NULL cell is handed to the converter as
            // null instead of 0. This keeps a missing update time apart from a time of zero.
            _tmpLastUpdateDate_1 = BoilerDao_Impl.getLocalDateTimeTypeConverter(BoilerDao_Impl.this).toLocalDate(_tmpLastUpdateDate);
            final boolean _tmpIsCardUpdating;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCardUpdating);
            // This is a primitive boolean with no isNull branch. 0 maps to false and every
            // non-zero value maps to true, so a stored 2 reads as true.
            _tmpIsCardUpdating = _tmp_2 != 0;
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
            final BoilerOperatingPhase _tmpOperatingPhase;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfOperatingPhase)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfOperatingPhase);
            }
            // The phase is stored as an integer code, and a NULL cell goes to the converter as
            // null instead of 0. This keeps a missing phase apart from a phase whose code happens
            // to be 0.
            _tmpOperatingPhase = BoilerDao_Impl.getBoilerOperatingPhaseConverter(BoilerDao_Impl.this).toType(_tmp_3);
            final AeroWinOperatingPhase _tmpAeroWinOperatingPhase;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAeroWinOperatingPhase)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfAeroWinOperatingPhase);
            }
            _tmpAeroWinOperatingPhase = BoilerDao_Impl.getAeroWinOperatingPhaseConverter(BoilerDao_Impl.this).toType(_tmp_4);
            // Every Float reading follows this pattern. A NULL cell stays null instead of becoming
            // 0.0f, so a sensor value that was never reported stays distinct from a real zero.
            final Float _tmpOperatingHours;
            if (_cursor.isNull(_cursorIndexOfOperatingHours)) {
              _tmpOperatingHours = null;
            } else {
              _tmpOperatingHours = _cursor.getFloat(_cursorIndexOfOperatingHours);
            }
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
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHasTinkerboard)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfHasTinkerboard);
            }
            // This field is a three-state Boolean, unlike isCardUpdating. A NULL cell stays null,
            // 0 becomes false, and any other integer becomes true, so 1 and 5 both read as true.
            _tmpHasTinkerboard = _tmp_5 == null ? null : _tmp_5 != 0;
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
            // This is kept as a raw nullable Integer, and Boiler receives the code unconverted.
            final Integer _tmpTypePuroWin;
            if (_cursor.isNull(_cursorIndexOfTypePuroWin)) {
              _tmpTypePuroWin = null;
            } else {
              _tmpTypePuroWin = _cursor.getInt(_cursorIndexOfTypePuroWin);
            }
            // The operation state is stored and returned as a plain nullable String, not as a
            // converted type.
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
            final HybridSGReadyState _tmpHybridSGReadyState;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfHybridSGReadyState)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfHybridSGReadyState);
            }
            // This is stored as an integer code. A NULL cell is passed to the converter as null so
            // it is not confused with code 0.
            _tmpHybridSGReadyState = BoilerDao_Impl.getHybridSGReadyStateConverter(BoilerDao_Impl.this).toType(_tmp_6);
            // This is a raw nullable Integer with no converter applied.
            final Integer _tmpStatusInputPV;
            if (_cursor.isNull(_cursorIndexOfStatusInputPV)) {
              _tmpStatusInputPV = null;
            } else {
              _tmpStatusInputPV = _cursor.getInt(_cursorIndexOfStatusInputPV);
            }
            final HybridOperationMode _tmpOperationModeHybrid;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfOperationModeHybrid)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfOperationModeHybrid);
            }
            // Operation mode and operating mode are two separate columns with separate converters.
            // Keep their variables apart, because both are integer codes and are easy to cross.
            _tmpOperationModeHybrid = BoilerDao_Impl.getHybridOperationModeConverter(BoilerDao_Impl.this).toType(_tmp_7);
            final HybridOperatingMode _tmpOperatingModeHybrid;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfOperatingModeHybrid)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfOperatingModeHybrid);
            }
            // A NULL cell reaches this converter as null, matching the handling of the other
            // hybrid codes.
            _tmpOperatingModeHybrid = BoilerDao_Impl.getHybridOperatingModeConverter(BoilerDao_Impl.this).toType(_tmp_8);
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
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfHasServiceBurnout);
            // This follows the same rule as isCardUpdating: a primitive flag where any non-zero
            // integer means true, with no separate null state.
            _tmpHasServiceBurnout = _tmp_9 != 0;
            // This mode is passed to Boiler as a raw Integer with no converter, unlike the
            // AeroWinEvo and hybrid modes.
            final Integer _tmpOperatingMode;
            if (_cursor.isNull(_cursorIndexOfOperatingMode)) {
              _tmpOperatingMode = null;
            } else {
              _tmpOperatingMode = _cursor.getInt(_cursorIndexOfOperatingMode);
            }
            final Integer _tmpOperatingModeAeroWinEvo;
            if (_cursor.isNull(_cursorIndexOfOperatingModeAeroWinEvo)) {
              _tmpOperatingModeAeroWinEvo = null;
            } else {
              _tmpOperatingModeAeroWinEvo = _cursor.getInt(_cursorIndexOfOperatingModeAeroWinEvo);
            }
            final AeroWinEvoOperatingMode _tmpAeroWinEvoOperatingMode;
            // Only the AeroWinEvo mode is converted here. The plain operatingMode column above
            // stays a raw Integer in Boiler.
            _tmpAeroWinEvoOperatingMode = BoilerDao_Impl.getAeroWinEvoOperatingModeConverter(BoilerDao_Impl.this).toType(_tmpOperatingModeAeroWinEvo);
            final Integer _tmpOperatingPhaseAeroWinEvo;
            if (_cursor.isNull(_cursorIndexOfOperatingPhaseAeroWinEvo)) {
              _tmpOperatingPhaseAeroWinEvo = null;
            } else {
              _tmpOperatingPhaseAeroWinEvo = _cursor.getInt(_cursorIndexOfOperatingPhaseAeroWinEvo);
            }
            final AeroWinEvoOperatingPhase _tmpAeroWinEvoOperatingPhase;
            // The phase code is first read into a nullable Integer so a NULL cell reaches the
            // converter as null.
            _tmpAeroWinEvoOperatingPhase = BoilerDao_Impl.getAeroWinEvoOperatingPhaseConverter(BoilerDao_Impl.this).toType(_tmpOperatingPhaseAeroWinEvo);
            final ExternalBoilerType _tmpBoilerTypeExternal;
            // This reads the string directly with no isNull branch, and
            // externalBoilerTypeFromString alone turns it into an ExternalBoilerType.
            _tmpBoilerTypeExternal = BoilerDao_Impl.externalBoilerTypeFromString(BoilerDao_Impl.this, _cursor.getString(_cursorIndexOfBoilerTypeExternal));
            final ExternalBoilerOperatingPhase _tmpExternalOperatingPhase;
            // This is also read without an isNull branch, and the helper receives the raw string
            // to map into an ExternalBoilerOperatingPhase.
            _tmpExternalOperatingPhase = BoilerDao_Impl.externalBoilerOperatingPhaseFromString(BoilerDao_Impl.this, _cursor.getString(_cursorIndexOfExternalOperatingPhase));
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
            // The Boiler constructor is called positionally with 71 values, one per column and in
            // the same order as the index lookups above. Many neighbours share a type, such as
            // long runs of Float readings or the Integer codes, so swapping two of them still
            // compiles but silently puts a value into the wrong field. Any new column must be
            // added to both the lookups and this call at the matching position.
            _item = new Boiler(_tmpId,_tmpSystemID,_tmpRemoteName,_tmpProgramType,_tmpNodeId,_tmpFunctionId,_tmpBoiler,_tmpFunctionType_1,_tmpLastUpdateDate_1,_tmpIsCardUpdating,_tmpCustomName,_tmpLocalErrorCode,_tmpOperatingPhase,_tmpAeroWinOperatingPhase,_tmpOperatingHours,_tmpBurnerStartsCount,_tmpPelletsConsumptionTotal,_tmpPelletsConsumptionFilling,_tmpFillPercentageReserve,_tmpFillPercentageStorage,_tmpPreheatProcessCount,_tmpCurrentPower,_tmpCurrentOutput,_tmpHasTinkerboard,_tmpSweeperCountdown,_tmpSweeperDuration,_tmpTemperatureTarget,_tmpTemperatureCurrent,_tmpTemperatureExhaustGas,_tmpTemperatureCombustionChamber,_tmpTargetTemperatureManual,_tmpIntMinTemperatureManual,_tmpIntMaxTemperatureManual,_tmpRuntimeCleaning,_tmpRuntimeMainCleaning,_tmpRuntimeMaintenance,_tmpRuntimeAshCleaningPuroWin,_tmpRuntimeMainCleaningPuroWin,_tmpRuntimeMaintenancePuroWin,_tmpTypePuroWin,_tmpOperationState,_tmpConsumptionRinsingWater,_tmpTemperatureOutsideRegulation,_tmpHybridSGReadyState,_tmpStatusInputPV,_tmpOperationModeHybrid,_tmpOperatingModeHybrid,_tmpCopCurrent,_tmpTemperatureFlow,_tmpCurrentPowerAeroWin,_tmpTargetTemperatureFlow,_tmpCopAverageHeatingToday,_tmpCopAverageWaterToday,_tmpOperatingHoursHeating,_tmpOperatingHoursHeatingToday,_tmpOperatingHoursWater,_tmpOperatingHoursWaterToday,_tmpStartsCount,_tmpHeatAmountHeating,_tmpHeatAmountHeatingToday,_tmpHeatAmountWater,_tmpHeatAmountWaterToday,_tmpCurrentStageEheater,_tmpHasServiceBurnout,_tmpOperatingMode,_tmpAeroWinEvoOperatingMode,_tmpAeroWinEvoOperatingPhase,_tmpBoilerTypeExternal,_tmpExternalOperatingPhase,_tmpTemperatureReturnTarget,_tmpTemperatureReturn);
            _result.add(_item);
          }
          // The list is returned before the finally block runs, but it holds only Boiler objects,
          // not references to the cursor, so closing the cursor does not affect it.
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a converter or column read throws
          // partway through a row. In that case no partial list escapes, because the exception
          // leaves call() before the return.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // This runs only when the callable itself is collected, not after each query. That matches
        // the lifetime of _statement, which is created once in getAll and reused by every re-run
        // of call().
        _statement.c();
      }
    });
  }
}
