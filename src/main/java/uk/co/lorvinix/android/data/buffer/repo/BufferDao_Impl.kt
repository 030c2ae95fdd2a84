/*
 * Stores Buffer records in the SQLite table buffers and loads them back, turning each Buffer field
 * into a column and each column into a field. The public DAO methods wrap their work in Room's
 * createFlow, for observable reads that run again whenever the buffers table changes, or in
 * performSuspending, for one-shot reads and writes. Either way they pass an open connection to
 * static companion functions that prepare, bind, step and close each statement. Writes go through
 * three adapters: an INSERT OR REPLACE for whole Buffers, a DELETE by id, and an UPDATE that
 * overwrites only the columns a SystemComponent carries. Every reader repeats the same row
 * mapping: it finds columns by name, sends enum and object columns through converter instances
 * held by this DAO, and sets boiler and hasTinkerboard on the Buffer after constructing it.
 */
package uk.co.lorvinix.android.data.buffer.repo






import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow







import kotlin.reflect.KClass


import org.threeten.bp.LocalDateTime


import uk.co.lorvinix.android.data.buffer.model.Buffer
import uk.co.lorvinix.android.data.buffer.model.BufferModuleFunction
import uk.co.lorvinix.android.data.buffer.model.BufferModuleFunctionConverter
import uk.co.lorvinix.android.data.buffer.model.BufferOperationMode
import uk.co.lorvinix.android.data.buffer.model.BufferOperationModeConverter
import uk.co.lorvinix.android.data.buffer.model.OperationMode
import uk.co.lorvinix.android.data.buffer.model.OperationModeConverter
import uk.co.lorvinix.android.data.circuit.model.Program
import uk.co.lorvinix.android.data.circuit.model.ProgramConverter
import uk.co.lorvinix.android.data.database.LocalDateTimeTypeConverter
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.model.SystemModel.BoilerType
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.FunctionTypeConverter
import uk.co.lorvinix.android.data.types.ProgramType
import uk.co.lorvinix.android.data.types.ProgramTypeConverter

/**
 * One instance serves every call. Its three adapters and seven converter objects are created once,
 * in field initializers and in init, and are reused by every statement. The companion's static
 * readers receive this instance as _dao only so they can reach those private converters and
 * adapters.
 */
class BufferDao_Impl(
  __db: RoomDatabase,
) : BufferDao {
  /**
   * Every public method hands this same database to createFlow or performSuspending; no method here opens
   * connections by itself.
   */
  private val __db: RoomDatabase

  /**
   * Writes a complete Buffer with INSERT OR REPLACE and is used by createOrUpdate through
   * insertOrUpdate. It is built in init as an anonymous object, so its bind can read this DAO's
   * converter fields directly.
   */
  private val __insertAdapterOfBuffer: EntityInsertAdapter<Buffer>

  /**
   * Deletes Buffers by id alone. The statement text and its one binding live in
   * BufferDeleteAdapter, and delete(Array<Buffer>) reaches this adapter through deleteBuffers.
   */
  private val __deleteAdapterOfBuffer: EntityDeleteOrUpdateAdapter<Buffer>

  /**
   * Writes a SystemComponent into an existing buffers row, changing only the nine columns a
   * SystemComponent carries. It is used by update through updateComponent.
   */
  private val __updateAdapterOfSystemComponentAsBuffer: EntityDeleteOrUpdateAdapter<SystemComponent>

  /**
   * Maps ProgramType to and from the text in the programType column. On read, no reader accepts a
   * null result from toType: each one wraps the result in checkNotNull.
   */
  private val __programTypeConverter: ProgramTypeConverter = ProgramTypeConverter()

  /**
   * Maps FunctionType to and from the integer in the functionType column. It is used when binding
   * whole rows and also when binding the search key in readByFunctionType, so stored codes and
   * lookup codes come from the same mapping.
   */
  private val __functionTypeConverter: FunctionTypeConverter = FunctionTypeConverter()

  /**
   * Turns lastUpdateDate into a Long for storage with toLong and back with toLocalDate. This class
   * passes null into it in both directions and writes NULL only when toLong itself returns null.
   */
  private val __localDateTimeTypeConverter: LocalDateTimeTypeConverter =
      LocalDateTimeTypeConverter()

  /**
   * Maps BufferModuleFunction to the integer in moduleFunction and back. A null result in either
   * direction becomes a NULL column or a null field.
   */
  private val __bufferModuleFunctionConverter: BufferModuleFunctionConverter =
      BufferModuleFunctionConverter()

  /**
   * Maps OperationMode to the integer in operationMode and back, with the same null handling as
   * the other integer converters.
   */
  private val __operationModeConverter: OperationModeConverter = OperationModeConverter()

  /**
   * Maps BufferOperationMode to the integer in bufferOperationMode and back. It is kept separate
   * from the OperationMode converter because the two fields have different types.
   */
  private val __bufferOperationModeConverter: BufferOperationModeConverter =
      BufferOperationModeConverter()

  /**
   * Turns the timeProgram Program into text for the timeProgram column and parses that text on
   * read. The stored format is decided entirely by ProgramConverter, so changing that class
   * affects rows already saved.
   */
  private val __programConverter: ProgramConverter = ProgramConverter()
  /**
   * Property initializers and init blocks run in declaration order, so the converter fields above
   * are set before this block builds the adapters. The adapters touch the converters only later,
   * when bind runs on a statement.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfBuffer = object : EntityInsertAdapter<Buffer>() {
      // The 36 columns and the 36 placeholders match one to one, and bind fills them by the same
      // 1-based positions. Adding or reordering a column therefore means changing this list, the
      // placeholder count and every bind index together. nullif(?, 0) turns an id of 0 into NULL,
      // so a new Buffer with id 0 does not write key 0; if id is the table's INTEGER PRIMARY KEY,
      // SQLite then assigns the next rowid. OR REPLACE first deletes any existing row that
      // conflicts on a unique key, id included.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `buffers` (`id`,`systemID`,`remoteName`,`programType`,`nodeId`,`functionId`,`functionType`,`customName`,`localErrorCode`,`lastUpdateDate`,`isCardUpdating`,`temperatureTop`,`temperatureMiddle`,`temperatureBottom`,`loadPercentage`,`temperatureTPE`,`temperatureTPA`,`temperatureTPT`,`moduleFunction`,`functionSelection`,`temperatureBoiler`,`countHeatGenerators`,`targetTemperatureBuffer`,`targetTemperatureBoiler`,`operationMode`,`bufferOperationMode`,`currentPowerBoiler1`,`currentPowerBoiler2`,`currentPowerBoiler3`,`currentPowerBoiler4`,`timeProgram`,`switchValve`,`temperatureCoolingTop`,`temperatureCoolingBottom`,`boiler`,`hasTinkerboard`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Every nullable field follows one pattern: compute the stored form, bind NULL when it is
      // null, and otherwise bind it with the typed call that matches. Index n always refers to the
      // n-th column in createQuery.
      public override fun bind(statement: SQLiteStatement, entity: Buffer) {
        // The id is bound as it is; the nullif in the SQL, not this line, decides that 0 becomes
        // NULL.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.systemID)
        statement.bindText(3, entity.remoteName)
        // If fromType returns null, column 4 is stored as NULL. Every reader in this class then
        // throws IllegalStateException for that row, because each one requires a non-null
        // ProgramType.
        val _tmp: String? = __programTypeConverter.fromType(entity.programType)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        // nodeId and functionId are non-null Ints widened to Long. Together with systemID they
        // form the lookup key used by getByFunctionId.
        statement.bindLong(5, entity.nodeId.toLong())
        statement.bindLong(6, entity.functionId.toLong())
        // FunctionType is stored as the integer FunctionTypeConverter assigns, not as text. Rows
        // already saved keep their old codes if that mapping changes.
        val _tmp_1: Int? = __functionTypeConverter.fromType(entity.functionType)
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp_1.toLong())
        }
        // Copying the property into a local lets Kotlin smart-cast it to non-null in the else
        // branch, and it ensures the null check and the bind see the same value.
        val _tmp_2: String? = entity.customName
        if (_tmp_2 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp_2)
        }
        // localErrorCode keeps its nullability: a missing code is NULL in the table, never 0, so a
        // stored 0 and an absent code stay distinct on read.
        val _tmp_3: Int? = entity.localErrorCode
        if (_tmp_3 == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp_3.toLong())
        }
        val _tmp_4: LocalDateTime? = entity.lastUpdateDate
        // The converter is called even when the date is null; only its result decides between
        // binding NULL and binding a Long.
        val _tmp_5: Long? = __localDateTimeTypeConverter.toLong(_tmp_4)
        if (_tmp_5 == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmp_5)
        }
        // isCardUpdating is non-null and is always stored as 1 or 0. Readers treat any non-zero
        // value as true.
        val _tmp_6: Int = if (entity.isCardUpdating) 1 else 0
        statement.bindLong(11, _tmp_6.toLong())
        // Float columns are bound with bindFloat and read back with getDouble().toFloat().
        // Widening a Float to Double and narrowing it back is exact, so a stored 21.7f comes back
        // as 21.7f and not as a neighbouring value.
        val _tmp_7: Float? = entity.temperatureTop
        if (_tmp_7 == null) {
          statement.bindNull(12)
        } else {
          statement.bindFloat(12, _tmp_7)
        }
        val _tmp_8: Float? = entity.temperatureMiddle
        if (_tmp_8 == null) {
          statement.bindNull(13)
        } else {
          statement.bindFloat(13, _tmp_8)
        }
        val _tmp_9: Float? = entity.temperatureBottom
        if (_tmp_9 == null) {
          statement.bindNull(14)
        } else {
          statement.bindFloat(14, _tmp_9)
        }
        // loadPercentage is stored as it arrives; this code applies no range check, so values
        // outside 0 to 100 are kept exactly as given.
        val _tmp_10: Float? = entity.loadPercentage
        if (_tmp_10 == null) {
          statement.bindNull(15)
        } else {
          statement.bindFloat(15, _tmp_10)
        }
        val _tmp_11: Float? = entity.temperatureTPE
        if (_tmp_11 == null) {
          statement.bindNull(16)
        } else {
          statement.bindFloat(16, _tmp_11)
        }
        val _tmp_12: Float? = entity.temperatureTPA
        if (_tmp_12 == null) {
          statement.bindNull(17)
        } else {
          statement.bindFloat(17, _tmp_12)
        }
        val _tmp_13: Float? = entity.temperatureTPT
        if (_tmp_13 == null) {
          statement.bindNull(18)
        } else {
          statement.bindFloat(18, _tmp_13)
        }
        // moduleFunction is stored as a converter integer code, with the same null handling as
        // functionType.
        val _tmp_14: Int? = __bufferModuleFunctionConverter.fromType(entity.moduleFunction)
        if (_tmp_14 == null) {
          statement.bindNull(19)
        } else {
          statement.bindLong(19, _tmp_14.toLong())
        }
        // functionSelection is a non-null Int, so it is bound without a null branch, and readers
        // fetch it without an isNull check.
        statement.bindLong(20, entity.functionSelection.toLong())
        val _tmp_15: Float? = entity.temperatureBoiler
        if (_tmp_15 == null) {
          statement.bindNull(21)
        } else {
          statement.bindFloat(21, _tmp_15)
        }
        // countHeatGenerators is non-null like functionSelection. The four currentPowerBoiler
        // columns below are stored whatever this count holds.
        statement.bindLong(22, entity.countHeatGenerators.toLong())
        val _tmp_16: Float? = entity.targetTemperatureBuffer
        if (_tmp_16 == null) {
          statement.bindNull(23)
        } else {
          statement.bindFloat(23, _tmp_16)
        }
        val _tmp_17: Float? = entity.targetTemperatureBoiler
        if (_tmp_17 == null) {
          statement.bindNull(24)
        } else {
          statement.bindFloat(24, _tmp_17)
        }
        val _tmp_18: OperationMode? = entity.operationMode
        // operationMode goes through its converter even when null, and the converter's result
        // alone decides NULL or an integer.
        val _tmp_19: Int? = __operationModeConverter.fromType(_tmp_18)
        if (_tmp_19 == null) {
          statement.bindNull(25)
        } else {
          statement.bindLong(25, _tmp_19.toLong())
        }
        // bufferOperationMode uses its own converter, so its stored codes do not depend on
        // OperationModeConverter.
        val _tmp_20: Int? = __bufferOperationModeConverter.fromType(entity.bufferOperationMode)
        if (_tmp_20 == null) {
          statement.bindNull(26)
        } else {
          statement.bindLong(26, _tmp_20.toLong())
        }
        val _tmp_21: Float? = entity.currentPowerBoiler1
        if (_tmp_21 == null) {
          statement.bindNull(27)
        } else {
          statement.bindFloat(27, _tmp_21)
        }
        val _tmp_22: Float? = entity.currentPowerBoiler2
        if (_tmp_22 == null) {
          statement.bindNull(28)
        } else {
          statement.bindFloat(28, _tmp_22)
        }
        val _tmp_23: Float? = entity.currentPowerBoiler3
        if (_tmp_23 == null) {
          statement.bindNull(29)
        } else {
          statement.bindFloat(29, _tmp_23)
        }
        val _tmp_24: Float? = entity.currentPowerBoiler4
        if (_tmp_24 == null) {
          statement.bindNull(30)
        } else {
          statement.bindFloat(30, _tmp_24)
        }
        val _tmp_25: Program? = entity.timeProgram
        // A null timeProgram is passed to the converter as well; a null result stores NULL in
        // column 31.
        val _tmp_26: String? = __programConverter.fromType(_tmp_25)
        if (_tmp_26 == null) {
          statement.bindNull(31)
        } else {
          statement.bindText(31, _tmp_26)
        }
        // switchValve is a nullable Float handled like the temperature columns.
        val _tmp_27: Float? = entity.switchValve
        if (_tmp_27 == null) {
          statement.bindNull(32)
        } else {
          statement.bindFloat(32, _tmp_27)
        }
        val _tmp_28: Float? = entity.temperatureCoolingTop
        if (_tmp_28 == null) {
          statement.bindNull(33)
        } else {
          statement.bindFloat(33, _tmp_28)
        }
        val _tmp_29: Float? = entity.temperatureCoolingBottom
        if (_tmp_29 == null) {
          statement.bindNull(34)
        } else {
          statement.bindFloat(34, _tmp_29)
        }
        // Boiler is stored as the text from __BoilerType_enumToString, not as the ordinal.
        // Reordering BoilerType constants therefore leaves saved rows readable, but renaming one
        // changes the stored text and needs the matching string in __BoilerType_stringToEnum.
        val _tmp_30: BoilerType? = entity.boiler
        if (_tmp_30 == null) {
          statement.bindNull(35)
        } else {
          // Converted only after the null check, because __BoilerType_enumToString takes a
          // non-null BoilerType.
          val _tmp_31: String = __BoilerType_enumToString(_tmp_30)
          statement.bindText(35, _tmp_31)
        }
        val _tmp_32: Boolean? = entity.hasTinkerboard
        // hasTinkerboard keeps three states: null is stored as NULL, true as 1 and false as 0.
        // Readers map NULL back to null and any non-zero value to true.
        val _tmp_33: Int? = if (_tmp_32 == null) {
          null
        } else {
          if (_tmp_32) 1 else 0
        }
        if (_tmp_33 == null) {
          statement.bindNull(36)
        } else {
          statement.bindLong(36, _tmp_33.toLong())
        }
      }
    }
    // Deletion needs only the id and no converter, so a plain named adapter class is enough here.
    this.__deleteAdapterOfBuffer = BufferDeleteAdapter()
    // The entity type is SystemComponent, but the target table is buffers: a component's fields
    // are written into the matching Buffer row.
    this.__updateAdapterOfSystemComponentAsBuffer = object : EntityDeleteOrUpdateAdapter<SystemComponent>() {
      // Sets only nine columns. Every temperature, power, mode and program column in the row keeps
      // its value, so update leaves all stored readings in place. id is both set and used in WHERE
      // with the same value, so the row key does not change. If no row has that id, nothing
      // happens. OR ABORT makes a constraint violation undo this statement and raise an error.
      public override fun createQuery(): String =
          "UPDATE OR ABORT `buffers` SET `id` = ?,`systemID` = ?,`remoteName` = ?,`programType` = ?,`nodeId` = ?,`functionId` = ?,`functionType` = ?,`hasTinkerboard` = ?,`boiler` = ? WHERE `id` = ?"

      public override fun bind(statement: SQLiteStatement, entity: SystemComponent) {
        // entity.id fills both slot 1 in the SET list and slot 10 in the WHERE clause. Both must
        // come from the same field, or the update would move the row to a new id.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.systemID)
        statement.bindText(3, entity.remoteName)
        // programType and functionType use the same converters as the insert adapter, so a
        // component and a full Buffer store the same codes.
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
        // Uses the same 1, 0 or NULL encoding as the insert adapter, so hasTinkerboard reads back
        // identically whichever adapter wrote it.
        val _tmp_2: Boolean? = entity.hasTinkerboard
        val _tmp_3: Int? = if (_tmp_2 == null) {
          null
        } else {
          if (_tmp_2) 1 else 0
        }
        if (_tmp_3 == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmp_3.toLong())
        }
        // The boiler text comes from the same mapping as the insert adapter; a null boiler here
        // clears the column to NULL.
        val _tmp_4: BoilerType? = entity.boiler
        if (_tmp_4 == null) {
          statement.bindNull(9)
        } else {
          val _tmp_5: String = __BoilerType_enumToString(_tmp_4)
          statement.bindText(9, _tmp_5)
        }
        // The WHERE slot comes last, after the nine SET values, matching the order of the ? marks
        // in createQuery.
        statement.bindLong(10, entity.id.toLong())
      }
    }
  }

  /**
   * Like every write method here, this passes false, true as the flags to performSuspending; the
   * one-shot read getForSystemOnce passes true, false.
   */
  public override suspend fun clear(): Unit = performSuspending(__db, false, true) { _connection -> clearOnConnection(_connection) }

  /**
   * The flow runs queryById when collected and again whenever Room marks the buffers table as
   * changed. It emits null while no row has this id. Any write to buffers, even to a different
   * row, triggers another query.
   */
  public override fun get(id: Int): Flow<Buffer?> = createFlow(__db, false,
      arrayOf("buffers")) { _connection -> queryById(id, this, _connection) }

  /**
   * Emits the first row that matches all three keys, or null. If several rows match, the row used
   * is whichever SQLite returns first, since the query has no ORDER BY.
   */
  public override fun getByFunctionId(
    systemId: String,
    nodeId: Int,
    functionId: Int,
  ): Flow<Buffer?> = createFlow(__db, false, arrayOf("buffers")) { _connection ->
      queryByFunctionId(systemId, nodeId, functionId, this, _connection) }

  /**
   * functionType is converted by FunctionTypeConverter before matching. The helper takes the DAO
   * before functionType, the reverse of the other query helpers, so arguments must be passed in
   * that order.
   */
  public override fun getByFunctionType(
    systemId: String,
    nodeId: Int,
    functionType: FunctionType,
  ): Flow<Buffer?> = createFlow(__db, false, arrayOf("buffers")) { _connection ->
      queryByFunctionType(systemId, nodeId, this, functionType, _connection) }

  /**
   * Emits a new list, possibly empty, each time buffers changes. A row that fails conversion makes
   * that emission throw instead of being skipped.
   */
  public override fun getForSystem(systemId: String): Flow<List<Buffer>> =
      createFlow(__db, false, arrayOf("buffers")) { _connection -> queryForSystem(systemId, this, _connection) }

  /**
   * The flags here mean read-only and no transaction, the reverse of the writes. The result is a
   * single snapshot that never updates afterwards.
   */
  public override suspend fun getForSystemOnce(systemId: String): List<Buffer> =
      performSuspending(__db, true, false) { _connection -> queryForSystemOnce(systemId, this, _connection) }

  /**
   * Runs BufferDao's own default body of setForSystem inside performInTransactionSuspending. Because this DAO is the
   * receiver, every read and write in that body dispatches to the overrides in this class.
   */
  public override suspend fun setForSystem(systemId: String, data: Array<SystemComponent>):
      List<Buffer> = performInTransactionSuspending(__db) { super@BufferDao_Impl.setForSystem(systemId, data) }

  /**
   * Only SystemComponent's nine columns change, as set out in the adapter's createQuery. The count
   * of affected rows is dropped, so a missing row passes unnoticed.
   */
  public override suspend fun update(data: SystemComponent): Unit = performSuspending(__db,
      false, true) { _connection -> updateOnConnection(this, data, _connection) }

  /**
   * Inserts the Buffer or replaces an existing row. A conflicting row is removed first, so every
   * column takes the new Buffer's value, including columns that are null in it.
   */
  public override suspend fun createOrUpdate(data: Buffer): Unit = performSuspending(__db,
      false, true) { _connection -> createOrUpdateOnConnection(this, data, _connection) }

  /**
   * Returns how many rows were removed. A Buffer whose id has no row adds nothing, so the result
   * can be smaller than item.size.
   */
  public override suspend fun delete(item: Array<Buffer>): Int = performSuspending(__db,
      false, true) { _connection -> deleteBuffersOnConnection(this, item, _connection) }

  /**
   * Returns the number of rows removed for that system, or 0 if the system had none.
   */
  public override suspend fun deleteForSystem(systemId: String): Int =
      performSuspending(__db, false, true) { _connection -> deleteForSystemOnConnection(systemId, _connection) }

  /**
   * The IN list needs one placeholder per id, so the SQL text depends on the list's length and is
   * built for each call.
   */
  public override suspend fun delete(ids: List<Int>): Int {
    val _stringBuilder: StringBuilder = StringBuilder().append("DELETE FROM buffers WHERE id in (")
    // For ids [3, 7, 9] this appends three comma-separated placeholders, giving DELETE FROM
    // buffers WHERE id in (?,?,?). For an empty list the text becomes in (), which SQLite accepts
    // and which matches no row, so the call returns 0.
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    // The SQL depends only on ids.size, so it is built before the database block is entered and
    // then passed to deleteByIdsOnConnection. A list longer than SQLite's bound-parameter limit
    // makes prepare fail.
    val _sql: String = _stringBuilder.toString()
    // Deletion and the changed-row count run inside one write transaction on the same connection,
    // so the count reflects this DELETE.
    return performSuspending(__db, false, true) { _connection -> deleteByIdsOnConnection(_sql, ids, _connection) }
  }

  /**
   * The when has no else, so adding a BoilerType constant stops this class compiling until a
   * branch is added here. __BoilerType_stringToEnum then needs the matching string as well, or
   * rows holding it fail to load.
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
   * Any text not listed, including a different letter case such as Biowin, throws
   * IllegalArgumentException. Readers call this while building each row, so one unknown value
   * fails the whole read, including list reads.
   */
  private fun __BoilerType_stringToEnum(_value: String): BoilerType = when (_value) {
    "biowin" -> BoilerType.biowin
    "duowin" -> BoilerType.duowin
    "ecowin" -> BoilerType.ecowin
    "variowin" -> BoilerType.variowin
    "multiwin2" -> BoilerType.multiwin2
    "jetwin" -> BoilerType.jetwin
    "firewin" -> BoilerType.firewin
    "biowin_alpha" -> BoilerType.biowin_alpha
    "purowin" -> BoilerType.purowin
    "biowin2" -> BoilerType.biowin2
    "biowin2_touch" -> BoilerType.biowin2_touch
    "biowin_xl" -> BoilerType.biowin_xl
    "multiwin" -> BoilerType.multiwin
    "aerowin_evo" -> BoilerType.aerowin_evo
    "biowin_lite" -> BoilerType.biowin_lite
    "aerowin_klassik" -> BoilerType.aerowin_klassik
    "aerowin_premium" -> BoilerType.aerowin_premium
    "logwin_klassik" -> BoilerType.logwin_klassik
    "biowin2_hybrid" -> BoilerType.biowin2_hybrid
    "logwin_premium" -> BoilerType.logwin_premium
    "logwin_premium_touch" -> BoilerType.logwin_premium_touch
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * All SQL runs here against a connection supplied by createFlow or performSuspending. The
   * functions are static and take the DAO as a parameter only to reach its converters and
   * adapters.
   */
  public companion object {
    /**
     * Every converter used here is constructed in this class's own fields, so the database does
     * not need to supply any, and the list is empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Runs the INSERT OR REPLACE adapter for one Buffer. The new row id is not reported, so
     * callers that need it must read the row again.
     */
    private fun insertOrUpdate(
      _dao: BufferDao_Impl,
      buffer: Buffer,
      _connection: SQLiteConnection,
    ): Unit {
      _dao.__insertAdapterOfBuffer.insert(_connection, buffer)
    }

    /**
     * handleMultiple runs the DELETE once for each item and adds up the changed-row counts, so
     * three Buffers of which two exist give 2.
     */
    private fun deleteBuffers(
      _dao: BufferDao_Impl,
      items: Array<out Buffer>,
      _connection: SQLiteConnection,
    ): Int = _dao.__deleteAdapterOfBuffer.handleMultiple(_connection, items)

    /**
     * Runs the SystemComponent UPDATE once; its changed-row count is discarded because update
     * returns Unit.
     */
    private fun updateComponent(
      _dao: BufferDao_Impl,
      data: SystemComponent,
      _connection: SQLiteConnection,
    ): Unit {
      _dao.__updateAdapterOfSystemComponentAsBuffer.handle(_connection, data)
    }

    // Entry points invoked by the shared query callbacks with an open connection.
    @JvmStatic
    public fun queryForSystem(
      systemId: String,
      _dao: BufferDao_Impl,
      _connection: SQLiteConnection,
    ): List<Buffer> {
      // SELECT * relies on the readers looking up columns by name, so the order of the table's
      // columns does not matter, but a missing column makes getColumnIndexOrThrow fail.
      val _sql: String = "SELECT * FROM buffers WHERE systemID = ?"
      return readForSystem(_sql, systemId, _dao, _connection)
    }

    /**
     * Same SQL and row mapping as queryForSystem; it is reached from getForSystemOnce inside
     * performSuspending rather than from a flow.
     */
    @JvmStatic
    public fun queryForSystemOnce(
      systemId: String,
      _dao: BufferDao_Impl,
      _connection: SQLiteConnection,
    ): List<Buffer> {
      val _sql: String = "SELECT * FROM buffers WHERE systemID = ?"
      return readForSystemOnce(_sql, systemId, _dao, _connection)
    }

    @JvmStatic
    public fun queryById(
      id: Int,
      _dao: BufferDao_Impl,
      _connection: SQLiteConnection,
    ): Buffer? {
      // Matches only on id, so at most one row is expected; if several existed, readById would
      // keep only the first.
      val _sql: String = "SELECT * FROM buffers WHERE id = ?"
      return readById(_sql, id, _dao, _connection)
    }

    @JvmStatic
    public fun queryByFunctionId(
      systemId: String,
      nodeId: Int,
      functionId: Int,
      _dao: BufferDao_Impl,
      _connection: SQLiteConnection,
    ): Buffer? {
      // The three placeholders are bound in the order systemID, nodeId, functionId by
      // readByFunctionId, matching their order in this text.
      val _sql: String =
          "SELECT * FROM buffers WHERE systemID = ? AND nodeId = ? AND functionId = ?"
      return readByFunctionId(_sql, systemId, nodeId, functionId, _dao, _connection)
    }

    @JvmStatic
    public fun queryByFunctionType(
      systemId: String,
      nodeId: Int,
      _dao: BufferDao_Impl,
      functionType: FunctionType,
      _connection: SQLiteConnection,
    ): Buffer? {
      // Matches on the stored functionType code instead of functionId. When several rows share
      // system, node and type, the first row SQLite returns is used.
      val _sql: String =
          "SELECT * FROM buffers WHERE systemID = ? AND nodeId = ? AND functionType = ?"
      return readByFunctionType(_sql, systemId, nodeId, _dao, functionType, _connection)
    }

    @JvmStatic
    public fun deleteForSystemOnConnection(systemId: String, _connection: SQLiteConnection): Int {
      // Rows of other systems are untouched. The count comes from getTotalChangedRows after the
      // statement runs.
      val _sql: String = "DELETE FROM buffers WHERE systemID = ?"
      return deleteBySystem(_sql, systemId, _connection)
    }

    @JvmStatic
    public fun clearOnConnection(_connection: SQLiteConnection): Unit {
      // There is no WHERE clause: every Buffer of every system is removed, and no count is
      // returned.
      val _sql: String = "DELETE FROM buffers"
      clearBuffers(_sql, _connection)
    }

    /**
     * _sql already holds exactly ids.size placeholders, built in delete(ids), so the text and the
     * list must come from the same call.
     */
    @JvmStatic
    public fun deleteByIdsOnConnection(
      _sql: String,
      ids: List<Int>,
      _connection: SQLiteConnection,
    ): Int = deleteByIds(_sql, ids, _connection)

    /**
     * Called from createOrUpdate inside the write transaction opened by performSuspending, so the
     * insert commits or rolls back on its own.
     */
    @JvmStatic
    public fun createOrUpdateOnConnection(
      _dao: BufferDao_Impl,
      buffer: Buffer,
      _connection: SQLiteConnection,
    ): Unit {
      insertOrUpdate(_dao, buffer, _connection)
    }

    /**
     * Called from update inside a write transaction opened by performSuspending.
     */
    @JvmStatic
    public fun updateOnConnection(
      _dao: BufferDao_Impl,
      data: SystemComponent,
      _connection: SQLiteConnection,
    ): Unit {
      updateComponent(_dao, data, _connection)
    }

    /**
     * Called from delete(Array<Buffer>). All deletes for one item array share one transaction, so
     * an error part way through rolls back the earlier deletes too.
     */
    @JvmStatic
    public fun deleteBuffersOnConnection(
      _dao: BufferDao_Impl,
      items: Array<out Buffer>,
      _connection: SQLiteConnection,
    ): Int = deleteBuffers(_dao, items, _connection)

    /**
     * Follows the pattern every reader here uses: prepare, bind arguments by 1-based index,
     * resolve all column indexes by name, step once, map the row, and close the statement in
     * finally whether mapping succeeds or throws.
     */
    private fun readByFunctionId(
      _sql: String,
      systemId: String,
      nodeId: Int,
      functionId: Int,
      _dao: BufferDao_Impl,
      _connection: SQLiteConnection,
    ): Buffer? {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // Everything after prepare sits inside try, so the finally block closes the statement on
      // every exit path, returns and exceptions alike.
      try {
        // Argument indexes are 1-based and follow the order of the ? marks in _sql: systemID is 1,
        // nodeId is 2, functionId is 3.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, systemId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, nodeId.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, functionId.toLong())
        // All 36 indexes are resolved before the first step. A column missing from the result
        // throws here even when no row matches.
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
        val _columnIndexOfTemperatureTop: Int = getColumnIndexOrThrow(_stmt, "temperatureTop")
        val _columnIndexOfTemperatureMiddle: Int = getColumnIndexOrThrow(_stmt, "temperatureMiddle")
        val _columnIndexOfTemperatureBottom: Int = getColumnIndexOrThrow(_stmt, "temperatureBottom")
        val _columnIndexOfLoadPercentage: Int = getColumnIndexOrThrow(_stmt, "loadPercentage")
        val _columnIndexOfTemperatureTPE: Int = getColumnIndexOrThrow(_stmt, "temperatureTPE")
        val _columnIndexOfTemperatureTPA: Int = getColumnIndexOrThrow(_stmt, "temperatureTPA")
        val _columnIndexOfTemperatureTPT: Int = getColumnIndexOrThrow(_stmt, "temperatureTPT")
        val _columnIndexOfModuleFunction: Int = getColumnIndexOrThrow(_stmt, "moduleFunction")
        val _columnIndexOfFunctionSelection: Int = getColumnIndexOrThrow(_stmt, "functionSelection")
        val _columnIndexOfTemperatureBoiler: Int = getColumnIndexOrThrow(_stmt, "temperatureBoiler")
        val _columnIndexOfCountHeatGenerators: Int = getColumnIndexOrThrow(_stmt, "countHeatGenerators")
        val _columnIndexOfTargetTemperatureBuffer: Int = getColumnIndexOrThrow(_stmt, "targetTemperatureBuffer")
        val _columnIndexOfTargetTemperatureBoiler: Int = getColumnIndexOrThrow(_stmt, "targetTemperatureBoiler")
        val _columnIndexOfOperationMode: Int = getColumnIndexOrThrow(_stmt, "operationMode")
        val _columnIndexOfBufferOperationMode: Int = getColumnIndexOrThrow(_stmt, "bufferOperationMode")
        val _columnIndexOfCurrentPowerBoiler1: Int = getColumnIndexOrThrow(_stmt, "currentPowerBoiler1")
        val _columnIndexOfCurrentPowerBoiler2: Int = getColumnIndexOrThrow(_stmt, "currentPowerBoiler2")
        val _columnIndexOfCurrentPowerBoiler3: Int = getColumnIndexOrThrow(_stmt, "currentPowerBoiler3")
        val _columnIndexOfCurrentPowerBoiler4: Int = getColumnIndexOrThrow(_stmt, "currentPowerBoiler4")
        val _columnIndexOfTimeProgram: Int = getColumnIndexOrThrow(_stmt, "timeProgram")
        val _columnIndexOfSwitchValve: Int = getColumnIndexOrThrow(_stmt, "switchValve")
        val _columnIndexOfTemperatureCoolingTop: Int = getColumnIndexOrThrow(_stmt, "temperatureCoolingTop")
        val _columnIndexOfTemperatureCoolingBottom: Int =
            getColumnIndexOrThrow(_stmt, "temperatureCoolingBottom")
        val _columnIndexOfBoiler: Int = getColumnIndexOrThrow(_stmt, "boiler")
        val _columnIndexOfHasTinkerboard: Int = getColumnIndexOrThrow(_stmt, "hasTinkerboard")
        // Declared without a value and assigned exactly once on each branch below, so the compiler
        // checks that every path sets it.
        val _result: Buffer?
        if (_stmt.step()) {
          val _tmpId: Int
          // Integer columns are read as Long and narrowed with toInt, which keeps only the low 32
          // bits: a stored 4294967297 would come back as 1.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpSystemID: String
          // systemID and remoteName are non-null Strings and are read without an isNull check.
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
          // If toType returns null, whether because the column is NULL or for any other input,
          // this throws IllegalStateException with the message shown and aborts the read.
          _tmpProgramType = checkNotNull(_dao.__programTypeConverter.toType(_tmp)) { "Expected NON-NULL 'ProgramType', but it was NULL." }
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
          // FunctionType may be null; unlike programType, a null result is kept as it is.
          _tmpFunctionType = _dao.__functionTypeConverter.toType(_tmp_1)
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
          // The field is null only if toLocalDate maps its input to null. The column holds
          // whatever Long toLong produced on write.
          _tmpLastUpdateDate = _dao.__localDateTimeTypeConverter.toLocalDate(_tmp_2)
          val _tmpIsCardUpdating: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsCardUpdating).toInt()
          // Any non-zero stored value reads as true, so 1 and 5 both give true; only 0 gives
          // false.
          _tmpIsCardUpdating = _tmp_3 != 0
          val _tmpTemperatureTop: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureTop)) {
            _tmpTemperatureTop = null
          } else {
            // REAL values come back as Double and are narrowed to Float. A value written by this
            // DAO returns exactly, because it started as a Float.
            _tmpTemperatureTop = _stmt.getDouble(_columnIndexOfTemperatureTop).toFloat()
          }
          val _tmpTemperatureMiddle: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureMiddle)) {
            _tmpTemperatureMiddle = null
          } else {
            _tmpTemperatureMiddle = _stmt.getDouble(_columnIndexOfTemperatureMiddle).toFloat()
          }
          val _tmpTemperatureBottom: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBottom)) {
            _tmpTemperatureBottom = null
          } else {
            _tmpTemperatureBottom = _stmt.getDouble(_columnIndexOfTemperatureBottom).toFloat()
          }
          val _tmpLoadPercentage: Float?
          if (_stmt.isNull(_columnIndexOfLoadPercentage)) {
            _tmpLoadPercentage = null
          } else {
            _tmpLoadPercentage = _stmt.getDouble(_columnIndexOfLoadPercentage).toFloat()
          }
          val _tmpTemperatureTPE: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureTPE)) {
            _tmpTemperatureTPE = null
          } else {
            _tmpTemperatureTPE = _stmt.getDouble(_columnIndexOfTemperatureTPE).toFloat()
          }
          val _tmpTemperatureTPA: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureTPA)) {
            _tmpTemperatureTPA = null
          } else {
            _tmpTemperatureTPA = _stmt.getDouble(_columnIndexOfTemperatureTPA).toFloat()
          }
          val _tmpTemperatureTPT: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureTPT)) {
            _tmpTemperatureTPT = null
          } else {
            _tmpTemperatureTPT = _stmt.getDouble(_columnIndexOfTemperatureTPT).toFloat()
          }
          val _tmpModuleFunction: BufferModuleFunction?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfModuleFunction)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfModuleFunction).toInt()
          }
          // A NULL moduleFunction passes null to toType; whatever toType returns, null included,
          // is stored on the Buffer.
          _tmpModuleFunction = _dao.__bufferModuleFunctionConverter.toType(_tmp_4)
          val _tmpFunctionSelection: Int
          // There is no isNull check here: a NULL in functionSelection is read through getLong,
          // which SQLite reports as 0.
          _tmpFunctionSelection = _stmt.getLong(_columnIndexOfFunctionSelection).toInt()
          val _tmpTemperatureBoiler: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBoiler)) {
            _tmpTemperatureBoiler = null
          } else {
            _tmpTemperatureBoiler = _stmt.getDouble(_columnIndexOfTemperatureBoiler).toFloat()
          }
          val _tmpCountHeatGenerators: Int
          // Read like functionSelection, without a null check, since the field is a non-null Int.
          _tmpCountHeatGenerators = _stmt.getLong(_columnIndexOfCountHeatGenerators).toInt()
          val _tmpTargetTemperatureBuffer: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureBuffer)) {
            _tmpTargetTemperatureBuffer = null
          } else {
            _tmpTargetTemperatureBuffer =
                _stmt.getDouble(_columnIndexOfTargetTemperatureBuffer).toFloat()
          }
          val _tmpTargetTemperatureBoiler: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureBoiler)) {
            _tmpTargetTemperatureBoiler = null
          } else {
            _tmpTargetTemperatureBoiler =
                _stmt.getDouble(_columnIndexOfTargetTemperatureBoiler).toFloat()
          }
          val _tmpOperationMode: OperationMode?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfOperationMode)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfOperationMode).toInt()
          }
          // A NULL operationMode passes null into the converter, mirroring the write side, which
          // may have stored NULL for a null mode.
          _tmpOperationMode = _dao.__operationModeConverter.toType(_tmp_5)
          val _tmpBufferOperationMode: BufferOperationMode?
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfBufferOperationMode)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfBufferOperationMode).toInt()
          }
          // A separate converter and column from operationMode, so the two modes are decoded
          // independently.
          _tmpBufferOperationMode = _dao.__bufferOperationModeConverter.toType(_tmp_7)
          val _tmpCurrentPowerBoiler1: Float?
          if (_stmt.isNull(_columnIndexOfCurrentPowerBoiler1)) {
            _tmpCurrentPowerBoiler1 = null
          } else {
            _tmpCurrentPowerBoiler1 = _stmt.getDouble(_columnIndexOfCurrentPowerBoiler1).toFloat()
          }
          val _tmpCurrentPowerBoiler2: Float?
          if (_stmt.isNull(_columnIndexOfCurrentPowerBoiler2)) {
            _tmpCurrentPowerBoiler2 = null
          } else {
            _tmpCurrentPowerBoiler2 = _stmt.getDouble(_columnIndexOfCurrentPowerBoiler2).toFloat()
          }
          val _tmpCurrentPowerBoiler3: Float?
          if (_stmt.isNull(_columnIndexOfCurrentPowerBoiler3)) {
            _tmpCurrentPowerBoiler3 = null
          } else {
            _tmpCurrentPowerBoiler3 = _stmt.getDouble(_columnIndexOfCurrentPowerBoiler3).toFloat()
          }
          val _tmpCurrentPowerBoiler4: Float?
          if (_stmt.isNull(_columnIndexOfCurrentPowerBoiler4)) {
            _tmpCurrentPowerBoiler4 = null
          } else {
            _tmpCurrentPowerBoiler4 = _stmt.getDouble(_columnIndexOfCurrentPowerBoiler4).toFloat()
          }
          val _tmpTimeProgram: Program?
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfTimeProgram)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfTimeProgram)
          }
          // timeProgram text is handed to ProgramConverter.toType; a NULL column passes null in,
          // and the result, null included, goes into the Buffer.
          _tmpTimeProgram = _dao.__programConverter.toType(_tmp_8)
          val _tmpSwitchValve: Float?
          if (_stmt.isNull(_columnIndexOfSwitchValve)) {
            _tmpSwitchValve = null
          } else {
            _tmpSwitchValve = _stmt.getDouble(_columnIndexOfSwitchValve).toFloat()
          }
          val _tmpTemperatureCoolingTop: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureCoolingTop)) {
            _tmpTemperatureCoolingTop = null
          } else {
            _tmpTemperatureCoolingTop = _stmt.getDouble(_columnIndexOfTemperatureCoolingTop).toFloat()
          }
          val _tmpTemperatureCoolingBottom: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureCoolingBottom)) {
            _tmpTemperatureCoolingBottom = null
          } else {
            _tmpTemperatureCoolingBottom =
                _stmt.getDouble(_columnIndexOfTemperatureCoolingBottom).toFloat()
          }
          // The arguments are positional and must follow Buffer's constructor order exactly. Many
          // neighbouring arguments share the type Float?, so swapping two of them would still
          // compile and put values in the wrong fields. boiler and hasTinkerboard are not
          // constructor arguments and are set afterwards.
          _result = Buffer(_tmpId, _tmpSystemID, _tmpRemoteName, _tmpProgramType, _tmpNodeId,
              _tmpFunctionId, _tmpFunctionType, _tmpCustomName, _tmpLocalErrorCode,
              _tmpLastUpdateDate, _tmpIsCardUpdating, _tmpTemperatureTop, _tmpTemperatureMiddle,
              _tmpTemperatureBottom, _tmpLoadPercentage, _tmpTemperatureTPE, _tmpTemperatureTPA,
              _tmpTemperatureTPT, _tmpModuleFunction, _tmpFunctionSelection, _tmpTemperatureBoiler,
              _tmpCountHeatGenerators, _tmpTargetTemperatureBuffer, _tmpTargetTemperatureBoiler,
              _tmpOperationMode, _tmpBufferOperationMode, _tmpCurrentPowerBoiler1,
              _tmpCurrentPowerBoiler2, _tmpCurrentPowerBoiler3, _tmpCurrentPowerBoiler4,
              _tmpTimeProgram, _tmpSwitchValve, _tmpTemperatureCoolingTop,
              _tmpTemperatureCoolingBottom)
          // boiler is set on the object already built, so Buffer must expose it as a mutable
          // property. NULL clears it, and any text goes through __BoilerType_stringToEnum, which
          // throws on unknown names.
          if (_stmt.isNull(_columnIndexOfBoiler)) {
            _result.boiler = null
          } else {
            val _result_1_tmp: String
            _result_1_tmp = _stmt.getText(_columnIndexOfBoiler)
            val _result_1: BoilerType
            _result_1 = _dao.__BoilerType_stringToEnum(_result_1_tmp)
            _result.boiler = _result_1
          }
          val _tmpHasTinkerboard: Boolean?
          val _tmp_10: Int?
          if (_stmt.isNull(_columnIndexOfHasTinkerboard)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfHasTinkerboard).toInt()
          }
          // NULL stays null; otherwise a non-zero value is true and 0 is false.
          _tmpHasTinkerboard = _tmp_10?.let { it != 0 }
          _result.hasTinkerboard = _tmpHasTinkerboard
        } else {
          // With no matching row, the flow from getByFunctionId emits null instead of throwing.
          _result = null
        }
        return _result
      } finally {
        // Closed even when a converter or checkNotNull throws, so a bad row does not leave the
        // prepared statement open on the connection.
        _stmt.close()
      }
    }

    /**
     * Same row mapping as readByFunctionId, differing only in binding a single id. None of the
     * readers shares mapping code, so a change to Buffer's columns must be made in each of them.
     */
    private fun readById(
      _sql: String,
      id: Int,
      _dao: BufferDao_Impl,
      _connection: SQLiteConnection,
    ): Buffer? {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The only placeholder; the Int id is widened to Long before binding.
        _stmt.bindLong(_argIndex, id.toLong())
        // Column indexes are looked up again on every call and are not cached between calls, so
        // each flow emission repeats these lookups.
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
        val _columnIndexOfTemperatureTop: Int = getColumnIndexOrThrow(_stmt, "temperatureTop")
        val _columnIndexOfTemperatureMiddle: Int = getColumnIndexOrThrow(_stmt, "temperatureMiddle")
        val _columnIndexOfTemperatureBottom: Int = getColumnIndexOrThrow(_stmt, "temperatureBottom")
        val _columnIndexOfLoadPercentage: Int = getColumnIndexOrThrow(_stmt, "loadPercentage")
        val _columnIndexOfTemperatureTPE: Int = getColumnIndexOrThrow(_stmt, "temperatureTPE")
        val _columnIndexOfTemperatureTPA: Int = getColumnIndexOrThrow(_stmt, "temperatureTPA")
        val _columnIndexOfTemperatureTPT: Int = getColumnIndexOrThrow(_stmt, "temperatureTPT")
        val _columnIndexOfModuleFunction: Int = getColumnIndexOrThrow(_stmt, "moduleFunction")
        val _columnIndexOfFunctionSelection: Int = getColumnIndexOrThrow(_stmt, "functionSelection")
        val _columnIndexOfTemperatureBoiler: Int = getColumnIndexOrThrow(_stmt, "temperatureBoiler")
        val _columnIndexOfCountHeatGenerators: Int = getColumnIndexOrThrow(_stmt, "countHeatGenerators")
        val _columnIndexOfTargetTemperatureBuffer: Int = getColumnIndexOrThrow(_stmt, "targetTemperatureBuffer")
        val _columnIndexOfTargetTemperatureBoiler: Int = getColumnIndexOrThrow(_stmt, "targetTemperatureBoiler")
        val _columnIndexOfOperationMode: Int = getColumnIndexOrThrow(_stmt, "operationMode")
        val _columnIndexOfBufferOperationMode: Int = getColumnIndexOrThrow(_stmt, "bufferOperationMode")
        val _columnIndexOfCurrentPowerBoiler1: Int = getColumnIndexOrThrow(_stmt, "currentPowerBoiler1")
        val _columnIndexOfCurrentPowerBoiler2: Int = getColumnIndexOrThrow(_stmt, "currentPowerBoiler2")
        val _columnIndexOfCurrentPowerBoiler3: Int = getColumnIndexOrThrow(_stmt, "currentPowerBoiler3")
        val _columnIndexOfCurrentPowerBoiler4: Int = getColumnIndexOrThrow(_stmt, "currentPowerBoiler4")
        val _columnIndexOfTimeProgram: Int = getColumnIndexOrThrow(_stmt, "timeProgram")
        val _columnIndexOfSwitchValve: Int = getColumnIndexOrThrow(_stmt, "switchValve")
        val _columnIndexOfTemperatureCoolingTop: Int = getColumnIndexOrThrow(_stmt, "temperatureCoolingTop")
        val _columnIndexOfTemperatureCoolingBottom: Int =
            getColumnIndexOrThrow(_stmt, "temperatureCoolingBottom")
        val _columnIndexOfBoiler: Int = getColumnIndexOrThrow(_stmt, "boiler")
        val _columnIndexOfHasTinkerboard: Int = getColumnIndexOrThrow(_stmt, "hasTinkerboard")
        val _result: Buffer?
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
          // As in every reader, a null ProgramType aborts the read instead of producing a Buffer.
          _tmpProgramType = checkNotNull(_dao.__programTypeConverter.toType(_tmp)) { "Expected NON-NULL 'ProgramType', but it was NULL." }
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
          // FunctionType keeps a null result, exactly as in readByFunctionId.
          _tmpFunctionType = _dao.__functionTypeConverter.toType(_tmp_1)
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
          // Uses the same null rule as the other readers: the field becomes null only when
          // toLocalDate returns null.
          _tmpLastUpdateDate = _dao.__localDateTimeTypeConverter.toLocalDate(_tmp_2)
          val _tmpIsCardUpdating: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsCardUpdating).toInt()
          // A stored 0 gives false and anything else gives true, matching the 1 and 0 the insert
          // adapter writes.
          _tmpIsCardUpdating = _tmp_3 != 0
          val _tmpTemperatureTop: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureTop)) {
            _tmpTemperatureTop = null
          } else {
            // Narrowing from Double to Float matches the bindFloat on the write side, so values
            // round-trip exactly.
            _tmpTemperatureTop = _stmt.getDouble(_columnIndexOfTemperatureTop).toFloat()
          }
          val _tmpTemperatureMiddle: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureMiddle)) {
            _tmpTemperatureMiddle = null
          } else {
            _tmpTemperatureMiddle = _stmt.getDouble(_columnIndexOfTemperatureMiddle).toFloat()
          }
          val _tmpTemperatureBottom: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBottom)) {
            _tmpTemperatureBottom = null
          } else {
            _tmpTemperatureBottom = _stmt.getDouble(_columnIndexOfTemperatureBottom).toFloat()
          }
          val _tmpLoadPercentage: Float?
          if (_stmt.isNull(_columnIndexOfLoadPercentage)) {
            _tmpLoadPercentage = null
          } else {
            _tmpLoadPercentage = _stmt.getDouble(_columnIndexOfLoadPercentage).toFloat()
          }
          val _tmpTemperatureTPE: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureTPE)) {
            _tmpTemperatureTPE = null
          } else {
            _tmpTemperatureTPE = _stmt.getDouble(_columnIndexOfTemperatureTPE).toFloat()
          }
          val _tmpTemperatureTPA: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureTPA)) {
            _tmpTemperatureTPA = null
          } else {
            _tmpTemperatureTPA = _stmt.getDouble(_columnIndexOfTemperatureTPA).toFloat()
          }
          val _tmpTemperatureTPT: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureTPT)) {
            _tmpTemperatureTPT = null
          } else {
            _tmpTemperatureTPT = _stmt.getDouble(_columnIndexOfTemperatureTPT).toFloat()
          }
          val _tmpModuleFunction: BufferModuleFunction?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfModuleFunction)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfModuleFunction).toInt()
          }
          _tmpModuleFunction = _dao.__bufferModuleFunctionConverter.toType(_tmp_4)
          val _tmpFunctionSelection: Int
          // functionSelection and, two lines down, countHeatGenerators are read without isNull
          // checks.
          _tmpFunctionSelection = _stmt.getLong(_columnIndexOfFunctionSelection).toInt()
          val _tmpTemperatureBoiler: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBoiler)) {
            _tmpTemperatureBoiler = null
          } else {
            _tmpTemperatureBoiler = _stmt.getDouble(_columnIndexOfTemperatureBoiler).toFloat()
          }
          val _tmpCountHeatGenerators: Int
          _tmpCountHeatGenerators = _stmt.getLong(_columnIndexOfCountHeatGenerators).toInt()
          val _tmpTargetTemperatureBuffer: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureBuffer)) {
            _tmpTargetTemperatureBuffer = null
          } else {
            _tmpTargetTemperatureBuffer =
                _stmt.getDouble(_columnIndexOfTargetTemperatureBuffer).toFloat()
          }
          val _tmpTargetTemperatureBoiler: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureBoiler)) {
            _tmpTargetTemperatureBoiler = null
          } else {
            _tmpTargetTemperatureBoiler =
                _stmt.getDouble(_columnIndexOfTargetTemperatureBoiler).toFloat()
          }
          val _tmpOperationMode: OperationMode?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfOperationMode)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfOperationMode).toInt()
          }
          _tmpOperationMode = _dao.__operationModeConverter.toType(_tmp_5)
          val _tmpBufferOperationMode: BufferOperationMode?
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfBufferOperationMode)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfBufferOperationMode).toInt()
          }
          _tmpBufferOperationMode = _dao.__bufferOperationModeConverter.toType(_tmp_7)
          val _tmpCurrentPowerBoiler1: Float?
          if (_stmt.isNull(_columnIndexOfCurrentPowerBoiler1)) {
            _tmpCurrentPowerBoiler1 = null
          } else {
            _tmpCurrentPowerBoiler1 = _stmt.getDouble(_columnIndexOfCurrentPowerBoiler1).toFloat()
          }
          val _tmpCurrentPowerBoiler2: Float?
          if (_stmt.isNull(_columnIndexOfCurrentPowerBoiler2)) {
            _tmpCurrentPowerBoiler2 = null
          } else {
            _tmpCurrentPowerBoiler2 = _stmt.getDouble(_columnIndexOfCurrentPowerBoiler2).toFloat()
          }
          val _tmpCurrentPowerBoiler3: Float?
          if (_stmt.isNull(_columnIndexOfCurrentPowerBoiler3)) {
            _tmpCurrentPowerBoiler3 = null
          } else {
            _tmpCurrentPowerBoiler3 = _stmt.getDouble(_columnIndexOfCurrentPowerBoiler3).toFloat()
          }
          val _tmpCurrentPowerBoiler4: Float?
          if (_stmt.isNull(_columnIndexOfCurrentPowerBoiler4)) {
            _tmpCurrentPowerBoiler4 = null
          } else {
            _tmpCurrentPowerBoiler4 = _stmt.getDouble(_columnIndexOfCurrentPowerBoiler4).toFloat()
          }
          val _tmpTimeProgram: Program?
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfTimeProgram)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfTimeProgram)
          }
          // ProgramConverter parses the stored text; whatever it returns, null included, becomes
          // timeProgram.
          _tmpTimeProgram = _dao.__programConverter.toType(_tmp_8)
          val _tmpSwitchValve: Float?
          if (_stmt.isNull(_columnIndexOfSwitchValve)) {
            _tmpSwitchValve = null
          } else {
            _tmpSwitchValve = _stmt.getDouble(_columnIndexOfSwitchValve).toFloat()
          }
          val _tmpTemperatureCoolingTop: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureCoolingTop)) {
            _tmpTemperatureCoolingTop = null
          } else {
            _tmpTemperatureCoolingTop = _stmt.getDouble(_columnIndexOfTemperatureCoolingTop).toFloat()
          }
          val _tmpTemperatureCoolingBottom: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureCoolingBottom)) {
            _tmpTemperatureCoolingBottom = null
          } else {
            _tmpTemperatureCoolingBottom =
                _stmt.getDouble(_columnIndexOfTemperatureCoolingBottom).toFloat()
          }
          // The positional order must stay identical to the other readers and to Buffer's
          // constructor.
          _result = Buffer(_tmpId, _tmpSystemID, _tmpRemoteName, _tmpProgramType, _tmpNodeId,
              _tmpFunctionId, _tmpFunctionType, _tmpCustomName, _tmpLocalErrorCode,
              _tmpLastUpdateDate, _tmpIsCardUpdating, _tmpTemperatureTop, _tmpTemperatureMiddle,
              _tmpTemperatureBottom, _tmpLoadPercentage, _tmpTemperatureTPE, _tmpTemperatureTPA,
              _tmpTemperatureTPT, _tmpModuleFunction, _tmpFunctionSelection, _tmpTemperatureBoiler,
              _tmpCountHeatGenerators, _tmpTargetTemperatureBuffer, _tmpTargetTemperatureBoiler,
              _tmpOperationMode, _tmpBufferOperationMode, _tmpCurrentPowerBoiler1,
              _tmpCurrentPowerBoiler2, _tmpCurrentPowerBoiler3, _tmpCurrentPowerBoiler4,
              _tmpTimeProgram, _tmpSwitchValve, _tmpTemperatureCoolingTop,
              _tmpTemperatureCoolingBottom)
          // A NULL boiler column clears the field; other text is mapped by name and throws if
          // unknown.
          if (_stmt.isNull(_columnIndexOfBoiler)) {
            _result.boiler = null
          } else {
            val _result_1_tmp: String
            _result_1_tmp = _stmt.getText(_columnIndexOfBoiler)
            val _result_1: BoilerType
            _result_1 = _dao.__BoilerType_stringToEnum(_result_1_tmp)
            _result.boiler = _result_1
          }
          val _tmpHasTinkerboard: Boolean?
          val _tmp_10: Int?
          if (_stmt.isNull(_columnIndexOfHasTinkerboard)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfHasTinkerboard).toInt()
          }
          // Three-state decoding: NULL stays null, 0 gives false, and any other integer gives
          // true.
          _tmpHasTinkerboard = _tmp_10?.let { it != 0 }
          _result.hasTinkerboard = _tmpHasTinkerboard
        } else {
          // Used by get(id): no row yields null, which the flow emits until a row with this id
          // appears.
          _result = null
        }
        return _result
      } finally {
        // Closed on every path, whether it returned a Buffer, returned null or threw.
        _stmt.close()
      }
    }

    /**
     * Differs from readByFunctionId only in its third argument, a FunctionType converted to its
     * stored integer before binding; the row mapping that follows is the same.
     */
    private fun readByFunctionType(
      _sql: String,
      systemId: String,
      nodeId: Int,
      _dao: BufferDao_Impl,
      functionType: FunctionType,
      _connection: SQLiteConnection,
    ): Buffer? {
      // The statement is prepared on the connection passed in by createFlow, so it belongs to that
      // connection for this single run.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, systemId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, nodeId.toLong())
        _argIndex = 3
        // The key uses the same FunctionTypeConverter as writes, so it matches stored codes. A
        // null result binds NULL, and since NULL = NULL is not true in SQL, the query then finds
        // nothing and the result is null.
        val _tmp: Int? = _dao.__functionTypeConverter.fromType(functionType)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmp.toLong())
        }
        // Column lookups start only after all three arguments are bound, as in the other readers.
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
        val _columnIndexOfTemperatureTop: Int = getColumnIndexOrThrow(_stmt, "temperatureTop")
        val _columnIndexOfTemperatureMiddle: Int = getColumnIndexOrThrow(_stmt, "temperatureMiddle")
        val _columnIndexOfTemperatureBottom: Int = getColumnIndexOrThrow(_stmt, "temperatureBottom")
        val _columnIndexOfLoadPercentage: Int = getColumnIndexOrThrow(_stmt, "loadPercentage")
        val _columnIndexOfTemperatureTPE: Int = getColumnIndexOrThrow(_stmt, "temperatureTPE")
        val _columnIndexOfTemperatureTPA: Int = getColumnIndexOrThrow(_stmt, "temperatureTPA")
        val _columnIndexOfTemperatureTPT: Int = getColumnIndexOrThrow(_stmt, "temperatureTPT")
        val _columnIndexOfModuleFunction: Int = getColumnIndexOrThrow(_stmt, "moduleFunction")
        val _columnIndexOfFunctionSelection: Int = getColumnIndexOrThrow(_stmt, "functionSelection")
        val _columnIndexOfTemperatureBoiler: Int = getColumnIndexOrThrow(_stmt, "temperatureBoiler")
        val _columnIndexOfCountHeatGenerators: Int = getColumnIndexOrThrow(_stmt, "countHeatGenerators")
        val _columnIndexOfTargetTemperatureBuffer: Int = getColumnIndexOrThrow(_stmt, "targetTemperatureBuffer")
        val _columnIndexOfTargetTemperatureBoiler: Int = getColumnIndexOrThrow(_stmt, "targetTemperatureBoiler")
        val _columnIndexOfOperationMode: Int = getColumnIndexOrThrow(_stmt, "operationMode")
        val _columnIndexOfBufferOperationMode: Int = getColumnIndexOrThrow(_stmt, "bufferOperationMode")
        val _columnIndexOfCurrentPowerBoiler1: Int = getColumnIndexOrThrow(_stmt, "currentPowerBoiler1")
        val _columnIndexOfCurrentPowerBoiler2: Int = getColumnIndexOrThrow(_stmt, "currentPowerBoiler2")
        val _columnIndexOfCurrentPowerBoiler3: Int = getColumnIndexOrThrow(_stmt, "currentPowerBoiler3")
        val _columnIndexOfCurrentPowerBoiler4: Int = getColumnIndexOrThrow(_stmt, "currentPowerBoiler4")
        val _columnIndexOfTimeProgram: Int = getColumnIndexOrThrow(_stmt, "timeProgram")
        val _columnIndexOfSwitchValve: Int = getColumnIndexOrThrow(_stmt, "switchValve")
        val _columnIndexOfTemperatureCoolingTop: Int = getColumnIndexOrThrow(_stmt, "temperatureCoolingTop")
        val _columnIndexOfTemperatureCoolingBottom: Int =
            getColumnIndexOrThrow(_stmt, "temperatureCoolingBottom")
        val _columnIndexOfBoiler: Int = getColumnIndexOrThrow(_stmt, "boiler")
        val _columnIndexOfHasTinkerboard: Int = getColumnIndexOrThrow(_stmt, "hasTinkerboard")
        val _result: Buffer?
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
          // A null ProgramType throws here too, so one bad row makes getByFunctionType fail rather
          // than emit null.
          _tmpProgramType = checkNotNull(_dao.__programTypeConverter.toType(_tmp_1)) { "Expected NON-NULL 'ProgramType', but it was NULL." }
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
          // The row's own functionType is decoded again from the column rather than taken from the
          // argument, so the Buffer reflects what is stored.
          _tmpFunctionType = _dao.__functionTypeConverter.toType(_tmp_2)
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
          // Same date conversion as the other readers; a null field requires toLocalDate to return
          // null.
          _tmpLastUpdateDate = _dao.__localDateTimeTypeConverter.toLocalDate(_tmp_3)
          val _tmpIsCardUpdating: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsCardUpdating).toInt()
          // Non-zero is true, 0 is false.
          _tmpIsCardUpdating = _tmp_4 != 0
          val _tmpTemperatureTop: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureTop)) {
            _tmpTemperatureTop = null
          } else {
            _tmpTemperatureTop = _stmt.getDouble(_columnIndexOfTemperatureTop).toFloat()
          }
          val _tmpTemperatureMiddle: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureMiddle)) {
            _tmpTemperatureMiddle = null
          } else {
            _tmpTemperatureMiddle = _stmt.getDouble(_columnIndexOfTemperatureMiddle).toFloat()
          }
          val _tmpTemperatureBottom: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBottom)) {
            _tmpTemperatureBottom = null
          } else {
            _tmpTemperatureBottom = _stmt.getDouble(_columnIndexOfTemperatureBottom).toFloat()
          }
          val _tmpLoadPercentage: Float?
          if (_stmt.isNull(_columnIndexOfLoadPercentage)) {
            _tmpLoadPercentage = null
          } else {
            _tmpLoadPercentage = _stmt.getDouble(_columnIndexOfLoadPercentage).toFloat()
          }
          val _tmpTemperatureTPE: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureTPE)) {
            _tmpTemperatureTPE = null
          } else {
            _tmpTemperatureTPE = _stmt.getDouble(_columnIndexOfTemperatureTPE).toFloat()
          }
          val _tmpTemperatureTPA: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureTPA)) {
            _tmpTemperatureTPA = null
          } else {
            _tmpTemperatureTPA = _stmt.getDouble(_columnIndexOfTemperatureTPA).toFloat()
          }
          val _tmpTemperatureTPT: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureTPT)) {
            _tmpTemperatureTPT = null
          } else {
            _tmpTemperatureTPT = _stmt.getDouble(_columnIndexOfTemperatureTPT).toFloat()
          }
          val _tmpModuleFunction: BufferModuleFunction?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfModuleFunction)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfModuleFunction).toInt()
          }
          // moduleFunction decoding keeps a null result, as in the other readers.
          _tmpModuleFunction = _dao.__bufferModuleFunctionConverter.toType(_tmp_5)
          val _tmpFunctionSelection: Int
          _tmpFunctionSelection = _stmt.getLong(_columnIndexOfFunctionSelection).toInt()
          val _tmpTemperatureBoiler: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBoiler)) {
            _tmpTemperatureBoiler = null
          } else {
            _tmpTemperatureBoiler = _stmt.getDouble(_columnIndexOfTemperatureBoiler).toFloat()
          }
          val _tmpCountHeatGenerators: Int
          _tmpCountHeatGenerators = _stmt.getLong(_columnIndexOfCountHeatGenerators).toInt()
          val _tmpTargetTemperatureBuffer: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureBuffer)) {
            _tmpTargetTemperatureBuffer = null
          } else {
            _tmpTargetTemperatureBuffer =
                _stmt.getDouble(_columnIndexOfTargetTemperatureBuffer).toFloat()
          }
          val _tmpTargetTemperatureBoiler: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureBoiler)) {
            _tmpTargetTemperatureBoiler = null
          } else {
            _tmpTargetTemperatureBoiler =
                _stmt.getDouble(_columnIndexOfTargetTemperatureBoiler).toFloat()
          }
          val _tmpOperationMode: OperationMode?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfOperationMode)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfOperationMode).toInt()
          }
          // A NULL column passes null into OperationModeConverter.toType.
          _tmpOperationMode = _dao.__operationModeConverter.toType(_tmp_6)
          val _tmpBufferOperationMode: BufferOperationMode?
          val _tmp_8: Int?
          if (_stmt.isNull(_columnIndexOfBufferOperationMode)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfBufferOperationMode).toInt()
          }
          // BufferOperationMode is decoded with its own converter, independent of operationMode.
          _tmpBufferOperationMode = _dao.__bufferOperationModeConverter.toType(_tmp_8)
          val _tmpCurrentPowerBoiler1: Float?
          if (_stmt.isNull(_columnIndexOfCurrentPowerBoiler1)) {
            _tmpCurrentPowerBoiler1 = null
          } else {
            _tmpCurrentPowerBoiler1 = _stmt.getDouble(_columnIndexOfCurrentPowerBoiler1).toFloat()
          }
          val _tmpCurrentPowerBoiler2: Float?
          if (_stmt.isNull(_columnIndexOfCurrentPowerBoiler2)) {
            _tmpCurrentPowerBoiler2 = null
          } else {
            _tmpCurrentPowerBoiler2 = _stmt.getDouble(_columnIndexOfCurrentPowerBoiler2).toFloat()
          }
          val _tmpCurrentPowerBoiler3: Float?
          if (_stmt.isNull(_columnIndexOfCurrentPowerBoiler3)) {
            _tmpCurrentPowerBoiler3 = null
          } else {
            _tmpCurrentPowerBoiler3 = _stmt.getDouble(_columnIndexOfCurrentPowerBoiler3).toFloat()
          }
          val _tmpCurrentPowerBoiler4: Float?
          if (_stmt.isNull(_columnIndexOfCurrentPowerBoiler4)) {
            _tmpCurrentPowerBoiler4 = null
          } else {
            _tmpCurrentPowerBoiler4 = _stmt.getDouble(_columnIndexOfCurrentPowerBoiler4).toFloat()
          }
          val _tmpTimeProgram: Program?
          val _tmp_9: String?
          if (_stmt.isNull(_columnIndexOfTimeProgram)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfTimeProgram)
          }
          // The text is parsed by ProgramConverter; a null column passes null.
          _tmpTimeProgram = _dao.__programConverter.toType(_tmp_9)
          val _tmpSwitchValve: Float?
          if (_stmt.isNull(_columnIndexOfSwitchValve)) {
            _tmpSwitchValve = null
          } else {
            _tmpSwitchValve = _stmt.getDouble(_columnIndexOfSwitchValve).toFloat()
          }
          val _tmpTemperatureCoolingTop: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureCoolingTop)) {
            _tmpTemperatureCoolingTop = null
          } else {
            _tmpTemperatureCoolingTop = _stmt.getDouble(_columnIndexOfTemperatureCoolingTop).toFloat()
          }
          val _tmpTemperatureCoolingBottom: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureCoolingBottom)) {
            _tmpTemperatureCoolingBottom = null
          } else {
            _tmpTemperatureCoolingBottom =
                _stmt.getDouble(_columnIndexOfTemperatureCoolingBottom).toFloat()
          }
          // Same positional constructor call as the other readers; the order must match Buffer's
          // constructor.
          _result = Buffer(_tmpId, _tmpSystemID, _tmpRemoteName, _tmpProgramType, _tmpNodeId,
              _tmpFunctionId, _tmpFunctionType, _tmpCustomName, _tmpLocalErrorCode,
              _tmpLastUpdateDate, _tmpIsCardUpdating, _tmpTemperatureTop, _tmpTemperatureMiddle,
              _tmpTemperatureBottom, _tmpLoadPercentage, _tmpTemperatureTPE, _tmpTemperatureTPA,
              _tmpTemperatureTPT, _tmpModuleFunction, _tmpFunctionSelection, _tmpTemperatureBoiler,
              _tmpCountHeatGenerators, _tmpTargetTemperatureBuffer, _tmpTargetTemperatureBoiler,
              _tmpOperationMode, _tmpBufferOperationMode, _tmpCurrentPowerBoiler1,
              _tmpCurrentPowerBoiler2, _tmpCurrentPowerBoiler3, _tmpCurrentPowerBoiler4,
              _tmpTimeProgram, _tmpSwitchValve, _tmpTemperatureCoolingTop,
              _tmpTemperatureCoolingBottom)
          // Unknown boiler text throws IllegalArgumentException from __BoilerType_stringToEnum and
          // aborts this read.
          if (_stmt.isNull(_columnIndexOfBoiler)) {
            _result.boiler = null
          } else {
            val _result_1_tmp: String
            _result_1_tmp = _stmt.getText(_columnIndexOfBoiler)
            val _result_1: BoilerType
            _result_1 = _dao.__BoilerType_stringToEnum(_result_1_tmp)
            _result.boiler = _result_1
          }
          val _tmpHasTinkerboard: Boolean?
          val _tmp_11: Int?
          if (_stmt.isNull(_columnIndexOfHasTinkerboard)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getLong(_columnIndexOfHasTinkerboard).toInt()
          }
          // NULL stays null, and any non-zero value reads as true.
          _tmpHasTinkerboard = _tmp_11?.let { it != 0 }
          _result.hasTinkerboard = _tmpHasTinkerboard
        } else {
          // No row for this system, node and type: the result is null.
          _result = null
        }
        return _result
      } finally {
        // Closed whether the read returned or threw.
        _stmt.close()
      }
    }

    /**
     * Reads every row of one system into a list, using the same per-row mapping as the single-row
     * readers.
     */
    private fun readForSystem(
      _sql: String,
      systemId: String,
      _dao: BufferDao_Impl,
      _connection: SQLiteConnection,
    ): List<Buffer> {
      // One prepared statement serves every row of the loop and is closed once, in finally.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The only argument; rows of other systems are filtered out by SQLite, not in Kotlin.
        _stmt.bindText(_argIndex, systemId)
        // Indexes are resolved once before the loop and reused for every row.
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
        val _columnIndexOfTemperatureTop: Int = getColumnIndexOrThrow(_stmt, "temperatureTop")
        val _columnIndexOfTemperatureMiddle: Int = getColumnIndexOrThrow(_stmt, "temperatureMiddle")
        val _columnIndexOfTemperatureBottom: Int = getColumnIndexOrThrow(_stmt, "temperatureBottom")
        val _columnIndexOfLoadPercentage: Int = getColumnIndexOrThrow(_stmt, "loadPercentage")
        val _columnIndexOfTemperatureTPE: Int = getColumnIndexOrThrow(_stmt, "temperatureTPE")
        val _columnIndexOfTemperatureTPA: Int = getColumnIndexOrThrow(_stmt, "temperatureTPA")
        val _columnIndexOfTemperatureTPT: Int = getColumnIndexOrThrow(_stmt, "temperatureTPT")
        val _columnIndexOfModuleFunction: Int = getColumnIndexOrThrow(_stmt, "moduleFunction")
        val _columnIndexOfFunctionSelection: Int = getColumnIndexOrThrow(_stmt, "functionSelection")
        val _columnIndexOfTemperatureBoiler: Int = getColumnIndexOrThrow(_stmt, "temperatureBoiler")
        val _columnIndexOfCountHeatGenerators: Int = getColumnIndexOrThrow(_stmt, "countHeatGenerators")
        val _columnIndexOfTargetTemperatureBuffer: Int = getColumnIndexOrThrow(_stmt, "targetTemperatureBuffer")
        val _columnIndexOfTargetTemperatureBoiler: Int = getColumnIndexOrThrow(_stmt, "targetTemperatureBoiler")
        val _columnIndexOfOperationMode: Int = getColumnIndexOrThrow(_stmt, "operationMode")
        val _columnIndexOfBufferOperationMode: Int = getColumnIndexOrThrow(_stmt, "bufferOperationMode")
        val _columnIndexOfCurrentPowerBoiler1: Int = getColumnIndexOrThrow(_stmt, "currentPowerBoiler1")
        val _columnIndexOfCurrentPowerBoiler2: Int = getColumnIndexOrThrow(_stmt, "currentPowerBoiler2")
        val _columnIndexOfCurrentPowerBoiler3: Int = getColumnIndexOrThrow(_stmt, "currentPowerBoiler3")
        val _columnIndexOfCurrentPowerBoiler4: Int = getColumnIndexOrThrow(_stmt, "currentPowerBoiler4")
        val _columnIndexOfTimeProgram: Int = getColumnIndexOrThrow(_stmt, "timeProgram")
        val _columnIndexOfSwitchValve: Int = getColumnIndexOrThrow(_stmt, "switchValve")
        val _columnIndexOfTemperatureCoolingTop: Int = getColumnIndexOrThrow(_stmt, "temperatureCoolingTop")
        val _columnIndexOfTemperatureCoolingBottom: Int =
            getColumnIndexOrThrow(_stmt, "temperatureCoolingBottom")
        val _columnIndexOfBoiler: Int = getColumnIndexOrThrow(_stmt, "boiler")
        val _columnIndexOfHasTinkerboard: Int = getColumnIndexOrThrow(_stmt, "hasTinkerboard")
        // Starts empty, so a system with no rows yields an empty list, never null.
        val _result: MutableList<Buffer> = mutableListOf<Buffer>()
        // step moves to the next row on each pass and returns false after the last. Rows arrive in
        // whatever order SQLite chooses, since the query has no ORDER BY.
        while (_stmt.step()) {
          // A new Buffer is built on each pass, so list entries never share an instance.
          val _item: Buffer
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
          // A null ProgramType on any row throws and discards the rows already mapped.
          _tmpProgramType = checkNotNull(_dao.__programTypeConverter.toType(_tmp)) { "Expected NON-NULL 'ProgramType', but it was NULL." }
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
          _tmpFunctionType = _dao.__functionTypeConverter.toType(_tmp_1)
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
          // A null date needs toLocalDate to return null, as in the single-row readers.
          _tmpLastUpdateDate = _dao.__localDateTimeTypeConverter.toLocalDate(_tmp_2)
          val _tmpIsCardUpdating: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsCardUpdating).toInt()
          _tmpIsCardUpdating = _tmp_3 != 0
          val _tmpTemperatureTop: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureTop)) {
            _tmpTemperatureTop = null
          } else {
            _tmpTemperatureTop = _stmt.getDouble(_columnIndexOfTemperatureTop).toFloat()
          }
          val _tmpTemperatureMiddle: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureMiddle)) {
            _tmpTemperatureMiddle = null
          } else {
            _tmpTemperatureMiddle = _stmt.getDouble(_columnIndexOfTemperatureMiddle).toFloat()
          }
          val _tmpTemperatureBottom: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBottom)) {
            _tmpTemperatureBottom = null
          } else {
            _tmpTemperatureBottom = _stmt.getDouble(_columnIndexOfTemperatureBottom).toFloat()
          }
          val _tmpLoadPercentage: Float?
          if (_stmt.isNull(_columnIndexOfLoadPercentage)) {
            _tmpLoadPercentage = null
          } else {
            _tmpLoadPercentage = _stmt.getDouble(_columnIndexOfLoadPercentage).toFloat()
          }
          val _tmpTemperatureTPE: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureTPE)) {
            _tmpTemperatureTPE = null
          } else {
            _tmpTemperatureTPE = _stmt.getDouble(_columnIndexOfTemperatureTPE).toFloat()
          }
          val _tmpTemperatureTPA: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureTPA)) {
            _tmpTemperatureTPA = null
          } else {
            _tmpTemperatureTPA = _stmt.getDouble(_columnIndexOfTemperatureTPA).toFloat()
          }
          val _tmpTemperatureTPT: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureTPT)) {
            _tmpTemperatureTPT = null
          } else {
            _tmpTemperatureTPT = _stmt.getDouble(_columnIndexOfTemperatureTPT).toFloat()
          }
          val _tmpModuleFunction: BufferModuleFunction?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfModuleFunction)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfModuleFunction).toInt()
          }
          _tmpModuleFunction = _dao.__bufferModuleFunctionConverter.toType(_tmp_4)
          val _tmpFunctionSelection: Int
          _tmpFunctionSelection = _stmt.getLong(_columnIndexOfFunctionSelection).toInt()
          val _tmpTemperatureBoiler: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBoiler)) {
            _tmpTemperatureBoiler = null
          } else {
            _tmpTemperatureBoiler = _stmt.getDouble(_columnIndexOfTemperatureBoiler).toFloat()
          }
          val _tmpCountHeatGenerators: Int
          _tmpCountHeatGenerators = _stmt.getLong(_columnIndexOfCountHeatGenerators).toInt()
          val _tmpTargetTemperatureBuffer: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureBuffer)) {
            _tmpTargetTemperatureBuffer = null
          } else {
            _tmpTargetTemperatureBuffer =
                _stmt.getDouble(_columnIndexOfTargetTemperatureBuffer).toFloat()
          }
          val _tmpTargetTemperatureBoiler: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureBoiler)) {
            _tmpTargetTemperatureBoiler = null
          } else {
            _tmpTargetTemperatureBoiler =
                _stmt.getDouble(_columnIndexOfTargetTemperatureBoiler).toFloat()
          }
          val _tmpOperationMode: OperationMode?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfOperationMode)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfOperationMode).toInt()
          }
          // A NULL operationMode passes null into its converter.
          _tmpOperationMode = _dao.__operationModeConverter.toType(_tmp_5)
          val _tmpBufferOperationMode: BufferOperationMode?
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfBufferOperationMode)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfBufferOperationMode).toInt()
          }
          _tmpBufferOperationMode = _dao.__bufferOperationModeConverter.toType(_tmp_7)
          val _tmpCurrentPowerBoiler1: Float?
          if (_stmt.isNull(_columnIndexOfCurrentPowerBoiler1)) {
            _tmpCurrentPowerBoiler1 = null
          } else {
            _tmpCurrentPowerBoiler1 = _stmt.getDouble(_columnIndexOfCurrentPowerBoiler1).toFloat()
          }
          val _tmpCurrentPowerBoiler2: Float?
          if (_stmt.isNull(_columnIndexOfCurrentPowerBoiler2)) {
            _tmpCurrentPowerBoiler2 = null
          } else {
            _tmpCurrentPowerBoiler2 = _stmt.getDouble(_columnIndexOfCurrentPowerBoiler2).toFloat()
          }
          val _tmpCurrentPowerBoiler3: Float?
          if (_stmt.isNull(_columnIndexOfCurrentPowerBoiler3)) {
            _tmpCurrentPowerBoiler3 = null
          } else {
            _tmpCurrentPowerBoiler3 = _stmt.getDouble(_columnIndexOfCurrentPowerBoiler3).toFloat()
          }
          val _tmpCurrentPowerBoiler4: Float?
          if (_stmt.isNull(_columnIndexOfCurrentPowerBoiler4)) {
            _tmpCurrentPowerBoiler4 = null
          } else {
            _tmpCurrentPowerBoiler4 = _stmt.getDouble(_columnIndexOfCurrentPowerBoiler4).toFloat()
          }
          val _tmpTimeProgram: Program?
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfTimeProgram)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfTimeProgram)
          }
          // The time program is parsed again for every row; each Buffer gets its own parsed
          // result.
          _tmpTimeProgram = _dao.__programConverter.toType(_tmp_8)
          val _tmpSwitchValve: Float?
          if (_stmt.isNull(_columnIndexOfSwitchValve)) {
            _tmpSwitchValve = null
          } else {
            _tmpSwitchValve = _stmt.getDouble(_columnIndexOfSwitchValve).toFloat()
          }
          val _tmpTemperatureCoolingTop: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureCoolingTop)) {
            _tmpTemperatureCoolingTop = null
          } else {
            _tmpTemperatureCoolingTop = _stmt.getDouble(_columnIndexOfTemperatureCoolingTop).toFloat()
          }
          val _tmpTemperatureCoolingBottom: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureCoolingBottom)) {
            _tmpTemperatureCoolingBottom = null
          } else {
            _tmpTemperatureCoolingBottom =
                _stmt.getDouble(_columnIndexOfTemperatureCoolingBottom).toFloat()
          }
          // Positional arguments must keep Buffer's constructor order, exactly as in the other
          // readers.
          _item = Buffer(_tmpId, _tmpSystemID, _tmpRemoteName, _tmpProgramType, _tmpNodeId,
              _tmpFunctionId, _tmpFunctionType, _tmpCustomName, _tmpLocalErrorCode,
              _tmpLastUpdateDate, _tmpIsCardUpdating, _tmpTemperatureTop, _tmpTemperatureMiddle,
              _tmpTemperatureBottom, _tmpLoadPercentage, _tmpTemperatureTPE, _tmpTemperatureTPA,
              _tmpTemperatureTPT, _tmpModuleFunction, _tmpFunctionSelection, _tmpTemperatureBoiler,
              _tmpCountHeatGenerators, _tmpTargetTemperatureBuffer, _tmpTargetTemperatureBoiler,
              _tmpOperationMode, _tmpBufferOperationMode, _tmpCurrentPowerBoiler1,
              _tmpCurrentPowerBoiler2, _tmpCurrentPowerBoiler3, _tmpCurrentPowerBoiler4,
              _tmpTimeProgram, _tmpSwitchValve, _tmpTemperatureCoolingTop,
              _tmpTemperatureCoolingBottom)
          // A NULL boiler clears the field; unknown text throws and ends the whole list read.
          if (_stmt.isNull(_columnIndexOfBoiler)) {
            _item.boiler = null
          } else {
            val _item_1_tmp: String
            _item_1_tmp = _stmt.getText(_columnIndexOfBoiler)
            val _item_1: BoilerType
            _item_1 = _dao.__BoilerType_stringToEnum(_item_1_tmp)
            _item.boiler = _item_1
          }
          val _tmpHasTinkerboard: Boolean?
          val _tmp_10: Int?
          if (_stmt.isNull(_columnIndexOfHasTinkerboard)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfHasTinkerboard).toInt()
          }
          // NULL stays null, and any non-zero value gives true.
          _tmpHasTinkerboard = _tmp_10?.let { it != 0 }
          _item.hasTinkerboard = _tmpHasTinkerboard
          // The row is added only after boiler and hasTinkerboard are set, so the list never holds
          // a half-filled Buffer.
          _result.add(_item)
        }
        // If any row threw during mapping, control never reaches this return and no partial list
        // escapes.
        return _result
      } finally {
        // Closed after the last row or after an exception.
        _stmt.close()
      }
    }

    /**
     * Matches readForSystem line for line. Keeping both in step matters, or getForSystem and
     * getForSystemOnce would return different Buffers for the same rows.
     */
    private fun readForSystemOnce(
      _sql: String,
      systemId: String,
      _dao: BufferDao_Impl,
      _connection: SQLiteConnection,
    ): List<Buffer> {
      // Prepared on the read-only connection that getForSystemOnce opens with performSuspending.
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
        val _columnIndexOfTemperatureTop: Int = getColumnIndexOrThrow(_stmt, "temperatureTop")
        val _columnIndexOfTemperatureMiddle: Int = getColumnIndexOrThrow(_stmt, "temperatureMiddle")
        val _columnIndexOfTemperatureBottom: Int = getColumnIndexOrThrow(_stmt, "temperatureBottom")
        val _columnIndexOfLoadPercentage: Int = getColumnIndexOrThrow(_stmt, "loadPercentage")
        val _columnIndexOfTemperatureTPE: Int = getColumnIndexOrThrow(_stmt, "temperatureTPE")
        val _columnIndexOfTemperatureTPA: Int = getColumnIndexOrThrow(_stmt, "temperatureTPA")
        val _columnIndexOfTemperatureTPT: Int = getColumnIndexOrThrow(_stmt, "temperatureTPT")
        val _columnIndexOfModuleFunction: Int = getColumnIndexOrThrow(_stmt, "moduleFunction")
        val _columnIndexOfFunctionSelection: Int = getColumnIndexOrThrow(_stmt, "functionSelection")
        val _columnIndexOfTemperatureBoiler: Int = getColumnIndexOrThrow(_stmt, "temperatureBoiler")
        val _columnIndexOfCountHeatGenerators: Int = getColumnIndexOrThrow(_stmt, "countHeatGenerators")
        val _columnIndexOfTargetTemperatureBuffer: Int = getColumnIndexOrThrow(_stmt, "targetTemperatureBuffer")
        val _columnIndexOfTargetTemperatureBoiler: Int = getColumnIndexOrThrow(_stmt, "targetTemperatureBoiler")
        val _columnIndexOfOperationMode: Int = getColumnIndexOrThrow(_stmt, "operationMode")
        val _columnIndexOfBufferOperationMode: Int = getColumnIndexOrThrow(_stmt, "bufferOperationMode")
        val _columnIndexOfCurrentPowerBoiler1: Int = getColumnIndexOrThrow(_stmt, "currentPowerBoiler1")
        val _columnIndexOfCurrentPowerBoiler2: Int = getColumnIndexOrThrow(_stmt, "currentPowerBoiler2")
        val _columnIndexOfCurrentPowerBoiler3: Int = getColumnIndexOrThrow(_stmt, "currentPowerBoiler3")
        val _columnIndexOfCurrentPowerBoiler4: Int = getColumnIndexOrThrow(_stmt, "currentPowerBoiler4")
        val _columnIndexOfTimeProgram: Int = getColumnIndexOrThrow(_stmt, "timeProgram")
        val _columnIndexOfSwitchValve: Int = getColumnIndexOrThrow(_stmt, "switchValve")
        val _columnIndexOfTemperatureCoolingTop: Int = getColumnIndexOrThrow(_stmt, "temperatureCoolingTop")
        val _columnIndexOfTemperatureCoolingBottom: Int =
            getColumnIndexOrThrow(_stmt, "temperatureCoolingBottom")
        val _columnIndexOfBoiler: Int = getColumnIndexOrThrow(_stmt, "boiler")
        val _columnIndexOfHasTinkerboard: Int = getColumnIndexOrThrow(_stmt, "hasTinkerboard")
        // Starts empty, so a system without rows returns an empty list.
        val _result: MutableList<Buffer> = mutableListOf<Buffer>()
        // One pass per row; the order is unspecified because there is no ORDER BY.
        while (_stmt.step()) {
          val _item: Buffer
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
          // Throws on a null ProgramType exactly as readForSystem does.
          _tmpProgramType = checkNotNull(_dao.__programTypeConverter.toType(_tmp)) { "Expected NON-NULL 'ProgramType', but it was NULL." }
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
          _tmpFunctionType = _dao.__functionTypeConverter.toType(_tmp_1)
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
          _tmpLastUpdateDate = _dao.__localDateTimeTypeConverter.toLocalDate(_tmp_2)
          val _tmpIsCardUpdating: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsCardUpdating).toInt()
          _tmpIsCardUpdating = _tmp_3 != 0
          val _tmpTemperatureTop: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureTop)) {
            _tmpTemperatureTop = null
          } else {
            _tmpTemperatureTop = _stmt.getDouble(_columnIndexOfTemperatureTop).toFloat()
          }
          val _tmpTemperatureMiddle: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureMiddle)) {
            _tmpTemperatureMiddle = null
          } else {
            _tmpTemperatureMiddle = _stmt.getDouble(_columnIndexOfTemperatureMiddle).toFloat()
          }
          val _tmpTemperatureBottom: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBottom)) {
            _tmpTemperatureBottom = null
          } else {
            _tmpTemperatureBottom = _stmt.getDouble(_columnIndexOfTemperatureBottom).toFloat()
          }
          val _tmpLoadPercentage: Float?
          if (_stmt.isNull(_columnIndexOfLoadPercentage)) {
            _tmpLoadPercentage = null
          } else {
            _tmpLoadPercentage = _stmt.getDouble(_columnIndexOfLoadPercentage).toFloat()
          }
          val _tmpTemperatureTPE: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureTPE)) {
            _tmpTemperatureTPE = null
          } else {
            _tmpTemperatureTPE = _stmt.getDouble(_columnIndexOfTemperatureTPE).toFloat()
          }
          val _tmpTemperatureTPA: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureTPA)) {
            _tmpTemperatureTPA = null
          } else {
            _tmpTemperatureTPA = _stmt.getDouble(_columnIndexOfTemperatureTPA).toFloat()
          }
          val _tmpTemperatureTPT: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureTPT)) {
            _tmpTemperatureTPT = null
          } else {
            _tmpTemperatureTPT = _stmt.getDouble(_columnIndexOfTemperatureTPT).toFloat()
          }
          val _tmpModuleFunction: BufferModuleFunction?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfModuleFunction)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfModuleFunction).toInt()
          }
          _tmpModuleFunction = _dao.__bufferModuleFunctionConverter.toType(_tmp_4)
          val _tmpFunctionSelection: Int
          _tmpFunctionSelection = _stmt.getLong(_columnIndexOfFunctionSelection).toInt()
          val _tmpTemperatureBoiler: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBoiler)) {
            _tmpTemperatureBoiler = null
          } else {
            _tmpTemperatureBoiler = _stmt.getDouble(_columnIndexOfTemperatureBoiler).toFloat()
          }
          val _tmpCountHeatGenerators: Int
          _tmpCountHeatGenerators = _stmt.getLong(_columnIndexOfCountHeatGenerators).toInt()
          val _tmpTargetTemperatureBuffer: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureBuffer)) {
            _tmpTargetTemperatureBuffer = null
          } else {
            _tmpTargetTemperatureBuffer =
                _stmt.getDouble(_columnIndexOfTargetTemperatureBuffer).toFloat()
          }
          val _tmpTargetTemperatureBoiler: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureBoiler)) {
            _tmpTargetTemperatureBoiler = null
          } else {
            _tmpTargetTemperatureBoiler =
                _stmt.getDouble(_columnIndexOfTargetTemperatureBoiler).toFloat()
          }
          val _tmpOperationMode: OperationMode?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfOperationMode)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfOperationMode).toInt()
          }
          // Operation mode decoding matches readForSystem.
          _tmpOperationMode = _dao.__operationModeConverter.toType(_tmp_5)
          val _tmpBufferOperationMode: BufferOperationMode?
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfBufferOperationMode)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfBufferOperationMode).toInt()
          }
          _tmpBufferOperationMode = _dao.__bufferOperationModeConverter.toType(_tmp_7)
          val _tmpCurrentPowerBoiler1: Float?
          if (_stmt.isNull(_columnIndexOfCurrentPowerBoiler1)) {
            _tmpCurrentPowerBoiler1 = null
          } else {
            _tmpCurrentPowerBoiler1 = _stmt.getDouble(_columnIndexOfCurrentPowerBoiler1).toFloat()
          }
          val _tmpCurrentPowerBoiler2: Float?
          if (_stmt.isNull(_columnIndexOfCurrentPowerBoiler2)) {
            _tmpCurrentPowerBoiler2 = null
          } else {
            _tmpCurrentPowerBoiler2 = _stmt.getDouble(_columnIndexOfCurrentPowerBoiler2).toFloat()
          }
          val _tmpCurrentPowerBoiler3: Float?
          if (_stmt.isNull(_columnIndexOfCurrentPowerBoiler3)) {
            _tmpCurrentPowerBoiler3 = null
          } else {
            _tmpCurrentPowerBoiler3 = _stmt.getDouble(_columnIndexOfCurrentPowerBoiler3).toFloat()
          }
          val _tmpCurrentPowerBoiler4: Float?
          if (_stmt.isNull(_columnIndexOfCurrentPowerBoiler4)) {
            _tmpCurrentPowerBoiler4 = null
          } else {
            _tmpCurrentPowerBoiler4 = _stmt.getDouble(_columnIndexOfCurrentPowerBoiler4).toFloat()
          }
          val _tmpTimeProgram: Program?
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfTimeProgram)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfTimeProgram)
          }
          // timeProgram is parsed per row with the same converter as readForSystem.
          _tmpTimeProgram = _dao.__programConverter.toType(_tmp_8)
          val _tmpSwitchValve: Float?
          if (_stmt.isNull(_columnIndexOfSwitchValve)) {
            _tmpSwitchValve = null
          } else {
            _tmpSwitchValve = _stmt.getDouble(_columnIndexOfSwitchValve).toFloat()
          }
          val _tmpTemperatureCoolingTop: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureCoolingTop)) {
            _tmpTemperatureCoolingTop = null
          } else {
            _tmpTemperatureCoolingTop = _stmt.getDouble(_columnIndexOfTemperatureCoolingTop).toFloat()
          }
          val _tmpTemperatureCoolingBottom: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureCoolingBottom)) {
            _tmpTemperatureCoolingBottom = null
          } else {
            _tmpTemperatureCoolingBottom =
                _stmt.getDouble(_columnIndexOfTemperatureCoolingBottom).toFloat()
          }
          // The constructor order must stay identical to readForSystem and to Buffer itself.
          _item = Buffer(_tmpId, _tmpSystemID, _tmpRemoteName, _tmpProgramType, _tmpNodeId,
              _tmpFunctionId, _tmpFunctionType, _tmpCustomName, _tmpLocalErrorCode,
              _tmpLastUpdateDate, _tmpIsCardUpdating, _tmpTemperatureTop, _tmpTemperatureMiddle,
              _tmpTemperatureBottom, _tmpLoadPercentage, _tmpTemperatureTPE, _tmpTemperatureTPA,
              _tmpTemperatureTPT, _tmpModuleFunction, _tmpFunctionSelection, _tmpTemperatureBoiler,
              _tmpCountHeatGenerators, _tmpTargetTemperatureBuffer, _tmpTargetTemperatureBoiler,
              _tmpOperationMode, _tmpBufferOperationMode, _tmpCurrentPowerBoiler1,
              _tmpCurrentPowerBoiler2, _tmpCurrentPowerBoiler3, _tmpCurrentPowerBoiler4,
              _tmpTimeProgram, _tmpSwitchValve, _tmpTemperatureCoolingTop,
              _tmpTemperatureCoolingBottom)
          if (_stmt.isNull(_columnIndexOfBoiler)) {
            _item.boiler = null
          } else {
            val _item_1_tmp: String
            _item_1_tmp = _stmt.getText(_columnIndexOfBoiler)
            val _item_1: BoilerType
            // Throws on unknown boiler text, which aborts getForSystemOnce.
            _item_1 = _dao.__BoilerType_stringToEnum(_item_1_tmp)
            _item.boiler = _item_1
          }
          val _tmpHasTinkerboard: Boolean?
          val _tmp_10: Int?
          if (_stmt.isNull(_columnIndexOfHasTinkerboard)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfHasTinkerboard).toInt()
          }
          // Decodes hasTinkerboard the same three-state way as the other readers.
          _tmpHasTinkerboard = _tmp_10?.let { it != 0 }
          _item.hasTinkerboard = _tmpHasTinkerboard
          // The Buffer is added only after both property assignments are complete.
          _result.add(_item)
        }
        // Returned only if every row mapped; otherwise the exception propagates out of
        // performSuspending.
        return _result
      } finally {
        // Closed on every exit path.
        _stmt.close()
      }
    }

    /**
     * Deletes every row of one system and reports how many went.
     */
    private fun deleteBySystem(
      _sql: String,
      systemId: String,
      _connection: SQLiteConnection,
    ): Int {
      // Prepared on the connection inside performSuspending's write transaction, so the count
      // below reads the same connection.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Single argument: the system whose rows are removed.
        _stmt.bindText(_argIndex, systemId)
        // One step runs the DELETE to completion; a DELETE yields no result rows, so the return
        // value is ignored.
        _stmt.step()
        // Asks SQLite how many rows the most recent statement on this connection changed, which is
        // this DELETE; a system with 4 rows gives 4.
        return getTotalChangedRows(_connection)
      } finally {
        // Closed after the count is read, or if step throws.
        _stmt.close()
      }
    }

    /**
     * Deletes the given ids through the SQL built in delete(ids) and returns how many rows went.
     */
    private fun deleteByIds(
      _sql: String,
      ids: List<Int>,
      _connection: SQLiteConnection,
    ): Int {
      // The placeholder count in _sql must equal ids.size, as delete(ids) guarantees by building
      // both from the same list.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Each id goes to the next placeholder: for ids [3, 7, 9], 3 binds to slot 1, 7 to slot 2
        // and 9 to slot 3. A repeated id is bound twice but removes its row once, and the count
        // counts that row once.
        var _argIndex: Int = 1
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        // Executes the DELETE in one step; nothing is bound after this point.
        _stmt.step()
        // Read on the same connection right after the DELETE, so the count covers only this
        // statement; an id with no row adds nothing.
        return getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }

    /**
     * Same prepare, step and close sequence as the other deletes, but it reads no changed-row
     * count because clear returns Unit.
     */
    private fun clearBuffers(_sql: String, _connection: SQLiteConnection): Unit {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The single step runs the DELETE over the whole table.
        _stmt.step()
      } finally {
        // Closed whether or not the DELETE succeeded.
        _stmt.close()
      }
    }
  }
}
