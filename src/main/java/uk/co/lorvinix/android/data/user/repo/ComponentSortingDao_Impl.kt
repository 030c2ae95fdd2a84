package uk.co.lorvinix.android.data.user.repo

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import javax.annotation.processing.Generated
import kotlin.reflect.KClass
import kotlin.reflect.KFunction1
import kotlinx.coroutines.flow.Flow
import uk.co.lorvinix.android.data.user.model.ComponentSortingEntity

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ComponentSortingDao_Impl(
        __db: RoomDatabase,
) : ComponentSortingDao() {
    private val __db: RoomDatabase

    private val __insertAdapterOfComponentSortingEntity:
            EntityInsertAdapter<ComponentSortingEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfComponentSortingEntity = object :
                EntityInsertAdapter<ComponentSortingEntity>() {
            protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `components_sorting` (`id`,`system_id`,`node_id`,`function_id`,`sort`,`embedded_water_sort`,`embedded_energy_pilot_sort`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

            protected override fun bind(
                    statement: SQLiteStatement,
                    entity: ComponentSortingEntity,
            ) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.systemId)
                statement.bindLong(3, entity.nodeId.toLong())
                statement.bindLong(4, entity.functionId.toLong())
                val _tmpSort: Int? = entity.sort
                if (_tmpSort == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpSort.toLong())
                }
                val _tmpEmbeddedWaterSort: Int? = entity.embeddedHotWaterSort
                if (_tmpEmbeddedWaterSort == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpEmbeddedWaterSort.toLong())
                }
                val _tmpEmbeddedEnergyPilotSort: Int? = entity.embeddedEnergyPilotSort
                if (_tmpEmbeddedEnergyPilotSort == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpEmbeddedEnergyPilotSort.toLong())
                }
            }
        }
    }

    public override suspend fun clear() {
        val _functionReference: KFunction1<SQLiteConnection, Unit> =
                Companion::deleteAllComponentSortings
        return performSuspending(__db, false, true) { _connection ->
            _functionReference.invoke(_connection)
        }
    }

    public override suspend fun create(vararg componentSortingEntity: ComponentSortingEntity) {
        val _functionReference: Function3<ComponentSortingDao_Impl, Array<out ComponentSortingEntity>, SQLiteConnection, Unit> =
                Companion::insertComponentSortings
        return performSuspending(__db, false, true) { _connection ->
            _functionReference.invoke(this@ComponentSortingDao_Impl, componentSortingEntity,
                    _connection)
        }
    }

    public override suspend fun save(vararg componentSortingEntity: ComponentSortingEntity) {
        return performInTransactionSuspending(__db) {
            super@ComponentSortingDao_Impl.save(*componentSortingEntity)
        }
    }

    public override fun stream(): Flow<List<ComponentSortingEntity>> {
        val _functionReference:
                KFunction1<SQLiteConnection, List<ComponentSortingEntity>> =
                Companion::loadComponentSortings
        return createFlow(__db, false, arrayOf("components_sorting")) { _connection ->
            _functionReference.invoke(_connection)
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        private fun insertComponentSortings(
                __dao: ComponentSortingDao_Impl,
                componentSortingEntity: Array<out ComponentSortingEntity>,
                _connection: SQLiteConnection,
        ) {
            __dao.__insertAdapterOfComponentSortingEntity.insert(_connection,
                    componentSortingEntity)
        }

        private fun deleteAllComponentSortings(_connection: SQLiteConnection) {
            val _sql: String = "DELETE FROM components_sorting"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        private fun loadComponentSortings(_connection: SQLiteConnection): List<ComponentSortingEntity> {
            val _sql: String = "SELECT * FROM components_sorting"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfSystemId: Int = getColumnIndexOrThrow(_stmt, "system_id")
                val _columnIndexOfNodeId: Int = getColumnIndexOrThrow(_stmt, "node_id")
                val _columnIndexOfFunctionId: Int = getColumnIndexOrThrow(_stmt, "function_id")
                val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
                val _columnIndexOfEmbeddedWaterSort: Int = getColumnIndexOrThrow(_stmt,
                        "embedded_water_sort")
                val _columnIndexOfEmbeddedEnergyPilotSort: Int = getColumnIndexOrThrow(_stmt,
                        "embedded_energy_pilot_sort")
                val _result: MutableList<ComponentSortingEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ComponentSortingEntity
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpSystemId: String
                    _tmpSystemId = _stmt.getText(_columnIndexOfSystemId)
                    val _tmpNodeId: Int
                    _tmpNodeId = _stmt.getLong(_columnIndexOfNodeId).toInt()
                    val _tmpFunctionId: Int
                    _tmpFunctionId = _stmt.getLong(_columnIndexOfFunctionId).toInt()
                    val _tmpSort: Int?
                    if (_stmt.isNull(_columnIndexOfSort)) {
                        _tmpSort = null
                    } else {
                        _tmpSort = _stmt.getLong(_columnIndexOfSort).toInt()
                    }
                    val _tmpEmbeddedWaterSort: Int?
                    if (_stmt.isNull(_columnIndexOfEmbeddedWaterSort)) {
                        _tmpEmbeddedWaterSort = null
                    } else {
                        _tmpEmbeddedWaterSort = _stmt.getLong(_columnIndexOfEmbeddedWaterSort).toInt()
                    }
                    val _tmpEmbeddedEnergyPilotSort: Int?
                    if (_stmt.isNull(_columnIndexOfEmbeddedEnergyPilotSort)) {
                        _tmpEmbeddedEnergyPilotSort = null
                    } else {
                        _tmpEmbeddedEnergyPilotSort =
                                _stmt.getLong(_columnIndexOfEmbeddedEnergyPilotSort).toInt()
                    }
                    _item = ComponentSortingEntity(_tmpId,_tmpSystemId,_tmpNodeId,_tmpFunctionId,_tmpSort,_tmpEmbeddedWaterSort,_tmpEmbeddedEnergyPilotSort)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
    }
}
