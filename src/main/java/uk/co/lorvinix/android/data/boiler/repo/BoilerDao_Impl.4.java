package uk.co.lorvinix.android.data.boiler.repo;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import java.util.concurrent.Callable;

import org.threeten.bp.LocalDateTime;

import u7.h_2;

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
import uk.co.lorvinix.android.data.types.ProgramType;

import y4.U2_2;
import y4.X2_2;

import z4.f2_2;

/**
 * Reads rows of the boilers table and maps each column onto the matching Boiler constructor
 * argument, turning stored codes and strings into enums and dates along the way.
 */
public final class BoilerDao_Impl implements BoilerDao {
  private final RoomDatabase __db;

  /**
   * Looks up the boiler whose id equals the given value. The row is built inside a Callable, so
   * nothing is read from the cursor until that callable runs.
   */
  @Override
  public h_2 get(final int id) {
    // The SQL has exactly one placeholder. SQLite numbers placeholders from 1, which is why the id
    // is bound at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.b(1, "SELECT * FROM boilers WHERE id = ?");
    int _argIndex = 1;
    _statement.w(_argIndex, id);
    // The array names the only table the SQL reads; keep it in step with the FROM clause if the
    // query changes.
    return f2_2.a(__db, new String[]{"boilers"}, new Callable<Boiler>() {
      // Builds a Boiler from the first matching row, or returns null when none matches. The cursor
      // is always closed before returning.
      @Override
      public Boiler call() {
        final Cursor _cursor = X2_2.b(BoilerDao_Impl.getDb(BoilerDao_Impl.this), _statement);
        try {
          // Every column position is fixed here, before the row is read. A new Boiler field needs
          // an entry here, a read further down and an argument in the constructor call, placed
          // where the constructor expects it.
          final int _cursorIndexOfId = U2_2.c(_cursor, "id");
          final int _cursorIndexOfSystemID = U2_2.c(_cursor, "systemID");
          final int _cursorIndexOfRemoteName = U2_2.c(_cursor, "remoteName");
          final int _cursorIndexOfProgramType = U2_2.c(_cursor, "programType");
          final int _cursorIndexOfNodeId = U2_2.c(_cursor, "nodeId");
          final int _cursorIndexOfFunctionId = U2_2.c(_cursor, "functionId");
          final int _cursorIndexOfBoiler = U2_2.c(_cursor, "boiler");
          final int _cursorIndexOfFunctionType = U2_2.c(_cursor, "functionType");
          final int _cursorIndexOfLastUpdateDate = U2_2.c(_cursor, "lastUpdateDate");
          final int _cursorIndexOfIsCardUpdating = U2_2.c(_cursor, "isCardUpdating");
          final int _cursorIndexOfCustomName = U2_2.c(_cursor, "customName");
          final int _cursorIndexOfLocalErrorCode = U2_2.c(_cursor, "localErrorCode");
          final int _cursorIndexOfOperatingPhase = U2_2.c(_cursor, "operatingPhase");
          final int _cursorIndexOfAeroWinOperatingPhase = U2_2.c(_cursor, "aeroWinOperatingPhase");
          final int _cursorIndexOfOperatingHours = U2_2.c(_cursor, "operatingHours");
          final int _cursorIndexOfBurnerStartsCount = U2_2.c(_cursor, "burnerStartsCount");
          final int _cursorIndexOfPelletsConsumptionTotal = U2_2.c(_cursor, "pelletsConsumptionTotal");
          final int _cursorIndexOfPelletsConsumptionFilling = U2_2.c(_cursor, "pelletsConsumptionFilling");
          final int _cursorIndexOfFillPercentageReserve = U2_2.c(_cursor, "fillPercentageReserve");
          final int _cursorIndexOfFillPercentageStorage = U2_2.c(_cursor, "fillPercentageStorage");
          final int _cursorIndexOfPreheatProcessCount = U2_2.c(_cursor, "preheatProcessCount");
          final int _cursorIndexOfCurrentPower = U2_2.c(_cursor, "currentPower");
          final int _cursorIndexOfCurrentOutput = U2_2.c(_cursor, "currentOutput");
          final int _cursorIndexOfHasTinkerboard = U2_2.c(_cursor, "hasTinkerboard");
          final int _cursorIndexOfSweeperCountdown = U2_2.c(_cursor, "sweeperCountdown");
          final int _cursorIndexOfSweeperDuration = U2_2.c(_cursor, "sweeperDuration");
          final int _cursorIndexOfTemperatureTarget = U2_2.c(_cursor, "temperatureTarget");
          final int _cursorIndexOfTemperatureCurrent = U2_2.c(_cursor, "temperatureCurrent");
          final int _cursorIndexOfTemperatureExhaustGas = U2_2.c(_cursor, "temperatureExhaustGas");
          final int _cursorIndexOfTemperatureCombustionChamber = U2_2.c(_cursor, "temperatureCombustionChamber");
          final int _cursorIndexOfTargetTemperatureManual = U2_2.c(_cursor, "targetTemperatureManual");
          final int _cursorIndexOfIntMinTemperatureManual = U2_2.c(_cursor, "intMinTemperatureManual");
          final int _cursorIndexOfIntMaxTemperatureManual = U2_2.c(_cursor, "intMaxTemperatureManual");
          final int _cursorIndexOfRuntimeCleaning = U2_2.c(_cursor, "runtimeCleaning");
          final int _cursorIndexOfRuntimeMainCleaning = U2_2.c(_cursor, "runtimeMainCleaning");
          final int _cursorIndexOfRuntimeMaintenance = U2_2.c(_cursor, "runtimeMaintenance");
          final int _cursorIndexOfRuntimeAshCleaningPuroWin = U2_2.c(_cursor, "runtimeAshCleaningPuroWin");
          final int _cursorIndexOfRuntimeMainCleaningPuroWin = U2_2.c(_cursor, "runtimeMainCleaningPuroWin");
          final int _cursorIndexOfRuntimeMaintenancePuroWin = U2_2.c(_cursor, "runtimeMaintenancePuroWin");
          final int _cursorIndexOfTypePuroWin = U2_2.c(_cursor, "typePuroWin");
          final int _cursorIndexOfOperationState = U2_2.c(_cursor, "operationState");
          final int _cursorIndexOfConsumptionRinsingWater = U2_2.c(_cursor, "consumptionRinsingWater");
          final int _cursorIndexOfTemperatureOutsideRegulation = U2_2.c(_cursor, "temperatureOutsideRegulation");
          final int _cursorIndexOfHybridSGReadyState = U2_2.c(_cursor, "hybridSGReadyState");
          final int _cursorIndexOfStatusInputPV = U2_2.c(_cursor, "statusInputPV");
          final int _cursorIndexOfOperationModeHybrid = U2_2.c(_cursor, "operationModeHybrid");
          final int _cursorIndexOfOperatingModeHybrid = U2_2.c(_cursor, "operatingModeHybrid");
          final int _cursorIndexOfCopCurrent = U2_2.c(_cursor, "copCurrent");
          final int _cursorIndexOfTemperatureFlow = U2_2.c(_cursor, "temperatureFlow");
          final int _cursorIndexOfCurrentPowerAeroWin = U2_2.c(_cursor, "currentPowerAeroWin");
          final int _cursorIndexOfTargetTemperatureFlow = U2_2.c(_cursor, "targetTemperatureFlow");
          final int _cursorIndexOfCopAverageHeatingToday = U2_2.c(_cursor, "copAverageHeatingToday");
          final int _cursorIndexOfCopAverageWaterToday = U2_2.c(_cursor, "copAverageWaterToday");
          final int _cursorIndexOfOperatingHoursHeating = U2_2.c(_cursor, "operatingHoursHeating");
          final int _cursorIndexOfOperatingHoursHeatingToday = U2_2.c(_cursor, "operatingHoursHeatingToday");
          final int _cursorIndexOfOperatingHoursWater = U2_2.c(_cursor, "operatingHoursWater");
          final int _cursorIndexOfOperatingHoursWaterToday = U2_2.c(_cursor, "operatingHoursWaterToday");
          final int _cursorIndexOfStartsCount = U2_2.c(_cursor, "startsCount");
          final int _cursorIndexOfHeatAmountHeating = U2_2.c(_cursor, "heatAmountHeating");
          final int _cursorIndexOfHeatAmountHeatingToday = U2_2.c(_cursor, "heatAmountHeatingToday");
          final int _cursorIndexOfHeatAmountWater = U2_2.c(_cursor, "heatAmountWater");
          final int _cursorIndexOfHeatAmountWaterToday = U2_2.c(_cursor, "heatAmountWaterToday");
          final int _cursorIndexOfCurrentStageEheater = U2_2.c(_cursor, "currentStageEheater");
          final int _cursorIndexOfHasServiceBurnout = U2_2.c(_cursor, "hasServiceBurnout");
          final int _cursorIndexOfOperatingMode = U2_2.c(_cursor, "operatingMode");
          final int _cursorIndexOfOperatingModeAeroWinEvo = U2_2.c(_cursor, "operatingModeAeroWinEvo");
          final int _cursorIndexOfOperatingPhaseAeroWinEvo = U2_2.c(_cursor, "operatingPhaseAeroWinEvo");
          final int _cursorIndexOfBoilerTypeExternal = U2_2.c(_cursor, "boilerTypeExternal");
          final int _cursorIndexOfExternalOperatingPhase = U2_2.c(_cursor, "externalOperatingPhase");
          final int _cursorIndexOfTemperatureReturnTarget = U2_2.c(_cursor, "temperatureReturnTarget");
          final int _cursorIndexOfTemperatureReturn = U2_2.c(_cursor, "temperatureReturn");
          final Boiler _result;
          // Only the first row is used. When no boiler has this id, the result is null rather than
          // an exception, so callers must handle null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            // id, nodeId and functionId go straight into primitive ints with no isNull check, so
            // these columns are treated as always present.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpSystemId;
            // Each nullable column is checked with isNull first so that a NULL cell stays null
            // instead of becoming a primitive default such as 0.
            if (_cursor.isNull(_cursorIndexOfSystemID)) {
              _tmpSystemId = null;
            } else {
              _tmpSystemId = _cursor.getString(_cursorIndexOfSystemID);
            }
            final String _tmpRemoteName;
            if (_cursor.isNull(_cursorIndexOfRemoteName)) {
              _tmpRemoteName = null;
            } else {
              _tmpRemoteName = _cursor.getString(_cursorIndexOfRemoteName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfProgramType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProgramType);
            }
            // The converter receives null when the column is NULL, so it decides how a missing
            // program type is represented.
            final ProgramType _tmpProgramType = BoilerDao_Impl.getProgramTypeConverter(BoilerDao_Impl.this).toType(_tmp);
            final int _tmpNodeId;
            _tmpNodeId = _cursor.getInt(_cursorIndexOfNodeId);
            final int _tmpFunctionId;
            _tmpFunctionId = _cursor.getInt(_cursorIndexOfFunctionId);
            final SystemModel.BoilerType _tmpBoiler;
            // The string goes to the helper without an isNull check, unlike the nullable columns
            // around it, so the helper has to cope with whatever getString gives for a NULL cell.
            _tmpBoiler = BoilerDao_Impl.boilerTypeFromString(BoilerDao_Impl.this, _cursor.getString(_cursorIndexOfBoiler));
            final Integer _tmp_1;
            // functionType is stored as an integer code, while programType above is stored as
            // text; each goes through its own converter.
            if (_cursor.isNull(_cursorIndexOfFunctionType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfFunctionType);
            }
            final FunctionType _tmpFunctionType = BoilerDao_Impl.getFunctionTypeConverter(BoilerDao_Impl.this).toType(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastUpdateDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastUpdateDate);
            }
            // The timestamp is read as a full 64-bit long before conversion, and a NULL cell
            // reaches the converter as null.
            final LocalDateTime _tmpLastUpdateDate = BoilerDao_Impl.getLocalDateTimeTypeConverter(BoilerDao_Impl.this).toLocalDate(_tmp_2);
            final boolean _tmpIsCardUpdating;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsCardUpdating);
            // This column has no isNull check and any nonzero value counts as true, so 0 reads as
            // false while 1 or 5 read as true.
            _tmpIsCardUpdating = _tmp_3 != 0;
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
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfOperatingPhase)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfOperatingPhase);
            }
            // Phase and mode codes are stored as integers and mapped to enums by their converters.
            // What null or a code with no matching constant becomes is left to the converter.
            _tmpOperatingPhase = BoilerDao_Impl.getBoilerOperatingPhaseConverter(BoilerDao_Impl.this).toType(_tmp_4);
            final AeroWinOperatingPhase _tmpAeroWinOperatingPhase;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAeroWinOperatingPhase)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfAeroWinOperatingPhase);
            }
            _tmpAeroWinOperatingPhase = BoilerDao_Impl.getAeroWinOperatingPhaseConverter(BoilerDao_Impl.this).toType(_tmp_5);
            final Float _tmpOperatingHours;
            if (_cursor.isNull(_cursorIndexOfOperatingHours)) {
              _tmpOperatingHours = null;
            } else {
              // getFloat narrows the stored value to a 32-bit float, which holds whole numbers
              // exactly only up to 16777216; a stored 16777217 reads back as 16777216.0. The same
              // holds for every Float column below.
              _tmpOperatingHours = _cursor.getFloat(_cursorIndexOfOperatingHours);
            }
            final Integer _tmpBurnerStartsCount;
            if (_cursor.isNull(_cursorIndexOfBurnerStartsCount)) {
              _tmpBurnerStartsCount = null;
            } else {
              // getInt returns a 32-bit int, so counters read this way must stay within the int
              // range.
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
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfHasTinkerboard)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfHasTinkerboard);
            }
            // hasTinkerboard keeps three states: NULL stays null, 0 becomes false and any other
            // value becomes true, so 1 and 2 both read as true.
            if(_tmp_6 == null) {
              _tmpHasTinkerboard = null;
            } else {
              _tmpHasTinkerboard = _tmp_6 != 0;
            }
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
            // typePuroWin, operationState and statusInputPV are passed on as raw values with no
            // converter, so their meaning is interpreted by Boiler's users.
            final Integer _tmpTypePuroWin;
            if (_cursor.isNull(_cursorIndexOfTypePuroWin)) {
              _tmpTypePuroWin = null;
            } else {
              _tmpTypePuroWin = _cursor.getInt(_cursorIndexOfTypePuroWin);
            }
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
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfHybridSGReadyState)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfHybridSGReadyState);
            }
            _tmpHybridSGReadyState = BoilerDao_Impl.getHybridSGReadyStateConverter(BoilerDao_Impl.this).toType(_tmp_7);
            final Integer _tmpStatusInputPV;
            if (_cursor.isNull(_cursorIndexOfStatusInputPV)) {
              _tmpStatusInputPV = null;
            } else {
              _tmpStatusInputPV = _cursor.getInt(_cursorIndexOfStatusInputPV);
            }
            final HybridOperationMode _tmpOperationModeHybrid;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfOperationModeHybrid)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfOperationModeHybrid);
            }
            _tmpOperationModeHybrid = BoilerDao_Impl.getHybridOperationModeConverter(BoilerDao_Impl.this).toType(_tmp_8);
            final HybridOperatingMode _tmpOperatingModeHybrid;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfOperatingModeHybrid)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfOperatingModeHybrid);
            }
            _tmpOperatingModeHybrid = BoilerDao_Impl.getHybridOperatingModeConverter(BoilerDao_Impl.this).toType(_tmp_9);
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
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfHasServiceBurnout);
            // The same nonzero rule as isCardUpdating applies here. Unlike hasTinkerboard, there
            // is no null state.
            _tmpHasServiceBurnout = _tmp_10 != 0;
            // operatingMode stays a raw Integer, unlike the AeroWin Evo mode just below, which is
            // mapped to an enum.
            final Integer _tmpOperatingMode;
            if (_cursor.isNull(_cursorIndexOfOperatingMode)) {
              _tmpOperatingMode = null;
            } else {
              _tmpOperatingMode = _cursor.getInt(_cursorIndexOfOperatingMode);
            }
            final AeroWinEvoOperatingMode _tmpOperatingModeAeroWinEvo;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfOperatingModeAeroWinEvo)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfOperatingModeAeroWinEvo);
            }
            _tmpOperatingModeAeroWinEvo = BoilerDao_Impl.getAeroWinEvoOperatingModeConverter(BoilerDao_Impl.this).toType(_tmp_11);
            final AeroWinEvoOperatingPhase _tmpOperatingPhaseAeroWinEvo;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfOperatingPhaseAeroWinEvo)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfOperatingPhaseAeroWinEvo);
            }
            _tmpOperatingPhaseAeroWinEvo = BoilerDao_Impl.getAeroWinEvoOperatingPhaseConverter(BoilerDao_Impl.this).toType(_tmp_12);
            final ExternalBoilerType _tmpBoilerTypeExternal;
            // Both external fields read their string without an isNull check, like boiler above,
            // and the helpers decide what an absent or unrecognised value becomes.
            _tmpBoilerTypeExternal = BoilerDao_Impl.externalBoilerTypeFromString(BoilerDao_Impl.this, _cursor.getString(_cursorIndexOfBoilerTypeExternal));
            final ExternalBoilerOperatingPhase _tmpExternalOperatingPhase;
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
            // The arguments must follow the Boiler constructor's parameter order exactly. Many
            // neighbours share a type, so swapping two Float or two Integer values still compiles
            // but silently attaches data to the wrong field.
            _result = new Boiler(_tmpId,_tmpSystemId,_tmpRemoteName,_tmpProgramType,_tmpNodeId,_tmpFunctionId,_tmpBoiler,_tmpFunctionType,_tmpLastUpdateDate,_tmpIsCardUpdating,_tmpCustomName,_tmpLocalErrorCode,_tmpOperatingPhase,_tmpAeroWinOperatingPhase,_tmpOperatingHours,_tmpBurnerStartsCount,_tmpPelletsConsumptionTotal,_tmpPelletsConsumptionFilling,_tmpFillPercentageReserve,_tmpFillPercentageStorage,_tmpPreheatProcessCount,_tmpCurrentPower,_tmpCurrentOutput,_tmpHasTinkerboard,_tmpSweeperCountdown,_tmpSweeperDuration,_tmpTemperatureTarget,_tmpTemperatureCurrent,_tmpTemperatureExhaustGas,_tmpTemperatureCombustionChamber,_tmpTargetTemperatureManual,_tmpIntMinTemperatureManual,_tmpIntMaxTemperatureManual,_tmpRuntimeCleaning,_tmpRuntimeMainCleaning,_tmpRuntimeMaintenance,_tmpRuntimeAshCleaningPuroWin,_tmpRuntimeMainCleaningPuroWin,_tmpRuntimeMaintenancePuroWin,_tmpTypePuroWin,_tmpOperationState,_tmpConsumptionRinsingWater,_tmpTemperatureOutsideRegulation,_tmpHybridSGReadyState,_tmpStatusInputPV,_tmpOperationModeHybrid,_tmpOperatingModeHybrid,_tmpCopCurrent,_tmpTemperatureFlow,_tmpCurrentPowerAeroWin,_tmpTargetTemperatureFlow,_tmpCopAverageHeatingToday,_tmpCopAverageWaterToday,_tmpOperatingHoursHeating,_tmpOperatingHoursHeatingToday,_tmpOperatingHoursWater,_tmpOperatingHoursWaterToday,_tmpStartsCount,_tmpHeatAmountHeating,_tmpHeatAmountHeatingToday,_tmpHeatAmountWater,_tmpHeatAmountWaterToday,_tmpCurrentStageEheater,_tmpHasServiceBurnout,_tmpOperatingMode,_tmpOperatingModeAeroWinEvo,_tmpOperatingPhaseAeroWinEvo,_tmpBoilerTypeExternal,_tmpExternalOperatingPhase,_tmpTemperatureReturnTarget,_tmpTemperatureReturn);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query statement once this callable is garbage-collected.
      @Override
      public void finalize() {
        _statement.c();
      }
    });
  }

}
