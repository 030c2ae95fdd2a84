/*
 * Stores SystemActivation records in the system_activation table through Room. Each activation's
 * nested SystemModel, its optional SystemPermissions and its SystemActivationRequestBodySystem are
 * flattened into one wide row of prefixed columns. Writes go through an insert adapter whose bind
 * step maps entity fields to 49 positional parameters, and getAll reads every row back and
 * rebuilds the same object tree column by column. Two converter instances held as fields turn the
 * user list and the LocalDateTime values into storable text and numbers, and two private functions
 * map SystemOrigin to and from its name. Each public suspend method passes a private body function
 * to performSuspending, which supplies the connection and sets the read-only and transaction
 * flags.
 */
package uk.co.lorvinix.android.data.system.repo

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.getColumnIndexOrThrow
import org.threeten.bp.LocalDateTime
import uk.co.lorvinix.android.data.database.LocalDateTimeTypeConverter
import uk.co.lorvinix.android.data.system.model.SystemActivation
import uk.co.lorvinix.android.data.system.model.SystemActivationRequestBodySystem
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.model.SystemOrigin
import uk.co.lorvinix.android.data.system.model.SystemPermissions
import uk.co.lorvinix.android.data.system.model.SystemUser
import uk.co.lorvinix.android.data.system.model.SystemUsersConverters
import kotlin.reflect.KClass

/**
 * Shadowed names are allowed in this class: the constructor parameter __db has the same name as
 * the field it fills, which is why init assigns through this.__db.
 */
@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
public class SystemActivationDao_Impl(
  __db: RoomDatabase,
) : SystemActivationDao {
  /**
   * The database passed to every performSuspending call. It is set once in init from the
   * constructor argument and never reassigned.
   */
  private val __db: RoomDatabase

  /**
   * Holds the insert SQL and the entity-to-parameter binding. It is built once in init and reused
   * by every create call.
   */
  private val __insertAdapterOfSystemActivation: EntityInsertAdapter<SystemActivation>

  /**
   * Turns SystemModel.users into a single text column on write and back into a list on read. The
   * same instance serves both directions, so both sides share one format.
   */
  private val __systemUsersConverters: SystemUsersConverters = SystemUsersConverters()

  /**
   * Converts LocalDateTime to Long for the two date columns and back again. On write, a null Long
   * result is stored as SQL NULL; on read, a NULL column is handed to the converter as null.
   */
  private val __localDateTimeTypeConverter: LocalDateTimeTypeConverter = LocalDateTimeTypeConverter()

  init {
    // The explicit this is required because the parameter and the field share the name __db.
    this.__db = __db
    // An anonymous EntityInsertAdapter pairs the SQL text with bind. Room prepares the statement
    // from createQuery and calls bind with each entity before stepping it.
    this.__insertAdapterOfSystemActivation = object : EntityInsertAdapter<SystemActivation>() {
      // With INSERT OR REPLACE, a row that conflicts with an existing one on a unique or primary
      // key constraint replaces the old row instead of failing. The 49 column names and the 49
      // placeholders must stay in the same order as the indexes used in bind, so adding a column
      // means changing the list, the placeholders and bind together.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `system_activation` (`id`,`ownerEmail`,`system_id`,`system_name`,`system_city`,`system_address1`,`system_address2`,`system_postcode`,`system_country`,`system_status`,`system_url`,`system_username`,`system_password`,`system_ipAddress`,`system_boilerImageUrl`,`system_ssid`,`system_boiler`,`system_users`,`system_origin`,`system_lastUpdateDate`,`system_dateForUpdateCheck`,`system_firmwareVersion`,`system_serialNumber`,`system_boilerSerialNumber`,`system_checkNumber`,`system_macAddress`,`system_addedByQrCode`,`system_usesDirectConnection`,`system_pendingActivation`,`system_permissions_canReadInfoLevel`,`system_permissions_canReadOperatorLevel`,`system_permissions_canReadServiceLevel`,`system_permissions_canWriteInfoLevel`,`system_permissions_canWriteOperatorLevel`,`system_permissions_canWriteServiceLevel`,`body_macAddress`,`body_name`,`body_address1`,`body_address2`,`body_postcode`,`body_city`,`body_region`,`body_country`,`body_systemStatus`,`body_boilerImageName`,`body_serialNumber`,`body_boilerSerialNumber`,`body_ssid`,`body_boiler`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter indexes are 1-based and follow the column list. Indexes 1 and 2 are the
      // activation's own fields, 3 to 35 the flattened system (30 to 35 its permissions) and 36 to
      // 49 the request body. Each nullable value gets an explicit null check, so that bindNull is
      // used instead of a text or number bind.
      public override fun bind(statement: SQLiteStatement, entity: SystemActivation) {
        // id and ownerEmail are non-null Strings, so they are bound directly with no null branch.
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.ownerEmail)
        val _tmpSystem: SystemModel = entity.system
        // The system id is non-null, unlike the SystemModel text fields that follow, which may
        // each be NULL.
        statement.bindText(3, _tmpSystem.id)
        val _tmpName: String? = _tmpSystem.name
        if (_tmpName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpName)
        }
        val _tmpCity: String? = _tmpSystem.city
        if (_tmpCity == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCity)
        }
        val _tmpAddress1: String? = _tmpSystem.address1
        if (_tmpAddress1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpAddress1)
        }
        val _tmpAddress2: String? = _tmpSystem.address2
        if (_tmpAddress2 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpAddress2)
        }
        val _tmpPostcode: String? = _tmpSystem.postcode
        if (_tmpPostcode == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPostcode)
        }
        val _tmpCountry: String? = _tmpSystem.country
        if (_tmpCountry == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpCountry)
        }
        val _tmpStatus: Int? = _tmpSystem.status
        if (_tmpStatus == null) {
          statement.bindNull(10)
        } else {
          // The Int status is widened to Long because integer parameters are bound as 64-bit
          // values; for example, 3 binds as 3L.
          statement.bindLong(10, _tmpStatus.toLong())
        }
        val _tmpUrl: String? = _tmpSystem.url
        if (_tmpUrl == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpUrl)
        }
        val _tmpUsername: String? = _tmpSystem.username
        if (_tmpUsername == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpUsername)
        }
        val _tmpPassword: String? = _tmpSystem.password
        if (_tmpPassword == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpPassword)
        }
        val _tmpIpAddress: String? = _tmpSystem.ipAddress
        if (_tmpIpAddress == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpIpAddress)
        }
        val _tmpBoilerImageUrl: String? = _tmpSystem.boilerImageUrl
        if (_tmpBoilerImageUrl == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpBoilerImageUrl)
        }
        val _tmpSsid: String? = _tmpSystem.ssid
        if (_tmpSsid == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpSsid)
        }
        val _tmpBoiler: String? = _tmpSystem.boiler
        if (_tmpBoiler == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpBoiler)
        }
        val _tmpUsers: List<SystemUser>? = _tmpSystem.users
        // The whole user list becomes one string. If the converter returns null, the column gets
        // NULL.
        val _tmp: String? = __systemUsersConverters.fromType(_tmpUsers)
        if (_tmp == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmp)
        }
        // origin is non-null and stored as the constant's name; for example, REMOTE is written as
        // the text REMOTE. The reader relies on this column never being NULL.
        statement.bindText(19, __SystemOrigin_enumToString(_tmpSystem.origin))
        val _tmpLastUpdateDate: LocalDateTime? = _tmpSystem.lastUpdateDate
        // Dates are stored as whatever number the converter produces, and a null result is written
        // as NULL. The same handling applies to dateForUpdateCheck below.
        val _tmp_1: Long? = __localDateTimeTypeConverter.toLong(_tmpLastUpdateDate)
        if (_tmp_1 == null) {
          statement.bindNull(20)
        } else {
          statement.bindLong(20, _tmp_1)
        }
        val _tmpDateForUpdateCheck: LocalDateTime? = _tmpSystem.dateForUpdateCheck
        val _tmp_2: Long? = __localDateTimeTypeConverter.toLong(_tmpDateForUpdateCheck)
        if (_tmp_2 == null) {
          statement.bindNull(21)
        } else {
          statement.bindLong(21, _tmp_2)
        }
        val _tmpFirmwareVersion: String? = _tmpSystem.firmwareVersion
        if (_tmpFirmwareVersion == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpFirmwareVersion)
        }
        val _tmpSerialNumber: String? = _tmpSystem.serialNumber
        if (_tmpSerialNumber == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpSerialNumber)
        }
        val _tmpBoilerSerialNumber: String? = _tmpSystem.boilerSerialNumber
        if (_tmpBoilerSerialNumber == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpBoilerSerialNumber)
        }
        val _tmpCheckNumber: String? = _tmpSystem.checkNumber
        if (_tmpCheckNumber == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpCheckNumber)
        }
        val _tmpMacAddress: String? = _tmpSystem.macAddress
        if (_tmpMacAddress == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, _tmpMacAddress)
        }
        val _tmpAddedByQrCode: Boolean? = _tmpSystem.addedByQrCode
        // Booleans are stored as integers: true binds 1, false binds 0 and null stays NULL, so all
        // three states survive the round trip.
        val _tmp_3: Int? = _tmpAddedByQrCode?.let { if (it) 1 else 0 }
        if (_tmp_3 == null) {
          statement.bindNull(27)
        } else {
          statement.bindLong(27, _tmp_3.toLong())
        }
        val _tmpUsesDirectConnection: Boolean? = _tmpSystem.usesDirectConnection
        // Same 1/0/NULL encoding as addedByQrCode, at index 28.
        val _tmp_4: Int? = _tmpUsesDirectConnection?.let { if (it) 1 else 0 }
        if (_tmp_4 == null) {
          statement.bindNull(28)
        } else {
          statement.bindLong(28, _tmp_4.toLong())
        }
        val _tmpPendingActivation: Boolean? = _tmpSystem.pendingActivation
        val _tmp_5: Int? = _tmpPendingActivation?.let { if (it) 1 else 0 }
        if (_tmp_5 == null) {
          statement.bindNull(29)
        } else {
          statement.bindLong(29, _tmp_5.toLong())
        }
        // permissions is an optional embedded object that occupies columns 30 to 35.
        val _tmpPermissions: SystemPermissions? = _tmpSystem.permissions
        if (_tmpPermissions != null) {
          // Each permission flag uses the same 1/0/NULL encoding as the other booleans.
          val _tmpCanReadInfoLevel: Boolean? = _tmpPermissions.canReadInfoLevel
          val _tmp_6: Int? = _tmpCanReadInfoLevel?.let { if (it) 1 else 0 }
          if (_tmp_6 == null) {
            statement.bindNull(30)
          } else {
            statement.bindLong(30, _tmp_6.toLong())
          }
          val _tmpCanReadOperatorLevel: Boolean? = _tmpPermissions.canReadOperatorLevel
          val _tmp_7: Int? = _tmpCanReadOperatorLevel?.let { if (it) 1 else 0 }
          if (_tmp_7 == null) {
            statement.bindNull(31)
          } else {
            statement.bindLong(31, _tmp_7.toLong())
          }
          val _tmpCanReadServiceLevel: Boolean? = _tmpPermissions.canReadServiceLevel
          val _tmp_8: Int? = _tmpCanReadServiceLevel?.let { if (it) 1 else 0 }
          if (_tmp_8 == null) {
            statement.bindNull(32)
          } else {
            statement.bindLong(32, _tmp_8.toLong())
          }
          val _tmpCanWriteInfoLevel: Boolean? = _tmpPermissions.canWriteInfoLevel
          val _tmp_9: Int? = _tmpCanWriteInfoLevel?.let { if (it) 1 else 0 }
          if (_tmp_9 == null) {
            statement.bindNull(33)
          } else {
            statement.bindLong(33, _tmp_9.toLong())
          }
          val _tmpCanWriteOperatorLevel: Boolean? = _tmpPermissions.canWriteOperatorLevel
          val _tmp_10: Int? = _tmpCanWriteOperatorLevel?.let { if (it) 1 else 0 }
          if (_tmp_10 == null) {
            statement.bindNull(34)
          } else {
            statement.bindLong(34, _tmp_10.toLong())
          }
          val _tmpCanWriteServiceLevel: Boolean? = _tmpPermissions.canWriteServiceLevel
          val _tmp_11: Int? = _tmpCanWriteServiceLevel?.let { if (it) 1 else 0 }
          if (_tmp_11 == null) {
            statement.bindNull(35)
          } else {
            statement.bindLong(35, _tmp_11.toLong())
          }
        } else {
          // With no permissions object, all six permission columns are NULL, and the reader treats
          // that all-NULL pattern as a missing object.
          statement.bindNull(30)
          statement.bindNull(31)
          statement.bindNull(32)
          statement.bindNull(33)
          statement.bindNull(34)
          statement.bindNull(35)
        }
        // The request body itself is non-null. Only systemStatus, boilerImageName and
        // boilerSerialNumber are null-checked; every other body field is bound directly as text.
        val _tmpBody: SystemActivationRequestBodySystem = entity.body
        statement.bindText(36, _tmpBody.macAddress)
        statement.bindText(37, _tmpBody.name)
        statement.bindText(38, _tmpBody.address1)
        statement.bindText(39, _tmpBody.address2)
        statement.bindText(40, _tmpBody.postcode)
        statement.bindText(41, _tmpBody.city)
        statement.bindText(42, _tmpBody.region)
        statement.bindText(43, _tmpBody.country)
        val _tmpSystemStatus: String? = _tmpBody.systemStatus
        if (_tmpSystemStatus == null) {
          statement.bindNull(44)
        } else {
          statement.bindText(44, _tmpSystemStatus)
        }
        val _tmpBoilerImageName: String? = _tmpBody.boilerImageName
        if (_tmpBoilerImageName == null) {
          statement.bindNull(45)
        } else {
          statement.bindText(45, _tmpBoilerImageName)
        }
        statement.bindText(46, _tmpBody.serialNumber)
        val _tmpBoilerSerialNumber_1: String? = _tmpBody.boilerSerialNumber
        if (_tmpBoilerSerialNumber_1 == null) {
          statement.bindNull(47)
        } else {
          statement.bindText(47, _tmpBoilerSerialNumber_1)
        }
        statement.bindText(48, _tmpBody.ssid)
        statement.bindText(49, _tmpBody.boiler)
      }
    }
  }

  /**
   * Maps each SystemOrigin constant to the text stored in system_origin. The when has no else
   * branch, so adding a constant to SystemOrigin stops compilation here until a mapping is added.
   */
  private fun __SystemOrigin_enumToString(_value: SystemOrigin): String = when (_value) {
    SystemOrigin.LOCAL -> "LOCAL"
    SystemOrigin.REMOTE -> "REMOTE"
    SystemOrigin.LOCAL_AND_REMOTE -> "LOCAL_AND_REMOTE"
  }

  /**
   * Reverses the mapping above. Text that matches no branch, including the same name in a
   * different letter case, throws IllegalArgumentException, and that aborts the whole getAll read.
   */
  private fun __SystemOrigin_stringToEnum(_value: String): SystemOrigin = when (_value) {
    "LOCAL" -> SystemOrigin.LOCAL
    "REMOTE" -> SystemOrigin.REMOTE
    "LOCAL_AND_REMOTE" -> SystemOrigin.LOCAL_AND_REMOTE
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  // Writes run in a transaction; reads run read-only without one.
  public override suspend fun create(activation: SystemActivation): Long = performSuspending(__db, false, true, { _connection: SQLiteConnection -> insertActivationBody(_connection, activation) })

  /**
   * Runs read-only and outside a transaction, with the flags true and false. The result is an
   * empty list when the table has no rows.
   */
  public override suspend fun getAll(): List<SystemActivation> = performSuspending(__db, true, false, { _connection: SQLiteConnection -> queryAllActivationsBody(_connection) })

  /**
   * Removes every activation in one write transaction, the same mode create uses. The table itself
   * remains.
   */
  public override suspend fun clear() {
    performSuspending(__db, false, true, { _connection: SQLiteConnection -> deleteAllActivationsBody(_connection) })
  }

  /**
   * Overload of clear that deletes only the row whose id equals the argument. An id with no
   * matching row changes nothing and raises no error.
   */
  public override suspend fun clear(id: String) {
    performSuspending(__db, false, true, { _connection: SQLiteConnection -> deleteActivationByIdBody(_connection, id) })
  }

  /**
   * Returns no classes: both converters this DAO needs are constructed as fields above, so the
   * database does not have to supply converter instances for it.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }

  /**
   * Runs the adapter's prepared insert on the given connection and returns the row id that SQLite
   * reports for the inserted row. If REPLACE removed a conflicting row first, the returned id
   * belongs to the newly inserted row.
   */
  private fun insertActivationBody(
    _connection: SQLiteConnection,
    activation: SystemActivation,
  ): Long = __insertAdapterOfSystemActivation.insertAndReturnId(_connection, activation)

  /**
   * Selects all columns, resolves each needed column's position once by name, then steps through
   * the rows and rebuilds each SystemActivation. Within each row it builds the system first, with
   * its permissions, then the body.
   */
  private fun queryAllActivationsBody(_connection: SQLiteConnection): List<SystemActivation> {
    val _sql: String = "SELECT * FROM system_activation"
    // use closes the statement both on normal return and when a lookup or conversion throws
    // partway through the rows.
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      // Lookups go by name, so the physical column order does not matter. A missing column makes
      // getColumnIndexOrThrow throw before any row is read.
      val _columnIndexOfOwnerEmail: Int = getColumnIndexOrThrow(_stmt, "ownerEmail")
      val _columnIndexOfSystemId: Int = getColumnIndexOrThrow(_stmt, "system_id")
      val _columnIndexOfSystemName: Int = getColumnIndexOrThrow(_stmt, "system_name")
      val _columnIndexOfSystemCity: Int = getColumnIndexOrThrow(_stmt, "system_city")
      val _columnIndexOfSystemAddress1: Int = getColumnIndexOrThrow(_stmt, "system_address1")
      val _columnIndexOfSystemAddress2: Int = getColumnIndexOrThrow(_stmt, "system_address2")
      val _columnIndexOfSystemPostcode: Int = getColumnIndexOrThrow(_stmt, "system_postcode")
      val _columnIndexOfSystemCountry: Int = getColumnIndexOrThrow(_stmt, "system_country")
      val _columnIndexOfSystemStatus: Int = getColumnIndexOrThrow(_stmt, "system_status")
      val _columnIndexOfSystemUrl: Int = getColumnIndexOrThrow(_stmt, "system_url")
      val _columnIndexOfSystemUsername: Int = getColumnIndexOrThrow(_stmt, "system_username")
      val _columnIndexOfSystemPassword: Int = getColumnIndexOrThrow(_stmt, "system_password")
      val _columnIndexOfSystemIpAddress: Int = getColumnIndexOrThrow(_stmt, "system_ipAddress")
      val _columnIndexOfSystemBoilerImageUrl: Int = getColumnIndexOrThrow(_stmt, "system_boilerImageUrl")
      val _columnIndexOfSystemSsid: Int = getColumnIndexOrThrow(_stmt, "system_ssid")
      val _columnIndexOfSystemBoiler: Int = getColumnIndexOrThrow(_stmt, "system_boiler")
      val _columnIndexOfSystemUsers: Int = getColumnIndexOrThrow(_stmt, "system_users")
      val _columnIndexOfSystemOrigin: Int = getColumnIndexOrThrow(_stmt, "system_origin")
      val _columnIndexOfSystemLastUpdateDate: Int = getColumnIndexOrThrow(_stmt, "system_lastUpdateDate")
      val _columnIndexOfSystemDateForUpdateCheck: Int = getColumnIndexOrThrow(_stmt, "system_dateForUpdateCheck")
      val _columnIndexOfSystemFirmwareVersion: Int = getColumnIndexOrThrow(_stmt, "system_firmwareVersion")
      val _columnIndexOfSystemSerialNumber: Int = getColumnIndexOrThrow(_stmt, "system_serialNumber")
      val _columnIndexOfSystemBoilerSerialNumber: Int = getColumnIndexOrThrow(_stmt, "system_boilerSerialNumber")
      val _columnIndexOfSystemCheckNumber: Int = getColumnIndexOrThrow(_stmt, "system_checkNumber")
      val _columnIndexOfSystemMacAddress: Int = getColumnIndexOrThrow(_stmt, "system_macAddress")
      val _columnIndexOfSystemAddedByQrCode: Int = getColumnIndexOrThrow(_stmt, "system_addedByQrCode")
      val _columnIndexOfSystemUsesDirectConnection: Int = getColumnIndexOrThrow(_stmt, "system_usesDirectConnection")
      val _columnIndexOfSystemPendingActivation: Int = getColumnIndexOrThrow(_stmt, "system_pendingActivation")
      val _columnIndexOfCanReadInfoLevel: Int = getColumnIndexOrThrow(_stmt, "system_permissions_canReadInfoLevel")
      val _columnIndexOfCanReadOperatorLevel: Int = getColumnIndexOrThrow(_stmt, "system_permissions_canReadOperatorLevel")
      val _columnIndexOfCanReadServiceLevel: Int = getColumnIndexOrThrow(_stmt, "system_permissions_canReadServiceLevel")
      val _columnIndexOfCanWriteInfoLevel: Int = getColumnIndexOrThrow(_stmt, "system_permissions_canWriteInfoLevel")
      val _columnIndexOfCanWriteOperatorLevel: Int = getColumnIndexOrThrow(_stmt, "system_permissions_canWriteOperatorLevel")
      val _columnIndexOfCanWriteServiceLevel: Int = getColumnIndexOrThrow(_stmt, "system_permissions_canWriteServiceLevel")
      val _columnIndexOfMacAddress: Int = getColumnIndexOrThrow(_stmt, "body_macAddress")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "body_name")
      val _columnIndexOfAddress1: Int = getColumnIndexOrThrow(_stmt, "body_address1")
      val _columnIndexOfAddress2: Int = getColumnIndexOrThrow(_stmt, "body_address2")
      val _columnIndexOfPostcode: Int = getColumnIndexOrThrow(_stmt, "body_postcode")
      val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "body_city")
      val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "body_region")
      val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "body_country")
      // The _1 suffix separates body columns from system columns that share a field name, such as
      // the two status, serial number, mac address, ssid and boiler columns.
      val _columnIndexOfSystemStatus_1: Int = getColumnIndexOrThrow(_stmt, "body_systemStatus")
      val _columnIndexOfBoilerImageName: Int = getColumnIndexOrThrow(_stmt, "body_boilerImageName")
      val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "body_serialNumber")
      val _columnIndexOfBoilerSerialNumber: Int = getColumnIndexOrThrow(_stmt, "body_boilerSerialNumber")
      val _columnIndexOfSsid: Int = getColumnIndexOrThrow(_stmt, "body_ssid")
      val _columnIndexOfBoiler: Int = getColumnIndexOrThrow(_stmt, "body_boiler")
      // Rows are appended in the order step returns them. The query has no ORDER BY, so that order
      // is not specified by SQL.
      val _result: MutableList<SystemActivation> = mutableListOf()
      // step returns true while a row is available and false once the result is exhausted, which
      // ends the loop.
      while (_stmt.step()) {
        val _item: SystemActivation
        val _tmpId: String
        // Columns backing non-null fields are read with getText and no isNull check, in line with
        // how they are bound on write.
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpOwnerEmail: String
        _tmpOwnerEmail = _stmt.getText(_columnIndexOfOwnerEmail)
        val _tmpSystem: SystemModel
        val _tmpId_1: String
        // The system id is read from its own column, separate from the activation id read just
        // above.
        _tmpId_1 = _stmt.getText(_columnIndexOfSystemId)
        val _tmpName: String?
        if (_stmt.isNull(_columnIndexOfSystemName)) {
          _tmpName = null
        } else {
          _tmpName = _stmt.getText(_columnIndexOfSystemName)
        }
        val _tmpCity: String?
        if (_stmt.isNull(_columnIndexOfSystemCity)) {
          _tmpCity = null
        } else {
          _tmpCity = _stmt.getText(_columnIndexOfSystemCity)
        }
        val _tmpAddress1: String?
        if (_stmt.isNull(_columnIndexOfSystemAddress1)) {
          _tmpAddress1 = null
        } else {
          _tmpAddress1 = _stmt.getText(_columnIndexOfSystemAddress1)
        }
        val _tmpAddress2: String?
        if (_stmt.isNull(_columnIndexOfSystemAddress2)) {
          _tmpAddress2 = null
        } else {
          _tmpAddress2 = _stmt.getText(_columnIndexOfSystemAddress2)
        }
        val _tmpPostcode: String?
        if (_stmt.isNull(_columnIndexOfSystemPostcode)) {
          _tmpPostcode = null
        } else {
          _tmpPostcode = _stmt.getText(_columnIndexOfSystemPostcode)
        }
        val _tmpCountry: String?
        if (_stmt.isNull(_columnIndexOfSystemCountry)) {
          _tmpCountry = null
        } else {
          _tmpCountry = _stmt.getText(_columnIndexOfSystemCountry)
        }
        val _tmpStatus: Int?
        if (_stmt.isNull(_columnIndexOfSystemStatus)) {
          _tmpStatus = null
        } else {
          // The stored 64-bit integer is narrowed with toInt, which keeps the low 32 bits. Any
          // value written from an Int comes back unchanged; for example, 3L gives 3.
          _tmpStatus = _stmt.getLong(_columnIndexOfSystemStatus).toInt()
        }
        val _tmpUrl: String?
        if (_stmt.isNull(_columnIndexOfSystemUrl)) {
          _tmpUrl = null
        } else {
          _tmpUrl = _stmt.getText(_columnIndexOfSystemUrl)
        }
        val _tmpUsername: String?
        if (_stmt.isNull(_columnIndexOfSystemUsername)) {
          _tmpUsername = null
        } else {
          _tmpUsername = _stmt.getText(_columnIndexOfSystemUsername)
        }
        val _tmpPassword: String?
        if (_stmt.isNull(_columnIndexOfSystemPassword)) {
          _tmpPassword = null
        } else {
          _tmpPassword = _stmt.getText(_columnIndexOfSystemPassword)
        }
        val _tmpIpAddress: String?
        if (_stmt.isNull(_columnIndexOfSystemIpAddress)) {
          _tmpIpAddress = null
        } else {
          _tmpIpAddress = _stmt.getText(_columnIndexOfSystemIpAddress)
        }
        val _tmpBoilerImageUrl: String?
        if (_stmt.isNull(_columnIndexOfSystemBoilerImageUrl)) {
          _tmpBoilerImageUrl = null
        } else {
          _tmpBoilerImageUrl = _stmt.getText(_columnIndexOfSystemBoilerImageUrl)
        }
        val _tmpSsid: String?
        if (_stmt.isNull(_columnIndexOfSystemSsid)) {
          _tmpSsid = null
        } else {
          _tmpSsid = _stmt.getText(_columnIndexOfSystemSsid)
        }
        val _tmpBoiler: String?
        if (_stmt.isNull(_columnIndexOfSystemBoiler)) {
          _tmpBoiler = null
        } else {
          _tmpBoiler = _stmt.getText(_columnIndexOfSystemBoiler)
        }
        val _tmpUsers: List<SystemUser>?
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfSystemUsers)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfSystemUsers)
        }
        // The converter gets null when the column is NULL and decides the resulting list in that
        // case.
        _tmpUsers = __systemUsersConverters.toType(_tmp)
        val _tmpOrigin: SystemOrigin
        val _tmp_1: String
        _tmp_1 = _stmt.getText(_columnIndexOfSystemOrigin)
        // Origin text is mandatory here. An unknown value throws, and getAll then returns no list
        // at all, not even the rows read so far.
        _tmpOrigin = __SystemOrigin_stringToEnum(_tmp_1)
        val _tmpLastUpdateDate: LocalDateTime?
        val _tmp_2: Long?
        if (_stmt.isNull(_columnIndexOfSystemLastUpdateDate)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfSystemLastUpdateDate)
        }
        // The same converter as on write, used in reverse. A NULL column passes null to it.
        _tmpLastUpdateDate = __localDateTimeTypeConverter.toLocalDate(_tmp_2)
        val _tmpDateForUpdateCheck: LocalDateTime?
        val _tmp_3: Long?
        if (_stmt.isNull(_columnIndexOfSystemDateForUpdateCheck)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfSystemDateForUpdateCheck)
        }
        _tmpDateForUpdateCheck = __localDateTimeTypeConverter.toLocalDate(_tmp_3)
        val _tmpFirmwareVersion: String?
        if (_stmt.isNull(_columnIndexOfSystemFirmwareVersion)) {
          _tmpFirmwareVersion = null
        } else {
          _tmpFirmwareVersion = _stmt.getText(_columnIndexOfSystemFirmwareVersion)
        }
        val _tmpSerialNumber: String?
        if (_stmt.isNull(_columnIndexOfSystemSerialNumber)) {
          _tmpSerialNumber = null
        } else {
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSystemSerialNumber)
        }
        val _tmpBoilerSerialNumber: String?
        if (_stmt.isNull(_columnIndexOfSystemBoilerSerialNumber)) {
          _tmpBoilerSerialNumber = null
        } else {
          _tmpBoilerSerialNumber = _stmt.getText(_columnIndexOfSystemBoilerSerialNumber)
        }
        val _tmpCheckNumber: String?
        if (_stmt.isNull(_columnIndexOfSystemCheckNumber)) {
          _tmpCheckNumber = null
        } else {
          _tmpCheckNumber = _stmt.getText(_columnIndexOfSystemCheckNumber)
        }
        val _tmpMacAddress: String?
        if (_stmt.isNull(_columnIndexOfSystemMacAddress)) {
          _tmpMacAddress = null
        } else {
          _tmpMacAddress = _stmt.getText(_columnIndexOfSystemMacAddress)
        }
        val _tmpAddedByQrCode: Boolean?
        val _tmp_4: Int?
        if (_stmt.isNull(_columnIndexOfSystemAddedByQrCode)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getLong(_columnIndexOfSystemAddedByQrCode).toInt()
        }
        // Any non-zero integer reads as true; for example, 2 gives true, 0 gives false and NULL
        // gives null.
        _tmpAddedByQrCode = _tmp_4?.let { it != 0 }
        val _tmpUsesDirectConnection: Boolean?
        val _tmp_5: Int?
        if (_stmt.isNull(_columnIndexOfSystemUsesDirectConnection)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getLong(_columnIndexOfSystemUsesDirectConnection).toInt()
        }
        _tmpUsesDirectConnection = _tmp_5?.let { it != 0 }
        val _tmpPendingActivation: Boolean?
        val _tmp_6: Int?
        if (_stmt.isNull(_columnIndexOfSystemPendingActivation)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _stmt.getLong(_columnIndexOfSystemPendingActivation).toInt()
        }
        _tmpPendingActivation = _tmp_6?.let { it != 0 }
        // The embedded permissions are absent only when every permission column is null.
        val _tmpPermissions: SystemPermissions?
        if (_stmt.isNull(_columnIndexOfCanReadInfoLevel) && _stmt.isNull(_columnIndexOfCanReadOperatorLevel) && _stmt.isNull(_columnIndexOfCanReadServiceLevel) && _stmt.isNull(_columnIndexOfCanWriteInfoLevel) && _stmt.isNull(_columnIndexOfCanWriteOperatorLevel) && _stmt.isNull(_columnIndexOfCanWriteServiceLevel)) {
          // So a permissions object whose six fields were all null is written as six NULLs and
          // comes back as null, not as an object full of nulls.
          _tmpPermissions = null
        } else {
          val _tmpCanReadInfoLevel: Boolean?
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfCanReadInfoLevel)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfCanReadInfoLevel).toInt()
          }
          _tmpCanReadInfoLevel = _tmp_7?.let { it != 0 }
          val _tmpCanReadOperatorLevel: Boolean?
          val _tmp_8: Int?
          if (_stmt.isNull(_columnIndexOfCanReadOperatorLevel)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfCanReadOperatorLevel).toInt()
          }
          _tmpCanReadOperatorLevel = _tmp_8?.let { it != 0 }
          val _tmpCanReadServiceLevel: Boolean?
          val _tmp_9: Int?
          if (_stmt.isNull(_columnIndexOfCanReadServiceLevel)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfCanReadServiceLevel).toInt()
          }
          _tmpCanReadServiceLevel = _tmp_9?.let { it != 0 }
          val _tmpCanWriteInfoLevel: Boolean?
          val _tmp_10: Int?
          if (_stmt.isNull(_columnIndexOfCanWriteInfoLevel)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfCanWriteInfoLevel).toInt()
          }
          _tmpCanWriteInfoLevel = _tmp_10?.let { it != 0 }
          val _tmpCanWriteOperatorLevel: Boolean?
          val _tmp_11: Int?
          if (_stmt.isNull(_columnIndexOfCanWriteOperatorLevel)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getLong(_columnIndexOfCanWriteOperatorLevel).toInt()
          }
          _tmpCanWriteOperatorLevel = _tmp_11?.let { it != 0 }
          val _tmpCanWriteServiceLevel: Boolean?
          val _tmp_12: Int?
          if (_stmt.isNull(_columnIndexOfCanWriteServiceLevel)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getLong(_columnIndexOfCanWriteServiceLevel).toInt()
          }
          _tmpCanWriteServiceLevel = _tmp_12?.let { it != 0 }
          // This branch is reached when at least one permission column holds a value. The
          // remaining NULL columns become null fields of the object.
          _tmpPermissions = SystemPermissions(_tmpCanReadInfoLevel,_tmpCanReadOperatorLevel,_tmpCanReadServiceLevel,_tmpCanWriteInfoLevel,_tmpCanWriteOperatorLevel,_tmpCanWriteServiceLevel)
        }
        // The arguments are positional, and permissions comes after users and before origin here,
        // unlike its place in the column list. Any reordering of SystemModel's constructor
        // parameters must be matched in this call.
        _tmpSystem = SystemModel(_tmpId_1,_tmpName,_tmpCity,_tmpAddress1,_tmpAddress2,_tmpPostcode,_tmpCountry,_tmpStatus,_tmpUrl,_tmpUsername,_tmpPassword,_tmpIpAddress,_tmpBoilerImageUrl,_tmpSsid,_tmpBoiler,_tmpUsers,_tmpPermissions,_tmpOrigin,_tmpLastUpdateDate,_tmpDateForUpdateCheck,_tmpFirmwareVersion,_tmpSerialNumber,_tmpBoilerSerialNumber,_tmpCheckNumber,_tmpMacAddress,_tmpAddedByQrCode,_tmpUsesDirectConnection,_tmpPendingActivation)
        val _tmpBody: SystemActivationRequestBodySystem
        val _tmpMacAddress_1: String
        // The body fields read without isNull checks are exactly the ones bound without null
        // checks in bind.
        _tmpMacAddress_1 = _stmt.getText(_columnIndexOfMacAddress)
        val _tmpName_1: String
        _tmpName_1 = _stmt.getText(_columnIndexOfName)
        val _tmpAddress1_1: String
        _tmpAddress1_1 = _stmt.getText(_columnIndexOfAddress1)
        val _tmpAddress2_1: String
        _tmpAddress2_1 = _stmt.getText(_columnIndexOfAddress2)
        val _tmpPostcode_1: String
        _tmpPostcode_1 = _stmt.getText(_columnIndexOfPostcode)
        val _tmpCity_1: String
        _tmpCity_1 = _stmt.getText(_columnIndexOfCity)
        val _tmpRegion: String
        _tmpRegion = _stmt.getText(_columnIndexOfRegion)
        val _tmpCountry_1: String
        _tmpCountry_1 = _stmt.getText(_columnIndexOfCountry)
        val _tmpSystemStatus: String?
        if (_stmt.isNull(_columnIndexOfSystemStatus_1)) {
          _tmpSystemStatus = null
        } else {
          _tmpSystemStatus = _stmt.getText(_columnIndexOfSystemStatus_1)
        }
        val _tmpBoilerImageName: String?
        if (_stmt.isNull(_columnIndexOfBoilerImageName)) {
          _tmpBoilerImageName = null
        } else {
          _tmpBoilerImageName = _stmt.getText(_columnIndexOfBoilerImageName)
        }
        val _tmpSerialNumber_1: String
        _tmpSerialNumber_1 = _stmt.getText(_columnIndexOfSerialNumber)
        val _tmpBoilerSerialNumber_1: String?
        if (_stmt.isNull(_columnIndexOfBoilerSerialNumber)) {
          _tmpBoilerSerialNumber_1 = null
        } else {
          _tmpBoilerSerialNumber_1 = _stmt.getText(_columnIndexOfBoilerSerialNumber)
        }
        val _tmpSsid_1: String
        _tmpSsid_1 = _stmt.getText(_columnIndexOfSsid)
        val _tmpBoiler_1: String
        _tmpBoiler_1 = _stmt.getText(_columnIndexOfBoiler)
        // The argument order follows the body's constructor, which happens to match the body
        // column order.
        _tmpBody = SystemActivationRequestBodySystem(_tmpMacAddress_1,_tmpName_1,_tmpAddress1_1,_tmpAddress2_1,_tmpPostcode_1,_tmpCity_1,_tmpRegion,_tmpCountry_1,_tmpSystemStatus,_tmpBoilerImageName,_tmpSerialNumber_1,_tmpBoilerSerialNumber_1,_tmpSsid_1,_tmpBoiler_1)
        // The activation constructor takes system and body before ownerEmail, which is a different
        // order from the columns.
        _item = SystemActivation(_tmpId,_tmpSystem,_tmpBody,_tmpOwnerEmail)
        _result.add(_item)
      }
      // Returning from inside use still closes the statement before the list reaches the caller.
      return _result
    }
  }

  /**
   * With no WHERE clause, every row is deleted. A single step runs the DELETE, and its boolean
   * result is not used.
   */
  private fun deleteAllActivationsBody(_connection: SQLiteConnection) {
    val _sql: String = "DELETE FROM system_activation"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * The id is bound to the single placeholder at index 1, and one step runs the delete.
   */
  private fun deleteActivationByIdBody(_connection: SQLiteConnection, id: String) {
    val _sql: String = "DELETE FROM system_activation WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }
}
