/*
 * Stores and reads hot-water rows of the `hot_water` table through Room, turning each HotWater
 * field into a SQLite value and back again. Writes go through three adapters built once in init:
 * an insert-or-replace for whole HotWater rows, a delete by id, and a partial update that copies
 * only the shared SystemComponent columns onto an existing row. Every write runs through
 * performSuspending inside a transaction, setForSystem wraps the interface's own body in one
 * transaction, and getForSystemOnce runs read-only. The four Flow queries re-run whenever Room
 * reports a change to `hot_water`, and every read rebuilds entities with the same column-by-column
 * mapping, shared converter instances and the private enum name mappings at the end.
 */
package uk.co.lorvinix.android.data.hotwater.repo

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

import org.threeten.bp.LocalDateTime

import uk.co.lorvinix.android.data.circuit.model.Program
import uk.co.lorvinix.android.data.circuit.model.ProgramConverter
import uk.co.lorvinix.android.data.database.LocalDateTimeTypeConverter
import uk.co.lorvinix.android.data.hotwater.model.HotWater
import uk.co.lorvinix.android.data.hotwater.model.HotWaterOperationSelection
import uk.co.lorvinix.android.data.hotwater.model.HotWaterOperationSelectionAeroWinEvo
import uk.co.lorvinix.android.data.hotwater.model.HotWaterOperationSelectionConverter
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.model.SystemModel.BoilerType
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.FunctionTypeConverter
import uk.co.lorvinix.android.data.types.ProgramType
import uk.co.lorvinix.android.data.types.ProgramTypeConverter

/**
 * Holds the RoomDatabase that every method opens connections on, plus adapters and converter
 * instances that are created once per DAO and then shared by every write and read below, so none
 * of them is rebuilt per call.
 */
@Suppress("ktlint")
internal class HotWaterDao_Impl(
    private val __db: RoomDatabase
) : HotWaterDao {
  /**
   * Writes a full HotWater row, all 22 columns; createOrUpdate is its only user.
   */
  private val __insertAdapterOfHotWater: EntityInsertAdapter<HotWater>
  /**
   * Deletes HotWater rows by primary key alone; delete(Array<HotWater>) is its only user.
   */
  private val __deleteAdapterOfHotWater: EntityDeleteOrUpdateAdapter<HotWater>

  /**
   * Updates a `hot_water` row from a SystemComponent, touching only the nine columns that type
   * supplies and leaving every HotWater-only column as it was.
   */
  private val __updateAdapterOfSystemComponentAsHotWater: EntityDeleteOrUpdateAdapter<SystemComponent>
  /**
   * Maps ProgramType to and from text; used by the insert, the partial update and every read,
   * where a null result is rejected because programType is a non-null field.
   */
  private val __programTypeConverter: ProgramTypeConverter = ProgramTypeConverter()

  /**
   * Maps FunctionType to and from an Int; used when binding rows, when reading them back and to
   * bind the filter value in getByFunctionType.
   */
  private val __functionTypeConverter: FunctionTypeConverter = FunctionTypeConverter()

  /**
   * Turns lastUpdateDate into a Long for storage and back into a LocalDateTime when read; both
   * directions may yield null, which maps to a NULL column.
   */
  private val __localDateTimeTypeConverter: LocalDateTimeTypeConverter =
      LocalDateTimeTypeConverter()

  /**
   * Stores operationSelectionAeroWinEvo as an Int column, unlike operationSelection, which is
   * stored as text by the private enum mapping further down.
   */
  private val __hotWaterOperationSelectionConverter: HotWaterOperationSelectionConverter =
      HotWaterOperationSelectionConverter()

  /**
   * Turns the programWater value into text for its column and back when rows are read.
   */
  private val __programConverter: ProgramConverter = ProgramConverter()

  /**
   * Builds the three adapters once; each one pairs a fixed SQL string with a bind method that
   * fills the placeholders strictly in column order.
   */
  init {
    this.__insertAdapterOfHotWater = object : EntityInsertAdapter<HotWater>() {
      // The column list and the 22 placeholders line up one to one, so bind must use indexes 1 to
      // 22 in this exact order. nullif(?, 0) turns an id of 0 into NULL, so zero is treated as "no
      // id yet" instead of a real key; OR REPLACE makes a row whose id already exists overwrite
      // the old row instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `hot_water` (`id`,`systemID`,`remoteName`,`programType`,`nodeId`,`functionId`,`functionType`,`customName`,`localErrorCode`,`lastUpdateDate`,`isCardUpdating`,`temperatureSingleCharge`,`singleChargeActive`,`targetTemperatureWater`,`temperatureWater`,`pumpWater`,`operationSelectionAeroWinEvo`,`operationSelection`,`programWater`,`energyPilotHotWater`,`boiler`,`hasTinkerboard`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Each nullable value is converted first and then bound as NULL or as its value; Kotlin
      // Booleans become 1 or 0 because SQLite has no boolean type.
      protected override fun bind(statement: SQLiteStatement, entity: HotWater) {
        // Bound as-is even when 0; the nullif in the SQL, not this code, decides whether the value
        // is kept.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.systemID)
        statement.bindText(3, entity.remoteName)
        // The converter may return null, so the column is written as NULL; reads later reject such
        // a row with checkNotNull because programType is non-null in HotWater.
        val _tmp: String? = __programTypeConverter.fromType(entity.programType)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        statement.bindLong(5, entity.nodeId.toLong())
        statement.bindLong(6, entity.functionId.toLong())
        // FunctionType is stored as an integer code; a null from the converter becomes a NULL
        // column.
        val _tmp_1: Int? = __functionTypeConverter.fromType(entity.functionType)
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp_1.toLong())
        }
        // Copied into a local first so the null check and the bind see the same value.
        val _tmp_2: String? = entity.customName
        if (_tmp_2 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp_2)
        }
        val _tmp_3: Int? = entity.localErrorCode
        if (_tmp_3 == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp_3.toLong())
        }
        // The date goes through the converter to a Long; a null date, or a null result from the
        // converter, is stored as NULL.
        val _tmp_4: LocalDateTime? = entity.lastUpdateDate
        val _tmp_5: Long? = __localDateTimeTypeConverter.toLong(_tmp_4)
        if (_tmp_5 == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmp_5)
        }
        // A non-null flag, so it is always written as 1 or 0, never NULL.
        val _tmp_6: Int = if (entity.isCardUpdating) 1 else 0
        statement.bindLong(11, _tmp_6.toLong())
        // Floats are widened to Double for binding; the widening is exact and reads narrow back
        // with toFloat, so 21.5f is stored as 21.5 and comes back as 21.5f.
        val _tmp_7: Float? = entity.temperatureSingleCharge
        if (_tmp_7 == null) {
          statement.bindNull(12)
        } else {
          statement.bindDouble(12, _tmp_7.toDouble())
        }
        // A nullable flag keeps three states: null is written as NULL, true as 1 and false as 0.
        val _tmp_8: Boolean? = entity.singleChargeActive
        val _tmp_9: Int? = _tmp_8?.let{ if (it) 1 else 0 }
        if (_tmp_9 == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmp_9.toLong())
        }
        val _tmp_10: Float? = entity.targetTemperatureWater
        if (_tmp_10 == null) {
          statement.bindNull(14)
        } else {
          statement.bindDouble(14, _tmp_10.toDouble())
        }
        val _tmp_11: Float? = entity.temperatureWater
        if (_tmp_11 == null) {
          statement.bindNull(15)
        } else {
          statement.bindDouble(15, _tmp_11.toDouble())
        }
        val _tmp_12: Boolean? = entity.pumpWater
        val _tmp_13: Int? = _tmp_12?.let{ if (it) 1 else 0 }
        if (_tmp_13 == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmp_13.toLong())
        }
        // This selection is written through its converter as an integer, so the column holds
        // whatever code the converter produces, not the enum's name.
        val _tmp_14: HotWaterOperationSelectionAeroWinEvo? =
            entity.operationSelectionAeroWinEvo
        val _tmp_15: Int? = __hotWaterOperationSelectionConverter.fromType(_tmp_14)
        if (_tmp_15 == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmp_15.toLong())
        }
        // This selection is written as its enum name, for example standby becomes "standby", via
        // the private mapping near the end of the class.
        val _tmp_16: HotWaterOperationSelection? = entity.operationSelection
        val _tmp_17: String? = _tmp_16?.let{ __HotWaterOperationSelection_enumToString(it) }
        if (_tmp_17 == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmp_17)
        }
        // The program value is serialised to text by its converter; a null program or a null
        // result leaves the column NULL.
        val _tmp_18: Program? = entity.programWater
        val _tmp_19: String? = __programConverter.fromType(_tmp_18)
        if (_tmp_19 == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmp_19)
        }
        // Non-null flag, written as 1 or 0.
        val _tmp_20: Int = if (entity.energyPilotHotWater) 1 else 0
        statement.bindLong(20, _tmp_20.toLong())
        // The boiler is written by its enum name, for example biowin2 becomes "biowin2"; a null
        // boiler leaves the column NULL.
        val _tmp_21: BoilerType? = entity.boiler
        val _tmp_22: String? = _tmp_21?.let{ __BoilerType_enumToString(it) }
        if (_tmp_22 == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmp_22)
        }
        // Last placeholder, index 22, matching the final column in the INSERT list; adding a
        // column means extending both the SQL and this chain.
        val _tmp_23: Boolean? = entity.hasTinkerboard
        val _tmp_24: Int? = _tmp_23?.let{ if (it) 1 else 0 }
        if (_tmp_24 == null) {
          statement.bindNull(22)
        } else {
          statement.bindLong(22, _tmp_24.toLong())
        }
      }
    }
    // Only the primary key is used, so any HotWater with the right id removes the row no matter
    // what its other fields hold.
    this.__deleteAdapterOfHotWater = object : EntityDeleteOrUpdateAdapter<HotWater>() {
      protected override fun createQuery(): String = "DELETE FROM `hot_water` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: HotWater) {
        // Index 1 is the only placeholder in the DELETE.
        statement.bindLong(1, entity.id.toLong())
      }
    }
    // Accepts any SystemComponent, so a caller holding only the shared component data can update
    // the hot-water row without building a full HotWater.
    this.__updateAdapterOfSystemComponentAsHotWater = object :
        EntityDeleteOrUpdateAdapter<SystemComponent>() {
      // Nine SET columns followed by one WHERE placeholder, ten bindings in total. OR ABORT makes
      // a constraint failure stop this statement with an error instead of replacing rows. A row
      // whose id does not exist is simply not touched.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `hot_water` SET `id` = ?,`systemID` = ?,`remoteName` = ?,`programType` = ?,`nodeId` = ?,`functionId` = ?,`functionType` = ?,`hasTinkerboard` = ?,`boiler` = ? WHERE `id` = ?"

      // Binds the nine SET values in the order of the SET list, then the key for the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: SystemComponent) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.systemID)
        statement.bindText(3, entity.remoteName)
        val _tmp: String? = __programTypeConverter.fromType(entity.programType)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        statement.bindLong(5, entity.nodeId.toLong())
        statement.bindLong(6, entity.functionId.toLong())
        val _tmp_1: Int? = __functionTypeConverter.fromType(entity.functionType)
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp_1.toLong())
        }
        // hasTinkerboard and boiler come after functionType here, a different order from the
        // INSERT, because the positions follow this UPDATE's own SET list.
        val _tmp_2: Boolean? = entity.hasTinkerboard
        val _tmp_3: Int? = _tmp_2?.let{ if (it) 1 else 0 }
        if (_tmp_3 == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmp_3.toLong())
        }
        val _tmp_4: BoilerType? = entity.boiler
        val _tmp_5: String? = _tmp_4?.let{ __BoilerType_enumToString(it) }
        if (_tmp_5 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmp_5)
        }
        // The same id is bound both in SET and in WHERE, so the update writes the key back to
        // itself and never moves a row to another id.
        statement.bindLong(10, entity.id.toLong())
      }
    }
  }

  /**
   * Writes one HotWater inside a write transaction; because the insert uses OR REPLACE, an
   * existing row with the same id is overwritten, and an id of 0 is stored as NULL.
   */
  public override suspend fun createOrUpdate(data: HotWater): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfHotWater.insert(_connection, data)
  }

  /**
   * Runs the interface's own setForSystem body inside a single transaction, so whatever reads and
   * writes that body makes commit together, or roll back together if it throws.
   */
  public override suspend fun setForSystem(systemId: String, data: Array<SystemComponent>):
      List<HotWater> = performInTransactionSuspending(__db) {
    // The super call reaches HotWaterDao's default body, which this class does not override beyond
    // wrapping it in the transaction.
    val _result: List<HotWater> = super@HotWaterDao_Impl.setForSystem(systemId, data)
    _result
  }

  /**
   * Removes every row of the table in a write transaction; unlike the other deletes it returns no
   * count.
   */
  public override suspend fun clear(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM hot_water"
    // use closes the statement even when step throws; a DELETE yields no rows, so step's result is
    // ignored.
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Deletes each given HotWater by its id and returns how many rows were actually removed.
   */
  public override suspend fun delete(item: Array<HotWater>): Int = performSuspending(__db, false,
      true) { _connection ->
    var _result: Int = 0
    // handleMultiple runs the DELETE once per item and sums the changed rows, so items whose id is
    // absent add 0; for example, three items with one unknown id return 2.
    _result += __deleteAdapterOfHotWater.handleMultiple(_connection, item)
    _result
  }

  /**
   * The SQL is built before the database is touched because the number of placeholders depends on
   * the list size.
   */
  public override suspend fun delete(ids: List<Int>): Int {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM hot_water WHERE id in (")
    val _inputSize: Int = ids.size
    // Adds one "?" per id separated by commas, so ids [4, 7, 9] give "DELETE FROM hot_water WHERE
    // id in (?,?,?)". An empty list gives "in ()", which SQLite accepts as matching nothing.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Runs in a write transaction, like the other deletes.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Placeholders are numbered from 1, so the first id binds to index 1 and the n-th id to
        // index n, in list order.
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        _stmt.step()
        // Returns the rows changed by this DELETE; a duplicate id in the list still removes its
        // row once, so [4, 4] removes at most one row and returns at most 1.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Applies the partial SystemComponent update in a write transaction; the change count that
   * handle yields is not returned.
   */
  public override suspend fun update(data: SystemComponent): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfSystemComponentAsHotWater.handle(_connection, data)
  }

  /**
   * Removes every row for one system and returns how many went, 0 when the system has none.
   */
  public override suspend fun deleteForSystem(systemId: String): Int {
    val _sql: String = "DELETE FROM hot_water WHERE systemID = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The only placeholder; a system id that matches no row changes nothing.
        _stmt.bindText(_argIndex, systemId)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads the rows of one system once, as a snapshot, without watching the table for later
   * changes.
   */
  public override suspend fun getForSystemOnce(systemId: String): List<HotWater> {
    val _sql: String = "SELECT * FROM hot_water WHERE systemID = ?"
    // The flags ask for a read-only connection with no transaction, unlike the writes above, which
    // use (false, true).
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, systemId)
        // Column positions are looked up by name once, before the loop, and reused for every row;
        // a missing column throws here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSystemID: Int = getColumnIndexOrThrow(_stmt, "systemID")
        val _columnIndexOfRemoteName: Int = getColumnIndexOrThrow(_stmt, "remoteName")
        val _columnIndexOfProgramType: Int = getColumnIndexOrThrow(_stmt, "programType")
        val _columnIndexOfNodeId: Int = getColumnIndexOrThrow(_stmt, "nodeId")
        val _columnIndexOfFunctionId: Int = getColumnIndexOrThrow(_stmt, "functionId")
        val _columnIndexOfFunctionType: Int = getColumnIndexOrThrow(_stmt, "functionType")
        val _columnIndexOfCustomName: Int = getColumnIndexOrThrow(_stmt, "customName")
        val _columnIndexOfLocalErrorCode: Int = getColumnIndexOrThrow(_stmt, "localErrorCode")
        val _columnIndexOfLastUpdateDate: Int = getColumnIndexOrThrow(_stmt, "lastUpdateDate")
        val _columnIndexOfIsCardUpdating: Int = getColumnIndexOrThrow(_stmt, "isCardUpdating")
        val _columnIndexOfTemperatureSingleCharge: Int = getColumnIndexOrThrow(_stmt,
            "temperatureSingleCharge")
        val _columnIndexOfSingleChargeActive: Int = getColumnIndexOrThrow(_stmt, "singleChargeActive")
        val _columnIndexOfTargetTemperatureWater: Int = getColumnIndexOrThrow(_stmt,
            "targetTemperatureWater")
        val _columnIndexOfTemperatureWater: Int = getColumnIndexOrThrow(_stmt, "temperatureWater")
        val _columnIndexOfPumpWater: Int = getColumnIndexOrThrow(_stmt, "pumpWater")
        val _columnIndexOfOperationSelectionAeroWinEvo: Int = getColumnIndexOrThrow(_stmt,
            "operationSelectionAeroWinEvo")
        val _columnIndexOfOperationSelection: Int = getColumnIndexOrThrow(_stmt, "operationSelection")
        val _columnIndexOfProgramWater: Int = getColumnIndexOrThrow(_stmt, "programWater")
        val _columnIndexOfEnergyPilotHotWater: Int = getColumnIndexOrThrow(_stmt,
            "energyPilotHotWater")
        val _columnIndexOfBoiler: Int = getColumnIndexOrThrow(_stmt, "boiler")
        val _columnIndexOfHasTinkerboard: Int = getColumnIndexOrThrow(_stmt, "hasTinkerboard")
        val _result: MutableList<HotWater> = mutableListOf()
        // Each step moves to the next row and returns false after the last, so a system with no
        // rows returns an empty list.
        while (_stmt.step()) {
          val _item: HotWater
          val _tmpId: Int
          // Integer columns are read as Long and narrowed with toInt to fit the Int fields.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpSystemID: String
          _tmpSystemID = _stmt.getText(_columnIndexOfSystemID)
          val _tmpRemoteName: String
          _tmpRemoteName = _stmt.getText(_columnIndexOfRemoteName)
          val _tmpProgramType: ProgramType
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfProgramType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfProgramType)
          }
          // A NULL column, or text the converter cannot map, gives null here and checkNotNull
          // throws IllegalStateException, which ends the whole read rather than skipping that row.
          _tmpProgramType = checkNotNull(__programTypeConverter.toType(_tmp)) { "Expected NON-NULL 'ProgramType', but it was NULL." }
          val _tmpNodeId: Int
          _tmpNodeId = _stmt.getLong(_columnIndexOfNodeId).toInt()
          val _tmpFunctionId: Int
          _tmpFunctionId = _stmt.getLong(_columnIndexOfFunctionId).toInt()
          val _tmpFunctionType: FunctionType?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfFunctionType)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfFunctionType).toInt()
          }
          // A NULL functionType column stays null in the entity; the value is not checked the way
          // programType is.
          _tmpFunctionType = __functionTypeConverter.toType(_tmp_1)
          val _tmpCustomName: String?
          if (_stmt.isNull(_columnIndexOfCustomName)) {
            _tmpCustomName = null
          } else {
            _tmpCustomName = _stmt.getText(_columnIndexOfCustomName)
          }
          val _tmpLocalErrorCode: Int?
          if (_stmt.isNull(_columnIndexOfLocalErrorCode)) {
            _tmpLocalErrorCode = null
          } else {
            _tmpLocalErrorCode = _stmt.getLong(_columnIndexOfLocalErrorCode).toInt()
          }
          val _tmpLastUpdateDate: LocalDateTime?
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfLastUpdateDate)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfLastUpdateDate)
          }
          // The stored Long goes back through the same converter that wrote it; a NULL column
          // passes null in.
          _tmpLastUpdateDate = __localDateTimeTypeConverter.toLocalDate(_tmp_2)
          val _tmpIsCardUpdating: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsCardUpdating).toInt()
          // Any non-zero value reads as true, so 1 and also a stray 2 both give true and only 0
          // gives false.
          _tmpIsCardUpdating = _tmp_3 != 0
          val _tmpTemperatureSingleCharge: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureSingleCharge)) {
            _tmpTemperatureSingleCharge = null
          } else {
            // Read as Double and narrowed to Float, undoing the widening done when the value was
            // written.
            _tmpTemperatureSingleCharge = _stmt.getDouble(_columnIndexOfTemperatureSingleCharge).toFloat()
          }
          val _tmpSingleChargeActive: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfSingleChargeActive)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfSingleChargeActive).toInt()
          }
          // NULL stays null, so the three states written by the insert come back unchanged.
          _tmpSingleChargeActive = _tmp_4?.let{ it != 0 }
          val _tmpTargetTemperatureWater: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureWater)) {
            _tmpTargetTemperatureWater = null
          } else {
            _tmpTargetTemperatureWater = _stmt.getDouble(_columnIndexOfTargetTemperatureWater).toFloat()
          }
          val _tmpTemperatureWater: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureWater)) {
            _tmpTemperatureWater = null
          } else {
            _tmpTemperatureWater = _stmt.getDouble(_columnIndexOfTemperatureWater).toFloat()
          }
          val _tmpPumpWater: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfPumpWater)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfPumpWater).toInt()
          }
          _tmpPumpWater = _tmp_5?.let{ it != 0 }
          val _tmpOperationSelectionAeroWinEvo: HotWaterOperationSelectionAeroWinEvo?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfOperationSelectionAeroWinEvo)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfOperationSelectionAeroWinEvo).toInt()
          }
          // The stored integer goes back through the converter that produced it when the row was
          // written.
          _tmpOperationSelectionAeroWinEvo = __hotWaterOperationSelectionConverter.toType(_tmp_6)
          val _tmpOperationSelection: HotWaterOperationSelection?
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfOperationSelection)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfOperationSelection)
          }
          // A text value that is not one of the three known names throws IllegalArgumentException
          // from the mapping below and ends the read.
          _tmpOperationSelection = _tmp_7?.let{ __HotWaterOperationSelection_stringToEnum(it) }
          val _tmpProgramWater: Program?
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfProgramWater)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfProgramWater)
          }
          // The converter receives null for a NULL column and may return null.
          _tmpProgramWater = __programConverter.toType(_tmp_8)
          val _tmpEnergyPilotHotWater: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfEnergyPilotHotWater).toInt()
          _tmpEnergyPilotHotWater = _tmp_9 != 0
          // The constructor takes the first twenty column values in order; boiler and
          // hasTinkerboard are not constructor arguments, so they are assigned on the new object
          // just after it is built.
          _item =
              HotWater(_tmpId,_tmpSystemID,_tmpRemoteName,_tmpProgramType,_tmpNodeId,_tmpFunctionId,_tmpFunctionType,_tmpCustomName,_tmpLocalErrorCode,_tmpLastUpdateDate,_tmpIsCardUpdating,_tmpTemperatureSingleCharge,_tmpSingleChargeActive,_tmpTargetTemperatureWater,_tmpTemperatureWater,_tmpPumpWater,_tmpOperationSelectionAeroWinEvo,_tmpOperationSelection,_tmpProgramWater,_tmpEnergyPilotHotWater)
          val _tmpBoiler: BoilerType?
          if (_stmt.isNull(_columnIndexOfBoiler)) {
            _tmpBoiler = null
          } else {
            val _tmp_10: String
            _tmp_10 = _stmt.getText(_columnIndexOfBoiler)
            // Unknown boiler text throws IllegalArgumentException, for example a name stored by a
            // build with more BoilerType entries than this mapping knows.
            _tmpBoiler = __BoilerType_stringToEnum(_tmp_10)
          }
          // Assigned after construction; a NULL column sets boiler to null.
          _item.boiler = _tmpBoiler
          val _tmpHasTinkerboard: Boolean?
          val _tmp_11: Int?
          if (_stmt.isNull(_columnIndexOfHasTinkerboard)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getLong(_columnIndexOfHasTinkerboard).toInt()
          }
          _tmpHasTinkerboard = _tmp_11?.let{ it != 0 }
          // Same three-state read as the other nullable flags.
          _item.hasTinkerboard = _tmpHasTinkerboard
          _result.add(_item)
        }
        // The list holds rows in the order SQLite returned them; the query has no ORDER BY, so
        // that order is not fixed.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same query and row mapping as getForSystemOnce, but as a Flow that emits a fresh list each
   * time the table changes.
   */
  public override fun getForSystem(systemId: String): Flow<List<HotWater>> {
    val _sql: String = "SELECT * FROM hot_water WHERE systemID = ?"
    // Room re-runs the block after any write to `hot_water`, including writes that concern other
    // systems, so collectors can see the same list emitted again. The false argument means the
    // block does not run inside a transaction.
    return createFlow(__db, false, arrayOf("hot_water")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, systemId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSystemID: Int = getColumnIndexOrThrow(_stmt, "systemID")
        val _columnIndexOfRemoteName: Int = getColumnIndexOrThrow(_stmt, "remoteName")
        val _columnIndexOfProgramType: Int = getColumnIndexOrThrow(_stmt, "programType")
        val _columnIndexOfNodeId: Int = getColumnIndexOrThrow(_stmt, "nodeId")
        val _columnIndexOfFunctionId: Int = getColumnIndexOrThrow(_stmt, "functionId")
        val _columnIndexOfFunctionType: Int = getColumnIndexOrThrow(_stmt, "functionType")
        val _columnIndexOfCustomName: Int = getColumnIndexOrThrow(_stmt, "customName")
        val _columnIndexOfLocalErrorCode: Int = getColumnIndexOrThrow(_stmt, "localErrorCode")
        val _columnIndexOfLastUpdateDate: Int = getColumnIndexOrThrow(_stmt, "lastUpdateDate")
        val _columnIndexOfIsCardUpdating: Int = getColumnIndexOrThrow(_stmt, "isCardUpdating")
        val _columnIndexOfTemperatureSingleCharge: Int = getColumnIndexOrThrow(_stmt,
            "temperatureSingleCharge")
        val _columnIndexOfSingleChargeActive: Int = getColumnIndexOrThrow(_stmt, "singleChargeActive")
        val _columnIndexOfTargetTemperatureWater: Int = getColumnIndexOrThrow(_stmt,
            "targetTemperatureWater")
        val _columnIndexOfTemperatureWater: Int = getColumnIndexOrThrow(_stmt, "temperatureWater")
        val _columnIndexOfPumpWater: Int = getColumnIndexOrThrow(_stmt, "pumpWater")
        val _columnIndexOfOperationSelectionAeroWinEvo: Int = getColumnIndexOrThrow(_stmt,
            "operationSelectionAeroWinEvo")
        val _columnIndexOfOperationSelection: Int = getColumnIndexOrThrow(_stmt, "operationSelection")
        val _columnIndexOfProgramWater: Int = getColumnIndexOrThrow(_stmt, "programWater")
        val _columnIndexOfEnergyPilotHotWater: Int = getColumnIndexOrThrow(_stmt,
            "energyPilotHotWater")
        val _columnIndexOfBoiler: Int = getColumnIndexOrThrow(_stmt, "boiler")
        val _columnIndexOfHasTinkerboard: Int = getColumnIndexOrThrow(_stmt, "hasTinkerboard")
        val _result: MutableList<HotWater> = mutableListOf()
        // An exception thrown while mapping a row, such as the programType check or an unknown
        // enum name, is raised through the Flow to its collector.
        while (_stmt.step()) {
          val _item: HotWater
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpSystemID: String
          _tmpSystemID = _stmt.getText(_columnIndexOfSystemID)
          val _tmpRemoteName: String
          _tmpRemoteName = _stmt.getText(_columnIndexOfRemoteName)
          val _tmpProgramType: ProgramType
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfProgramType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfProgramType)
          }
          // Same non-null check as in getForSystemOnce; a bad programType fails this emission
          // rather than dropping the row.
          _tmpProgramType = checkNotNull(__programTypeConverter.toType(_tmp)) { "Expected NON-NULL 'ProgramType', but it was NULL." }
          val _tmpNodeId: Int
          _tmpNodeId = _stmt.getLong(_columnIndexOfNodeId).toInt()
          val _tmpFunctionId: Int
          _tmpFunctionId = _stmt.getLong(_columnIndexOfFunctionId).toInt()
          val _tmpFunctionType: FunctionType?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfFunctionType)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfFunctionType).toInt()
          }
          _tmpFunctionType = __functionTypeConverter.toType(_tmp_1)
          val _tmpCustomName: String?
          if (_stmt.isNull(_columnIndexOfCustomName)) {
            _tmpCustomName = null
          } else {
            _tmpCustomName = _stmt.getText(_columnIndexOfCustomName)
          }
          val _tmpLocalErrorCode: Int?
          if (_stmt.isNull(_columnIndexOfLocalErrorCode)) {
            _tmpLocalErrorCode = null
          } else {
            _tmpLocalErrorCode = _stmt.getLong(_columnIndexOfLocalErrorCode).toInt()
          }
          val _tmpLastUpdateDate: LocalDateTime?
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfLastUpdateDate)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfLastUpdateDate)
          }
          _tmpLastUpdateDate = __localDateTimeTypeConverter.toLocalDate(_tmp_2)
          val _tmpIsCardUpdating: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsCardUpdating).toInt()
          _tmpIsCardUpdating = _tmp_3 != 0
          val _tmpTemperatureSingleCharge: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureSingleCharge)) {
            _tmpTemperatureSingleCharge = null
          } else {
            _tmpTemperatureSingleCharge = _stmt.getDouble(_columnIndexOfTemperatureSingleCharge).toFloat()
          }
          val _tmpSingleChargeActive: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfSingleChargeActive)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfSingleChargeActive).toInt()
          }
          _tmpSingleChargeActive = _tmp_4?.let{ it != 0 }
          val _tmpTargetTemperatureWater: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureWater)) {
            _tmpTargetTemperatureWater = null
          } else {
            _tmpTargetTemperatureWater = _stmt.getDouble(_columnIndexOfTargetTemperatureWater).toFloat()
          }
          val _tmpTemperatureWater: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureWater)) {
            _tmpTemperatureWater = null
          } else {
            _tmpTemperatureWater = _stmt.getDouble(_columnIndexOfTemperatureWater).toFloat()
          }
          val _tmpPumpWater: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfPumpWater)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfPumpWater).toInt()
          }
          _tmpPumpWater = _tmp_5?.let{ it != 0 }
          val _tmpOperationSelectionAeroWinEvo: HotWaterOperationSelectionAeroWinEvo?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfOperationSelectionAeroWinEvo)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfOperationSelectionAeroWinEvo).toInt()
          }
          _tmpOperationSelectionAeroWinEvo = __hotWaterOperationSelectionConverter.toType(_tmp_6)
          val _tmpOperationSelection: HotWaterOperationSelection?
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfOperationSelection)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfOperationSelection)
          }
          _tmpOperationSelection = _tmp_7?.let{ __HotWaterOperationSelection_stringToEnum(it) }
          val _tmpProgramWater: Program?
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfProgramWater)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfProgramWater)
          }
          _tmpProgramWater = __programConverter.toType(_tmp_8)
          val _tmpEnergyPilotHotWater: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfEnergyPilotHotWater).toInt()
          _tmpEnergyPilotHotWater = _tmp_9 != 0
          _item =
              HotWater(_tmpId,_tmpSystemID,_tmpRemoteName,_tmpProgramType,_tmpNodeId,_tmpFunctionId,_tmpFunctionType,_tmpCustomName,_tmpLocalErrorCode,_tmpLastUpdateDate,_tmpIsCardUpdating,_tmpTemperatureSingleCharge,_tmpSingleChargeActive,_tmpTargetTemperatureWater,_tmpTemperatureWater,_tmpPumpWater,_tmpOperationSelectionAeroWinEvo,_tmpOperationSelection,_tmpProgramWater,_tmpEnergyPilotHotWater)
          val _tmpBoiler: BoilerType?
          if (_stmt.isNull(_columnIndexOfBoiler)) {
            _tmpBoiler = null
          } else {
            val _tmp_10: String
            _tmp_10 = _stmt.getText(_columnIndexOfBoiler)
            _tmpBoiler = __BoilerType_stringToEnum(_tmp_10)
          }
          _item.boiler = _tmpBoiler
          val _tmpHasTinkerboard: Boolean?
          val _tmp_11: Int?
          if (_stmt.isNull(_columnIndexOfHasTinkerboard)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getLong(_columnIndexOfHasTinkerboard).toInt()
          }
          _tmpHasTinkerboard = _tmp_11?.let{ it != 0 }
          _item.hasTinkerboard = _tmpHasTinkerboard
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Watches one row by primary key and emits null while no such row exists, for example before it
   * is inserted or after it is deleted.
   */
  public override fun get(id: Int): Flow<HotWater?> {
    val _sql: String = "SELECT * FROM hot_water WHERE id = ?"
    // Observes the whole table, so a change to any row triggers a re-query, even when this row did
    // not change.
    return createFlow(__db, false, arrayOf("hot_water")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSystemID: Int = getColumnIndexOrThrow(_stmt, "systemID")
        val _columnIndexOfRemoteName: Int = getColumnIndexOrThrow(_stmt, "remoteName")
        val _columnIndexOfProgramType: Int = getColumnIndexOrThrow(_stmt, "programType")
        val _columnIndexOfNodeId: Int = getColumnIndexOrThrow(_stmt, "nodeId")
        val _columnIndexOfFunctionId: Int = getColumnIndexOrThrow(_stmt, "functionId")
        val _columnIndexOfFunctionType: Int = getColumnIndexOrThrow(_stmt, "functionType")
        val _columnIndexOfCustomName: Int = getColumnIndexOrThrow(_stmt, "customName")
        val _columnIndexOfLocalErrorCode: Int = getColumnIndexOrThrow(_stmt, "localErrorCode")
        val _columnIndexOfLastUpdateDate: Int = getColumnIndexOrThrow(_stmt, "lastUpdateDate")
        val _columnIndexOfIsCardUpdating: Int = getColumnIndexOrThrow(_stmt, "isCardUpdating")
        val _columnIndexOfTemperatureSingleCharge: Int = getColumnIndexOrThrow(_stmt,
            "temperatureSingleCharge")
        val _columnIndexOfSingleChargeActive: Int = getColumnIndexOrThrow(_stmt, "singleChargeActive")
        val _columnIndexOfTargetTemperatureWater: Int = getColumnIndexOrThrow(_stmt,
            "targetTemperatureWater")
        val _columnIndexOfTemperatureWater: Int = getColumnIndexOrThrow(_stmt, "temperatureWater")
        val _columnIndexOfPumpWater: Int = getColumnIndexOrThrow(_stmt, "pumpWater")
        val _columnIndexOfOperationSelectionAeroWinEvo: Int = getColumnIndexOrThrow(_stmt,
            "operationSelectionAeroWinEvo")
        val _columnIndexOfOperationSelection: Int = getColumnIndexOrThrow(_stmt, "operationSelection")
        val _columnIndexOfProgramWater: Int = getColumnIndexOrThrow(_stmt, "programWater")
        val _columnIndexOfEnergyPilotHotWater: Int = getColumnIndexOrThrow(_stmt,
            "energyPilotHotWater")
        val _columnIndexOfBoiler: Int = getColumnIndexOrThrow(_stmt, "boiler")
        val _columnIndexOfHasTinkerboard: Int = getColumnIndexOrThrow(_stmt, "hasTinkerboard")
        // step is called once: at most one row is read, which fits a lookup by primary key.
        val _result: HotWater?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpSystemID: String
          _tmpSystemID = _stmt.getText(_columnIndexOfSystemID)
          val _tmpRemoteName: String
          _tmpRemoteName = _stmt.getText(_columnIndexOfRemoteName)
          val _tmpProgramType: ProgramType
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfProgramType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfProgramType)
          }
          _tmpProgramType = checkNotNull(__programTypeConverter.toType(_tmp)) { "Expected NON-NULL 'ProgramType', but it was NULL." }
          val _tmpNodeId: Int
          _tmpNodeId = _stmt.getLong(_columnIndexOfNodeId).toInt()
          val _tmpFunctionId: Int
          _tmpFunctionId = _stmt.getLong(_columnIndexOfFunctionId).toInt()
          val _tmpFunctionType: FunctionType?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfFunctionType)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfFunctionType).toInt()
          }
          _tmpFunctionType = __functionTypeConverter.toType(_tmp_1)
          val _tmpCustomName: String?
          if (_stmt.isNull(_columnIndexOfCustomName)) {
            _tmpCustomName = null
          } else {
            _tmpCustomName = _stmt.getText(_columnIndexOfCustomName)
          }
          val _tmpLocalErrorCode: Int?
          if (_stmt.isNull(_columnIndexOfLocalErrorCode)) {
            _tmpLocalErrorCode = null
          } else {
            _tmpLocalErrorCode = _stmt.getLong(_columnIndexOfLocalErrorCode).toInt()
          }
          val _tmpLastUpdateDate: LocalDateTime?
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfLastUpdateDate)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfLastUpdateDate)
          }
          _tmpLastUpdateDate = __localDateTimeTypeConverter.toLocalDate(_tmp_2)
          val _tmpIsCardUpdating: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsCardUpdating).toInt()
          _tmpIsCardUpdating = _tmp_3 != 0
          val _tmpTemperatureSingleCharge: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureSingleCharge)) {
            _tmpTemperatureSingleCharge = null
          } else {
            _tmpTemperatureSingleCharge = _stmt.getDouble(_columnIndexOfTemperatureSingleCharge).toFloat()
          }
          val _tmpSingleChargeActive: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfSingleChargeActive)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfSingleChargeActive).toInt()
          }
          _tmpSingleChargeActive = _tmp_4?.let{ it != 0 }
          val _tmpTargetTemperatureWater: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureWater)) {
            _tmpTargetTemperatureWater = null
          } else {
            _tmpTargetTemperatureWater = _stmt.getDouble(_columnIndexOfTargetTemperatureWater).toFloat()
          }
          val _tmpTemperatureWater: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureWater)) {
            _tmpTemperatureWater = null
          } else {
            _tmpTemperatureWater = _stmt.getDouble(_columnIndexOfTemperatureWater).toFloat()
          }
          val _tmpPumpWater: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfPumpWater)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfPumpWater).toInt()
          }
          _tmpPumpWater = _tmp_5?.let{ it != 0 }
          val _tmpOperationSelectionAeroWinEvo: HotWaterOperationSelectionAeroWinEvo?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfOperationSelectionAeroWinEvo)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfOperationSelectionAeroWinEvo).toInt()
          }
          _tmpOperationSelectionAeroWinEvo = __hotWaterOperationSelectionConverter.toType(_tmp_6)
          val _tmpOperationSelection: HotWaterOperationSelection?
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfOperationSelection)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfOperationSelection)
          }
          _tmpOperationSelection = _tmp_7?.let{ __HotWaterOperationSelection_stringToEnum(it) }
          val _tmpProgramWater: Program?
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfProgramWater)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfProgramWater)
          }
          _tmpProgramWater = __programConverter.toType(_tmp_8)
          val _tmpEnergyPilotHotWater: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfEnergyPilotHotWater).toInt()
          _tmpEnergyPilotHotWater = _tmp_9 != 0
          _result =
              HotWater(_tmpId,_tmpSystemID,_tmpRemoteName,_tmpProgramType,_tmpNodeId,_tmpFunctionId,_tmpFunctionType,_tmpCustomName,_tmpLocalErrorCode,_tmpLastUpdateDate,_tmpIsCardUpdating,_tmpTemperatureSingleCharge,_tmpSingleChargeActive,_tmpTargetTemperatureWater,_tmpTemperatureWater,_tmpPumpWater,_tmpOperationSelectionAeroWinEvo,_tmpOperationSelection,_tmpProgramWater,_tmpEnergyPilotHotWater)
          val _tmpBoiler: BoilerType?
          if (_stmt.isNull(_columnIndexOfBoiler)) {
            _tmpBoiler = null
          } else {
            val _tmp_10: String
            _tmp_10 = _stmt.getText(_columnIndexOfBoiler)
            _tmpBoiler = __BoilerType_stringToEnum(_tmp_10)
          }
          // As in the list reads, boiler and hasTinkerboard are set on the object after it is
          // built.
          _result.boiler = _tmpBoiler
          val _tmpHasTinkerboard: Boolean?
          val _tmp_11: Int?
          if (_stmt.isNull(_columnIndexOfHasTinkerboard)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getLong(_columnIndexOfHasTinkerboard).toInt()
          }
          _tmpHasTinkerboard = _tmp_11?.let{ it != 0 }
          _result.hasTinkerboard = _tmpHasTinkerboard
        } else {
          // Reached when the query returns no rows; the Flow then emits null instead of throwing.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds the row for a system, node and function type, emitting null when none matches.
   */
  public override fun getByFunctionType(
    systemId: String,
    nodeId: Int,
    functionType: FunctionType,
  ): Flow<HotWater?> {
    // Three placeholders, bound below in this order: systemID, nodeId, functionType.
    val _sql: String =
        "SELECT * FROM hot_water WHERE systemID = ? AND nodeId = ? AND functionType = ?"
    return createFlow(__db, false, arrayOf("hot_water")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, systemId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, nodeId.toLong())
        _argIndex = 3
        // The filter is converted the same way stored rows were; if the converter returns null,
        // NULL is bound, and "functionType = NULL" is never true in SQL, so the query finds no row
        // and the Flow emits null.
        val _tmp: Int? = __functionTypeConverter.fromType(functionType)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmp.toLong())
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSystemID: Int = getColumnIndexOrThrow(_stmt, "systemID")
        val _columnIndexOfRemoteName: Int = getColumnIndexOrThrow(_stmt, "remoteName")
        val _columnIndexOfProgramType: Int = getColumnIndexOrThrow(_stmt, "programType")
        val _columnIndexOfNodeId: Int = getColumnIndexOrThrow(_stmt, "nodeId")
        val _columnIndexOfFunctionId: Int = getColumnIndexOrThrow(_stmt, "functionId")
        val _columnIndexOfFunctionType: Int = getColumnIndexOrThrow(_stmt, "functionType")
        val _columnIndexOfCustomName: Int = getColumnIndexOrThrow(_stmt, "customName")
        val _columnIndexOfLocalErrorCode: Int = getColumnIndexOrThrow(_stmt, "localErrorCode")
        val _columnIndexOfLastUpdateDate: Int = getColumnIndexOrThrow(_stmt, "lastUpdateDate")
        val _columnIndexOfIsCardUpdating: Int = getColumnIndexOrThrow(_stmt, "isCardUpdating")
        val _columnIndexOfTemperatureSingleCharge: Int = getColumnIndexOrThrow(_stmt,
            "temperatureSingleCharge")
        val _columnIndexOfSingleChargeActive: Int = getColumnIndexOrThrow(_stmt, "singleChargeActive")
        val _columnIndexOfTargetTemperatureWater: Int = getColumnIndexOrThrow(_stmt,
            "targetTemperatureWater")
        val _columnIndexOfTemperatureWater: Int = getColumnIndexOrThrow(_stmt, "temperatureWater")
        val _columnIndexOfPumpWater: Int = getColumnIndexOrThrow(_stmt, "pumpWater")
        val _columnIndexOfOperationSelectionAeroWinEvo: Int = getColumnIndexOrThrow(_stmt,
            "operationSelectionAeroWinEvo")
        val _columnIndexOfOperationSelection: Int = getColumnIndexOrThrow(_stmt, "operationSelection")
        val _columnIndexOfProgramWater: Int = getColumnIndexOrThrow(_stmt, "programWater")
        val _columnIndexOfEnergyPilotHotWater: Int = getColumnIndexOrThrow(_stmt,
            "energyPilotHotWater")
        val _columnIndexOfBoiler: Int = getColumnIndexOrThrow(_stmt, "boiler")
        val _columnIndexOfHasTinkerboard: Int = getColumnIndexOrThrow(_stmt, "hasTinkerboard")
        // Only the first matching row is read; when several rows share these three values, which
        // one is first is not fixed because the query has no ORDER BY.
        val _result: HotWater?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpSystemID: String
          _tmpSystemID = _stmt.getText(_columnIndexOfSystemID)
          val _tmpRemoteName: String
          _tmpRemoteName = _stmt.getText(_columnIndexOfRemoteName)
          val _tmpProgramType: ProgramType
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfProgramType)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfProgramType)
          }
          // The local names here are shifted by one compared with the other reads because _tmp is
          // already taken by the bound filter value; the mapping itself is the same.
          _tmpProgramType = checkNotNull(__programTypeConverter.toType(_tmp_1)) { "Expected NON-NULL 'ProgramType', but it was NULL." }
          val _tmpNodeId: Int
          _tmpNodeId = _stmt.getLong(_columnIndexOfNodeId).toInt()
          val _tmpFunctionId: Int
          _tmpFunctionId = _stmt.getLong(_columnIndexOfFunctionId).toInt()
          val _tmpFunctionType: FunctionType?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfFunctionType)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfFunctionType).toInt()
          }
          _tmpFunctionType = __functionTypeConverter.toType(_tmp_2)
          val _tmpCustomName: String?
          if (_stmt.isNull(_columnIndexOfCustomName)) {
            _tmpCustomName = null
          } else {
            _tmpCustomName = _stmt.getText(_columnIndexOfCustomName)
          }
          val _tmpLocalErrorCode: Int?
          if (_stmt.isNull(_columnIndexOfLocalErrorCode)) {
            _tmpLocalErrorCode = null
          } else {
            _tmpLocalErrorCode = _stmt.getLong(_columnIndexOfLocalErrorCode).toInt()
          }
          val _tmpLastUpdateDate: LocalDateTime?
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfLastUpdateDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfLastUpdateDate)
          }
          _tmpLastUpdateDate = __localDateTimeTypeConverter.toLocalDate(_tmp_3)
          val _tmpIsCardUpdating: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsCardUpdating).toInt()
          _tmpIsCardUpdating = _tmp_4 != 0
          val _tmpTemperatureSingleCharge: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureSingleCharge)) {
            _tmpTemperatureSingleCharge = null
          } else {
            _tmpTemperatureSingleCharge = _stmt.getDouble(_columnIndexOfTemperatureSingleCharge).toFloat()
          }
          val _tmpSingleChargeActive: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfSingleChargeActive)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfSingleChargeActive).toInt()
          }
          _tmpSingleChargeActive = _tmp_5?.let{ it != 0 }
          val _tmpTargetTemperatureWater: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureWater)) {
            _tmpTargetTemperatureWater = null
          } else {
            _tmpTargetTemperatureWater = _stmt.getDouble(_columnIndexOfTargetTemperatureWater).toFloat()
          }
          val _tmpTemperatureWater: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureWater)) {
            _tmpTemperatureWater = null
          } else {
            _tmpTemperatureWater = _stmt.getDouble(_columnIndexOfTemperatureWater).toFloat()
          }
          val _tmpPumpWater: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfPumpWater)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfPumpWater).toInt()
          }
          _tmpPumpWater = _tmp_6?.let{ it != 0 }
          val _tmpOperationSelectionAeroWinEvo: HotWaterOperationSelectionAeroWinEvo?
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfOperationSelectionAeroWinEvo)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfOperationSelectionAeroWinEvo).toInt()
          }
          _tmpOperationSelectionAeroWinEvo = __hotWaterOperationSelectionConverter.toType(_tmp_7)
          val _tmpOperationSelection: HotWaterOperationSelection?
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfOperationSelection)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfOperationSelection)
          }
          _tmpOperationSelection = _tmp_8?.let{ __HotWaterOperationSelection_stringToEnum(it) }
          val _tmpProgramWater: Program?
          val _tmp_9: String?
          if (_stmt.isNull(_columnIndexOfProgramWater)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfProgramWater)
          }
          _tmpProgramWater = __programConverter.toType(_tmp_9)
          val _tmpEnergyPilotHotWater: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfEnergyPilotHotWater).toInt()
          _tmpEnergyPilotHotWater = _tmp_10 != 0
          _result =
              HotWater(_tmpId,_tmpSystemID,_tmpRemoteName,_tmpProgramType,_tmpNodeId,_tmpFunctionId,_tmpFunctionType,_tmpCustomName,_tmpLocalErrorCode,_tmpLastUpdateDate,_tmpIsCardUpdating,_tmpTemperatureSingleCharge,_tmpSingleChargeActive,_tmpTargetTemperatureWater,_tmpTemperatureWater,_tmpPumpWater,_tmpOperationSelectionAeroWinEvo,_tmpOperationSelection,_tmpProgramWater,_tmpEnergyPilotHotWater)
          val _tmpBoiler: BoilerType?
          if (_stmt.isNull(_columnIndexOfBoiler)) {
            _tmpBoiler = null
          } else {
            val _tmp_11: String
            _tmp_11 = _stmt.getText(_columnIndexOfBoiler)
            _tmpBoiler = __BoilerType_stringToEnum(_tmp_11)
          }
          _result.boiler = _tmpBoiler
          val _tmpHasTinkerboard: Boolean?
          val _tmp_12: Int?
          if (_stmt.isNull(_columnIndexOfHasTinkerboard)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getLong(_columnIndexOfHasTinkerboard).toInt()
          }
          _tmpHasTinkerboard = _tmp_12?.let{ it != 0 }
          _result.hasTinkerboard = _tmpHasTinkerboard
        } else {
          // No match yields null instead of an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Like getByFunctionType but filters on the numeric function id, so no converter is needed for
   * the third placeholder.
   */
  public override fun getByFunctionId(
    systemId: String,
    nodeId: Int,
    functionId: Int,
  ): Flow<HotWater?> {
    val _sql: String = "SELECT * FROM hot_water WHERE systemID = ? AND nodeId = ? AND functionId = ?"
    return createFlow(__db, false, arrayOf("hot_water")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, systemId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, nodeId.toLong())
        _argIndex = 3
        // Bound as a plain integer, so a row matches only when its stored functionId equals this
        // value.
        _stmt.bindLong(_argIndex, functionId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSystemID: Int = getColumnIndexOrThrow(_stmt, "systemID")
        val _columnIndexOfRemoteName: Int = getColumnIndexOrThrow(_stmt, "remoteName")
        val _columnIndexOfProgramType: Int = getColumnIndexOrThrow(_stmt, "programType")
        val _columnIndexOfNodeId: Int = getColumnIndexOrThrow(_stmt, "nodeId")
        val _columnIndexOfFunctionId: Int = getColumnIndexOrThrow(_stmt, "functionId")
        val _columnIndexOfFunctionType: Int = getColumnIndexOrThrow(_stmt, "functionType")
        val _columnIndexOfCustomName: Int = getColumnIndexOrThrow(_stmt, "customName")
        val _columnIndexOfLocalErrorCode: Int = getColumnIndexOrThrow(_stmt, "localErrorCode")
        val _columnIndexOfLastUpdateDate: Int = getColumnIndexOrThrow(_stmt, "lastUpdateDate")
        val _columnIndexOfIsCardUpdating: Int = getColumnIndexOrThrow(_stmt, "isCardUpdating")
        val _columnIndexOfTemperatureSingleCharge: Int = getColumnIndexOrThrow(_stmt,
            "temperatureSingleCharge")
        val _columnIndexOfSingleChargeActive: Int = getColumnIndexOrThrow(_stmt, "singleChargeActive")
        val _columnIndexOfTargetTemperatureWater: Int = getColumnIndexOrThrow(_stmt,
            "targetTemperatureWater")
        val _columnIndexOfTemperatureWater: Int = getColumnIndexOrThrow(_stmt, "temperatureWater")
        val _columnIndexOfPumpWater: Int = getColumnIndexOrThrow(_stmt, "pumpWater")
        val _columnIndexOfOperationSelectionAeroWinEvo: Int = getColumnIndexOrThrow(_stmt,
            "operationSelectionAeroWinEvo")
        val _columnIndexOfOperationSelection: Int = getColumnIndexOrThrow(_stmt, "operationSelection")
        val _columnIndexOfProgramWater: Int = getColumnIndexOrThrow(_stmt, "programWater")
        val _columnIndexOfEnergyPilotHotWater: Int = getColumnIndexOrThrow(_stmt,
            "energyPilotHotWater")
        val _columnIndexOfBoiler: Int = getColumnIndexOrThrow(_stmt, "boiler")
        val _columnIndexOfHasTinkerboard: Int = getColumnIndexOrThrow(_stmt, "hasTinkerboard")
        // Reads only the first matching row, with the same unfixed order as the other single-row
        // lookups.
        val _result: HotWater?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpSystemID: String
          _tmpSystemID = _stmt.getText(_columnIndexOfSystemID)
          val _tmpRemoteName: String
          _tmpRemoteName = _stmt.getText(_columnIndexOfRemoteName)
          val _tmpProgramType: ProgramType
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfProgramType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfProgramType)
          }
          _tmpProgramType = checkNotNull(__programTypeConverter.toType(_tmp)) { "Expected NON-NULL 'ProgramType', but it was NULL." }
          val _tmpNodeId: Int
          _tmpNodeId = _stmt.getLong(_columnIndexOfNodeId).toInt()
          val _tmpFunctionId: Int
          _tmpFunctionId = _stmt.getLong(_columnIndexOfFunctionId).toInt()
          val _tmpFunctionType: FunctionType?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfFunctionType)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfFunctionType).toInt()
          }
          _tmpFunctionType = __functionTypeConverter.toType(_tmp_1)
          val _tmpCustomName: String?
          if (_stmt.isNull(_columnIndexOfCustomName)) {
            _tmpCustomName = null
          } else {
            _tmpCustomName = _stmt.getText(_columnIndexOfCustomName)
          }
          val _tmpLocalErrorCode: Int?
          if (_stmt.isNull(_columnIndexOfLocalErrorCode)) {
            _tmpLocalErrorCode = null
          } else {
            _tmpLocalErrorCode = _stmt.getLong(_columnIndexOfLocalErrorCode).toInt()
          }
          val _tmpLastUpdateDate: LocalDateTime?
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfLastUpdateDate)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfLastUpdateDate)
          }
          _tmpLastUpdateDate = __localDateTimeTypeConverter.toLocalDate(_tmp_2)
          val _tmpIsCardUpdating: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsCardUpdating).toInt()
          _tmpIsCardUpdating = _tmp_3 != 0
          val _tmpTemperatureSingleCharge: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureSingleCharge)) {
            _tmpTemperatureSingleCharge = null
          } else {
            _tmpTemperatureSingleCharge = _stmt.getDouble(_columnIndexOfTemperatureSingleCharge).toFloat()
          }
          val _tmpSingleChargeActive: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfSingleChargeActive)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfSingleChargeActive).toInt()
          }
          _tmpSingleChargeActive = _tmp_4?.let{ it != 0 }
          val _tmpTargetTemperatureWater: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureWater)) {
            _tmpTargetTemperatureWater = null
          } else {
            _tmpTargetTemperatureWater = _stmt.getDouble(_columnIndexOfTargetTemperatureWater).toFloat()
          }
          val _tmpTemperatureWater: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureWater)) {
            _tmpTemperatureWater = null
          } else {
            _tmpTemperatureWater = _stmt.getDouble(_columnIndexOfTemperatureWater).toFloat()
          }
          val _tmpPumpWater: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfPumpWater)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfPumpWater).toInt()
          }
          _tmpPumpWater = _tmp_5?.let{ it != 0 }
          val _tmpOperationSelectionAeroWinEvo: HotWaterOperationSelectionAeroWinEvo?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfOperationSelectionAeroWinEvo)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfOperationSelectionAeroWinEvo).toInt()
          }
          _tmpOperationSelectionAeroWinEvo = __hotWaterOperationSelectionConverter.toType(_tmp_6)
          val _tmpOperationSelection: HotWaterOperationSelection?
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfOperationSelection)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfOperationSelection)
          }
          _tmpOperationSelection = _tmp_7?.let{ __HotWaterOperationSelection_stringToEnum(it) }
          val _tmpProgramWater: Program?
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfProgramWater)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfProgramWater)
          }
          _tmpProgramWater = __programConverter.toType(_tmp_8)
          val _tmpEnergyPilotHotWater: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfEnergyPilotHotWater).toInt()
          _tmpEnergyPilotHotWater = _tmp_9 != 0
          _result =
              HotWater(_tmpId,_tmpSystemID,_tmpRemoteName,_tmpProgramType,_tmpNodeId,_tmpFunctionId,_tmpFunctionType,_tmpCustomName,_tmpLocalErrorCode,_tmpLastUpdateDate,_tmpIsCardUpdating,_tmpTemperatureSingleCharge,_tmpSingleChargeActive,_tmpTargetTemperatureWater,_tmpTemperatureWater,_tmpPumpWater,_tmpOperationSelectionAeroWinEvo,_tmpOperationSelection,_tmpProgramWater,_tmpEnergyPilotHotWater)
          val _tmpBoiler: BoilerType?
          if (_stmt.isNull(_columnIndexOfBoiler)) {
            _tmpBoiler = null
          } else {
            val _tmp_10: String
            _tmp_10 = _stmt.getText(_columnIndexOfBoiler)
            _tmpBoiler = __BoilerType_stringToEnum(_tmp_10)
          }
          _result.boiler = _tmpBoiler
          val _tmpHasTinkerboard: Boolean?
          val _tmp_11: Int?
          if (_stmt.isNull(_columnIndexOfHasTinkerboard)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getLong(_columnIndexOfHasTinkerboard).toInt()
          }
          _tmpHasTinkerboard = _tmp_11?.let{ it != 0 }
          _result.hasTinkerboard = _tmpHasTinkerboard
        } else {
          // No row for this system, node and function id gives null.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Gives the text stored for operationSelection. The when lists every constant and has no else,
   * so adding a constant to the enum fails to compile until it has a branch here.
   */
  private fun __HotWaterOperationSelection_enumToString(_value: HotWaterOperationSelection): String
      = when (_value) {
    HotWaterOperationSelection.off -> "off"
    HotWaterOperationSelection.standby -> "standby"
    HotWaterOperationSelection.automatic -> "automatic"
  }

  /**
   * Gives the text stored in the boiler column, each name matching its constant. Like the mapping
   * above, the when has no else, so a new BoilerType constant must be added here before the code
   * compiles.
   */
  private fun __BoilerType_enumToString(_value: BoilerType): String = when (_value) {
    BoilerType.aerowin_evo -> "aerowin_evo"
    BoilerType.biowin -> "biowin"
    BoilerType.biowin2 -> "biowin2"
    BoilerType.biowin_xl -> "biowin_xl"
    BoilerType.firewin -> "firewin"
    BoilerType.variowin -> "variowin"
    BoilerType.logwin_premium -> "logwin_premium"
    BoilerType.logwin_klassik -> "logwin_klassik"
    BoilerType.duowin -> "duowin"
    BoilerType.multiwin -> "multiwin"
    BoilerType.ecowin -> "ecowin"
    BoilerType.jetwin -> "jetwin"
    BoilerType.purowin -> "purowin"
    BoilerType.aerowin_premium -> "aerowin_premium"
    BoilerType.aerowin_klassik -> "aerowin_klassik"
    BoilerType.biowin2_touch -> "biowin2_touch"
    BoilerType.biowin2_hybrid -> "biowin2_hybrid"
    BoilerType.biowin_alpha -> "biowin_alpha"
    BoilerType.biowin_lite -> "biowin_lite"
    BoilerType.logwin_premium_touch -> "logwin_premium_touch"
    BoilerType.multiwin2 -> "multiwin2"
  }

  /**
   * Reverse of the mapping above. It must stay in step with it: a name written by
   * __BoilerType_enumToString but missing here would throw IllegalArgumentException on every read
   * of such a row, and the exception ends the whole query.
   */
  private fun __BoilerType_stringToEnum(_value: String): BoilerType = when (_value) {
    "aerowin_evo" -> BoilerType.aerowin_evo
    "biowin" -> BoilerType.biowin
    "biowin2" -> BoilerType.biowin2
    "biowin_xl" -> BoilerType.biowin_xl
    "firewin" -> BoilerType.firewin
    "variowin" -> BoilerType.variowin
    "logwin_premium" -> BoilerType.logwin_premium
    "logwin_klassik" -> BoilerType.logwin_klassik
    "duowin" -> BoilerType.duowin
    "multiwin" -> BoilerType.multiwin
    "ecowin" -> BoilerType.ecowin
    "jetwin" -> BoilerType.jetwin
    "purowin" -> BoilerType.purowin
    "aerowin_premium" -> BoilerType.aerowin_premium
    "aerowin_klassik" -> BoilerType.aerowin_klassik
    "biowin2_touch" -> BoilerType.biowin2_touch
    "biowin2_hybrid" -> BoilerType.biowin2_hybrid
    "biowin_alpha" -> BoilerType.biowin_alpha
    "biowin_lite" -> BoilerType.biowin_lite
    "logwin_premium_touch" -> BoilerType.logwin_premium_touch
    "multiwin2" -> BoilerType.multiwin2
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Reverse of __HotWaterOperationSelection_enumToString; only "off", "standby" and "automatic"
   * are accepted, and matching is case-sensitive, so "Off" throws IllegalArgumentException.
   */
  private fun __HotWaterOperationSelection_stringToEnum(_value: String): HotWaterOperationSelection
      = when (_value) {
    "off" -> HotWaterOperationSelection.off
    "standby" -> HotWaterOperationSelection.standby
    "automatic" -> HotWaterOperationSelection.automatic
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Holds the list of converters that would have to be supplied to this DAO from outside.
   */
  public companion object {
    /**
     * The list is empty because every converter this DAO uses is created directly as a field
     * above, so none has to be passed in.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
