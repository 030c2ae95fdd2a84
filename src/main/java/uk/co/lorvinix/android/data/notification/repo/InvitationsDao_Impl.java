/*
 * Stores and reads Invitation rows in the SQLite table invitations through Room, backing the
 * InvitationsDao interface with suspend writes and Flow reads. Each write hands a Callable to
 * CoroutinesRoom.execute, which suspends the caller while the body runs on Room's executor. Each
 * write body wraps its statement in begin, setTransactionSuccessful and end, so a thrown exception
 * rolls the change back. Reads bind their query once and pass it to CoroutinesRoom.createFlow,
 * which reruns the Callable whenever the invitations table is invalidated, so every write here
 * makes open Flows emit again. The nested system and inviter objects are flattened into prefixed
 * columns on insert and rebuilt on read, and the column order in the insert must match the bind
 * indexes.
 */
package uk.co.lorvinix.android.data.notification.repo;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.reflect.KClass;

import kotlinx.coroutines.flow.Flow;

import uk.co.lorvinix.android.data.notification.model.Invitation;
import uk.co.lorvinix.android.data.notification.model.InvitationData;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

public final class InvitationsDao_Impl implements InvitationsDao {
  /**
   * Database every statement, transaction and Flow in this class runs against; passed in once by
   * the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT OR REPLACE once and binds one Invitation per row; shared by create and
   * createAll.
   */
  private final EntityInsertionAdapter<Invitation> __insertionAdapterOfInvitation;

  /**
   * Reusable compiled single-row delete; each use must acquire it and later release it so the next
   * call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable compiled delete-all statement, following the same acquire and release rule as the
   * single-row delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Builds all three statement holders up front against the same database; their SQL is compiled
   * lazily when first acquired.
   */
  public InvitationsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInvitation = new EntityInsertionAdapter<Invitation>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Nine placeholders map one to one to the nine listed columns, so the bind indexes 1 to 9
        // below must follow this column order. OR REPLACE means a row whose key clashes with an
        // existing one overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `invitations` (`id`,`permission`,`invitedOrganization`,`invitingOrganization`,`additionalOrganizations`,`system_id`,`system_name`,`inviter_id`,`inviter_name`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Binds every field, writing SQL NULL where a getter returns null, so the nine slots are
      // always filled and no value from a previous row carries over.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Invitation entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getPermission() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPermission());
        }
        if (entity.getInvitedOrganization() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getInvitedOrganization());
        }
        if (entity.getInvitingOrganization() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getInvitingOrganization());
        }
        if (entity.getAdditionalOrganizations() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAdditionalOrganizations());
        }
        // The system object is flattened into system_id and system_name; a null object and an
        // object whose two fields are both null end up stored the same way, as two NULLs.
        final InvitationData _tmpsystem = entity.getSystem();
        if (_tmpsystem != null) {
          if (_tmpsystem.getId() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, _tmpsystem.getId());
          }
          if (_tmpsystem.getName() == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmpsystem.getName());
          }
        } else {
          // Both columns must still be bound when the nested object is absent, otherwise the slots
          // would keep whatever the statement held before.
          statement.bindNull(6);
          statement.bindNull(7);
        }
        // Same flattening for the inviter, into slots 8 and 9 as inviter_id and inviter_name.
        final InvitationData _tmpinviter = entity.getInviter();
        if (_tmpinviter != null) {
          if (_tmpinviter.getId() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, _tmpinviter.getId());
          }
          if (_tmpinviter.getName() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmpinviter.getName());
          }
        } else {
          statement.bindNull(8);
          statement.bindNull(9);
        }
      }
    };
    // Binds a single id argument at index 1 when used by delete.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM invitations WHERE id = ?";
        return _query;
      }
    };
    // Takes no arguments, so it removes every invitation row in one statement.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM invitations";
        return _query;
      }
    };
  }

  /**
   * Deletes all rows and resumes with Unit; open Flows from get and getAll then emit null and an
   * empty list respectively.
   */
  @Override
  @Nullable
  public Object clear(@NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired before the transaction starts so the finally block can always hand it back,
        // even if beginTransaction or the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction so the shared statement is free for the next clear
          // whether the delete succeeded or not.
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Inserts or replaces one invitation and resumes with the row id reported by the insertion
   * adapter.
   */
  @Override
  @Nullable
  public Object create(@NonNull final Invitation invitation,
      @NonNull final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @NonNull
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // With OR REPLACE, inserting an id that already exists replaces that row instead of
          // throwing.
          final long _reult = __insertionAdapterOfInvitation.insertAndReturnId(invitation);
          __db.setTransactionSuccessful();
          return _reult;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Inserts the whole list inside one transaction, so a failure partway through rolls back every
   * row of the batch.
   */
  @Override
  @Nullable
  public Object createAll(@NonNull final List<Invitation> invitation,
      @NonNull final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @NonNull
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one row id per input element, in input order; an empty input list gives an
          // empty result list.
          final List<Long> _reult = __insertionAdapterOfInvitation.insertAndReturnIdsList(invitation);
          __db.setTransactionSuccessful();
          return _reult;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Removes the row whose id matches; an id with no matching row changes nothing and still
   * completes with Unit.
   */
  @Override
  @Nullable
  public Object delete(@NonNull final String id,
      @NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Binding happens before the transaction, which is harmless because binding only sets the
        // argument and touches no data.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Emits the invitation with the given id, or null when no row matches, and emits again after
   * each change to the invitations table.
   */
  @Override
  @Nullable
  public Flow<Invitation> get(@NonNull final String id) {
    final String _sql = "SELECT * FROM invitations WHERE id=?";
    // The second argument is the number of bind placeholders in the SQL, here one for id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The false flag means the query runs outside a transaction; the table name array is what ties
    // this Flow to invalidation from the writes above.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"invitations"}, new Callable<Invitation>() {
      @Override
      @Nullable
      public Invitation call() throws Exception {
        // The bound query is reused on every re-emission, which is why it is built once outside
        // the Callable.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name rather than assumed from SELECT * order, and lookup
          // throws if a column is missing.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
          final int _cursorIndexOfInvitedOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedOrganization");
          final int _cursorIndexOfInvitingOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "invitingOrganization");
          final int _cursorIndexOfAdditionalOrganizations = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalOrganizations");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "system_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "system_name");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "inviter_id");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "inviter_name");
          final Invitation _result;
          // Only the first row is read; if the id somehow matched several rows the rest would be
          // ignored, and an empty cursor gives null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpPermission;
            if (_cursor.isNull(_cursorIndexOfPermission)) {
              _tmpPermission = null;
            } else {
              _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
            }
            final String _tmpInvitedOrganization;
            if (_cursor.isNull(_cursorIndexOfInvitedOrganization)) {
              _tmpInvitedOrganization = null;
            } else {
              _tmpInvitedOrganization = _cursor.getString(_cursorIndexOfInvitedOrganization);
            }
            final String _tmpInvitingOrganization;
            if (_cursor.isNull(_cursorIndexOfInvitingOrganization)) {
              _tmpInvitingOrganization = null;
            } else {
              _tmpInvitingOrganization = _cursor.getString(_cursorIndexOfInvitingOrganization);
            }
            final String _tmpAdditionalOrganizations;
            if (_cursor.isNull(_cursorIndexOfAdditionalOrganizations)) {
              _tmpAdditionalOrganizations = null;
            } else {
              _tmpAdditionalOrganizations = _cursor.getString(_cursorIndexOfAdditionalOrganizations);
            }
            final InvitationData _tmpSystem;
            // A nested object is rebuilt only when at least one of its two columns is non-null.
            // Example: system_id 's1' with system_name NULL gives InvitationData('s1', null),
            // while both NULL gives a null system.
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName)) {
              _tmpSystem = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpSystem = new InvitationData(_tmpId_1,_tmpName);
            }
            final InvitationData _tmpInviter;
            if (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_1)) {
              _tmpInviter = null;
            } else {
              final String _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfId_2)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getString(_cursorIndexOfId_2);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              }
              _tmpInviter = new InvitationData(_tmpId_2,_tmpName_1);
            }
            // The constructor order differs from the column order: system and inviter come third
            // and fourth, before the three organization fields.
            _result = new Invitation(_tmpId,_tmpPermission,_tmpSystem,_tmpInviter,_tmpInvitedOrganization,_tmpInvitingOrganization,_tmpAdditionalOrganizations);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query object when the Callable is finalized, since the Flow may rerun
      // it many times before then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits every invitation as a list, re-querying after each change to the invitations table; an
   * empty table emits an empty list rather than null.
   */
  @Override
  @NonNull
  public Flow<List<Invitation>> getAll() {
    final String _sql = "SELECT * FROM invitations";
    // Zero bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"invitations"}, new Callable<List<Invitation>>() {
      @Override
      @NonNull
      public List<Invitation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
          final int _cursorIndexOfInvitedOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedOrganization");
          final int _cursorIndexOfInvitingOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "invitingOrganization");
          final int _cursorIndexOfAdditionalOrganizations = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalOrganizations");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "system_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "system_name");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "inviter_id");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "inviter_name");
          // The cursor's row count is known after the query, so the list is sized once; zero rows
          // gives an empty list.
          final List<Invitation> _result = new ArrayList<Invitation>(_cursor.getCount());
          // Walks each row in cursor order with the same null handling and nested-object rules as
          // get.
          while (_cursor.moveToNext()) {
            final Invitation _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpPermission;
            if (_cursor.isNull(_cursorIndexOfPermission)) {
              _tmpPermission = null;
            } else {
              _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
            }
            final String _tmpInvitedOrganization;
            if (_cursor.isNull(_cursorIndexOfInvitedOrganization)) {
              _tmpInvitedOrganization = null;
            } else {
              _tmpInvitedOrganization = _cursor.getString(_cursorIndexOfInvitedOrganization);
            }
            final String _tmpInvitingOrganization;
            if (_cursor.isNull(_cursorIndexOfInvitingOrganization)) {
              _tmpInvitingOrganization = null;
            } else {
              _tmpInvitingOrganization = _cursor.getString(_cursorIndexOfInvitingOrganization);
            }
            final String _tmpAdditionalOrganizations;
            if (_cursor.isNull(_cursorIndexOfAdditionalOrganizations)) {
              _tmpAdditionalOrganizations = null;
            } else {
              _tmpAdditionalOrganizations = _cursor.getString(_cursorIndexOfAdditionalOrganizations);
            }
            final InvitationData _tmpSystem;
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName)) {
              _tmpSystem = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpSystem = new InvitationData(_tmpId_1,_tmpName);
            }
            final InvitationData _tmpInviter;
            if (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_1)) {
              _tmpInviter = null;
            } else {
              final String _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfId_2)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getString(_cursorIndexOfId_2);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              }
              _tmpInviter = new InvitationData(_tmpId_2,_tmpName_1);
            }
            _item = new Invitation(_tmpId,_tmpPermission,_tmpSystem,_tmpInviter,_tmpInvitedOrganization,_tmpInvitingOrganization,_tmpAdditionalOrganizations);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same release of the pooled query as in get, done when the Callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Running inside withTransaction means the default's steps commit together, so observers see the
   * old set or the new set, not a half-replaced one.
   */
  @Override
  @Nullable
  public Object reCreateAll(@NonNull final List<Invitation> invitations,
      @NonNull final Continuation<? super Unit> $completion) {
    // Runs the interface's default reCreateAll inside a database transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> InvitationsDao.DefaultImpls.reCreateAll(InvitationsDao_Impl.this, invitations, __cont), $completion);
  }

  /**
   * Returns an empty list because every column here is stored and read as a plain string, so no
   * type converter is needed.
   */
  @NonNull
  public static List<KClass<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
