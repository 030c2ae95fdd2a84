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
 * Implements BoilerDao over the boilers table, mapping each row onto a Boiler. Every column is
 * read back by name, and nullable columns keep SQL NULL as a Java null.
 */
public final class BoilerDao_Impl implements BoilerDao {
  /**
   * Database that every statement of this DAO runs against. Inside the callable it is reached
   * through getDb.
   */
  private final RoomDatabase __db;

  /**
   * Looks up the boiler for one system, node and function. The statement is bound here, but the
   * query runs only when the callable's call() is invoked.
   */
  @Override
  public h_2 getByFunctionId(final String systemId, final int nodeId, final int functionId) {
    final String _sql = "SELECT * FROM boilers WHERE systemID = ? AND nodeId = ? AND functionId = ?";
    // The argument count of 3 must equal the number of ? placeholders in _sql. Bind positions are
    // 1-based, so the valid indexes run from 1 to 3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null systemId is bound as SQL NULL. Because NULL = NULL is never true in SQL, such a
    // lookup matches no row and the callable yields null.
    if (systemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, systemId);
    }
    // nodeId and functionId are ints bound with bindLong, which widens them without loss. A
    // negative value binds as the same negative number.
    _argIndex = 2;
    _statement.bindLong(_argIndex, nodeId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, functionId);
    // The table list names boilers, the only table the SELECT reads.
    return f2_2.a(__db, new String[]{"boilers"}, new Callable<Boiler>() {
      @Override
      public Boiler call() {
        // The cursor is opened inside call(), so no database work happens when getByFunctionId
        // returns. Each invocation of call() runs the query afresh on the same bound statement.
        final Cursor _cursor = X2_2.b(BoilerDao_Impl.getDb(BoilerDao_Impl.this), _statement);
        try {
          // Column positions are looked up by name once per call, before any row is read. Each
          // string must match a column of the boilers table exactly. Several differ from the Java
          // names they feed, such as remoteName for nodeName, boiler for type and sweeperCountdown
          // for sweeperNext. Renaming a field therefore leaves its column name unchanged here.
          final int _cursorIndexOfId = U2_2.c(_cursor, "id");
          final int _cursorIndexOfSystemId = U2_2.c(_cursor, "systemID");
          final int _cursorIndexOfRemoteName = U2_2.c(_cursor, "remoteName");
          final int _cursorIndexOfProgramType = U2_2.c(_cursor, "programType");
          final int _cursorIndexOfNodeId = U2_2.c(_cursor, "nodeId");
          final int _cursorIndexOfFunctionId = U2_2.c(_cursor, "functionId");
          final int _cursorIndexOfType = U2_2.c(_cursor, "boiler");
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
          final int _cursorIndexOfTinkerboard = U2_2.c(_cursor, "hasTinkerboard");
          final int _cursorIndexOfSweeperNext = U2_2.c(_cursor, "sweeperCountdown");
          final int _cursorIndexOfSweeperTime = U2_2.c(_cursor, "sweeperDuration");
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
          // Only the first matching row is mapped. When no row matches, the result is null rather
          // than an exception. When several rows match, the rest are ignored.
          if (_cursor.moveToFirst()) {
            final int id;
            // id, nodeId and functionId are read without an isNull check, so these columns are
            // treated as always holding a value.
            id = _cursor.getInt(_cursorIndexOfId);
            final String systemId;
            if (_cursor.isNull(_cursorIndexOfSystemId)) {
              systemId = null;
            } else {
              systemId = _cursor.getString(_cursorIndexOfSystemId);
            }
            final String nodeName;
            if (_cursor.isNull(_cursorIndexOfRemoteName)) {
              nodeName = null;
            } else {
              nodeName = _cursor.getString(_cursorIndexOfRemoteName);
            }
            final ProgramType programType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfProgramType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProgramType);
            }
            // The program type is stored as text, so the converter receives a String, or null for
            // a NULL column.
            programType = BoilerDao_Impl.getProgramTypeConverter(BoilerDao_Impl.this).toType(_tmp);
            final int nodeId;
            nodeId = _cursor.getInt(_cursorIndexOfNodeId);
            final int functionId;
            functionId = _cursor.getInt(_cursorIndexOfFunctionId);
            final SystemModel.BoilerType type;
            final String _tmp_1;
            // The type column is read as a string with no isNull check and handed to
            // boilerTypeFromString instead of a converter object. The external boiler type and
            // external operating phase columns below follow the same path.
            _tmp_1 = _cursor.getString(_cursorIndexOfType);
            type = BoilerDao_Impl.boilerTypeFromString(BoilerDao_Impl.this, _tmp_1);
            final FunctionType functionType;
            // The nullable Integer temporary hands a NULL column to the converter as null. Reading
            // with getInt alone would make it indistinguishable from a stored 0. Every converted
            // Integer column below follows this pattern.
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFunctionType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfFunctionType);
            }
            functionType = BoilerDao_Impl.getFunctionTypeConverter(BoilerDao_Impl.this).toType(_tmp_2);
            final LocalDateTime lastUpdateDate;
            // Timestamps are stored as a Long and turned into a LocalDateTime by the converter. A
            // NULL column reaches the converter as null rather than as 0.
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastUpdateDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdateDate);
            }
            lastUpdateDate = BoilerDao_Impl.getLocalDateTimeTypeConverter(BoilerDao_Impl.this).toLocalDate(_tmp_3);
            final boolean isUpdating;
            final int _tmp_4;
            // isCardUpdating is mapped into a primitive boolean. A stored 0 gives false and any
            // other integer gives true.
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsCardUpdating);
            isUpdating = _tmp_4 != 0;
            final String customName;
            if (_cursor.isNull(_cursorIndexOfCustomName)) {
              customName = null;
            } else {
              customName = _cursor.getString(_cursorIndexOfCustomName);
            }
            // localErrorCode stays an Integer, so an absent code is null and a stored 0 remains
            // distinct from it.
            final Integer localErrorCode;
            if (_cursor.isNull(_cursorIndexOfLocalErrorCode)) {
              localErrorCode = null;
            } else {
              localErrorCode = _cursor.getInt(_cursorIndexOfLocalErrorCode);
            }
            final BoilerOperatingPhase operatingPhase;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfOperatingPhase)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfOperatingPhase);
            }
            operatingPhase = BoilerDao_Impl.getBoilerOperatingPhaseConverter(BoilerDao_Impl.this).toType(_tmp_5);
            final AeroWinOperatingPhase aeroWinOperatingPhase;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAeroWinOperatingPhase)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfAeroWinOperatingPhase);
            }
            aeroWinOperatingPhase = BoilerDao_Impl.getAeroWinOperatingPhaseConverter(BoilerDao_Impl.this).toType(_tmp_6);
            final Float operatingHours;
            if (_cursor.isNull(_cursorIndexOfOperatingHours)) {
              operatingHours = null;
            } else {
              // Values are read with getFloat, which narrows the stored number to float precision
              // of about seven significant digits. A stored 123456789 comes back as 123456792. The
              // same holds for every Float field below, so large counters and totals lose their
              // last digits.
              operatingHours = _cursor.getFloat(_cursorIndexOfOperatingHours);
            }
            final Integer burnerStartsCount;
            if (_cursor.isNull(_cursorIndexOfBurnerStartsCount)) {
              burnerStartsCount = null;
            } else {
              burnerStartsCount = _cursor.getInt(_cursorIndexOfBurnerStartsCount);
            }
            final Float pelletsConsumptionTotal;
            if (_cursor.isNull(_cursorIndexOfPelletsConsumptionTotal)) {
              pelletsConsumptionTotal = null;
            } else {
              pelletsConsumptionTotal = _cursor.getFloat(_cursorIndexOfPelletsConsumptionTotal);
            }
            final Float pelletsConsumptionFilling;
            if (_cursor.isNull(_cursorIndexOfPelletsConsumptionFilling)) {
              pelletsConsumptionFilling = null;
            } else {
              pelletsConsumptionFilling = _cursor.getFloat(_cursorIndexOfPelletsConsumptionFilling);
            }
            final Float fillPercentageReserve;
            if (_cursor.isNull(_cursorIndexOfFillPercentageReserve)) {
              fillPercentageReserve = null;
            } else {
              fillPercentageReserve = _cursor.getFloat(_cursorIndexOfFillPercentageReserve);
            }
            final Float fillPercentageStorage;
            if (_cursor.isNull(_cursorIndexOfFillPercentageStorage)) {
              fillPercentageStorage = null;
            } else {
              fillPercentageStorage = _cursor.getFloat(_cursorIndexOfFillPercentageStorage);
            }
            final Integer preheatProcessCount;
            if (_cursor.isNull(_cursorIndexOfPreheatProcessCount)) {
              preheatProcessCount = null;
            } else {
              preheatProcessCount = _cursor.getInt(_cursorIndexOfPreheatProcessCount);
            }
            final Float currentPower;
            if (_cursor.isNull(_cursorIndexOfCurrentPower)) {
              currentPower = null;
            } else {
              currentPower = _cursor.getFloat(_cursorIndexOfCurrentPower);
            }
            final Float currentOutput;
            if (_cursor.isNull(_cursorIndexOfCurrentOutput)) {
              currentOutput = null;
            } else {
              currentOutput = _cursor.getFloat(_cursorIndexOfCurrentOutput);
            }
            final Boolean hasTinkerboard;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfTinkerboard)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfTinkerboard);
            }
            // This flag is tri-state. A NULL column stays null, so an unknown value is kept apart
            // from false. A stored 0 gives false and any other integer, for example 2, gives true.
            if (_tmp_7 == null) {
              hasTinkerboard = null;
            } else {
              hasTinkerboard = _tmp_7 != 0;
            }
            final Float sweeperNext;
            if (_cursor.isNull(_cursorIndexOfSweeperNext)) {
              sweeperNext = null;
            } else {
              sweeperNext = _cursor.getFloat(_cursorIndexOfSweeperNext);
            }
            final Float sweeperTime;
            if (_cursor.isNull(_cursorIndexOfSweeperTime)) {
              sweeperTime = null;
            } else {
              sweeperTime = _cursor.getFloat(_cursorIndexOfSweeperTime);
            }
            final Float temperatureTarget;
            if (_cursor.isNull(_cursorIndexOfTemperatureTarget)) {
              temperatureTarget = null;
            } else {
              temperatureTarget = _cursor.getFloat(_cursorIndexOfTemperatureTarget);
            }
            final Float temperatureCurrent;
            if (_cursor.isNull(_cursorIndexOfTemperatureCurrent)) {
              temperatureCurrent = null;
            } else {
              temperatureCurrent = _cursor.getFloat(_cursorIndexOfTemperatureCurrent);
            }
            final Float temperatureExhaustGas;
            if (_cursor.isNull(_cursorIndexOfTemperatureExhaustGas)) {
              temperatureExhaustGas = null;
            } else {
              temperatureExhaustGas = _cursor.getFloat(_cursorIndexOfTemperatureExhaustGas);
            }
            final Float temperatureCombustionChamber;
            if (_cursor.isNull(_cursorIndexOfTemperatureCombustionChamber)) {
              temperatureCombustionChamber = null;
            } else {
              temperatureCombustionChamber = _cursor.getFloat(_cursorIndexOfTemperatureCombustionChamber);
            }
            final Float targetTemperatureManual;
            if (_cursor.isNull(_cursorIndexOfTargetTemperatureManual)) {
              targetTemperatureManual = null;
            } else {
              targetTemperatureManual = _cursor.getFloat(_cursorIndexOfTargetTemperatureManual);
            }
            final Float intMinTemperatureManual;
            if (_cursor.isNull(_cursorIndexOfIntMinTemperatureManual)) {
              intMinTemperatureManual = null;
            } else {
              intMinTemperatureManual = _cursor.getFloat(_cursorIndexOfIntMinTemperatureManual);
            }
            final Float intMaxTemperatureManual;
            if (_cursor.isNull(_cursorIndexOfIntMaxTemperatureManual)) {
              intMaxTemperatureManual = null;
            } else {
              intMaxTemperatureManual = _cursor.getFloat(_cursorIndexOfIntMaxTemperatureManual);
            }
            final Float runtimeCleaning;
            if (_cursor.isNull(_cursorIndexOfRuntimeCleaning)) {
              runtimeCleaning = null;
            } else {
              runtimeCleaning = _cursor.getFloat(_cursorIndexOfRuntimeCleaning);
            }
            final Float runtimeMainCleaning;
            if (_cursor.isNull(_cursorIndexOfRuntimeMainCleaning)) {
              runtimeMainCleaning = null;
            } else {
              runtimeMainCleaning = _cursor.getFloat(_cursorIndexOfRuntimeMainCleaning);
            }
            final Float runtimeMaintenance;
            if (_cursor.isNull(_cursorIndexOfRuntimeMaintenance)) {
              runtimeMaintenance = null;
            } else {
              runtimeMaintenance = _cursor.getFloat(_cursorIndexOfRuntimeMaintenance);
            }
            final Float runtimeAshCleaningPuroWin;
            if (_cursor.isNull(_cursorIndexOfRuntimeAshCleaningPuroWin)) {
              runtimeAshCleaningPuroWin = null;
            } else {
              runtimeAshCleaningPuroWin = _cursor.getFloat(_cursorIndexOfRuntimeAshCleaningPuroWin);
            }
            final Float runtimeMainCleaningPuroWin;
            if (_cursor.isNull(_cursorIndexOfRuntimeMainCleaningPuroWin)) {
              runtimeMainCleaningPuroWin = null;
            } else {
              runtimeMainCleaningPuroWin = _cursor.getFloat(_cursorIndexOfRuntimeMainCleaningPuroWin);
            }
            final Float runtimeMaintenancePuroWin;
            if (_cursor.isNull(_cursorIndexOfRuntimeMaintenancePuroWin)) {
              runtimeMaintenancePuroWin = null;
            } else {
              runtimeMaintenancePuroWin = _cursor.getFloat(_cursorIndexOfRuntimeMaintenancePuroWin);
            }
            // typePuroWin, statusInputPV and operatingMode are kept as raw Integer codes with no
            // converter, so their meaning is left to whoever reads the Boiler.
            final Integer typePuroWin;
            if (_cursor.isNull(_cursorIndexOfTypePuroWin)) {
              typePuroWin = null;
            } else {
              typePuroWin = _cursor.getInt(_cursorIndexOfTypePuroWin);
            }
            final String operationState;
            if (_cursor.isNull(_cursorIndexOfOperationState)) {
              operationState = null;
            } else {
              operationState = _cursor.getString(_cursorIndexOfOperationState);
            }
            final Float consumptionRinsingWater;
            if (_cursor.isNull(_cursorIndexOfConsumptionRinsingWater)) {
              consumptionRinsingWater = null;
            } else {
              consumptionRinsingWater = _cursor.getFloat(_cursorIndexOfConsumptionRinsingWater);
            }
            final Float temperatureOutsideRegulation;
            if (_cursor.isNull(_cursorIndexOfTemperatureOutsideRegulation)) {
              temperatureOutsideRegulation = null;
            } else {
              temperatureOutsideRegulation = _cursor.getFloat(_cursorIndexOfTemperatureOutsideRegulation);
            }
            final HybridSGReadyState hybridSGReadyState;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfHybridSGReadyState)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfHybridSGReadyState);
            }
            hybridSGReadyState = BoilerDao_Impl.getHybridSGReadyStateConverter(BoilerDao_Impl.this).toType(_tmp_8);
            final Integer statusInputPV;
            if (_cursor.isNull(_cursorIndexOfStatusInputPV)) {
              statusInputPV = null;
            } else {
              statusInputPV = _cursor.getInt(_cursorIndexOfStatusInputPV);
            }
            final HybridOperationMode operationModeHybrid;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfOperationModeHybrid)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfOperationModeHybrid);
            }
            operationModeHybrid = BoilerDao_Impl.getHybridOperationModeConverter(BoilerDao_Impl.this).toType(_tmp_9);
            final HybridOperatingMode operatingModeHybrid;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfOperatingModeHybrid)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfOperatingModeHybrid);
            }
            operatingModeHybrid = BoilerDao_Impl.getHybridOperatingModeConverter(BoilerDao_Impl.this).toType(_tmp_10);
            final Float copCurrent;
            if (_cursor.isNull(_cursorIndexOfCopCurrent)) {
              copCurrent = null;
            } else {
              copCurrent = _cursor.getFloat(_cursorIndexOfCopCurrent);
            }
            final Float temperatureFlow;
            if (_cursor.isNull(_cursorIndexOfTemperatureFlow)) {
              temperatureFlow = null;
            } else {
              temperatureFlow = _cursor.getFloat(_cursorIndexOfTemperatureFlow);
            }
            final Float currentPowerAeroWin;
            if (_cursor.isNull(_cursorIndexOfCurrentPowerAeroWin)) {
              currentPowerAeroWin = null;
            } else {
              currentPowerAeroWin = _cursor.getFloat(_cursorIndexOfCurrentPowerAeroWin);
            }
            final Float targetTemperatureFlow;
            if (_cursor.isNull(_cursorIndexOfTargetTemperatureFlow)) {
              targetTemperatureFlow = null;
            } else {
              targetTemperatureFlow = _cursor.getFloat(_cursorIndexOfTargetTemperatureFlow);
            }
            final Float copAverageHeatingToday;
            if (_cursor.isNull(_cursorIndexOfCopAverageHeatingToday)) {
              copAverageHeatingToday = null;
            } else {
              copAverageHeatingToday = _cursor.getFloat(_cursorIndexOfCopAverageHeatingToday);
            }
            final Float copAverageWaterToday;
            if (_cursor.isNull(_cursorIndexOfCopAverageWaterToday)) {
              copAverageWaterToday = null;
            } else {
              copAverageWaterToday = _cursor.getFloat(_cursorIndexOfCopAverageWaterToday);
            }
            final Float operatingHoursHeating;
            if (_cursor.isNull(_cursorIndexOfOperatingHoursHeating)) {
              operatingHoursHeating = null;
            } else {
              operatingHoursHeating = _cursor.getFloat(_cursorIndexOfOperatingHoursHeating);
            }
            final Float operatingHoursHeatingToday;
            if (_cursor.isNull(_cursorIndexOfOperatingHoursHeatingToday)) {
              operatingHoursHeatingToday = null;
            } else {
              operatingHoursHeatingToday = _cursor.getFloat(_cursorIndexOfOperatingHoursHeatingToday);
            }
            final Float operatingHoursWater;
            if (_cursor.isNull(_cursorIndexOfOperatingHoursWater)) {
              operatingHoursWater = null;
            } else {
              operatingHoursWater = _cursor.getFloat(_cursorIndexOfOperatingHoursWater);
            }
            final Float operatingHoursWaterToday;
            if (_cursor.isNull(_cursorIndexOfOperatingHoursWaterToday)) {
              operatingHoursWaterToday = null;
            } else {
              operatingHoursWaterToday = _cursor.getFloat(_cursorIndexOfOperatingHoursWaterToday);
            }
            final Integer startsCount;
            if (_cursor.isNull(_cursorIndexOfStartsCount)) {
              startsCount = null;
            } else {
              startsCount = _cursor.getInt(_cursorIndexOfStartsCount);
            }
            final Float heatAmountHeating;
            if (_cursor.isNull(_cursorIndexOfHeatAmountHeating)) {
              heatAmountHeating = null;
            } else {
              heatAmountHeating = _cursor.getFloat(_cursorIndexOfHeatAmountHeating);
            }
            final Float heatAmountHeatingToday;
            if (_cursor.isNull(_cursorIndexOfHeatAmountHeatingToday)) {
              heatAmountHeatingToday = null;
            } else {
              heatAmountHeatingToday = _cursor.getFloat(_cursorIndexOfHeatAmountHeatingToday);
            }
            final Float heatAmountWater;
            if (_cursor.isNull(_cursorIndexOfHeatAmountWater)) {
              heatAmountWater = null;
            } else {
              heatAmountWater = _cursor.getFloat(_cursorIndexOfHeatAmountWater);
            }
            final Float heatAmountWaterToday;
            if (_cursor.isNull(_cursorIndexOfHeatAmountWaterToday)) {
              heatAmountWaterToday = null;
            } else {
              heatAmountWaterToday = _cursor.getFloat(_cursorIndexOfHeatAmountWaterToday);
            }
            final Float currentStageEheater;
            if (_cursor.isNull(_cursorIndexOfCurrentStageEheater)) {
              currentStageEheater = null;
            } else {
              currentStageEheater = _cursor.getFloat(_cursorIndexOfCurrentStageEheater);
            }
            final boolean hasServiceBurnout;
            final int _tmp_11;
            // hasServiceBurnout is mapped like isCardUpdating into a primitive boolean.
            // hasTinkerboard, by contrast, keeps null.
            _tmp_11 = _cursor.getInt(_cursorIndexOfHasServiceBurnout);
            hasServiceBurnout = _tmp_11 != 0;
            final Integer operatingMode;
            if (_cursor.isNull(_cursorIndexOfOperatingMode)) {
              operatingMode = null;
            } else {
              operatingMode = _cursor.getInt(_cursorIndexOfOperatingMode);
            }
            final AeroWinEvoOperatingMode operatingModeAeroWinEvo;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfOperatingModeAeroWinEvo)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfOperatingModeAeroWinEvo);
            }
            operatingModeAeroWinEvo = BoilerDao_Impl.getAeroWinEvoOperatingModeConverter(BoilerDao_Impl.this).toType(_tmp_12);
            final AeroWinEvoOperatingPhase operatingPhaseAeroWinEvo;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfOperatingPhaseAeroWinEvo)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfOperatingPhaseAeroWinEvo);
            }
            operatingPhaseAeroWinEvo = BoilerDao_Impl.getAeroWinEvoOperatingPhaseConverter(BoilerDao_Impl.this).toType(_tmp_13);
            final ExternalBoilerType typeExternal;
            final String _tmp_14;
            _tmp_14 = _cursor.getString(_cursorIndexOfBoilerTypeExternal);
            typeExternal = BoilerDao_Impl.externalBoilerTypeFromString(BoilerDao_Impl.this, _tmp_14);
            final ExternalBoilerOperatingPhase externalOperatingPhase;
            final String _tmp_15;
            _tmp_15 = _cursor.getString(_cursorIndexOfExternalOperatingPhase);
            externalOperatingPhase = BoilerDao_Impl.externalBoilerOperatingPhaseFromString(BoilerDao_Impl.this, _tmp_15);
            final Float temperatureReturnTarget;
            if (_cursor.isNull(_cursorIndexOfTemperatureReturnTarget)) {
              temperatureReturnTarget = null;
            } else {
              temperatureReturnTarget = _cursor.getFloat(_cursorIndexOfTemperatureReturnTarget);
            }
            final Float temperatureReturn;
            if (_cursor.isNull(_cursorIndexOfTemperatureReturn)) {
              temperatureReturn = null;
            } else {
              temperatureReturn = _cursor.getFloat(_cursorIndexOfTemperatureReturn);
            }
            // Arguments are positional and must follow the Boiler constructor's parameter order
            // exactly. Most of them are Float or Integer, so swapping two neighbours such as
            // temperatureTarget and temperatureCurrent still compiles and silently shows one
            // reading in place of the other.
            _result = new Boiler(id,systemId,nodeName,programType,nodeId,functionId,type,functionType,lastUpdateDate,isUpdating,customName,localErrorCode,operatingPhase,aeroWinOperatingPhase,operatingHours,burnerStartsCount,pelletsConsumptionTotal,pelletsConsumptionFilling,fillPercentageReserve,fillPercentageStorage,preheatProcessCount,currentPower,currentOutput,hasTinkerboard,sweeperNext,sweeperTime,temperatureTarget,temperatureCurrent,temperatureExhaustGas,temperatureCombustionChamber,targetTemperatureManual,intMinTemperatureManual,intMaxTemperatureManual,runtimeCleaning,runtimeMainCleaning,runtimeMaintenance,runtimeAshCleaningPuroWin,runtimeMainCleaningPuroWin,runtimeMaintenancePuroWin,typePuroWin,operationState,consumptionRinsingWater,temperatureOutsideRegulation,hybridSGReadyState,statusInputPV,operationModeHybrid,operatingModeHybrid,copCurrent,temperatureFlow,currentPowerAeroWin,targetTemperatureFlow,copAverageHeatingToday,copAverageWaterToday,operatingHoursHeating,operatingHoursHeatingToday,operatingHoursWater,operatingHoursWaterToday,startsCount,heatAmountHeating,heatAmountHeatingToday,heatAmountWater,heatAmountWaterToday,currentStageEheater,hasServiceBurnout,operatingMode,operatingModeAeroWinEvo,operatingPhaseAeroWinEvo,typeExternal,externalOperatingPhase,temperatureReturnTarget,temperatureReturn);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the query back to its pool once the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
