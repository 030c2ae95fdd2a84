package uk.co.lorvinix.android.data.boiler.repo;

import text.StringBuilders;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import uk.co.lorvinix.android.data.boiler.model.AeroWinEvoOperatingModeConverter;
import uk.co.lorvinix.android.data.boiler.model.AeroWinEvoOperatingPhaseConverter;
import uk.co.lorvinix.android.data.boiler.model.AeroWinOperatingPhaseConverter;
import uk.co.lorvinix.android.data.boiler.model.Boiler;
import uk.co.lorvinix.android.data.boiler.model.BoilerOperatingPhaseConverter;
import uk.co.lorvinix.android.data.boiler.model.HybridOperatingModeConverter;
import uk.co.lorvinix.android.data.boiler.model.HybridOperationModeConverter;
import uk.co.lorvinix.android.data.boiler.model.HybridSGReadyStateConverter;
import uk.co.lorvinix.android.data.database.LocalDateTimeTypeConverter;
import uk.co.lorvinix.android.data.types.FunctionTypeConverter;
import uk.co.lorvinix.android.data.types.ProgramTypeConverter;

import androidx.sqlite.db.SupportSQLiteStatement;
import sql.QueryPlaceholders;

import coroutines.DatabaseCalls;

/**
 * Room DAO for the boilers table. Each operation is wrapped in a Callable and passed with the
 * caller's continuation to DatabaseCalls.execute.
 */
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
  public Object delete(final Boiler[] item, final Continuation<? super Integer> continuation) {
    return DatabaseCalls.execute(__db, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Each write runs in its own transaction. If anything throws before
        // setTransactionSuccessful, endTransaction in the finally block rolls the whole batch
        // back.
        BoilerDao_Impl.getDb(BoilerDao_Impl.this).beginTransaction();
        try {
          // The count is the total number of rows deleted across all items, so it can be smaller
          // than item.length when some boilers are already gone.
          final Integer _result = BoilerDao_Impl.getDeletionAdapterOfBoiler(BoilerDao_Impl.this).handleMultiple(item);
          // This must stay the last step before returning, because marking success earlier would
          // commit even if a later step failed.
          BoilerDao_Impl.getDb(BoilerDao_Impl.this).setTransactionSuccessful();
          return _result;
        } finally {
          BoilerDao_Impl.getDb(BoilerDao_Impl.this).endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object createOrUpdate(final Boiler data, final Continuation<? super Unit> continuation) {
    return DatabaseCalls.execute(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        BoilerDao_Impl.getDb(BoilerDao_Impl.this).beginTransaction();
        try {
          BoilerDao_Impl.getInsertionAdapterOfBoiler(BoilerDao_Impl.this).insert(data);
          BoilerDao_Impl.getDb(BoilerDao_Impl.this).setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          BoilerDao_Impl.getDb(BoilerDao_Impl.this).endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<Integer> ids, final Continuation<? super Integer> continuation) {
    return DatabaseCalls.execute(__db, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The SQL is built on every call because the IN list length depends on ids. For three ids
        // the list gets three placeholders, bound at indexes 1 to 3.
        final StringBuilder _stringBuilder = StringBuilders.newBuilder("DELETE FROM boilers WHERE id in (");
        final int _inputSize = ids.size();
        // one "?" placeholder per id
        QueryPlaceholders.append(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = BoilerDao_Impl.getDb(BoilerDao_Impl.this).compileStatement(_stringBuilder.toString());
        // SQLite bind indexes start at 1, not 0.
        int _argIndex = 1;
        for (Integer _item : ids) {
          // A null element in ids throws NullPointerException here, before the transaction begins,
          // so nothing is deleted.
          _stmt.bindLong(_argIndex, _item.intValue());
          _argIndex++;
        }
        BoilerDao_Impl.getDb(BoilerDao_Impl.this).beginTransaction();
        try {
          // This is the number of rows actually removed. Ids with no matching row are not counted.
          final Integer _result = _stmt.executeUpdateDelete();
          BoilerDao_Impl.getDb(BoilerDao_Impl.this).setTransactionSuccessful();
          return _result;
        } finally {
          BoilerDao_Impl.getDb(BoilerDao_Impl.this).endTransaction();
        }
      }
    }, continuation);
  }
}
