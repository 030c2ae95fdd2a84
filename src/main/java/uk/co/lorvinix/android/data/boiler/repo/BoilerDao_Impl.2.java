package uk.co.lorvinix.android.data.boiler.repo;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import uk.co.lorvinix.android.data.boiler.model.Boiler;
import uk.co.lorvinix.android.data.system.component.SystemComponent;
import uk.co.lorvinix.android.data.system.model.SystemModel;

import sqlite.SqliteStatement;

/**
 * Binds Boiler and SystemComponent values to the boilers table. Every statement belongs to the
 * database passed to the constructor.
 */
public final class BoilerDao_Impl implements BoilerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Boiler> __insertionAdapterOfBoiler;

  private final EntityDeletionOrUpdateAdapter<Boiler> __deletionAdapterOfBoiler;

  private final EntityDeletionOrUpdateAdapter<SystemComponent> __updateAdapterOfSystemComponentAsBoiler;

  /**
   * Shared statements are compiled once and reused across calls instead of being prepared each
   * time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteForSystem;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public BoilerDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Nullable wrapper fields are checked one by one and bound as NULL when absent. Converted
    // enums and dates are bound NULL when the converter yields null.
    this.__insertionAdapterOfBoiler = new EntityInsertionAdapter<Boiler>(__db) {
      // nullif(?, 0) lets SQLite assign a new id when the entity's id is 0
      @Override
      public String createQuery() {
        // The column list and the 71 placeholders must stay in the same order as bind indexes 1 to
        // 71. Adding a column means adding a placeholder and shifting every later index. INSERT OR
        // REPLACE deletes a row that conflicts on a unique key and writes this one in its place.
        return "INSERT OR REPLACE INTO `boilers` (`id`,`systemID`,`remoteName`,`programType`,`nodeId`,`functionId`,`boiler`,`functionType`,`lastUpdateDate`,`isCardUpdating`,`customName`,`localErrorCode`,`operatingPhase`,`aeroWinOperatingPhase`,`operatingHours`,`burnerStartsCount`,`pelletsConsumptionTotal`,`pelletsConsumptionFilling`,`fillPercentageReserve`,`fillPercentageStorage`,`preheatProcessCount`,`currentPower`,`currentOutput`,`hasTinkerboard`,`sweeperCountdown`,`sweeperDuration`,`temperatureTarget`,`temperatureCurrent`,`temperatureExhaustGas`,`temperatureCombustionChamber`,`targetTemperatureManual`,`intMinTemperatureManual`,`intMaxTemperatureManual`,`runtimeCleaning`,`runtimeMainCleaning`,`runtimeMaintenance`,`runtimeAshCleaningPuroWin`,`runtimeMainCleaningPuroWin`,`runtimeMaintenancePuroWin`,`typePuroWin`,`operationState`,`consumptionRinsingWater`,`temperatureOutsideRegulation`,`hybridSGReadyState`,`statusInputPV`,`operationModeHybrid`,`operatingModeHybrid`,`copCurrent`,`temperatureFlow`,`currentPowerAeroWin`,`targetTemperatureFlow`,`copAverageHeatingToday`,`copAverageWaterToday`,`operatingHoursHeating`,`operatingHoursHeatingToday`,`operatingHoursWater`,`operatingHoursWaterToday`,`startsCount`,`heatAmountHeating`,`heatAmountHeatingToday`,`heatAmountWater`,`heatAmountWaterToday`,`currentStageEheater`,`hasServiceBurnout`,`operatingMode`,`operatingModeAeroWinEvo`,`operatingPhaseAeroWinEvo`,`boilerTypeExternal`,`externalOperatingPhase`,`temperatureReturnTarget`,`temperatureReturn`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SqliteStatement statement, final Boiler entity) {
        // The id must stay at index 1, because only the first placeholder is wrapped in nullif.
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
        // The converter can return null for a missing program type, and that is written as NULL
        // rather than as a string.
        final String _tmp = BoilerDao_Impl.getProgramTypeConverter(BoilerDao_Impl.this).fromType(entity.getProgramType());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        // nodeId and functionId are bound without a null check, so they are always written as
        // numbers.
        statement.bindLong(5, entity.getNodeId());
        statement.bindLong(6, entity.getFunctionId());
        // The null check runs before conversion, so the string conversion only ever sees a
        // non-null type.
        if (entity.getBoiler() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, BoilerDao_Impl.boilerTypeToString(BoilerDao_Impl.this, entity.getBoiler()));
        }
        final Integer _tmp_1 = BoilerDao_Impl.getFunctionTypeConverter(BoilerDao_Impl.this).fromType(entity.getFunctionType());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        // Dates are stored as a long produced by the converter. A null date, or a null from the
        // converter, is written as NULL.
        final Long _tmp_2 = BoilerDao_Impl.getLocalDateTimeTypeConverter(BoilerDao_Impl.this).toLong(entity.getLastUpdateDate());
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_2);
        }
        // isCardUpdating is a primitive, so this column always gets 0 or 1 and never NULL.
        final int _tmp_3 = entity.isCardUpdating() ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        if (entity.getCustomName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCustomName());
        }
        if (entity.getLocalErrorCode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getLocalErrorCode());
        }
        final Integer _tmp_4 = BoilerDao_Impl.getBoilerOperatingPhaseConverter(BoilerDao_Impl.this).fromType(entity.getOperatingPhase());
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_4);
        }
        final Integer _tmp_5 = BoilerDao_Impl.getAeroWinOperatingPhaseConverter(BoilerDao_Impl.this).fromType(entity.getAeroWinOperatingPhase());
        if (_tmp_5 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_5);
        }
        if (entity.getOperatingHours() == null) {
          statement.bindNull(15);
        } else {
          statement.bindFloat(entity.getOperatingHours(), 15);
        }
        if (entity.getBurnerStartsCount() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getBurnerStartsCount());
        }
        if (entity.getPelletsConsumptionTotal() == null) {
          statement.bindNull(17);
        } else {
          statement.bindFloat(entity.getPelletsConsumptionTotal(), 17);
        }
        if (entity.getPelletsConsumptionFilling() == null) {
          statement.bindNull(18);
        } else {
          statement.bindFloat(entity.getPelletsConsumptionFilling(), 18);
        }
        if (entity.getFillPercentageReserve() == null) {
          statement.bindNull(19);
        } else {
          statement.bindFloat(entity.getFillPercentageReserve(), 19);
        }
        if (entity.getFillPercentageStorage() == null) {
          statement.bindNull(20);
        } else {
          statement.bindFloat(entity.getFillPercentageStorage(), 20);
        }
        if (entity.getPreheatProcessCount() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getPreheatProcessCount());
        }
        if (entity.getCurrentPower() == null) {
          statement.bindNull(22);
        } else {
          statement.bindFloat(entity.getCurrentPower(), 22);
        }
        if (entity.getCurrentOutput() == null) {
          statement.bindNull(23);
        } else {
          statement.bindFloat(entity.getCurrentOutput(), 23);
        }
        // A nullable Boolean has three states: null binds NULL, true binds 1 and false binds 0.
        // SQLite has no boolean type.
        final Integer _tmp_6;
        final Boolean _tmp_7 = entity.getHasTinkerboard();
        if (_tmp_7 == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _tmp_7 ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, _tmp_6);
        }
        if (entity.getSweeperCountdown() == null) {
          statement.bindNull(25);
        } else {
          statement.bindFloat(entity.getSweeperCountdown(), 25);
        }
        if (entity.getSweeperDuration() == null) {
          statement.bindNull(26);
        } else {
          statement.bindFloat(entity.getSweeperDuration(), 26);
        }
        if (entity.getTemperatureTarget() == null) {
          statement.bindNull(27);
        } else {
          statement.bindFloat(entity.getTemperatureTarget(), 27);
        }
        if (entity.getTemperatureCurrent() == null) {
          statement.bindNull(28);
        } else {
          statement.bindFloat(entity.getTemperatureCurrent(), 28);
        }
        if (entity.getTemperatureExhaustGas() == null) {
          statement.bindNull(29);
        } else {
          statement.bindFloat(entity.getTemperatureExhaustGas(), 29);
        }
        if (entity.getTemperatureCombustionChamber() == null) {
          statement.bindNull(30);
        } else {
          statement.bindFloat(entity.getTemperatureCombustionChamber(), 30);
        }
        if (entity.getTargetTemperatureManual() == null) {
          statement.bindNull(31);
        } else {
          statement.bindFloat(entity.getTargetTemperatureManual(), 31);
        }
        if (entity.getIntMinTemperatureManual() == null) {
          statement.bindNull(32);
        } else {
          statement.bindFloat(entity.getIntMinTemperatureManual(), 32);
        }
        if (entity.getIntMaxTemperatureManual() == null) {
          statement.bindNull(33);
        } else {
          statement.bindFloat(entity.getIntMaxTemperatureManual(), 33);
        }
        if (entity.getRuntimeCleaning() == null) {
          statement.bindNull(34);
        } else {
          statement.bindFloat(entity.getRuntimeCleaning(), 34);
        }
        if (entity.getRuntimeMainCleaning() == null) {
          statement.bindNull(35);
        } else {
          statement.bindFloat(entity.getRuntimeMainCleaning(), 35);
        }
        if (entity.getRuntimeMaintenance() == null) {
          statement.bindNull(36);
        } else {
          statement.bindFloat(entity.getRuntimeMaintenance(), 36);
        }
        if (entity.getRuntimeAshCleaningPuroWin() == null) {
          statement.bindNull(37);
        } else {
          statement.bindFloat(entity.getRuntimeAshCleaningPuroWin(), 37);
        }
        if (entity.getRuntimeMainCleaningPuroWin() == null) {
          statement.bindNull(38);
        } else {
          statement.bindFloat(entity.getRuntimeMainCleaningPuroWin(), 38);
        }
        if (entity.getRuntimeMaintenancePuroWin() == null) {
          statement.bindNull(39);
        } else {
          statement.bindFloat(entity.getRuntimeMaintenancePuroWin(), 39);
        }
        if (entity.getTypePuroWin() == null) {
          statement.bindNull(40);
        } else {
          statement.bindLong(40, entity.getTypePuroWin());
        }
        if (entity.getOperationState() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.getOperationState());
        }
        if (entity.getConsumptionRinsingWater() == null) {
          statement.bindNull(42);
        } else {
          statement.bindFloat(entity.getConsumptionRinsingWater(), 42);
        }
        if (entity.getTemperatureOutsideRegulation() == null) {
          statement.bindNull(43);
        } else {
          statement.bindFloat(entity.getTemperatureOutsideRegulation(), 43);
        }
        final Integer _tmp_8 = BoilerDao_Impl.getHybridSGReadyStateConverter(BoilerDao_Impl.this).fromType(entity.getHybridSGReadyState());
        if (_tmp_8 == null) {
          statement.bindNull(44);
        } else {
          statement.bindLong(44, _tmp_8);
        }
        if (entity.getStatusInputPV() == null) {
          statement.bindNull(45);
        } else {
          statement.bindLong(45, entity.getStatusInputPV());
        }
        final Integer _tmp_9 = BoilerDao_Impl.getHybridOperationModeConverter(BoilerDao_Impl.this).fromType(entity.getOperationModeHybrid());
        if (_tmp_9 == null) {
          statement.bindNull(46);
        } else {
          statement.bindLong(46, _tmp_9);
        }
        final Integer _tmp_10 = BoilerDao_Impl.getHybridOperatingModeConverter(BoilerDao_Impl.this).fromType(entity.getOperatingModeHybrid());
        if (_tmp_10 == null) {
          statement.bindNull(47);
        } else {
          statement.bindLong(47, _tmp_10);
        }
        if (entity.getCopCurrent() == null) {
          statement.bindNull(48);
        } else {
          statement.bindFloat(entity.getCopCurrent(), 48);
        }
        if (entity.getTemperatureFlow() == null) {
          statement.bindNull(49);
        } else {
          statement.bindFloat(entity.getTemperatureFlow(), 49);
        }
        if (entity.getCurrentPowerAeroWin() == null) {
          statement.bindNull(50);
        } else {
          statement.bindFloat(entity.getCurrentPowerAeroWin(), 50);
        }
        if (entity.getTargetTemperatureFlow() == null) {
          statement.bindNull(51);
        } else {
          statement.bindFloat(entity.getTargetTemperatureFlow(), 51);
        }
        if (entity.getCopAverageHeatingToday() == null) {
          statement.bindNull(52);
        } else {
          statement.bindFloat(entity.getCopAverageHeatingToday(), 52);
        }
        if (entity.getCopAverageWaterToday() == null) {
          statement.bindNull(53);
        } else {
          statement.bindFloat(entity.getCopAverageWaterToday(), 53);
        }
        if (entity.getOperatingHoursHeating() == null) {
          statement.bindNull(54);
        } else {
          statement.bindFloat(entity.getOperatingHoursHeating(), 54);
        }
        if (entity.getOperatingHoursHeatingToday() == null) {
          statement.bindNull(55);
        } else {
          statement.bindFloat(entity.getOperatingHoursHeatingToday(), 55);
        }
        if (entity.getOperatingHoursWater() == null) {
          statement.bindNull(56);
        } else {
          statement.bindFloat(entity.getOperatingHoursWater(), 56);
        }
        if (entity.getOperatingHoursWaterToday() == null) {
          statement.bindNull(57);
        } else {
          statement.bindFloat(entity.getOperatingHoursWaterToday(), 57);
        }
        if (entity.getStartsCount() == null) {
          statement.bindNull(58);
        } else {
          statement.bindLong(58, entity.getStartsCount());
        }
        if (entity.getHeatAmountHeating() == null) {
          statement.bindNull(59);
        } else {
          statement.bindFloat(entity.getHeatAmountHeating(), 59);
        }
        if (entity.getHeatAmountHeatingToday() == null) {
          statement.bindNull(60);
        } else {
          statement.bindFloat(entity.getHeatAmountHeatingToday(), 60);
        }
        if (entity.getHeatAmountWater() == null) {
          statement.bindNull(61);
        } else {
          statement.bindFloat(entity.getHeatAmountWater(), 61);
        }
        if (entity.getHeatAmountWaterToday() == null) {
          statement.bindNull(62);
        } else {
          statement.bindFloat(entity.getHeatAmountWaterToday(), 62);
        }
        if (entity.getCurrentStageEheater() == null) {
          statement.bindNull(63);
        } else {
          statement.bindFloat(entity.getCurrentStageEheater(), 63);
        }
        // hasServiceBurnout is always written as 0 or 1, never NULL, unlike hasTinkerboard above.
        final int _tmp_11 = entity.getHasServiceBurnout() ? 1 : 0;
        statement.bindLong(64, _tmp_11);
        if (entity.getOperatingMode() == null) {
          statement.bindNull(65);
        } else {
          statement.bindLong(65, entity.getOperatingMode());
        }
        final Integer _tmp_12 = BoilerDao_Impl.getAeroWinEvoOperatingModeConverter(BoilerDao_Impl.this).fromType(entity.getOperatingModeAeroWinEvo());
        if (_tmp_12 == null) {
          statement.bindNull(66);
        } else {
          statement.bindLong(66, _tmp_12);
        }
        final Integer _tmp_13 = BoilerDao_Impl.getAeroWinEvoOperatingPhaseConverter(BoilerDao_Impl.this).fromType(entity.getOperatingPhaseAeroWinEvo());
        if (_tmp_13 == null) {
          statement.bindNull(67);
        } else {
          statement.bindLong(67, _tmp_13);
        }
        // External boiler type and external phase are stored as text through their own string
        // conversions. Null values skip conversion and are written as NULL.
        if (entity.getBoilerTypeExternal() == null) {
          statement.bindNull(68);
        } else {
          statement.bindString(68, BoilerDao_Impl.externalBoilerTypeToString(BoilerDao_Impl.this, entity.getBoilerTypeExternal()));
        }
        if (entity.getExternalOperatingPhase() == null) {
          statement.bindNull(69);
        } else {
          statement.bindString(69, BoilerDao_Impl.externalOperatingPhaseToString(BoilerDao_Impl.this, entity.getExternalOperatingPhase()));
        }
        if (entity.getTemperatureReturnTarget() == null) {
          statement.bindNull(70);
        } else {
          statement.bindFloat(entity.getTemperatureReturnTarget(), 70);
        }
        if (entity.getTemperatureReturn() == null) {
          statement.bindNull(71);
        } else {
          statement.bindFloat(entity.getTemperatureReturn(), 71);
        }
      }
    };
    // Deletion matches on id alone; no other field of the entity is read. An id with no matching
    // row deletes nothing.
    this.__deletionAdapterOfBoiler = new EntityDeletionOrUpdateAdapter<Boiler>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `boilers` WHERE `id` = ?";
      }

      @Override
      public void bind(final SqliteStatement statement, final Boiler entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // A SystemComponent is written into the boilers table by id, for components that are boilers.
    this.__updateAdapterOfSystemComponentAsBoiler = new EntityDeletionOrUpdateAdapter<SystemComponent>(__db) {
      @Override
      public String createQuery() {
        // Updates only the nine columns a SystemComponent carries, so the boiler-specific readings
        // already in the row are left as they are. UPDATE OR ABORT stops the statement and undoes
        // its own changes if a constraint fails.
        return "UPDATE OR ABORT `boilers` SET `id` = ?,`systemID` = ?,`remoteName` = ?,`programType` = ?,`nodeId` = ?,`functionId` = ?,`functionType` = ?,`hasTinkerboard` = ?,`boiler` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SqliteStatement statement,
          final SystemComponent entity) {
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
        final String _tmp = BoilerDao_Impl.getProgramTypeConverter(BoilerDao_Impl.this).fromType(entity.getProgramType());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        statement.bindLong(5, entity.getNodeId());
        statement.bindLong(6, entity.getFunctionId());
        final Integer _tmp_1 = BoilerDao_Impl.getFunctionTypeConverter(BoilerDao_Impl.this).fromType(entity.getFunctionType());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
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
        // Here the boiler type is parameter 9, not 7 as in the insert. Indexes follow this query's
        // SET order, so a column added to either query needs its own renumbering.
        if (entity.getBoiler() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, BoilerDao_Impl.boilerTypeToString(BoilerDao_Impl.this, entity.getBoiler()));
        }
        // The WHERE id receives the same value as the SET id at index 1, so the row keeps its key.
        // If no row has this id, nothing is updated.
        statement.bindLong(10, entity.getId());
      }
    };
    // SQL equality never matches NULL, so rows whose systemID is NULL are not removed by this
    // statement.
    this.__preparedStmtOfDeleteForSystem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM boilers WHERE systemID = ?";
        return _query;
      }
    };
    // This has no WHERE clause and empties the whole boilers table.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM boilers";
        return _query;
      }
    };
  }

  /**
   * The stored text must stay stable, because existing rows hold these literals. A null type maps
   * to null, so the column gets NULL.
   */
  private String __BoilerType_enumToString(final SystemModel.BoilerType _value) {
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
      // Reached by any enum constant that has no case above, so a new BoilerType needs a case here
      // before it can be written.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

}
