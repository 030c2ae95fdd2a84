/*
 * Room implementation of DeviceDao that maps Device objects to and from rows of the devices table.
 * Writes go through performSuspending on a writable connection inside a transaction. They use
 * either a prepared statement or one of the insert and delete adapters built in init. getAll
 * instead returns a Flow that reruns its query whenever the devices table changes. The adapters
 * and the reader share the two converter fields, which store date-times as Long and platforms as
 * text. reCreateAll wraps the parent's clear-then-insert in one transaction.
 */
package uk.co.lorvinix.android.data.device.repo

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.LocalDateTime
import uk.co.lorvinix.android.data.database.DevicePlatformConverters
import uk.co.lorvinix.android.data.database.LocalDateTimeTypeConverter
import uk.co.lorvinix.android.data.device.model.Device
import uk.co.lorvinix.android.data.device.model.DevicePlatform

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DeviceDao_Impl(
  __db: RoomDatabase,
) : DeviceDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfDevice: EntityInsertAdapter<Device>

  private val __deleteAdapterOfDevice: EntityDeleteOrUpdateAdapter<Device>

  private val __localDateTimeTypeConverter: LocalDateTimeTypeConverter = LocalDateTimeTypeConverter()

  private val __devicePlatformConverters: DevicePlatformConverters = DevicePlatformConverters()

  init {
    this.__db = __db
    // Binds the eight columns by position, in the order of the INSERT column list. Because of OR
    // REPLACE, a device whose key already exists overwrites the old row instead of failing.
    this.__insertAdapterOfDevice = object : EntityInsertAdapter<Device>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `devices` (`id`,`name`,`currentSignInAt`,`latestActivityAt`,`identifier`,`platform`,`model`,`lastUpdateDate`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Device) {
        statement.bindText(1, entity.id)
        // Nullable fields bind SQL NULL; for example, a Device whose name is null stores NULL in
        // column 2.
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        // Date-times are stored as the Long the converter returns, and a null result binds NULL,
        // even for the two fields the reader later requires.
        val _tmp: Long? = __localDateTimeTypeConverter.toLong(entity.currentSignInAt)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmp)
        }
        val _tmp_1: Long? = __localDateTimeTypeConverter.toLong(entity.latestActivityAt)
        if (_tmp_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp_1)
        }
        statement.bindText(5, entity.identifier)
        // A null platform skips the converter entirely and binds NULL.
        val _tmpPlatform: DevicePlatform? = entity.platform
        val _tmp_2: String? = if (_tmpPlatform == null) {
          null
        } else {
          __devicePlatformConverters.fromDevicePlatform(_tmpPlatform)
        }
        if (_tmp_2 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmp_2)
        }
        val _tmpModel: String? = entity.model
        if (_tmpModel == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpModel)
        }
        val _tmpLastUpdateDate: LocalDateTime? = entity.lastUpdateDate
        val _tmp_3: Long? = __localDateTimeTypeConverter.toLong(_tmpLastUpdateDate)
        if (_tmp_3 == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmp_3)
        }
      }
    }
    // Deletes match on id alone, and every other field of the passed Device is ignored.
    this.__deleteAdapterOfDevice = object : EntityDeleteOrUpdateAdapter<Device>() {
      protected override fun createQuery(): String = "DELETE FROM `devices` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Device) {
        statement.bindText(1, entity.id)
      }
    }
  }

  /**
   * The two booleans request a writable connection inside a transaction. The call returns one row
   * id per inserted device, in list order.
   */
  public override suspend fun createAll(devices: List<Device>): List<Long> = performSuspending(__db, false, true) { _connection ->
    val _result: List<Long> = __insertAdapterOfDevice.insertAndReturnIdsList(_connection, devices)
    _result
  }

  /**
   * An empty vararg deletes nothing, and devices whose id is not stored match no row and cause no
   * error.
   */
  public override suspend fun delete(vararg device: Device): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfDevice.handleMultiple(_connection, device)
  }

  /**
   * Removes every row with one statement, and the finally block closes the statement even if step
   * throws.
   */
  public override suspend fun clear(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM devices"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * With identifier "abc", a row whose identifier is "ABC" is kept, because SQLite LIKE ignores
   * ASCII case. Every row that does not match is deleted.
   */
  public override suspend fun clearExceptIdentifier(identifier: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM devices WHERE identifier NOT LIKE ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, identifier)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override fun getAll(): Flow<List<Device>> {
    val _sql: String = "SELECT * FROM devices"
    // The table list tells Room which invalidations rerun the query, so each change to devices
    // emits a fresh full list.
    return createFlow(__db, false, arrayOf("devices")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once before the loop, and a missing column throws
        // rather than reading the wrong data.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCurrentSignInAt: Int = getColumnIndexOrThrow(_stmt, "currentSignInAt")
        val _columnIndexOfLatestActivityAt: Int = getColumnIndexOrThrow(_stmt, "latestActivityAt")
        val _columnIndexOfIdentifier: Int = getColumnIndexOrThrow(_stmt, "identifier")
        val _columnIndexOfPlatform: Int = getColumnIndexOrThrow(_stmt, "platform")
        val _columnIndexOfModel: Int = getColumnIndexOrThrow(_stmt, "model")
        val _columnIndexOfLastUpdateDate: Int = getColumnIndexOrThrow(_stmt, "lastUpdateDate")
        val _result: MutableList<Device> = mutableListOf()
        while (_stmt.step()) {
          val _item: Device
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmp: Long?
          if (_stmt.isNull(_columnIndexOfCurrentSignInAt)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCurrentSignInAt)
          }
          // These two fields are non-null in Device, so a NULL column or a null converter result
          // throws IllegalStateException and fails the flow.
          val _tmpCurrentSignInAt: LocalDateTime = checkNotNull(__localDateTimeTypeConverter.toLocalDate(_tmp)) {
            "Expected NON-NULL 'org.threeten.bp.LocalDateTime', but it was NULL."
          }
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfLatestActivityAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfLatestActivityAt)
          }
          val _tmpLatestActivityAt: LocalDateTime = checkNotNull(__localDateTimeTypeConverter.toLocalDate(_tmp_1)) {
            "Expected NON-NULL 'org.threeten.bp.LocalDateTime', but it was NULL."
          }
          val _tmpIdentifier: String
          _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier)
          val _tmpPlatform: DevicePlatform?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfPlatform)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfPlatform)
          }
          // The converter runs only for non-null text, so a NULL column leaves platform null.
          _tmpPlatform = _tmp_2?.let { __devicePlatformConverters.toDevicePlatform(it) }
          val _tmpModel: String?
          if (_stmt.isNull(_columnIndexOfModel)) {
            _tmpModel = null
          } else {
            _tmpModel = _stmt.getText(_columnIndexOfModel)
          }
          val _tmpLastUpdateDate: LocalDateTime?
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfLastUpdateDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfLastUpdateDate)
          }
          // lastUpdateDate stays nullable, so the converter result is used without a null check.
          _tmpLastUpdateDate = __localDateTimeTypeConverter.toLocalDate(_tmp_3)
          _item = Device(_tmpId,_tmpName,_tmpCurrentSignInAt,_tmpLatestActivityAt,_tmpIdentifier,_tmpPlatform,_tmpModel,_tmpLastUpdateDate)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The parent's clear and createAll run inside this transaction, so they commit or roll back
   * together.
   */
  public override suspend fun reCreateAll(devices: List<Device>): Unit = performInTransactionSuspending(__db) {
    super@DeviceDao_Impl.reCreateAll(devices)
  }

  public companion object {
    /**
     * Lists no converter types; the two converters used here are created directly as fields.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
