package uk.co.lorvinix.android.data.boiler.repo;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import uk.co.lorvinix.android.data.boiler.model.AeroWinEvoOperatingModeConverter;
import uk.co.lorvinix.android.data.boiler.model.AeroWinEvoOperatingPhaseConverter;
import uk.co.lorvinix.android.data.boiler.model.AeroWinOperatingPhaseConverter;
import uk.co.lorvinix.android.data.boiler.model.BoilerOperatingPhaseConverter;
import uk.co.lorvinix.android.data.boiler.model.ExternalBoilerOperatingPhase;
import uk.co.lorvinix.android.data.boiler.model.ExternalBoilerType;
import uk.co.lorvinix.android.data.boiler.model.HybridOperatingModeConverter;
import uk.co.lorvinix.android.data.boiler.model.HybridOperationModeConverter;
import uk.co.lorvinix.android.data.boiler.model.HybridSGReadyStateConverter;
import uk.co.lorvinix.android.data.database.LocalDateTimeTypeConverter;
import uk.co.lorvinix.android.data.system.model.SystemModel;
import uk.co.lorvinix.android.data.types.FunctionTypeConverter;
import uk.co.lorvinix.android.data.types.ProgramTypeConverter;

import x2.f;
import y4.X2_2;
import z4.f2_2;

/**
 * Room DAO for the boilers table. Each call body runs inside a Callable handed to f2_2 together
 * with the database and the coroutine continuation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BoilerDao_Impl implements BoilerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBoiler;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBoiler;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSystemComponentAsBoiler;

  private final SharedSQLiteStatement __preparedStmtOfDeleteForSystem;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final ProgramTypeConverter __programTypeConverter = new ProgramTypeConverter();

  private final FunctionTypeConverter __functionTypeConverter = new FunctionTypeConverter();

  private final LocalDateTimeTypeConverter __localDateTimeTypeConverter = new LocalDateTimeTypeConverter();

  private final BoilerOperatingPhaseConverter __boilerOperatingPhaseConverter = new BoilerOperatingPhaseConverter();

  private final AeroWinOperatingPhaseConverter __aeroWinOperatingPhaseConverter = new AeroWinOperatingPhaseConverter();

  private final HybridSGReadyStateConverter __hybridSGReadyStateConverter = new HybridSGReadyStateConverter();

  private final HybridOperationModeConverter __hybridOperationModeConverter = new HybridOperationModeConverter();

  private final HybridOperatingModeConverter __hybridOperatingModeConverter = new HybridOperatingModeConverter();

  private final AeroWinEvoOperatingModeConverter __aeroWinEvoOperatingModeConverter = new AeroWinEvoOperatingModeConverter();

  private final AeroWinEvoOperatingPhaseConverter __aeroWinEvoOperatingPhaseConverter = new AeroWinEvoOperatingPhaseConverter();

  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return f2_2.c(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction opens and released only in the
        // finally block, after endTransaction. A failed statement still hands the cached statement
        // back for reuse.
        final f _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
          _stmt.n();
          // Without this call, endTransaction rolls the change back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteForSystem(final String systemID,
      final Continuation<? super Integer> $completion) {
    return f2_2.c(__db, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final f _stmt = __preparedStmtOfDeleteForSystem.acquire();
        int _argIndex = 1;
        // A null systemID is bound as SQL NULL, not as a string, so the two cases take separate
        // bind calls.
        if (systemID == null) {
          _stmt.q(_argIndex);
        } else {
          _stmt.k(_argIndex, systemID);
        }
        __db.beginTransaction();
        try {
          // The result is the value returned by the shared statement, boxed as the Integer the
          // suspend call resolves to.
          final Integer _result = _stmt.n();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteForSystem.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object geCountForSystem(final String systemID,
      final Continuation<? super Integer> $completion) {
    // With a null systemID the filter becomes "systemID = NULL", which SQL never treats as true,
    // so the count is 0.
    final String _sql = "SELECT COUNT(*) FROM boilers WHERE systemID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.b(1, _sql);
    int _argIndex = 1;
    if (systemID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, systemID);
    }
    // The signal goes to f2_2 together with the query, so a cancelled caller can abandon the read.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return f2_2.b(__db, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = X2_2.b(__db, _statement);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // COUNT(*) yields one row even when nothing matches. This fallback only covers a
            // cursor with no rows at all.
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object is released only after the cursor is closed, and both happen even if
          // reading throws.
          _statement.c();
        }
      }
    }, $completion);
  }

  // No converters are supplied from outside. Every converter this DAO uses is created in its own
  // fields above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Stored strings must equal the enum constant names exactly. Renaming a constant, or storing a
  // value missing from this list, makes reading that row throw.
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
      // Unknown text fails the whole read instead of mapping to a default.
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }
  }

  // The strings written here must stay in step with the cases in the matching stringToEnum method
  // below, or written rows cannot be read back.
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
      // This is reached only if a new constant is added without a case here.
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + phase);
    }
  }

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

  // Null passes through in both directions, so a null column stays null.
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
}
