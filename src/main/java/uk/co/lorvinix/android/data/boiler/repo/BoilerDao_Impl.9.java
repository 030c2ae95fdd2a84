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
import uk.co.lorvinix.android.data.types.ProgramTypeConverter;

import y4.U2_2;
import y4.X2_2;

import z4.f2_2;

/**
 * Maps rows of the boilers table to Boiler objects, with each column feeding one constructor
 * argument.
 */
@SuppressWarnings("unchecked")
public final class BoilerDao_Impl implements BoilerDao {
  /**
   * Produces the string form of ProgramType that is bound at 50. That form must agree with what
   * toType parses when rows are read back.
   */
  private final ProgramTypeConverter __programTypeConverter = new ProgramTypeConverter();

  private final RoomDatabase __db;

  @Override
  public h_2 getForProgramType(final String systemID, final ProgramType programType) {
    // SELECT * returns every column, and only the names looked up below are used.
    final String _sql = "SELECT * FROM boilers WHERE systemID = ? AND programType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.b(2, _sql);
    // Bind indices are 1-based and follow the order of the "?" placeholders: 1 is systemID and 2
    // is programType.
    int _argIndex = 1;
    // A null systemID binds SQL NULL, and "systemID = NULL" is never true in SQL. So a null
    // systemID yields no row and a null result, not the rows whose systemID is NULL. The same
    // holds for a programType whose string form is null.
    if (systemID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, systemID);
    }
    _argIndex = 2;
    // This string must match the form stored in the programType column, which toType reads back at
    // 155. A change to either direction of the converter makes this lookup miss existing rows.
    final String _tmp = __programTypeConverter.fromType(programType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The statement is bound once, above, and the callable below reuses it on every call, so its
    // arguments stay as bound when this method returns. The array names the one table this query
    // reads.
    return f2_2.a(__db, new String[] {"boilers"}, new Callable<Boiler>() {
      @Override
      public Boiler call() throws Exception {
        // A new cursor is opened on each call and closed in the finally block below.
        final Cursor _cursor = X2_2.b(BoilerDao_Impl.getDatabase(BoilerDao_Impl.this), _statement);
        try {
          // Indices are looked up by column name once per call, before any row is read. This keeps
          // the reads below independent of the column order that SELECT * returns.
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
          // These two columns carry an "int" prefix that the Boiler fields do not, yet both are
          // read as Float below. Renaming the column or changing this string breaks the lookup.
          final int _cursorIndexOfMinTemperatureManual = U2_2.c(_cursor, "intMinTemperatureManual");
          final int _cursorIndexOfMAxTemperatureManual = U2_2.c(_cursor, "intMaxTemperatureManual");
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
          // Only the first row is read, and any further matching rows are ignored. When nothing
          // matches, the result is null rather than an exception.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            // id, nodeId and functionId are read as primitive int without an isNull check, so
            // these columns are treated as always set.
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
            final String _tmpProgramTypeStr;
            if (_cursor.isNull(_cursorIndexOfProgramType)) {
              _tmpProgramTypeStr = null;
            } else {
              _tmpProgramTypeStr = _cursor.getString(_cursorIndexOfProgramType);
            }
            final ProgramType _tmpProgramType;
            // The string is handed to the converter even when the column is NULL.
            _tmpProgramType = BoilerDao_Impl.getProgramTypeConverter(BoilerDao_Impl.this).toType(_tmpProgramTypeStr);
            final int _tmpNodeId;
            _tmpNodeId = _cursor.getInt(_cursorIndexOfNodeId);
            final int _tmpFunctionId;
            _tmpFunctionId = _cursor.getInt(_cursorIndexOfFunctionId);
            final SystemModel.BoilerType _tmpBoiler;
            // Unlike the nullable string columns, there is no isNull check here, and getString's
            // result goes straight to the converter. The same applies to boilerTypeExternal and
            // externalOperatingPhase at 543 and 547.
            _tmpBoiler = BoilerDao_Impl.boilerTypeFromString(BoilerDao_Impl.this, _cursor.getString(_cursorIndexOfBoiler));
            final Integer _tmpFunctionTypeInt;
            if (_cursor.isNull(_cursorIndexOfFunctionType)) {
              _tmpFunctionTypeInt = null;
            } else {
              _tmpFunctionTypeInt = _cursor.getInt(_cursorIndexOfFunctionType);
            }
            final FunctionType _tmpFunctionType;
            // functionType is stored as an integer. A NULL is handed to the converter as null
            // rather than being skipped.
            _tmpFunctionType = BoilerDao_Impl.getFunctionTypeConverter(BoilerDao_Impl.this).toType(_tmpFunctionTypeInt);
            final Long _tmpLastUpdateDateLong;
            if (_cursor.isNull(_cursorIndexOfLastUpdateDate)) {
              _tmpLastUpdateDateLong = null;
            } else {
              _tmpLastUpdateDateLong = _cursor.getLong(_cursorIndexOfLastUpdateDate);
            }
            final LocalDateTime _tmpLastUpdateDate;
            // The column holds a Long, and a NULL stays null on its way into toLocalDate.
            _tmpLastUpdateDate = BoilerDao_Impl.getLocalDateTimeTypeConverter(BoilerDao_Impl.this).toLocalDate(_tmpLastUpdateDateLong);
            final boolean _tmpIsCardUpdating;
            // Stored as an integer, where any non-zero value is true. There is no isNull check, so
            // the column is read as if it were always set, and unlike hasTinkerboard it has no
            // null state.
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCardUpdating);
            _tmpIsCardUpdating = _tmp != 0;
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
            // This is the raw integer of the operatingPhase column. The name says "Mode", but it
            // feeds the BoilerOperatingPhase converter.
            final Integer _tmpOperatingPhaseMode;
            if (_cursor.isNull(_cursorIndexOfOperatingPhase)) {
              _tmpOperatingPhaseMode = null;
            } else {
              _tmpOperatingPhaseMode = _cursor.getInt(_cursorIndexOfOperatingPhase);
            }
            final BoilerOperatingPhase _tmpOperatingPhase;
            _tmpOperatingPhase = BoilerDao_Impl.getBoilerOperatingPhaseConverter(BoilerDao_Impl.this).toType(_tmpOperatingPhaseMode);
            // Mind the names here. tmpAeroWinOperatingPhase, without the leading underscore, holds
            // the raw integer, while _tmpAeroWinOperatingPhase holds the converted value, and only
            // the latter goes into the Boiler.
            final Integer tmpAeroWinOperatingPhase;
            if (_cursor.isNull(_cursorIndexOfAeroWinOperatingPhase)) {
              tmpAeroWinOperatingPhase = null;
            } else {
              tmpAeroWinOperatingPhase = _cursor.getInt(_cursorIndexOfAeroWinOperatingPhase);
            }
            final AeroWinOperatingPhase _tmpAeroWinOperatingPhase;
            _tmpAeroWinOperatingPhase = BoilerDao_Impl.getAeroWinOperatingPhaseConverter(BoilerDao_Impl.this).toType(tmpAeroWinOperatingPhase);
            // From here on, each nullable numeric column is checked with isNull before it is read.
            // This way a SQL NULL reaches the Boiler as null rather than as a number that looks
            // like a real reading.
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
            // hasTinkerboard keeps three states. NULL stays null rather than becoming false, 0
            // gives false, and any other value gives true, so 1 and 2 both give true.
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHasTinkerboard)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfHasTinkerboard);
            }
            final Boolean _tmpHasTinkerboard;
            if (_tmp_1 == null) {
              _tmpHasTinkerboard = null;
            } else {
              _tmpHasTinkerboard = _tmp_1 != 0;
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
            final Float _tmpMinTemperatureManual;
            if (_cursor.isNull(_cursorIndexOfMinTemperatureManual)) {
              _tmpMinTemperatureManual = null;
            } else {
              _tmpMinTemperatureManual = _cursor.getFloat(_cursorIndexOfMinTemperatureManual);
            }
            final Float _tmpMAxTemperatureManual;
            if (_cursor.isNull(_cursorIndexOfMAxTemperatureManual)) {
              _tmpMAxTemperatureManual = null;
            } else {
              _tmpMAxTemperatureManual = _cursor.getFloat(_cursorIndexOfMAxTemperatureManual);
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
            // Kept as the raw Integer, with no conversion to a type.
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
            final Integer _tmpHybridSGReadyStateInt;
            if (_cursor.isNull(_cursorIndexOfHybridSGReadyState)) {
              _tmpHybridSGReadyStateInt = null;
            } else {
              _tmpHybridSGReadyStateInt = _cursor.getInt(_cursorIndexOfHybridSGReadyState);
            }
            final HybridSGReadyState _tmpHybridSGReadyState;
            _tmpHybridSGReadyState = BoilerDao_Impl.getHybridSGReadyStateConverter(BoilerDao_Impl.this).toType(_tmpHybridSGReadyStateInt);
            // Kept as the raw Integer, with no conversion to a type.
            final Integer _tmpStatusInputPV;
            if (_cursor.isNull(_cursorIndexOfStatusInputPV)) {
              _tmpStatusInputPV = null;
            } else {
              _tmpStatusInputPV = _cursor.getInt(_cursorIndexOfStatusInputPV);
            }
            // operationModeHybrid and operatingModeHybrid are separate columns with separate
            // converters, for HybridOperationMode and HybridOperatingMode respectively. Keep each
            // index paired with its own converter.
            final Integer _tmpOperationModeHybridInt;
            if (_cursor.isNull(_cursorIndexOfOperationModeHybrid)) {
              _tmpOperationModeHybridInt = null;
            } else {
              _tmpOperationModeHybridInt = _cursor.getInt(_cursorIndexOfOperationModeHybrid);
            }
            final HybridOperationMode _tmpOperationModeHybrid;
            _tmpOperationModeHybrid = BoilerDao_Impl.getHybridOperationModeConverter(BoilerDao_Impl.this).toType(_tmpOperationModeHybridInt);
            final Integer _tmpOperatingModeHybridInt;
            if (_cursor.isNull(_cursorIndexOfOperatingModeHybrid)) {
              _tmpOperatingModeHybridInt = null;
            } else {
              _tmpOperatingModeHybridInt = _cursor.getInt(_cursorIndexOfOperatingModeHybrid);
            }
            final HybridOperatingMode _tmpOperatingModeHybrid;
            _tmpOperatingModeHybrid = BoilerDao_Impl.getHybridOperatingModeConverter(BoilerDao_Impl.this).toType(_tmpOperatingModeHybridInt);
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
            // Same encoding as isCardUpdating: a primitive read with no isNull check, where
            // non-zero means true.
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasServiceBurnout);
            _tmpHasServiceBurnout = _tmp_2 != 0;
            // operatingMode is kept as a raw Integer, while operatingModeAeroWinEvo below goes
            // through a converter.
            final Integer _tmpOperatingMode;
            if (_cursor.isNull(_cursorIndexOfOperatingMode)) {
              _tmpOperatingMode = null;
            } else {
              _tmpOperatingMode = _cursor.getInt(_cursorIndexOfOperatingMode);
            }
            final Integer _tmpOperatingModeAeroWinEvoInt;
            if (_cursor.isNull(_cursorIndexOfOperatingModeAeroWinEvo)) {
              _tmpOperatingModeAeroWinEvoInt = null;
            } else {
              _tmpOperatingModeAeroWinEvoInt = _cursor.getInt(_cursorIndexOfOperatingModeAeroWinEvo);
            }
            final AeroWinEvoOperatingMode _tmpOperatingModeAeroWinEvo;
            _tmpOperatingModeAeroWinEvo = BoilerDao_Impl.getAeroWinEvoOperatingModeConverter(BoilerDao_Impl.this).toType(_tmpOperatingModeAeroWinEvoInt);
            final Integer _tmpOperatingPhaseAeroWinEvoInt;
            if (_cursor.isNull(_cursorIndexOfOperatingPhaseAeroWinEvo)) {
              _tmpOperatingPhaseAeroWinEvoInt = null;
            } else {
              _tmpOperatingPhaseAeroWinEvoInt = _cursor.getInt(_cursorIndexOfOperatingPhaseAeroWinEvo);
            }
            final AeroWinEvoOperatingPhase _tmpOperatingPhaseAeroWinEvo;
            _tmpOperatingPhaseAeroWinEvo = BoilerDao_Impl.getAeroWinEvoOperatingPhaseConverter(BoilerDao_Impl.this).toType(_tmpOperatingPhaseAeroWinEvoInt);
            final String _tmpBoilerTypeExternalStr;
            _tmpBoilerTypeExternalStr = _cursor.getString(_cursorIndexOfBoilerTypeExternal);
            final ExternalBoilerType _tmpBoilerTypeExternal;
            _tmpBoilerTypeExternal = BoilerDao_Impl.externalBoilerTypeFromString(BoilerDao_Impl.this, _tmpBoilerTypeExternalStr);
            final String _tmpExternalOperatingPhaseStr;
            _tmpExternalOperatingPhaseStr = _cursor.getString(_cursorIndexOfExternalOperatingPhase);
            final ExternalBoilerOperatingPhase _tmpExternalOperatingPhase;
            _tmpExternalOperatingPhase = BoilerDao_Impl.externalBoilerOperatingPhaseFromString(BoilerDao_Impl.this, _tmpExternalOperatingPhaseStr);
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
            // Arguments are positional and must follow the Boiler constructor's parameter order
            // exactly. Many neighbours share a type (Float, Integer), so a swap still compiles and
            // quietly puts one column's value in another field. A new column needs its index
            // lookup, its read and its argument here, all three.
            _result = new Boiler(_tmpId,_tmpSystemID,_tmpRemoteName,_tmpProgramType,_tmpNodeId,_tmpFunctionId,_tmpBoiler,_tmpFunctionType,_tmpLastUpdateDate,_tmpIsCardUpdating,_tmpCustomName,_tmpLocalErrorCode,_tmpOperatingPhase,_tmpAeroWinOperatingPhase,_tmpOperatingHours,_tmpBurnerStartsCount,_tmpPelletsConsumptionTotal,_tmpPelletsConsumptionFilling,_tmpFillPercentageReserve,_tmpFillPercentageStorage,_tmpPreheatProcessCount,_tmpCurrentPower,_tmpCurrentOutput,_tmpHasTinkerboard,_tmpSweeperCountdown,_tmpSweeperDuration,_tmpTemperatureTarget,_tmpTemperatureCurrent,_tmpTemperatureExhaustGas,_tmpTemperatureCombustionChamber,_tmpTargetTemperatureManual,_tmpMinTemperatureManual,_tmpMAxTemperatureManual,_tmpRuntimeCleaning,_tmpRuntimeMainCleaning,_tmpRuntimeMaintenance,_tmpRuntimeAshCleaningPuroWin,_tmpRuntimeMainCleaningPuroWin,_tmpRuntimeMaintenancePuroWin,_tmpTypePuroWin,_tmpOperationState,_tmpConsumptionRinsingWater,_tmpTemperatureOutsideRegulation,_tmpHybridSGReadyState,_tmpStatusInputPV,_tmpOperationModeHybrid,_tmpOperatingModeHybrid,_tmpCopCurrent,_tmpTemperatureFlow,_tmpCurrentPowerAeroWin,_tmpTargetTemperatureFlow,_tmpCopAverageHeatingToday,_tmpCopAverageWaterToday,_tmpOperatingHoursHeating,_tmpOperatingHoursHeatingToday,_tmpOperatingHoursWater,_tmpOperatingHoursWaterToday,_tmpStartsCount,_tmpHeatAmountHeating,_tmpHeatAmountHeatingToday,_tmpHeatAmountWater,_tmpHeatAmountWaterToday,_tmpCurrentStageEheater,_tmpHasServiceBurnout,_tmpOperatingMode,_tmpOperatingModeAeroWinEvo,_tmpOperatingPhaseAeroWinEvo,_tmpBoilerTypeExternal,_tmpExternalOperatingPhase,_tmpTemperatureReturnTarget,_tmpTemperatureReturn);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // This runs whether the mapping succeeds or a converter throws, so a failed read does
          // not leave the cursor open.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
