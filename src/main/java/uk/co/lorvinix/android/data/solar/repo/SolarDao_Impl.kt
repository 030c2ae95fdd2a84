/*
 * Persists Solar records in the `solars` SQLite table and reads them back through Room's
 * connection-based API, holding no connection of its own between calls. Each public write wraps a
 * private companion helper in performSuspending. The helper either calls one of three statement
 * adapters built in init (insert-or-replace, delete by id, partial update from a SystemComponent)
 * or prepares raw SQL and reads the changed-row count. Reads prepare a SELECT, look up column
 * indexes by name and rebuild each Solar field by field; the Flow variants re-run whenever
 * `solars` changes. Enum columns hold constant names through private mappers, and four converter
 * fields serve every adapter and query.
 */
package uk.co.lorvinix.android.data.solar.repo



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





import org.threeten.bp.LocalDateTime

import uk.co.lorvinix.android.data.database.LocalDateTimeTypeConverter
import uk.co.lorvinix.android.data.solar.model.Solar
import uk.co.lorvinix.android.data.solar.model.SolarEnergyFlow
import uk.co.lorvinix.android.data.solar.model.SolarHydraulicDiagram
import uk.co.lorvinix.android.data.solar.model.SolarOperatingMode
import uk.co.lorvinix.android.data.solar.model.SolarOperatingModeConverter
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.model.SystemModel.BoilerType
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.FunctionTypeConverter
import uk.co.lorvinix.android.data.types.ProgramType
import uk.co.lorvinix.android.data.types.ProgramTypeConverter

import kotlin.reflect.KClass

/**
 * Implements SolarDao over a single RoomDatabase. Every statement runs on a connection that Room
 * lends to the block passed to performSuspending, performInTransactionSuspending or createFlow,
 * and the statement is closed before that block returns. The companion helpers receive this
 * instance as __this so they can reach the adapters, converters and enum mappers without being
 * inner functions.
 */
class SolarDao_Impl(
    private val __db: RoomDatabase,
) : SolarDao {
    /**
     * Writes a whole Solar row. Its bind fills all 22 placeholders by position, so the column list
     * in its SQL and the bind indexes must always be changed together.
     */
    private val __insertAdapterOfSolar: EntityInsertAdapter<Solar>
    /**
     * Deletes by primary key only. Its bind reads nothing but entity.id, so every other field of
     * the Solar passed in has no effect on which row goes.
     */
    private val __deleteAdapterOfSolar: EntityDeleteOrUpdateAdapter<Solar>
    /**
     * Lets a caller holding only a SystemComponent refresh a `solars` row without first building a
     * full Solar; the Solar-only columns are untouched by it.
     */
    private val __updateAdapterOfSystemComponentAsSolar: EntityDeleteOrUpdateAdapter<SystemComponent>
    /**
     * Program type is stored as text. This single instance converts values on write in both the
     * insert and update adapters, and on read in every query helper through __this.
     */
    private val __programTypeConverter: ProgramTypeConverter = ProgramTypeConverter()

    /**
     * Function type is stored as an integer. Besides the adapters and row mapping, it also
     * converts the argument of getByFunctionType before that value is bound.
     */
    private val __functionTypeConverter: FunctionTypeConverter = FunctionTypeConverter()

    /**
     * Turns lastUpdateDate into a Long for storage with toLong and back with toLocalDate on read;
     * both directions are called with nullable values.
     */
    private val __localDateTimeTypeConverter: LocalDateTimeTypeConverter = LocalDateTimeTypeConverter()

    /**
     * Operating mode is stored as an integer column; fromType is used on write and toType, with a
     * nullable input, on read.
     */
    private val __solarOperatingModeConverter: SolarOperatingModeConverter = SolarOperatingModeConverter()

    /**
     * Property initializers above run before this block in declaration order, so the converters
     * exist when the adapters are created. The adapter objects only touch the converters when bind
     * runs, which is during an insert or update call, never here.
     */
    init {
        this.__insertAdapterOfSolar =
            object : EntityInsertAdapter<Solar>() {
                // nullif(?, 0) sends NULL instead of an id of 0, so for an integer primary key
                // SQLite picks a fresh key, while any other id is stored as given. OR REPLACE
                // means that a row clashing on the key or another unique value is deleted and
                // replaced, rather than the insert failing.
                override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `solars` (`id`,`systemID`,`remoteName`,`programType`,`nodeId`,`functionId`," +
                        "`functionType`,`customName`,`localErrorCode`,`lastUpdateDate`,`isCardUpdating`,`collectorTemperature`," +
                        "`temperatureTop`,`temperatureTPS`,`boilerTemperatureWater`,`boilerTemperatureWaterSolar`,`chargingStatus`," +
                        "`energyFlow`,`operatingMode`,`hydraulicDiagram`,`boiler`,`hasTinkerboard`) VALUES " +
                        "(nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

                // Placeholder indexes run from 1 in the order of the column list above, with index
                // 1 feeding nullif. Each nullable property is tested and bound as NULL when
                // absent, while non-null properties are bound directly.
                override fun bind(
                    statement: SQLiteStatement,
                    entity: Solar,
                ) {
                    // id, systemID, remoteName, nodeId and functionId are non-null in Solar and
                    // are bound without checks; the query helpers likewise read these columns
                    // without isNull tests.
                    statement.bindLong(1, entity.id.toLong())
                    statement.bindText(2, entity.systemID)
                    statement.bindText(3, entity.remoteName)
                    // Every query helper passes this stored text through toType and then
                    // checkNotNull, so a row can only be read back if the value written here maps
                    // to a non-null ProgramType.
                    val _tmpProgramType: String? = __programTypeConverter.fromType(entity.programType)
                    if (_tmpProgramType == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindText(4, _tmpProgramType)
                    }
                    statement.bindLong(5, entity.nodeId.toLong())
                    statement.bindLong(6, entity.functionId.toLong())
                    // Unlike program type, a null here is accepted on read: the query helpers pass
                    // a NULL column straight to toType and keep whatever it returns.
                    val _tmpFunctionType: Int? = __functionTypeConverter.fromType(entity.functionType)
                    if (_tmpFunctionType == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindLong(7, _tmpFunctionType.toLong())
                    }
                    val _tmpCustomName: String? = entity.customName
                    if (_tmpCustomName == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindText(8, _tmpCustomName)
                    }
                    val _tmpLocalErrorCode: Int? = entity.localErrorCode
                    if (_tmpLocalErrorCode == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindLong(9, _tmpLocalErrorCode.toLong())
                    }
                    // The date passes through the converter even when it is null; the column gets
                    // NULL only when the converter returns null.
                    val _tmp: LocalDateTime? = entity.lastUpdateDate
                    val _tmp_1: Long? = __localDateTimeTypeConverter.toLong(_tmp)
                    if (_tmp_1 == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindLong(10, _tmp_1)
                    }
                    // SQLite has no boolean type, so true is stored as 1 and false as 0. The query
                    // helpers turn any non-zero integer back into true.
                    val _tmp_2: Int = if (entity.isCardUpdating) 1 else 0
                    statement.bindLong(11, _tmp_2.toLong())
                    // Floats are widened to Double for binding. Widening is exact, and the reads
                    // narrow with toFloat, so a value such as 21.3f comes back as the same Float
                    // it was written as.
                    val _tmpCollectorTemperature: Float? = entity.collectorTemperature
                    if (_tmpCollectorTemperature == null) {
                        statement.bindNull(12)
                    } else {
                        statement.bindDouble(12, _tmpCollectorTemperature.toDouble())
                    }
                    val _tmpTemperatureTop: Float? = entity.temperatureTop
                    if (_tmpTemperatureTop == null) {
                        statement.bindNull(13)
                    } else {
                        statement.bindDouble(13, _tmpTemperatureTop.toDouble())
                    }
                    val _tmpTemperatureTPS: Float? = entity.temperatureTPS
                    if (_tmpTemperatureTPS == null) {
                        statement.bindNull(14)
                    } else {
                        statement.bindDouble(14, _tmpTemperatureTPS.toDouble())
                    }
                    val _tmpBoilerTemperatureWater: Float? = entity.boilerTemperatureWater
                    if (_tmpBoilerTemperatureWater == null) {
                        statement.bindNull(15)
                    } else {
                        statement.bindDouble(15, _tmpBoilerTemperatureWater.toDouble())
                    }
                    val _tmpBoilerTemperatureWaterSolar: Float? = entity.boilerTemperatureWaterSolar
                    if (_tmpBoilerTemperatureWaterSolar == null) {
                        statement.bindNull(16)
                    } else {
                        statement.bindDouble(16, _tmpBoilerTemperatureWaterSolar.toDouble())
                    }
                    val _tmpChargingStatus: Boolean? = entity.chargingStatus
                    // Keeps three states: null binds NULL, false binds 0 and true binds 1, so a
                    // missing charging status stays distinguishable from false after a round trip.
                    val _tmp_3: Int? = _tmpChargingStatus?.let { if (it) 1 else 0 }
                    if (_tmp_3 == null) {
                        statement.bindNull(17)
                    } else {
                        statement.bindLong(17, _tmp_3.toLong())
                    }
                    // energyFlow is non-null and stored as its constant name, for example
                    // "toBuffer". The queries read it back without an isNull check through
                    // __SolarEnergyFlow_stringToEnum.
                    statement.bindText(
                        18,
                        __SolarEnergyFlow_enumToString(_value = entity.energyFlow),
                    )
                    // The column is NULL whenever fromType returns null, whatever the reason;
                    // otherwise the integer it returns is stored.
                    val _tmpOperatingMode: Int? = __solarOperatingModeConverter.fromType(entity.operatingMode)
                    if (_tmpOperatingMode == null) {
                        statement.bindNull(19)
                    } else {
                        statement.bindLong(19, _tmpOperatingMode.toLong())
                    }
                    // Stored as the constant name, such as "bothAvailable", when present; a NULL
                    // column reads back as a null diagram.
                    val _tmpHydraulicDiagram: SolarHydraulicDiagram? = entity.hydraulicDiagram
                    if (_tmpHydraulicDiagram == null) {
                        statement.bindNull(20)
                    } else {
                        statement.bindText(
                            20,
                            __SolarHydraulicDiagram_enumToString(_value = _tmpHydraulicDiagram),
                        )
                    }
                    // boiler and hasTinkerboard are bound last, and on read they are assigned to
                    // the Solar after its constructor has run rather than passed to it.
                    val _tmpBoiler: BoilerType? = entity.boiler
                    if (_tmpBoiler == null) {
                        statement.bindNull(21)
                    } else {
                        statement.bindText(
                            21,
                            __BoilerType_enumToString(_value = _tmpBoiler),
                        )
                    }
                    // Uses the same 1 / 0 / NULL encoding as chargingStatus, so null survives a
                    // round trip as null.
                    val _tmpHasTinkerboard: Boolean? = entity.hasTinkerboard
                    val _tmp_4: Int? = _tmpHasTinkerboard?.let { if (it) 1 else 0 }
                    if (_tmp_4 == null) {
                        statement.bindNull(22)
                    } else {
                        statement.bindLong(22, _tmp_4.toLong())
                    }
                }
            }
        // Prepared once per delete call by the adapter and bound per entity in deleteSolarsArray.
        this.__deleteAdapterOfSolar =
            object : EntityDeleteOrUpdateAdapter<Solar>() {
                // Removes at most the row with this id; an id with no row changes nothing and adds
                // zero to the count.
                override fun createQuery(): String = "DELETE FROM `solars` WHERE `id` = ?"

                override fun bind(
                    statement: SQLiteStatement,
                    entity: Solar,
                ) {
                    statement.bindLong(1, entity.id.toLong())
                }
            }
        // Updates only the columns shared with the generic system component
        this.__updateAdapterOfSystemComponentAsSolar =
            object : EntityDeleteOrUpdateAdapter<SystemComponent>() {
                // Nine SET placeholders and one WHERE placeholder, ten in all. Columns outside the
                // SET list, such as customName, the temperatures and energyFlow, keep their stored
                // values. OR ABORT stops this statement on a constraint violation, and if no row
                // has the id the update changes nothing.
                override fun createQuery(): String =
                    "UPDATE OR ABORT `solars` SET `id` = ?,`systemID` = ?,`remoteName` = ?,`programType` = ?,`nodeId` = ?,`functionId`" +
                        " = ?,`functionType` = ?,`hasTinkerboard` = ?,`boiler` = ? WHERE `id` = ?"

                // Binding mirrors the insert adapter for the shared fields, with the same
                // converters and NULL handling, but follows this UPDATE's own order:
                // hasTinkerboard is index 8 and boiler index 9 here, against 22 and 21 in the
                // insert.
                override fun bind(
                    statement: SQLiteStatement,
                    entity: SystemComponent,
                ) {
                    statement.bindLong(1, entity.id.toLong())
                    statement.bindText(2, entity.systemID)
                    statement.bindText(3, entity.remoteName)
                    val _tmpProgramType: String? = __programTypeConverter.fromType(entity.programType)
                    if (_tmpProgramType == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindText(4, _tmpProgramType)
                    }
                    statement.bindLong(5, entity.nodeId.toLong())
                    statement.bindLong(6, entity.functionId.toLong())
                    val _tmpFunctionType: Int? = __functionTypeConverter.fromType(entity.functionType)
                    if (_tmpFunctionType == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindLong(7, _tmpFunctionType.toLong())
                    }
                    val _tmpHasTinkerboard: Boolean? = entity.hasTinkerboard
                    // Same 1 / 0 / NULL encoding as the insert adapter, so both write paths store
                    // hasTinkerboard identically.
                    val _tmp: Int? = _tmpHasTinkerboard?.let { if (it) 1 else 0 }
                    if (_tmp == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindLong(8, _tmp.toLong())
                    }
                    val _tmpBoiler: BoilerType? = entity.boiler
                    if (_tmpBoiler == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindText(
                            9,
                            __BoilerType_enumToString(_value = _tmpBoiler),
                        )
                    }
                    // Index 10 repeats entity.id for the WHERE clause. Because index 1 sets the
                    // same value, the update never changes a row's key.
                    statement.bindLong(10, entity.id.toLong())
                }
            }
    }

    /**
     * The false, true arguments mark this as a write that runs inside a transaction. With OR
     * REPLACE, the one call both creates new rows and overwrites rows whose key already exists.
     */
    override suspend fun createOrUpdate(data: Solar) {
        return performSuspending(__db, false, true) { _connection ->
            insertSolar(this@SolarDao_Impl, data, _connection)
        }
    }

    /**
     * Only the columns listed in the update adapter change; sensor readings, customName,
     * energyFlow and the other Solar-only columns are left as stored.
     */
    override suspend fun update(data: SystemComponent) {
        return performSuspending(__db, false, true) { _connection ->
            updateSolarFromComponent(this@SolarDao_Impl, data, _connection)
        }
    }

    /**
     * Returns the number of rows removed, summed over the array. A Solar whose id has no row
     * counts as zero, and an empty array returns 0.
     */
    override suspend fun delete(item: Array<Solar>): Int =
        performSuspending(__db, false, true) { _connection ->
            deleteSolarsArray(this@SolarDao_Impl, item, _connection)
        }

    /**
     * The DELETE and the changed-row count both run in the same block on the same connection, so
     * the count belongs to this statement.
     */
    override suspend fun deleteForSystem(systemId: String): Int =
        performSuspending(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM solars WHERE systemID = ?"
            deleteSolarsForSystem(_sql, systemId, _connection)
        }

    /**
     * The placeholder list is sized to ids before any connection is taken. For ids [4, 7, 9] the
     * SQL becomes DELETE FROM solars WHERE id in (?,?,?), and deleteSolarsByIds then binds 4, 7
     * and 9 to indexes 1 to 3.
     */
    override suspend fun delete(ids: List<Int>): Int {
        val _stmtBuilder: StringBuilder = StringBuilder()
        _stmtBuilder.append("DELETE FROM solars WHERE id in (")
        appendPlaceholders(_stmtBuilder, ids.size)
        _stmtBuilder.append(")")
        val _sql: String = _stmtBuilder.toString()
        return performSuspending(__db, false, true) { _connection ->
            deleteSolarsByIds(_sql, ids, _connection)
        }
    }

    /**
     * Removes every row of `solars`. Unlike the other delete methods, it reports no row count to
     * the caller.
     */
    override suspend fun clear() =
        performSuspending(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM solars"
            clearSolars(_sql, _connection)
        }

    /**
     * createFlow runs the query when collected and again each time Room sees `solars` change. It
     * emits null while no row has the id, and a new Solar object on every emission.
     */
    override fun get(id: Int): Flow<Solar?> =
        createFlow(__db, false, arrayOf("solars")) { _connection ->
            val _sql: String = "SELECT * FROM solars WHERE id = ?"
            // The SQL text is built inside the block, so it is rebuilt on each re-run of the
            // query.
            queryById(_sql, id, this@SolarDao_Impl, _connection)
        }

    /**
     * Matches on all three columns together. If several rows match, only the first row SQLite
     * returns is emitted, and with no ORDER BY which row that is is not fixed.
     */
    override fun getByFunctionId(
        systemId: String,
        nodeId: Int,
        functionId: Int,
    ): Flow<Solar?> =
        createFlow(__db, false, arrayOf("solars")) { _connection ->
            val _sql: String = "SELECT * FROM solars WHERE systemID = ? AND nodeId = ? AND functionId = ?"
            queryByFunctionId(_sql, systemId, nodeId, functionId, this@SolarDao_Impl, _connection)
        }

    /**
     * functionType is converted to its stored integer inside queryByFunctionType before binding.
     * Like every Flow here, it re-queries on any change to `solars`, including changes to
     * unrelated rows.
     */
    override fun getByFunctionType(
        systemId: String,
        nodeId: Int,
        functionType: FunctionType,
    ): Flow<Solar?> =
        createFlow(__db, false, arrayOf("solars")) { _connection ->
            val _sql: String = "SELECT * FROM solars WHERE systemID = ? AND nodeId = ? AND functionType = ?"
            queryByFunctionType(_sql, systemId, nodeId, this@SolarDao_Impl, functionType, _connection)
        }

    /**
     * Emits a new list, possibly empty, each time `solars` changes, even when the change only
     * touched rows of other systems.
     */
    override fun getForSystem(systemId: String): Flow<List<Solar>> =
        createFlow(__db, false, arrayOf("solars")) { _connection ->
            val _sql: String = "SELECT * FROM solars WHERE systemID = ?"
            querySolarsForSystem(_sql, systemId, this@SolarDao_Impl, _connection)
        }

    /**
     * This uses the same SQL and row mapping as getForSystem, but suspends and returns the list
     * directly. Reads in this class pass true, false to performSuspending, while every write passes false,
     * true.
     */
    override suspend fun getForSystemOnce(systemId: String): List<Solar> =
        performSuspending(__db, true, false) { _connection ->
            val _sql: String = "SELECT * FROM solars WHERE systemID = ?"
            // Runs once per call with the read-only flags, so the caller gets a snapshot and no
            // later updates.
            querySolarsForSystemOnce(_sql, systemId, this@SolarDao_Impl, _connection)
        }

    // Runs the interface's default implementation inside a transaction
    override suspend fun setForSystem(
        systemId: String,
        data: Array<SystemComponent>,
    ): List<Solar> =
        performInTransactionSuspending(__db) {
            // super@SolarDao_Impl invokes the interface's default body on this instance. Writes it
            // makes through this DAO share the open transaction, so they commit together, and an
            // exception rolls them back together.
            super@SolarDao_Impl.setForSystem(systemId, data)
        }

    /**
     * Stores each BoilerType as its constant name. The when has no else, so adding a constant to
     * BoilerType fails to compile until a branch is added here; the matching branch in
     * __BoilerType_stringToEnum has to be added by hand, because its else branch only throws at
     * read time.
     */
    private fun __BoilerType_enumToString(_value: BoilerType): String =
        when (_value) {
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
     * Matches the stored text exactly and case-sensitively. Any other value, for example "Biowin",
     * throws IllegalArgumentException, which fails the whole query reading that row. Renaming a
     * constant therefore stops older rows from being read.
     */
    private fun __BoilerType_stringToEnum(_value: String): BoilerType =
        when (_value) {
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
     * Same scheme as the boiler mapping, with the stored text equal to the constant name; only two
     * values can be written.
     */
    private fun __SolarEnergyFlow_enumToString(_value: SolarEnergyFlow): String =
        when (_value) {
            SolarEnergyFlow.toBuffer -> "toBuffer"
            SolarEnergyFlow.toBoiler -> "toBoiler"
        }

    /**
     * energyFlow is read without a NULL check, so this receives the column text directly;
     * unrecognized text, including text from a renamed constant, throws and ends the read.
     */
    private fun __SolarEnergyFlow_stringToEnum(_value: String): SolarEnergyFlow =
        when (_value) {
            "toBuffer" -> SolarEnergyFlow.toBuffer
            "toBoiler" -> SolarEnergyFlow.toBoiler
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
        }

    /**
     * Reached only for non-null diagrams; a null diagram is bound as NULL before this is called.
     */
    private fun __SolarHydraulicDiagram_enumToString(_value: SolarHydraulicDiagram): String =
        when (_value) {
            SolarHydraulicDiagram.bufferAvailable -> "bufferAvailable"
            SolarHydraulicDiagram.boilerAvailable -> "boilerAvailable"
            SolarHydraulicDiagram.bothAvailable -> "bothAvailable"
        }

    /**
     * Called only after isNull returned false, so a NULL column becomes a null diagram without
     * ever reaching the else branch.
     */
    private fun __SolarHydraulicDiagram_stringToEnum(_value: String): SolarHydraulicDiagram =
        when (_value) {
            "bufferAvailable" -> SolarHydraulicDiagram.bufferAvailable
            "boilerAvailable" -> SolarHydraulicDiagram.boilerAvailable
            "bothAvailable" -> SolarHydraulicDiagram.bothAvailable
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
        }

    /**
     * Each helper works on the connection lent by the caller's Room block and closes any statement
     * it prepares before returning; none keeps the connection or the DAO instance afterwards.
     */
    companion object {
        /**
         * Returns no converter classes; the four converters used here are constructed in this
         * class's own fields.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        private fun clearSolars(
            __query: String,
            _connection: SQLiteConnection,
        ) {
            // Closing in finally releases the prepared statement whether step succeeds or throws.
            val _stmt: SQLiteStatement = _connection.prepare(__query)
            try {
                // A DELETE produces no result rows, so a single step runs it to completion.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        private fun insertSolar(
            __this: SolarDao_Impl,
            solar: Solar,
            _connection: SQLiteConnection,
        ) {
            // The adapter prepares the INSERT, fills it through the bind override above and steps
            // it; no inserted row id is passed back to createOrUpdate.
            __this.__insertAdapterOfSolar.insert(_connection, solar)
        }

        /**
         * handleMultiple binds and runs the DELETE once for each Solar and returns the total rows
         * changed across the array.
         */
        private fun deleteSolarsArray(
            __this: SolarDao_Impl,
            solars: Array<out Solar>,
            _connection: SQLiteConnection,
        ): Int = __this.__deleteAdapterOfSolar.handleMultiple(_connection, solars)

        private fun deleteSolarsByIds(
            __query: String,
            ids: List<Int>,
            _connection: SQLiteConnection,
        ): Int {
            val _stmt: SQLiteStatement = _connection.prepare(__query)
            try {
                // Indexes start at 1 and follow the list order, matching the placeholders
                // delete(ids) appended for the same size. A duplicate id is bound twice but still
                // deletes its row only once, so the count can be smaller than ids.size.
                var _argIndex: Int = 1
                for (_item: Int in ids) {
                    _stmt.bindLong(_argIndex, _item.toLong())
                    _argIndex++
                }
                _stmt.step()
                // getTotalChangedRows reports the count for the most recent statement on this
                // connection, so it has to run right after step and before anything else uses
                // _connection.
                return getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }

        private fun deleteSolarsForSystem(
            __query: String,
            systemId: String,
            _connection: SQLiteConnection,
        ): Int {
            val _stmt: SQLiteStatement = _connection.prepare(__query)
            try {
                // Rows for every node and function under this system id are removed; the returned
                // count covers this one statement.
                _stmt.bindText(1, systemId)
                _stmt.step()
                return getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }

        private fun updateSolarFromComponent(
            __this: SolarDao_Impl,
            component: SystemComponent,
            _connection: SQLiteConnection,
        ) {
            // handle binds the component and steps the UPDATE. Its changed-row count is discarded,
            // so update() gives the caller no sign of whether a row had the id.
            __this.__updateAdapterOfSystemComponentAsSolar.handle(_connection, component)
        }

        private fun queryById(
            __query: String,
            id: Int,
            __this: SolarDao_Impl,
            _connection: SQLiteConnection,
        ): Solar? {
            // Column indexes are looked up by name once, before stepping, so the mapping does not
            // depend on the column order SELECT * produces. getColumnIndexOrThrow throws if a
            // named column is missing from the result.
            val _stmt: SQLiteStatement = _connection.prepare(__query)
            try {
                _stmt.bindLong(1, id.toLong())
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
                val _columnIndexOfCollectorTemperature: Int = getColumnIndexOrThrow(_stmt, "collectorTemperature")
                val _columnIndexOfTemperatureTop: Int = getColumnIndexOrThrow(_stmt, "temperatureTop")
                val _columnIndexOfTemperatureTPS: Int = getColumnIndexOrThrow(_stmt, "temperatureTPS")
                val _columnIndexOfBoilerTemperatureWater: Int = getColumnIndexOrThrow(_stmt, "boilerTemperatureWater")
                val _columnIndexOfBoilerTemperatureWaterSolar: Int = getColumnIndexOrThrow(_stmt, "boilerTemperatureWaterSolar")
                val _columnIndexOfChargingStatus: Int = getColumnIndexOrThrow(_stmt, "chargingStatus")
                val _columnIndexOfEnergyFlow: Int = getColumnIndexOrThrow(_stmt, "energyFlow")
                val _columnIndexOfOperatingMode: Int = getColumnIndexOrThrow(_stmt, "operatingMode")
                val _columnIndexOfHydraulicDiagram: Int = getColumnIndexOrThrow(_stmt, "hydraulicDiagram")
                val _columnIndexOfBoiler: Int = getColumnIndexOrThrow(_stmt, "boiler")
                val _columnIndexOfHasTinkerboard: Int = getColumnIndexOrThrow(_stmt, "hasTinkerboard")
                // step is called only once: true puts the first matching row under the cursor, and
                // false means no row has the id, giving a null result.
                val _result: Solar?
                if (_stmt.step()) {
                    // getLong returns a 64-bit value and toInt keeps its low 32 bits, so a stored
                    // 4294967297 would read back as 1; values written from this class's Int ids
                    // always round-trip.
                    val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpSystemID: String = _stmt.getText(_columnIndexOfSystemID)
                    val _tmpRemoteName: String = _stmt.getText(_columnIndexOfRemoteName)
                    val _tmpProgramType: ProgramType
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfProgramType)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfProgramType)
                    }
                    // ProgramType is required. A NULL column, or text the converter maps to null,
                    // makes checkNotNull throw IllegalStateException with the message shown,
                    // failing this read and, for a Flow, reaching its collector.
                    _tmpProgramType = checkNotNull(__this.__programTypeConverter.toType(_tmp)) { "Expected NON-NULL 'ProgramType', but it was NULL." }
                    val _tmpNodeId: Int = _stmt.getLong(_columnIndexOfNodeId).toInt()
                    val _tmpFunctionId: Int = _stmt.getLong(_columnIndexOfFunctionId).toInt()
                    val _tmpFunctionType: FunctionType?
                    val _tmp_1: Int?
                    if (_stmt.isNull(_columnIndexOfFunctionType)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfFunctionType).toInt()
                    }
                    // FunctionType may be null; a NULL column is passed to toType as null, and its
                    // result is kept as is.
                    _tmpFunctionType = __this.__functionTypeConverter.toType(_tmp_1)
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
                    // A NULL column hands null to the converter; any other value is the Long that
                    // toLong stored on write.
                    _tmpLastUpdateDate = __this.__localDateTimeTypeConverter.toLocalDate(_tmp_2)
                    val _tmpIsCardUpdating: Boolean
                    // isCardUpdating is read without an isNull test; SQLite returns 0 for a NULL
                    // integer, which therefore reads as false, and any non-zero value such as 2
                    // reads as true.
                    val _tmp_3: Int = _stmt.getLong(_columnIndexOfIsCardUpdating).toInt()
                    _tmpIsCardUpdating = _tmp_3 != 0
                    val _tmpCollectorTemperature: Float?
                    if (_stmt.isNull(_columnIndexOfCollectorTemperature)) {
                        _tmpCollectorTemperature = null
                    } else {
                        // Stored as a REAL and narrowed back to Float, reversing the widening done
                        // when it was bound.
                        _tmpCollectorTemperature = _stmt.getDouble(_columnIndexOfCollectorTemperature).toFloat()
                    }
                    val _tmpTemperatureTop: Float?
                    if (_stmt.isNull(_columnIndexOfTemperatureTop)) {
                        _tmpTemperatureTop = null
                    } else {
                        _tmpTemperatureTop = _stmt.getDouble(_columnIndexOfTemperatureTop).toFloat()
                    }
                    val _tmpTemperatureTPS: Float?
                    if (_stmt.isNull(_columnIndexOfTemperatureTPS)) {
                        _tmpTemperatureTPS = null
                    } else {
                        _tmpTemperatureTPS = _stmt.getDouble(_columnIndexOfTemperatureTPS).toFloat()
                    }
                    val _tmpBoilerTemperatureWater: Float?
                    if (_stmt.isNull(_columnIndexOfBoilerTemperatureWater)) {
                        _tmpBoilerTemperatureWater = null
                    } else {
                        _tmpBoilerTemperatureWater = _stmt.getDouble(_columnIndexOfBoilerTemperatureWater).toFloat()
                    }
                    val _tmpBoilerTemperatureWaterSolar: Float?
                    if (_stmt.isNull(_columnIndexOfBoilerTemperatureWaterSolar)) {
                        _tmpBoilerTemperatureWaterSolar = null
                    } else {
                        _tmpBoilerTemperatureWaterSolar = _stmt.getDouble(_columnIndexOfBoilerTemperatureWaterSolar).toFloat()
                    }
                    val _tmpChargingStatus: Boolean?
                    val _tmp_4: Int?
                    if (_stmt.isNull(_columnIndexOfChargingStatus)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getLong(_columnIndexOfChargingStatus).toInt()
                    }
                    // A NULL column stays null; 0 gives false and any other integer gives true,
                    // for example 1 gives true.
                    _tmpChargingStatus = _tmp_4?.let { it != 0 }
                    val _tmpEnergyFlow: SolarEnergyFlow
                    // No isNull check, matching the non-null energyFlow in Solar; unknown text
                    // throws from __SolarEnergyFlow_stringToEnum.
                    _tmpEnergyFlow =
                        __this.__SolarEnergyFlow_stringToEnum(
                            _value = _stmt.getText(_columnIndexOfEnergyFlow),
                        )
                    val _tmpOperatingMode: SolarOperatingMode?
                    val _tmp_5: Int?
                    if (_stmt.isNull(_columnIndexOfOperatingMode)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getLong(_columnIndexOfOperatingMode).toInt()
                    }
                    // The converter receives null for a NULL column and decides what mode, if any,
                    // that becomes.
                    _tmpOperatingMode = __this.__solarOperatingModeConverter.toType(_tmp_5)
                    val _tmpHydraulicDiagram: SolarHydraulicDiagram?
                    if (_stmt.isNull(_columnIndexOfHydraulicDiagram)) {
                        _tmpHydraulicDiagram = null
                    } else {
                        _tmpHydraulicDiagram =
                            __this.__SolarHydraulicDiagram_stringToEnum(
                                _value = _stmt.getText(_columnIndexOfHydraulicDiagram),
                            )
                    }
                    // The constructor takes twenty fields. boiler and hasTinkerboard are not
                    // constructor arguments here and are assigned to the new object right after.
                    _result =
                        Solar(
                            id = _tmpId,
                            systemID = _tmpSystemID,
                            remoteName = _tmpRemoteName,
                            programType = _tmpProgramType,
                            nodeId = _tmpNodeId,
                            functionId = _tmpFunctionId,
                            functionType = _tmpFunctionType,
                            customName = _tmpCustomName,
                            localErrorCode = _tmpLocalErrorCode,
                            lastUpdateDate = _tmpLastUpdateDate,
                            isCardUpdating = _tmpIsCardUpdating,
                            collectorTemperature = _tmpCollectorTemperature,
                            temperatureTop = _tmpTemperatureTop,
                            temperatureTPS = _tmpTemperatureTPS,
                            boilerTemperatureWater = _tmpBoilerTemperatureWater,
                            boilerTemperatureWaterSolar = _tmpBoilerTemperatureWaterSolar,
                            chargingStatus = _tmpChargingStatus,
                            energyFlow = _tmpEnergyFlow,
                            operatingMode = _tmpOperatingMode,
                            hydraulicDiagram = _tmpHydraulicDiagram,
                        )
                    // boiler goes through the strict mapper, so a stored name that BoilerType no
                    // longer has throws here instead of yielding null.
                    if (_stmt.isNull(_columnIndexOfBoiler)) {
                        _result.boiler = null
                    } else {
                        _result.boiler =
                            __this.__BoilerType_stringToEnum(
                                _value = _stmt.getText(_columnIndexOfBoiler),
                            )
                    }
                    val _tmpHasTinkerboard_1: Boolean?
                    val _tmp_7: Int?
                    if (_stmt.isNull(_columnIndexOfHasTinkerboard)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(_columnIndexOfHasTinkerboard).toInt()
                    }
                    // Same three-state decoding as chargingStatus: NULL to null, 0 to false, other
                    // integers to true.
                    _tmpHasTinkerboard_1 = _tmp_7?.let { it != 0 }
                    _result.hasTinkerboard = _tmpHasTinkerboard_1
                } else {
                    _result = null
                }
                // Returned from inside try; the finally block still closes the statement before
                // the value reaches the caller.
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Uses the same row mapping as queryById, but binds the system id, node id and function id
         * to placeholders 1, 2 and 3 in the order the SQL names them.
         */
        private fun queryByFunctionId(
            __query: String,
            systemId: String,
            nodeId: Int,
            functionId: Int,
            __this: SolarDao_Impl,
            _connection: SQLiteConnection,
        ): Solar? {
            val _stmt: SQLiteStatement = _connection.prepare(__query)
            try {
                _stmt.bindText(1, systemId)
                _stmt.bindLong(2, nodeId.toLong())
                _stmt.bindLong(3, functionId.toLong())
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
                val _columnIndexOfCollectorTemperature: Int = getColumnIndexOrThrow(_stmt, "collectorTemperature")
                val _columnIndexOfTemperatureTop: Int = getColumnIndexOrThrow(_stmt, "temperatureTop")
                val _columnIndexOfTemperatureTPS: Int = getColumnIndexOrThrow(_stmt, "temperatureTPS")
                val _columnIndexOfBoilerTemperatureWater: Int = getColumnIndexOrThrow(_stmt, "boilerTemperatureWater")
                val _columnIndexOfBoilerTemperatureWaterSolar: Int = getColumnIndexOrThrow(_stmt, "boilerTemperatureWaterSolar")
                val _columnIndexOfChargingStatus: Int = getColumnIndexOrThrow(_stmt, "chargingStatus")
                val _columnIndexOfEnergyFlow: Int = getColumnIndexOrThrow(_stmt, "energyFlow")
                val _columnIndexOfOperatingMode: Int = getColumnIndexOrThrow(_stmt, "operatingMode")
                val _columnIndexOfHydraulicDiagram: Int = getColumnIndexOrThrow(_stmt, "hydraulicDiagram")
                val _columnIndexOfBoiler: Int = getColumnIndexOrThrow(_stmt, "boiler")
                val _columnIndexOfHasTinkerboard: Int = getColumnIndexOrThrow(_stmt, "hasTinkerboard")
                val _result: Solar?
                if (_stmt.step()) {
                    val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpSystemID: String = _stmt.getText(_columnIndexOfSystemID)
                    val _tmpRemoteName: String = _stmt.getText(_columnIndexOfRemoteName)
                    val _tmpProgramType: ProgramType
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfProgramType)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfProgramType)
                    }
                    // A missing program type throws here as it does in queryById, so one bad row
                    // makes this lookup fail rather than return null.
                    _tmpProgramType = checkNotNull(__this.__programTypeConverter.toType(_tmp)) { "Expected NON-NULL 'ProgramType', but it was NULL." }
                    val _tmpNodeId: Int = _stmt.getLong(_columnIndexOfNodeId).toInt()
                    val _tmpFunctionId: Int = _stmt.getLong(_columnIndexOfFunctionId).toInt()
                    val _tmpFunctionType: FunctionType?
                    val _tmp_1: Int?
                    if (_stmt.isNull(_columnIndexOfFunctionType)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfFunctionType).toInt()
                    }
                    _tmpFunctionType = __this.__functionTypeConverter.toType(_tmp_1)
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
                    // Same date conversion as queryById; the converter alone decides how a stored
                    // Long becomes a LocalDateTime.
                    _tmpLastUpdateDate = __this.__localDateTimeTypeConverter.toLocalDate(_tmp_2)
                    val _tmpIsCardUpdating: Boolean
                    val _tmp_3: Int = _stmt.getLong(_columnIndexOfIsCardUpdating).toInt()
                    _tmpIsCardUpdating = _tmp_3 != 0
                    val _tmpCollectorTemperature: Float?
                    if (_stmt.isNull(_columnIndexOfCollectorTemperature)) {
                        _tmpCollectorTemperature = null
                    } else {
                        _tmpCollectorTemperature = _stmt.getDouble(_columnIndexOfCollectorTemperature).toFloat()
                    }
                    val _tmpTemperatureTop: Float?
                    if (_stmt.isNull(_columnIndexOfTemperatureTop)) {
                        _tmpTemperatureTop = null
                    } else {
                        _tmpTemperatureTop = _stmt.getDouble(_columnIndexOfTemperatureTop).toFloat()
                    }
                    val _tmpTemperatureTPS: Float?
                    if (_stmt.isNull(_columnIndexOfTemperatureTPS)) {
                        _tmpTemperatureTPS = null
                    } else {
                        _tmpTemperatureTPS = _stmt.getDouble(_columnIndexOfTemperatureTPS).toFloat()
                    }
                    val _tmpBoilerTemperatureWater: Float?
                    if (_stmt.isNull(_columnIndexOfBoilerTemperatureWater)) {
                        _tmpBoilerTemperatureWater = null
                    } else {
                        _tmpBoilerTemperatureWater = _stmt.getDouble(_columnIndexOfBoilerTemperatureWater).toFloat()
                    }
                    val _tmpBoilerTemperatureWaterSolar: Float?
                    if (_stmt.isNull(_columnIndexOfBoilerTemperatureWaterSolar)) {
                        _tmpBoilerTemperatureWaterSolar = null
                    } else {
                        _tmpBoilerTemperatureWaterSolar = _stmt.getDouble(_columnIndexOfBoilerTemperatureWaterSolar).toFloat()
                    }
                    val _tmpChargingStatus: Boolean?
                    val _tmp_4: Int?
                    if (_stmt.isNull(_columnIndexOfChargingStatus)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getLong(_columnIndexOfChargingStatus).toInt()
                    }
                    // NULL keeps charging status unknown rather than false.
                    _tmpChargingStatus = _tmp_4?.let { it != 0 }
                    val _tmpEnergyFlow: SolarEnergyFlow
                    _tmpEnergyFlow =
                        __this.__SolarEnergyFlow_stringToEnum(
                            _value = _stmt.getText(_columnIndexOfEnergyFlow),
                        )
                    val _tmpOperatingMode: SolarOperatingMode?
                    val _tmp_5: Int?
                    if (_stmt.isNull(_columnIndexOfOperatingMode)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getLong(_columnIndexOfOperatingMode).toInt()
                    }
                    _tmpOperatingMode = __this.__solarOperatingModeConverter.toType(_tmp_5)
                    val _tmpHydraulicDiagram: SolarHydraulicDiagram?
                    if (_stmt.isNull(_columnIndexOfHydraulicDiagram)) {
                        _tmpHydraulicDiagram = null
                    } else {
                        _tmpHydraulicDiagram =
                            __this.__SolarHydraulicDiagram_stringToEnum(
                                _value = _stmt.getText(_columnIndexOfHydraulicDiagram),
                            )
                    }
                    // Built the same way as in queryById; when a column is added, every mapping
                    // block in these helpers has to gain the same step.
                    _result =
                        Solar(
                            id = _tmpId,
                            systemID = _tmpSystemID,
                            remoteName = _tmpRemoteName,
                            programType = _tmpProgramType,
                            nodeId = _tmpNodeId,
                            functionId = _tmpFunctionId,
                            functionType = _tmpFunctionType,
                            customName = _tmpCustomName,
                            localErrorCode = _tmpLocalErrorCode,
                            lastUpdateDate = _tmpLastUpdateDate,
                            isCardUpdating = _tmpIsCardUpdating,
                            collectorTemperature = _tmpCollectorTemperature,
                            temperatureTop = _tmpTemperatureTop,
                            temperatureTPS = _tmpTemperatureTPS,
                            boilerTemperatureWater = _tmpBoilerTemperatureWater,
                            boilerTemperatureWaterSolar = _tmpBoilerTemperatureWaterSolar,
                            chargingStatus = _tmpChargingStatus,
                            energyFlow = _tmpEnergyFlow,
                            operatingMode = _tmpOperatingMode,
                            hydraulicDiagram = _tmpHydraulicDiagram,
                        )
                    // boiler is assigned after construction here as well, with the same strict
                    // name matching.
                    if (_stmt.isNull(_columnIndexOfBoiler)) {
                        _result.boiler = null
                    } else {
                        _result.boiler =
                            __this.__BoilerType_stringToEnum(
                                _value = _stmt.getText(_columnIndexOfBoiler),
                            )
                    }
                    val _tmpHasTinkerboard_1: Boolean?
                    val _tmp_7: Int?
                    if (_stmt.isNull(_columnIndexOfHasTinkerboard)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(_columnIndexOfHasTinkerboard).toInt()
                    }
                    _tmpHasTinkerboard_1 = _tmp_7?.let { it != 0 }
                    _result.hasTinkerboard = _tmpHasTinkerboard_1
                } else {
                    // No row for the triple, so the flow emits null.
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * __this comes before functionType in this parameter list, unlike the other helpers where
         * it follows the bound values, and getByFunctionType passes its arguments in this order.
         */
        private fun queryByFunctionType(
            __query: String,
            systemId: String,
            nodeId: Int,
            __this: SolarDao_Impl,
            functionType: FunctionType,
            _connection: SQLiteConnection,
        ): Solar? {
            val _stmt: SQLiteStatement = _connection.prepare(__query)
            try {
                _stmt.bindText(1, systemId)
                _stmt.bindLong(2, nodeId.toLong())
                // The function type is bound as its stored integer. If the converter returns null,
                // NULL is bound, and since functionType = NULL is never true in SQL, no row
                // matches and the result is null.
                val _tmp: Int? = __this.__functionTypeConverter.fromType(functionType)
                if (_tmp == null) {
                    _stmt.bindNull(3)
                } else {
                    _stmt.bindLong(3, _tmp.toLong())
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
                val _columnIndexOfCollectorTemperature: Int = getColumnIndexOrThrow(_stmt, "collectorTemperature")
                val _columnIndexOfTemperatureTop: Int = getColumnIndexOrThrow(_stmt, "temperatureTop")
                val _columnIndexOfTemperatureTPS: Int = getColumnIndexOrThrow(_stmt, "temperatureTPS")
                val _columnIndexOfBoilerTemperatureWater: Int = getColumnIndexOrThrow(_stmt, "boilerTemperatureWater")
                val _columnIndexOfBoilerTemperatureWaterSolar: Int = getColumnIndexOrThrow(_stmt, "boilerTemperatureWaterSolar")
                val _columnIndexOfChargingStatus: Int = getColumnIndexOrThrow(_stmt, "chargingStatus")
                val _columnIndexOfEnergyFlow: Int = getColumnIndexOrThrow(_stmt, "energyFlow")
                val _columnIndexOfOperatingMode: Int = getColumnIndexOrThrow(_stmt, "operatingMode")
                val _columnIndexOfHydraulicDiagram: Int = getColumnIndexOrThrow(_stmt, "hydraulicDiagram")
                val _columnIndexOfBoiler: Int = getColumnIndexOrThrow(_stmt, "boiler")
                val _columnIndexOfHasTinkerboard: Int = getColumnIndexOrThrow(_stmt, "hasTinkerboard")
                val _result: Solar?
                if (_stmt.step()) {
                    val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpSystemID: String = _stmt.getText(_columnIndexOfSystemID)
                    val _tmpRemoteName: String = _stmt.getText(_columnIndexOfRemoteName)
                    val _tmpProgramType: ProgramType
                    // Local numbering is shifted by one compared with queryById, because _tmp
                    // already holds the converted argument.
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfProgramType)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfProgramType)
                    }
                    _tmpProgramType = checkNotNull(__this.__programTypeConverter.toType(_tmp_1)) { "Expected NON-NULL 'ProgramType', but it was NULL." }
                    val _tmpNodeId: Int = _stmt.getLong(_columnIndexOfNodeId).toInt()
                    val _tmpFunctionId: Int = _stmt.getLong(_columnIndexOfFunctionId).toInt()
                    val _tmpFunctionType_1: FunctionType?
                    val _tmp_2: Int?
                    if (_stmt.isNull(_columnIndexOfFunctionType)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfFunctionType).toInt()
                    }
                    // This is the row's own function type, which equals the bound value whenever a
                    // row matched.
                    _tmpFunctionType_1 = __this.__functionTypeConverter.toType(_tmp_2)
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
                    _tmpLastUpdateDate = __this.__localDateTimeTypeConverter.toLocalDate(_tmp_3)
                    val _tmpIsCardUpdating: Boolean
                    val _tmp_4: Int = _stmt.getLong(_columnIndexOfIsCardUpdating).toInt()
                    // Same decoding as elsewhere: any non-zero integer gives true.
                    _tmpIsCardUpdating = _tmp_4 != 0
                    val _tmpCollectorTemperature: Float?
                    if (_stmt.isNull(_columnIndexOfCollectorTemperature)) {
                        _tmpCollectorTemperature = null
                    } else {
                        _tmpCollectorTemperature = _stmt.getDouble(_columnIndexOfCollectorTemperature).toFloat()
                    }
                    val _tmpTemperatureTop: Float?
                    if (_stmt.isNull(_columnIndexOfTemperatureTop)) {
                        _tmpTemperatureTop = null
                    } else {
                        _tmpTemperatureTop = _stmt.getDouble(_columnIndexOfTemperatureTop).toFloat()
                    }
                    val _tmpTemperatureTPS: Float?
                    if (_stmt.isNull(_columnIndexOfTemperatureTPS)) {
                        _tmpTemperatureTPS = null
                    } else {
                        _tmpTemperatureTPS = _stmt.getDouble(_columnIndexOfTemperatureTPS).toFloat()
                    }
                    val _tmpBoilerTemperatureWater: Float?
                    if (_stmt.isNull(_columnIndexOfBoilerTemperatureWater)) {
                        _tmpBoilerTemperatureWater = null
                    } else {
                        _tmpBoilerTemperatureWater = _stmt.getDouble(_columnIndexOfBoilerTemperatureWater).toFloat()
                    }
                    val _tmpBoilerTemperatureWaterSolar: Float?
                    if (_stmt.isNull(_columnIndexOfBoilerTemperatureWaterSolar)) {
                        _tmpBoilerTemperatureWaterSolar = null
                    } else {
                        _tmpBoilerTemperatureWaterSolar = _stmt.getDouble(_columnIndexOfBoilerTemperatureWaterSolar).toFloat()
                    }
                    val _tmpChargingStatus: Boolean?
                    val _tmp_5: Int?
                    if (_stmt.isNull(_columnIndexOfChargingStatus)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getLong(_columnIndexOfChargingStatus).toInt()
                    }
                    _tmpChargingStatus = _tmp_5?.let { it != 0 }
                    val _tmpEnergyFlow: SolarEnergyFlow
                    _tmpEnergyFlow =
                        __this.__SolarEnergyFlow_stringToEnum(
                            _value = _stmt.getText(_columnIndexOfEnergyFlow),
                        )
                    val _tmpOperatingMode: SolarOperatingMode?
                    val _tmp_6: Int?
                    if (_stmt.isNull(_columnIndexOfOperatingMode)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getLong(_columnIndexOfOperatingMode).toInt()
                    }
                    _tmpOperatingMode = __this.__solarOperatingModeConverter.toType(_tmp_6)
                    val _tmpHydraulicDiagram: SolarHydraulicDiagram?
                    if (_stmt.isNull(_columnIndexOfHydraulicDiagram)) {
                        _tmpHydraulicDiagram = null
                    } else {
                        _tmpHydraulicDiagram =
                            __this.__SolarHydraulicDiagram_stringToEnum(
                                _value = _stmt.getText(_columnIndexOfHydraulicDiagram),
                            )
                    }
                    // The constructor receives _tmpFunctionType_1, the value read from the row,
                    // not the functionType argument.
                    _result =
                        Solar(
                            id = _tmpId,
                            systemID = _tmpSystemID,
                            remoteName = _tmpRemoteName,
                            programType = _tmpProgramType,
                            nodeId = _tmpNodeId,
                            functionId = _tmpFunctionId,
                            functionType = _tmpFunctionType_1,
                            customName = _tmpCustomName,
                            localErrorCode = _tmpLocalErrorCode,
                            lastUpdateDate = _tmpLastUpdateDate,
                            isCardUpdating = _tmpIsCardUpdating,
                            collectorTemperature = _tmpCollectorTemperature,
                            temperatureTop = _tmpTemperatureTop,
                            temperatureTPS = _tmpTemperatureTPS,
                            boilerTemperatureWater = _tmpBoilerTemperatureWater,
                            boilerTemperatureWaterSolar = _tmpBoilerTemperatureWaterSolar,
                            chargingStatus = _tmpChargingStatus,
                            energyFlow = _tmpEnergyFlow,
                            operatingMode = _tmpOperatingMode,
                            hydraulicDiagram = _tmpHydraulicDiagram,
                        )
                    if (_stmt.isNull(_columnIndexOfBoiler)) {
                        _result.boiler = null
                    } else {
                        _result.boiler =
                            __this.__BoilerType_stringToEnum(
                                _value = _stmt.getText(_columnIndexOfBoiler),
                            )
                    }
                    val _tmpHasTinkerboard_1: Boolean?
                    val _tmp_8: Int?
                    if (_stmt.isNull(_columnIndexOfHasTinkerboard)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _stmt.getLong(_columnIndexOfHasTinkerboard).toInt()
                    }
                    _tmpHasTinkerboard_1 = _tmp_8?.let { it != 0 }
                    _result.hasTinkerboard = _tmpHasTinkerboard_1
                } else {
                    _result = null
                }
                // Null when no row matched or when the bound function type was NULL.
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Maps every row for the system into a list. An empty result gives an empty list, never
         * null.
         */
        private fun querySolarsForSystem(
            __query: String,
            systemId: String,
            __this: SolarDao_Impl,
            _connection: SQLiteConnection,
        ): List<Solar> {
            val _stmt: SQLiteStatement = _connection.prepare(__query)
            try {
                _stmt.bindText(1, systemId)
                // Indexes are looked up once and reused for every row of the loop below.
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
                val _columnIndexOfCollectorTemperature: Int = getColumnIndexOrThrow(_stmt, "collectorTemperature")
                val _columnIndexOfTemperatureTop: Int = getColumnIndexOrThrow(_stmt, "temperatureTop")
                val _columnIndexOfTemperatureTPS: Int = getColumnIndexOrThrow(_stmt, "temperatureTPS")
                val _columnIndexOfBoilerTemperatureWater: Int = getColumnIndexOrThrow(_stmt, "boilerTemperatureWater")
                val _columnIndexOfBoilerTemperatureWaterSolar: Int = getColumnIndexOrThrow(_stmt, "boilerTemperatureWaterSolar")
                val _columnIndexOfChargingStatus: Int = getColumnIndexOrThrow(_stmt, "chargingStatus")
                val _columnIndexOfEnergyFlow: Int = getColumnIndexOrThrow(_stmt, "energyFlow")
                val _columnIndexOfOperatingMode: Int = getColumnIndexOrThrow(_stmt, "operatingMode")
                val _columnIndexOfHydraulicDiagram: Int = getColumnIndexOrThrow(_stmt, "hydraulicDiagram")
                val _columnIndexOfBoiler: Int = getColumnIndexOrThrow(_stmt, "boiler")
                val _columnIndexOfHasTinkerboard: Int = getColumnIndexOrThrow(_stmt, "hasTinkerboard")
                // A fresh list per run, so each emission of getForSystem is a separate object.
                val _result: MutableList<Solar> = mutableListOf()
                // Each step advances to the next row until it returns false. Rows arrive in
                // SQLite's order, since the SQL has no ORDER BY.
                while (_stmt.step()) {
                    val _item: Solar
                    val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpSystemID: String = _stmt.getText(_columnIndexOfSystemID)
                    val _tmpRemoteName: String = _stmt.getText(_columnIndexOfRemoteName)
                    val _tmpProgramType: ProgramType
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfProgramType)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfProgramType)
                    }
                    // One row with a missing program type aborts the whole list, not only that
                    // row.
                    _tmpProgramType = checkNotNull(__this.__programTypeConverter.toType(_tmp)) { "Expected NON-NULL 'ProgramType', but it was NULL." }
                    val _tmpNodeId: Int = _stmt.getLong(_columnIndexOfNodeId).toInt()
                    val _tmpFunctionId: Int = _stmt.getLong(_columnIndexOfFunctionId).toInt()
                    val _tmpFunctionType: FunctionType?
                    val _tmp_1: Int?
                    if (_stmt.isNull(_columnIndexOfFunctionType)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfFunctionType).toInt()
                    }
                    _tmpFunctionType = __this.__functionTypeConverter.toType(_tmp_1)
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
                    _tmpLastUpdateDate = __this.__localDateTimeTypeConverter.toLocalDate(_tmp_2)
                    val _tmpIsCardUpdating: Boolean
                    val _tmp_3: Int = _stmt.getLong(_columnIndexOfIsCardUpdating).toInt()
                    _tmpIsCardUpdating = _tmp_3 != 0
                    val _tmpCollectorTemperature: Float?
                    if (_stmt.isNull(_columnIndexOfCollectorTemperature)) {
                        _tmpCollectorTemperature = null
                    } else {
                        _tmpCollectorTemperature = _stmt.getDouble(_columnIndexOfCollectorTemperature).toFloat()
                    }
                    val _tmpTemperatureTop: Float?
                    if (_stmt.isNull(_columnIndexOfTemperatureTop)) {
                        _tmpTemperatureTop = null
                    } else {
                        _tmpTemperatureTop = _stmt.getDouble(_columnIndexOfTemperatureTop).toFloat()
                    }
                    val _tmpTemperatureTPS: Float?
                    if (_stmt.isNull(_columnIndexOfTemperatureTPS)) {
                        _tmpTemperatureTPS = null
                    } else {
                        _tmpTemperatureTPS = _stmt.getDouble(_columnIndexOfTemperatureTPS).toFloat()
                    }
                    val _tmpBoilerTemperatureWater: Float?
                    if (_stmt.isNull(_columnIndexOfBoilerTemperatureWater)) {
                        _tmpBoilerTemperatureWater = null
                    } else {
                        _tmpBoilerTemperatureWater = _stmt.getDouble(_columnIndexOfBoilerTemperatureWater).toFloat()
                    }
                    val _tmpBoilerTemperatureWaterSolar: Float?
                    if (_stmt.isNull(_columnIndexOfBoilerTemperatureWaterSolar)) {
                        _tmpBoilerTemperatureWaterSolar = null
                    } else {
                        _tmpBoilerTemperatureWaterSolar = _stmt.getDouble(_columnIndexOfBoilerTemperatureWaterSolar).toFloat()
                    }
                    val _tmpChargingStatus: Boolean?
                    val _tmp_4: Int?
                    if (_stmt.isNull(_columnIndexOfChargingStatus)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getLong(_columnIndexOfChargingStatus).toInt()
                    }
                    _tmpChargingStatus = _tmp_4?.let { it != 0 }
                    val _tmpEnergyFlow: SolarEnergyFlow
                    // As in the single-row helpers, unknown energyFlow text throws and ends the
                    // entire list read.
                    _tmpEnergyFlow =
                        __this.__SolarEnergyFlow_stringToEnum(
                            _value = _stmt.getText(_columnIndexOfEnergyFlow),
                        )
                    val _tmpOperatingMode: SolarOperatingMode?
                    val _tmp_5: Int?
                    if (_stmt.isNull(_columnIndexOfOperatingMode)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getLong(_columnIndexOfOperatingMode).toInt()
                    }
                    _tmpOperatingMode = __this.__solarOperatingModeConverter.toType(_tmp_5)
                    val _tmpHydraulicDiagram: SolarHydraulicDiagram?
                    if (_stmt.isNull(_columnIndexOfHydraulicDiagram)) {
                        _tmpHydraulicDiagram = null
                    } else {
                        _tmpHydraulicDiagram =
                            __this.__SolarHydraulicDiagram_stringToEnum(
                                _value = _stmt.getText(_columnIndexOfHydraulicDiagram),
                            )
                    }
                    // Mapped exactly as in queryById, one Solar per row.
                    _item =
                        Solar(
                            id = _tmpId,
                            systemID = _tmpSystemID,
                            remoteName = _tmpRemoteName,
                            programType = _tmpProgramType,
                            nodeId = _tmpNodeId,
                            functionId = _tmpFunctionId,
                            functionType = _tmpFunctionType,
                            customName = _tmpCustomName,
                            localErrorCode = _tmpLocalErrorCode,
                            lastUpdateDate = _tmpLastUpdateDate,
                            isCardUpdating = _tmpIsCardUpdating,
                            collectorTemperature = _tmpCollectorTemperature,
                            temperatureTop = _tmpTemperatureTop,
                            temperatureTPS = _tmpTemperatureTPS,
                            boilerTemperatureWater = _tmpBoilerTemperatureWater,
                            boilerTemperatureWaterSolar = _tmpBoilerTemperatureWaterSolar,
                            chargingStatus = _tmpChargingStatus,
                            energyFlow = _tmpEnergyFlow,
                            operatingMode = _tmpOperatingMode,
                            hydraulicDiagram = _tmpHydraulicDiagram,
                        )
                    if (_stmt.isNull(_columnIndexOfBoiler)) {
                        _item.boiler = null
                    } else {
                        _item.boiler =
                            __this.__BoilerType_stringToEnum(
                                _value = _stmt.getText(_columnIndexOfBoiler),
                            )
                    }
                    val _tmpHasTinkerboard_1: Boolean?
                    val _tmp_7: Int?
                    if (_stmt.isNull(_columnIndexOfHasTinkerboard)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(_columnIndexOfHasTinkerboard).toInt()
                    }
                    _tmpHasTinkerboard_1 = _tmp_7?.let { it != 0 }
                    _item.hasTinkerboard = _tmpHasTinkerboard_1
                    // Added only after boiler and hasTinkerboard are set, so each element in the
                    // list is complete.
                    _result.add(_item)
                }
                // Returned inside try; the statement is closed in finally before the list reaches
                // createFlow.
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Same body as querySolarsForSystem. It is reached from getForSystemOnce through a
         * read-only performSuspending rather than a Flow, so it runs once per call.
         */
        private fun querySolarsForSystemOnce(
            __query: String,
            systemId: String,
            __this: SolarDao_Impl,
            _connection: SQLiteConnection,
        ): List<Solar> {
            val _stmt: SQLiteStatement = _connection.prepare(__query)
            try {
                // The system id is the only bound value, at index 1.
                _stmt.bindText(1, systemId)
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
                val _columnIndexOfCollectorTemperature: Int = getColumnIndexOrThrow(_stmt, "collectorTemperature")
                val _columnIndexOfTemperatureTop: Int = getColumnIndexOrThrow(_stmt, "temperatureTop")
                val _columnIndexOfTemperatureTPS: Int = getColumnIndexOrThrow(_stmt, "temperatureTPS")
                val _columnIndexOfBoilerTemperatureWater: Int = getColumnIndexOrThrow(_stmt, "boilerTemperatureWater")
                val _columnIndexOfBoilerTemperatureWaterSolar: Int = getColumnIndexOrThrow(_stmt, "boilerTemperatureWaterSolar")
                val _columnIndexOfChargingStatus: Int = getColumnIndexOrThrow(_stmt, "chargingStatus")
                val _columnIndexOfEnergyFlow: Int = getColumnIndexOrThrow(_stmt, "energyFlow")
                val _columnIndexOfOperatingMode: Int = getColumnIndexOrThrow(_stmt, "operatingMode")
                val _columnIndexOfHydraulicDiagram: Int = getColumnIndexOrThrow(_stmt, "hydraulicDiagram")
                val _columnIndexOfBoiler: Int = getColumnIndexOrThrow(_stmt, "boiler")
                val _columnIndexOfHasTinkerboard: Int = getColumnIndexOrThrow(_stmt, "hasTinkerboard")
                // A new list is built for every call, so callers hold a snapshot that later table
                // changes do not alter.
                val _result: MutableList<Solar> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Solar
                    val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpSystemID: String = _stmt.getText(_columnIndexOfSystemID)
                    val _tmpRemoteName: String = _stmt.getText(_columnIndexOfRemoteName)
                    val _tmpProgramType: ProgramType
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfProgramType)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfProgramType)
                    }
                    // A row without a usable program type throws, and getForSystemOnce then throws
                    // instead of returning a partial list.
                    _tmpProgramType = checkNotNull(__this.__programTypeConverter.toType(_tmp)) { "Expected NON-NULL 'ProgramType', but it was NULL." }
                    val _tmpNodeId: Int = _stmt.getLong(_columnIndexOfNodeId).toInt()
                    val _tmpFunctionId: Int = _stmt.getLong(_columnIndexOfFunctionId).toInt()
                    val _tmpFunctionType: FunctionType?
                    val _tmp_1: Int?
                    if (_stmt.isNull(_columnIndexOfFunctionType)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfFunctionType).toInt()
                    }
                    _tmpFunctionType = __this.__functionTypeConverter.toType(_tmp_1)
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
                    // The date comes back through the same converter instance used on write.
                    _tmpLastUpdateDate = __this.__localDateTimeTypeConverter.toLocalDate(_tmp_2)
                    val _tmpIsCardUpdating: Boolean
                    val _tmp_3: Int = _stmt.getLong(_columnIndexOfIsCardUpdating).toInt()
                    _tmpIsCardUpdating = _tmp_3 != 0
                    val _tmpCollectorTemperature: Float?
                    if (_stmt.isNull(_columnIndexOfCollectorTemperature)) {
                        _tmpCollectorTemperature = null
                    } else {
                        _tmpCollectorTemperature = _stmt.getDouble(_columnIndexOfCollectorTemperature).toFloat()
                    }
                    val _tmpTemperatureTop: Float?
                    if (_stmt.isNull(_columnIndexOfTemperatureTop)) {
                        _tmpTemperatureTop = null
                    } else {
                        _tmpTemperatureTop = _stmt.getDouble(_columnIndexOfTemperatureTop).toFloat()
                    }
                    val _tmpTemperatureTPS: Float?
                    if (_stmt.isNull(_columnIndexOfTemperatureTPS)) {
                        _tmpTemperatureTPS = null
                    } else {
                        _tmpTemperatureTPS = _stmt.getDouble(_columnIndexOfTemperatureTPS).toFloat()
                    }
                    val _tmpBoilerTemperatureWater: Float?
                    if (_stmt.isNull(_columnIndexOfBoilerTemperatureWater)) {
                        _tmpBoilerTemperatureWater = null
                    } else {
                        _tmpBoilerTemperatureWater = _stmt.getDouble(_columnIndexOfBoilerTemperatureWater).toFloat()
                    }
                    val _tmpBoilerTemperatureWaterSolar: Float?
                    if (_stmt.isNull(_columnIndexOfBoilerTemperatureWaterSolar)) {
                        _tmpBoilerTemperatureWaterSolar = null
                    } else {
                        _tmpBoilerTemperatureWaterSolar = _stmt.getDouble(_columnIndexOfBoilerTemperatureWaterSolar).toFloat()
                    }
                    val _tmpChargingStatus: Boolean?
                    val _tmp_4: Int?
                    if (_stmt.isNull(_columnIndexOfChargingStatus)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getLong(_columnIndexOfChargingStatus).toInt()
                    }
                    // Three-state decoding, as in the other helpers.
                    _tmpChargingStatus = _tmp_4?.let { it != 0 }
                    val _tmpEnergyFlow: SolarEnergyFlow
                    _tmpEnergyFlow =
                        __this.__SolarEnergyFlow_stringToEnum(
                            _value = _stmt.getText(_columnIndexOfEnergyFlow),
                        )
                    val _tmpOperatingMode: SolarOperatingMode?
                    val _tmp_5: Int?
                    if (_stmt.isNull(_columnIndexOfOperatingMode)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getLong(_columnIndexOfOperatingMode).toInt()
                    }
                    _tmpOperatingMode = __this.__solarOperatingModeConverter.toType(_tmp_5)
                    val _tmpHydraulicDiagram: SolarHydraulicDiagram?
                    if (_stmt.isNull(_columnIndexOfHydraulicDiagram)) {
                        _tmpHydraulicDiagram = null
                    } else {
                        _tmpHydraulicDiagram =
                            __this.__SolarHydraulicDiagram_stringToEnum(
                                _value = _stmt.getText(_columnIndexOfHydraulicDiagram),
                            )
                    }
                    _item =
                        Solar(
                            id = _tmpId,
                            systemID = _tmpSystemID,
                            remoteName = _tmpRemoteName,
                            programType = _tmpProgramType,
                            nodeId = _tmpNodeId,
                            functionId = _tmpFunctionId,
                            functionType = _tmpFunctionType,
                            customName = _tmpCustomName,
                            localErrorCode = _tmpLocalErrorCode,
                            lastUpdateDate = _tmpLastUpdateDate,
                            isCardUpdating = _tmpIsCardUpdating,
                            collectorTemperature = _tmpCollectorTemperature,
                            temperatureTop = _tmpTemperatureTop,
                            temperatureTPS = _tmpTemperatureTPS,
                            boilerTemperatureWater = _tmpBoilerTemperatureWater,
                            boilerTemperatureWaterSolar = _tmpBoilerTemperatureWaterSolar,
                            chargingStatus = _tmpChargingStatus,
                            energyFlow = _tmpEnergyFlow,
                            operatingMode = _tmpOperatingMode,
                            hydraulicDiagram = _tmpHydraulicDiagram,
                        )
                    // boiler text is matched strictly, so an unknown name throws here.
                    if (_stmt.isNull(_columnIndexOfBoiler)) {
                        _item.boiler = null
                    } else {
                        _item.boiler =
                            __this.__BoilerType_stringToEnum(
                                _value = _stmt.getText(_columnIndexOfBoiler),
                            )
                    }
                    val _tmpHasTinkerboard_1: Boolean?
                    val _tmp_7: Int?
                    if (_stmt.isNull(_columnIndexOfHasTinkerboard)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(_columnIndexOfHasTinkerboard).toInt()
                    }
                    _tmpHasTinkerboard_1 = _tmp_7?.let { it != 0 }
                    // hasTinkerboard is set on the object after construction, following boiler.
                    _item.hasTinkerboard = _tmpHasTinkerboard_1
                    _result.add(_item)
                }
                // The finished list is returned through performSuspending as the result of
                // getForSystemOnce.
                return _result
            } finally {
                _stmt.close()
            }
        }
    }
}
