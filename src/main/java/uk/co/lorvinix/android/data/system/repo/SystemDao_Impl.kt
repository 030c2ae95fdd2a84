/*
 * Stores and reads rows of the Systems table through Room, turning each row into SystemModel
 * objects and writing full or partial models back. The init block builds insert and update adapter
 * objects once. Each adapter pairs one SQL statement with a bind method that fills the numbered
 * placeholders from a model, turning Booleans into 1 or 0, the origin enum into its name, and
 * users and dates into text and numbers through the two converter fields. Read methods prepare a
 * SELECT, find each column's index by name, step through the rows and rebuild SystemModel objects
 * field by field, either once in a suspend call or as a Flow that runs the query again when
 * Systems changes. Every statement is prepared and closed inside the lambda given to the Room
 * helper that lends the connection, and the multi-step methods run their SystemDao body inside one
 * transaction.
 */
package uk.co.lorvinix.android.data.system.repo

import androidx.sqlite.SQLiteStatement
import androidx.room.coroutines.createFlow
import androidx.room.RoomDatabase
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.getColumnIndexOrThrow
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass
import org.threeten.bp.LocalDateTime
import uk.co.lorvinix.android.data.database.LocalDateTimeTypeConverter
import uk.co.lorvinix.android.data.system.model.SystemDetailModel
import uk.co.lorvinix.android.data.system.model.SystemDirectConnectionDisableUpdate
import uk.co.lorvinix.android.data.system.model.SystemDirectConnectionEnableUpdate
import uk.co.lorvinix.android.data.system.model.SystemFirmwareUpdate
import uk.co.lorvinix.android.data.system.model.SystemLastUpdateTimeUpdate
import uk.co.lorvinix.android.data.system.model.SystemListModel
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.model.SystemOrigin
import uk.co.lorvinix.android.data.system.model.SystemPermissions
import uk.co.lorvinix.android.data.system.model.SystemStatusUpdate
import uk.co.lorvinix.android.data.system.model.SystemUpdateCheckTimeUpdate
import uk.co.lorvinix.android.data.system.model.SystemUser
import uk.co.lorvinix.android.data.system.model.SystemUsersConverters

/**
 * Implementation of [SystemDao] backed by the `Systems` table.
 */
public class SystemDao_Impl(
  __db: RoomDatabase,
) : SystemDao() {
  /**
   * The database that every helper call below borrows a connection from. No connection or
   * statement is kept between calls. Each method gets a connection through createFlow,
   * performSuspending or performInTransactionSuspending, and gives it back when its lambda
   * returns.
   */
  private val __db: RoomDatabase

  /**
   * The only insert that writes all 33 columns, so it is the only path here that sets the address
   * fields, both dates, the firmware and serial fields, checkNumber and the three flag columns.
   * create(SystemModel) and createAllSystemModels both go through it.
   */
  private val __insertAdapterOfSystemModel: EntityInsertAdapter<SystemModel>

  /**
   * Writes just nine columns (id, name, city, url, username, password, ipAddress, users, origin)
   * with INSERT OR REPLACE. Its only caller here is create(SystemListModel).
   */
  private val __insertAdapterOfSystemListModelAsSystemModel: EntityInsertAdapter<SystemListModel>

  /**
   * Writes 19 columns with INSERT OR IGNORE, so unlike the other two inserts it leaves an existing
   * conflicting row untouched. Its only caller here is create(SystemDetailModel).
   */
  private val __insertAdapterOfSystemDetailModelAsSystemModel: EntityInsertAdapter<SystemDetailModel>

  /**
   * Rewrites the same nine columns as the list insert, but only on the row whose id matches, and
   * leaves every other column of that row as stored. Used by update(SystemListModel).
   */
  private val __updateAdapterOfSystemListModelAsSystemModel: EntityDeleteOrUpdateAdapter<SystemListModel>

  /**
   * Set in init from SystemDirectConnectionEnableUpdateAdapter. Its statement text and bind logic
   * are defined in that class. The update overload taking SystemDirectConnectionEnableUpdate is
   * the only user in this class.
   */
  private val __updateAdapterOfSystemDirectConnectionEnableUpdateAsSystemModel:
      EntityDeleteOrUpdateAdapter<SystemDirectConnectionEnableUpdate>

  /**
   * Counterpart of the enable adapter, set in init from
   * SystemDirectConnectionDisableUpdateAdapter. It is used only by the update overload taking
   * SystemDirectConnectionDisableUpdate.
   */
  private val __updateAdapterOfSystemDirectConnectionDisableUpdateAsSystemModel:
      EntityDeleteOrUpdateAdapter<SystemDirectConnectionDisableUpdate>

  /**
   * Set in init from SystemFirmwareUpdateAdapter. Its SQL lives in that class, and the update
   * overload taking SystemFirmwareUpdate is its only caller here.
   */
  private val __updateAdapterOfSystemFirmwareUpdateAsSystemModel: EntityDeleteOrUpdateAdapter<SystemFirmwareUpdate>

  /**
   * Set in init from SystemStatusUpdateAdapter. Its only caller here is the update overload taking
   * SystemStatusUpdate.
   */
  private val __updateAdapterOfSystemStatusUpdateAsSystemModel: EntityDeleteOrUpdateAdapter<SystemStatusUpdate>

  /**
   * Changes only lastUpdateDate on one row, keyed by id, and converts the value through
   * __localDateTimeTypeConverter before binding it.
   */
  private val __updateAdapterOfSystemLastUpdateTimeUpdateAsSystemModel:
      EntityDeleteOrUpdateAdapter<SystemLastUpdateTimeUpdate>

  /**
   * Changes only dateForUpdateCheck on one row, keyed by id. This is the same pattern as the
   * last-update adapter, so either date can be written without touching the other.
   */
  private val __updateAdapterOfSystemUpdateCheckTimeUpdateAsSystemModel:
      EntityDeleteOrUpdateAdapter<SystemUpdateCheckTimeUpdate>

  /**
   * Rewrites the 19 detail columns of the row whose id matches. It is the write path for the
   * fields that the detail insert skips when its IGNORE finds an existing row.
   */
  private val __updateAdapterOfSystemDetailModelAsSystemModel: EntityDeleteOrUpdateAdapter<SystemDetailModel>

  /**
   * Turns the users list into the text stored in the users column and back again. The same
   * instance serves all three adapters that write users, the detail and list updates, and all five
   * readers, so changing its format changes how every stored row is read.
   */
  private val __systemUsersConverters: SystemUsersConverters = SystemUsersConverters()

  /**
   * Shared by the full insert, the two date-update adapters and all five readers for
   * lastUpdateDate and dateForUpdateCheck. The Long written by toLong is exactly what the readers
   * later hand to toLocalDate, so the two directions have to agree.
   */
  private val __localDateTimeTypeConverter: LocalDateTimeTypeConverter =
      LocalDateTimeTypeConverter()
  /**
   * Assigns every val declared above without an initialiser. Kotlin requires each of them to be
   * set exactly once before the constructor finishes, so removing or duplicating an assignment
   * here stops the class from compiling.
   */
  init {
    // The constructor parameter and the property share the name __db. The this. prefix makes the
    // left side the property, and the right side is the parameter.
    this.__db = __db
    // Each bind call fills a placeholder by its 1-based position, so each index must match that
    // column's place in the INSERT column list. For example, origin is the 17th column and is
    // bound at 17, and lastUpdateDate is the 18th and is bound at 18. Inserting a column in the
    // list means shifting every later index.
    this.__insertAdapterOfSystemModel = object : EntityInsertAdapter<SystemModel>() {
      // On a conflict with an existing row's unique key, OR REPLACE deletes the old row and
      // inserts this one. Every column therefore takes exactly the value bound here, including
      // NULL for absent fields.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Systems` (`id`,`name`,`city`,`address1`,`address2`,`postcode`,`country`,`status`,`url`,`username`,`password`,`ipAddress`,`boilerImageUrl`,`ssid`,`boiler`,`users`,`origin`,`lastUpdateDate`,`dateForUpdateCheck`,`firmwareVersion`,`serialNumber`,`boilerSerialNumber`,`checkNumber`,`macAddress`,`addedByQrCode`,`usesDirectConnection`,`pendingActivation`,`permissions_canReadInfoLevel`,`permissions_canReadOperatorLevel`,`permissions_canReadServiceLevel`,`permissions_canWriteInfoLevel`,`permissions_canWriteOperatorLevel`,`permissions_canWriteServiceLevel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Nullable text fields are bound as NULL, not as empty text, when absent. This is what lets
      // the readers' isNull checks give null back on the way out.
      public override fun bind(statement: SQLiteStatement, entity: SystemModel) {
        // id is a non-null String on the model, so it is bound without the null check used for the
        // other text fields.
        statement.bindText(1, entity.id)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        val _tmpCity: String? = entity.city
        if (_tmpCity == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCity)
        }
        val _tmpAddress1: String? = entity.address1
        if (_tmpAddress1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpAddress1)
        }
        val _tmpAddress2: String? = entity.address2
        if (_tmpAddress2 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAddress2)
        }
        val _tmpPostcode: String? = entity.postcode
        if (_tmpPostcode == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpPostcode)
        }
        val _tmpCountry: String? = entity.country
        if (_tmpCountry == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpCountry)
        }
        // status is an Int? but is bound with bindLong, because SQLiteStatement binds integers
        // only as Long. Readers narrow it back with toInt.
        val _tmpStatus: Int? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpStatus.toLong())
        }
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpUrl)
        }
        val _tmpUsername: String? = entity.username
        if (_tmpUsername == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpUsername)
        }
        val _tmpPassword: String? = entity.password
        if (_tmpPassword == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpPassword)
        }
        val _tmpIpAddress: String? = entity.ipAddress
        if (_tmpIpAddress == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpIpAddress)
        }
        val _tmpBoilerImageUrl: String? = entity.boilerImageUrl
        if (_tmpBoilerImageUrl == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpBoilerImageUrl)
        }
        val _tmpSsid: String? = entity.ssid
        if (_tmpSsid == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpSsid)
        }
        val _tmpBoiler: String? = entity.boiler
        if (_tmpBoiler == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpBoiler)
        }
        // What is stored depends entirely on the converter's fromType. A null result, for any
        // input, is stored as NULL, and on reading, toType receives that null.
        val _tmp: String? = __systemUsersConverters.fromType(entity.users)
        if (_tmp == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmp)
        }
        // origin is non-null and is always written as the enum name from __systemOriginToString.
        // For example, SystemOrigin.LOCAL_AND_REMOTE becomes the text LOCAL_AND_REMOTE, and the
        // WHERE clauses of the origin queries compare against that same text.
        statement.bindText(17, __systemOriginToString(entity.origin))
        // The converter returns a Long or null. The null branch stores NULL, so a missing
        // lastUpdateDate stays missing rather than becoming some number.
        val _tmp_1: Long? = __localDateTimeTypeConverter.toLong(entity.lastUpdateDate)
        if (_tmp_1 == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmp_1)
        }
        val _tmp_2: Long? = __localDateTimeTypeConverter.toLong(entity.dateForUpdateCheck)
        if (_tmp_2 == null) {
          statement.bindNull(19)
        } else {
          statement.bindLong(19, _tmp_2)
        }
        val _tmpFirmwareVersion: String? = entity.firmwareVersion
        if (_tmpFirmwareVersion == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpFirmwareVersion)
        }
        val _tmpSerialNumber: String? = entity.serialNumber
        if (_tmpSerialNumber == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpSerialNumber)
        }
        val _tmpBoilerSerialNumber: String? = entity.boilerSerialNumber
        if (_tmpBoilerSerialNumber == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpBoilerSerialNumber)
        }
        val _tmpCheckNumber: String? = entity.checkNumber
        if (_tmpCheckNumber == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpCheckNumber)
        }
        val _tmpMacAddress: String? = entity.macAddress
        if (_tmpMacAddress == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpMacAddress)
        }
        // Nullable Booleans are stored as 1 for true, 0 for false and NULL for null, so all three
        // states survive a round trip through the readers, which map non-zero back to true.
        val _tmp_3: Int? = entity.addedByQrCode?.let{ if (it) 1 else 0 }
        if (_tmp_3 == null) {
          statement.bindNull(25)
        } else {
          statement.bindLong(25, _tmp_3.toLong())
        }
        val _tmp_4: Int? = entity.usesDirectConnection?.let{ if (it) 1 else 0 }
        if (_tmp_4 == null) {
          statement.bindNull(26)
        } else {
          statement.bindLong(26, _tmp_4.toLong())
        }
        val _tmp_5: Int? = entity.pendingActivation?.let{ if (it) 1 else 0 }
        if (_tmp_5 == null) {
          statement.bindNull(27)
        } else {
          statement.bindLong(27, _tmp_5.toLong())
        }
        // The six permission flags are flattened into columns 28 to 33 with the permissions_
        // prefix, in the order read info, read operator, read service, write info, write operator,
        // write service. Readers look them up in the same order.
        val _tmpPermissions: SystemPermissions? = entity.permissions
        if (_tmpPermissions != null) {
          val _tmp_6: Int? = _tmpPermissions.canReadInfoLevel?.let{ if (it) 1 else 0 }
          if (_tmp_6 == null) {
            statement.bindNull(28)
          } else {
            statement.bindLong(28, _tmp_6.toLong())
          }
          val _tmp_7: Int? = _tmpPermissions.canReadOperatorLevel?.let{ if (it) 1 else 0 }
          if (_tmp_7 == null) {
            statement.bindNull(29)
          } else {
            statement.bindLong(29, _tmp_7.toLong())
          }
          val _tmp_8: Int? = _tmpPermissions.canReadServiceLevel?.let{ if (it) 1 else 0 }
          if (_tmp_8 == null) {
            statement.bindNull(30)
          } else {
            statement.bindLong(30, _tmp_8.toLong())
          }
          val _tmp_9: Int? = _tmpPermissions.canWriteInfoLevel?.let{ if (it) 1 else 0 }
          if (_tmp_9 == null) {
            statement.bindNull(31)
          } else {
            statement.bindLong(31, _tmp_9.toLong())
          }
          val _tmp_10: Int? = _tmpPermissions.canWriteOperatorLevel?.let{ if (it) 1 else 0 }
          if (_tmp_10 == null) {
            statement.bindNull(32)
          } else {
            statement.bindLong(32, _tmp_10.toLong())
          }
          val _tmp_11: Int? = _tmpPermissions.canWriteServiceLevel?.let{ if (it) 1 else 0 }
          if (_tmp_11 == null) {
            statement.bindNull(33)
          } else {
            statement.bindLong(33, _tmp_11.toLong())
          }
        } else {
          // A null permissions object writes six NULLs. Readers treat six NULLs as a null object,
          // so a non-null SystemPermissions whose six flags are all null is stored the same way
          // and reads back as null, not as an object of nulls.
          statement.bindNull(28)
          statement.bindNull(29)
          statement.bindNull(30)
          statement.bindNull(31)
          statement.bindNull(32)
          statement.bindNull(33)
        }
      }
    }
    // Only nine columns are listed, so when REPLACE removes a conflicting row, columns outside
    // this list, such as status, firmwareVersion, both dates or the permission flags, are not
    // carried over from the old row. The new row gets whatever the table supplies for unlisted
    // columns.
    this.__insertAdapterOfSystemListModelAsSystemModel = object : EntityInsertAdapter<SystemListModel>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Systems` (`id`,`name`,`city`,`url`,`username`,`password`,`ipAddress`,`users`,`origin`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Placeholders follow this adapter's own short column order, not the full one. url is 4 here
      // but 9 in the full insert, and origin is 9 here but 17 there, so a bind line copied between
      // adapters needs its index changed.
      public override fun bind(statement: SQLiteStatement, entity: SystemListModel) {
        statement.bindText(1, entity.id)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        val _tmpCity: String? = entity.city
        if (_tmpCity == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCity)
        }
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpUrl)
        }
        val _tmpUsername: String? = entity.username
        if (_tmpUsername == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpUsername)
        }
        val _tmpPassword: String? = entity.password
        if (_tmpPassword == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpPassword)
        }
        val _tmpIpAddress: String? = entity.ipAddress
        if (_tmpIpAddress == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpIpAddress)
        }
        val _tmp: String? = __systemUsersConverters.fromType(entity.users)
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp)
        }
        // origin closes the statement at placeholder 9. Since the enum is non-null, there is no
        // NULL branch here, unlike every other column but id.
        statement.bindText(9, __systemOriginToString(entity.origin))
      }
    }
    // INSERT OR IGNORE: when the new row would conflict, SQLite inserts nothing and raises no
    // error, and the existing row keeps all its columns. Room documents -1 as the returned id for
    // an ignored insert.
    this.__insertAdapterOfSystemDetailModelAsSystemModel = object : EntityInsertAdapter<SystemDetailModel>() {
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `Systems` (`id`,`name`,`city`,`status`,`ssid`,`url`,`username`,`password`,`boilerImageUrl`,`boiler`,`users`,`macAddress`,`origin`,`permissions_canReadInfoLevel`,`permissions_canReadOperatorLevel`,`permissions_canReadServiceLevel`,`permissions_canWriteInfoLevel`,`permissions_canWriteOperatorLevel`,`permissions_canWriteServiceLevel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // The column order here puts status fourth and ssid fifth, and the permissions take 14 to
      // 19. The detail update below reuses exactly this layout and adds id again at 20 for its
      // WHERE clause.
      public override fun bind(statement: SQLiteStatement, entity: SystemDetailModel) {
        statement.bindText(1, entity.id)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        val _tmpCity: String? = entity.city
        if (_tmpCity == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCity)
        }
        val _tmpStatus: Int? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpStatus.toLong())
        }
        val _tmpSsid: String? = entity.ssid
        if (_tmpSsid == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpSsid)
        }
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpUrl)
        }
        val _tmpUsername: String? = entity.username
        if (_tmpUsername == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpUsername)
        }
        val _tmpPassword: String? = entity.password
        if (_tmpPassword == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPassword)
        }
        val _tmpBoilerImageUrl: String? = entity.boilerImageUrl
        if (_tmpBoilerImageUrl == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpBoilerImageUrl)
        }
        val _tmpBoiler: String? = entity.boiler
        if (_tmpBoiler == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpBoiler)
        }
        val _tmp: String? = __systemUsersConverters.fromType(entity.users)
        if (_tmp == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmp)
        }
        val _tmpMacAddress: String? = entity.macAddress
        if (_tmpMacAddress == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpMacAddress)
        }
        // origin is at 13 in this layout, after macAddress, and the permission flags follow it.
        statement.bindText(13, __systemOriginToString(entity.origin))
        // The same six-flag flattening as the full insert, only shifted to placeholders 14 to 19.
        val _tmpPermissions: SystemPermissions? = entity.permissions
        if (_tmpPermissions != null) {
          val _tmp_1: Int? = _tmpPermissions.canReadInfoLevel?.let{ if (it) 1 else 0 }
          if (_tmp_1 == null) {
            statement.bindNull(14)
          } else {
            statement.bindLong(14, _tmp_1.toLong())
          }
          val _tmp_2: Int? = _tmpPermissions.canReadOperatorLevel?.let{ if (it) 1 else 0 }
          if (_tmp_2 == null) {
            statement.bindNull(15)
          } else {
            statement.bindLong(15, _tmp_2.toLong())
          }
          val _tmp_3: Int? = _tmpPermissions.canReadServiceLevel?.let{ if (it) 1 else 0 }
          if (_tmp_3 == null) {
            statement.bindNull(16)
          } else {
            statement.bindLong(16, _tmp_3.toLong())
          }
          val _tmp_4: Int? = _tmpPermissions.canWriteInfoLevel?.let{ if (it) 1 else 0 }
          if (_tmp_4 == null) {
            statement.bindNull(17)
          } else {
            statement.bindLong(17, _tmp_4.toLong())
          }
          val _tmp_5: Int? = _tmpPermissions.canWriteOperatorLevel?.let{ if (it) 1 else 0 }
          if (_tmp_5 == null) {
            statement.bindNull(18)
          } else {
            statement.bindLong(18, _tmp_5.toLong())
          }
          val _tmp_6: Int? = _tmpPermissions.canWriteServiceLevel?.let{ if (it) 1 else 0 }
          if (_tmp_6 == null) {
            statement.bindNull(19)
          } else {
            statement.bindLong(19, _tmp_6.toLong())
          }
        } else {
          statement.bindNull(14)
          statement.bindNull(15)
          statement.bindNull(16)
          statement.bindNull(17)
          statement.bindNull(18)
          statement.bindNull(19)
        }
      }
    }
    // UPDATE OR ABORT: a constraint failure stops this statement, undoes what it changed, and
    // reports the error to the caller. A WHERE that matches no row changes nothing and is not an
    // error.
    this.__updateAdapterOfSystemListModelAsSystemModel = object : EntityDeleteOrUpdateAdapter<SystemListModel>() {
      // id appears twice. SET id = ? is placeholder 1 and WHERE id = ? is placeholder 10, and both
      // are bound to entity.id, so the key stays the same through this path.
      public override fun createQuery(): String =
          "UPDATE OR ABORT `Systems` SET `id` = ?,`name` = ?,`city` = ?,`url` = ?,`username` = ?,`password` = ?,`ipAddress` = ?,`users` = ?,`origin` = ? WHERE `id` = ?"

      public override fun bind(statement: SQLiteStatement, entity: SystemListModel) {
        statement.bindText(1, entity.id)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        val _tmpCity: String? = entity.city
        if (_tmpCity == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCity)
        }
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpUrl)
        }
        val _tmpUsername: String? = entity.username
        if (_tmpUsername == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpUsername)
        }
        val _tmpPassword: String? = entity.password
        if (_tmpPassword == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpPassword)
        }
        val _tmpIpAddress: String? = entity.ipAddress
        if (_tmpIpAddress == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpIpAddress)
        }
        val _tmp: String? = __systemUsersConverters.fromType(entity.users)
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp)
        }
        statement.bindText(9, __systemOriginToString(entity.origin))
        // Binds the WHERE key. In SQLite an unbound placeholder is NULL, and id = NULL matches no
        // row, so without this line the update would do nothing and report nothing.
        statement.bindText(10, entity.id)
      }
    }
    // The four assignments from here to the status adapter use instances of named adapter classes
    // rather than inline objects. Their statements and bindings are whatever those classes define.
    this.__updateAdapterOfSystemDirectConnectionEnableUpdateAsSystemModel =
        SystemDirectConnectionEnableUpdateAdapter()
    this.__updateAdapterOfSystemDirectConnectionDisableUpdateAsSystemModel =
        SystemDirectConnectionDisableUpdateAdapter()
    this.__updateAdapterOfSystemFirmwareUpdateAsSystemModel = SystemFirmwareUpdateAdapter()
    this.__updateAdapterOfSystemStatusUpdateAsSystemModel = SystemStatusUpdateAdapter()
    // Only lastUpdateDate is written, besides the unchanged id, so the other columns of the
    // matched row are left as they were, unlike the REPLACE inserts, which rewrite the whole row.
    this.__updateAdapterOfSystemLastUpdateTimeUpdateAsSystemModel = object :
        EntityDeleteOrUpdateAdapter<SystemLastUpdateTimeUpdate>() {
      public override fun createQuery(): String =
          "UPDATE OR ABORT `Systems` SET `id` = ?,`lastUpdateDate` = ? WHERE `id` = ?"

      public override fun bind(statement: SQLiteStatement, entity: SystemLastUpdateTimeUpdate) {
        statement.bindText(1, entity.id)
        // The date goes through the same converter the readers use in reverse. A null result
        // stores NULL, and readers then pass null to toLocalDate.
        val _tmp: Long? = __localDateTimeTypeConverter.toLong(entity.lastUpdateDate)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmp)
        }
        // Placeholder 3 is the WHERE key. Placeholders 1 and 3 both take entity.id, so the
        // statement can only ever target the row it names.
        statement.bindText(3, entity.id)
      }
    }
    // Same shape as the last-update adapter but for dateForUpdateCheck. The two statements touch
    // different columns, so calling one never resets the other date.
    this.__updateAdapterOfSystemUpdateCheckTimeUpdateAsSystemModel = object :
        EntityDeleteOrUpdateAdapter<SystemUpdateCheckTimeUpdate>() {
      public override fun createQuery(): String =
          "UPDATE OR ABORT `Systems` SET `id` = ?,`dateForUpdateCheck` = ? WHERE `id` = ?"

      public override fun bind(statement: SQLiteStatement, entity: SystemUpdateCheckTimeUpdate) {
        statement.bindText(1, entity.id)
        // Converted with toLong like the full insert does, so a date stored here reads back
        // through the same toLocalDate call as one stored by create(SystemModel).
        val _tmp: Long? = __localDateTimeTypeConverter.toLong(entity.dateForUpdateCheck)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmp)
        }
        statement.bindText(3, entity.id)
      }
    }
    // Overwrites the same 19 columns the detail insert writes. address1, address2, postcode,
    // country, ipAddress, both dates, firmwareVersion, serialNumber, boilerSerialNumber,
    // checkNumber and the three flag columns keep their stored values.
    this.__updateAdapterOfSystemDetailModelAsSystemModel = object : EntityDeleteOrUpdateAdapter<SystemDetailModel>() {
      public override fun createQuery(): String =
          "UPDATE OR ABORT `Systems` SET `id` = ?,`name` = ?,`city` = ?,`status` = ?,`ssid` = ?,`url` = ?,`username` = ?,`password` = ?,`boilerImageUrl` = ?,`boiler` = ?,`users` = ?,`macAddress` = ?,`origin` = ?,`permissions_canReadInfoLevel` = ?,`permissions_canReadOperatorLevel` = ?,`permissions_canReadServiceLevel` = ?,`permissions_canWriteInfoLevel` = ?,`permissions_canWriteOperatorLevel` = ?,`permissions_canWriteServiceLevel` = ? WHERE `id` = ?"

      // Binds placeholders 1 to 19 exactly as the detail insert does, then adds the WHERE key at
      // 20. A change to one of these two bind methods usually needs the same change in the other.
      public override fun bind(statement: SQLiteStatement, entity: SystemDetailModel) {
        statement.bindText(1, entity.id)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        val _tmpCity: String? = entity.city
        if (_tmpCity == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCity)
        }
        val _tmpStatus: Int? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpStatus.toLong())
        }
        val _tmpSsid: String? = entity.ssid
        if (_tmpSsid == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpSsid)
        }
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpUrl)
        }
        val _tmpUsername: String? = entity.username
        if (_tmpUsername == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpUsername)
        }
        val _tmpPassword: String? = entity.password
        if (_tmpPassword == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPassword)
        }
        val _tmpBoilerImageUrl: String? = entity.boilerImageUrl
        if (_tmpBoilerImageUrl == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpBoilerImageUrl)
        }
        val _tmpBoiler: String? = entity.boiler
        if (_tmpBoiler == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpBoiler)
        }
        val _tmp: String? = __systemUsersConverters.fromType(entity.users)
        if (_tmp == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmp)
        }
        val _tmpMacAddress: String? = entity.macAddress
        if (_tmpMacAddress == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpMacAddress)
        }
        statement.bindText(13, __systemOriginToString(entity.origin))
        val _tmpPermissions: SystemPermissions? = entity.permissions
        if (_tmpPermissions != null) {
          val _tmp_1: Int? = _tmpPermissions.canReadInfoLevel?.let{ if (it) 1 else 0 }
          if (_tmp_1 == null) {
            statement.bindNull(14)
          } else {
            statement.bindLong(14, _tmp_1.toLong())
          }
          val _tmp_2: Int? = _tmpPermissions.canReadOperatorLevel?.let{ if (it) 1 else 0 }
          if (_tmp_2 == null) {
            statement.bindNull(15)
          } else {
            statement.bindLong(15, _tmp_2.toLong())
          }
          val _tmp_3: Int? = _tmpPermissions.canReadServiceLevel?.let{ if (it) 1 else 0 }
          if (_tmp_3 == null) {
            statement.bindNull(16)
          } else {
            statement.bindLong(16, _tmp_3.toLong())
          }
          val _tmp_4: Int? = _tmpPermissions.canWriteInfoLevel?.let{ if (it) 1 else 0 }
          if (_tmp_4 == null) {
            statement.bindNull(17)
          } else {
            statement.bindLong(17, _tmp_4.toLong())
          }
          val _tmp_5: Int? = _tmpPermissions.canWriteOperatorLevel?.let{ if (it) 1 else 0 }
          if (_tmp_5 == null) {
            statement.bindNull(18)
          } else {
            statement.bindLong(18, _tmp_5.toLong())
          }
          val _tmp_6: Int? = _tmpPermissions.canWriteServiceLevel?.let{ if (it) 1 else 0 }
          if (_tmp_6 == null) {
            statement.bindNull(19)
          } else {
            statement.bindLong(19, _tmp_6.toLong())
          }
        } else {
          // A null permissions object writes NULL to all six flags, which replaces any permissions
          // already stored for this row rather than leaving them as they were.
          statement.bindNull(14)
          statement.bindNull(15)
          statement.bindNull(16)
          statement.bindNull(17)
          statement.bindNull(18)
          statement.bindNull(19)
        }
        // Placeholder 20 is the WHERE key and must stay last to match the statement, which ends
        // with WHERE id = ?.
        statement.bindText(20, entity.id)
      }
    }
  }

  /**
   * Produces the text stored in the origin column and bound in the origin queries. The when is an
   * exhaustive expression over the enum, so adding a SystemOrigin value will not compile until a
   * branch for it is added here.
   */
  private fun __systemOriginToString(_value: SystemOrigin): String =
      when (_value) {
        SystemOrigin.LOCAL -> "LOCAL"
        SystemOrigin.REMOTE -> "REMOTE"
        SystemOrigin.LOCAL_AND_REMOTE -> "LOCAL_AND_REMOTE"
      }

  /**
   * Reverses __systemOriginToString with exact, case-sensitive matching. Any other text, for
   * example a lowercase local, throws IllegalArgumentException, which ends the whole read and not
   * just the row it came from.
   */
  private fun __stringToSystemOrigin(_value: String): SystemOrigin =
      when (_value) {
        "LOCAL" -> SystemOrigin.LOCAL
        "REMOTE" -> SystemOrigin.REMOTE
        "LOCAL_AND_REMOTE" -> SystemOrigin.LOCAL_AND_REMOTE
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
            _value)
      }


  /**
   * This fetches the row for id through createFlow, passing the table name "Systems", and yields a
   * SystemModel, or null when no row has that id. The row-mapping code is the same as in getOnce.
   */
  override fun get(id: String): Flow<SystemModel?> {
    // The id is bound as a parameter rather than joined into the SQL text, so any characters it
    // contains are compared literally.
    val _sql: String = "SELECT * FROM Systems WHERE id=?"
    // The false argument means the query does not run inside a transaction. Systems is the table
    // the flow watches, so a write to Systems through this database makes it run the query again
    // and emit the new result.
    return createFlow(__db, false, arrayOf("Systems"), {  _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // try/finally closes the statement even when a column lookup, a converter or the origin
      // mapping throws, so a failed emission leaves no statement open.
      try {
        // _argIndex starts at 1 because SQLite placeholders are numbered from 1. The query has one
        // placeholder, so it is bound once.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Each column is found by name in the SELECT * result, so reading does not depend on the
        // table's column order. If a name is absent from the result, getColumnIndexOrThrow throws
        // before any row is stepped.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfAddress1: Int = getColumnIndexOrThrow(_stmt, "address1")
        val _columnIndexOfAddress2: Int = getColumnIndexOrThrow(_stmt, "address2")
        val _columnIndexOfPostcode: Int = getColumnIndexOrThrow(_stmt, "postcode")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfIpAddress: Int = getColumnIndexOrThrow(_stmt, "ipAddress")
        val _columnIndexOfBoilerImageUrl: Int = getColumnIndexOrThrow(_stmt, "boilerImageUrl")
        val _columnIndexOfSsid: Int = getColumnIndexOrThrow(_stmt, "ssid")
        val _columnIndexOfBoiler: Int = getColumnIndexOrThrow(_stmt, "boiler")
        val _columnIndexOfUsers: Int = getColumnIndexOrThrow(_stmt, "users")
        val _columnIndexOfOrigin: Int = getColumnIndexOrThrow(_stmt, "origin")
        val _columnIndexOfLastUpdateDate: Int = getColumnIndexOrThrow(_stmt, "lastUpdateDate")
        val _columnIndexOfDateForUpdateCheck: Int = getColumnIndexOrThrow(_stmt,
            "dateForUpdateCheck")
        val _columnIndexOfFirmwareVersion: Int = getColumnIndexOrThrow(_stmt, "firmwareVersion")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serialNumber")
        val _columnIndexOfBoilerSerialNumber: Int = getColumnIndexOrThrow(_stmt,
            "boilerSerialNumber")
        val _columnIndexOfCheckNumber: Int = getColumnIndexOrThrow(_stmt, "checkNumber")
        val _columnIndexOfMacAddress: Int = getColumnIndexOrThrow(_stmt, "macAddress")
        val _columnIndexOfAddedByQrCode: Int = getColumnIndexOrThrow(_stmt, "addedByQrCode")
        val _columnIndexOfUsesDirectConnection: Int = getColumnIndexOrThrow(_stmt,
            "usesDirectConnection")
        val _columnIndexOfPendingActivation: Int = getColumnIndexOrThrow(_stmt,
            "pendingActivation")
        val _columnIndexOfPermissionsCanReadInfoLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canReadInfoLevel")
        val _columnIndexOfPermissionsCanReadOperatorLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canReadOperatorLevel")
        val _columnIndexOfPermissionsCanReadServiceLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canReadServiceLevel")
        val _columnIndexOfPermissionsCanWriteInfoLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canWriteInfoLevel")
        val _columnIndexOfPermissionsCanWriteOperatorLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canWriteOperatorLevel")
        val _columnIndexOfPermissionsCanWriteServiceLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canWriteServiceLevel")
        val _result: SystemModel?
        if (_stmt.step()) {
          val _tmpId: String
          // id is read with getText and no isNull check, because SystemModel takes a non-null
          // String for it.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpCity: String?
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity)
          }
          val _tmpAddress1: String?
          if (_stmt.isNull(_columnIndexOfAddress1)) {
            _tmpAddress1 = null
          } else {
            _tmpAddress1 = _stmt.getText(_columnIndexOfAddress1)
          }
          val _tmpAddress2: String?
          if (_stmt.isNull(_columnIndexOfAddress2)) {
            _tmpAddress2 = null
          } else {
            _tmpAddress2 = _stmt.getText(_columnIndexOfAddress2)
          }
          val _tmpPostcode: String?
          if (_stmt.isNull(_columnIndexOfPostcode)) {
            _tmpPostcode = null
          } else {
            _tmpPostcode = _stmt.getText(_columnIndexOfPostcode)
          }
          val _tmpCountry: String?
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _tmpCountry = null
          } else {
            _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          }
          val _tmpStatus: Int?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            // Integers come back as Long. toInt keeps only the low 32 bits, so a stored 4294967297
            // would read back as status 1. Values written by the adapters come from an Int and so
            // fit.
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          }
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          val _tmpUsername: String?
          if (_stmt.isNull(_columnIndexOfUsername)) {
            _tmpUsername = null
          } else {
            _tmpUsername = _stmt.getText(_columnIndexOfUsername)
          }
          val _tmpPassword: String?
          if (_stmt.isNull(_columnIndexOfPassword)) {
            _tmpPassword = null
          } else {
            _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          }
          val _tmpIpAddress: String?
          if (_stmt.isNull(_columnIndexOfIpAddress)) {
            _tmpIpAddress = null
          } else {
            _tmpIpAddress = _stmt.getText(_columnIndexOfIpAddress)
          }
          val _tmpBoilerImageUrl: String?
          if (_stmt.isNull(_columnIndexOfBoilerImageUrl)) {
            _tmpBoilerImageUrl = null
          } else {
            _tmpBoilerImageUrl = _stmt.getText(_columnIndexOfBoilerImageUrl)
          }
          val _tmpSsid: String?
          if (_stmt.isNull(_columnIndexOfSsid)) {
            _tmpSsid = null
          } else {
            _tmpSsid = _stmt.getText(_columnIndexOfSsid)
          }
          val _tmpBoiler: String?
          if (_stmt.isNull(_columnIndexOfBoiler)) {
            _tmpBoiler = null
          } else {
            _tmpBoiler = _stmt.getText(_columnIndexOfBoiler)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfUsers)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfUsers)
          }
          val _tmpUsers: List<SystemUser>?
          _tmpUsers = __systemUsersConverters.toType(_tmp)
          val _tmpOrigin: SystemOrigin
          // origin is read with no isNull check and goes straight into __stringToSystemOrigin, so
          // this reader relies on the column always holding one of the three enum names that the
          // adapters write.
          _tmpOrigin = __stringToSystemOrigin(_stmt.getText(_columnIndexOfOrigin))
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfLastUpdateDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfLastUpdateDate)
          }
          val _tmpLastUpdateDate: LocalDateTime?
          _tmpLastUpdateDate = __localDateTimeTypeConverter.toLocalDate(_tmp_1)
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfDateForUpdateCheck)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDateForUpdateCheck)
          }
          val _tmpDateForUpdateCheck: LocalDateTime?
          _tmpDateForUpdateCheck = __localDateTimeTypeConverter.toLocalDate(_tmp_2)
          val _tmpFirmwareVersion: String?
          if (_stmt.isNull(_columnIndexOfFirmwareVersion)) {
            _tmpFirmwareVersion = null
          } else {
            _tmpFirmwareVersion = _stmt.getText(_columnIndexOfFirmwareVersion)
          }
          val _tmpSerialNumber: String?
          if (_stmt.isNull(_columnIndexOfSerialNumber)) {
            _tmpSerialNumber = null
          } else {
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          }
          val _tmpBoilerSerialNumber: String?
          if (_stmt.isNull(_columnIndexOfBoilerSerialNumber)) {
            _tmpBoilerSerialNumber = null
          } else {
            _tmpBoilerSerialNumber = _stmt.getText(_columnIndexOfBoilerSerialNumber)
          }
          val _tmpCheckNumber: String?
          if (_stmt.isNull(_columnIndexOfCheckNumber)) {
            _tmpCheckNumber = null
          } else {
            _tmpCheckNumber = _stmt.getText(_columnIndexOfCheckNumber)
          }
          val _tmpMacAddress: String?
          if (_stmt.isNull(_columnIndexOfMacAddress)) {
            _tmpMacAddress = null
          } else {
            _tmpMacAddress = _stmt.getText(_columnIndexOfMacAddress)
          }
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfAddedByQrCode)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfAddedByQrCode).toInt()
          }
          val _tmpAddedByQrCode: Boolean?
          _tmpAddedByQrCode = _tmp_3?.let{ it != 0 }
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfUsesDirectConnection)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfUsesDirectConnection).toInt()
          }
          val _tmpUsesDirectConnection: Boolean?
          _tmpUsesDirectConnection = _tmp_4?.let{ it != 0 }
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfPendingActivation)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfPendingActivation).toInt()
          }
          val _tmpPendingActivation: Boolean?
          _tmpPendingActivation = _tmp_5?.let{ it != 0 }
          val _tmpPermissions: SystemPermissions?
          if (_stmt.isNull(_columnIndexOfPermissionsCanReadInfoLevel) && _stmt.isNull(_columnIndexOfPermissionsCanReadOperatorLevel) && _stmt.isNull(_columnIndexOfPermissionsCanReadServiceLevel) && _stmt.isNull(_columnIndexOfPermissionsCanWriteInfoLevel) && _stmt.isNull(_columnIndexOfPermissionsCanWriteOperatorLevel) && _stmt.isNull(_columnIndexOfPermissionsCanWriteServiceLevel)) {
            _tmpPermissions = null
          } else {
            val _tmp_6: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanReadInfoLevel)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _stmt.getLong(_columnIndexOfPermissionsCanReadInfoLevel).toInt()
            }
            val _tmpCanReadInfoLevel: Boolean?
            _tmpCanReadInfoLevel = _tmp_6?.let{ it != 0 }
            val _tmp_7: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanReadOperatorLevel)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _stmt.getLong(_columnIndexOfPermissionsCanReadOperatorLevel).toInt()
            }
            val _tmpCanReadOperatorLevel: Boolean?
            _tmpCanReadOperatorLevel = _tmp_7?.let{ it != 0 }
            val _tmp_8: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanReadServiceLevel)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _stmt.getLong(_columnIndexOfPermissionsCanReadServiceLevel).toInt()
            }
            val _tmpCanReadServiceLevel: Boolean?
            _tmpCanReadServiceLevel = _tmp_8?.let{ it != 0 }
            val _tmp_9: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanWriteInfoLevel)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _stmt.getLong(_columnIndexOfPermissionsCanWriteInfoLevel).toInt()
            }
            val _tmpCanWriteInfoLevel: Boolean?
            _tmpCanWriteInfoLevel = _tmp_9?.let{ it != 0 }
            val _tmp_10: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanWriteOperatorLevel)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _stmt.getLong(_columnIndexOfPermissionsCanWriteOperatorLevel).toInt()
            }
            val _tmpCanWriteOperatorLevel: Boolean?
            _tmpCanWriteOperatorLevel = _tmp_10?.let{ it != 0 }
            val _tmp_11: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanWriteServiceLevel)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _stmt.getLong(_columnIndexOfPermissionsCanWriteServiceLevel).toInt()
            }
            val _tmpCanWriteServiceLevel: Boolean?
            _tmpCanWriteServiceLevel = _tmp_11?.let{ it != 0 }
            _tmpPermissions = SystemPermissions(_tmpCanReadInfoLevel, _tmpCanReadOperatorLevel,
                _tmpCanReadServiceLevel, _tmpCanWriteInfoLevel, _tmpCanWriteOperatorLevel,
                _tmpCanWriteServiceLevel)
          }
          // The arguments follow the SystemModel constructor, not the table. permissions comes
          // after users and before origin, while in the table its six columns come last, so
          // reordering either side needs care.
          _result = SystemModel(_tmpId, _tmpName, _tmpCity, _tmpAddress1, _tmpAddress2,
              _tmpPostcode, _tmpCountry, _tmpStatus, _tmpUrl, _tmpUsername, _tmpPassword,
              _tmpIpAddress, _tmpBoilerImageUrl, _tmpSsid, _tmpBoiler, _tmpUsers, _tmpPermissions,
              _tmpOrigin, _tmpLastUpdateDate, _tmpDateForUpdateCheck, _tmpFirmwareVersion,
              _tmpSerialNumber, _tmpBoilerSerialNumber, _tmpCheckNumber, _tmpMacAddress,
              _tmpAddedByQrCode, _tmpUsesDirectConnection, _tmpPendingActivation)
        } else {
          // When no row has this id, the flow emits null, both before such a row exists and again
          // after a delete removes it.
          _result = null
        }
        // The label createFlow is the name of the function this lambda is passed to. Renaming that call
        // means renaming the label too.
        return@createFlow _result
      } finally {
        // Runs on every emission, so each re-query prepares and closes its own statement.
        _stmt.close()
      }
    })
  }

  /**
   * This builds every row of Systems into a SystemModel through createFlow, and yields an empty list
   * when the table is empty.
   */
  override fun getAll(): Flow<List<SystemModel>> {
    // There is no WHERE or ORDER BY, so rows arrive in whatever order SQLite steps them, and
    // callers that need an order must sort the list themselves.
    val _sql: String = "SELECT * FROM Systems"
    // Each emission builds a new list and new SystemModel objects from scratch, so nothing
    // returned by an earlier emission is changed by a later one.
    return createFlow(__db, false, arrayOf("Systems"), {  _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // All indexes are resolved once before the loop and reused for every row, so the by-name
        // lookup cost does not grow with the row count.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfAddress1: Int = getColumnIndexOrThrow(_stmt, "address1")
        val _columnIndexOfAddress2: Int = getColumnIndexOrThrow(_stmt, "address2")
        val _columnIndexOfPostcode: Int = getColumnIndexOrThrow(_stmt, "postcode")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfIpAddress: Int = getColumnIndexOrThrow(_stmt, "ipAddress")
        val _columnIndexOfBoilerImageUrl: Int = getColumnIndexOrThrow(_stmt, "boilerImageUrl")
        val _columnIndexOfSsid: Int = getColumnIndexOrThrow(_stmt, "ssid")
        val _columnIndexOfBoiler: Int = getColumnIndexOrThrow(_stmt, "boiler")
        val _columnIndexOfUsers: Int = getColumnIndexOrThrow(_stmt, "users")
        val _columnIndexOfOrigin: Int = getColumnIndexOrThrow(_stmt, "origin")
        val _columnIndexOfLastUpdateDate: Int = getColumnIndexOrThrow(_stmt, "lastUpdateDate")
        val _columnIndexOfDateForUpdateCheck: Int = getColumnIndexOrThrow(_stmt,
            "dateForUpdateCheck")
        val _columnIndexOfFirmwareVersion: Int = getColumnIndexOrThrow(_stmt, "firmwareVersion")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serialNumber")
        val _columnIndexOfBoilerSerialNumber: Int = getColumnIndexOrThrow(_stmt,
            "boilerSerialNumber")
        val _columnIndexOfCheckNumber: Int = getColumnIndexOrThrow(_stmt, "checkNumber")
        val _columnIndexOfMacAddress: Int = getColumnIndexOrThrow(_stmt, "macAddress")
        val _columnIndexOfAddedByQrCode: Int = getColumnIndexOrThrow(_stmt, "addedByQrCode")
        val _columnIndexOfUsesDirectConnection: Int = getColumnIndexOrThrow(_stmt,
            "usesDirectConnection")
        val _columnIndexOfPendingActivation: Int = getColumnIndexOrThrow(_stmt,
            "pendingActivation")
        val _columnIndexOfPermissionsCanReadInfoLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canReadInfoLevel")
        val _columnIndexOfPermissionsCanReadOperatorLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canReadOperatorLevel")
        val _columnIndexOfPermissionsCanReadServiceLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canReadServiceLevel")
        val _columnIndexOfPermissionsCanWriteInfoLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canWriteInfoLevel")
        val _columnIndexOfPermissionsCanWriteOperatorLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canWriteOperatorLevel")
        val _columnIndexOfPermissionsCanWriteServiceLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canWriteServiceLevel")
        val _result: MutableList<SystemModel> = mutableListOf()
        // Steps until step returns false. Each row becomes one item, added in the order it was
        // stepped.
        while (_stmt.step()) {
          val _item: SystemModel
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpCity: String?
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity)
          }
          val _tmpAddress1: String?
          if (_stmt.isNull(_columnIndexOfAddress1)) {
            _tmpAddress1 = null
          } else {
            _tmpAddress1 = _stmt.getText(_columnIndexOfAddress1)
          }
          val _tmpAddress2: String?
          if (_stmt.isNull(_columnIndexOfAddress2)) {
            _tmpAddress2 = null
          } else {
            _tmpAddress2 = _stmt.getText(_columnIndexOfAddress2)
          }
          val _tmpPostcode: String?
          if (_stmt.isNull(_columnIndexOfPostcode)) {
            _tmpPostcode = null
          } else {
            _tmpPostcode = _stmt.getText(_columnIndexOfPostcode)
          }
          val _tmpCountry: String?
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _tmpCountry = null
          } else {
            _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          }
          val _tmpStatus: Int?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          }
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          val _tmpUsername: String?
          if (_stmt.isNull(_columnIndexOfUsername)) {
            _tmpUsername = null
          } else {
            _tmpUsername = _stmt.getText(_columnIndexOfUsername)
          }
          val _tmpPassword: String?
          if (_stmt.isNull(_columnIndexOfPassword)) {
            _tmpPassword = null
          } else {
            _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          }
          val _tmpIpAddress: String?
          if (_stmt.isNull(_columnIndexOfIpAddress)) {
            _tmpIpAddress = null
          } else {
            _tmpIpAddress = _stmt.getText(_columnIndexOfIpAddress)
          }
          val _tmpBoilerImageUrl: String?
          if (_stmt.isNull(_columnIndexOfBoilerImageUrl)) {
            _tmpBoilerImageUrl = null
          } else {
            _tmpBoilerImageUrl = _stmt.getText(_columnIndexOfBoilerImageUrl)
          }
          val _tmpSsid: String?
          if (_stmt.isNull(_columnIndexOfSsid)) {
            _tmpSsid = null
          } else {
            _tmpSsid = _stmt.getText(_columnIndexOfSsid)
          }
          val _tmpBoiler: String?
          if (_stmt.isNull(_columnIndexOfBoiler)) {
            _tmpBoiler = null
          } else {
            _tmpBoiler = _stmt.getText(_columnIndexOfBoiler)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfUsers)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfUsers)
          }
          val _tmpUsers: List<SystemUser>?
          _tmpUsers = __systemUsersConverters.toType(_tmp)
          val _tmpOrigin: SystemOrigin
          // Inside a Flow, an unknown origin text in any row throws out of this lambda and reaches
          // the collector as an error, ending that collection, rather than skipping the bad row.
          _tmpOrigin = __stringToSystemOrigin(_stmt.getText(_columnIndexOfOrigin))
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfLastUpdateDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfLastUpdateDate)
          }
          val _tmpLastUpdateDate: LocalDateTime?
          _tmpLastUpdateDate = __localDateTimeTypeConverter.toLocalDate(_tmp_1)
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfDateForUpdateCheck)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDateForUpdateCheck)
          }
          val _tmpDateForUpdateCheck: LocalDateTime?
          _tmpDateForUpdateCheck = __localDateTimeTypeConverter.toLocalDate(_tmp_2)
          val _tmpFirmwareVersion: String?
          if (_stmt.isNull(_columnIndexOfFirmwareVersion)) {
            _tmpFirmwareVersion = null
          } else {
            _tmpFirmwareVersion = _stmt.getText(_columnIndexOfFirmwareVersion)
          }
          val _tmpSerialNumber: String?
          if (_stmt.isNull(_columnIndexOfSerialNumber)) {
            _tmpSerialNumber = null
          } else {
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          }
          val _tmpBoilerSerialNumber: String?
          if (_stmt.isNull(_columnIndexOfBoilerSerialNumber)) {
            _tmpBoilerSerialNumber = null
          } else {
            _tmpBoilerSerialNumber = _stmt.getText(_columnIndexOfBoilerSerialNumber)
          }
          val _tmpCheckNumber: String?
          if (_stmt.isNull(_columnIndexOfCheckNumber)) {
            _tmpCheckNumber = null
          } else {
            _tmpCheckNumber = _stmt.getText(_columnIndexOfCheckNumber)
          }
          val _tmpMacAddress: String?
          if (_stmt.isNull(_columnIndexOfMacAddress)) {
            _tmpMacAddress = null
          } else {
            _tmpMacAddress = _stmt.getText(_columnIndexOfMacAddress)
          }
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfAddedByQrCode)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfAddedByQrCode).toInt()
          }
          val _tmpAddedByQrCode: Boolean?
          _tmpAddedByQrCode = _tmp_3?.let{ it != 0 }
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfUsesDirectConnection)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfUsesDirectConnection).toInt()
          }
          val _tmpUsesDirectConnection: Boolean?
          _tmpUsesDirectConnection = _tmp_4?.let{ it != 0 }
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfPendingActivation)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfPendingActivation).toInt()
          }
          val _tmpPendingActivation: Boolean?
          _tmpPendingActivation = _tmp_5?.let{ it != 0 }
          val _tmpPermissions: SystemPermissions?
          if (_stmt.isNull(_columnIndexOfPermissionsCanReadInfoLevel) && _stmt.isNull(_columnIndexOfPermissionsCanReadOperatorLevel) && _stmt.isNull(_columnIndexOfPermissionsCanReadServiceLevel) && _stmt.isNull(_columnIndexOfPermissionsCanWriteInfoLevel) && _stmt.isNull(_columnIndexOfPermissionsCanWriteOperatorLevel) && _stmt.isNull(_columnIndexOfPermissionsCanWriteServiceLevel)) {
            _tmpPermissions = null
          } else {
            val _tmp_6: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanReadInfoLevel)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _stmt.getLong(_columnIndexOfPermissionsCanReadInfoLevel).toInt()
            }
            val _tmpCanReadInfoLevel: Boolean?
            _tmpCanReadInfoLevel = _tmp_6?.let{ it != 0 }
            val _tmp_7: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanReadOperatorLevel)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _stmt.getLong(_columnIndexOfPermissionsCanReadOperatorLevel).toInt()
            }
            val _tmpCanReadOperatorLevel: Boolean?
            _tmpCanReadOperatorLevel = _tmp_7?.let{ it != 0 }
            val _tmp_8: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanReadServiceLevel)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _stmt.getLong(_columnIndexOfPermissionsCanReadServiceLevel).toInt()
            }
            val _tmpCanReadServiceLevel: Boolean?
            _tmpCanReadServiceLevel = _tmp_8?.let{ it != 0 }
            val _tmp_9: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanWriteInfoLevel)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _stmt.getLong(_columnIndexOfPermissionsCanWriteInfoLevel).toInt()
            }
            val _tmpCanWriteInfoLevel: Boolean?
            _tmpCanWriteInfoLevel = _tmp_9?.let{ it != 0 }
            val _tmp_10: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanWriteOperatorLevel)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _stmt.getLong(_columnIndexOfPermissionsCanWriteOperatorLevel).toInt()
            }
            val _tmpCanWriteOperatorLevel: Boolean?
            _tmpCanWriteOperatorLevel = _tmp_10?.let{ it != 0 }
            val _tmp_11: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanWriteServiceLevel)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _stmt.getLong(_columnIndexOfPermissionsCanWriteServiceLevel).toInt()
            }
            val _tmpCanWriteServiceLevel: Boolean?
            _tmpCanWriteServiceLevel = _tmp_11?.let{ it != 0 }
            _tmpPermissions = SystemPermissions(_tmpCanReadInfoLevel, _tmpCanReadOperatorLevel,
                _tmpCanReadServiceLevel, _tmpCanWriteInfoLevel, _tmpCanWriteOperatorLevel,
                _tmpCanWriteServiceLevel)
          }
          // Same positional order as the single-row readers, with permissions between users and
          // origin.
          _item =
              SystemModel(_tmpId,_tmpName,_tmpCity,_tmpAddress1,_tmpAddress2,_tmpPostcode,_tmpCountry,_tmpStatus,_tmpUrl,_tmpUsername,_tmpPassword,_tmpIpAddress,_tmpBoilerImageUrl,_tmpSsid,_tmpBoiler,_tmpUsers,_tmpPermissions,_tmpOrigin,_tmpLastUpdateDate,_tmpDateForUpdateCheck,_tmpFirmwareVersion,_tmpSerialNumber,_tmpBoilerSerialNumber,_tmpCheckNumber,_tmpMacAddress,_tmpAddedByQrCode,_tmpUsesDirectConnection,_tmpPendingActivation)
          // Adds after the item is fully built, so a throw part-way through a row adds nothing
          // from that row before the failure leaves the loop.
          _result.add(_item)
        }
        // The label createFlow ties this return to the lambda passed to createFlow.
        return@createFlow _result
      } finally {
        // Closes the statement after the whole list is built or after the first failure, whichever
        // comes first.
        _stmt.close()
      }
    })
  }

  /**
   * This is the suspend form of getAll. It runs the same SELECT and the same row mapping once,
   * through performSuspending.
   */
  override suspend fun getAllOnce(): List<SystemModel> {
    val _sql: String = "SELECT * FROM Systems"
    // In performSuspending the two flags are read-only true and transaction false, the reverse of
    // the writes. The list is built once, returned, and never updated afterwards.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The same by-name lookup as getAll, done once for this single call.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfAddress1: Int = getColumnIndexOrThrow(_stmt, "address1")
        val _columnIndexOfAddress2: Int = getColumnIndexOrThrow(_stmt, "address2")
        val _columnIndexOfPostcode: Int = getColumnIndexOrThrow(_stmt, "postcode")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfIpAddress: Int = getColumnIndexOrThrow(_stmt, "ipAddress")
        val _columnIndexOfBoilerImageUrl: Int = getColumnIndexOrThrow(_stmt, "boilerImageUrl")
        val _columnIndexOfSsid: Int = getColumnIndexOrThrow(_stmt, "ssid")
        val _columnIndexOfBoiler: Int = getColumnIndexOrThrow(_stmt, "boiler")
        val _columnIndexOfUsers: Int = getColumnIndexOrThrow(_stmt, "users")
        val _columnIndexOfOrigin: Int = getColumnIndexOrThrow(_stmt, "origin")
        val _columnIndexOfLastUpdateDate: Int = getColumnIndexOrThrow(_stmt, "lastUpdateDate")
        val _columnIndexOfDateForUpdateCheck: Int = getColumnIndexOrThrow(_stmt,
            "dateForUpdateCheck")
        val _columnIndexOfFirmwareVersion: Int = getColumnIndexOrThrow(_stmt, "firmwareVersion")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serialNumber")
        val _columnIndexOfBoilerSerialNumber: Int = getColumnIndexOrThrow(_stmt,
            "boilerSerialNumber")
        val _columnIndexOfCheckNumber: Int = getColumnIndexOrThrow(_stmt, "checkNumber")
        val _columnIndexOfMacAddress: Int = getColumnIndexOrThrow(_stmt, "macAddress")
        val _columnIndexOfAddedByQrCode: Int = getColumnIndexOrThrow(_stmt, "addedByQrCode")
        val _columnIndexOfUsesDirectConnection: Int = getColumnIndexOrThrow(_stmt,
            "usesDirectConnection")
        val _columnIndexOfPendingActivation: Int = getColumnIndexOrThrow(_stmt,
            "pendingActivation")
        val _columnIndexOfPermissionsCanReadInfoLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canReadInfoLevel")
        val _columnIndexOfPermissionsCanReadOperatorLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canReadOperatorLevel")
        val _columnIndexOfPermissionsCanReadServiceLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canReadServiceLevel")
        val _columnIndexOfPermissionsCanWriteInfoLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canWriteInfoLevel")
        val _columnIndexOfPermissionsCanWriteOperatorLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canWriteOperatorLevel")
        val _columnIndexOfPermissionsCanWriteServiceLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canWriteServiceLevel")
        // Starts empty, so a table with no rows returns an empty list rather than null.
        val _result: MutableList<SystemModel> = mutableListOf()
        // One loop pass per stepped row. The mapping inside matches getAll line for line, so a
        // change to one should be repeated in the other readers.
        while (_stmt.step()) {
          val _item: SystemModel
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpCity: String?
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity)
          }
          val _tmpAddress1: String?
          if (_stmt.isNull(_columnIndexOfAddress1)) {
            _tmpAddress1 = null
          } else {
            _tmpAddress1 = _stmt.getText(_columnIndexOfAddress1)
          }
          val _tmpAddress2: String?
          if (_stmt.isNull(_columnIndexOfAddress2)) {
            _tmpAddress2 = null
          } else {
            _tmpAddress2 = _stmt.getText(_columnIndexOfAddress2)
          }
          val _tmpPostcode: String?
          if (_stmt.isNull(_columnIndexOfPostcode)) {
            _tmpPostcode = null
          } else {
            _tmpPostcode = _stmt.getText(_columnIndexOfPostcode)
          }
          val _tmpCountry: String?
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _tmpCountry = null
          } else {
            _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          }
          val _tmpStatus: Int?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          }
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          val _tmpUsername: String?
          if (_stmt.isNull(_columnIndexOfUsername)) {
            _tmpUsername = null
          } else {
            _tmpUsername = _stmt.getText(_columnIndexOfUsername)
          }
          val _tmpPassword: String?
          if (_stmt.isNull(_columnIndexOfPassword)) {
            _tmpPassword = null
          } else {
            _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          }
          val _tmpIpAddress: String?
          if (_stmt.isNull(_columnIndexOfIpAddress)) {
            _tmpIpAddress = null
          } else {
            _tmpIpAddress = _stmt.getText(_columnIndexOfIpAddress)
          }
          val _tmpBoilerImageUrl: String?
          if (_stmt.isNull(_columnIndexOfBoilerImageUrl)) {
            _tmpBoilerImageUrl = null
          } else {
            _tmpBoilerImageUrl = _stmt.getText(_columnIndexOfBoilerImageUrl)
          }
          val _tmpSsid: String?
          if (_stmt.isNull(_columnIndexOfSsid)) {
            _tmpSsid = null
          } else {
            _tmpSsid = _stmt.getText(_columnIndexOfSsid)
          }
          val _tmpBoiler: String?
          if (_stmt.isNull(_columnIndexOfBoiler)) {
            _tmpBoiler = null
          } else {
            _tmpBoiler = _stmt.getText(_columnIndexOfBoiler)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfUsers)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfUsers)
          }
          val _tmpUsers: List<SystemUser>?
          _tmpUsers = __systemUsersConverters.toType(_tmp)
          val _tmpOrigin: SystemOrigin
          // An unknown origin text throws here, and the exception leaves getAllOnce, so the caller
          // gets no partial list.
          _tmpOrigin = __stringToSystemOrigin(_stmt.getText(_columnIndexOfOrigin))
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfLastUpdateDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfLastUpdateDate)
          }
          val _tmpLastUpdateDate: LocalDateTime?
          _tmpLastUpdateDate = __localDateTimeTypeConverter.toLocalDate(_tmp_1)
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfDateForUpdateCheck)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDateForUpdateCheck)
          }
          val _tmpDateForUpdateCheck: LocalDateTime?
          _tmpDateForUpdateCheck = __localDateTimeTypeConverter.toLocalDate(_tmp_2)
          val _tmpFirmwareVersion: String?
          if (_stmt.isNull(_columnIndexOfFirmwareVersion)) {
            _tmpFirmwareVersion = null
          } else {
            _tmpFirmwareVersion = _stmt.getText(_columnIndexOfFirmwareVersion)
          }
          val _tmpSerialNumber: String?
          if (_stmt.isNull(_columnIndexOfSerialNumber)) {
            _tmpSerialNumber = null
          } else {
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          }
          val _tmpBoilerSerialNumber: String?
          if (_stmt.isNull(_columnIndexOfBoilerSerialNumber)) {
            _tmpBoilerSerialNumber = null
          } else {
            _tmpBoilerSerialNumber = _stmt.getText(_columnIndexOfBoilerSerialNumber)
          }
          val _tmpCheckNumber: String?
          if (_stmt.isNull(_columnIndexOfCheckNumber)) {
            _tmpCheckNumber = null
          } else {
            _tmpCheckNumber = _stmt.getText(_columnIndexOfCheckNumber)
          }
          val _tmpMacAddress: String?
          if (_stmt.isNull(_columnIndexOfMacAddress)) {
            _tmpMacAddress = null
          } else {
            _tmpMacAddress = _stmt.getText(_columnIndexOfMacAddress)
          }
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfAddedByQrCode)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfAddedByQrCode).toInt()
          }
          val _tmpAddedByQrCode: Boolean?
          _tmpAddedByQrCode = _tmp_3?.let{ it != 0 }
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfUsesDirectConnection)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfUsesDirectConnection).toInt()
          }
          val _tmpUsesDirectConnection: Boolean?
          _tmpUsesDirectConnection = _tmp_4?.let{ it != 0 }
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfPendingActivation)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfPendingActivation).toInt()
          }
          val _tmpPendingActivation: Boolean?
          _tmpPendingActivation = _tmp_5?.let{ it != 0 }
          val _tmpPermissions: SystemPermissions?
          if (_stmt.isNull(_columnIndexOfPermissionsCanReadInfoLevel) && _stmt.isNull(_columnIndexOfPermissionsCanReadOperatorLevel) && _stmt.isNull(_columnIndexOfPermissionsCanReadServiceLevel) && _stmt.isNull(_columnIndexOfPermissionsCanWriteInfoLevel) && _stmt.isNull(_columnIndexOfPermissionsCanWriteOperatorLevel) && _stmt.isNull(_columnIndexOfPermissionsCanWriteServiceLevel)) {
            _tmpPermissions = null
          } else {
            val _tmp_6: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanReadInfoLevel)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _stmt.getLong(_columnIndexOfPermissionsCanReadInfoLevel).toInt()
            }
            val _tmpCanReadInfoLevel: Boolean?
            _tmpCanReadInfoLevel = _tmp_6?.let{ it != 0 }
            val _tmp_7: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanReadOperatorLevel)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _stmt.getLong(_columnIndexOfPermissionsCanReadOperatorLevel).toInt()
            }
            val _tmpCanReadOperatorLevel: Boolean?
            _tmpCanReadOperatorLevel = _tmp_7?.let{ it != 0 }
            val _tmp_8: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanReadServiceLevel)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _stmt.getLong(_columnIndexOfPermissionsCanReadServiceLevel).toInt()
            }
            val _tmpCanReadServiceLevel: Boolean?
            _tmpCanReadServiceLevel = _tmp_8?.let{ it != 0 }
            val _tmp_9: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanWriteInfoLevel)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _stmt.getLong(_columnIndexOfPermissionsCanWriteInfoLevel).toInt()
            }
            val _tmpCanWriteInfoLevel: Boolean?
            _tmpCanWriteInfoLevel = _tmp_9?.let{ it != 0 }
            val _tmp_10: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanWriteOperatorLevel)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _stmt.getLong(_columnIndexOfPermissionsCanWriteOperatorLevel).toInt()
            }
            val _tmpCanWriteOperatorLevel: Boolean?
            _tmpCanWriteOperatorLevel = _tmp_10?.let{ it != 0 }
            val _tmp_11: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanWriteServiceLevel)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _stmt.getLong(_columnIndexOfPermissionsCanWriteServiceLevel).toInt()
            }
            val _tmpCanWriteServiceLevel: Boolean?
            _tmpCanWriteServiceLevel = _tmp_11?.let{ it != 0 }
            _tmpPermissions = SystemPermissions(_tmpCanReadInfoLevel, _tmpCanReadOperatorLevel,
                _tmpCanReadServiceLevel, _tmpCanWriteInfoLevel, _tmpCanWriteOperatorLevel,
                _tmpCanWriteServiceLevel)
          }
          _item =
              SystemModel(_tmpId,_tmpName,_tmpCity,_tmpAddress1,_tmpAddress2,_tmpPostcode,_tmpCountry,_tmpStatus,_tmpUrl,_tmpUsername,_tmpPassword,_tmpIpAddress,_tmpBoilerImageUrl,_tmpSsid,_tmpBoiler,_tmpUsers,_tmpPermissions,_tmpOrigin,_tmpLastUpdateDate,_tmpDateForUpdateCheck,_tmpFirmwareVersion,_tmpSerialNumber,_tmpBoilerSerialNumber,_tmpCheckNumber,_tmpMacAddress,_tmpAddedByQrCode,_tmpUsesDirectConnection,_tmpPendingActivation)
          _result.add(_item)
        }
        // The label performSuspending ties this return to the lambda passed to performSuspending. The suspend readers below
        // use the same label.
        return@performSuspending _result
      } finally {
        // Closes the statement whether the loop finished or threw.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row whose origin text differs from the one given, plus every row whose
   * pendingActivation is 1 whatever its origin. For example, with LOCAL it returns REMOTE and
   * LOCAL_AND_REMOTE rows, and LOCAL rows only if pendingActivation is 1. The call is read-only
   * and one-shot through performSuspending.
   */
  override suspend fun getAllRemoteSystems(origin: SystemOrigin): List<SystemModel> {
    // pendingActivation = 1 is not true when the column is NULL, so a row with NULL
    // pendingActivation is selected only through the origin test. A stored 0 behaves the same way.
    val _sql: String = "SELECT * FROM Systems WHERE origin != ? OR pendingActivation = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The origin is bound as its enum name, the same text the adapters store, so the
        // comparison is plain text inequality.
        _stmt.bindText(_argIndex, __systemOriginToString(origin))
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfAddress1: Int = getColumnIndexOrThrow(_stmt, "address1")
        val _columnIndexOfAddress2: Int = getColumnIndexOrThrow(_stmt, "address2")
        val _columnIndexOfPostcode: Int = getColumnIndexOrThrow(_stmt, "postcode")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfIpAddress: Int = getColumnIndexOrThrow(_stmt, "ipAddress")
        val _columnIndexOfBoilerImageUrl: Int = getColumnIndexOrThrow(_stmt, "boilerImageUrl")
        val _columnIndexOfSsid: Int = getColumnIndexOrThrow(_stmt, "ssid")
        val _columnIndexOfBoiler: Int = getColumnIndexOrThrow(_stmt, "boiler")
        val _columnIndexOfUsers: Int = getColumnIndexOrThrow(_stmt, "users")
        val _columnIndexOfOrigin: Int = getColumnIndexOrThrow(_stmt, "origin")
        val _columnIndexOfLastUpdateDate: Int = getColumnIndexOrThrow(_stmt, "lastUpdateDate")
        val _columnIndexOfDateForUpdateCheck: Int = getColumnIndexOrThrow(_stmt,
            "dateForUpdateCheck")
        val _columnIndexOfFirmwareVersion: Int = getColumnIndexOrThrow(_stmt, "firmwareVersion")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serialNumber")
        val _columnIndexOfBoilerSerialNumber: Int = getColumnIndexOrThrow(_stmt,
            "boilerSerialNumber")
        val _columnIndexOfCheckNumber: Int = getColumnIndexOrThrow(_stmt, "checkNumber")
        val _columnIndexOfMacAddress: Int = getColumnIndexOrThrow(_stmt, "macAddress")
        val _columnIndexOfAddedByQrCode: Int = getColumnIndexOrThrow(_stmt, "addedByQrCode")
        val _columnIndexOfUsesDirectConnection: Int = getColumnIndexOrThrow(_stmt,
            "usesDirectConnection")
        val _columnIndexOfPendingActivation: Int = getColumnIndexOrThrow(_stmt,
            "pendingActivation")
        val _columnIndexOfPermissionsCanReadInfoLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canReadInfoLevel")
        val _columnIndexOfPermissionsCanReadOperatorLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canReadOperatorLevel")
        val _columnIndexOfPermissionsCanReadServiceLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canReadServiceLevel")
        val _columnIndexOfPermissionsCanWriteInfoLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canWriteInfoLevel")
        val _columnIndexOfPermissionsCanWriteOperatorLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canWriteOperatorLevel")
        val _columnIndexOfPermissionsCanWriteServiceLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canWriteServiceLevel")
        // Empty when no row passes the filter. Rows that pass are mapped exactly as in getAll.
        val _result: MutableList<SystemModel> = mutableListOf()
        while (_stmt.step()) {
          val _item: SystemModel
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpCity: String?
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity)
          }
          val _tmpAddress1: String?
          if (_stmt.isNull(_columnIndexOfAddress1)) {
            _tmpAddress1 = null
          } else {
            _tmpAddress1 = _stmt.getText(_columnIndexOfAddress1)
          }
          val _tmpAddress2: String?
          if (_stmt.isNull(_columnIndexOfAddress2)) {
            _tmpAddress2 = null
          } else {
            _tmpAddress2 = _stmt.getText(_columnIndexOfAddress2)
          }
          val _tmpPostcode: String?
          if (_stmt.isNull(_columnIndexOfPostcode)) {
            _tmpPostcode = null
          } else {
            _tmpPostcode = _stmt.getText(_columnIndexOfPostcode)
          }
          val _tmpCountry: String?
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _tmpCountry = null
          } else {
            _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          }
          val _tmpStatus: Int?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          }
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          val _tmpUsername: String?
          if (_stmt.isNull(_columnIndexOfUsername)) {
            _tmpUsername = null
          } else {
            _tmpUsername = _stmt.getText(_columnIndexOfUsername)
          }
          val _tmpPassword: String?
          if (_stmt.isNull(_columnIndexOfPassword)) {
            _tmpPassword = null
          } else {
            _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          }
          val _tmpIpAddress: String?
          if (_stmt.isNull(_columnIndexOfIpAddress)) {
            _tmpIpAddress = null
          } else {
            _tmpIpAddress = _stmt.getText(_columnIndexOfIpAddress)
          }
          val _tmpBoilerImageUrl: String?
          if (_stmt.isNull(_columnIndexOfBoilerImageUrl)) {
            _tmpBoilerImageUrl = null
          } else {
            _tmpBoilerImageUrl = _stmt.getText(_columnIndexOfBoilerImageUrl)
          }
          val _tmpSsid: String?
          if (_stmt.isNull(_columnIndexOfSsid)) {
            _tmpSsid = null
          } else {
            _tmpSsid = _stmt.getText(_columnIndexOfSsid)
          }
          val _tmpBoiler: String?
          if (_stmt.isNull(_columnIndexOfBoiler)) {
            _tmpBoiler = null
          } else {
            _tmpBoiler = _stmt.getText(_columnIndexOfBoiler)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfUsers)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfUsers)
          }
          val _tmpUsers: List<SystemUser>?
          _tmpUsers = __systemUsersConverters.toType(_tmp)
          val _tmpOrigin: SystemOrigin
          // origin here is read from the row, not from the argument, so rows selected through
          // pendingActivation keep their own stored origin.
          _tmpOrigin = __stringToSystemOrigin(_stmt.getText(_columnIndexOfOrigin))
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfLastUpdateDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfLastUpdateDate)
          }
          val _tmpLastUpdateDate: LocalDateTime?
          _tmpLastUpdateDate = __localDateTimeTypeConverter.toLocalDate(_tmp_1)
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfDateForUpdateCheck)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDateForUpdateCheck)
          }
          val _tmpDateForUpdateCheck: LocalDateTime?
          _tmpDateForUpdateCheck = __localDateTimeTypeConverter.toLocalDate(_tmp_2)
          val _tmpFirmwareVersion: String?
          if (_stmt.isNull(_columnIndexOfFirmwareVersion)) {
            _tmpFirmwareVersion = null
          } else {
            _tmpFirmwareVersion = _stmt.getText(_columnIndexOfFirmwareVersion)
          }
          val _tmpSerialNumber: String?
          if (_stmt.isNull(_columnIndexOfSerialNumber)) {
            _tmpSerialNumber = null
          } else {
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          }
          val _tmpBoilerSerialNumber: String?
          if (_stmt.isNull(_columnIndexOfBoilerSerialNumber)) {
            _tmpBoilerSerialNumber = null
          } else {
            _tmpBoilerSerialNumber = _stmt.getText(_columnIndexOfBoilerSerialNumber)
          }
          val _tmpCheckNumber: String?
          if (_stmt.isNull(_columnIndexOfCheckNumber)) {
            _tmpCheckNumber = null
          } else {
            _tmpCheckNumber = _stmt.getText(_columnIndexOfCheckNumber)
          }
          val _tmpMacAddress: String?
          if (_stmt.isNull(_columnIndexOfMacAddress)) {
            _tmpMacAddress = null
          } else {
            _tmpMacAddress = _stmt.getText(_columnIndexOfMacAddress)
          }
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfAddedByQrCode)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfAddedByQrCode).toInt()
          }
          val _tmpAddedByQrCode: Boolean?
          _tmpAddedByQrCode = _tmp_3?.let{ it != 0 }
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfUsesDirectConnection)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfUsesDirectConnection).toInt()
          }
          val _tmpUsesDirectConnection: Boolean?
          _tmpUsesDirectConnection = _tmp_4?.let{ it != 0 }
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfPendingActivation)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfPendingActivation).toInt()
          }
          val _tmpPendingActivation: Boolean?
          _tmpPendingActivation = _tmp_5?.let{ it != 0 }
          val _tmpPermissions: SystemPermissions?
          if (_stmt.isNull(_columnIndexOfPermissionsCanReadInfoLevel) && _stmt.isNull(_columnIndexOfPermissionsCanReadOperatorLevel) && _stmt.isNull(_columnIndexOfPermissionsCanReadServiceLevel) && _stmt.isNull(_columnIndexOfPermissionsCanWriteInfoLevel) && _stmt.isNull(_columnIndexOfPermissionsCanWriteOperatorLevel) && _stmt.isNull(_columnIndexOfPermissionsCanWriteServiceLevel)) {
            // All six permission columns NULL means permissions is null, the same rule as in the
            // other readers.
            _tmpPermissions = null
          } else {
            val _tmp_6: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanReadInfoLevel)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _stmt.getLong(_columnIndexOfPermissionsCanReadInfoLevel).toInt()
            }
            val _tmpCanReadInfoLevel: Boolean?
            _tmpCanReadInfoLevel = _tmp_6?.let{ it != 0 }
            val _tmp_7: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanReadOperatorLevel)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _stmt.getLong(_columnIndexOfPermissionsCanReadOperatorLevel).toInt()
            }
            val _tmpCanReadOperatorLevel: Boolean?
            _tmpCanReadOperatorLevel = _tmp_7?.let{ it != 0 }
            val _tmp_8: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanReadServiceLevel)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _stmt.getLong(_columnIndexOfPermissionsCanReadServiceLevel).toInt()
            }
            val _tmpCanReadServiceLevel: Boolean?
            _tmpCanReadServiceLevel = _tmp_8?.let{ it != 0 }
            val _tmp_9: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanWriteInfoLevel)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _stmt.getLong(_columnIndexOfPermissionsCanWriteInfoLevel).toInt()
            }
            val _tmpCanWriteInfoLevel: Boolean?
            _tmpCanWriteInfoLevel = _tmp_9?.let{ it != 0 }
            val _tmp_10: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanWriteOperatorLevel)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _stmt.getLong(_columnIndexOfPermissionsCanWriteOperatorLevel).toInt()
            }
            val _tmpCanWriteOperatorLevel: Boolean?
            _tmpCanWriteOperatorLevel = _tmp_10?.let{ it != 0 }
            val _tmp_11: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanWriteServiceLevel)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _stmt.getLong(_columnIndexOfPermissionsCanWriteServiceLevel).toInt()
            }
            val _tmpCanWriteServiceLevel: Boolean?
            _tmpCanWriteServiceLevel = _tmp_11?.let{ it != 0 }
            _tmpPermissions = SystemPermissions(_tmpCanReadInfoLevel, _tmpCanReadOperatorLevel,
                _tmpCanReadServiceLevel, _tmpCanWriteInfoLevel, _tmpCanWriteOperatorLevel,
                _tmpCanWriteServiceLevel)
          }
          _item =
              SystemModel(_tmpId,_tmpName,_tmpCity,_tmpAddress1,_tmpAddress2,_tmpPostcode,_tmpCountry,_tmpStatus,_tmpUrl,_tmpUsername,_tmpPassword,_tmpIpAddress,_tmpBoilerImageUrl,_tmpSsid,_tmpBoiler,_tmpUsers,_tmpPermissions,_tmpOrigin,_tmpLastUpdateDate,_tmpDateForUpdateCheck,_tmpFirmwareVersion,_tmpSerialNumber,_tmpBoilerSerialNumber,_tmpCheckNumber,_tmpMacAddress,_tmpAddedByQrCode,_tmpUsesDirectConnection,_tmpPendingActivation)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        // Closes the statement after the filtered list is built or after the first error.
        _stmt.close()
      }
    }
  }

  /**
   * One-shot suspend form of get, with the same SELECT, binding and mapping through
   * performSuspending, read-only and outside a transaction. It returns null when no row has the
   * id, and otherwise maps only the first row stepped.
   */
  override suspend fun getOnce(id: String): SystemModel? {
    val _sql: String = "SELECT * FROM Systems WHERE id=?"
    // Unlike get, no table is watched. Later writes to Systems do not reach a caller who already
    // has this result.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // If any expected column is missing, the lookup throws here before the id row is read, so
        // the caller gets an exception rather than null.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfAddress1: Int = getColumnIndexOrThrow(_stmt, "address1")
        val _columnIndexOfAddress2: Int = getColumnIndexOrThrow(_stmt, "address2")
        val _columnIndexOfPostcode: Int = getColumnIndexOrThrow(_stmt, "postcode")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
        val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
        val _columnIndexOfIpAddress: Int = getColumnIndexOrThrow(_stmt, "ipAddress")
        val _columnIndexOfBoilerImageUrl: Int = getColumnIndexOrThrow(_stmt, "boilerImageUrl")
        val _columnIndexOfSsid: Int = getColumnIndexOrThrow(_stmt, "ssid")
        val _columnIndexOfBoiler: Int = getColumnIndexOrThrow(_stmt, "boiler")
        val _columnIndexOfUsers: Int = getColumnIndexOrThrow(_stmt, "users")
        val _columnIndexOfOrigin: Int = getColumnIndexOrThrow(_stmt, "origin")
        val _columnIndexOfLastUpdateDate: Int = getColumnIndexOrThrow(_stmt, "lastUpdateDate")
        val _columnIndexOfDateForUpdateCheck: Int = getColumnIndexOrThrow(_stmt,
            "dateForUpdateCheck")
        val _columnIndexOfFirmwareVersion: Int = getColumnIndexOrThrow(_stmt, "firmwareVersion")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serialNumber")
        val _columnIndexOfBoilerSerialNumber: Int = getColumnIndexOrThrow(_stmt,
            "boilerSerialNumber")
        val _columnIndexOfCheckNumber: Int = getColumnIndexOrThrow(_stmt, "checkNumber")
        val _columnIndexOfMacAddress: Int = getColumnIndexOrThrow(_stmt, "macAddress")
        val _columnIndexOfAddedByQrCode: Int = getColumnIndexOrThrow(_stmt, "addedByQrCode")
        val _columnIndexOfUsesDirectConnection: Int = getColumnIndexOrThrow(_stmt,
            "usesDirectConnection")
        val _columnIndexOfPendingActivation: Int = getColumnIndexOrThrow(_stmt,
            "pendingActivation")
        val _columnIndexOfPermissionsCanReadInfoLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canReadInfoLevel")
        val _columnIndexOfPermissionsCanReadOperatorLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canReadOperatorLevel")
        val _columnIndexOfPermissionsCanReadServiceLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canReadServiceLevel")
        val _columnIndexOfPermissionsCanWriteInfoLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canWriteInfoLevel")
        val _columnIndexOfPermissionsCanWriteOperatorLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canWriteOperatorLevel")
        val _columnIndexOfPermissionsCanWriteServiceLevel: Int = getColumnIndexOrThrow(_stmt,
            "permissions_canWriteServiceLevel")
        val _result: SystemModel?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpCity: String?
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity)
          }
          val _tmpAddress1: String?
          if (_stmt.isNull(_columnIndexOfAddress1)) {
            _tmpAddress1 = null
          } else {
            _tmpAddress1 = _stmt.getText(_columnIndexOfAddress1)
          }
          val _tmpAddress2: String?
          if (_stmt.isNull(_columnIndexOfAddress2)) {
            _tmpAddress2 = null
          } else {
            _tmpAddress2 = _stmt.getText(_columnIndexOfAddress2)
          }
          val _tmpPostcode: String?
          if (_stmt.isNull(_columnIndexOfPostcode)) {
            _tmpPostcode = null
          } else {
            _tmpPostcode = _stmt.getText(_columnIndexOfPostcode)
          }
          val _tmpCountry: String?
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _tmpCountry = null
          } else {
            _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          }
          val _tmpStatus: Int?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          }
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          val _tmpUsername: String?
          if (_stmt.isNull(_columnIndexOfUsername)) {
            _tmpUsername = null
          } else {
            _tmpUsername = _stmt.getText(_columnIndexOfUsername)
          }
          val _tmpPassword: String?
          if (_stmt.isNull(_columnIndexOfPassword)) {
            _tmpPassword = null
          } else {
            _tmpPassword = _stmt.getText(_columnIndexOfPassword)
          }
          val _tmpIpAddress: String?
          if (_stmt.isNull(_columnIndexOfIpAddress)) {
            _tmpIpAddress = null
          } else {
            _tmpIpAddress = _stmt.getText(_columnIndexOfIpAddress)
          }
          val _tmpBoilerImageUrl: String?
          if (_stmt.isNull(_columnIndexOfBoilerImageUrl)) {
            _tmpBoilerImageUrl = null
          } else {
            _tmpBoilerImageUrl = _stmt.getText(_columnIndexOfBoilerImageUrl)
          }
          val _tmpSsid: String?
          if (_stmt.isNull(_columnIndexOfSsid)) {
            _tmpSsid = null
          } else {
            _tmpSsid = _stmt.getText(_columnIndexOfSsid)
          }
          val _tmpBoiler: String?
          if (_stmt.isNull(_columnIndexOfBoiler)) {
            _tmpBoiler = null
          } else {
            _tmpBoiler = _stmt.getText(_columnIndexOfBoiler)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfUsers)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfUsers)
          }
          val _tmpUsers: List<SystemUser>?
          _tmpUsers = __systemUsersConverters.toType(_tmp)
          val _tmpOrigin: SystemOrigin
          // origin is required to hold a known enum name, and an unknown one throws out of getOnce
          // rather than giving null.
          _tmpOrigin = __stringToSystemOrigin(_stmt.getText(_columnIndexOfOrigin))
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfLastUpdateDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfLastUpdateDate)
          }
          val _tmpLastUpdateDate: LocalDateTime?
          _tmpLastUpdateDate = __localDateTimeTypeConverter.toLocalDate(_tmp_1)
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfDateForUpdateCheck)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDateForUpdateCheck)
          }
          val _tmpDateForUpdateCheck: LocalDateTime?
          _tmpDateForUpdateCheck = __localDateTimeTypeConverter.toLocalDate(_tmp_2)
          val _tmpFirmwareVersion: String?
          if (_stmt.isNull(_columnIndexOfFirmwareVersion)) {
            _tmpFirmwareVersion = null
          } else {
            _tmpFirmwareVersion = _stmt.getText(_columnIndexOfFirmwareVersion)
          }
          val _tmpSerialNumber: String?
          if (_stmt.isNull(_columnIndexOfSerialNumber)) {
            _tmpSerialNumber = null
          } else {
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          }
          val _tmpBoilerSerialNumber: String?
          if (_stmt.isNull(_columnIndexOfBoilerSerialNumber)) {
            _tmpBoilerSerialNumber = null
          } else {
            _tmpBoilerSerialNumber = _stmt.getText(_columnIndexOfBoilerSerialNumber)
          }
          val _tmpCheckNumber: String?
          if (_stmt.isNull(_columnIndexOfCheckNumber)) {
            _tmpCheckNumber = null
          } else {
            _tmpCheckNumber = _stmt.getText(_columnIndexOfCheckNumber)
          }
          val _tmpMacAddress: String?
          if (_stmt.isNull(_columnIndexOfMacAddress)) {
            _tmpMacAddress = null
          } else {
            _tmpMacAddress = _stmt.getText(_columnIndexOfMacAddress)
          }
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfAddedByQrCode)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfAddedByQrCode).toInt()
          }
          val _tmpAddedByQrCode: Boolean?
          _tmpAddedByQrCode = _tmp_3?.let{ it != 0 }
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfUsesDirectConnection)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfUsesDirectConnection).toInt()
          }
          val _tmpUsesDirectConnection: Boolean?
          _tmpUsesDirectConnection = _tmp_4?.let{ it != 0 }
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfPendingActivation)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfPendingActivation).toInt()
          }
          val _tmpPendingActivation: Boolean?
          _tmpPendingActivation = _tmp_5?.let{ it != 0 }
          val _tmpPermissions: SystemPermissions?
          if (_stmt.isNull(_columnIndexOfPermissionsCanReadInfoLevel) && _stmt.isNull(_columnIndexOfPermissionsCanReadOperatorLevel) && _stmt.isNull(_columnIndexOfPermissionsCanReadServiceLevel) && _stmt.isNull(_columnIndexOfPermissionsCanWriteInfoLevel) && _stmt.isNull(_columnIndexOfPermissionsCanWriteOperatorLevel) && _stmt.isNull(_columnIndexOfPermissionsCanWriteServiceLevel)) {
            _tmpPermissions = null
          } else {
            val _tmp_6: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanReadInfoLevel)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _stmt.getLong(_columnIndexOfPermissionsCanReadInfoLevel).toInt()
            }
            val _tmpCanReadInfoLevel: Boolean?
            _tmpCanReadInfoLevel = _tmp_6?.let{ it != 0 }
            val _tmp_7: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanReadOperatorLevel)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _stmt.getLong(_columnIndexOfPermissionsCanReadOperatorLevel).toInt()
            }
            val _tmpCanReadOperatorLevel: Boolean?
            _tmpCanReadOperatorLevel = _tmp_7?.let{ it != 0 }
            val _tmp_8: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanReadServiceLevel)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _stmt.getLong(_columnIndexOfPermissionsCanReadServiceLevel).toInt()
            }
            val _tmpCanReadServiceLevel: Boolean?
            _tmpCanReadServiceLevel = _tmp_8?.let{ it != 0 }
            val _tmp_9: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanWriteInfoLevel)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _stmt.getLong(_columnIndexOfPermissionsCanWriteInfoLevel).toInt()
            }
            val _tmpCanWriteInfoLevel: Boolean?
            _tmpCanWriteInfoLevel = _tmp_9?.let{ it != 0 }
            val _tmp_10: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanWriteOperatorLevel)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _stmt.getLong(_columnIndexOfPermissionsCanWriteOperatorLevel).toInt()
            }
            val _tmpCanWriteOperatorLevel: Boolean?
            _tmpCanWriteOperatorLevel = _tmp_10?.let{ it != 0 }
            val _tmp_11: Int?
            if (_stmt.isNull(_columnIndexOfPermissionsCanWriteServiceLevel)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _stmt.getLong(_columnIndexOfPermissionsCanWriteServiceLevel).toInt()
            }
            val _tmpCanWriteServiceLevel: Boolean?
            _tmpCanWriteServiceLevel = _tmp_11?.let{ it != 0 }
            _tmpPermissions = SystemPermissions(_tmpCanReadInfoLevel, _tmpCanReadOperatorLevel,
                _tmpCanReadServiceLevel, _tmpCanWriteInfoLevel, _tmpCanWriteOperatorLevel,
                _tmpCanWriteServiceLevel)
          }
          // Same positional order as get's constructor call, with permissions passed between users
          // and origin.
          _result = SystemModel(_tmpId, _tmpName, _tmpCity, _tmpAddress1, _tmpAddress2,
              _tmpPostcode, _tmpCountry, _tmpStatus, _tmpUrl, _tmpUsername, _tmpPassword,
              _tmpIpAddress, _tmpBoilerImageUrl, _tmpSsid, _tmpBoiler, _tmpUsers, _tmpPermissions,
              _tmpOrigin, _tmpLastUpdateDate, _tmpDateForUpdateCheck, _tmpFirmwareVersion,
              _tmpSerialNumber, _tmpBoilerSerialNumber, _tmpCheckNumber, _tmpMacAddress,
              _tmpAddedByQrCode, _tmpUsesDirectConnection, _tmpPendingActivation)
        } else {
          // null here means no row matched the id. It is the only case in which getOnce returns
          // null without throwing.
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Applies the direct-connection enable change to one row through its adapter, in one write
   * transaction. The method returns Unit, so whatever handle gives back is dropped, and an id that
   * matches no row finishes without error.
   */
  public override suspend fun update(data: SystemDirectConnectionEnableUpdate): Unit {
    // Every single-statement write passes false, true to performSuspending, the same as the other write
    // methods.
    return performSuspending(__db, false, true) {
        // The adapter prepares, binds and runs its statement on the connection passed in, so it
        // takes part in the transaction opened for this call.
        _connection ->
      __updateAdapterOfSystemDirectConnectionEnableUpdateAsSystemModel.handle(_connection, data)
    }
  }

  /**
   * Same pattern as the enable overload, through the disable adapter. Kotlin picks this overload
   * by the argument's static type, SystemDirectConnectionDisableUpdate.
   */
  public override suspend fun update(data: SystemDirectConnectionDisableUpdate): Unit {
    return performSuspending(__db, false, true) {
        _connection ->
      __updateAdapterOfSystemDirectConnectionDisableUpdateAsSystemModel.handle(_connection,
          data)
    }
  }

  /**
   * Writes a SystemFirmwareUpdate through its adapter in one write transaction. A non-matching id
   * changes nothing and raises nothing here.
   */
  public override suspend fun update(data: SystemFirmwareUpdate): Unit {
    return performSuspending(__db, false, true) {
        _connection ->
      __updateAdapterOfSystemFirmwareUpdateAsSystemModel.handle(_connection, data)
    }
  }

  /**
   * Writes a SystemStatusUpdate through its adapter. Which columns change is decided by that
   * adapter's statement.
   */
  public override suspend fun update(data: SystemStatusUpdate): Unit {
    return performSuspending(__db, false, true) {
        _connection ->
      __updateAdapterOfSystemStatusUpdateAsSystemModel.handle(_connection, data)
    }
  }

  /**
   * Sets only lastUpdateDate for the row with the given id, through the inline adapter built in
   * init. The call does not touch dateForUpdateCheck or any other column.
   */
  public override suspend fun update(data: SystemLastUpdateTimeUpdate): Unit {
    return performSuspending(__db, false, true) {
        _connection ->
      __updateAdapterOfSystemLastUpdateTimeUpdateAsSystemModel.handle(_connection, data)
    }
  }

  /**
   * Sets only dateForUpdateCheck for the row with the given id. It is independent of the
   * lastUpdateDate overload above.
   */
  public override suspend fun update(data: SystemUpdateCheckTimeUpdate): Unit {
    return performSuspending(__db, false, true) {
        _connection ->
      __updateAdapterOfSystemUpdateCheckTimeUpdateAsSystemModel.handle(_connection, data)
    }
  }

  /**
   * Rewrites the 19 detail columns of the row with the same id. The other fourteen columns of that
   * row stay as stored.
   */
  public override suspend fun update(data: SystemDetailModel): Unit {
    return performSuspending(__db, false, true) {
        _connection ->
      __updateAdapterOfSystemDetailModelAsSystemModel.handle(_connection, data)
    }
  }

  /**
   * Deletes every row of Systems in one write transaction. step returns false for a DELETE and its
   * result is not needed, and a running get or getAll flow will then emit null or an empty list.
   */
  public override suspend fun clear(): Unit {
    val _sql: String = "DELETE FROM Systems"
    return performSuspending(__db, false, true) {
        _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step runs the whole DELETE, because a DELETE produces no rows to iterate over.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the row or rows whose id equals the argument. An id with no match deletes nothing and
   * raises nothing.
   */
  public override suspend fun clear(id: String): Unit {
    val _sql: String = "DELETE FROM Systems WHERE id = ?"
    return performSuspending(__db, false, true) {
        _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // id is bound as text, so only exact matches are deleted. No pattern matching applies.
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Inserts or replaces the full 33-column row and returns the Long from insertAndReturnId. That
   * is SQLite's row id for the inserted row, not the text id field.
   */
  public override suspend fun create(system: SystemModel): Long {
    return performSuspending(__db, false, true) {
        _connection ->
      __insertAdapterOfSystemModel.insertAndReturnId(_connection, system)
    }
  }

  /**
   * Inserts or replaces using only the nine list columns. Replacing a conflicting row drops the
   * values of all other columns that the old row held.
   */
  public override suspend fun create(systems: SystemListModel): Long {
    return performSuspending(__db, false, true) {
        _connection ->
      __insertAdapterOfSystemListModelAsSystemModel.insertAndReturnId(_connection, systems)
    }
  }

  /**
   * Updates the nine list columns of the row with the same id and keeps its other columns, which
   * is the difference from create(SystemListModel) on an existing row.
   */
  public override suspend fun update(systems: SystemListModel): Unit {
    return performSuspending(__db, false, true) {
        _connection ->
      __updateAdapterOfSystemListModelAsSystemModel.handle(_connection, systems)
    }
  }

  /**
   * Inserts the 19 detail columns only when no conflicting row exists. Otherwise the stored row is
   * left as it was, and the update(SystemDetailModel) overload is the path that overwrites it.
   */
  public override suspend fun create(data: SystemDetailModel): Long {
    return performSuspending(__db, false, true) {
        _connection ->
      __insertAdapterOfSystemDetailModelAsSystemModel.insertAndReturnId(_connection, data)
    }
  }

  /**
   * Inserts or replaces each model in list order and returns one row id per element in that same
   * order. All inserts share the single transaction of this call, so an exception from any element
   * ends the call and rolls back the earlier inserts made by it.
   */
  public override suspend fun createAllSystemModels(system: List<SystemModel>): List<Long> {
    return performSuspending(__db, false, true) {
        // An empty list runs no INSERT and returns an empty list of ids.
        _connection ->
      __insertAdapterOfSystemModel.insertAndReturnIdsList(_connection, system)
    }
  }

  /**
   * The SystemDao default body runs through performInTransactionSuspending with this database. Any DAO calls that body
   * makes dispatch to the overrides in this class.
   */
  public override suspend fun createOrUpdate(data: SystemDetailModel): Unit {
    // If the body throws, the transaction is rolled back, so none of the writes it made through
    // this DAO are kept.
    return performInTransactionSuspending(__db, {
      // The super@SystemDao_Impl qualifier calls the SystemDao default body. A plain
      // createOrUpdate(data) here would call this override again and recurse without end.
      super@SystemDao_Impl.createOrUpdate(data)
    })
  }

  /**
   * The SystemDao default body runs through performInTransactionSuspending, and the full flag is passed on unchanged.
   */
  public override suspend fun createSafely(system: SystemModel, full: Boolean): Long {
    // The default body's writes and reads all share one transaction. A throw anywhere in it undoes
    // all of them, and the Long it returns is passed back unchanged.
    return performInTransactionSuspending(__db, {
      // Uses the super@ qualifier for the same reason as in createOrUpdate: it reaches the default
      // body instead of this override.
      super@SystemDao_Impl.createSafely(system, full)
    })
  }

  /**
   * The SystemDao default body runs through performInTransactionSuspending, and its Boolean is returned as is.
   */
  public override suspend fun queryAndClearRemoteSystems(): Boolean {
    // Any queries and deletes made by the default body commit together or not at all, and its
    // Boolean is returned unchanged after the transaction ends.
    return performInTransactionSuspending(__db, {
      // Calls the SystemDao default body through the super@ qualifier, not this override.
      super@SystemDao_Impl.queryAndClearRemoteSystems()
    })
  }

  /**
   * The SystemDao default body runs through performInTransactionSuspending with the whole list.
   */
  public override suspend fun recreateAll(systems: List<SystemListModel>): Unit {
    // The whole list is handled inside one transaction, so a failure part-way through leaves the
    // table as it was before the call.
    return performInTransactionSuspending(__db, {
      // Uses the super@ qualifier to reach the default body, and passes the list on as given.
      super@SystemDao_Impl.recreateAll(systems)
    })
  }

  /**
   * Deletes every row whose origin text equals the argument, plus every row whose
   * pendingActivation is 1 whatever its origin. For example, with REMOTE it removes REMOTE rows
   * but not LOCAL_AND_REMOTE ones, since the match is exact, together with any pending rows.
   */
  public override suspend fun removeRemoteSystems(origin: SystemOrigin): Unit {
    // As in the select, a NULL pendingActivation never satisfies pendingActivation = 1, so such a
    // row is deleted only when its origin matches.
    val _sql: String = "DELETE FROM Systems WHERE origin = ? OR pendingActivation = 1"
    return performSuspending(__db, false, true) {
        _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The enum is bound as its stored name, so the equality test compares the same text the
        // adapters wrote.
        _stmt.bindText(_argIndex, __systemOriginToString(origin))
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Moves every row from one origin to another. For example, (LOCAL, LOCAL_AND_REMOTE) turns every
   * LOCAL_AND_REMOTE row into LOCAL. Rows with any other origin are untouched, and a fromOrigin
   * with no rows changes nothing.
   */
  public override suspend fun updateRemoteToLocalSystems(toOrigin: SystemOrigin,
      fromOrigin: SystemOrigin): Unit {
    // The first placeholder is the new value and the second is the filter. Swapping the two binds
    // below would move rows in the opposite direction.
    val _sql: String = "UPDATE Systems SET origin = ? WHERE origin = ?"
    return performSuspending(__db, false, true) {
        _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // toOrigin fills placeholder 1, the SET value. It is bound as its enum name, like every
        // stored origin.
        _stmt.bindText(_argIndex, __systemOriginToString(toOrigin))
        _argIndex = 2
        // fromOrigin fills placeholder 2, the WHERE value. It uses the same name text, so only
        // rows holding exactly that name are changed.
        _stmt.bindText(_argIndex, __systemOriginToString(fromOrigin))
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only exposes the list of converter classes this DAO needs supplied from outside.
   */
  public companion object {
    /**
     * Empty because both converters are created in this class's own field initialisers, so nothing
     * has to be provided to the database for this DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
