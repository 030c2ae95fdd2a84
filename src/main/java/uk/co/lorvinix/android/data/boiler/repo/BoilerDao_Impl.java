/*
 * Stores Boiler objects as rows of the SQLite table boilers and reads them back through Room. Each
 * write method hands a Callable to CoroutinesRoom.execute, which wraps a transaction around an
 * entity adapter or a reusable shared statement. Each query binds its arguments into a pooled
 * RoomSQLiteQuery, then either wraps it in a Flow that re-runs whenever the table changes or runs
 * it once. Every row read goes through readBoiler, singly via BoilerCallable or in bulk via
 * BoilerListCallable. The converter fields and the paired private enum switches are shared by the
 * binders and by readBoiler, so each column is decoded by the counterpart of whatever encoded it.
 */
package uk.co.lorvinix.android.data.boiler.repo;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.reflect.KClass;
import kotlinx.coroutines.flow.Flow;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import uk.co.lorvinix.android.data.boiler.model.AeroWinDeluxeOperatingMode;
import uk.co.lorvinix.android.data.boiler.model.AeroWinDeluxeOperatingPhase;
import uk.co.lorvinix.android.data.boiler.model.AeroWinEvoOperatingMode;
import uk.co.lorvinix.android.data.boiler.model.AeroWinEvoOperatingModeConverter;
import uk.co.lorvinix.android.data.boiler.model.AeroWinEvoOperatingPhase;
import uk.co.lorvinix.android.data.boiler.model.AeroWinEvoOperatingPhaseConverter;
import uk.co.lorvinix.android.data.boiler.model.AeroWinOperatingPhase;
import uk.co.lorvinix.android.data.boiler.model.AeroWinOperatingPhaseConverter;
import uk.co.lorvinix.android.data.boiler.model.Boiler;
import uk.co.lorvinix.android.data.boiler.model.BoilerOperatingPhase;
import uk.co.lorvinix.android.data.boiler.model.BoilerOperatingPhaseConverter;
import uk.co.lorvinix.android.data.boiler.model.EnergyPilotOperatingMode;
import uk.co.lorvinix.android.data.boiler.model.EnergyPilotOperatingModeConverter;
import uk.co.lorvinix.android.data.boiler.model.ExternalBoilerOperatingPhase;
import uk.co.lorvinix.android.data.boiler.model.ExternalBoilerType;
import uk.co.lorvinix.android.data.boiler.model.HybridOperatingMode;
import uk.co.lorvinix.android.data.boiler.model.HybridOperatingModeConverter;
import uk.co.lorvinix.android.data.boiler.model.HybridOperationMode;
import uk.co.lorvinix.android.data.boiler.model.HybridOperationModeConverter;
import uk.co.lorvinix.android.data.boiler.model.HybridSGReadyState;
import uk.co.lorvinix.android.data.boiler.model.HybridSGReadyStateConverter;
import uk.co.lorvinix.android.data.boiler.model.LogWinIgnitionMode;
import uk.co.lorvinix.android.data.boiler.model.LogWinIgnitionModeConverter;
import uk.co.lorvinix.android.data.boiler.model.LogWinIgnitionOption;
import uk.co.lorvinix.android.data.boiler.model.LogWinIgnitionOptionConverter;
import uk.co.lorvinix.android.data.database.LocalDateTimeTypeConverter;
import uk.co.lorvinix.android.data.database.LocalDateTypeConverter;
import uk.co.lorvinix.android.data.database.LocalTimeTypeConverter;
import uk.co.lorvinix.android.data.system.component.SystemComponent;
import uk.co.lorvinix.android.data.system.model.SystemModel;
import uk.co.lorvinix.android.data.types.FunctionType;
import uk.co.lorvinix.android.data.types.FunctionTypeConverter;
import uk.co.lorvinix.android.data.types.ProgramType;
import uk.co.lorvinix.android.data.types.ProgramTypeConverter;

/**
 * Room DAO for the boilers table (the schema in MainAppDatabase_Impl). Writes run in a transaction
 * through CoroutinesRoom.execute; queries map every row column by column into a Boiler built with
 * its full constructor.
 */
public final class BoilerDao_Impl implements BoilerDao {
  /**
   * The database that every adapter, shared statement and query in this class is built against. It
   * supplies the transactions used by the write methods and the table invalidation that makes the
   * flows re-run.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole Boiler, all 91 columns, through INSERT OR REPLACE. createOrUpdate is the only
   * method here that uses it.
   */
  private final EntityInsertionAdapter<Boiler> __insertionAdapterOfBoiler;

  /**
   * Deletes by primary key alone. Every other field of the Boiler passed in is ignored, so an
   * instance that carries the right id is enough to remove its row.
   */
  private final EntityDeletionOrUpdateAdapter<Boiler> __deletionAdapterOfBoiler;

  /**
   * Writes a SystemComponent into an existing boilers row, touching only the nine columns a
   * SystemComponent carries. The update method is its only user.
   */
  private final EntityDeletionOrUpdateAdapter<SystemComponent> __updateAdapterOfSystemComponentAsBoiler;

  /**
   * Reusable DELETE keyed on systemID. Callers must acquire it, bind the argument, run it and then
   * release it, as deleteForSystem does, so that the one compiled statement can be handed out
   * again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteForSystem;

  /**
   * Reusable statement that removes every row regardless of system; used only by clear, with the
   * same acquire and release order.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * The converter instances below are shared by the insertion binder, the update binder and
   * readBoiler. A column is therefore read back by the same converter object that wrote it, and
   * changing one converter's encoding changes how rows already stored are decoded.
   */
  private final ProgramTypeConverter __programTypeConverter = new ProgramTypeConverter();

  private final FunctionTypeConverter __functionTypeConverter = new FunctionTypeConverter();

  /**
   * Turns lastUpdateDate into a Long for storage with toLong; readBoiler reverses it with
   * toLocalDate on this same instance.
   */
  private final LocalDateTimeTypeConverter __localDateTimeTypeConverter = new LocalDateTimeTypeConverter();

  /**
   * Used only for the ignitionDate column, in both directions: toLong on write and toLocalDate on
   * read.
   */
  private final LocalDateTypeConverter __localDateTypeConverter = new LocalDateTypeConverter();

  /**
   * Used for the two ignition time columns. Its toInt method returns a Long here, which is bound
   * with bindLong; readBoiler turns the stored number back with toLocalTime.
   */
  private final LocalTimeTypeConverter __localTimeTypeConverter = new LocalTimeTypeConverter();

  private final BoilerOperatingPhaseConverter __boilerOperatingPhaseConverter = new BoilerOperatingPhaseConverter();

  private final AeroWinOperatingPhaseConverter __aeroWinOperatingPhaseConverter = new AeroWinOperatingPhaseConverter();

  private final HybridSGReadyStateConverter __hybridSGReadyStateConverter = new HybridSGReadyStateConverter();

  private final HybridOperationModeConverter __hybridOperationModeConverter = new HybridOperationModeConverter();

  private final HybridOperatingModeConverter __hybridOperatingModeConverter = new HybridOperatingModeConverter();

  private final AeroWinEvoOperatingModeConverter __aeroWinEvoOperatingModeConverter = new AeroWinEvoOperatingModeConverter();

  private final AeroWinEvoOperatingPhaseConverter __aeroWinEvoOperatingPhaseConverter = new AeroWinEvoOperatingPhaseConverter();

  private final LogWinIgnitionOptionConverter __logWinIgnitionOptionConverter = new LogWinIgnitionOptionConverter();

  private final LogWinIgnitionModeConverter __logWinIgnitionModeConverter = new LogWinIgnitionModeConverter();

  private final EnergyPilotOperatingModeConverter __energyPilotOperatingModeConverter = new EnergyPilotOperatingModeConverter();

  /**
   * Builds every adapter and shared statement once against the given database. The SQL returned by
   * each createQuery is only compiled when Room first acquires that statement, so constructing the
   * DAO runs no SQL.
   */
  public BoilerDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Room calls createQuery for the SQL text and then bind once per entity, so bind must fill
    // placeholders 1 to 91 in exactly the column order of the INSERT.
    this.__insertionAdapterOfBoiler = new EntityInsertionAdapter<Boiler>(__db) {
      // nullif(?, 0) lets SQLite assign a new id when the entity's id is 0
      @Override
      public String createQuery() {
        // The column list and the placeholders must stay in the same order as the bind indexes.
        // INSERT OR REPLACE deletes a row that conflicts on a unique key and writes this one in
        // its place.
        return "INSERT OR REPLACE INTO `boilers` (`id`,`systemID`,`remoteName`,`programType`,`nodeId`,`functionId`,`boiler`,`functionType`,`lastUpdateDate`,`isCardUpdating`,`customName`,`localErrorCode`,`operatingPhase`,`aeroWinOperatingPhase`,`operatingHours`,`burnerStartsCount`,`pelletsConsumptionTotal`,`pelletsConsumptionFilling`,`fillPercentageReserve`,`fillPercentageStorage`,`preheatProcessCount`,`currentPower`,`currentOutput`,`hasTinkerboard`,`sweeperCountdown`,`sweeperDuration`,`temperatureTarget`,`temperatureCurrent`,`temperatureExhaustGas`,`temperatureCombustionChamber`,`targetTemperatureManual`,`intMinTemperatureManual`,`intMaxTemperatureManual`,`runtimeCleaning`,`runtimeMainCleaning`,`runtimeMaintenance`,`runtimeAshCleaningPuroWin`,`runtimeMainCleaningPuroWin`,`runtimeMaintenancePuroWin`,`typePuroWin`,`operationState`,`ignitionAvailability`,`ignitionOption`,`ignitionMode`,`ignitionDefaultTime`,`ignitionTime`,`ignitionDate`,`consumptionRinsingWater`,`temperatureOutsideRegulation`,`hybridSGReadyState`,`statusInputPV`,`operationModeHybrid`,`operatingModeHybrid`,`systemConfiguration`,`copCurrent`,`temperatureFlow`,`currentPowerAeroWin`,`targetTemperatureFlow`,`copAverageHeatingToday`,`copAverageWaterToday`,`operatingHoursHeating`,`operatingHoursHeatingToday`,`operatingHoursWater`,`operatingHoursWaterToday`,`startsCount`,`heatAmountHeating`,`heatAmountHeatingToday`,`heatAmountWater`,`heatAmountWaterToday`,`currentStageEheater`,`hasServiceBurnout`,`operatingMode`,`operatingModeAeroWinEvo`,`operatingPhaseAeroWinEvo`,`boilerTypeExternal`,`externalOperatingPhase`,`temperatureReturnTarget`,`temperatureReturn`,`operatingModeAeroWinDeluxe`,`operatingPhaseAeroWinDeluxe`,`temperatureFlowAeroWinDeluxe`,`operatingHoursCooling`,`startsCountHeating`,`startsCountCooling`,`operatingPhaseEheaterId`,`targetTemperatureFlowEheater`,`operatingHoursEheater`,`startsCountEheater`,`electricalSurplus`,`energyPilotAvailable`,`energyPilotOperatingMode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each Boiler property maps to one placeholder. Nullable values bind SQL NULL, Booleans bind
      // 1 or 0, and enum-like types are first turned into an Integer or a String by a converter; a
      // null from that converter also binds NULL.
      @Override
      public void bind(final SupportSQLiteStatement statement, final Boiler entity) {
        // A non-zero id is stored as given, so a Boiler that was read from the table and is
        // written again replaces its own row through INSERT OR REPLACE instead of adding a second
        // one.
        statement.bindLong(1, entity.getId());
        if (entity.getSystemID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSystemID());
        }
        if (entity.getRemoteName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRemoteName());
        }
        // programType is stored in its String form from ProgramTypeConverter. getForProgramType
        // binds the same form, so the converter decides which rows that query can match.
        final String _tmpProgramType = __programTypeConverter.fromType(entity.getProgramType());
        if (_tmpProgramType == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmpProgramType);
        }
        // nodeId and functionId are bound without a null check, so these two columns always
        // receive a number. readBoiler likewise reads them with getInt and no isNull test.
        statement.bindLong(5, entity.getNodeId());
        statement.bindLong(6, entity.getFunctionId());
        if (entity.getBoiler() == null) {
          statement.bindNull(7);
        } else {
          // The boiler model is stored as text through __BoilerType_enumToString, which throws
          // IllegalArgumentException for any constant it does not list. A throw here fails the
          // insert and, through createOrUpdate, rolls back its transaction.
          statement.bindString(7, __BoilerType_enumToString(entity.getBoiler()));
        }
        final Integer _tmpFunctionType = __functionTypeConverter.fromType(entity.getFunctionType());
        if (_tmpFunctionType == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmpFunctionType);
        }
        // The LocalDateTime becomes a Long before binding. A null date, or a null result from the
        // converter, leaves the column NULL.
        final Long _tmpLastUpdateDate = __localDateTimeTypeConverter.toLong(entity.getLastUpdateDate());
        if (_tmpLastUpdateDate == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmpLastUpdateDate);
        }
        // isCardUpdating is a plain boolean, so it is written as 1 or 0 and never as NULL.
        // readBoiler counts any non-zero value as true.
        statement.bindLong(10, entity.isCardUpdating() ? 1 : 0);
        if (entity.getCustomName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCustomName());
        }
        // Nullable Integer columns such as localErrorCode keep the difference between "no value"
        // (NULL) and 0.
        if (entity.getLocalErrorCode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getLocalErrorCode());
        }
        // Both operating phase types are stored as Integer codes from their own converters.
        // readBoiler hands the stored Integer, or null, back to toType on the same converter.
        final Integer _tmpOperatingPhase = __boilerOperatingPhaseConverter.fromType(entity.getOperatingPhase());
        if (_tmpOperatingPhase == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmpOperatingPhase);
        }
        final Integer _tmpAeroWinOperatingPhase = __aeroWinOperatingPhaseConverter.fromType(entity.getAeroWinOperatingPhase());
        if (_tmpAeroWinOperatingPhase == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmpAeroWinOperatingPhase);
        }
        // Float measurements are bound with bindDouble, which widens the value without loss.
        // readBoiler narrows them back with getFloat, so a value such as 21.5 is read back as
        // exactly 21.5.
        if (entity.getOperatingHours() == null) {
          statement.bindNull(15);
        } else {
          statement.bindDouble(15, entity.getOperatingHours());
        }
        if (entity.getBurnerStartsCount() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getBurnerStartsCount());
        }
        if (entity.getPelletsConsumptionTotal() == null) {
          statement.bindNull(17);
        } else {
          statement.bindDouble(17, entity.getPelletsConsumptionTotal());
        }
        if (entity.getPelletsConsumptionFilling() == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.getPelletsConsumptionFilling());
        }
        if (entity.getFillPercentageReserve() == null) {
          statement.bindNull(19);
        } else {
          statement.bindDouble(19, entity.getFillPercentageReserve());
        }
        if (entity.getFillPercentageStorage() == null) {
          statement.bindNull(20);
        } else {
          statement.bindDouble(20, entity.getFillPercentageStorage());
        }
        if (entity.getPreheatProcessCount() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getPreheatProcessCount());
        }
        if (entity.getCurrentPower() == null) {
          statement.bindNull(22);
        } else {
          statement.bindDouble(22, entity.getCurrentPower());
        }
        if (entity.getCurrentOutput() == null) {
          statement.bindNull(23);
        } else {
          statement.bindDouble(23, entity.getCurrentOutput());
        }
        // hasTinkerboard is a nullable Boolean, so unlike isCardUpdating it has three stored
        // states: NULL, 0 and 1.
        final Boolean _tmpHasTinkerboard = entity.getHasTinkerboard();
        if (_tmpHasTinkerboard == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, _tmpHasTinkerboard ? 1 : 0);
        }
        if (entity.getSweeperCountdown() == null) {
          statement.bindNull(25);
        } else {
          statement.bindDouble(25, entity.getSweeperCountdown());
        }
        if (entity.getSweeperDuration() == null) {
          statement.bindNull(26);
        } else {
          statement.bindDouble(26, entity.getSweeperDuration());
        }
        if (entity.getTemperatureTarget() == null) {
          statement.bindNull(27);
        } else {
          statement.bindDouble(27, entity.getTemperatureTarget());
        }
        if (entity.getTemperatureCurrent() == null) {
          statement.bindNull(28);
        } else {
          statement.bindDouble(28, entity.getTemperatureCurrent());
        }
        if (entity.getTemperatureExhaustGas() == null) {
          statement.bindNull(29);
        } else {
          statement.bindDouble(29, entity.getTemperatureExhaustGas());
        }
        if (entity.getTemperatureCombustionChamber() == null) {
          statement.bindNull(30);
        } else {
          statement.bindDouble(30, entity.getTemperatureCombustionChamber());
        }
        if (entity.getTargetTemperatureManual() == null) {
          statement.bindNull(31);
        } else {
          statement.bindDouble(31, entity.getTargetTemperatureManual());
        }
        if (entity.getIntMinTemperatureManual() == null) {
          statement.bindNull(32);
        } else {
          statement.bindDouble(32, entity.getIntMinTemperatureManual());
        }
        if (entity.getIntMaxTemperatureManual() == null) {
          statement.bindNull(33);
        } else {
          statement.bindDouble(33, entity.getIntMaxTemperatureManual());
        }
        if (entity.getRuntimeCleaning() == null) {
          statement.bindNull(34);
        } else {
          statement.bindDouble(34, entity.getRuntimeCleaning());
        }
        if (entity.getRuntimeMainCleaning() == null) {
          statement.bindNull(35);
        } else {
          statement.bindDouble(35, entity.getRuntimeMainCleaning());
        }
        if (entity.getRuntimeMaintenance() == null) {
          statement.bindNull(36);
        } else {
          statement.bindDouble(36, entity.getRuntimeMaintenance());
        }
        if (entity.getRuntimeAshCleaningPuroWin() == null) {
          statement.bindNull(37);
        } else {
          statement.bindDouble(37, entity.getRuntimeAshCleaningPuroWin());
        }
        if (entity.getRuntimeMainCleaningPuroWin() == null) {
          statement.bindNull(38);
        } else {
          statement.bindDouble(38, entity.getRuntimeMainCleaningPuroWin());
        }
        if (entity.getRuntimeMaintenancePuroWin() == null) {
          statement.bindNull(39);
        } else {
          statement.bindDouble(39, entity.getRuntimeMaintenancePuroWin());
        }
        // typePuroWin is a plain nullable integer with no converter; the number is stored as it
        // is.
        if (entity.getTypePuroWin() == null) {
          statement.bindNull(40);
        } else {
          statement.bindLong(40, entity.getTypePuroWin());
        }
        // operationState is free text, stored and read back unchanged, with no mapping to an enum.
        if (entity.getOperationState() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.getOperationState());
        }
        // Like hasTinkerboard, ignitionAvailability keeps null apart from false by binding NULL
        // instead of 0.
        final Boolean _tmpIgnitionAvailability = entity.getIgnitionAvailability();
        if (_tmpIgnitionAvailability == null) {
          statement.bindNull(42);
        } else {
          statement.bindLong(42, _tmpIgnitionAvailability ? 1 : 0);
        }
        // The LogWin ignition option and mode are stored as Integer codes from their own
        // converters, which readBoiler reverses with toType.
        final Integer _tmpIgnitionOption = __logWinIgnitionOptionConverter.fromType(entity.getIgnitionOption());
        if (_tmpIgnitionOption == null) {
          statement.bindNull(43);
        } else {
          statement.bindLong(43, _tmpIgnitionOption);
        }
        final Integer _tmpIgnitionMode = __logWinIgnitionModeConverter.fromType(entity.getIgnitionMode());
        if (_tmpIgnitionMode == null) {
          statement.bindNull(44);
        } else {
          statement.bindLong(44, _tmpIgnitionMode);
        }
        // Both ignition times pass through the same LocalTimeTypeConverter instance. Its Long
        // result is bound with bindLong, and readBoiler reads the number back with getLong.
        final Long _tmpIgnitionDefaultTime = __localTimeTypeConverter.toInt(entity.getIgnitionDefaultTime());
        if (_tmpIgnitionDefaultTime == null) {
          statement.bindNull(45);
        } else {
          statement.bindLong(45, _tmpIgnitionDefaultTime);
        }
        final Long _tmpIgnitionTime = __localTimeTypeConverter.toInt(entity.getIgnitionTime());
        if (_tmpIgnitionTime == null) {
          statement.bindNull(46);
        } else {
          statement.bindLong(46, _tmpIgnitionTime);
        }
        // ignitionDate uses the date converter, not the date-time one used for lastUpdateDate, so
        // the two columns hold numbers with different meanings.
        final Long _tmpIgnitionDate = __localDateTypeConverter.toLong(entity.getIgnitionDate());
        if (_tmpIgnitionDate == null) {
          statement.bindNull(47);
        } else {
          statement.bindLong(47, _tmpIgnitionDate);
        }
        if (entity.getConsumptionRinsingWater() == null) {
          statement.bindNull(48);
        } else {
          statement.bindDouble(48, entity.getConsumptionRinsingWater());
        }
        if (entity.getTemperatureOutsideRegulation() == null) {
          statement.bindNull(49);
        } else {
          statement.bindDouble(49, entity.getTemperatureOutsideRegulation());
        }
        // The hybrid SG-ready state and the two hybrid mode fields each go through their own
        // converter. Mixing up these converters would store codes that decode to the wrong type.
        final Integer _tmpHybridSGReadyState = __hybridSGReadyStateConverter.fromType(entity.getHybridSGReadyState());
        if (_tmpHybridSGReadyState == null) {
          statement.bindNull(50);
        } else {
          statement.bindLong(50, _tmpHybridSGReadyState);
        }
        if (entity.getStatusInputPV() == null) {
          statement.bindNull(51);
        } else {
          statement.bindLong(51, entity.getStatusInputPV());
        }
        final Integer _tmpOperationModeHybrid = __hybridOperationModeConverter.fromType(entity.getOperationModeHybrid());
        if (_tmpOperationModeHybrid == null) {
          statement.bindNull(52);
        } else {
          statement.bindLong(52, _tmpOperationModeHybrid);
        }
        final Integer _tmpOperatingModeHybrid = __hybridOperatingModeConverter.fromType(entity.getOperatingModeHybrid());
        if (_tmpOperatingModeHybrid == null) {
          statement.bindNull(53);
        } else {
          statement.bindLong(53, _tmpOperatingModeHybrid);
        }
        if (entity.getSystemConfiguration() == null) {
          statement.bindNull(54);
        } else {
          statement.bindLong(54, entity.getSystemConfiguration());
        }
        if (entity.getCopCurrent() == null) {
          statement.bindNull(55);
        } else {
          statement.bindDouble(55, entity.getCopCurrent());
        }
        if (entity.getTemperatureFlow() == null) {
          statement.bindNull(56);
        } else {
          statement.bindDouble(56, entity.getTemperatureFlow());
        }
        if (entity.getCurrentPowerAeroWin() == null) {
          statement.bindNull(57);
        } else {
          statement.bindDouble(57, entity.getCurrentPowerAeroWin());
        }
        if (entity.getTargetTemperatureFlow() == null) {
          statement.bindNull(58);
        } else {
          statement.bindDouble(58, entity.getTargetTemperatureFlow());
        }
        if (entity.getCopAverageHeatingToday() == null) {
          statement.bindNull(59);
        } else {
          statement.bindDouble(59, entity.getCopAverageHeatingToday());
        }
        if (entity.getCopAverageWaterToday() == null) {
          statement.bindNull(60);
        } else {
          statement.bindDouble(60, entity.getCopAverageWaterToday());
        }
        if (entity.getOperatingHoursHeating() == null) {
          statement.bindNull(61);
        } else {
          statement.bindDouble(61, entity.getOperatingHoursHeating());
        }
        if (entity.getOperatingHoursHeatingToday() == null) {
          statement.bindNull(62);
        } else {
          statement.bindDouble(62, entity.getOperatingHoursHeatingToday());
        }
        if (entity.getOperatingHoursWater() == null) {
          statement.bindNull(63);
        } else {
          statement.bindDouble(63, entity.getOperatingHoursWater());
        }
        if (entity.getOperatingHoursWaterToday() == null) {
          statement.bindNull(64);
        } else {
          statement.bindDouble(64, entity.getOperatingHoursWaterToday());
        }
        if (entity.getStartsCount() == null) {
          statement.bindNull(65);
        } else {
          statement.bindLong(65, entity.getStartsCount());
        }
        if (entity.getHeatAmountHeating() == null) {
          statement.bindNull(66);
        } else {
          statement.bindDouble(66, entity.getHeatAmountHeating());
        }
        if (entity.getHeatAmountHeatingToday() == null) {
          statement.bindNull(67);
        } else {
          statement.bindDouble(67, entity.getHeatAmountHeatingToday());
        }
        if (entity.getHeatAmountWater() == null) {
          statement.bindNull(68);
        } else {
          statement.bindDouble(68, entity.getHeatAmountWater());
        }
        if (entity.getHeatAmountWaterToday() == null) {
          statement.bindNull(69);
        } else {
          statement.bindDouble(69, entity.getHeatAmountWaterToday());
        }
        if (entity.getCurrentStageEheater() == null) {
          statement.bindNull(70);
        } else {
          statement.bindDouble(70, entity.getCurrentStageEheater());
        }
        // hasServiceBurnout is a plain boolean: always 1 or 0, never NULL.
        statement.bindLong(71, entity.getHasServiceBurnout() ? 1 : 0);
        if (entity.getOperatingMode() == null) {
          statement.bindNull(72);
        } else {
          statement.bindLong(72, entity.getOperatingMode());
        }
        // The AeroWin Evo mode and phase also use Integer converters, paired with toType calls in
        // readBoiler.
        final Integer _tmpOperatingModeAeroWinEvo = __aeroWinEvoOperatingModeConverter.fromType(entity.getOperatingModeAeroWinEvo());
        if (_tmpOperatingModeAeroWinEvo == null) {
          statement.bindNull(73);
        } else {
          statement.bindLong(73, _tmpOperatingModeAeroWinEvo);
        }
        final Integer _tmpOperatingPhaseAeroWinEvo = __aeroWinEvoOperatingPhaseConverter.fromType(entity.getOperatingPhaseAeroWinEvo());
        if (_tmpOperatingPhaseAeroWinEvo == null) {
          statement.bindNull(74);
        } else {
          statement.bindLong(74, _tmpOperatingPhaseAeroWinEvo);
        }
        // Both external-boiler enums are stored by constant name through the private switch
        // methods, which throw for a constant they do not list.
        if (entity.getBoilerTypeExternal() == null) {
          statement.bindNull(75);
        } else {
          statement.bindString(75, __ExternalBoilerType_enumToString(entity.getBoilerTypeExternal()));
        }
        if (entity.getExternalOperatingPhase() == null) {
          statement.bindNull(76);
        } else {
          statement.bindString(76, __ExternalBoilerOperatingPhase_enumToString(entity.getExternalOperatingPhase()));
        }
        if (entity.getTemperatureReturnTarget() == null) {
          statement.bindNull(77);
        } else {
          statement.bindDouble(77, entity.getTemperatureReturnTarget());
        }
        if (entity.getTemperatureReturn() == null) {
          statement.bindNull(78);
        } else {
          statement.bindDouble(78, entity.getTemperatureReturn());
        }
        // The AeroWin Deluxe mode and phase use no converter field. The enum's getKey value is
        // stored, and readBoiler rebuilds the enum with Companion.parse, so getKey and parse must
        // agree on every constant.
        if (entity.getOperatingModeAeroWinDeluxe() == null) {
          statement.bindNull(79);
        } else {
          statement.bindLong(79, entity.getOperatingModeAeroWinDeluxe().getKey());
        }
        if (entity.getOperatingPhaseAeroWinDeluxe() == null) {
          statement.bindNull(80);
        } else {
          statement.bindLong(80, entity.getOperatingPhaseAeroWinDeluxe().getKey());
        }
        if (entity.getTemperatureFlowAeroWinDeluxe() == null) {
          statement.bindNull(81);
        } else {
          statement.bindDouble(81, entity.getTemperatureFlowAeroWinDeluxe());
        }
        if (entity.getOperatingHoursCooling() == null) {
          statement.bindNull(82);
        } else {
          statement.bindDouble(82, entity.getOperatingHoursCooling());
        }
        // startsCountHeating, startsCountCooling and startsCountEheater are written as doubles and
        // read back as Float, while startsCount and burnerStartsCount are stored as integers.
        if (entity.getStartsCountHeating() == null) {
          statement.bindNull(83);
        } else {
          statement.bindDouble(83, entity.getStartsCountHeating());
        }
        if (entity.getStartsCountCooling() == null) {
          statement.bindNull(84);
        } else {
          statement.bindDouble(84, entity.getStartsCountCooling());
        }
        if (entity.getOperatingPhaseEheaterId() == null) {
          statement.bindNull(85);
        } else {
          statement.bindLong(85, entity.getOperatingPhaseEheaterId());
        }
        if (entity.getTargetTemperatureFlowEheater() == null) {
          statement.bindNull(86);
        } else {
          statement.bindDouble(86, entity.getTargetTemperatureFlowEheater());
        }
        if (entity.getOperatingHoursEheater() == null) {
          statement.bindNull(87);
        } else {
          statement.bindDouble(87, entity.getOperatingHoursEheater());
        }
        if (entity.getStartsCountEheater() == null) {
          statement.bindNull(88);
        } else {
          statement.bindDouble(88, entity.getStartsCountEheater());
        }
        if (entity.getElectricalSurplus() == null) {
          statement.bindNull(89);
        } else {
          statement.bindDouble(89, entity.getElectricalSurplus());
        }
        // energyPilotAvailable is a plain boolean, always bound as 1 or 0.
        statement.bindLong(90, entity.getEnergyPilotAvailable() ? 1 : 0);
        // Placeholder 91 is the last one and must stay equal to the number of columns in the
        // INSERT. Adding a column means extending the column list, the placeholders, this binder
        // and readBoiler together.
        final Integer _tmpEnergyPilotOperatingMode = __energyPilotOperatingModeConverter.fromType(entity.getEnergyPilotOperatingMode());
        if (_tmpEnergyPilotOperatingMode == null) {
          statement.bindNull(91);
        } else {
          statement.bindLong(91, _tmpEnergyPilotOperatingMode);
        }
      }
    };
    // Backs delete(Boiler[]). Room runs this statement once for each entity that is passed in.
    this.__deletionAdapterOfBoiler = new EntityDeletionOrUpdateAdapter<Boiler>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `boilers` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Boiler entity) {
        // Only the id is bound. An entity whose id matches no row adds 0 to the count that delete
        // returns.
        statement.bindLong(1, entity.getId());
      }
    };
    // Backs update(SystemComponent). It writes to the boilers table even though the entity type is
    // the more general SystemComponent.
    this.__updateAdapterOfSystemComponentAsBoiler = new EntityDeletionOrUpdateAdapter<SystemComponent>(__db) {
      @Override
      public String createQuery() {
        // Columns not listed in SET, such as the temperatures and counters, keep their stored
        // values. UPDATE OR ABORT makes a constraint violation abort this statement and throw, and
        // the transaction in update then ends without being marked successful.
        return "UPDATE OR ABORT `boilers` SET `id` = ?,`systemID` = ?,`remoteName` = ?,`programType` = ?,`nodeId` = ?,`functionId` = ?,`functionType` = ?,`hasTinkerboard` = ?,`boiler` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final SystemComponent entity) {
        // The id is bound twice: once as the new value at 1 and once in the WHERE clause at 10. So
        // the id is rewritten to itself, and only the row with that id changes; if no row has it,
        // nothing changes.
        statement.bindLong(1, entity.getId());
        if (entity.getSystemID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSystemID());
        }
        if (entity.getRemoteName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRemoteName());
        }
        final String _tmp = __programTypeConverter.fromType(entity.getProgramType());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        statement.bindLong(5, entity.getNodeId());
        statement.bindLong(6, entity.getFunctionId());
        final Integer _tmp_1 = __functionTypeConverter.fromType(entity.getFunctionType());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
        // Converts the nullable Boolean to a nullable Integer first: null stays null and binds
        // NULL, true becomes 1, false becomes 0.
        final Integer _tmp_2;
        final Boolean _tmp_3 = entity.getHasTinkerboard();
        if (_tmp_3 == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _tmp_3 ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_2);
        }
        // The boiler model is written through the same enum-to-text switch as the insert, so both
        // write paths store identical text.
        if (entity.getBoiler() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, __BoilerType_enumToString(entity.getBoiler()));
        }
        statement.bindLong(10, entity.getId());
      }
    };
    // Shared DELETE for one system, bound once per call in deleteForSystem.
    this.__preparedStmtOfDeleteForSystem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM boilers WHERE systemID = ?";
        return _query;
      }
    };
    // Shared DELETE with no WHERE clause, so it removes the rows of every system.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM boilers";
        return _query;
      }
    };
  }

  /**
   * Stores each constant as its own name. The 21 cases are the same set that
   * __BoilerType_stringToEnum accepts, so every value written can be read back. A new constant
   * must be added to both switches, or writing it throws here and reading it throws there.
   */
  private String __BoilerType_enumToString(final SystemModel.BoilerType _value) {
    // Every caller in this class checks for null before calling, so this branch only guards a
    // direct call.
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case aerowin_evo: return "aerowin_evo";
      case biowin: return "biowin";
      case biowin2: return "biowin2";
      case biowin_xl: return "biowin_xl";
      case firewin: return "firewin";
      case variowin: return "variowin";
      case logwin_premium: return "logwin_premium";
      case logwin_klassik: return "logwin_klassik";
      case duowin: return "duowin";
      case multiwin: return "multiwin";
      case ecowin: return "ecowin";
      case jetwin: return "jetwin";
      case purowin: return "purowin";
      case aerowin_premium: return "aerowin_premium";
      case aerowin_klassik: return "aerowin_klassik";
      case biowin2_touch: return "biowin2_touch";
      case biowin2_hybrid: return "biowin2_hybrid";
      case biowin_alpha: return "biowin_alpha";
      case biowin_lite: return "biowin_lite";
      case logwin_premium_touch: return "logwin_premium_touch";
      case multiwin2: return "multiwin2";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * handleMultiple runs the DELETE once per element and adds up the rows removed. For example,
   * three boilers of which two exist yield 2, and an empty array yields 0.
   */
  @Override
  public Object delete(final Boiler[] item, final Continuation<? super Integer> continuation) {
    // The true argument is inTransaction, so CoroutinesRoom runs the callable on the database's
    // transaction dispatcher. The callable still opens its own transaction around the write.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // One explicit transaction spans every element. If any delete throws, finally ends the
        // transaction without setTransactionSuccessful, and all deletes already made by this call
        // are rolled back.
        __db.beginTransaction();
        try {
          final Integer _result = __deletionAdapterOfBoiler.handleMultiple(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Because the insert uses INSERT OR REPLACE, an existing row with the same non-zero id is
   * removed and the new one written. Every column is replaced, including those the caller left
   * null.
   */
  @Override
  public Object createOrUpdate(final Boiler data, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBoiler.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Builds the SQL on every call, because the number of placeholders depends on the list size. For
   * example, ids [4, 7, 9] give "DELETE FROM boilers WHERE id in (?,?,?)" with 4, 7 and 9 bound at
   * 1, 2 and 3. The result is the number of rows removed.
   */
  @Override
  public Object delete(final List<Integer> ids, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM boilers WHERE id in (");
        final int _inputSize = ids.size();
        // one "?" placeholder per id
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (Integer _item : ids) {
          // intValue unboxes each element, so a null in the list throws NullPointerException here,
          // before any transaction is opened.
          _stmt.bindLong(_argIndex, _item.intValue());
          _argIndex++;
        }
        // Compiling and binding happen before beginTransaction; only the execution runs inside the
        // transaction.
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes every boiler of every system and yields Unit, so the number of deleted rows is not
   * reported.
   */
  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released in finally after
        // endTransaction. It is therefore returned whether the delete succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Yields the number of rows deleted for the given system.
   */
  @Override
  public Object deleteForSystem(final String systemID,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForSystem.acquire();
        int _argIndex = 1;
        // A null systemID binds SQL NULL, and "systemID = NULL" is never true in SQL. So nothing
        // is deleted and the result is 0, even for rows whose systemID is NULL.
        if (systemID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, systemID);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteForSystem.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Counts the boilers of one system with a single read. It does not return a Flow, so later
   * changes are not reported.
   */
  @Override
  public Object geCountForSystem(final String systemID,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM boilers WHERE systemID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in deleteForSystem, a null systemID binds NULL, which matches no row, so the count is 0.
    if (systemID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, systemID);
    }
    // The signal goes to CoroutinesRoom together with the query, so a cancelled caller can abandon the read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means the read runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields exactly one row, so moveToFirst succeeds. The else branch only
          // supplies 0 in case no row comes back.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released after the single read, whether it
          // succeeded or threw. A second call acquires its query again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns no converter classes: every converter this DAO uses is created by its own field
   * initializers, so none has to be supplied from outside.
   */
  public static List<KClass<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Matches the stored text exactly and is case-sensitive. Text with no case, for example
   * "BIOWIN", throws IllegalArgumentException, and that throw fails the whole readBoiler call.
   */
  private SystemModel.BoilerType __BoilerType_stringToEnum(final String value) {
    if (value == null) {
      return null;
    }
    switch (value) {
      case "biowin":
        return SystemModel.BoilerType.biowin;
      case "duowin":
        return SystemModel.BoilerType.duowin;
      case "ecowin":
        return SystemModel.BoilerType.ecowin;
      case "variowin":
        return SystemModel.BoilerType.variowin;
      case "multiwin2":
        return SystemModel.BoilerType.multiwin2;
      case "jetwin":
        return SystemModel.BoilerType.jetwin;
      case "firewin":
        return SystemModel.BoilerType.firewin;
      case "biowin_alpha":
        return SystemModel.BoilerType.biowin_alpha;
      case "purowin":
        return SystemModel.BoilerType.purowin;
      case "biowin2":
        return SystemModel.BoilerType.biowin2;
      case "biowin2_touch":
        return SystemModel.BoilerType.biowin2_touch;
      case "biowin_xl":
        return SystemModel.BoilerType.biowin_xl;
      case "multiwin":
        return SystemModel.BoilerType.multiwin;
      case "aerowin_evo":
        return SystemModel.BoilerType.aerowin_evo;
      case "biowin_lite":
        return SystemModel.BoilerType.biowin_lite;
      case "aerowin_klassik":
        return SystemModel.BoilerType.aerowin_klassik;
      case "aerowin_premium":
        return SystemModel.BoilerType.aerowin_premium;
      case "logwin_klassik":
        return SystemModel.BoilerType.logwin_klassik;
      case "biowin2_hybrid":
        return SystemModel.BoilerType.biowin2_hybrid;
      case "logwin_premium":
        return SystemModel.BoilerType.logwin_premium;
      case "logwin_premium_touch":
        return SystemModel.BoilerType.logwin_premium_touch;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }
  }

  /**
   * Stores each of the three phases by its constant name and is the inverse of
   * __ExternalBoilerOperatingPhase_stringToEnum.
   */
  private String __ExternalBoilerOperatingPhase_enumToString(final ExternalBoilerOperatingPhase phase) {
    if (phase == null) {
      return null;
    }
    switch (phase) {
      case standby:
        return "standby";
      case operation:
        return "operation";
      case unknown:
        return "unknown";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + phase);
    }
  }

  /**
   * "unknown" is a stored value with its own constant, not a fallback. Any text other than the
   * three names still throws.
   */
  private ExternalBoilerOperatingPhase __ExternalBoilerOperatingPhase_stringToEnum(final String value) {
    if (value == null) {
      return null;
    }
    switch (value) {
      case "standby":
        return ExternalBoilerOperatingPhase.standby;
      case "unknown":
        return ExternalBoilerOperatingPhase.unknown;
      case "operation":
        return ExternalBoilerOperatingPhase.operation;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }
  }

  /**
   * Stores the two external boiler types by name. A constant not listed here throws and fails the
   * write.
   */
  private String __ExternalBoilerType_enumToString(final ExternalBoilerType type) {
    if (type == null) {
      return null;
    }
    switch (type) {
      case manual:
        return "manual";
      case automatic:
        return "automatic";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + type);
    }
  }

  /**
   * The inverse of __ExternalBoilerType_enumToString. NULL gives null; text other than the two
   * names throws.
   */
  private ExternalBoilerType __ExternalBoilerType_stringToEnum(final String value) {
    if (value == null) {
      return null;
    }
    switch (value) {
      case "manual":
        return ExternalBoilerType.manual;
      case "automatic":
        return ExternalBoilerType.automatic;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }
  }

  /**
   * Emits the Boiler with the given id, or null when there is none. Because the flow watches the
   * whole boilers table, writes to other rows also re-run the query, so the same Boiler may be
   * emitted again.
   */
  @Override
  public Flow<Boiler> get(final int id) {
    // The pooled query is bound once here and reused by every re-run of the flow. BoilerCallable
    // takes ownership of it from this point.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM boilers WHERE id = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"boilers"}, new BoilerCallable(_statement));
  }

  @Override
  public Flow<List<Boiler>> getAll() {
    // Reads the boilers of every system. An empty table emits an empty list, not null.
    final String _sql = "SELECT * FROM boilers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the query whenever the "boilers" table changes
    return CoroutinesRoom.createFlow(__db, false, new String[] {"boilers"}, new BoilerListCallable(_statement, false));
  }

  /**
   * Emits the first boiler that matches all three keys, or null when none matches. A null systemId
   * binds NULL and never matches, so the flow then emits null.
   */
  @Override
  public Flow<Boiler> getByFunctionId(final String systemId, final int nodeId, final int functionId) {
    final String _sql = "SELECT * FROM boilers WHERE systemID = ? AND nodeId = ? AND functionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (systemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, systemId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, nodeId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, functionId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"boilers"}, new BoilerCallable(_statement));
  }

  /**
   * Emits the first boiler on the given node of the system whose function type matches, or null
   * when none does.
   */
  @Override
  public Flow<Boiler> getByFunctionType(final String systemId, final int nodeId,
      final FunctionType functionType) {
    final String _sql = "SELECT * FROM boilers WHERE systemID = ? AND nodeId = ? AND functionType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (systemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, systemId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, nodeId);
    _argIndex = 3;
    // The function type is bound in its converted Integer form, so it compares against what the
    // same converter writes.
    final Integer _tmp = __functionTypeConverter.fromType(functionType);
    // When the converter returns null, NULL is bound and "functionType = NULL" matches no row.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"boilers"}, new BoilerCallable(_statement));
  }

  /**
   * Emits the first boiler on the given node of the system, whatever its function. The SQL has no
   * ORDER BY, so when a node has several matching rows, the query does not fix which one comes
   * first.
   */
  @Override
  public Flow<Boiler> getForNodeId(final String systemId, final int nodeId) {
    final String _sql = "SELECT * FROM boilers WHERE systemID = ? AND nodeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Argument indexes are 1-based and follow the order of the placeholders, with systemID as 1
    // and nodeId as 2.
    int _argIndex = 1;
    if (systemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, systemId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, nodeId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"boilers"}, new BoilerCallable(_statement));
  }

  @Override
  public Flow<Boiler> getForProgramType(final String systemID, final ProgramType programType) {
    final String _sql = "SELECT * FROM boilers WHERE systemID = ? AND programType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null systemID binds NULL, which matches no row, so the flow emits null.
    if (systemID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, systemID);
    }
    _argIndex = 2;
    // This string must match the form stored in the programType column, which toType reads back.
    final String _tmp = __programTypeConverter.fromType(programType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Emits the first matching boiler only, or null.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"boilers"}, new BoilerCallable(_statement));
  }

  @Override
  public Flow<List<Boiler>> getForSystem(final String systemId) {
    // Returns a Flow of all boilers whose systemID equals systemId. The argument is bound once,
    // before the callable is built, so the Flow keeps that systemId for its whole life.
    final String _sql = "SELECT * FROM boilers WHERE systemID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (systemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, systemId);
    }
    // false keeps the bound query alive across re-runs of the flow; an empty result emits an empty
    // list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"boilers"}, new BoilerListCallable(_statement, false));
  }

  /**
   * Runs the query once and delivers the list of boilers whose systemID equals systemId through
   * the continuation. It returns a snapshot, not a stream of later changes.
   */
  // The continuation is raw: this one method implements both BoilerDao's List<Boiler> and the
  // generic SystemComponentDao<T> form, whose signatures differ only in their wildcards.
  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public Object getForSystemOnce(final String systemId, final Continuation continuation) {
    // Same SQL as getForSystem. An empty result gives an empty list, and a null systemId binds
    // NULL, which matches no row.
    final String _sql = "SELECT * FROM boilers WHERE systemID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (systemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, systemId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The statement is released after the single read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new BoilerListCallable(_statement, true), continuation);
  }

  /**
   * Replaces the boilers for a system by running the interface's setForSystem inside one
   * transaction, so all the writes it performs share it. The resulting list is delivered through
   * the continuation.
   */
  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public Object setForSystem(final String systemId, final SystemComponent[] boilers,
      final Continuation continuation) {
    // withTransaction opens a transaction and runs the lambda as a suspending block.
    // BoilerDao.super reaches the interface's own default setForSystem, because this class
    // overrides that method. If the block throws, withTransaction rolls back every write it made.
    return RoomDatabaseKt.withTransaction(__db, __cont -> BoilerDao.super.setForSystem(systemId, boilers, (Continuation) __cont), continuation);
  }

  /**
   * The number of rows changed by handle is discarded. A SystemComponent whose id matches no row
   * therefore changes nothing and reports no error.
   */
  @Override
  public Object update(final SystemComponent data, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity through the update adapter and runs its UPDATE once.
          __updateAdapterOfSystemComponentAsBoiler.handle(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Reads the first row of a query, or null when none matches. The pooled statement is reused on
   * every re-run of the query and returned to the pool when the callable is collected.
   */
  private final class BoilerCallable implements Callable<Boiler> {
    /**
     * A query already bound by the DAO method that created this callable. The callable binds
     * nothing itself and runs the query as it is on every call.
     */
    private final RoomSQLiteQuery _statement;

    BoilerCallable(final RoomSQLiteQuery statement) {
      this._statement = statement;
    }

    /**
     * Called again on each emission of the flow. A query matching three rows yields a Boiler built
     * from the first row only; a query matching none yields null.
     */
    @Override
    public Boiler call() throws Exception {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        return _cursor.moveToFirst() ? readBoiler(_cursor) : null;
      } finally {
        // Only the cursor is closed after each run. The statement stays held because the flow may
        // run the query again.
        _cursor.close();
      }
    }

    @Override
    protected void finalize() {
      _statement.release();
    }
  }

  /**
   * Reads all rows of a query. A one-shot read releases its statement at once; a query behind a
   * flow releases it when the callable is collected.
   */
  private final class BoilerListCallable implements Callable<List<Boiler>> {
    /**
     * The bound query shared by every call of this callable.
     */
    private final RoomSQLiteQuery _statement;

    /**
     * true for a one-shot read such as getForSystemOnce; false for the flows of getAll and
     * getForSystem, whose query must survive re-runs.
     */
    private final boolean _releaseAfterCall;

    BoilerListCallable(final RoomSQLiteQuery statement, final boolean releaseAfterCall) {
      this._statement = statement;
      this._releaseAfterCall = releaseAfterCall;
    }

    /**
     * Builds one Boiler per row, in cursor order. The list is pre-sized from getCount, and a query
     * with no rows gives an empty list.
     */
    @Override
    public List<Boiler> call() throws Exception {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<Boiler> _result = new ArrayList<Boiler>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(readBoiler(_cursor));
        }
        return _result;
      } finally {
        _cursor.close();
        // For a one-shot read, the query is released right after its only call, in finally, so it
        // is returned even when reading a row throws.
        if (_releaseAfterCall) {
          _statement.release();
        }
      }
    }

    @Override
    protected void finalize() {
      // Releases only for the flow case. Each callable therefore releases its query in exactly one
      // of the two places.
      if (!_releaseAfterCall) {
        _statement.release();
      }
    }
  }

  /**
   * Builds a Boiler from the cursor's current row. Columns are looked up by name, so their order
   * in the table does not matter; the arguments follow Boiler's constructor order.
   */
  private Boiler readBoiler(final Cursor _cursor) {
    // Column indexes are looked up again on every call, so a list read repeats all 91 lookups for
    // each row. getColumnIndexOrThrow throws if a column is missing from the cursor, for example a
    // query that selects fewer columns than SELECT *.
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
    final int _cursorIndexOfIgnitionAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "ignitionAvailability");
    final int _cursorIndexOfIgnitionOption = CursorUtil.getColumnIndexOrThrow(_cursor, "ignitionOption");
    final int _cursorIndexOfIgnitionMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ignitionMode");
    final int _cursorIndexOfIgnitionDefaultTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ignitionDefaultTime");
    final int _cursorIndexOfIgnitionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ignitionTime");
    final int _cursorIndexOfIgnitionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ignitionDate");
    final int _cursorIndexOfConsumptionRinsingWater = CursorUtil.getColumnIndexOrThrow(_cursor, "consumptionRinsingWater");
    final int _cursorIndexOfTemperatureOutsideRegulation = CursorUtil.getColumnIndexOrThrow(_cursor, "temperatureOutsideRegulation");
    final int _cursorIndexOfHybridSGReadyState = CursorUtil.getColumnIndexOrThrow(_cursor, "hybridSGReadyState");
    final int _cursorIndexOfStatusInputPV = CursorUtil.getColumnIndexOrThrow(_cursor, "statusInputPV");
    final int _cursorIndexOfOperationModeHybrid = CursorUtil.getColumnIndexOrThrow(_cursor, "operationModeHybrid");
    final int _cursorIndexOfOperatingModeHybrid = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingModeHybrid");
    final int _cursorIndexOfSystemConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "systemConfiguration");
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
    final int _cursorIndexOfOperatingModeAeroWinDeluxe = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingModeAeroWinDeluxe");
    final int _cursorIndexOfOperatingPhaseAeroWinDeluxe = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingPhaseAeroWinDeluxe");
    final int _cursorIndexOfTemperatureFlowAeroWinDeluxe = CursorUtil.getColumnIndexOrThrow(_cursor, "temperatureFlowAeroWinDeluxe");
    final int _cursorIndexOfOperatingHoursCooling = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingHoursCooling");
    final int _cursorIndexOfStartsCountHeating = CursorUtil.getColumnIndexOrThrow(_cursor, "startsCountHeating");
    final int _cursorIndexOfStartsCountCooling = CursorUtil.getColumnIndexOrThrow(_cursor, "startsCountCooling");
    final int _cursorIndexOfOperatingPhaseEheaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingPhaseEheaterId");
    final int _cursorIndexOfTargetTemperatureFlowEheater = CursorUtil.getColumnIndexOrThrow(_cursor, "targetTemperatureFlowEheater");
    final int _cursorIndexOfOperatingHoursEheater = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingHoursEheater");
    final int _cursorIndexOfStartsCountEheater = CursorUtil.getColumnIndexOrThrow(_cursor, "startsCountEheater");
    final int _cursorIndexOfElectricalSurplus = CursorUtil.getColumnIndexOrThrow(_cursor, "electricalSurplus");
    final int _cursorIndexOfEnergyPilotAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "energyPilotAvailable");
    final int _cursorIndexOfEnergyPilotOperatingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "energyPilotOperatingMode");
    // id, nodeId and functionId are read with getInt and no isNull check, matching how they are
    // bound without one.
    final int _tmpId = _cursor.getInt(_cursorIndexOfId);
    final String _tmpSystemID;
    // Nullable text columns: NULL gives null. Otherwise the text is taken as stored, so an empty
    // string stays an empty string rather than becoming null.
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
    // Converter-backed columns pass null to toType when the column is NULL, so each converter
    // decides what a missing value becomes.
    final ProgramType _tmpProgramType = __programTypeConverter.toType(_cursor.isNull(_cursorIndexOfProgramType) ? null : _cursor.getString(_cursorIndexOfProgramType));
    final int _tmpNodeId = _cursor.getInt(_cursorIndexOfNodeId);
    final int _tmpFunctionId = _cursor.getInt(_cursorIndexOfFunctionId);
    // An unrecognised boiler name throws out of readBoiler and fails the whole query. One bad row
    // makes getAll or getForSystem fail instead of being skipped.
    final SystemModel.BoilerType _tmpBoiler = __BoilerType_stringToEnum(_cursor.isNull(_cursorIndexOfBoiler) ? null : _cursor.getString(_cursorIndexOfBoiler));
    final FunctionType _tmpFunctionType = __functionTypeConverter.toType(_cursor.isNull(_cursorIndexOfFunctionType) ? null : _cursor.getInt(_cursorIndexOfFunctionType));
    final LocalDateTime _tmpLastUpdateDate = __localDateTimeTypeConverter.toLocalDate(_cursor.isNull(_cursorIndexOfLastUpdateDate) ? null : _cursor.getLong(_cursorIndexOfLastUpdateDate));
    // Any non-zero stored value reads as true, so 1 gives true and 0 gives false.
    final boolean _tmpIsCardUpdating = _cursor.getInt(_cursorIndexOfIsCardUpdating) != 0;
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
    final BoilerOperatingPhase _tmpOperatingPhase = __boilerOperatingPhaseConverter.toType(_cursor.isNull(_cursorIndexOfOperatingPhase) ? null : _cursor.getInt(_cursorIndexOfOperatingPhase));
    final AeroWinOperatingPhase _tmpAeroWinOperatingPhase = __aeroWinOperatingPhaseConverter.toType(_cursor.isNull(_cursorIndexOfAeroWinOperatingPhase) ? null : _cursor.getInt(_cursorIndexOfAeroWinOperatingPhase));
    // Float columns test isNull first, so NULL becomes null rather than 0.0, and then read with
    // getFloat.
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
    if (_cursor.isNull(_cursorIndexOfHasTinkerboard)) {
      _tmpHasTinkerboard = null;
    } else {
      // NULL stays null; otherwise any non-zero value gives true. This keeps the three states that
      // the binder wrote.
      _tmpHasTinkerboard = _cursor.getInt(_cursorIndexOfHasTinkerboard) != 0;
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
    final Boolean _tmpIgnitionAvailability;
    if (_cursor.isNull(_cursorIndexOfIgnitionAvailability)) {
      _tmpIgnitionAvailability = null;
    } else {
      _tmpIgnitionAvailability = _cursor.getInt(_cursorIndexOfIgnitionAvailability) != 0;
    }
    final LogWinIgnitionOption _tmpIgnitionOption = __logWinIgnitionOptionConverter.toType(_cursor.isNull(_cursorIndexOfIgnitionOption) ? null : _cursor.getInt(_cursorIndexOfIgnitionOption));
    final LogWinIgnitionMode _tmpIgnitionMode = __logWinIgnitionModeConverter.toType(_cursor.isNull(_cursorIndexOfIgnitionMode) ? null : _cursor.getInt(_cursorIndexOfIgnitionMode));
    // The time and date columns are read with getLong, the counterpart of the bindLong used when
    // writing them.
    final LocalTime _tmpIgnitionDefaultTime = __localTimeTypeConverter.toLocalTime(_cursor.isNull(_cursorIndexOfIgnitionDefaultTime) ? null : _cursor.getLong(_cursorIndexOfIgnitionDefaultTime));
    final LocalTime _tmpIgnitionTime = __localTimeTypeConverter.toLocalTime(_cursor.isNull(_cursorIndexOfIgnitionTime) ? null : _cursor.getLong(_cursorIndexOfIgnitionTime));
    final LocalDate _tmpIgnitionDate = __localDateTypeConverter.toLocalDate(_cursor.isNull(_cursorIndexOfIgnitionDate) ? null : _cursor.getLong(_cursorIndexOfIgnitionDate));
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
    final HybridSGReadyState _tmpHybridSGReadyState = __hybridSGReadyStateConverter.toType(_cursor.isNull(_cursorIndexOfHybridSGReadyState) ? null : _cursor.getInt(_cursorIndexOfHybridSGReadyState));
    final Integer _tmpStatusInputPV;
    if (_cursor.isNull(_cursorIndexOfStatusInputPV)) {
      _tmpStatusInputPV = null;
    } else {
      _tmpStatusInputPV = _cursor.getInt(_cursorIndexOfStatusInputPV);
    }
    final HybridOperationMode _tmpOperationModeHybrid = __hybridOperationModeConverter.toType(_cursor.isNull(_cursorIndexOfOperationModeHybrid) ? null : _cursor.getInt(_cursorIndexOfOperationModeHybrid));
    final HybridOperatingMode _tmpOperatingModeHybrid = __hybridOperatingModeConverter.toType(_cursor.isNull(_cursorIndexOfOperatingModeHybrid) ? null : _cursor.getInt(_cursorIndexOfOperatingModeHybrid));
    final Integer _tmpSystemConfiguration;
    if (_cursor.isNull(_cursorIndexOfSystemConfiguration)) {
      _tmpSystemConfiguration = null;
    } else {
      _tmpSystemConfiguration = _cursor.getInt(_cursorIndexOfSystemConfiguration);
    }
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
    // hasServiceBurnout has no isNull check because the binder never writes NULL into it.
    final boolean _tmpHasServiceBurnout = _cursor.getInt(_cursorIndexOfHasServiceBurnout) != 0;
    final Integer _tmpOperatingMode;
    if (_cursor.isNull(_cursorIndexOfOperatingMode)) {
      _tmpOperatingMode = null;
    } else {
      _tmpOperatingMode = _cursor.getInt(_cursorIndexOfOperatingMode);
    }
    final AeroWinEvoOperatingMode _tmpOperatingModeAeroWinEvo = __aeroWinEvoOperatingModeConverter.toType(_cursor.isNull(_cursorIndexOfOperatingModeAeroWinEvo) ? null : _cursor.getInt(_cursorIndexOfOperatingModeAeroWinEvo));
    final AeroWinEvoOperatingPhase _tmpOperatingPhaseAeroWinEvo = __aeroWinEvoOperatingPhaseConverter.toType(_cursor.isNull(_cursorIndexOfOperatingPhaseAeroWinEvo) ? null : _cursor.getInt(_cursorIndexOfOperatingPhaseAeroWinEvo));
    // Both external-boiler columns are decoded by the private switches, which throw on text they
    // do not list, just like the boiler model column.
    final ExternalBoilerType _tmpBoilerTypeExternal = __ExternalBoilerType_stringToEnum(_cursor.isNull(_cursorIndexOfBoilerTypeExternal) ? null : _cursor.getString(_cursorIndexOfBoilerTypeExternal));
    final ExternalBoilerOperatingPhase _tmpExternalOperatingPhase = __ExternalBoilerOperatingPhase_stringToEnum(_cursor.isNull(_cursorIndexOfExternalOperatingPhase) ? null : _cursor.getString(_cursorIndexOfExternalOperatingPhase));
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
    // parse is called only when the column holds a value, so NULL becomes null without reaching
    // parse.
    final AeroWinDeluxeOperatingMode _tmpOperatingModeAeroWinDeluxe = _cursor.isNull(_cursorIndexOfOperatingModeAeroWinDeluxe) ? null : AeroWinDeluxeOperatingMode.Companion.parse(_cursor.getInt(_cursorIndexOfOperatingModeAeroWinDeluxe));
    final AeroWinDeluxeOperatingPhase _tmpOperatingPhaseAeroWinDeluxe = _cursor.isNull(_cursorIndexOfOperatingPhaseAeroWinDeluxe) ? null : AeroWinDeluxeOperatingPhase.Companion.parse(_cursor.getInt(_cursorIndexOfOperatingPhaseAeroWinDeluxe));
    final Float _tmpTemperatureFlowAeroWinDeluxe;
    if (_cursor.isNull(_cursorIndexOfTemperatureFlowAeroWinDeluxe)) {
      _tmpTemperatureFlowAeroWinDeluxe = null;
    } else {
      _tmpTemperatureFlowAeroWinDeluxe = _cursor.getFloat(_cursorIndexOfTemperatureFlowAeroWinDeluxe);
    }
    final Float _tmpOperatingHoursCooling;
    if (_cursor.isNull(_cursorIndexOfOperatingHoursCooling)) {
      _tmpOperatingHoursCooling = null;
    } else {
      _tmpOperatingHoursCooling = _cursor.getFloat(_cursorIndexOfOperatingHoursCooling);
    }
    // startsCountHeating is read as a Float, matching the bindDouble used when it was written.
    final Float _tmpStartsCountHeating;
    if (_cursor.isNull(_cursorIndexOfStartsCountHeating)) {
      _tmpStartsCountHeating = null;
    } else {
      _tmpStartsCountHeating = _cursor.getFloat(_cursorIndexOfStartsCountHeating);
    }
    final Float _tmpStartsCountCooling;
    if (_cursor.isNull(_cursorIndexOfStartsCountCooling)) {
      _tmpStartsCountCooling = null;
    } else {
      _tmpStartsCountCooling = _cursor.getFloat(_cursorIndexOfStartsCountCooling);
    }
    final Integer _tmpOperatingPhaseEheaterId;
    if (_cursor.isNull(_cursorIndexOfOperatingPhaseEheaterId)) {
      _tmpOperatingPhaseEheaterId = null;
    } else {
      _tmpOperatingPhaseEheaterId = _cursor.getInt(_cursorIndexOfOperatingPhaseEheaterId);
    }
    final Float _tmpTargetTemperatureFlowEheater;
    if (_cursor.isNull(_cursorIndexOfTargetTemperatureFlowEheater)) {
      _tmpTargetTemperatureFlowEheater = null;
    } else {
      _tmpTargetTemperatureFlowEheater = _cursor.getFloat(_cursorIndexOfTargetTemperatureFlowEheater);
    }
    final Float _tmpOperatingHoursEheater;
    if (_cursor.isNull(_cursorIndexOfOperatingHoursEheater)) {
      _tmpOperatingHoursEheater = null;
    } else {
      _tmpOperatingHoursEheater = _cursor.getFloat(_cursorIndexOfOperatingHoursEheater);
    }
    final Float _tmpStartsCountEheater;
    if (_cursor.isNull(_cursorIndexOfStartsCountEheater)) {
      _tmpStartsCountEheater = null;
    } else {
      _tmpStartsCountEheater = _cursor.getFloat(_cursorIndexOfStartsCountEheater);
    }
    final Float _tmpElectricalSurplus;
    if (_cursor.isNull(_cursorIndexOfElectricalSurplus)) {
      _tmpElectricalSurplus = null;
    } else {
      _tmpElectricalSurplus = _cursor.getFloat(_cursorIndexOfElectricalSurplus);
    }
    // energyPilotAvailable is decoded like the other plain booleans: any non-zero value is true.
    final boolean _tmpEnergyPilotAvailable = _cursor.getInt(_cursorIndexOfEnergyPilotAvailable) != 0;
    // The last column read; it must stay in step with placeholder 91 of the insertion binder.
    final EnergyPilotOperatingMode _tmpEnergyPilotOperatingMode = __energyPilotOperatingModeConverter.toType(_cursor.isNull(_cursorIndexOfEnergyPilotOperatingMode) ? null : _cursor.getInt(_cursorIndexOfEnergyPilotOperatingMode));
    // The arguments are positional and must follow Boiler's constructor parameter order. Many
    // neighbours share a type such as Float, so swapping two of them would still compile and
    // silently put values into the wrong fields.
    return new Boiler(_tmpId,_tmpSystemID,_tmpRemoteName,_tmpProgramType,_tmpNodeId,_tmpFunctionId,_tmpBoiler,_tmpFunctionType,_tmpLastUpdateDate,_tmpIsCardUpdating,_tmpCustomName,_tmpLocalErrorCode,_tmpOperatingPhase,_tmpAeroWinOperatingPhase,_tmpOperatingHours,_tmpBurnerStartsCount,_tmpPelletsConsumptionTotal,_tmpPelletsConsumptionFilling,_tmpFillPercentageReserve,_tmpFillPercentageStorage,_tmpPreheatProcessCount,_tmpCurrentPower,_tmpCurrentOutput,_tmpHasTinkerboard,_tmpSweeperCountdown,_tmpSweeperDuration,_tmpTemperatureTarget,_tmpTemperatureCurrent,_tmpTemperatureExhaustGas,_tmpTemperatureCombustionChamber,_tmpTargetTemperatureManual,_tmpIntMinTemperatureManual,_tmpIntMaxTemperatureManual,_tmpRuntimeCleaning,_tmpRuntimeMainCleaning,_tmpRuntimeMaintenance,_tmpRuntimeAshCleaningPuroWin,_tmpRuntimeMainCleaningPuroWin,_tmpRuntimeMaintenancePuroWin,_tmpTypePuroWin,_tmpOperationState,_tmpIgnitionAvailability,_tmpIgnitionOption,_tmpIgnitionMode,_tmpIgnitionDefaultTime,_tmpIgnitionTime,_tmpIgnitionDate,_tmpConsumptionRinsingWater,_tmpTemperatureOutsideRegulation,_tmpHybridSGReadyState,_tmpStatusInputPV,_tmpOperationModeHybrid,_tmpOperatingModeHybrid,_tmpSystemConfiguration,_tmpCopCurrent,_tmpTemperatureFlow,_tmpCurrentPowerAeroWin,_tmpTargetTemperatureFlow,_tmpCopAverageHeatingToday,_tmpCopAverageWaterToday,_tmpOperatingHoursHeating,_tmpOperatingHoursHeatingToday,_tmpOperatingHoursWater,_tmpOperatingHoursWaterToday,_tmpStartsCount,_tmpHeatAmountHeating,_tmpHeatAmountHeatingToday,_tmpHeatAmountWater,_tmpHeatAmountWaterToday,_tmpCurrentStageEheater,_tmpHasServiceBurnout,_tmpOperatingMode,_tmpOperatingModeAeroWinEvo,_tmpOperatingPhaseAeroWinEvo,_tmpBoilerTypeExternal,_tmpExternalOperatingPhase,_tmpTemperatureReturnTarget,_tmpTemperatureReturn,_tmpOperatingModeAeroWinDeluxe,_tmpOperatingPhaseAeroWinDeluxe,_tmpTemperatureFlowAeroWinDeluxe,_tmpOperatingHoursCooling,_tmpStartsCountHeating,_tmpStartsCountCooling,_tmpOperatingPhaseEheaterId,_tmpTargetTemperatureFlowEheater,_tmpOperatingHoursEheater,_tmpStartsCountEheater,_tmpElectricalSurplus,_tmpEnergyPilotAvailable,_tmpEnergyPilotOperatingMode);
  }
}
