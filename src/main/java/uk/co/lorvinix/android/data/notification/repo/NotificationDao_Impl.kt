/*
 * Maps Notification objects to and from the Notifications table for NotificationDao. Writes run
 * through performSuspending on the database. All inserts share one EntityInsertAdapter, which
 * binds nine columns in the order of its INSERT OR REPLACE statement. Reads use createFlow on the
 * Notifications table, so each query runs again and emits a fresh result after any write to that
 * table. Three converter instances translate the type, createdAt and alarm fields between model
 * values and column values, and reads must use the reverse of each write conversion. reCreateAll
 * runs the base class logic inside a transaction.
 */
package uk.co.lorvinix.android.data.notification.repo

import androidx.sqlite.SQLiteStatement
import androidx.room.coroutines.createFlow
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.getColumnIndexOrThrow
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.ZonedDateTime
import uk.co.lorvinix.android.data.database.NotificationTypeConverters
import uk.co.lorvinix.android.data.database.ZonedDateTimeTypeConverter
import uk.co.lorvinix.android.data.notification.model.Notification
import uk.co.lorvinix.android.data.notification.model.NotificationAlarm
import uk.co.lorvinix.android.data.notification.model.NotificationAlarmConverter
import uk.co.lorvinix.android.data.notification.model.NotificationType
import kotlin.reflect.KClass

@Suppress("ClassName", "EnumEntryName", "EnumName", "LocalVariableName", "MemberVisibilityCanBePrivate", "PrivateUnusedSymbol", "RedundantInternalModifier", "RemoveRedundantQualifierName", "SimpleRedundantLet", "UnusedImport", "UnusedVariable", "UNNECESSARY_NOT_NULL_ASSERTION", "UNREACHABLE_CODE", "UnnecessaryInheritDoc", "UnnecessaryOptInAnnotation", "UselessCallOnNotNull", "UnusedReceiverParameter", "UNCHECKED_CAST", "LocalVariableCanBeLazy")
public class NotificationDao_Impl(
  __db: RoomDatabase,
) : NotificationDao() {
  /**
   * Every query and write in this class runs against this database.
   */
  private val __db: RoomDatabase

  private val __notificationTypeConverters: NotificationTypeConverters =
      NotificationTypeConverters()

  private val __zonedDateTimeTypeConverter: ZonedDateTimeTypeConverter =
      ZonedDateTimeTypeConverter()

  private val __notificationAlarmConverter: NotificationAlarmConverter =
      NotificationAlarmConverter()

  /**
   * This is set in init because its bind method uses the converter fields of this instance.
   */
  private val __insertAdapterOfNotification: EntityInsertAdapter<Notification>

  init {
    this.__db = __db
    this.__insertAdapterOfNotification = object : EntityInsertAdapter<Notification>() {
      // Placeholders 1 to 9 follow the column list, and bind below must use the same numbers for
      // the same columns.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Notifications` (`id`,`type`,`systemId`,`title`,`body`,`instructions`,`createdAt`,`alarm`,`seen`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Binds one entity's fields to the insert statement by position, converting the special
      // types first.
      protected override fun bind(statement: SQLiteStatement, entity: Notification) {
        statement.bindText(1, entity.id)
        // The type column is always bound as text with no null branch, which matches the read side
        // calling getText on it without a null check.
        statement.bindText(2, __notificationTypeConverters.fromNotificationType(entity.type))
        val _tmpSystemId: String? = entity.systemId
        // Each nullable text column gets an explicit NULL, so every placeholder receives a value
        // for this entity.
        if (_tmpSystemId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpSystemId)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpTitle)
        }
        val _tmpBody: String? = entity.body
        if (_tmpBody == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpBody)
        }
        val _tmpInstructions: String? = entity.instructions
        if (_tmpInstructions == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpInstructions)
        }
        val _tmpCreatedAt: ZonedDateTime? = entity.createdAt
        // A null createdAt, or one the converter cannot turn into seconds, is stored as NULL.
        val _tmp: Long? = __zonedDateTimeTypeConverter.toLong(_tmpCreatedAt)
        if (_tmp == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp)
        }
        val _tmpAlarm: NotificationAlarm? = entity.alarm
        // The alarm is stored as text; when the converter returns null, the column holds NULL.
        val _tmp_1: String? = __notificationAlarmConverter.fromType(_tmpAlarm)
        if (_tmp_1 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp_1)
        }
        // The Boolean is stored as an integer, true as 1 and false as 0; the read side treats any
        // non-zero value as true.
        val _tmp_2: Int = if (entity.seen) 1 else 0
        statement.bindLong(9, _tmp_2.toLong())
      }
    }
  }

  public override suspend fun clear() {
    val _sql: String = "DELETE FROM Notifications"
    // The flags request a writable connection in a transaction. Stepping once runs the DELETE, and
    // the finally block closes the statement even if the step throws.
    val _result: Unit = performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the row id of the inserted row. Under REPLACE, a row with a conflicting key is removed
   * and the new row takes its place.
   */
  public override suspend fun create(notification: Notification): Long {
    val _result: Long = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfNotification.insertAndReturnId(_connection, notification)
    }
    return _result
  }

  /**
   * Returns one id per input item, in input order; an empty list gives an empty result.
   */
  public override suspend fun createAll(notifications: List<Notification>): List<Long> {
    val _result: List<Long> = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfNotification.insertAndReturnIdsList(_connection, notifications)
    }
    return _result
  }

  public override fun get(id: String): Flow<Notification?> {
    val _sql: String = "SELECT * FROM Notifications WHERE id=?"
    // The false flag means the query runs outside a transaction. Listing Notifications makes the
    // flow run the query again whenever that table is invalidated.
    val _flow: Flow<Notification?> = createFlow(__db, false,
          arrayOf("Notifications"),
          { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
              // The id is bound to the only placeholder before the first step.
              _stmt.bindText(1, id)
              // Columns are found by name and a missing column throws, so this read does not
              // depend on the column order that SELECT * returns.
              val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
              val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
              val _columnIndexOfSystemId: Int = getColumnIndexOrThrow(_stmt, "systemId")
              val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
              val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
              val _columnIndexOfInstructions: Int = getColumnIndexOrThrow(_stmt, "instructions")
              val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
              val _columnIndexOfAlarm: Int = getColumnIndexOrThrow(_stmt, "alarm")
              val _columnIndexOfSeen: Int = getColumnIndexOrThrow(_stmt, "seen")
              val _result: Notification?
              if (_stmt.step()) {
                val _tmpId: String = _stmt.getText(_columnIndexOfId)
                val _tmp: String = _stmt.getText(_columnIndexOfType)
                val _tmpType: NotificationType = __notificationTypeConverters.toNotificationType(_tmp)
                val _tmpSystemId: String? =
                    if (_stmt.isNull(_columnIndexOfSystemId)) null else _stmt.getText(_columnIndexOfSystemId)
                val _tmpTitle: String? =
                    if (_stmt.isNull(_columnIndexOfTitle)) null else _stmt.getText(_columnIndexOfTitle)
                val _tmpBody: String? =
                    if (_stmt.isNull(_columnIndexOfBody)) null else _stmt.getText(_columnIndexOfBody)
                val _tmpInstructions: String? =
                    if (_stmt.isNull(_columnIndexOfInstructions)) null else _stmt.getText(_columnIndexOfInstructions)
                // The NULL check comes first because reading a NULL column with getLong would give
                // 0, which would then turn into a real timestamp.
                val _tmp_1: Long? =
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getLong(_columnIndexOfCreatedAt)
                // A null createdAt column is passed on to the converter, which returns null for it.
                val _tmpCreatedAt: ZonedDateTime? = __zonedDateTimeTypeConverter.toLocalDate(_tmp_1)
                val _tmp_2: String? =
                    if (_stmt.isNull(_columnIndexOfAlarm)) null else _stmt.getText(_columnIndexOfAlarm)
                val _tmpAlarm: NotificationAlarm? = __notificationAlarmConverter.toType(_tmp_2)
                // For example, a stored 1 becomes true, and 0 becomes false.
                val _tmp_3: Int = _stmt.getLong(_columnIndexOfSeen).toInt()
                val _tmpSeen: Boolean = _tmp_3 != 0
                _result = Notification(_tmpId, _tmpType, _tmpSystemId, _tmpTitle, _tmpBody,
                    _tmpInstructions, _tmpCreatedAt, _tmpAlarm, _tmpSeen)
              } else {
                _result = null
              }
              _result
            } finally {
              _stmt.close()
            }
          },
      )
    return _flow
  }

  public override fun getAll(): Flow<List<Notification>> {
    // There is no ORDER BY, so the list keeps whatever row order SQLite returns.
    val _sql: String = "SELECT * FROM Notifications"
    val _flow: Flow<List<Notification>> = createFlow(__db, false,
          arrayOf("Notifications"),
          { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
              val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
              val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
              val _columnIndexOfSystemId: Int = getColumnIndexOrThrow(_stmt, "systemId")
              val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
              val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
              val _columnIndexOfInstructions: Int = getColumnIndexOrThrow(_stmt, "instructions")
              val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
              val _columnIndexOfAlarm: Int = getColumnIndexOrThrow(_stmt, "alarm")
              val _columnIndexOfSeen: Int = getColumnIndexOrThrow(_stmt, "seen")
              // When the table is empty, the flow emits an empty list.
              val _result: MutableList<Notification> = mutableListOf()
              while (_stmt.step()) {
                val _tmpId: String = _stmt.getText(_columnIndexOfId)
                val _tmp: String = _stmt.getText(_columnIndexOfType)
                val _tmpType: NotificationType = __notificationTypeConverters.toNotificationType(_tmp)
                val _tmpSystemId: String? =
                    if (_stmt.isNull(_columnIndexOfSystemId)) null else _stmt.getText(_columnIndexOfSystemId)
                val _tmpTitle: String? =
                    if (_stmt.isNull(_columnIndexOfTitle)) null else _stmt.getText(_columnIndexOfTitle)
                val _tmpBody: String? =
                    if (_stmt.isNull(_columnIndexOfBody)) null else _stmt.getText(_columnIndexOfBody)
                val _tmpInstructions: String? =
                    if (_stmt.isNull(_columnIndexOfInstructions)) null else _stmt.getText(_columnIndexOfInstructions)
                val _tmp_1: Long? =
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getLong(_columnIndexOfCreatedAt)
                val _tmpCreatedAt: ZonedDateTime? = __zonedDateTimeTypeConverter.toLocalDate(_tmp_1)
                val _tmp_2: String? =
                    if (_stmt.isNull(_columnIndexOfAlarm)) null else _stmt.getText(_columnIndexOfAlarm)
                val _tmpAlarm: NotificationAlarm? = __notificationAlarmConverter.toType(_tmp_2)
                val _tmp_3: Int = _stmt.getLong(_columnIndexOfSeen).toInt()
                val _tmpSeen: Boolean = _tmp_3 != 0
                _result.add(Notification(_tmpId, _tmpType, _tmpSystemId, _tmpTitle, _tmpBody,
                    _tmpInstructions, _tmpCreatedAt, _tmpAlarm, _tmpSeen))
              }
              _result
            } finally {
              _stmt.close()
            }
          },
      )
    return _flow
  }

  public override fun getNumOfUnseen(): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM Notifications WHERE seen = 0"
    val _flow: Flow<Int> = createFlow(__db, false,
          arrayOf("Notifications"),
          { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
              val _result: Int
              // A COUNT query returns one row; the else branch only supplies 0 if no row comes
              // back.
              if (_stmt.step()) {
                _result = _stmt.getLong(0).toInt()
              } else {
                _result = 0
              }
              _result
            } finally {
              _stmt.close()
            }
          },
      )
    return _flow
  }

  public override suspend fun markAsSeen() {
    // This marks every row as seen, so getNumOfUnseen then emits 0.
    val _sql: String = "UPDATE Notifications SET seen = 1"
    val _result: Unit = performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
    return _result
  }

  // Runs the base implementation (clear, then insert all) inside one transaction.
  public override suspend fun reCreateAll(notifications: List<Notification>) {
    // The base call is wrapped in a suspend lambda and run inside the transaction block; if either
    // clear or createAll throws, both are rolled back.
    performInTransactionSuspending(__db, {
      val _superCall: suspend () -> Unit = {
        super@NotificationDao_Impl.reCreateAll(notifications)
      }
      _superCall()
    })
  }

  public companion object {
    /**
     * The list is empty because this class creates its own converter instances.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList<KClass<*>>()
  }
}
