package uk.co.lorvinix.android.data.boiler.repo;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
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
import uk.co.lorvinix.android.data.types.ProgramType;

/**
 * Room-style DAO implementation over the "boilers" table. Each row is mapped by column name into
 * one Boiler. Enum-like, date and some type columns go through converters or string helpers, and
 * every other column is copied as a primitive or a nullable boxed value.
 */
public final class BoilerDao_Impl implements BoilerDao {
  private final RoomDatabase __db;

  @Override
  public Flow<List<Boiler>> getForSystem(final String systemId) {
    // Returns a Flow of all boilers whose systemID equals systemId. The argument is bound once,
    // before the callable is built, so the Flow keeps that systemId for its whole life; a
    // different system needs a new call.
    final String _sql = "SELECT * FROM boilers WHERE systemID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.b(1, _sql);
    // Bind positions start at 1 and match the single "?" in _sql. A second placeholder would need
    // a second bind at index 2.
    int _argIndex = 1;
    // In SQL, "systemID = NULL" is never true, so a null systemId gives an empty list on every
    // emission rather than the boilers that have no system.
    if (systemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, systemId);
    }
    // The table array names only "boilers", the one table in the FROM clause. If the query ever
    // reads another table, keep this array in step with it.
    return CoroutinesRoom.a(__db, new String[]{"boilers"}, new Callable<List<Boiler>>() {
      @Override
      public List<Boiler> call() {
        // A new cursor is opened on each call(), so each emission reads the current rows.
        final Cursor _cursor = DBUtil.b(BoilerDao_Impl.getDb(BoilerDao_Impl.this), _statement);
        try {
          // Columns are found by name because the query uses SELECT *, so the column order in the
          // table does not matter. A column missing from the table makes this throw before any row
          // is read, instead of reading the wrong position.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemID");
          final int _cursorIndexOfRemoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteName");
          final int _cursorIndexOfProgramType = CursorUtil.getColumnIndexOrThrow(_cursor, "programType");
          final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeId");
          final int _cursorIndexOfFunctionId = CursorUtil.getColumnIndexOrThrow(_cursor, "functionId");
          // The boiler type is read from the column "boiler", not "boilerType".
          final int _cursorIndexOfBoilerType = CursorUtil.getColumnIndexOrThrow(_cursor, "boiler");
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
          // This field reads the column "targetTemperatureManual", not a column named after the
          // field; the two lookups below map the min and max values the same way. Renaming the
          // field does not rename the column, and this string must match the table or the lookup
          // throws.
          final int _cursorIndexOfTargetTemperatureTapHot = CursorUtil.getColumnIndexOrThrow(_cursor, "targetTemperatureManual");
          final int _cursorIndexOfIntMinTemperatureTapHot = CursorUtil.getColumnIndexOrThrow(_cursor, "intMinTemperatureManual");
          final int _cursorIndexOfIntMaxTemperatureTapHot = CursorUtil.getColumnIndexOrThrow(_cursor, "intMaxTemperatureManual");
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
          // The PV power field is filled from the column "currentPowerAeroWin". Keep this string
          // tied to the stored column name, not to the field name.
          final int _cursorIndexOfCurrentPowerInputPV = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPowerAeroWin");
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
          // Pre-sized to the row count. With no matching rows, the loop never runs and the result
          // is an empty list, never null.
          final List<Boiler> _result = new ArrayList<Boiler>(_cursor.getCount());
          // Column indexes were resolved once above, for each run of the query, not for each row.
          while(_cursor.moveToNext()) {
            final Boiler _item;
            final int _tmpId;
            // id, nodeId and functionId are read with no isNull check, so the code treats them as
            // non-null. A NULL stored in any of them does not come back as null.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpSystemId;
            if (_cursor.isNull(_cursorIndexOfSystemId)) {
              _tmpSystemId = null;
            } else {
              _tmpSystemId = _cursor.getString(_cursorIndexOfSystemId);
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
            final ProgramType _tmpProgramType;
            // Program type is stored as text. A NULL column reaches the converter as null, so the
            // converter decides what a missing type becomes.
            _tmpProgramType = BoilerDao_Impl.getProgramTypeConverter(BoilerDao_Impl.this).toType(_tmp);
            final int _tmpNodeId;
            _tmpNodeId = _cursor.getInt(_cursorIndexOfNodeId);
            final int _tmpFunctionId;
            _tmpFunctionId = _cursor.getInt(_cursorIndexOfFunctionId);
            final SystemModel.BoilerType _tmpBoilerType;
            // There is no isNull check here: the raw string goes straight to the helper, so how a
            // NULL "boiler" column is handled is up to that helper.
            _tmpBoilerType = BoilerDao_Impl.stringToBoilerType(BoilerDao_Impl.this, _cursor.getString(_cursorIndexOfBoilerType));
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFunctionType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfFunctionType);
            }
            final FunctionType _tmpFunctionType;
            // Function type is stored as an integer code. NULL is passed on as null, not as 0, so
            // the converter can tell "missing" from code 0.
            _tmpFunctionType = BoilerDao_Impl.getFunctionTypeConverter(BoilerDao_Impl.this).toType(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastUpdateDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastUpdateDate);
            }
            final LocalDateTime _tmpLastUpdateDate;
            // The timestamp is stored as a Long. A NULL column passes null to the converter rather
            // than 0, which keeps "never updated" apart from a zero timestamp.
            _tmpLastUpdateDate = BoilerDao_Impl.getLocalDateTimeTypeConverter(BoilerDao_Impl.this).toLocalDate(_tmp_2);
            final boolean _tmpIsCardUpdating;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsCardUpdating);
            // Booleans are stored as integers: 0 is false and any other value (1, 2, -1) is true.
            // isCardUpdating has no null check and is a primitive, so it is always true or false.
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
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfOperatingPhase)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfOperatingPhase);
            }
            final BoilerOperatingPhase _tmpOperatingPhase;
            // The operating phase codes keep null as null through to the converter. The AeroWin,
            // hybrid and AeroWinEvo phase and mode columns below follow the same pattern, each
            // with its own converter.
            _tmpOperatingPhase = BoilerDao_Impl.getBoilerOperatingPhaseConverter(BoilerDao_Impl.this).toType(_tmp_4);
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAeroWinOperatingPhase)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfAeroWinOperatingPhase);
            }
            final AeroWinOperatingPhase _tmpAeroWinOperatingPhase;
            _tmpAeroWinOperatingPhase = BoilerDao_Impl.getAeroWinOperatingPhaseConverter(BoilerDao_Impl.this).toType(_tmp_5);
            final Float _tmpOperatingHours;
            if (_cursor.isNull(_cursorIndexOfOperatingHours)) {
              _tmpOperatingHours = null;
            } else {
              // Stored real values come back narrowed to float, which keeps about 7 significant
              // digits; 12345678.9 reads back as 12345679.0. The same applies to every Float field
              // below, including cumulative ones such as heat amounts, consumption totals and
              // operating hours.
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
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfHasTinkerboard)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfHasTinkerboard);
            }
            // Unlike isCardUpdating, this flag is three-state: NULL stays null, 0 gives false, and
            // any other value gives true.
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
            final Float _tmpTargetTemperatureTapHot;
            if (_cursor.isNull(_cursorIndexOfTargetTemperatureTapHot)) {
              _tmpTargetTemperatureTapHot = null;
            } else {
              _tmpTargetTemperatureTapHot = _cursor.getFloat(_cursorIndexOfTargetTemperatureTapHot);
            }
            final Float _tmpIntMinTemperatureTapHot;
            if (_cursor.isNull(_cursorIndexOfIntMinTemperatureTapHot)) {
              _tmpIntMinTemperatureTapHot = null;
            } else {
              _tmpIntMinTemperatureTapHot = _cursor.getFloat(_cursorIndexOfIntMinTemperatureTapHot);
            }
            final Float _tmpIntMaxTemperatureTapHot;
            if (_cursor.isNull(_cursorIndexOfIntMaxTemperatureTapHot)) {
              _tmpIntMaxTemperatureTapHot = null;
            } else {
              _tmpIntMaxTemperatureTapHot = _cursor.getFloat(_cursorIndexOfIntMaxTemperatureTapHot);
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
            final Integer _tmpTypePuroWin;
            if (_cursor.isNull(_cursorIndexOfTypePuroWin)) {
              _tmpTypePuroWin = null;
            } else {
              // typePuroWin is kept as a raw Integer; no converter applies.
              _tmpTypePuroWin = _cursor.getInt(_cursorIndexOfTypePuroWin);
            }
            final String _tmpOperationState;
            if (_cursor.isNull(_cursorIndexOfOperationState)) {
              _tmpOperationState = null;
            } else {
              // operationState is kept as the stored string, with no conversion.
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
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfHybridSGReadyState)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfHybridSGReadyState);
            }
            final HybridSGReadyState _tmpHybridSGReadyState;
            _tmpHybridSGReadyState = BoilerDao_Impl.getHybridSGReadyStateConverter(BoilerDao_Impl.this).toType(_tmp_7);
            final Integer _tmpStatusInputPV;
            if (_cursor.isNull(_cursorIndexOfStatusInputPV)) {
              _tmpStatusInputPV = null;
            } else {
              // statusInputPV is kept as a raw Integer code; no converter applies.
              _tmpStatusInputPV = _cursor.getInt(_cursorIndexOfStatusInputPV);
            }
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfOperationModeHybrid)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfOperationModeHybrid);
            }
            final HybridOperationMode _tmpOperationModeHybrid;
            _tmpOperationModeHybrid = BoilerDao_Impl.getHybridOperationModeConverter(BoilerDao_Impl.this).toType(_tmp_8);
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfOperatingModeHybrid)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfOperatingModeHybrid);
            }
            final HybridOperatingMode _tmpOperatingModeHybrid;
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
            final Float _tmpCurrentPowerInputPV;
            if (_cursor.isNull(_cursorIndexOfCurrentPowerInputPV)) {
              _tmpCurrentPowerInputPV = null;
            } else {
              _tmpCurrentPowerInputPV = _cursor.getFloat(_cursorIndexOfCurrentPowerInputPV);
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
            // Same non-null mapping as isCardUpdating: a nonzero value is true, and a NULL column
            // does not produce null.
            _tmpHasServiceBurnout = _tmp_10 != 0;
            final Integer _tmpOperatingMode;
            if (_cursor.isNull(_cursorIndexOfOperatingMode)) {
              _tmpOperatingMode = null;
            } else {
              // operatingMode stays a raw Integer with no converter, unlike
              // operatingModeAeroWinEvo read next to it.
              _tmpOperatingMode = _cursor.getInt(_cursorIndexOfOperatingMode);
            }
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfOperatingModeAeroWinEvo)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfOperatingModeAeroWinEvo);
            }
            final AeroWinEvoOperatingMode _tmpOperatingModeAeroWinEvo;
            _tmpOperatingModeAeroWinEvo = BoilerDao_Impl.getAeroWinEvoOperatingModeConverter(BoilerDao_Impl.this).toType(_tmp_11);
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfOperatingPhaseAeroWinEvo)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfOperatingPhaseAeroWinEvo);
            }
            final AeroWinEvoOperatingPhase _tmpOperatingPhaseAeroWinEvo;
            _tmpOperatingPhaseAeroWinEvo = BoilerDao_Impl.getAeroWinEvoOperatingPhaseConverter(BoilerDao_Impl.this).toType(_tmp_12);
            final ExternalBoilerType _tmpBoilerTypeExternal;
            // Same as the boiler type: no isNull check, so the helper receives whatever the cursor
            // returns for a NULL "boilerTypeExternal".
            _tmpBoilerTypeExternal = BoilerDao_Impl.stringToExternalBoilerType(BoilerDao_Impl.this, _cursor.getString(_cursorIndexOfBoilerTypeExternal));
            final ExternalBoilerOperatingPhase _tmpExternalOperatingPhase;
            // The external operating phase is also passed raw to its helper without a null check.
            _tmpExternalOperatingPhase = BoilerDao_Impl.stringToExternalBoilerOperatingPhase(BoilerDao_Impl.this, _cursor.getString(_cursorIndexOfExternalOperatingPhase));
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
            // exactly. Long runs of neighbours share a type (Float, Integer, String), so swapping
            // two of them still compiles and silently puts one column's value into another field.
            // Add or move a column here and in the constructor together.
            _item = new Boiler(_tmpId,_tmpSystemId,_tmpRemoteName,_tmpProgramType,_tmpNodeId,_tmpFunctionId,_tmpBoilerType,_tmpFunctionType,_tmpLastUpdateDate,_tmpIsCardUpdating,_tmpCustomName,_tmpLocalErrorCode,_tmpOperatingPhase,_tmpAeroWinOperatingPhase,_tmpOperatingHours,_tmpBurnerStartsCount,_tmpPelletsConsumptionTotal,_tmpPelletsConsumptionFilling,_tmpFillPercentageReserve,_tmpFillPercentageStorage,_tmpPreheatProcessCount,_tmpCurrentPower,_tmpCurrentOutput,_tmpHasTinkerboard,_tmpSweeperCountdown,_tmpSweeperDuration,_tmpTemperatureTarget,_tmpTemperatureCurrent,_tmpTemperatureExhaustGas,_tmpTemperatureCombustionChamber,_tmpTargetTemperatureTapHot,_tmpIntMinTemperatureTapHot,_tmpIntMaxTemperatureTapHot,_tmpRuntimeCleaning,_tmpRuntimeMainCleaning,_tmpRuntimeMaintenance,_tmpRuntimeAshCleaningPuroWin,_tmpRuntimeMainCleaningPuroWin,_tmpRuntimeMaintenancePuroWin,_tmpTypePuroWin,_tmpOperationState,_tmpConsumptionRinsingWater,_tmpTemperatureOutsideRegulation,_tmpHybridSGReadyState,_tmpStatusInputPV,_tmpOperationModeHybrid,_tmpOperatingModeHybrid,_tmpCopCurrent,_tmpTemperatureFlow,_tmpCurrentPowerInputPV,_tmpTargetTemperatureFlow,_tmpCopAverageHeatingToday,_tmpCopAverageWaterToday,_tmpOperatingHoursHeating,_tmpOperatingHoursHeatingToday,_tmpOperatingHoursWater,_tmpOperatingHoursWaterToday,_tmpStartsCount,_tmpHeatAmountHeating,_tmpHeatAmountHeatingToday,_tmpHeatAmountWater,_tmpHeatAmountWaterToday,_tmpCurrentStageEheater,_tmpHasServiceBurnout,_tmpOperatingMode,_tmpOperatingModeAeroWinEvo,_tmpOperatingPhaseAeroWinEvo,_tmpBoilerTypeExternal,_tmpExternalOperatingPhase,_tmpTemperatureReturnTarget,_tmpTemperatureReturn);
            _result.add(_item);
          }
          return _result;
        } finally {
          // This runs even when a column lookup or a converter throws, so a failed mapping does
          // not leave the cursor open.
          _cursor.close();
        }
      }

      // Every call() reads through this one _statement, which was bound once in getForSystem. So
      // it must not be released inside call(); it is released only when this callable is
      // finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
