/*
 * Stores and loads Circuit rows in the SQLite table Circuits through Room's connection API,
 * turning each row into a Circuit object and back. Writes use three adapters built once per
 * instance: an insert-or-replace of all 59 columns, a delete keyed by id, and a partial update
 * that copies nine shared columns from a SystemComponent. The plain SQL writes and the adapter
 * writes run through performSuspending on a writable connection inside a transaction, while
 * setForSystem wraps its inherited body in one transaction. Reads prepare SELECT *, find every
 * column by name and rebuild a Circuit from 57 constructor values plus two properties set
 * afterwards. One-shot reads suspend; get and getForSystem return Flows that re-run their query
 * whenever Circuits changes, and all of them share the same converter fields and enum-text
 * functions, so stored forms must stay identical in both directions.
 */
package uk.co.lorvinix.android.data.circuit.repo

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
import kotlinx.coroutines.flow.Flow
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.circuit.model.CircuitOperationSelectionAeroWin
import uk.co.lorvinix.android.data.circuit.model.CircuitOperationSelectionAeroWinConverter
import uk.co.lorvinix.android.data.circuit.model.Program
import uk.co.lorvinix.android.data.circuit.model.ProgramAvailability
import uk.co.lorvinix.android.data.circuit.model.ProgramConverter
import uk.co.lorvinix.android.data.database.LocalDateTimeTypeConverter
import uk.co.lorvinix.android.data.database.LocalDateTypeConverter
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.model.SystemModel.BoilerType
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.FunctionTypeConverter
import uk.co.lorvinix.android.data.types.ProgramType
import uk.co.lorvinix.android.data.types.ProgramTypeConverter
import kotlin.reflect.KClass
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/**
 * Implements CircuitDao over a RoomDatabase, with every statement aimed at the single table
 * Circuits. NAME_SHADOWING is suppressed because the constructor parameter __db has the same name
 * as the property it is copied into in the init block.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
public class CircuitDao_Impl(
  __db: RoomDatabase,
) : CircuitDao {
  /**
   * Database handle that every method passes to performSuspending, performInTransactionSuspending
   * or createFlow; it is set once in init from the constructor argument and never replaced.
   */
  private val __db: RoomDatabase

  /**
   * Converts ProgramType to and from the nullable text in the programType column. The insert and
   * update adapters, the filter in getForProgramTypeOnce and every read share this one instance,
   * so the text a write produces is exactly what a read and a filter compare against.
   */
  private val __programTypeConverter: ProgramTypeConverter = ProgramTypeConverter()

  /**
   * Converts FunctionType to and from the nullable integer in functionType. Writes bind NULL when
   * fromType yields null; reads hand a possibly null Int to toType, whose result is assigned to a
   * non-null FunctionType field.
   */
  private val __functionTypeConverter: FunctionTypeConverter = FunctionTypeConverter()

  /**
   * Turns LocalDateTime values into Long and back for lastUpdateDate and customDate. On this
   * converter the reading direction is the method named toLocalDate, and the reads assign its
   * result to LocalDateTime fields.
   */
  private val __localDateTimeTypeConverter: LocalDateTimeTypeConverter =
      LocalDateTimeTypeConverter()

  /**
   * Turns LocalDate values into Long and back for the date and dateHoliday columns; a null date
   * gives a null Long, which the insert adapter binds as SQL NULL.
   */
  private val __localDateTypeConverter: LocalDateTypeConverter = LocalDateTypeConverter()

  /**
   * Maps the operation-selection value of a Circuit to a nullable Int for column 47 and back.
   * Reads call toType after turning a NULL column into a null Int, so the converter sees null as
   * well as real codes.
   */
  private val __circuitOperationSelectionAeroWinConverter: CircuitOperationSelectionAeroWinConverter
      = CircuitOperationSelectionAeroWinConverter()

  /**
   * Serialises each of the six Program fields to nullable text and parses it back. One instance
   * serves all six columns, so program1 through programCooling share a single stored format and
   * any format change affects all six at once.
   */
  private val __programConverter: ProgramConverter = ProgramConverter()

  /**
   * Insert adapter for whole Circuit rows. It is built in init and createOrUpdate is its only user
   * in this class.
   */
  private val __insertAdapterOfCircuit: EntityInsertAdapter<Circuit>

  /**
   * Delete adapter keyed only on id. Every other field of the passed Circuit is ignored, so an
   * outdated copy that carries the right id still removes the current row.
   */
  private val __deleteAdapterOfCircuit: EntityDeleteOrUpdateAdapter<Circuit> =
      object : EntityDeleteOrUpdateAdapter<Circuit>() {
    // One placeholder, the id; a row is removed only when its id equals the bound value.
    protected override fun createQuery(): String = "DELETE FROM `Circuits` WHERE `id` = ?"

    // Binds the Circuit's Int id, widened to Long, into the single placeholder; no other field is
    // read.
    protected override fun bind(statement: SQLiteStatement, entity: Circuit) {
      statement.bindLong(1, entity.id.toLong())
    }
  }

  /**
   * Update adapter that treats a SystemComponent as a Circuit row. It writes only the nine columns
   * the two types share and leaves the other 50 Circuits columns, such as temperatures and
   * programs, exactly as they were stored.
   */
  private val __updateAdapterOfSystemComponentAsCircuit: EntityDeleteOrUpdateAdapter<SystemComponent>
  /**
   * Sets __db and builds the insert and update adapters. The delete adapter has already been built
   * by its own initializer, which runs earlier in declaration order.
   */
  init {
    this.__db = __db
    // Each bind call in this adapter must target the placeholder whose position matches the column
    // list in createQuery. Moving a column in one place without the other would not fail; it would
    // silently store values in the wrong columns, for example a room temperature in the boiler
    // temperature column.
    this.__insertAdapterOfCircuit = object : EntityInsertAdapter<Circuit>() {
      // Writes all 59 columns. nullif(?, 0) turns an id of 0 into NULL, so a new Circuit with id 0
      // is inserted with no explicit key, and SQLite assigns one when id is the integer primary
      // key, while an id of 12 stays 12. OR REPLACE means a row with a clashing key is deleted and
      // the new row written instead, so every column, including the two set after construction on
      // reads, takes the new object's value.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Circuits` (`id`,`systemID`,`remoteName`,`programType`,`nodeId`,`functionId`,`functionType`,`lastUpdateDate`,`isCardUpdating`,`customName`,`localErrorCode`,`comfortCorrection`,`comfortCorrectionMin`,`comfortCorrectionMax`,`comfortActive`,`comfortTime`,`customDate`,`customTemperature`,`date`,`dateHoliday`,`heatingProgramId`,`heatingProgramLocked`,`loadPercentageBuffer`,`singleChargeActive`,`waterScheduleAvailability`,`pumpCircuit`,`pumpTempering`,`pumpWater`,`pumpCirculation`,`pumpCooling`,`temperatureOutside`,`temperatureRoom`,`temperatureBoiler`,`temperatureBufferBottom`,`temperatureBufferMid`,`temperatureBufferTop`,`temperatureFlow`,`temperatureWater`,`temperatureHeating`,`temperatureSinking`,`temperatureTempering`,`temperatureSingleCharge`,`targetTemperatureRoom`,`targetTemperatureWater`,`targetTemperatureFlow`,`targetTemperatureCooling`,`operationSelectionAeroWinEvo`,`programAvailability`,`program1`,`program2`,`program3`,`programWater`,`programHeating`,`programCooling`,`operationModeId`,`coolingProgramAvailability`,`energyControllerValue`,`boiler`,`hasTinkerboard`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds placeholders 1 to 59 in column order. Nullable values become SQL NULL, booleans
      // become 1 or 0, Floats are widened to double, and enums or objects go through a converter
      // or a name-to-text function.
      protected override fun bind(statement: SQLiteStatement, entity: Circuit) {
        // The id is bound exactly as held; the nullif in the SQL, not this code, decides that 0
        // means the row has no id yet.
        statement.bindLong(1, entity.id.toLong())
        // systemID and remoteName are non-null Strings, so they are bound without a null check;
        // systemID is the value every per-system query and deleteForSystem filter on.
        statement.bindText(2, entity.systemID)
        statement.bindText(3, entity.remoteName)
        // Reads insist that this column converts back to a non-null ProgramType, so the text bound
        // here must be something the same converter's toType accepts, or the row can be written
        // but not loaded.
        val _tmp: String? = __programTypeConverter.fromType(entity.programType)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        // nodeId and functionId are non-null Ints widened to Long. Together with systemID they are
        // the three values getFor matches on.
        statement.bindLong(5, entity.nodeId.toLong())
        statement.bindLong(6, entity.functionId.toLong())
        // A null from the converter binds NULL; otherwise the Int code is widened to Long.
        val _tmp_1: Int? = __functionTypeConverter.fromType(entity.functionType)
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp_1.toLong())
        }
        // lastUpdateDate is nullable; a null date and a converter returning null both end as SQL
        // NULL in column 8.
        val _tmp_2: LocalDateTime? = entity.lastUpdateDate
        val _tmp_3: Long? = __localDateTimeTypeConverter.toLong(_tmp_2)
        if (_tmp_3 == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmp_3)
        }
        // isCardUpdating is a non-null Boolean, so it is written as 1 or 0 and never as NULL;
        // reads treat any nonzero value as true.
        val _tmp_4: Int = if (entity.isCardUpdating) 1 else 0
        statement.bindLong(9, _tmp_4.toLong())
        // customName: null stays NULL, otherwise the text is stored unchanged, so an empty name
        // remains distinct from no name.
        val _tmp_5: String? = entity.customName
        if (_tmp_5 == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmp_5)
        }
        // localErrorCode: a null Int becomes NULL, otherwise the code is widened to Long, so a
        // code of 0 and no code stay distinguishable.
        val _tmp_6: Int? = entity.localErrorCode
        if (_tmp_6 == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmp_6.toLong())
        }
        val _tmp_7: Float? = entity.comfortCorrection
        if (_tmp_7 == null) {
          statement.bindNull(12)
        } else {
          statement.bindDouble(12, _tmp_7.toDouble())
        }
        // The minimum of the comfort correction follows the same null-or-double rule as column 12.
        val _tmp_8: Float? = entity.comfortCorrectionMin
        if (_tmp_8 == null) {
          statement.bindNull(13)
        } else {
          statement.bindDouble(13, _tmp_8.toDouble())
        }
        // The maximum, column 14, is written the same way and independently of columns 12 and 13;
        // no relation between the three is enforced here.
        val _tmp_9: Float? = entity.comfortCorrectionMax
        if (_tmp_9 == null) {
          statement.bindNull(14)
        } else {
          statement.bindDouble(14, _tmp_9.toDouble())
        }
        // Nullable Boolean kept three-valued: true is 1, false is 0 and null is NULL, so an
        // unknown state survives the round trip instead of collapsing to false.
        val _tmp_10: Int? = entity.comfortActive?.let { if (it) 1 else 0 }
        if (_tmp_10 == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmp_10.toLong())
        }
        // comfortTime is stored as plain text without parsing, so its format is whatever the
        // caller put in the Circuit, and reads return it unchanged.
        val _tmp_11: String? = entity.comfortTime
        if (_tmp_11 == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmp_11)
        }
        // customDate uses the same LocalDateTime converter as lastUpdateDate, so both columns
        // share one numeric encoding.
        val _tmp_12: LocalDateTime? = entity.customDate
        val _tmp_13: Long? = __localDateTimeTypeConverter.toLong(_tmp_12)
        if (_tmp_13 == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmp_13)
        }
        // customTemperature follows the Float-to-double rule; NULL marks an absent value, while
        // 0.0 is stored as a real reading.
        val _tmp_14: Float? = entity.customTemperature
        if (_tmp_14 == null) {
          statement.bindNull(18)
        } else {
          statement.bindDouble(18, _tmp_14.toDouble())
        }
        // date uses the LocalDate converter, a different encoding from the LocalDateTime columns 8
        // and 17, so a value from one kind of column cannot be decoded with the other converter.
        val _tmp_15: LocalDate? = entity.date
        val _tmp_16: Long? = __localDateTypeConverter.toLong(_tmp_15)
        if (_tmp_16 == null) {
          statement.bindNull(19)
        } else {
          statement.bindLong(19, _tmp_16)
        }
        // dateHoliday, column 20, uses the same LocalDate encoding as date.
        val _tmp_17: LocalDate? = entity.dateHoliday
        val _tmp_18: Long? = __localDateTypeConverter.toLong(_tmp_17)
        if (_tmp_18 == null) {
          statement.bindNull(20)
        } else {
          statement.bindLong(20, _tmp_18)
        }
        // heatingProgramId is an optional Int; NULL means no id, while 0 is stored as a real
        // value.
        val _tmp_19: Int? = entity.heatingProgramId
        if (_tmp_19 == null) {
          statement.bindNull(21)
        } else {
          statement.bindLong(21, _tmp_19.toLong())
        }
        // heatingProgramLocked, column 22, keeps the 1, 0 or NULL encoding of column 15.
        val _tmp_20: Int? = entity.heatingProgramLocked?.let { if (it) 1 else 0 }
        if (_tmp_20 == null) {
          statement.bindNull(22)
        } else {
          statement.bindLong(22, _tmp_20.toLong())
        }
        // loadPercentageBuffer is stored as a double with no range check, exactly as the Float
        // holds it.
        val _tmp_21: Float? = entity.loadPercentageBuffer
        if (_tmp_21 == null) {
          statement.bindNull(23)
        } else {
          statement.bindDouble(23, _tmp_21.toDouble())
        }
        // singleChargeActive, column 24, uses the 1, 0 or NULL encoding.
        val _tmp_22: Int? = entity.singleChargeActive?.let { if (it) 1 else 0 }
        if (_tmp_22 == null) {
          statement.bindNull(24)
        } else {
          statement.bindLong(24, _tmp_22.toLong())
        }
        // waterScheduleAvailability, column 25, uses the same three-valued encoding.
        val _tmp_23: Int? = entity.waterScheduleAvailability?.let { if (it) 1 else 0 }
        if (_tmp_23 == null) {
          statement.bindNull(25)
        } else {
          statement.bindLong(25, _tmp_23.toLong())
        }
        // Columns 26 to 30 hold five pump flags, each written on its own as 1, 0 or NULL, so one
        // unknown pump does not affect how the others are stored.
        val _tmp_24: Int? = entity.pumpCircuit?.let { if (it) 1 else 0 }
        if (_tmp_24 == null) {
          statement.bindNull(26)
        } else {
          statement.bindLong(26, _tmp_24.toLong())
        }
        val _tmp_25: Int? = entity.pumpTempering?.let { if (it) 1 else 0 }
        if (_tmp_25 == null) {
          statement.bindNull(27)
        } else {
          statement.bindLong(27, _tmp_25.toLong())
        }
        val _tmp_26: Int? = entity.pumpWater?.let { if (it) 1 else 0 }
        if (_tmp_26 == null) {
          statement.bindNull(28)
        } else {
          statement.bindLong(28, _tmp_26.toLong())
        }
        val _tmp_27: Int? = entity.pumpCirculation?.let { if (it) 1 else 0 }
        if (_tmp_27 == null) {
          statement.bindNull(29)
        } else {
          statement.bindLong(29, _tmp_27.toLong())
        }
        val _tmp_28: Int? = entity.pumpCooling?.let { if (it) 1 else 0 }
        if (_tmp_28 == null) {
          statement.bindNull(30)
        } else {
          statement.bindLong(30, _tmp_28.toLong())
        }
        // Columns 31 to 42 hold twelve temperature readings, each a nullable Float widened to
        // double; the bind order must follow the SQL's order from temperatureOutside through
        // temperatureSingleCharge.
        val _tmp_29: Float? = entity.temperatureOutside
        if (_tmp_29 == null) {
          statement.bindNull(31)
        } else {
          statement.bindDouble(31, _tmp_29.toDouble())
        }
        val _tmp_30: Float? = entity.temperatureRoom
        if (_tmp_30 == null) {
          statement.bindNull(32)
        } else {
          statement.bindDouble(32, _tmp_30.toDouble())
        }
        val _tmp_31: Float? = entity.temperatureBoiler
        if (_tmp_31 == null) {
          statement.bindNull(33)
        } else {
          statement.bindDouble(33, _tmp_31.toDouble())
        }
        val _tmp_32: Float? = entity.temperatureBufferBottom
        if (_tmp_32 == null) {
          statement.bindNull(34)
        } else {
          statement.bindDouble(34, _tmp_32.toDouble())
        }
        val _tmp_33: Float? = entity.temperatureBufferMid
        if (_tmp_33 == null) {
          statement.bindNull(35)
        } else {
          statement.bindDouble(35, _tmp_33.toDouble())
        }
        val _tmp_34: Float? = entity.temperatureBufferTop
        if (_tmp_34 == null) {
          statement.bindNull(36)
        } else {
          statement.bindDouble(36, _tmp_34.toDouble())
        }
        val _tmp_35: Float? = entity.temperatureFlow
        if (_tmp_35 == null) {
          statement.bindNull(37)
        } else {
          statement.bindDouble(37, _tmp_35.toDouble())
        }
        val _tmp_36: Float? = entity.temperatureWater
        if (_tmp_36 == null) {
          statement.bindNull(38)
        } else {
          statement.bindDouble(38, _tmp_36.toDouble())
        }
        val _tmp_37: Float? = entity.temperatureHeating
        if (_tmp_37 == null) {
          statement.bindNull(39)
        } else {
          statement.bindDouble(39, _tmp_37.toDouble())
        }
        val _tmp_38: Float? = entity.temperatureSinking
        if (_tmp_38 == null) {
          statement.bindNull(40)
        } else {
          statement.bindDouble(40, _tmp_38.toDouble())
        }
        val _tmp_39: Float? = entity.temperatureTempering
        if (_tmp_39 == null) {
          statement.bindNull(41)
        } else {
          statement.bindDouble(41, _tmp_39.toDouble())
        }
        val _tmp_40: Float? = entity.temperatureSingleCharge
        if (_tmp_40 == null) {
          statement.bindNull(42)
        } else {
          statement.bindDouble(42, _tmp_40.toDouble())
        }
        // Columns 43 to 46 hold the four target temperatures with the same null-or-double rule.
        val _tmp_41: Float? = entity.targetTemperatureRoom
        if (_tmp_41 == null) {
          statement.bindNull(43)
        } else {
          statement.bindDouble(43, _tmp_41.toDouble())
        }
        val _tmp_42: Float? = entity.targetTemperatureWater
        if (_tmp_42 == null) {
          statement.bindNull(44)
        } else {
          statement.bindDouble(44, _tmp_42.toDouble())
        }
        val _tmp_43: Float? = entity.targetTemperatureFlow
        if (_tmp_43 == null) {
          statement.bindNull(45)
        } else {
          statement.bindDouble(45, _tmp_43.toDouble())
        }
        val _tmp_44: Float? = entity.targetTemperatureCooling
        if (_tmp_44 == null) {
          statement.bindNull(46)
        } else {
          statement.bindDouble(46, _tmp_44.toDouble())
        }
        // Column 47 stores the operation selection as the Int the converter returns, or NULL when
        // the field or the converter result is null.
        val _tmp_45: CircuitOperationSelectionAeroWin? = entity.operationSelectionAeroWinEvo
        val _tmp_46: Int? = __circuitOperationSelectionAeroWinConverter.fromType(_tmp_45)
        if (_tmp_46 == null) {
          statement.bindNull(47)
        } else {
          statement.bindLong(47, _tmp_46.toLong())
        }
        // programAvailability is stored as the constant's own name, for example heatingCooling,
        // via the private mapping function rather than an ordinal, so reordering the enum's
        // constants does not change what stored rows mean.
        val _tmp_47: ProgramAvailability? = entity.programAvailability
        if (_tmp_47 == null) {
          statement.bindNull(48)
        } else {
          statement.bindText(48, __ProgramAvailability_enumToString(_tmp_47))
        }
        // Columns 49 to 54 hold six Program objects, each serialised by the one converter to text;
        // a null Program or a null converter result stores NULL.
        val _tmp_48: String? = __programConverter.fromType(entity.program1)
        if (_tmp_48 == null) {
          statement.bindNull(49)
        } else {
          statement.bindText(49, _tmp_48)
        }
        val _tmp_49: String? = __programConverter.fromType(entity.program2)
        if (_tmp_49 == null) {
          statement.bindNull(50)
        } else {
          statement.bindText(50, _tmp_49)
        }
        val _tmp_50: String? = __programConverter.fromType(entity.program3)
        if (_tmp_50 == null) {
          statement.bindNull(51)
        } else {
          statement.bindText(51, _tmp_50)
        }
        val _tmp_51: String? = __programConverter.fromType(entity.programWater)
        if (_tmp_51 == null) {
          statement.bindNull(52)
        } else {
          statement.bindText(52, _tmp_51)
        }
        val _tmp_52: String? = __programConverter.fromType(entity.programHeating)
        if (_tmp_52 == null) {
          statement.bindNull(53)
        } else {
          statement.bindText(53, _tmp_52)
        }
        val _tmp_53: String? = __programConverter.fromType(entity.programCooling)
        if (_tmp_53 == null) {
          statement.bindNull(54)
        } else {
          statement.bindText(54, _tmp_53)
        }
        // operationModeId, column 55, is an optional Int widened to Long.
        val _tmp_54: Int? = entity.operationModeId
        if (_tmp_54 == null) {
          statement.bindNull(55)
        } else {
          statement.bindLong(55, _tmp_54.toLong())
        }
        // coolingProgramAvailability, column 56, is a three-valued Boolean like the pump flags.
        val _tmp_55: Int? = entity.coolingProgramAvailability?.let { if (it) 1 else 0 }
        if (_tmp_55 == null) {
          statement.bindNull(56)
        } else {
          statement.bindLong(56, _tmp_55.toLong())
        }
        // energyControllerValue, column 57, is an optional Int; 0 is stored as 0, not as NULL.
        val _tmp_56: Int? = entity.energyControllerValue
        if (_tmp_56 == null) {
          statement.bindNull(57)
        } else {
          statement.bindLong(57, _tmp_56.toLong())
        }
        // boiler, column 58, is stored as the BoilerType constant's name through
        // __BoilerType_enumToString; reads map the text back and reject any name they do not list.
        val _tmp_57: BoilerType? = entity.boiler
        if (_tmp_57 == null) {
          statement.bindNull(58)
        } else {
          statement.bindText(58, __BoilerType_enumToString(_tmp_57))
        }
        // Placeholder 59, the last one, stores the nullable flag that reads assign to the Circuit
        // after construction; it uses the 1, 0 or NULL encoding.
        val _tmp_58: Int? = entity.hasTinkerboard?.let { if (it) 1 else 0 }
        if (_tmp_58 == null) {
          statement.bindNull(59)
        } else {
          statement.bindLong(59, _tmp_58.toLong())
        }
      }
    }
    // Built per instance like the insert adapter. UPDATE OR ABORT makes a constraint violation
    // abort the statement and raise an error instead of replacing or ignoring rows.
    this.__updateAdapterOfSystemComponentAsCircuit = object :
        EntityDeleteOrUpdateAdapter<SystemComponent>() {
      // Ten placeholders: nine SET values and the id in the WHERE clause. Only the row with that
      // id changes, and all Circuit-only columns keep their stored values.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `Circuits` SET `id` = ?,`systemID` = ?,`remoteName` = ?,`programType` = ?,`nodeId` = ?,`functionId` = ?,`functionType` = ?,`hasTinkerboard` = ?,`boiler` = ? WHERE `id` = ?"

      // Binds the shared fields of a SystemComponent in the same encodings the insert adapter
      // uses, so a row touched by either adapter reads back the same way.
      protected override fun bind(statement: SQLiteStatement, entity: SystemComponent) {
        // Placeholder 1 sets id to the component's own id, which placeholder 10 also matches, so
        // the update never moves a row to a different key.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.systemID)
        statement.bindText(3, entity.remoteName)
        // ProgramType goes through the same converter as in the insert adapter; NULL is written
        // when it returns null.
        val _tmp: String? = __programTypeConverter.fromType(entity.programType)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        statement.bindLong(5, entity.nodeId.toLong())
        statement.bindLong(6, entity.functionId.toLong())
        // functionType follows the insert adapter's rule: the converter's Int or NULL.
        val _tmp_1: Int? = __functionTypeConverter.fromType(entity.functionType)
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp_1.toLong())
        }
        // Placeholder 8 writes the nullable flag as 1, 0 or NULL.
        val _tmp_2: Int? = entity.hasTinkerboard?.let { if (it) 1 else 0 }
        if (_tmp_2 == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmp_2.toLong())
        }
        // Placeholder 9 writes the boiler as its enum name, or NULL when the component has none,
        // which clears any boiler the row held before.
        val _tmp_3: BoilerType? = entity.boiler
        if (_tmp_3 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, __BoilerType_enumToString(_tmp_3))
        }
        // The WHERE id; a component whose id has no row changes nothing.
        statement.bindLong(10, entity.id.toLong())
      }
    }
  }

  /**
   * Removes every row of Circuits, for all systems, in one writable transaction; unlike
   * deleteForSystem it returns no count.
   */
  public override suspend fun clear(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM Circuits")
    // The statement is closed in finally, so a failing step still releases it before the error
    // leaves the transaction.
    try {
      // A DELETE yields no result rows, so a single step runs it to completion.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes each given Circuit by id in one writable transaction and returns how many rows were
   * actually removed.
   */
  public override suspend fun delete(circuit: Array<Circuit>): Int = performSuspending(__db,
      false, true) { _connection ->
    var _result: Int = 0
    // handleMultiple runs the id-keyed DELETE for each array element and sums the changed rows.
    // For ids [3, 3, 9] where only row 3 exists the total is 1, because the second delete of 3
    // finds nothing and row 9 is absent.
    _result += __deleteAdapterOfCircuit.handleMultiple(_connection, circuit)
    // With an empty array nothing is added and 0 is returned.
    _result
  }

  /**
   * Runs the interface's own setForSystem body inside one transaction, so every read and write it
   * makes through this DAO commits together, or rolls back together if it throws.
   */
  public override suspend fun setForSystem(systemId: String, data: Array<SystemComponent>):
      List<Circuit> = performInTransactionSuspending(__db) {
    // super@CircuitDao_Impl selects the default body declared in CircuitDao; calling setForSystem
    // on this instead would call this override again and recurse.
    super@CircuitDao_Impl.setForSystem(systemId, data)
  }

  /**
   * Writes the nine shared columns of data onto the row with the same id, in a writable
   * transaction. The changed-row count from handle is dropped, so the caller cannot tell whether a
   * row matched.
   */
  public override suspend fun update(data: SystemComponent): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfSystemComponentAsCircuit.handle(_connection, data)
  }

  /**
   * Inserts data, or replaces the row with the same key, through the insert adapter inside a
   * writable transaction; an id of 0 is inserted without an explicit key.
   */
  public override suspend fun createOrUpdate(data: Circuit): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCircuit.insert(_connection, data)
  }

  /**
   * Returns the one Circuit for a system, node and function, or null when none matches.
   */
  public override suspend fun getFor(
    systemId: String,
    nodeId: Int,
    functionId: Int,
  ): Circuit? {
    // No ORDER BY and no LIMIT: if several rows match, only the first row the query yields is
    // read.
    val _sql: String = "SELECT * FROM Circuits WHERE systemID = ? AND nodeId = ? AND functionId = ?"
    // Runs on a read-only connection outside a transaction; the block's value, a Circuit or null,
    // becomes the function's result.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholders are bound by position, 1 to 3, in the order of the WHERE clause.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, systemId)
        _argIndex = 2
        // Node and function ids are widened to Long for binding; a stored value compares equal
        // only if it is exactly that integer.
        _stmt.bindLong(_argIndex, nodeId.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, functionId.toLong())
        // Each column index is found by name rather than assumed from SELECT *, so the table's
        // column order does not matter, but a missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSystemID: Int = getColumnIndexOrThrow(_stmt, "systemID")
        val _columnIndexOfRemoteName: Int = getColumnIndexOrThrow(_stmt, "remoteName")
        val _columnIndexOfProgramType: Int = getColumnIndexOrThrow(_stmt, "programType")
        val _columnIndexOfNodeId: Int = getColumnIndexOrThrow(_stmt, "nodeId")
        val _columnIndexOfFunctionId: Int = getColumnIndexOrThrow(_stmt, "functionId")
        val _columnIndexOfFunctionType: Int = getColumnIndexOrThrow(_stmt, "functionType")
        val _columnIndexOfLastUpdateDate: Int = getColumnIndexOrThrow(_stmt, "lastUpdateDate")
        val _columnIndexOfIsCardUpdating: Int = getColumnIndexOrThrow(_stmt, "isCardUpdating")
        val _columnIndexOfCustomName: Int = getColumnIndexOrThrow(_stmt, "customName")
        val _columnIndexOfLocalErrorCode: Int = getColumnIndexOrThrow(_stmt, "localErrorCode")
        val _columnIndexOfComfortCorrection: Int = getColumnIndexOrThrow(_stmt, "comfortCorrection")
        val _columnIndexOfComfortCorrectionMin: Int = getColumnIndexOrThrow(_stmt,
            "comfortCorrectionMin")
        val _columnIndexOfComfortCorrectionMax: Int = getColumnIndexOrThrow(_stmt,
            "comfortCorrectionMax")
        val _columnIndexOfComfortActive: Int = getColumnIndexOrThrow(_stmt, "comfortActive")
        val _columnIndexOfComfortTime: Int = getColumnIndexOrThrow(_stmt, "comfortTime")
        val _columnIndexOfCustomDate: Int = getColumnIndexOrThrow(_stmt, "customDate")
        val _columnIndexOfCustomTemperature: Int = getColumnIndexOrThrow(_stmt, "customTemperature")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfDateHoliday: Int = getColumnIndexOrThrow(_stmt, "dateHoliday")
        val _columnIndexOfHeatingProgramId: Int = getColumnIndexOrThrow(_stmt, "heatingProgramId")
        val _columnIndexOfHeatingProgramLocked: Int = getColumnIndexOrThrow(_stmt,
            "heatingProgramLocked")
        val _columnIndexOfLoadPercentageBuffer: Int = getColumnIndexOrThrow(_stmt,
            "loadPercentageBuffer")
        val _columnIndexOfSingleChargeActive: Int = getColumnIndexOrThrow(_stmt,
            "singleChargeActive")
        val _columnIndexOfWaterScheduleAvailability: Int = getColumnIndexOrThrow(_stmt,
            "waterScheduleAvailability")
        val _columnIndexOfPumpCircuit: Int = getColumnIndexOrThrow(_stmt, "pumpCircuit")
        val _columnIndexOfPumpTempering: Int = getColumnIndexOrThrow(_stmt, "pumpTempering")
        val _columnIndexOfPumpWater: Int = getColumnIndexOrThrow(_stmt, "pumpWater")
        val _columnIndexOfPumpCirculation: Int = getColumnIndexOrThrow(_stmt, "pumpCirculation")
        val _columnIndexOfPumpCooling: Int = getColumnIndexOrThrow(_stmt, "pumpCooling")
        val _columnIndexOfTemperatureOutside: Int = getColumnIndexOrThrow(_stmt,
            "temperatureOutside")
        val _columnIndexOfTemperatureRoom: Int = getColumnIndexOrThrow(_stmt, "temperatureRoom")
        val _columnIndexOfTemperatureBoiler: Int = getColumnIndexOrThrow(_stmt, "temperatureBoiler")
        val _columnIndexOfTemperatureBufferBottom: Int = getColumnIndexOrThrow(_stmt,
            "temperatureBufferBottom")
        val _columnIndexOfTemperatureBufferMid: Int = getColumnIndexOrThrow(_stmt,
            "temperatureBufferMid")
        val _columnIndexOfTemperatureBufferTop: Int = getColumnIndexOrThrow(_stmt,
            "temperatureBufferTop")
        val _columnIndexOfTemperatureFlow: Int = getColumnIndexOrThrow(_stmt, "temperatureFlow")
        val _columnIndexOfTemperatureWater: Int = getColumnIndexOrThrow(_stmt, "temperatureWater")
        val _columnIndexOfTemperatureHeating: Int = getColumnIndexOrThrow(_stmt,
            "temperatureHeating")
        val _columnIndexOfTemperatureSinking: Int = getColumnIndexOrThrow(_stmt,
            "temperatureSinking")
        val _columnIndexOfTemperatureTempering: Int = getColumnIndexOrThrow(_stmt,
            "temperatureTempering")
        val _columnIndexOfTemperatureSingleCharge: Int = getColumnIndexOrThrow(_stmt,
            "temperatureSingleCharge")
        val _columnIndexOfTargetTemperatureRoom: Int = getColumnIndexOrThrow(_stmt,
            "targetTemperatureRoom")
        val _columnIndexOfTargetTemperatureWater: Int = getColumnIndexOrThrow(_stmt,
            "targetTemperatureWater")
        val _columnIndexOfTargetTemperatureFlow: Int = getColumnIndexOrThrow(_stmt,
            "targetTemperatureFlow")
        val _columnIndexOfTargetTemperatureCooling: Int = getColumnIndexOrThrow(_stmt,
            "targetTemperatureCooling")
        val _columnIndexOfOperationSelectionAeroWinEvo: Int = getColumnIndexOrThrow(_stmt,
            "operationSelectionAeroWinEvo")
        val _columnIndexOfProgramAvailability: Int = getColumnIndexOrThrow(_stmt,
            "programAvailability")
        val _columnIndexOfProgram1: Int = getColumnIndexOrThrow(_stmt, "program1")
        val _columnIndexOfProgram2: Int = getColumnIndexOrThrow(_stmt, "program2")
        val _columnIndexOfProgram3: Int = getColumnIndexOrThrow(_stmt, "program3")
        val _columnIndexOfProgramWater: Int = getColumnIndexOrThrow(_stmt, "programWater")
        val _columnIndexOfProgramHeating: Int = getColumnIndexOrThrow(_stmt, "programHeating")
        val _columnIndexOfProgramCooling: Int = getColumnIndexOrThrow(_stmt, "programCooling")
        val _columnIndexOfOperationModeId: Int = getColumnIndexOrThrow(_stmt, "operationModeId")
        val _columnIndexOfCoolingProgramAvailability: Int = getColumnIndexOrThrow(_stmt,
            "coolingProgramAvailability")
        val _columnIndexOfEnergyControllerValue: Int = getColumnIndexOrThrow(_stmt,
            "energyControllerValue")
        // boiler and the column-59 flag are looked up like the others even though they are
        // assigned after the constructor runs.
        val _columnIndexOfBoiler: Int = getColumnIndexOrThrow(_stmt, "boiler")
        val _columnIndexOfHasTinkerboard: Int = getColumnIndexOrThrow(_stmt, "hasTinkerboard")
        // step moves to the first result row and returns false when there is none, which selects
        // the null branch.
        val _result: Circuit?
        if (_stmt.step()) {
          val _tmpId: Int
          // The id is read as Long and narrowed with toInt, which keeps the low 32 bits: a stored
          // 3000000000 would read as -1294967296.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpSystemID: String
          // systemID and remoteName are read without a null check because the Circuit fields they
          // fill are non-null Strings.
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
          // programType must decode: a NULL column, or text the converter maps to null, makes
          // checkNotNull throw IllegalStateException with the message shown, failing the whole
          // query.
          _tmpProgramType = checkNotNull(__programTypeConverter.toType(_tmp)) { "Expected NON-NULL 'ProgramType', but it was NULL." }
          val _tmpNodeId: Int
          _tmpNodeId = _stmt.getLong(_columnIndexOfNodeId).toInt()
          val _tmpFunctionId: Int
          _tmpFunctionId = _stmt.getLong(_columnIndexOfFunctionId).toInt()
          val _tmpFunctionType: FunctionType
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfFunctionType)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfFunctionType).toInt()
          }
          // functionType is passed to the converter even when the column is NULL, and the result
          // is assigned to a non-null FunctionType.
          _tmpFunctionType = __functionTypeConverter.toType(_tmp_1)
          val _tmpLastUpdateDate: LocalDateTime?
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfLastUpdateDate)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfLastUpdateDate)
          }
          // The LocalDateTime converter's toLocalDate turns the stored Long back into
          // lastUpdateDate; a NULL column first becomes a null Long.
          _tmpLastUpdateDate = __localDateTimeTypeConverter.toLocalDate(_tmp_2)
          val _tmpIsCardUpdating: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfIsCardUpdating).toInt()
          // Any nonzero integer reads as true, so 1, 2 and -1 all give true and only 0 gives
          // false.
          _tmpIsCardUpdating = _tmp_3 != 0
          // Nullable text columns are tested with isNull first, so NULL becomes a Kotlin null
          // rather than being read as text.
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
            // Nullable Int columns are narrowed from Long with toInt only after the null check.
            _tmpLocalErrorCode = _stmt.getLong(_columnIndexOfLocalErrorCode).toInt()
          }
          val _tmpComfortCorrection: Float?
          if (_stmt.isNull(_columnIndexOfComfortCorrection)) {
            _tmpComfortCorrection = null
          } else {
            // Stored doubles are narrowed with toFloat; a value written by this DAO's insert
            // adapter comes back as the identical Float.
            _tmpComfortCorrection = _stmt.getDouble(_columnIndexOfComfortCorrection).toFloat()
          }
          val _tmpComfortCorrectionMin: Float?
          if (_stmt.isNull(_columnIndexOfComfortCorrectionMin)) {
            _tmpComfortCorrectionMin = null
          } else {
            _tmpComfortCorrectionMin = _stmt.getDouble(_columnIndexOfComfortCorrectionMin).toFloat()
          }
          val _tmpComfortCorrectionMax: Float?
          if (_stmt.isNull(_columnIndexOfComfortCorrectionMax)) {
            _tmpComfortCorrectionMax = null
          } else {
            _tmpComfortCorrectionMax = _stmt.getDouble(_columnIndexOfComfortCorrectionMax).toFloat()
          }
          val _tmpComfortActive: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfComfortActive)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfComfortActive).toInt()
          }
          // let keeps null as null and maps any other integer to it != 0, so the three states the
          // insert adapter writes come back unchanged.
          _tmpComfortActive = _tmp_4?.let { it != 0 }
          val _tmpComfortTime: String?
          if (_stmt.isNull(_columnIndexOfComfortTime)) {
            _tmpComfortTime = null
          } else {
            _tmpComfortTime = _stmt.getText(_columnIndexOfComfortTime)
          }
          val _tmpCustomDate: LocalDateTime?
          val _tmp_5: Long?
          if (_stmt.isNull(_columnIndexOfCustomDate)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfCustomDate)
          }
          // customDate is decoded with the same converter method as lastUpdateDate.
          _tmpCustomDate = __localDateTimeTypeConverter.toLocalDate(_tmp_5)
          val _tmpCustomTemperature: Float?
          if (_stmt.isNull(_columnIndexOfCustomTemperature)) {
            _tmpCustomTemperature = null
          } else {
            _tmpCustomTemperature = _stmt.getDouble(_columnIndexOfCustomTemperature).toFloat()
          }
          val _tmpDate: LocalDate?
          val _tmp_6: Long?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfDate)
          }
          // The LocalDate converter decodes date here and dateHoliday just below.
          _tmpDate = __localDateTypeConverter.toLocalDate(_tmp_6)
          val _tmpDateHoliday: LocalDate?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfDateHoliday)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfDateHoliday)
          }
          _tmpDateHoliday = __localDateTypeConverter.toLocalDate(_tmp_7)
          val _tmpHeatingProgramId: Int?
          if (_stmt.isNull(_columnIndexOfHeatingProgramId)) {
            _tmpHeatingProgramId = null
          } else {
            _tmpHeatingProgramId = _stmt.getLong(_columnIndexOfHeatingProgramId).toInt()
          }
          val _tmpHeatingProgramLocked: Boolean?
          val _tmp_8: Int?
          if (_stmt.isNull(_columnIndexOfHeatingProgramLocked)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfHeatingProgramLocked).toInt()
          }
          // heatingProgramLocked uses the same three-valued decode as comfortActive.
          _tmpHeatingProgramLocked = _tmp_8?.let { it != 0 }
          val _tmpLoadPercentageBuffer: Float?
          if (_stmt.isNull(_columnIndexOfLoadPercentageBuffer)) {
            _tmpLoadPercentageBuffer = null
          } else {
            _tmpLoadPercentageBuffer =
                _stmt.getDouble(_columnIndexOfLoadPercentageBuffer).toFloat()
          }
          val _tmpSingleChargeActive: Boolean?
          val _tmp_9: Int?
          if (_stmt.isNull(_columnIndexOfSingleChargeActive)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfSingleChargeActive).toInt()
          }
          _tmpSingleChargeActive = _tmp_9?.let { it != 0 }
          val _tmpWaterScheduleAvailability: Boolean?
          val _tmp_10: Int?
          if (_stmt.isNull(_columnIndexOfWaterScheduleAvailability)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfWaterScheduleAvailability).toInt()
          }
          _tmpWaterScheduleAvailability = _tmp_10?.let { it != 0 }
          val _tmpPumpCircuit: Boolean?
          val _tmp_11: Int?
          if (_stmt.isNull(_columnIndexOfPumpCircuit)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getLong(_columnIndexOfPumpCircuit).toInt()
          }
          _tmpPumpCircuit = _tmp_11?.let { it != 0 }
          val _tmpPumpTempering: Boolean?
          val _tmp_12: Int?
          if (_stmt.isNull(_columnIndexOfPumpTempering)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getLong(_columnIndexOfPumpTempering).toInt()
          }
          _tmpPumpTempering = _tmp_12?.let { it != 0 }
          val _tmpPumpWater: Boolean?
          val _tmp_13: Int?
          if (_stmt.isNull(_columnIndexOfPumpWater)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getLong(_columnIndexOfPumpWater).toInt()
          }
          _tmpPumpWater = _tmp_13?.let { it != 0 }
          val _tmpPumpCirculation: Boolean?
          val _tmp_14: Int?
          if (_stmt.isNull(_columnIndexOfPumpCirculation)) {
            _tmp_14 = null
          } else {
            _tmp_14 = _stmt.getLong(_columnIndexOfPumpCirculation).toInt()
          }
          _tmpPumpCirculation = _tmp_14?.let { it != 0 }
          val _tmpPumpCooling: Boolean?
          val _tmp_15: Int?
          if (_stmt.isNull(_columnIndexOfPumpCooling)) {
            _tmp_15 = null
          } else {
            _tmp_15 = _stmt.getLong(_columnIndexOfPumpCooling).toInt()
          }
          _tmpPumpCooling = _tmp_15?.let { it != 0 }
          val _tmpTemperatureOutside: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureOutside)) {
            _tmpTemperatureOutside = null
          } else {
            _tmpTemperatureOutside = _stmt.getDouble(_columnIndexOfTemperatureOutside).toFloat()
          }
          val _tmpTemperatureRoom: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureRoom)) {
            _tmpTemperatureRoom = null
          } else {
            _tmpTemperatureRoom = _stmt.getDouble(_columnIndexOfTemperatureRoom).toFloat()
          }
          val _tmpTemperatureBoiler: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBoiler)) {
            _tmpTemperatureBoiler = null
          } else {
            _tmpTemperatureBoiler = _stmt.getDouble(_columnIndexOfTemperatureBoiler).toFloat()
          }
          val _tmpTemperatureBufferBottom: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBufferBottom)) {
            _tmpTemperatureBufferBottom = null
          } else {
            _tmpTemperatureBufferBottom =
                _stmt.getDouble(_columnIndexOfTemperatureBufferBottom).toFloat()
          }
          val _tmpTemperatureBufferMid: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBufferMid)) {
            _tmpTemperatureBufferMid = null
          } else {
            _tmpTemperatureBufferMid =
                _stmt.getDouble(_columnIndexOfTemperatureBufferMid).toFloat()
          }
          val _tmpTemperatureBufferTop: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBufferTop)) {
            _tmpTemperatureBufferTop = null
          } else {
            _tmpTemperatureBufferTop =
                _stmt.getDouble(_columnIndexOfTemperatureBufferTop).toFloat()
          }
          val _tmpTemperatureFlow: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureFlow)) {
            _tmpTemperatureFlow = null
          } else {
            _tmpTemperatureFlow = _stmt.getDouble(_columnIndexOfTemperatureFlow).toFloat()
          }
          val _tmpTemperatureWater: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureWater)) {
            _tmpTemperatureWater = null
          } else {
            _tmpTemperatureWater = _stmt.getDouble(_columnIndexOfTemperatureWater).toFloat()
          }
          val _tmpTemperatureHeating: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureHeating)) {
            _tmpTemperatureHeating = null
          } else {
            _tmpTemperatureHeating = _stmt.getDouble(_columnIndexOfTemperatureHeating).toFloat()
          }
          val _tmpTemperatureSinking: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureSinking)) {
            _tmpTemperatureSinking = null
          } else {
            _tmpTemperatureSinking = _stmt.getDouble(_columnIndexOfTemperatureSinking).toFloat()
          }
          val _tmpTemperatureTempering: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureTempering)) {
            _tmpTemperatureTempering = null
          } else {
            _tmpTemperatureTempering = _stmt.getDouble(_columnIndexOfTemperatureTempering).toFloat()
          }
          val _tmpTemperatureSingleCharge: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureSingleCharge)) {
            _tmpTemperatureSingleCharge = null
          } else {
            _tmpTemperatureSingleCharge =
                _stmt.getDouble(_columnIndexOfTemperatureSingleCharge).toFloat()
          }
          val _tmpTargetTemperatureRoom: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureRoom)) {
            _tmpTargetTemperatureRoom = null
          } else {
            _tmpTargetTemperatureRoom =
                _stmt.getDouble(_columnIndexOfTargetTemperatureRoom).toFloat()
          }
          val _tmpTargetTemperatureWater: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureWater)) {
            _tmpTargetTemperatureWater = null
          } else {
            _tmpTargetTemperatureWater =
                _stmt.getDouble(_columnIndexOfTargetTemperatureWater).toFloat()
          }
          val _tmpTargetTemperatureFlow: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureFlow)) {
            _tmpTargetTemperatureFlow = null
          } else {
            _tmpTargetTemperatureFlow =
                _stmt.getDouble(_columnIndexOfTargetTemperatureFlow).toFloat()
          }
          val _tmpTargetTemperatureCooling: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureCooling)) {
            _tmpTargetTemperatureCooling = null
          } else {
            _tmpTargetTemperatureCooling =
                _stmt.getDouble(_columnIndexOfTargetTemperatureCooling).toFloat()
          }
          val _tmpOperationSelectionAeroWinEvo: CircuitOperationSelectionAeroWin?
          val _tmp_16: Int?
          if (_stmt.isNull(_columnIndexOfOperationSelectionAeroWinEvo)) {
            _tmp_16 = null
          } else {
            _tmp_16 = _stmt.getLong(_columnIndexOfOperationSelectionAeroWinEvo).toInt()
          }
          // The operation selection is read as a nullable Int and handed to the converter, which
          // also receives null for a NULL column.
          _tmpOperationSelectionAeroWinEvo =
              __circuitOperationSelectionAeroWinConverter.toType(_tmp_16)
          val _tmpProgramAvailability: ProgramAvailability?
          if (_stmt.isNull(_columnIndexOfProgramAvailability)) {
            _tmpProgramAvailability = null
          } else {
            // Stored text is matched exactly and case-sensitively; any text outside the four known
            // names throws IllegalArgumentException and aborts the read.
            _tmpProgramAvailability =
                __ProgramAvailability_stringToEnum(_stmt.getText(_columnIndexOfProgramAvailability))
          }
          val _tmpProgram1: Program?
          val _tmp_17: String?
          if (_stmt.isNull(_columnIndexOfProgram1)) {
            _tmp_17 = null
          } else {
            _tmp_17 = _stmt.getText(_columnIndexOfProgram1)
          }
          // Each Program column is decoded by the shared converter, which receives null for a NULL
          // column.
          _tmpProgram1 = __programConverter.toType(_tmp_17)
          val _tmpProgram2: Program?
          val _tmp_18: String?
          if (_stmt.isNull(_columnIndexOfProgram2)) {
            _tmp_18 = null
          } else {
            _tmp_18 = _stmt.getText(_columnIndexOfProgram2)
          }
          _tmpProgram2 = __programConverter.toType(_tmp_18)
          val _tmpProgram3: Program?
          val _tmp_19: String?
          if (_stmt.isNull(_columnIndexOfProgram3)) {
            _tmp_19 = null
          } else {
            _tmp_19 = _stmt.getText(_columnIndexOfProgram3)
          }
          _tmpProgram3 = __programConverter.toType(_tmp_19)
          val _tmpProgramWater: Program?
          val _tmp_20: String?
          if (_stmt.isNull(_columnIndexOfProgramWater)) {
            _tmp_20 = null
          } else {
            _tmp_20 = _stmt.getText(_columnIndexOfProgramWater)
          }
          _tmpProgramWater = __programConverter.toType(_tmp_20)
          val _tmpProgramHeating: Program?
          val _tmp_21: String?
          if (_stmt.isNull(_columnIndexOfProgramHeating)) {
            _tmp_21 = null
          } else {
            _tmp_21 = _stmt.getText(_columnIndexOfProgramHeating)
          }
          _tmpProgramHeating = __programConverter.toType(_tmp_21)
          val _tmpProgramCooling: Program?
          val _tmp_22: String?
          if (_stmt.isNull(_columnIndexOfProgramCooling)) {
            _tmp_22 = null
          } else {
            _tmp_22 = _stmt.getText(_columnIndexOfProgramCooling)
          }
          _tmpProgramCooling = __programConverter.toType(_tmp_22)
          val _tmpOperationModeId: Int?
          if (_stmt.isNull(_columnIndexOfOperationModeId)) {
            _tmpOperationModeId = null
          } else {
            _tmpOperationModeId = _stmt.getLong(_columnIndexOfOperationModeId).toInt()
          }
          val _tmpCoolingProgramAvailability: Boolean?
          val _tmp_23: Int?
          if (_stmt.isNull(_columnIndexOfCoolingProgramAvailability)) {
            _tmp_23 = null
          } else {
            _tmp_23 = _stmt.getLong(_columnIndexOfCoolingProgramAvailability).toInt()
          }
          _tmpCoolingProgramAvailability = _tmp_23?.let { it != 0 }
          val _tmpEnergyControllerValue: Int?
          if (_stmt.isNull(_columnIndexOfEnergyControllerValue)) {
            _tmpEnergyControllerValue = null
          } else {
            _tmpEnergyControllerValue = _stmt.getLong(_columnIndexOfEnergyControllerValue).toInt()
          }
          // The constructor takes 57 values in column order, id through energyControllerValue.
          // boiler and the column-59 flag are not parameters, so they are assigned on the object
          // afterwards.
          _result =
              Circuit(_tmpId,_tmpSystemID,_tmpRemoteName,_tmpProgramType,_tmpNodeId,_tmpFunctionId,_tmpFunctionType,_tmpLastUpdateDate,_tmpIsCardUpdating,_tmpCustomName,_tmpLocalErrorCode,_tmpComfortCorrection,_tmpComfortCorrectionMin,_tmpComfortCorrectionMax,_tmpComfortActive,_tmpComfortTime,_tmpCustomDate,_tmpCustomTemperature,_tmpDate,_tmpDateHoliday,_tmpHeatingProgramId,_tmpHeatingProgramLocked,_tmpLoadPercentageBuffer,_tmpSingleChargeActive,_tmpWaterScheduleAvailability,_tmpPumpCircuit,_tmpPumpTempering,_tmpPumpWater,_tmpPumpCirculation,_tmpPumpCooling,_tmpTemperatureOutside,_tmpTemperatureRoom,_tmpTemperatureBoiler,_tmpTemperatureBufferBottom,_tmpTemperatureBufferMid,_tmpTemperatureBufferTop,_tmpTemperatureFlow,_tmpTemperatureWater,_tmpTemperatureHeating,_tmpTemperatureSinking,_tmpTemperatureTempering,_tmpTemperatureSingleCharge,_tmpTargetTemperatureRoom,_tmpTargetTemperatureWater,_tmpTargetTemperatureFlow,_tmpTargetTemperatureCooling,_tmpOperationSelectionAeroWinEvo,_tmpProgramAvailability,_tmpProgram1,_tmpProgram2,_tmpProgram3,_tmpProgramWater,_tmpProgramHeating,_tmpProgramCooling,_tmpOperationModeId,_tmpCoolingProgramAvailability,_tmpEnergyControllerValue)
          // The flag read after construction: NULL stays null, any other integer becomes it != 0.
          val _tmpHasTinkerboard: Boolean?
          if (_stmt.isNull(_columnIndexOfHasTinkerboard)) {
            _tmpHasTinkerboard = null
          } else {
            val _tmp_24: Int
            _tmp_24 = _stmt.getLong(_columnIndexOfHasTinkerboard).toInt()
            _tmpHasTinkerboard = _tmp_24 != 0
          }
          // Assigned on the built object, which relies on that Circuit property being mutable.
          _result.hasTinkerboard = _tmpHasTinkerboard
          // boiler is NULL-checked, then its text is mapped to a BoilerType; unknown text throws
          // IllegalArgumentException.
          if (_stmt.isNull(_columnIndexOfBoiler)) {
            _result.boiler = null
          } else {
            _result.boiler = __BoilerType_stringToEnum(_stmt.getText(_columnIndexOfBoiler))
          }
        } else {
          // No matching row gives null rather than an exception.
          _result = null
        }
        _result
      } finally {
        // Closing in finally frees the statement whether the row was read, was missing or failed
        // to decode.
        _stmt.close()
      }
    }
  }

  /**
   * Lists every Circuit of one system with a given ProgramType, read once; later changes to the
   * table are not observed.
   */
  public override suspend fun getForProgramTypeOnce(systemId: String, programType: ProgramType):
      List<Circuit> {
    // Matching on programType compares stored text with the converter's text for the argument, so
    // both must come from the same converter.
    val _sql: String = "SELECT * FROM Circuits WHERE systemID = ? AND programType = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, systemId)
        _argIndex = 2
        // If the converter yields null for the argument, NULL is bound, and programType = NULL is
        // never true in SQL, so the result is then an empty list.
        val _tmp: String? = __programTypeConverter.fromType(programType)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        // Column indexes are looked up once per query, before the row loop, and reused for every
        // row.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSystemID: Int = getColumnIndexOrThrow(_stmt, "systemID")
        val _columnIndexOfRemoteName: Int = getColumnIndexOrThrow(_stmt, "remoteName")
        val _columnIndexOfProgramType: Int = getColumnIndexOrThrow(_stmt, "programType")
        val _columnIndexOfNodeId: Int = getColumnIndexOrThrow(_stmt, "nodeId")
        val _columnIndexOfFunctionId: Int = getColumnIndexOrThrow(_stmt, "functionId")
        val _columnIndexOfFunctionType: Int = getColumnIndexOrThrow(_stmt, "functionType")
        val _columnIndexOfLastUpdateDate: Int = getColumnIndexOrThrow(_stmt, "lastUpdateDate")
        val _columnIndexOfIsCardUpdating: Int = getColumnIndexOrThrow(_stmt, "isCardUpdating")
        val _columnIndexOfCustomName: Int = getColumnIndexOrThrow(_stmt, "customName")
        val _columnIndexOfLocalErrorCode: Int = getColumnIndexOrThrow(_stmt, "localErrorCode")
        val _columnIndexOfComfortCorrection: Int = getColumnIndexOrThrow(_stmt, "comfortCorrection")
        val _columnIndexOfComfortCorrectionMin: Int = getColumnIndexOrThrow(_stmt,
            "comfortCorrectionMin")
        val _columnIndexOfComfortCorrectionMax: Int = getColumnIndexOrThrow(_stmt,
            "comfortCorrectionMax")
        val _columnIndexOfComfortActive: Int = getColumnIndexOrThrow(_stmt, "comfortActive")
        val _columnIndexOfComfortTime: Int = getColumnIndexOrThrow(_stmt, "comfortTime")
        val _columnIndexOfCustomDate: Int = getColumnIndexOrThrow(_stmt, "customDate")
        val _columnIndexOfCustomTemperature: Int = getColumnIndexOrThrow(_stmt, "customTemperature")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfDateHoliday: Int = getColumnIndexOrThrow(_stmt, "dateHoliday")
        val _columnIndexOfHeatingProgramId: Int = getColumnIndexOrThrow(_stmt, "heatingProgramId")
        val _columnIndexOfHeatingProgramLocked: Int = getColumnIndexOrThrow(_stmt,
            "heatingProgramLocked")
        val _columnIndexOfLoadPercentageBuffer: Int = getColumnIndexOrThrow(_stmt,
            "loadPercentageBuffer")
        val _columnIndexOfSingleChargeActive: Int = getColumnIndexOrThrow(_stmt,
            "singleChargeActive")
        val _columnIndexOfWaterScheduleAvailability: Int = getColumnIndexOrThrow(_stmt,
            "waterScheduleAvailability")
        val _columnIndexOfPumpCircuit: Int = getColumnIndexOrThrow(_stmt, "pumpCircuit")
        val _columnIndexOfPumpTempering: Int = getColumnIndexOrThrow(_stmt, "pumpTempering")
        val _columnIndexOfPumpWater: Int = getColumnIndexOrThrow(_stmt, "pumpWater")
        val _columnIndexOfPumpCirculation: Int = getColumnIndexOrThrow(_stmt, "pumpCirculation")
        val _columnIndexOfPumpCooling: Int = getColumnIndexOrThrow(_stmt, "pumpCooling")
        val _columnIndexOfTemperatureOutside: Int = getColumnIndexOrThrow(_stmt,
            "temperatureOutside")
        val _columnIndexOfTemperatureRoom: Int = getColumnIndexOrThrow(_stmt, "temperatureRoom")
        val _columnIndexOfTemperatureBoiler: Int = getColumnIndexOrThrow(_stmt, "temperatureBoiler")
        val _columnIndexOfTemperatureBufferBottom: Int = getColumnIndexOrThrow(_stmt,
            "temperatureBufferBottom")
        val _columnIndexOfTemperatureBufferMid: Int = getColumnIndexOrThrow(_stmt,
            "temperatureBufferMid")
        val _columnIndexOfTemperatureBufferTop: Int = getColumnIndexOrThrow(_stmt,
            "temperatureBufferTop")
        val _columnIndexOfTemperatureFlow: Int = getColumnIndexOrThrow(_stmt, "temperatureFlow")
        val _columnIndexOfTemperatureWater: Int = getColumnIndexOrThrow(_stmt, "temperatureWater")
        val _columnIndexOfTemperatureHeating: Int = getColumnIndexOrThrow(_stmt,
            "temperatureHeating")
        val _columnIndexOfTemperatureSinking: Int = getColumnIndexOrThrow(_stmt,
            "temperatureSinking")
        val _columnIndexOfTemperatureTempering: Int = getColumnIndexOrThrow(_stmt,
            "temperatureTempering")
        val _columnIndexOfTemperatureSingleCharge: Int = getColumnIndexOrThrow(_stmt,
            "temperatureSingleCharge")
        val _columnIndexOfTargetTemperatureRoom: Int = getColumnIndexOrThrow(_stmt,
            "targetTemperatureRoom")
        val _columnIndexOfTargetTemperatureWater: Int = getColumnIndexOrThrow(_stmt,
            "targetTemperatureWater")
        val _columnIndexOfTargetTemperatureFlow: Int = getColumnIndexOrThrow(_stmt,
            "targetTemperatureFlow")
        val _columnIndexOfTargetTemperatureCooling: Int = getColumnIndexOrThrow(_stmt,
            "targetTemperatureCooling")
        val _columnIndexOfOperationSelectionAeroWinEvo: Int = getColumnIndexOrThrow(_stmt,
            "operationSelectionAeroWinEvo")
        val _columnIndexOfProgramAvailability: Int = getColumnIndexOrThrow(_stmt,
            "programAvailability")
        val _columnIndexOfProgram1: Int = getColumnIndexOrThrow(_stmt, "program1")
        val _columnIndexOfProgram2: Int = getColumnIndexOrThrow(_stmt, "program2")
        val _columnIndexOfProgram3: Int = getColumnIndexOrThrow(_stmt, "program3")
        val _columnIndexOfProgramWater: Int = getColumnIndexOrThrow(_stmt, "programWater")
        val _columnIndexOfProgramHeating: Int = getColumnIndexOrThrow(_stmt, "programHeating")
        val _columnIndexOfProgramCooling: Int = getColumnIndexOrThrow(_stmt, "programCooling")
        val _columnIndexOfOperationModeId: Int = getColumnIndexOrThrow(_stmt, "operationModeId")
        val _columnIndexOfCoolingProgramAvailability: Int = getColumnIndexOrThrow(_stmt,
            "coolingProgramAvailability")
        val _columnIndexOfEnergyControllerValue: Int = getColumnIndexOrThrow(_stmt,
            "energyControllerValue")
        val _columnIndexOfBoiler: Int = getColumnIndexOrThrow(_stmt, "boiler")
        val _columnIndexOfHasTinkerboard: Int = getColumnIndexOrThrow(_stmt, "hasTinkerboard")
        // Starts empty, so no matching rows returns an empty list, never null.
        val _result: MutableList<Circuit> = mutableListOf()
        // Each step advances one row; the loop ends when step returns false after the last row.
        while (_stmt.step()) {
          val _item: Circuit
          val _tmpId: Int
          // Same narrowing as in getFor: Long to Int with toInt.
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
          // A row whose programType cannot be decoded throws here, so one bad row fails the whole
          // list instead of being skipped.
          _tmpProgramType = checkNotNull(__programTypeConverter.toType(_tmp_1)) { "Expected NON-NULL 'ProgramType', but it was NULL." }
          val _tmpNodeId: Int
          _tmpNodeId = _stmt.getLong(_columnIndexOfNodeId).toInt()
          val _tmpFunctionId: Int
          _tmpFunctionId = _stmt.getLong(_columnIndexOfFunctionId).toInt()
          val _tmpFunctionType: FunctionType
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfFunctionType)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfFunctionType).toInt()
          }
          // functionType decoding is identical to getFor's, null column included.
          _tmpFunctionType = __functionTypeConverter.toType(_tmp_2)
          val _tmpLastUpdateDate: LocalDateTime?
          val _tmp_3: Long?
          if (_stmt.isNull(_columnIndexOfLastUpdateDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfLastUpdateDate)
          }
          // lastUpdateDate: NULL becomes a null Long, then the converter yields a LocalDateTime or
          // null.
          _tmpLastUpdateDate = __localDateTimeTypeConverter.toLocalDate(_tmp_3)
          val _tmpIsCardUpdating: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfIsCardUpdating).toInt()
          // isCardUpdating is read without an isNull test because the Circuit field is a non-null
          // Boolean.
          _tmpIsCardUpdating = _tmp_4 != 0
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
          val _tmpComfortCorrection: Float?
          if (_stmt.isNull(_columnIndexOfComfortCorrection)) {
            _tmpComfortCorrection = null
          } else {
            _tmpComfortCorrection = _stmt.getDouble(_columnIndexOfComfortCorrection).toFloat()
          }
          val _tmpComfortCorrectionMin: Float?
          if (_stmt.isNull(_columnIndexOfComfortCorrectionMin)) {
            _tmpComfortCorrectionMin = null
          } else {
            _tmpComfortCorrectionMin = _stmt.getDouble(_columnIndexOfComfortCorrectionMin).toFloat()
          }
          val _tmpComfortCorrectionMax: Float?
          if (_stmt.isNull(_columnIndexOfComfortCorrectionMax)) {
            _tmpComfortCorrectionMax = null
          } else {
            _tmpComfortCorrectionMax = _stmt.getDouble(_columnIndexOfComfortCorrectionMax).toFloat()
          }
          val _tmpComfortActive: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfComfortActive)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfComfortActive).toInt()
          }
          // comfortActive keeps its three states: NULL to null, 0 to false, any other value to
          // true.
          _tmpComfortActive = _tmp_5?.let { it != 0 }
          val _tmpComfortTime: String?
          if (_stmt.isNull(_columnIndexOfComfortTime)) {
            _tmpComfortTime = null
          } else {
            _tmpComfortTime = _stmt.getText(_columnIndexOfComfortTime)
          }
          val _tmpCustomDate: LocalDateTime?
          val _tmp_6: Long?
          if (_stmt.isNull(_columnIndexOfCustomDate)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfCustomDate)
          }
          // customDate decodes exactly like lastUpdateDate.
          _tmpCustomDate = __localDateTimeTypeConverter.toLocalDate(_tmp_6)
          val _tmpCustomTemperature: Float?
          if (_stmt.isNull(_columnIndexOfCustomTemperature)) {
            _tmpCustomTemperature = null
          } else {
            _tmpCustomTemperature = _stmt.getDouble(_columnIndexOfCustomTemperature).toFloat()
          }
          val _tmpDate: LocalDate?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfDate)
          }
          // date and dateHoliday both go through the LocalDate converter.
          _tmpDate = __localDateTypeConverter.toLocalDate(_tmp_7)
          val _tmpDateHoliday: LocalDate?
          val _tmp_8: Long?
          if (_stmt.isNull(_columnIndexOfDateHoliday)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfDateHoliday)
          }
          _tmpDateHoliday = __localDateTypeConverter.toLocalDate(_tmp_8)
          val _tmpHeatingProgramId: Int?
          if (_stmt.isNull(_columnIndexOfHeatingProgramId)) {
            _tmpHeatingProgramId = null
          } else {
            _tmpHeatingProgramId = _stmt.getLong(_columnIndexOfHeatingProgramId).toInt()
          }
          val _tmpHeatingProgramLocked: Boolean?
          val _tmp_9: Int?
          if (_stmt.isNull(_columnIndexOfHeatingProgramLocked)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfHeatingProgramLocked).toInt()
          }
          // heatingProgramLocked: a stored 1 gives true, 0 gives false, NULL gives null.
          _tmpHeatingProgramLocked = _tmp_9?.let { it != 0 }
          val _tmpLoadPercentageBuffer: Float?
          if (_stmt.isNull(_columnIndexOfLoadPercentageBuffer)) {
            _tmpLoadPercentageBuffer = null
          } else {
            _tmpLoadPercentageBuffer =
                _stmt.getDouble(_columnIndexOfLoadPercentageBuffer).toFloat()
          }
          val _tmpSingleChargeActive: Boolean?
          val _tmp_10: Int?
          if (_stmt.isNull(_columnIndexOfSingleChargeActive)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfSingleChargeActive).toInt()
          }
          _tmpSingleChargeActive = _tmp_10?.let { it != 0 }
          val _tmpWaterScheduleAvailability: Boolean?
          val _tmp_11: Int?
          if (_stmt.isNull(_columnIndexOfWaterScheduleAvailability)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getLong(_columnIndexOfWaterScheduleAvailability).toInt()
          }
          _tmpWaterScheduleAvailability = _tmp_11?.let { it != 0 }
          val _tmpPumpCircuit: Boolean?
          val _tmp_12: Int?
          if (_stmt.isNull(_columnIndexOfPumpCircuit)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getLong(_columnIndexOfPumpCircuit).toInt()
          }
          _tmpPumpCircuit = _tmp_12?.let { it != 0 }
          val _tmpPumpTempering: Boolean?
          val _tmp_13: Int?
          if (_stmt.isNull(_columnIndexOfPumpTempering)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getLong(_columnIndexOfPumpTempering).toInt()
          }
          _tmpPumpTempering = _tmp_13?.let { it != 0 }
          val _tmpPumpWater: Boolean?
          val _tmp_14: Int?
          if (_stmt.isNull(_columnIndexOfPumpWater)) {
            _tmp_14 = null
          } else {
            _tmp_14 = _stmt.getLong(_columnIndexOfPumpWater).toInt()
          }
          _tmpPumpWater = _tmp_14?.let { it != 0 }
          val _tmpPumpCirculation: Boolean?
          val _tmp_15: Int?
          if (_stmt.isNull(_columnIndexOfPumpCirculation)) {
            _tmp_15 = null
          } else {
            _tmp_15 = _stmt.getLong(_columnIndexOfPumpCirculation).toInt()
          }
          _tmpPumpCirculation = _tmp_15?.let { it != 0 }
          val _tmpPumpCooling: Boolean?
          val _tmp_16: Int?
          if (_stmt.isNull(_columnIndexOfPumpCooling)) {
            _tmp_16 = null
          } else {
            _tmp_16 = _stmt.getLong(_columnIndexOfPumpCooling).toInt()
          }
          _tmpPumpCooling = _tmp_16?.let { it != 0 }
          val _tmpTemperatureOutside: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureOutside)) {
            _tmpTemperatureOutside = null
          } else {
            // Temperatures widened to double on write narrow back to the original Float here, so
            // 19.75f returns as 19.75f.
            _tmpTemperatureOutside = _stmt.getDouble(_columnIndexOfTemperatureOutside).toFloat()
          }
          val _tmpTemperatureRoom: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureRoom)) {
            _tmpTemperatureRoom = null
          } else {
            _tmpTemperatureRoom = _stmt.getDouble(_columnIndexOfTemperatureRoom).toFloat()
          }
          val _tmpTemperatureBoiler: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBoiler)) {
            _tmpTemperatureBoiler = null
          } else {
            _tmpTemperatureBoiler = _stmt.getDouble(_columnIndexOfTemperatureBoiler).toFloat()
          }
          val _tmpTemperatureBufferBottom: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBufferBottom)) {
            _tmpTemperatureBufferBottom = null
          } else {
            _tmpTemperatureBufferBottom =
                _stmt.getDouble(_columnIndexOfTemperatureBufferBottom).toFloat()
          }
          val _tmpTemperatureBufferMid: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBufferMid)) {
            _tmpTemperatureBufferMid = null
          } else {
            _tmpTemperatureBufferMid =
                _stmt.getDouble(_columnIndexOfTemperatureBufferMid).toFloat()
          }
          val _tmpTemperatureBufferTop: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBufferTop)) {
            _tmpTemperatureBufferTop = null
          } else {
            _tmpTemperatureBufferTop =
                _stmt.getDouble(_columnIndexOfTemperatureBufferTop).toFloat()
          }
          val _tmpTemperatureFlow: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureFlow)) {
            _tmpTemperatureFlow = null
          } else {
            _tmpTemperatureFlow = _stmt.getDouble(_columnIndexOfTemperatureFlow).toFloat()
          }
          val _tmpTemperatureWater: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureWater)) {
            _tmpTemperatureWater = null
          } else {
            _tmpTemperatureWater = _stmt.getDouble(_columnIndexOfTemperatureWater).toFloat()
          }
          val _tmpTemperatureHeating: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureHeating)) {
            _tmpTemperatureHeating = null
          } else {
            _tmpTemperatureHeating = _stmt.getDouble(_columnIndexOfTemperatureHeating).toFloat()
          }
          val _tmpTemperatureSinking: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureSinking)) {
            _tmpTemperatureSinking = null
          } else {
            _tmpTemperatureSinking = _stmt.getDouble(_columnIndexOfTemperatureSinking).toFloat()
          }
          val _tmpTemperatureTempering: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureTempering)) {
            _tmpTemperatureTempering = null
          } else {
            _tmpTemperatureTempering = _stmt.getDouble(_columnIndexOfTemperatureTempering).toFloat()
          }
          val _tmpTemperatureSingleCharge: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureSingleCharge)) {
            _tmpTemperatureSingleCharge = null
          } else {
            _tmpTemperatureSingleCharge =
                _stmt.getDouble(_columnIndexOfTemperatureSingleCharge).toFloat()
          }
          val _tmpTargetTemperatureRoom: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureRoom)) {
            _tmpTargetTemperatureRoom = null
          } else {
            _tmpTargetTemperatureRoom =
                _stmt.getDouble(_columnIndexOfTargetTemperatureRoom).toFloat()
          }
          val _tmpTargetTemperatureWater: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureWater)) {
            _tmpTargetTemperatureWater = null
          } else {
            _tmpTargetTemperatureWater =
                _stmt.getDouble(_columnIndexOfTargetTemperatureWater).toFloat()
          }
          val _tmpTargetTemperatureFlow: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureFlow)) {
            _tmpTargetTemperatureFlow = null
          } else {
            _tmpTargetTemperatureFlow =
                _stmt.getDouble(_columnIndexOfTargetTemperatureFlow).toFloat()
          }
          val _tmpTargetTemperatureCooling: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureCooling)) {
            _tmpTargetTemperatureCooling = null
          } else {
            _tmpTargetTemperatureCooling =
                _stmt.getDouble(_columnIndexOfTargetTemperatureCooling).toFloat()
          }
          val _tmpOperationSelectionAeroWinEvo: CircuitOperationSelectionAeroWin?
          val _tmp_17: Int?
          if (_stmt.isNull(_columnIndexOfOperationSelectionAeroWinEvo)) {
            _tmp_17 = null
          } else {
            _tmp_17 = _stmt.getLong(_columnIndexOfOperationSelectionAeroWinEvo).toInt()
          }
          // The operation selection Int, or null, goes to the converter.
          _tmpOperationSelectionAeroWinEvo =
              __circuitOperationSelectionAeroWinConverter.toType(_tmp_17)
          val _tmpProgramAvailability: ProgramAvailability?
          if (_stmt.isNull(_columnIndexOfProgramAvailability)) {
            _tmpProgramAvailability = null
          } else {
            // programAvailability text must be one of the four names the insert adapter writes, or
            // the read throws.
            _tmpProgramAvailability =
                __ProgramAvailability_stringToEnum(_stmt.getText(_columnIndexOfProgramAvailability))
          }
          val _tmpProgram1: Program?
          val _tmp_18: String?
          if (_stmt.isNull(_columnIndexOfProgram1)) {
            _tmp_18 = null
          } else {
            _tmp_18 = _stmt.getText(_columnIndexOfProgram1)
          }
          // The six Program columns are decoded one at a time through the same converter.
          _tmpProgram1 = __programConverter.toType(_tmp_18)
          val _tmpProgram2: Program?
          val _tmp_19: String?
          if (_stmt.isNull(_columnIndexOfProgram2)) {
            _tmp_19 = null
          } else {
            _tmp_19 = _stmt.getText(_columnIndexOfProgram2)
          }
          _tmpProgram2 = __programConverter.toType(_tmp_19)
          val _tmpProgram3: Program?
          val _tmp_20: String?
          if (_stmt.isNull(_columnIndexOfProgram3)) {
            _tmp_20 = null
          } else {
            _tmp_20 = _stmt.getText(_columnIndexOfProgram3)
          }
          _tmpProgram3 = __programConverter.toType(_tmp_20)
          val _tmpProgramWater: Program?
          val _tmp_21: String?
          if (_stmt.isNull(_columnIndexOfProgramWater)) {
            _tmp_21 = null
          } else {
            _tmp_21 = _stmt.getText(_columnIndexOfProgramWater)
          }
          _tmpProgramWater = __programConverter.toType(_tmp_21)
          val _tmpProgramHeating: Program?
          val _tmp_22: String?
          if (_stmt.isNull(_columnIndexOfProgramHeating)) {
            _tmp_22 = null
          } else {
            _tmp_22 = _stmt.getText(_columnIndexOfProgramHeating)
          }
          _tmpProgramHeating = __programConverter.toType(_tmp_22)
          val _tmpProgramCooling: Program?
          val _tmp_23: String?
          if (_stmt.isNull(_columnIndexOfProgramCooling)) {
            _tmp_23 = null
          } else {
            _tmp_23 = _stmt.getText(_columnIndexOfProgramCooling)
          }
          _tmpProgramCooling = __programConverter.toType(_tmp_23)
          val _tmpOperationModeId: Int?
          if (_stmt.isNull(_columnIndexOfOperationModeId)) {
            _tmpOperationModeId = null
          } else {
            _tmpOperationModeId = _stmt.getLong(_columnIndexOfOperationModeId).toInt()
          }
          val _tmpCoolingProgramAvailability: Boolean?
          val _tmp_24: Int?
          if (_stmt.isNull(_columnIndexOfCoolingProgramAvailability)) {
            _tmp_24 = null
          } else {
            _tmp_24 = _stmt.getLong(_columnIndexOfCoolingProgramAvailability).toInt()
          }
          _tmpCoolingProgramAvailability = _tmp_24?.let { it != 0 }
          val _tmpEnergyControllerValue: Int?
          if (_stmt.isNull(_columnIndexOfEnergyControllerValue)) {
            _tmpEnergyControllerValue = null
          } else {
            _tmpEnergyControllerValue = _stmt.getLong(_columnIndexOfEnergyControllerValue).toInt()
          }
          // Builds this row's Circuit from the 57 decoded values in constructor order.
          _item = Circuit(_tmpId,_tmpSystemID,_tmpRemoteName,_tmpProgramType,_tmpNodeId,_tmpFunctionId,_tmpFunctionType,_tmpLastUpdateDate,_tmpIsCardUpdating,_tmpCustomName,_tmpLocalErrorCode,_tmpComfortCorrection,_tmpComfortCorrectionMin,_tmpComfortCorrectionMax,_tmpComfortActive,_tmpComfortTime,_tmpCustomDate,_tmpCustomTemperature,_tmpDate,_tmpDateHoliday,_tmpHeatingProgramId,_tmpHeatingProgramLocked,_tmpLoadPercentageBuffer,_tmpSingleChargeActive,_tmpWaterScheduleAvailability,_tmpPumpCircuit,_tmpPumpTempering,_tmpPumpWater,_tmpPumpCirculation,_tmpPumpCooling,_tmpTemperatureOutside,_tmpTemperatureRoom,_tmpTemperatureBoiler,_tmpTemperatureBufferBottom,_tmpTemperatureBufferMid,_tmpTemperatureBufferTop,_tmpTemperatureFlow,_tmpTemperatureWater,_tmpTemperatureHeating,_tmpTemperatureSinking,_tmpTemperatureTempering,_tmpTemperatureSingleCharge,_tmpTargetTemperatureRoom,_tmpTargetTemperatureWater,_tmpTargetTemperatureFlow,_tmpTargetTemperatureCooling,_tmpOperationSelectionAeroWinEvo,_tmpProgramAvailability,_tmpProgram1,_tmpProgram2,_tmpProgram3,_tmpProgramWater,_tmpProgramHeating,_tmpProgramCooling,_tmpOperationModeId,_tmpCoolingProgramAvailability,_tmpEnergyControllerValue)
          val _tmpHasTinkerboard: Boolean?
          if (_stmt.isNull(_columnIndexOfHasTinkerboard)) {
            _tmpHasTinkerboard = null
          } else {
            val _tmp_25: Int
            _tmp_25 = _stmt.getLong(_columnIndexOfHasTinkerboard).toInt()
            _tmpHasTinkerboard = _tmp_25 != 0
          }
          // The flag outside the constructor is set on each item right after it is built.
          _item.hasTinkerboard = _tmpHasTinkerboard
          if (_stmt.isNull(_columnIndexOfBoiler)) {
            _item.boiler = null
          } else {
            // boiler text maps back to its BoilerType; NULL leaves it null.
            _item.boiler = __BoilerType_stringToEnum(_stmt.getText(_columnIndexOfBoiler))
          }
          // Items are added in the order the query yields rows; with no ORDER BY, that order is
          // not promised.
          _result.add(_item)
        }
        // The filled list is the block's value and so the function's result.
        _result
      } finally {
        // The statement is closed even if a row fails to decode part way through the list.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every Circuit of one system once; unlike getForSystem it does not keep watching the
   * table.
   */
  public override suspend fun getForSystemOnce(systemId: String): List<Circuit> {
    // Same SQL as getForSystem, but run once through performSuspending instead of createFlow.
    val _sql: String = "SELECT * FROM Circuits WHERE systemID = ?"
    // Read-only connection, no transaction; the list built in the block is returned.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Single placeholder, bound to systemId by exact text match.
        _stmt.bindText(_argIndex, systemId)
        // Index lookup by name, as in the other reads, so a schema missing any of the 59 columns
        // throws here.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSystemID: Int = getColumnIndexOrThrow(_stmt, "systemID")
        val _columnIndexOfRemoteName: Int = getColumnIndexOrThrow(_stmt, "remoteName")
        val _columnIndexOfProgramType: Int = getColumnIndexOrThrow(_stmt, "programType")
        val _columnIndexOfNodeId: Int = getColumnIndexOrThrow(_stmt, "nodeId")
        val _columnIndexOfFunctionId: Int = getColumnIndexOrThrow(_stmt, "functionId")
        val _columnIndexOfFunctionType: Int = getColumnIndexOrThrow(_stmt, "functionType")
        val _columnIndexOfLastUpdateDate: Int = getColumnIndexOrThrow(_stmt, "lastUpdateDate")
        val _columnIndexOfIsCardUpdating: Int = getColumnIndexOrThrow(_stmt, "isCardUpdating")
        val _columnIndexOfCustomName: Int = getColumnIndexOrThrow(_stmt, "customName")
        val _columnIndexOfLocalErrorCode: Int = getColumnIndexOrThrow(_stmt, "localErrorCode")
        val _columnIndexOfComfortCorrection: Int = getColumnIndexOrThrow(_stmt, "comfortCorrection")
        val _columnIndexOfComfortCorrectionMin: Int = getColumnIndexOrThrow(_stmt,
            "comfortCorrectionMin")
        val _columnIndexOfComfortCorrectionMax: Int = getColumnIndexOrThrow(_stmt,
            "comfortCorrectionMax")
        val _columnIndexOfComfortActive: Int = getColumnIndexOrThrow(_stmt, "comfortActive")
        val _columnIndexOfComfortTime: Int = getColumnIndexOrThrow(_stmt, "comfortTime")
        val _columnIndexOfCustomDate: Int = getColumnIndexOrThrow(_stmt, "customDate")
        val _columnIndexOfCustomTemperature: Int = getColumnIndexOrThrow(_stmt, "customTemperature")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfDateHoliday: Int = getColumnIndexOrThrow(_stmt, "dateHoliday")
        val _columnIndexOfHeatingProgramId: Int = getColumnIndexOrThrow(_stmt, "heatingProgramId")
        val _columnIndexOfHeatingProgramLocked: Int = getColumnIndexOrThrow(_stmt,
            "heatingProgramLocked")
        val _columnIndexOfLoadPercentageBuffer: Int = getColumnIndexOrThrow(_stmt,
            "loadPercentageBuffer")
        val _columnIndexOfSingleChargeActive: Int = getColumnIndexOrThrow(_stmt,
            "singleChargeActive")
        val _columnIndexOfWaterScheduleAvailability: Int = getColumnIndexOrThrow(_stmt,
            "waterScheduleAvailability")
        val _columnIndexOfPumpCircuit: Int = getColumnIndexOrThrow(_stmt, "pumpCircuit")
        val _columnIndexOfPumpTempering: Int = getColumnIndexOrThrow(_stmt, "pumpTempering")
        val _columnIndexOfPumpWater: Int = getColumnIndexOrThrow(_stmt, "pumpWater")
        val _columnIndexOfPumpCirculation: Int = getColumnIndexOrThrow(_stmt, "pumpCirculation")
        val _columnIndexOfPumpCooling: Int = getColumnIndexOrThrow(_stmt, "pumpCooling")
        val _columnIndexOfTemperatureOutside: Int = getColumnIndexOrThrow(_stmt,
            "temperatureOutside")
        val _columnIndexOfTemperatureRoom: Int = getColumnIndexOrThrow(_stmt, "temperatureRoom")
        val _columnIndexOfTemperatureBoiler: Int = getColumnIndexOrThrow(_stmt, "temperatureBoiler")
        val _columnIndexOfTemperatureBufferBottom: Int = getColumnIndexOrThrow(_stmt,
            "temperatureBufferBottom")
        val _columnIndexOfTemperatureBufferMid: Int = getColumnIndexOrThrow(_stmt,
            "temperatureBufferMid")
        val _columnIndexOfTemperatureBufferTop: Int = getColumnIndexOrThrow(_stmt,
            "temperatureBufferTop")
        val _columnIndexOfTemperatureFlow: Int = getColumnIndexOrThrow(_stmt, "temperatureFlow")
        val _columnIndexOfTemperatureWater: Int = getColumnIndexOrThrow(_stmt, "temperatureWater")
        val _columnIndexOfTemperatureHeating: Int = getColumnIndexOrThrow(_stmt,
            "temperatureHeating")
        val _columnIndexOfTemperatureSinking: Int = getColumnIndexOrThrow(_stmt,
            "temperatureSinking")
        val _columnIndexOfTemperatureTempering: Int = getColumnIndexOrThrow(_stmt,
            "temperatureTempering")
        val _columnIndexOfTemperatureSingleCharge: Int = getColumnIndexOrThrow(_stmt,
            "temperatureSingleCharge")
        val _columnIndexOfTargetTemperatureRoom: Int = getColumnIndexOrThrow(_stmt,
            "targetTemperatureRoom")
        val _columnIndexOfTargetTemperatureWater: Int = getColumnIndexOrThrow(_stmt,
            "targetTemperatureWater")
        val _columnIndexOfTargetTemperatureFlow: Int = getColumnIndexOrThrow(_stmt,
            "targetTemperatureFlow")
        val _columnIndexOfTargetTemperatureCooling: Int = getColumnIndexOrThrow(_stmt,
            "targetTemperatureCooling")
        val _columnIndexOfOperationSelectionAeroWinEvo: Int = getColumnIndexOrThrow(_stmt,
            "operationSelectionAeroWinEvo")
        val _columnIndexOfProgramAvailability: Int = getColumnIndexOrThrow(_stmt,
            "programAvailability")
        val _columnIndexOfProgram1: Int = getColumnIndexOrThrow(_stmt, "program1")
        val _columnIndexOfProgram2: Int = getColumnIndexOrThrow(_stmt, "program2")
        val _columnIndexOfProgram3: Int = getColumnIndexOrThrow(_stmt, "program3")
        val _columnIndexOfProgramWater: Int = getColumnIndexOrThrow(_stmt, "programWater")
        val _columnIndexOfProgramHeating: Int = getColumnIndexOrThrow(_stmt, "programHeating")
        val _columnIndexOfProgramCooling: Int = getColumnIndexOrThrow(_stmt, "programCooling")
        val _columnIndexOfOperationModeId: Int = getColumnIndexOrThrow(_stmt, "operationModeId")
        val _columnIndexOfCoolingProgramAvailability: Int = getColumnIndexOrThrow(_stmt,
            "coolingProgramAvailability")
        val _columnIndexOfEnergyControllerValue: Int = getColumnIndexOrThrow(_stmt,
            "energyControllerValue")
        val _columnIndexOfBoiler: Int = getColumnIndexOrThrow(_stmt, "boiler")
        val _columnIndexOfHasTinkerboard: Int = getColumnIndexOrThrow(_stmt, "hasTinkerboard")
        // Empty when the system has no circuits.
        val _result: MutableList<Circuit> = mutableListOf()
        // One Circuit is built per row until step reports no more rows.
        while (_stmt.step()) {
          val _item: Circuit
          val _tmpId: Int
          // id: Long narrowed to Int, keeping the low 32 bits.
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
          // An undecodable programType throws IllegalStateException and ends the whole query,
          // returning no partial list.
          _tmpProgramType = checkNotNull(__programTypeConverter.toType(_tmp)) { "Expected NON-NULL 'ProgramType', but it was NULL." }
          val _tmpNodeId: Int
          _tmpNodeId = _stmt.getLong(_columnIndexOfNodeId).toInt()
          val _tmpFunctionId: Int
          _tmpFunctionId = _stmt.getLong(_columnIndexOfFunctionId).toInt()
          val _tmpFunctionType: FunctionType
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfFunctionType)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfFunctionType).toInt()
          }
          // functionType goes through the converter with null included.
          _tmpFunctionType = __functionTypeConverter.toType(_tmp_1)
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
          // 0 reads as false; 1 or any other nonzero value reads as true.
          _tmpIsCardUpdating = _tmp_3 != 0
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
          val _tmpComfortCorrection: Float?
          if (_stmt.isNull(_columnIndexOfComfortCorrection)) {
            _tmpComfortCorrection = null
          } else {
            // Stored doubles narrowed to Float; a stored 1.5 reads as 1.5f.
            _tmpComfortCorrection = _stmt.getDouble(_columnIndexOfComfortCorrection).toFloat()
          }
          val _tmpComfortCorrectionMin: Float?
          if (_stmt.isNull(_columnIndexOfComfortCorrectionMin)) {
            _tmpComfortCorrectionMin = null
          } else {
            _tmpComfortCorrectionMin = _stmt.getDouble(_columnIndexOfComfortCorrectionMin).toFloat()
          }
          val _tmpComfortCorrectionMax: Float?
          if (_stmt.isNull(_columnIndexOfComfortCorrectionMax)) {
            _tmpComfortCorrectionMax = null
          } else {
            _tmpComfortCorrectionMax = _stmt.getDouble(_columnIndexOfComfortCorrectionMax).toFloat()
          }
          val _tmpComfortActive: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfComfortActive)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfComfortActive).toInt()
          }
          // Three-valued decode: NULL, 0 and nonzero give null, false and true.
          _tmpComfortActive = _tmp_4?.let { it != 0 }
          val _tmpComfortTime: String?
          if (_stmt.isNull(_columnIndexOfComfortTime)) {
            _tmpComfortTime = null
          } else {
            _tmpComfortTime = _stmt.getText(_columnIndexOfComfortTime)
          }
          val _tmpCustomDate: LocalDateTime?
          val _tmp_5: Long?
          if (_stmt.isNull(_columnIndexOfCustomDate)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfCustomDate)
          }
          // customDate decodes through the LocalDateTime converter.
          _tmpCustomDate = __localDateTimeTypeConverter.toLocalDate(_tmp_5)
          val _tmpCustomTemperature: Float?
          if (_stmt.isNull(_columnIndexOfCustomTemperature)) {
            _tmpCustomTemperature = null
          } else {
            _tmpCustomTemperature = _stmt.getDouble(_columnIndexOfCustomTemperature).toFloat()
          }
          val _tmpDate: LocalDate?
          val _tmp_6: Long?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfDate)
          }
          // date decodes through the LocalDate converter.
          _tmpDate = __localDateTypeConverter.toLocalDate(_tmp_6)
          val _tmpDateHoliday: LocalDate?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfDateHoliday)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfDateHoliday)
          }
          _tmpDateHoliday = __localDateTypeConverter.toLocalDate(_tmp_7)
          val _tmpHeatingProgramId: Int?
          if (_stmt.isNull(_columnIndexOfHeatingProgramId)) {
            _tmpHeatingProgramId = null
          } else {
            _tmpHeatingProgramId = _stmt.getLong(_columnIndexOfHeatingProgramId).toInt()
          }
          val _tmpHeatingProgramLocked: Boolean?
          val _tmp_8: Int?
          if (_stmt.isNull(_columnIndexOfHeatingProgramLocked)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfHeatingProgramLocked).toInt()
          }
          _tmpHeatingProgramLocked = _tmp_8?.let { it != 0 }
          val _tmpLoadPercentageBuffer: Float?
          if (_stmt.isNull(_columnIndexOfLoadPercentageBuffer)) {
            _tmpLoadPercentageBuffer = null
          } else {
            _tmpLoadPercentageBuffer =
                _stmt.getDouble(_columnIndexOfLoadPercentageBuffer).toFloat()
          }
          val _tmpSingleChargeActive: Boolean?
          val _tmp_9: Int?
          if (_stmt.isNull(_columnIndexOfSingleChargeActive)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfSingleChargeActive).toInt()
          }
          _tmpSingleChargeActive = _tmp_9?.let { it != 0 }
          val _tmpWaterScheduleAvailability: Boolean?
          val _tmp_10: Int?
          if (_stmt.isNull(_columnIndexOfWaterScheduleAvailability)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfWaterScheduleAvailability).toInt()
          }
          _tmpWaterScheduleAvailability = _tmp_10?.let { it != 0 }
          val _tmpPumpCircuit: Boolean?
          val _tmp_11: Int?
          if (_stmt.isNull(_columnIndexOfPumpCircuit)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getLong(_columnIndexOfPumpCircuit).toInt()
          }
          _tmpPumpCircuit = _tmp_11?.let { it != 0 }
          val _tmpPumpTempering: Boolean?
          val _tmp_12: Int?
          if (_stmt.isNull(_columnIndexOfPumpTempering)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getLong(_columnIndexOfPumpTempering).toInt()
          }
          _tmpPumpTempering = _tmp_12?.let { it != 0 }
          val _tmpPumpWater: Boolean?
          val _tmp_13: Int?
          if (_stmt.isNull(_columnIndexOfPumpWater)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getLong(_columnIndexOfPumpWater).toInt()
          }
          _tmpPumpWater = _tmp_13?.let { it != 0 }
          val _tmpPumpCirculation: Boolean?
          val _tmp_14: Int?
          if (_stmt.isNull(_columnIndexOfPumpCirculation)) {
            _tmp_14 = null
          } else {
            _tmp_14 = _stmt.getLong(_columnIndexOfPumpCirculation).toInt()
          }
          _tmpPumpCirculation = _tmp_14?.let { it != 0 }
          val _tmpPumpCooling: Boolean?
          val _tmp_15: Int?
          if (_stmt.isNull(_columnIndexOfPumpCooling)) {
            _tmp_15 = null
          } else {
            _tmp_15 = _stmt.getLong(_columnIndexOfPumpCooling).toInt()
          }
          _tmpPumpCooling = _tmp_15?.let { it != 0 }
          val _tmpTemperatureOutside: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureOutside)) {
            _tmpTemperatureOutside = null
          } else {
            _tmpTemperatureOutside = _stmt.getDouble(_columnIndexOfTemperatureOutside).toFloat()
          }
          val _tmpTemperatureRoom: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureRoom)) {
            _tmpTemperatureRoom = null
          } else {
            _tmpTemperatureRoom = _stmt.getDouble(_columnIndexOfTemperatureRoom).toFloat()
          }
          val _tmpTemperatureBoiler: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBoiler)) {
            _tmpTemperatureBoiler = null
          } else {
            _tmpTemperatureBoiler = _stmt.getDouble(_columnIndexOfTemperatureBoiler).toFloat()
          }
          val _tmpTemperatureBufferBottom: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBufferBottom)) {
            _tmpTemperatureBufferBottom = null
          } else {
            _tmpTemperatureBufferBottom =
                _stmt.getDouble(_columnIndexOfTemperatureBufferBottom).toFloat()
          }
          val _tmpTemperatureBufferMid: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBufferMid)) {
            _tmpTemperatureBufferMid = null
          } else {
            _tmpTemperatureBufferMid =
                _stmt.getDouble(_columnIndexOfTemperatureBufferMid).toFloat()
          }
          val _tmpTemperatureBufferTop: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBufferTop)) {
            _tmpTemperatureBufferTop = null
          } else {
            _tmpTemperatureBufferTop =
                _stmt.getDouble(_columnIndexOfTemperatureBufferTop).toFloat()
          }
          val _tmpTemperatureFlow: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureFlow)) {
            _tmpTemperatureFlow = null
          } else {
            _tmpTemperatureFlow = _stmt.getDouble(_columnIndexOfTemperatureFlow).toFloat()
          }
          val _tmpTemperatureWater: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureWater)) {
            _tmpTemperatureWater = null
          } else {
            _tmpTemperatureWater = _stmt.getDouble(_columnIndexOfTemperatureWater).toFloat()
          }
          val _tmpTemperatureHeating: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureHeating)) {
            _tmpTemperatureHeating = null
          } else {
            _tmpTemperatureHeating = _stmt.getDouble(_columnIndexOfTemperatureHeating).toFloat()
          }
          val _tmpTemperatureSinking: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureSinking)) {
            _tmpTemperatureSinking = null
          } else {
            _tmpTemperatureSinking = _stmt.getDouble(_columnIndexOfTemperatureSinking).toFloat()
          }
          val _tmpTemperatureTempering: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureTempering)) {
            _tmpTemperatureTempering = null
          } else {
            _tmpTemperatureTempering = _stmt.getDouble(_columnIndexOfTemperatureTempering).toFloat()
          }
          val _tmpTemperatureSingleCharge: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureSingleCharge)) {
            _tmpTemperatureSingleCharge = null
          } else {
            _tmpTemperatureSingleCharge =
                _stmt.getDouble(_columnIndexOfTemperatureSingleCharge).toFloat()
          }
          val _tmpTargetTemperatureRoom: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureRoom)) {
            _tmpTargetTemperatureRoom = null
          } else {
            _tmpTargetTemperatureRoom =
                _stmt.getDouble(_columnIndexOfTargetTemperatureRoom).toFloat()
          }
          val _tmpTargetTemperatureWater: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureWater)) {
            _tmpTargetTemperatureWater = null
          } else {
            _tmpTargetTemperatureWater =
                _stmt.getDouble(_columnIndexOfTargetTemperatureWater).toFloat()
          }
          val _tmpTargetTemperatureFlow: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureFlow)) {
            _tmpTargetTemperatureFlow = null
          } else {
            _tmpTargetTemperatureFlow =
                _stmt.getDouble(_columnIndexOfTargetTemperatureFlow).toFloat()
          }
          val _tmpTargetTemperatureCooling: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureCooling)) {
            _tmpTargetTemperatureCooling = null
          } else {
            _tmpTargetTemperatureCooling =
                _stmt.getDouble(_columnIndexOfTargetTemperatureCooling).toFloat()
          }
          val _tmpOperationSelectionAeroWinEvo: CircuitOperationSelectionAeroWin?
          val _tmp_16: Int?
          if (_stmt.isNull(_columnIndexOfOperationSelectionAeroWinEvo)) {
            _tmp_16 = null
          } else {
            _tmp_16 = _stmt.getLong(_columnIndexOfOperationSelectionAeroWinEvo).toInt()
          }
          // NULL becomes a null Int before the converter sees it.
          _tmpOperationSelectionAeroWinEvo =
              __circuitOperationSelectionAeroWinConverter.toType(_tmp_16)
          val _tmpProgramAvailability: ProgramAvailability?
          if (_stmt.isNull(_columnIndexOfProgramAvailability)) {
            _tmpProgramAvailability = null
          } else {
            // Unknown programAvailability text throws IllegalArgumentException naming the value.
            _tmpProgramAvailability =
                __ProgramAvailability_stringToEnum(_stmt.getText(_columnIndexOfProgramAvailability))
          }
          val _tmpProgram1: Program?
          val _tmp_17: String?
          if (_stmt.isNull(_columnIndexOfProgram1)) {
            _tmp_17 = null
          } else {
            _tmp_17 = _stmt.getText(_columnIndexOfProgram1)
          }
          // A NULL program column reaches the converter as null.
          _tmpProgram1 = __programConverter.toType(_tmp_17)
          val _tmpProgram2: Program?
          val _tmp_18: String?
          if (_stmt.isNull(_columnIndexOfProgram2)) {
            _tmp_18 = null
          } else {
            _tmp_18 = _stmt.getText(_columnIndexOfProgram2)
          }
          _tmpProgram2 = __programConverter.toType(_tmp_18)
          val _tmpProgram3: Program?
          val _tmp_19: String?
          if (_stmt.isNull(_columnIndexOfProgram3)) {
            _tmp_19 = null
          } else {
            _tmp_19 = _stmt.getText(_columnIndexOfProgram3)
          }
          _tmpProgram3 = __programConverter.toType(_tmp_19)
          val _tmpProgramWater: Program?
          val _tmp_20: String?
          if (_stmt.isNull(_columnIndexOfProgramWater)) {
            _tmp_20 = null
          } else {
            _tmp_20 = _stmt.getText(_columnIndexOfProgramWater)
          }
          _tmpProgramWater = __programConverter.toType(_tmp_20)
          val _tmpProgramHeating: Program?
          val _tmp_21: String?
          if (_stmt.isNull(_columnIndexOfProgramHeating)) {
            _tmp_21 = null
          } else {
            _tmp_21 = _stmt.getText(_columnIndexOfProgramHeating)
          }
          _tmpProgramHeating = __programConverter.toType(_tmp_21)
          val _tmpProgramCooling: Program?
          val _tmp_22: String?
          if (_stmt.isNull(_columnIndexOfProgramCooling)) {
            _tmp_22 = null
          } else {
            _tmp_22 = _stmt.getText(_columnIndexOfProgramCooling)
          }
          _tmpProgramCooling = __programConverter.toType(_tmp_22)
          val _tmpOperationModeId: Int?
          if (_stmt.isNull(_columnIndexOfOperationModeId)) {
            _tmpOperationModeId = null
          } else {
            _tmpOperationModeId = _stmt.getLong(_columnIndexOfOperationModeId).toInt()
          }
          val _tmpCoolingProgramAvailability: Boolean?
          val _tmp_23: Int?
          if (_stmt.isNull(_columnIndexOfCoolingProgramAvailability)) {
            _tmp_23 = null
          } else {
            _tmp_23 = _stmt.getLong(_columnIndexOfCoolingProgramAvailability).toInt()
          }
          _tmpCoolingProgramAvailability = _tmp_23?.let { it != 0 }
          val _tmpEnergyControllerValue: Int?
          if (_stmt.isNull(_columnIndexOfEnergyControllerValue)) {
            _tmpEnergyControllerValue = null
          } else {
            _tmpEnergyControllerValue = _stmt.getLong(_columnIndexOfEnergyControllerValue).toInt()
          }
          // Constructor values follow column order id through energyControllerValue, 57 in all.
          _item = Circuit(_tmpId,_tmpSystemID,_tmpRemoteName,_tmpProgramType,_tmpNodeId,_tmpFunctionId,_tmpFunctionType,_tmpLastUpdateDate,_tmpIsCardUpdating,_tmpCustomName,_tmpLocalErrorCode,_tmpComfortCorrection,_tmpComfortCorrectionMin,_tmpComfortCorrectionMax,_tmpComfortActive,_tmpComfortTime,_tmpCustomDate,_tmpCustomTemperature,_tmpDate,_tmpDateHoliday,_tmpHeatingProgramId,_tmpHeatingProgramLocked,_tmpLoadPercentageBuffer,_tmpSingleChargeActive,_tmpWaterScheduleAvailability,_tmpPumpCircuit,_tmpPumpTempering,_tmpPumpWater,_tmpPumpCirculation,_tmpPumpCooling,_tmpTemperatureOutside,_tmpTemperatureRoom,_tmpTemperatureBoiler,_tmpTemperatureBufferBottom,_tmpTemperatureBufferMid,_tmpTemperatureBufferTop,_tmpTemperatureFlow,_tmpTemperatureWater,_tmpTemperatureHeating,_tmpTemperatureSinking,_tmpTemperatureTempering,_tmpTemperatureSingleCharge,_tmpTargetTemperatureRoom,_tmpTargetTemperatureWater,_tmpTargetTemperatureFlow,_tmpTargetTemperatureCooling,_tmpOperationSelectionAeroWinEvo,_tmpProgramAvailability,_tmpProgram1,_tmpProgram2,_tmpProgram3,_tmpProgramWater,_tmpProgramHeating,_tmpProgramCooling,_tmpOperationModeId,_tmpCoolingProgramAvailability,_tmpEnergyControllerValue)
          val _tmpHasTinkerboard: Boolean?
          if (_stmt.isNull(_columnIndexOfHasTinkerboard)) {
            _tmpHasTinkerboard = null
          } else {
            val _tmp_24: Int
            _tmp_24 = _stmt.getLong(_columnIndexOfHasTinkerboard).toInt()
            _tmpHasTinkerboard = _tmp_24 != 0
          }
          // The post-construction flag: NULL gives null, 0 gives false, other values true.
          _item.hasTinkerboard = _tmpHasTinkerboard
          if (_stmt.isNull(_columnIndexOfBoiler)) {
            _item.boiler = null
          } else {
            // boiler names are matched exactly; unknown text throws.
            _item.boiler = __BoilerType_stringToEnum(_stmt.getText(_columnIndexOfBoiler))
          }
          // Rows are appended in the order the query returns them.
          _result.add(_item)
        }
        // The finished list is returned from the block.
        _result
      } finally {
        // The statement is released on both success and failure.
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the rows whose id is in ids and returns the number removed. The SQL is built per call
   * because its placeholder count depends on the list size.
   */
  public override suspend fun delete(ids: List<Int>): Int {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM Circuits WHERE id in (")
    val _inputSize: Int = ids.size
    // appendPlaceholders adds one ? per id, separated by commas; for ids [4, 7, 9] the SQL becomes
    // DELETE FROM Circuits WHERE id in (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    // The SQL is fixed before the connection is taken, so the bind loop below must supply exactly
    // ids.size values.
    val _sql: String = _stringBuilder.toString()
    // Runs on a writable connection inside a transaction.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds ids in list order to placeholders 1 upward; a duplicate id gets its own
        // placeholder, but a row is deleted at most once.
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        // One step runs the whole DELETE.
        _stmt.step()
        // getTotalChangedRows reports how many rows that DELETE removed on this connection; for
        // [4, 7, 9] with only 4 and 9 present it returns 2.
        getTotalChangedRows(_connection)
      } finally {
        // The statement is closed whether the delete succeeded or threw.
        _stmt.close()
      }
    }
  }

  /**
   * Removes all circuits of one system and returns the count, 0 when the system has none.
   */
  public override suspend fun deleteForSystem(systemId: String): Int {
    val _sql: String = "DELETE FROM Circuits WHERE systemID = ?"
    // Writable connection inside a transaction, like the other writes.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // systemID is matched by exact text equality.
        _stmt.bindText(_argIndex, systemId)
        // A single step executes the DELETE.
        _stmt.step()
        // Returns the number of rows the DELETE just removed.
        getTotalChangedRows(_connection)
      } finally {
        // The statement is closed whether or not the delete succeeded.
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Flow that emits the Circuit with this id, or null, and re-runs the query whenever a
   * write invalidates Circuits, including writes to other rows.
   */
  public override fun get(id: Int): Flow<Circuit?> {
    // Only the first matching row is read; the query has no LIMIT.
    val _sql: String = "SELECT * FROM Circuits WHERE id = ?"
    // createFlow with inTransaction false and the table list [Circuits]: the block runs when
    // collection starts and again after each change to Circuits, and each run's result becomes the
    // next value.
    return createFlow(__db, false, arrayOf("Circuits")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound on every run of the block, since the statement is prepared anew each
        // time.
        _stmt.bindLong(_argIndex, id.toLong())
        // Indexes are looked up again on every re-run because each run has its own statement.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSystemID: Int = getColumnIndexOrThrow(_stmt, "systemID")
        val _columnIndexOfRemoteName: Int = getColumnIndexOrThrow(_stmt, "remoteName")
        val _columnIndexOfProgramType: Int = getColumnIndexOrThrow(_stmt, "programType")
        val _columnIndexOfNodeId: Int = getColumnIndexOrThrow(_stmt, "nodeId")
        val _columnIndexOfFunctionId: Int = getColumnIndexOrThrow(_stmt, "functionId")
        val _columnIndexOfFunctionType: Int = getColumnIndexOrThrow(_stmt, "functionType")
        val _columnIndexOfLastUpdateDate: Int = getColumnIndexOrThrow(_stmt, "lastUpdateDate")
        val _columnIndexOfIsCardUpdating: Int = getColumnIndexOrThrow(_stmt, "isCardUpdating")
        val _columnIndexOfCustomName: Int = getColumnIndexOrThrow(_stmt, "customName")
        val _columnIndexOfLocalErrorCode: Int = getColumnIndexOrThrow(_stmt, "localErrorCode")
        val _columnIndexOfComfortCorrection: Int = getColumnIndexOrThrow(_stmt, "comfortCorrection")
        val _columnIndexOfComfortCorrectionMin: Int = getColumnIndexOrThrow(_stmt,
            "comfortCorrectionMin")
        val _columnIndexOfComfortCorrectionMax: Int = getColumnIndexOrThrow(_stmt,
            "comfortCorrectionMax")
        val _columnIndexOfComfortActive: Int = getColumnIndexOrThrow(_stmt, "comfortActive")
        val _columnIndexOfComfortTime: Int = getColumnIndexOrThrow(_stmt, "comfortTime")
        val _columnIndexOfCustomDate: Int = getColumnIndexOrThrow(_stmt, "customDate")
        val _columnIndexOfCustomTemperature: Int = getColumnIndexOrThrow(_stmt, "customTemperature")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfDateHoliday: Int = getColumnIndexOrThrow(_stmt, "dateHoliday")
        val _columnIndexOfHeatingProgramId: Int = getColumnIndexOrThrow(_stmt, "heatingProgramId")
        val _columnIndexOfHeatingProgramLocked: Int = getColumnIndexOrThrow(_stmt,
            "heatingProgramLocked")
        val _columnIndexOfLoadPercentageBuffer: Int = getColumnIndexOrThrow(_stmt,
            "loadPercentageBuffer")
        val _columnIndexOfSingleChargeActive: Int = getColumnIndexOrThrow(_stmt,
            "singleChargeActive")
        val _columnIndexOfWaterScheduleAvailability: Int = getColumnIndexOrThrow(_stmt,
            "waterScheduleAvailability")
        val _columnIndexOfPumpCircuit: Int = getColumnIndexOrThrow(_stmt, "pumpCircuit")
        val _columnIndexOfPumpTempering: Int = getColumnIndexOrThrow(_stmt, "pumpTempering")
        val _columnIndexOfPumpWater: Int = getColumnIndexOrThrow(_stmt, "pumpWater")
        val _columnIndexOfPumpCirculation: Int = getColumnIndexOrThrow(_stmt, "pumpCirculation")
        val _columnIndexOfPumpCooling: Int = getColumnIndexOrThrow(_stmt, "pumpCooling")
        val _columnIndexOfTemperatureOutside: Int = getColumnIndexOrThrow(_stmt,
            "temperatureOutside")
        val _columnIndexOfTemperatureRoom: Int = getColumnIndexOrThrow(_stmt, "temperatureRoom")
        val _columnIndexOfTemperatureBoiler: Int = getColumnIndexOrThrow(_stmt, "temperatureBoiler")
        val _columnIndexOfTemperatureBufferBottom: Int = getColumnIndexOrThrow(_stmt,
            "temperatureBufferBottom")
        val _columnIndexOfTemperatureBufferMid: Int = getColumnIndexOrThrow(_stmt,
            "temperatureBufferMid")
        val _columnIndexOfTemperatureBufferTop: Int = getColumnIndexOrThrow(_stmt,
            "temperatureBufferTop")
        val _columnIndexOfTemperatureFlow: Int = getColumnIndexOrThrow(_stmt, "temperatureFlow")
        val _columnIndexOfTemperatureWater: Int = getColumnIndexOrThrow(_stmt, "temperatureWater")
        val _columnIndexOfTemperatureHeating: Int = getColumnIndexOrThrow(_stmt,
            "temperatureHeating")
        val _columnIndexOfTemperatureSinking: Int = getColumnIndexOrThrow(_stmt,
            "temperatureSinking")
        val _columnIndexOfTemperatureTempering: Int = getColumnIndexOrThrow(_stmt,
            "temperatureTempering")
        val _columnIndexOfTemperatureSingleCharge: Int = getColumnIndexOrThrow(_stmt,
            "temperatureSingleCharge")
        val _columnIndexOfTargetTemperatureRoom: Int = getColumnIndexOrThrow(_stmt,
            "targetTemperatureRoom")
        val _columnIndexOfTargetTemperatureWater: Int = getColumnIndexOrThrow(_stmt,
            "targetTemperatureWater")
        val _columnIndexOfTargetTemperatureFlow: Int = getColumnIndexOrThrow(_stmt,
            "targetTemperatureFlow")
        val _columnIndexOfTargetTemperatureCooling: Int = getColumnIndexOrThrow(_stmt,
            "targetTemperatureCooling")
        val _columnIndexOfOperationSelectionAeroWinEvo: Int = getColumnIndexOrThrow(_stmt,
            "operationSelectionAeroWinEvo")
        val _columnIndexOfProgramAvailability: Int = getColumnIndexOrThrow(_stmt,
            "programAvailability")
        val _columnIndexOfProgram1: Int = getColumnIndexOrThrow(_stmt, "program1")
        val _columnIndexOfProgram2: Int = getColumnIndexOrThrow(_stmt, "program2")
        val _columnIndexOfProgram3: Int = getColumnIndexOrThrow(_stmt, "program3")
        val _columnIndexOfProgramWater: Int = getColumnIndexOrThrow(_stmt, "programWater")
        val _columnIndexOfProgramHeating: Int = getColumnIndexOrThrow(_stmt, "programHeating")
        val _columnIndexOfProgramCooling: Int = getColumnIndexOrThrow(_stmt, "programCooling")
        val _columnIndexOfOperationModeId: Int = getColumnIndexOrThrow(_stmt, "operationModeId")
        val _columnIndexOfCoolingProgramAvailability: Int = getColumnIndexOrThrow(_stmt,
            "coolingProgramAvailability")
        val _columnIndexOfEnergyControllerValue: Int = getColumnIndexOrThrow(_stmt,
            "energyControllerValue")
        val _columnIndexOfBoiler: Int = getColumnIndexOrThrow(_stmt, "boiler")
        val _columnIndexOfHasTinkerboard: Int = getColumnIndexOrThrow(_stmt, "hasTinkerboard")
        // Single-row read like getFor: the first step decides between a Circuit and null.
        val _result: Circuit?
        if (_stmt.step()) {
          val _tmpId: Int
          // id narrowed from Long to Int with toInt.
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
          // An undecodable programType makes this run throw, and the exception reaches the Flow's
          // collector.
          _tmpProgramType = checkNotNull(__programTypeConverter.toType(_tmp)) { "Expected NON-NULL 'ProgramType', but it was NULL." }
          val _tmpNodeId: Int
          _tmpNodeId = _stmt.getLong(_columnIndexOfNodeId).toInt()
          val _tmpFunctionId: Int
          _tmpFunctionId = _stmt.getLong(_columnIndexOfFunctionId).toInt()
          val _tmpFunctionType: FunctionType
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfFunctionType)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfFunctionType).toInt()
          }
          _tmpFunctionType = __functionTypeConverter.toType(_tmp_1)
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
          // A stored 0 reads as false and a stored 2 as true.
          _tmpIsCardUpdating = _tmp_3 != 0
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
          val _tmpComfortCorrection: Float?
          if (_stmt.isNull(_columnIndexOfComfortCorrection)) {
            _tmpComfortCorrection = null
          } else {
            _tmpComfortCorrection = _stmt.getDouble(_columnIndexOfComfortCorrection).toFloat()
          }
          val _tmpComfortCorrectionMin: Float?
          if (_stmt.isNull(_columnIndexOfComfortCorrectionMin)) {
            _tmpComfortCorrectionMin = null
          } else {
            _tmpComfortCorrectionMin = _stmt.getDouble(_columnIndexOfComfortCorrectionMin).toFloat()
          }
          val _tmpComfortCorrectionMax: Float?
          if (_stmt.isNull(_columnIndexOfComfortCorrectionMax)) {
            _tmpComfortCorrectionMax = null
          } else {
            _tmpComfortCorrectionMax = _stmt.getDouble(_columnIndexOfComfortCorrectionMax).toFloat()
          }
          val _tmpComfortActive: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfComfortActive)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfComfortActive).toInt()
          }
          // comfortActive: NULL to null, otherwise it != 0.
          _tmpComfortActive = _tmp_4?.let { it != 0 }
          val _tmpComfortTime: String?
          if (_stmt.isNull(_columnIndexOfComfortTime)) {
            _tmpComfortTime = null
          } else {
            _tmpComfortTime = _stmt.getText(_columnIndexOfComfortTime)
          }
          val _tmpCustomDate: LocalDateTime?
          val _tmp_5: Long?
          if (_stmt.isNull(_columnIndexOfCustomDate)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfCustomDate)
          }
          // customDate decoded by the LocalDateTime converter's toLocalDate.
          _tmpCustomDate = __localDateTimeTypeConverter.toLocalDate(_tmp_5)
          val _tmpCustomTemperature: Float?
          if (_stmt.isNull(_columnIndexOfCustomTemperature)) {
            _tmpCustomTemperature = null
          } else {
            _tmpCustomTemperature = _stmt.getDouble(_columnIndexOfCustomTemperature).toFloat()
          }
          val _tmpDate: LocalDate?
          val _tmp_6: Long?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfDate)
          }
          // date decoded by the LocalDate converter.
          _tmpDate = __localDateTypeConverter.toLocalDate(_tmp_6)
          val _tmpDateHoliday: LocalDate?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfDateHoliday)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfDateHoliday)
          }
          _tmpDateHoliday = __localDateTypeConverter.toLocalDate(_tmp_7)
          val _tmpHeatingProgramId: Int?
          if (_stmt.isNull(_columnIndexOfHeatingProgramId)) {
            _tmpHeatingProgramId = null
          } else {
            _tmpHeatingProgramId = _stmt.getLong(_columnIndexOfHeatingProgramId).toInt()
          }
          val _tmpHeatingProgramLocked: Boolean?
          val _tmp_8: Int?
          if (_stmt.isNull(_columnIndexOfHeatingProgramLocked)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfHeatingProgramLocked).toInt()
          }
          _tmpHeatingProgramLocked = _tmp_8?.let { it != 0 }
          val _tmpLoadPercentageBuffer: Float?
          if (_stmt.isNull(_columnIndexOfLoadPercentageBuffer)) {
            _tmpLoadPercentageBuffer = null
          } else {
            _tmpLoadPercentageBuffer =
                _stmt.getDouble(_columnIndexOfLoadPercentageBuffer).toFloat()
          }
          val _tmpSingleChargeActive: Boolean?
          val _tmp_9: Int?
          if (_stmt.isNull(_columnIndexOfSingleChargeActive)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfSingleChargeActive).toInt()
          }
          _tmpSingleChargeActive = _tmp_9?.let { it != 0 }
          val _tmpWaterScheduleAvailability: Boolean?
          val _tmp_10: Int?
          if (_stmt.isNull(_columnIndexOfWaterScheduleAvailability)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfWaterScheduleAvailability).toInt()
          }
          _tmpWaterScheduleAvailability = _tmp_10?.let { it != 0 }
          val _tmpPumpCircuit: Boolean?
          val _tmp_11: Int?
          if (_stmt.isNull(_columnIndexOfPumpCircuit)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getLong(_columnIndexOfPumpCircuit).toInt()
          }
          _tmpPumpCircuit = _tmp_11?.let { it != 0 }
          val _tmpPumpTempering: Boolean?
          val _tmp_12: Int?
          if (_stmt.isNull(_columnIndexOfPumpTempering)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getLong(_columnIndexOfPumpTempering).toInt()
          }
          _tmpPumpTempering = _tmp_12?.let { it != 0 }
          val _tmpPumpWater: Boolean?
          val _tmp_13: Int?
          if (_stmt.isNull(_columnIndexOfPumpWater)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getLong(_columnIndexOfPumpWater).toInt()
          }
          _tmpPumpWater = _tmp_13?.let { it != 0 }
          val _tmpPumpCirculation: Boolean?
          val _tmp_14: Int?
          if (_stmt.isNull(_columnIndexOfPumpCirculation)) {
            _tmp_14 = null
          } else {
            _tmp_14 = _stmt.getLong(_columnIndexOfPumpCirculation).toInt()
          }
          _tmpPumpCirculation = _tmp_14?.let { it != 0 }
          val _tmpPumpCooling: Boolean?
          val _tmp_15: Int?
          if (_stmt.isNull(_columnIndexOfPumpCooling)) {
            _tmp_15 = null
          } else {
            _tmp_15 = _stmt.getLong(_columnIndexOfPumpCooling).toInt()
          }
          _tmpPumpCooling = _tmp_15?.let { it != 0 }
          val _tmpTemperatureOutside: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureOutside)) {
            _tmpTemperatureOutside = null
          } else {
            _tmpTemperatureOutside = _stmt.getDouble(_columnIndexOfTemperatureOutside).toFloat()
          }
          val _tmpTemperatureRoom: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureRoom)) {
            _tmpTemperatureRoom = null
          } else {
            _tmpTemperatureRoom = _stmt.getDouble(_columnIndexOfTemperatureRoom).toFloat()
          }
          val _tmpTemperatureBoiler: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBoiler)) {
            _tmpTemperatureBoiler = null
          } else {
            _tmpTemperatureBoiler = _stmt.getDouble(_columnIndexOfTemperatureBoiler).toFloat()
          }
          val _tmpTemperatureBufferBottom: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBufferBottom)) {
            _tmpTemperatureBufferBottom = null
          } else {
            _tmpTemperatureBufferBottom =
                _stmt.getDouble(_columnIndexOfTemperatureBufferBottom).toFloat()
          }
          val _tmpTemperatureBufferMid: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBufferMid)) {
            _tmpTemperatureBufferMid = null
          } else {
            _tmpTemperatureBufferMid =
                _stmt.getDouble(_columnIndexOfTemperatureBufferMid).toFloat()
          }
          val _tmpTemperatureBufferTop: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBufferTop)) {
            _tmpTemperatureBufferTop = null
          } else {
            _tmpTemperatureBufferTop =
                _stmt.getDouble(_columnIndexOfTemperatureBufferTop).toFloat()
          }
          val _tmpTemperatureFlow: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureFlow)) {
            _tmpTemperatureFlow = null
          } else {
            _tmpTemperatureFlow = _stmt.getDouble(_columnIndexOfTemperatureFlow).toFloat()
          }
          val _tmpTemperatureWater: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureWater)) {
            _tmpTemperatureWater = null
          } else {
            _tmpTemperatureWater = _stmt.getDouble(_columnIndexOfTemperatureWater).toFloat()
          }
          val _tmpTemperatureHeating: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureHeating)) {
            _tmpTemperatureHeating = null
          } else {
            _tmpTemperatureHeating = _stmt.getDouble(_columnIndexOfTemperatureHeating).toFloat()
          }
          val _tmpTemperatureSinking: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureSinking)) {
            _tmpTemperatureSinking = null
          } else {
            _tmpTemperatureSinking = _stmt.getDouble(_columnIndexOfTemperatureSinking).toFloat()
          }
          val _tmpTemperatureTempering: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureTempering)) {
            _tmpTemperatureTempering = null
          } else {
            _tmpTemperatureTempering = _stmt.getDouble(_columnIndexOfTemperatureTempering).toFloat()
          }
          val _tmpTemperatureSingleCharge: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureSingleCharge)) {
            _tmpTemperatureSingleCharge = null
          } else {
            _tmpTemperatureSingleCharge =
                _stmt.getDouble(_columnIndexOfTemperatureSingleCharge).toFloat()
          }
          val _tmpTargetTemperatureRoom: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureRoom)) {
            _tmpTargetTemperatureRoom = null
          } else {
            _tmpTargetTemperatureRoom =
                _stmt.getDouble(_columnIndexOfTargetTemperatureRoom).toFloat()
          }
          val _tmpTargetTemperatureWater: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureWater)) {
            _tmpTargetTemperatureWater = null
          } else {
            _tmpTargetTemperatureWater =
                _stmt.getDouble(_columnIndexOfTargetTemperatureWater).toFloat()
          }
          val _tmpTargetTemperatureFlow: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureFlow)) {
            _tmpTargetTemperatureFlow = null
          } else {
            _tmpTargetTemperatureFlow =
                _stmt.getDouble(_columnIndexOfTargetTemperatureFlow).toFloat()
          }
          val _tmpTargetTemperatureCooling: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureCooling)) {
            _tmpTargetTemperatureCooling = null
          } else {
            _tmpTargetTemperatureCooling =
                _stmt.getDouble(_columnIndexOfTargetTemperatureCooling).toFloat()
          }
          val _tmpOperationSelectionAeroWinEvo: CircuitOperationSelectionAeroWin?
          val _tmp_16: Int?
          if (_stmt.isNull(_columnIndexOfOperationSelectionAeroWinEvo)) {
            _tmp_16 = null
          } else {
            _tmp_16 = _stmt.getLong(_columnIndexOfOperationSelectionAeroWinEvo).toInt()
          }
          // The operation selection converter receives null for a NULL column.
          _tmpOperationSelectionAeroWinEvo =
              __circuitOperationSelectionAeroWinConverter.toType(_tmp_16)
          val _tmpProgramAvailability: ProgramAvailability?
          if (_stmt.isNull(_columnIndexOfProgramAvailability)) {
            _tmpProgramAvailability = null
          } else {
            // programAvailability must be one of the four known names, or the run throws.
            _tmpProgramAvailability =
                __ProgramAvailability_stringToEnum(_stmt.getText(_columnIndexOfProgramAvailability))
          }
          val _tmpProgram1: Program?
          val _tmp_17: String?
          if (_stmt.isNull(_columnIndexOfProgram1)) {
            _tmp_17 = null
          } else {
            _tmp_17 = _stmt.getText(_columnIndexOfProgram1)
          }
          // Program columns decode through the shared converter, null included.
          _tmpProgram1 = __programConverter.toType(_tmp_17)
          val _tmpProgram2: Program?
          val _tmp_18: String?
          if (_stmt.isNull(_columnIndexOfProgram2)) {
            _tmp_18 = null
          } else {
            _tmp_18 = _stmt.getText(_columnIndexOfProgram2)
          }
          _tmpProgram2 = __programConverter.toType(_tmp_18)
          val _tmpProgram3: Program?
          val _tmp_19: String?
          if (_stmt.isNull(_columnIndexOfProgram3)) {
            _tmp_19 = null
          } else {
            _tmp_19 = _stmt.getText(_columnIndexOfProgram3)
          }
          _tmpProgram3 = __programConverter.toType(_tmp_19)
          val _tmpProgramWater: Program?
          val _tmp_20: String?
          if (_stmt.isNull(_columnIndexOfProgramWater)) {
            _tmp_20 = null
          } else {
            _tmp_20 = _stmt.getText(_columnIndexOfProgramWater)
          }
          _tmpProgramWater = __programConverter.toType(_tmp_20)
          val _tmpProgramHeating: Program?
          val _tmp_21: String?
          if (_stmt.isNull(_columnIndexOfProgramHeating)) {
            _tmp_21 = null
          } else {
            _tmp_21 = _stmt.getText(_columnIndexOfProgramHeating)
          }
          _tmpProgramHeating = __programConverter.toType(_tmp_21)
          val _tmpProgramCooling: Program?
          val _tmp_22: String?
          if (_stmt.isNull(_columnIndexOfProgramCooling)) {
            _tmp_22 = null
          } else {
            _tmp_22 = _stmt.getText(_columnIndexOfProgramCooling)
          }
          _tmpProgramCooling = __programConverter.toType(_tmp_22)
          val _tmpOperationModeId: Int?
          if (_stmt.isNull(_columnIndexOfOperationModeId)) {
            _tmpOperationModeId = null
          } else {
            _tmpOperationModeId = _stmt.getLong(_columnIndexOfOperationModeId).toInt()
          }
          val _tmpCoolingProgramAvailability: Boolean?
          val _tmp_23: Int?
          if (_stmt.isNull(_columnIndexOfCoolingProgramAvailability)) {
            _tmp_23 = null
          } else {
            _tmp_23 = _stmt.getLong(_columnIndexOfCoolingProgramAvailability).toInt()
          }
          _tmpCoolingProgramAvailability = _tmp_23?.let { it != 0 }
          val _tmpEnergyControllerValue: Int?
          if (_stmt.isNull(_columnIndexOfEnergyControllerValue)) {
            _tmpEnergyControllerValue = null
          } else {
            _tmpEnergyControllerValue = _stmt.getLong(_columnIndexOfEnergyControllerValue).toInt()
          }
          // The 57 decoded values are passed in constructor order.
          _result =
              Circuit(_tmpId,_tmpSystemID,_tmpRemoteName,_tmpProgramType,_tmpNodeId,_tmpFunctionId,_tmpFunctionType,_tmpLastUpdateDate,_tmpIsCardUpdating,_tmpCustomName,_tmpLocalErrorCode,_tmpComfortCorrection,_tmpComfortCorrectionMin,_tmpComfortCorrectionMax,_tmpComfortActive,_tmpComfortTime,_tmpCustomDate,_tmpCustomTemperature,_tmpDate,_tmpDateHoliday,_tmpHeatingProgramId,_tmpHeatingProgramLocked,_tmpLoadPercentageBuffer,_tmpSingleChargeActive,_tmpWaterScheduleAvailability,_tmpPumpCircuit,_tmpPumpTempering,_tmpPumpWater,_tmpPumpCirculation,_tmpPumpCooling,_tmpTemperatureOutside,_tmpTemperatureRoom,_tmpTemperatureBoiler,_tmpTemperatureBufferBottom,_tmpTemperatureBufferMid,_tmpTemperatureBufferTop,_tmpTemperatureFlow,_tmpTemperatureWater,_tmpTemperatureHeating,_tmpTemperatureSinking,_tmpTemperatureTempering,_tmpTemperatureSingleCharge,_tmpTargetTemperatureRoom,_tmpTargetTemperatureWater,_tmpTargetTemperatureFlow,_tmpTargetTemperatureCooling,_tmpOperationSelectionAeroWinEvo,_tmpProgramAvailability,_tmpProgram1,_tmpProgram2,_tmpProgram3,_tmpProgramWater,_tmpProgramHeating,_tmpProgramCooling,_tmpOperationModeId,_tmpCoolingProgramAvailability,_tmpEnergyControllerValue)
          val _tmpHasTinkerboard: Boolean?
          if (_stmt.isNull(_columnIndexOfHasTinkerboard)) {
            _tmpHasTinkerboard = null
          } else {
            val _tmp_24: Int
            _tmp_24 = _stmt.getLong(_columnIndexOfHasTinkerboard).toInt()
            _tmpHasTinkerboard = _tmp_24 != 0
          }
          // The post-construction flag is set on the result after it is built.
          _result.hasTinkerboard = _tmpHasTinkerboard
          if (_stmt.isNull(_columnIndexOfBoiler)) {
            _result.boiler = null
          } else {
            // boiler text maps back to its BoilerType, or throws for unknown text.
            _result.boiler = __BoilerType_stringToEnum(_stmt.getText(_columnIndexOfBoiler))
          }
        } else {
          // When the row is later deleted, the next re-run emits null.
          _result = null
        }
        // The Circuit or null is the value this run emits.
        _result
      } finally {
        // Each run closes its own statement in finally.
        _stmt.close()
      }
    }
  }

  /**
   * Flow of all Circuits of one system; it emits a new list after any change to Circuits,
   * including changes to other systems' rows.
   */
  public override fun getForSystem(systemId: String): Flow<List<Circuit>> {
    // Same SQL as getForSystemOnce; only the delivery differs.
    val _sql: String = "SELECT * FROM Circuits WHERE systemID = ?"
    // The block re-runs after each invalidation of Circuits, producing a fresh list each time.
    return createFlow(__db, false, arrayOf("Circuits")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // systemId is bound by exact text match on every run.
        _stmt.bindText(_argIndex, systemId)
        // Name-based index lookup, repeated for each run's new statement.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSystemID: Int = getColumnIndexOrThrow(_stmt, "systemID")
        val _columnIndexOfRemoteName: Int = getColumnIndexOrThrow(_stmt, "remoteName")
        val _columnIndexOfProgramType: Int = getColumnIndexOrThrow(_stmt, "programType")
        val _columnIndexOfNodeId: Int = getColumnIndexOrThrow(_stmt, "nodeId")
        val _columnIndexOfFunctionId: Int = getColumnIndexOrThrow(_stmt, "functionId")
        val _columnIndexOfFunctionType: Int = getColumnIndexOrThrow(_stmt, "functionType")
        val _columnIndexOfLastUpdateDate: Int = getColumnIndexOrThrow(_stmt, "lastUpdateDate")
        val _columnIndexOfIsCardUpdating: Int = getColumnIndexOrThrow(_stmt, "isCardUpdating")
        val _columnIndexOfCustomName: Int = getColumnIndexOrThrow(_stmt, "customName")
        val _columnIndexOfLocalErrorCode: Int = getColumnIndexOrThrow(_stmt, "localErrorCode")
        val _columnIndexOfComfortCorrection: Int = getColumnIndexOrThrow(_stmt, "comfortCorrection")
        val _columnIndexOfComfortCorrectionMin: Int = getColumnIndexOrThrow(_stmt,
            "comfortCorrectionMin")
        val _columnIndexOfComfortCorrectionMax: Int = getColumnIndexOrThrow(_stmt,
            "comfortCorrectionMax")
        val _columnIndexOfComfortActive: Int = getColumnIndexOrThrow(_stmt, "comfortActive")
        val _columnIndexOfComfortTime: Int = getColumnIndexOrThrow(_stmt, "comfortTime")
        val _columnIndexOfCustomDate: Int = getColumnIndexOrThrow(_stmt, "customDate")
        val _columnIndexOfCustomTemperature: Int = getColumnIndexOrThrow(_stmt, "customTemperature")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfDateHoliday: Int = getColumnIndexOrThrow(_stmt, "dateHoliday")
        val _columnIndexOfHeatingProgramId: Int = getColumnIndexOrThrow(_stmt, "heatingProgramId")
        val _columnIndexOfHeatingProgramLocked: Int = getColumnIndexOrThrow(_stmt,
            "heatingProgramLocked")
        val _columnIndexOfLoadPercentageBuffer: Int = getColumnIndexOrThrow(_stmt,
            "loadPercentageBuffer")
        val _columnIndexOfSingleChargeActive: Int = getColumnIndexOrThrow(_stmt,
            "singleChargeActive")
        val _columnIndexOfWaterScheduleAvailability: Int = getColumnIndexOrThrow(_stmt,
            "waterScheduleAvailability")
        val _columnIndexOfPumpCircuit: Int = getColumnIndexOrThrow(_stmt, "pumpCircuit")
        val _columnIndexOfPumpTempering: Int = getColumnIndexOrThrow(_stmt, "pumpTempering")
        val _columnIndexOfPumpWater: Int = getColumnIndexOrThrow(_stmt, "pumpWater")
        val _columnIndexOfPumpCirculation: Int = getColumnIndexOrThrow(_stmt, "pumpCirculation")
        val _columnIndexOfPumpCooling: Int = getColumnIndexOrThrow(_stmt, "pumpCooling")
        val _columnIndexOfTemperatureOutside: Int = getColumnIndexOrThrow(_stmt,
            "temperatureOutside")
        val _columnIndexOfTemperatureRoom: Int = getColumnIndexOrThrow(_stmt, "temperatureRoom")
        val _columnIndexOfTemperatureBoiler: Int = getColumnIndexOrThrow(_stmt, "temperatureBoiler")
        val _columnIndexOfTemperatureBufferBottom: Int = getColumnIndexOrThrow(_stmt,
            "temperatureBufferBottom")
        val _columnIndexOfTemperatureBufferMid: Int = getColumnIndexOrThrow(_stmt,
            "temperatureBufferMid")
        val _columnIndexOfTemperatureBufferTop: Int = getColumnIndexOrThrow(_stmt,
            "temperatureBufferTop")
        val _columnIndexOfTemperatureFlow: Int = getColumnIndexOrThrow(_stmt, "temperatureFlow")
        val _columnIndexOfTemperatureWater: Int = getColumnIndexOrThrow(_stmt, "temperatureWater")
        val _columnIndexOfTemperatureHeating: Int = getColumnIndexOrThrow(_stmt,
            "temperatureHeating")
        val _columnIndexOfTemperatureSinking: Int = getColumnIndexOrThrow(_stmt,
            "temperatureSinking")
        val _columnIndexOfTemperatureTempering: Int = getColumnIndexOrThrow(_stmt,
            "temperatureTempering")
        val _columnIndexOfTemperatureSingleCharge: Int = getColumnIndexOrThrow(_stmt,
            "temperatureSingleCharge")
        val _columnIndexOfTargetTemperatureRoom: Int = getColumnIndexOrThrow(_stmt,
            "targetTemperatureRoom")
        val _columnIndexOfTargetTemperatureWater: Int = getColumnIndexOrThrow(_stmt,
            "targetTemperatureWater")
        val _columnIndexOfTargetTemperatureFlow: Int = getColumnIndexOrThrow(_stmt,
            "targetTemperatureFlow")
        val _columnIndexOfTargetTemperatureCooling: Int = getColumnIndexOrThrow(_stmt,
            "targetTemperatureCooling")
        val _columnIndexOfOperationSelectionAeroWinEvo: Int = getColumnIndexOrThrow(_stmt,
            "operationSelectionAeroWinEvo")
        val _columnIndexOfProgramAvailability: Int = getColumnIndexOrThrow(_stmt,
            "programAvailability")
        val _columnIndexOfProgram1: Int = getColumnIndexOrThrow(_stmt, "program1")
        val _columnIndexOfProgram2: Int = getColumnIndexOrThrow(_stmt, "program2")
        val _columnIndexOfProgram3: Int = getColumnIndexOrThrow(_stmt, "program3")
        val _columnIndexOfProgramWater: Int = getColumnIndexOrThrow(_stmt, "programWater")
        val _columnIndexOfProgramHeating: Int = getColumnIndexOrThrow(_stmt, "programHeating")
        val _columnIndexOfProgramCooling: Int = getColumnIndexOrThrow(_stmt, "programCooling")
        val _columnIndexOfOperationModeId: Int = getColumnIndexOrThrow(_stmt, "operationModeId")
        val _columnIndexOfCoolingProgramAvailability: Int = getColumnIndexOrThrow(_stmt,
            "coolingProgramAvailability")
        val _columnIndexOfEnergyControllerValue: Int = getColumnIndexOrThrow(_stmt,
            "energyControllerValue")
        val _columnIndexOfBoiler: Int = getColumnIndexOrThrow(_stmt, "boiler")
        val _columnIndexOfHasTinkerboard: Int = getColumnIndexOrThrow(_stmt, "hasTinkerboard")
        // A system without circuits emits an empty list.
        val _result: MutableList<Circuit> = mutableListOf()
        // Loops over every matching row until step returns false.
        while (_stmt.step()) {
          val _item: Circuit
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
          // One undecodable programType makes the whole run throw instead of emitting a partial
          // list.
          _tmpProgramType = checkNotNull(__programTypeConverter.toType(_tmp)) { "Expected NON-NULL 'ProgramType', but it was NULL." }
          val _tmpNodeId: Int
          _tmpNodeId = _stmt.getLong(_columnIndexOfNodeId).toInt()
          val _tmpFunctionId: Int
          _tmpFunctionId = _stmt.getLong(_columnIndexOfFunctionId).toInt()
          val _tmpFunctionType: FunctionType
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfFunctionType)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfFunctionType).toInt()
          }
          // functionType decoded through its converter.
          _tmpFunctionType = __functionTypeConverter.toType(_tmp_1)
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
          // isCardUpdating: nonzero means true.
          _tmpIsCardUpdating = _tmp_3 != 0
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
          val _tmpComfortCorrection: Float?
          if (_stmt.isNull(_columnIndexOfComfortCorrection)) {
            _tmpComfortCorrection = null
          } else {
            _tmpComfortCorrection = _stmt.getDouble(_columnIndexOfComfortCorrection).toFloat()
          }
          val _tmpComfortCorrectionMin: Float?
          if (_stmt.isNull(_columnIndexOfComfortCorrectionMin)) {
            _tmpComfortCorrectionMin = null
          } else {
            _tmpComfortCorrectionMin = _stmt.getDouble(_columnIndexOfComfortCorrectionMin).toFloat()
          }
          val _tmpComfortCorrectionMax: Float?
          if (_stmt.isNull(_columnIndexOfComfortCorrectionMax)) {
            _tmpComfortCorrectionMax = null
          } else {
            _tmpComfortCorrectionMax = _stmt.getDouble(_columnIndexOfComfortCorrectionMax).toFloat()
          }
          val _tmpComfortActive: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfComfortActive)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfComfortActive).toInt()
          }
          // Three-valued Boolean decode for comfortActive.
          _tmpComfortActive = _tmp_4?.let { it != 0 }
          val _tmpComfortTime: String?
          if (_stmt.isNull(_columnIndexOfComfortTime)) {
            _tmpComfortTime = null
          } else {
            _tmpComfortTime = _stmt.getText(_columnIndexOfComfortTime)
          }
          val _tmpCustomDate: LocalDateTime?
          val _tmp_5: Long?
          if (_stmt.isNull(_columnIndexOfCustomDate)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfCustomDate)
          }
          // customDate decoded through the LocalDateTime converter.
          _tmpCustomDate = __localDateTimeTypeConverter.toLocalDate(_tmp_5)
          val _tmpCustomTemperature: Float?
          if (_stmt.isNull(_columnIndexOfCustomTemperature)) {
            _tmpCustomTemperature = null
          } else {
            _tmpCustomTemperature = _stmt.getDouble(_columnIndexOfCustomTemperature).toFloat()
          }
          val _tmpDate: LocalDate?
          val _tmp_6: Long?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfDate)
          }
          // date decoded through the LocalDate converter.
          _tmpDate = __localDateTypeConverter.toLocalDate(_tmp_6)
          val _tmpDateHoliday: LocalDate?
          val _tmp_7: Long?
          if (_stmt.isNull(_columnIndexOfDateHoliday)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfDateHoliday)
          }
          _tmpDateHoliday = __localDateTypeConverter.toLocalDate(_tmp_7)
          val _tmpHeatingProgramId: Int?
          if (_stmt.isNull(_columnIndexOfHeatingProgramId)) {
            _tmpHeatingProgramId = null
          } else {
            _tmpHeatingProgramId = _stmt.getLong(_columnIndexOfHeatingProgramId).toInt()
          }
          val _tmpHeatingProgramLocked: Boolean?
          val _tmp_8: Int?
          if (_stmt.isNull(_columnIndexOfHeatingProgramLocked)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfHeatingProgramLocked).toInt()
          }
          _tmpHeatingProgramLocked = _tmp_8?.let { it != 0 }
          val _tmpLoadPercentageBuffer: Float?
          if (_stmt.isNull(_columnIndexOfLoadPercentageBuffer)) {
            _tmpLoadPercentageBuffer = null
          } else {
            _tmpLoadPercentageBuffer =
                _stmt.getDouble(_columnIndexOfLoadPercentageBuffer).toFloat()
          }
          val _tmpSingleChargeActive: Boolean?
          val _tmp_9: Int?
          if (_stmt.isNull(_columnIndexOfSingleChargeActive)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfSingleChargeActive).toInt()
          }
          _tmpSingleChargeActive = _tmp_9?.let { it != 0 }
          val _tmpWaterScheduleAvailability: Boolean?
          val _tmp_10: Int?
          if (_stmt.isNull(_columnIndexOfWaterScheduleAvailability)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfWaterScheduleAvailability).toInt()
          }
          _tmpWaterScheduleAvailability = _tmp_10?.let { it != 0 }
          val _tmpPumpCircuit: Boolean?
          val _tmp_11: Int?
          if (_stmt.isNull(_columnIndexOfPumpCircuit)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getLong(_columnIndexOfPumpCircuit).toInt()
          }
          _tmpPumpCircuit = _tmp_11?.let { it != 0 }
          val _tmpPumpTempering: Boolean?
          val _tmp_12: Int?
          if (_stmt.isNull(_columnIndexOfPumpTempering)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getLong(_columnIndexOfPumpTempering).toInt()
          }
          _tmpPumpTempering = _tmp_12?.let { it != 0 }
          val _tmpPumpWater: Boolean?
          val _tmp_13: Int?
          if (_stmt.isNull(_columnIndexOfPumpWater)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getLong(_columnIndexOfPumpWater).toInt()
          }
          _tmpPumpWater = _tmp_13?.let { it != 0 }
          val _tmpPumpCirculation: Boolean?
          val _tmp_14: Int?
          if (_stmt.isNull(_columnIndexOfPumpCirculation)) {
            _tmp_14 = null
          } else {
            _tmp_14 = _stmt.getLong(_columnIndexOfPumpCirculation).toInt()
          }
          _tmpPumpCirculation = _tmp_14?.let { it != 0 }
          val _tmpPumpCooling: Boolean?
          val _tmp_15: Int?
          if (_stmt.isNull(_columnIndexOfPumpCooling)) {
            _tmp_15 = null
          } else {
            _tmp_15 = _stmt.getLong(_columnIndexOfPumpCooling).toInt()
          }
          _tmpPumpCooling = _tmp_15?.let { it != 0 }
          val _tmpTemperatureOutside: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureOutside)) {
            _tmpTemperatureOutside = null
          } else {
            _tmpTemperatureOutside = _stmt.getDouble(_columnIndexOfTemperatureOutside).toFloat()
          }
          val _tmpTemperatureRoom: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureRoom)) {
            _tmpTemperatureRoom = null
          } else {
            _tmpTemperatureRoom = _stmt.getDouble(_columnIndexOfTemperatureRoom).toFloat()
          }
          val _tmpTemperatureBoiler: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBoiler)) {
            _tmpTemperatureBoiler = null
          } else {
            _tmpTemperatureBoiler = _stmt.getDouble(_columnIndexOfTemperatureBoiler).toFloat()
          }
          val _tmpTemperatureBufferBottom: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBufferBottom)) {
            _tmpTemperatureBufferBottom = null
          } else {
            _tmpTemperatureBufferBottom =
                _stmt.getDouble(_columnIndexOfTemperatureBufferBottom).toFloat()
          }
          val _tmpTemperatureBufferMid: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBufferMid)) {
            _tmpTemperatureBufferMid = null
          } else {
            _tmpTemperatureBufferMid =
                _stmt.getDouble(_columnIndexOfTemperatureBufferMid).toFloat()
          }
          val _tmpTemperatureBufferTop: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureBufferTop)) {
            _tmpTemperatureBufferTop = null
          } else {
            _tmpTemperatureBufferTop =
                _stmt.getDouble(_columnIndexOfTemperatureBufferTop).toFloat()
          }
          val _tmpTemperatureFlow: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureFlow)) {
            _tmpTemperatureFlow = null
          } else {
            _tmpTemperatureFlow = _stmt.getDouble(_columnIndexOfTemperatureFlow).toFloat()
          }
          val _tmpTemperatureWater: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureWater)) {
            _tmpTemperatureWater = null
          } else {
            _tmpTemperatureWater = _stmt.getDouble(_columnIndexOfTemperatureWater).toFloat()
          }
          val _tmpTemperatureHeating: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureHeating)) {
            _tmpTemperatureHeating = null
          } else {
            _tmpTemperatureHeating = _stmt.getDouble(_columnIndexOfTemperatureHeating).toFloat()
          }
          val _tmpTemperatureSinking: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureSinking)) {
            _tmpTemperatureSinking = null
          } else {
            _tmpTemperatureSinking = _stmt.getDouble(_columnIndexOfTemperatureSinking).toFloat()
          }
          val _tmpTemperatureTempering: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureTempering)) {
            _tmpTemperatureTempering = null
          } else {
            _tmpTemperatureTempering = _stmt.getDouble(_columnIndexOfTemperatureTempering).toFloat()
          }
          val _tmpTemperatureSingleCharge: Float?
          if (_stmt.isNull(_columnIndexOfTemperatureSingleCharge)) {
            _tmpTemperatureSingleCharge = null
          } else {
            _tmpTemperatureSingleCharge =
                _stmt.getDouble(_columnIndexOfTemperatureSingleCharge).toFloat()
          }
          val _tmpTargetTemperatureRoom: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureRoom)) {
            _tmpTargetTemperatureRoom = null
          } else {
            _tmpTargetTemperatureRoom =
                _stmt.getDouble(_columnIndexOfTargetTemperatureRoom).toFloat()
          }
          val _tmpTargetTemperatureWater: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureWater)) {
            _tmpTargetTemperatureWater = null
          } else {
            _tmpTargetTemperatureWater =
                _stmt.getDouble(_columnIndexOfTargetTemperatureWater).toFloat()
          }
          val _tmpTargetTemperatureFlow: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureFlow)) {
            _tmpTargetTemperatureFlow = null
          } else {
            _tmpTargetTemperatureFlow =
                _stmt.getDouble(_columnIndexOfTargetTemperatureFlow).toFloat()
          }
          val _tmpTargetTemperatureCooling: Float?
          if (_stmt.isNull(_columnIndexOfTargetTemperatureCooling)) {
            _tmpTargetTemperatureCooling = null
          } else {
            _tmpTargetTemperatureCooling =
                _stmt.getDouble(_columnIndexOfTargetTemperatureCooling).toFloat()
          }
          val _tmpOperationSelectionAeroWinEvo: CircuitOperationSelectionAeroWin?
          val _tmp_16: Int?
          if (_stmt.isNull(_columnIndexOfOperationSelectionAeroWinEvo)) {
            _tmp_16 = null
          } else {
            _tmp_16 = _stmt.getLong(_columnIndexOfOperationSelectionAeroWinEvo).toInt()
          }
          // Operation selection passed to its converter, null included.
          _tmpOperationSelectionAeroWinEvo =
              __circuitOperationSelectionAeroWinConverter.toType(_tmp_16)
          val _tmpProgramAvailability: ProgramAvailability?
          if (_stmt.isNull(_columnIndexOfProgramAvailability)) {
            _tmpProgramAvailability = null
          } else {
            // Unknown programAvailability text throws IllegalArgumentException.
            _tmpProgramAvailability =
                __ProgramAvailability_stringToEnum(_stmt.getText(_columnIndexOfProgramAvailability))
          }
          val _tmpProgram1: Program?
          val _tmp_17: String?
          if (_stmt.isNull(_columnIndexOfProgram1)) {
            _tmp_17 = null
          } else {
            _tmp_17 = _stmt.getText(_columnIndexOfProgram1)
          }
          // Program columns decoded through the shared converter.
          _tmpProgram1 = __programConverter.toType(_tmp_17)
          val _tmpProgram2: Program?
          val _tmp_18: String?
          if (_stmt.isNull(_columnIndexOfProgram2)) {
            _tmp_18 = null
          } else {
            _tmp_18 = _stmt.getText(_columnIndexOfProgram2)
          }
          _tmpProgram2 = __programConverter.toType(_tmp_18)
          val _tmpProgram3: Program?
          val _tmp_19: String?
          if (_stmt.isNull(_columnIndexOfProgram3)) {
            _tmp_19 = null
          } else {
            _tmp_19 = _stmt.getText(_columnIndexOfProgram3)
          }
          _tmpProgram3 = __programConverter.toType(_tmp_19)
          val _tmpProgramWater: Program?
          val _tmp_20: String?
          if (_stmt.isNull(_columnIndexOfProgramWater)) {
            _tmp_20 = null
          } else {
            _tmp_20 = _stmt.getText(_columnIndexOfProgramWater)
          }
          _tmpProgramWater = __programConverter.toType(_tmp_20)
          val _tmpProgramHeating: Program?
          val _tmp_21: String?
          if (_stmt.isNull(_columnIndexOfProgramHeating)) {
            _tmp_21 = null
          } else {
            _tmp_21 = _stmt.getText(_columnIndexOfProgramHeating)
          }
          _tmpProgramHeating = __programConverter.toType(_tmp_21)
          val _tmpProgramCooling: Program?
          val _tmp_22: String?
          if (_stmt.isNull(_columnIndexOfProgramCooling)) {
            _tmp_22 = null
          } else {
            _tmp_22 = _stmt.getText(_columnIndexOfProgramCooling)
          }
          _tmpProgramCooling = __programConverter.toType(_tmp_22)
          val _tmpOperationModeId: Int?
          if (_stmt.isNull(_columnIndexOfOperationModeId)) {
            _tmpOperationModeId = null
          } else {
            _tmpOperationModeId = _stmt.getLong(_columnIndexOfOperationModeId).toInt()
          }
          val _tmpCoolingProgramAvailability: Boolean?
          val _tmp_23: Int?
          if (_stmt.isNull(_columnIndexOfCoolingProgramAvailability)) {
            _tmp_23 = null
          } else {
            _tmp_23 = _stmt.getLong(_columnIndexOfCoolingProgramAvailability).toInt()
          }
          _tmpCoolingProgramAvailability = _tmp_23?.let { it != 0 }
          val _tmpEnergyControllerValue: Int?
          if (_stmt.isNull(_columnIndexOfEnergyControllerValue)) {
            _tmpEnergyControllerValue = null
          } else {
            _tmpEnergyControllerValue = _stmt.getLong(_columnIndexOfEnergyControllerValue).toInt()
          }
          // Constructor order must match the Circuit declaration, 57 values.
          _item = Circuit(_tmpId,_tmpSystemID,_tmpRemoteName,_tmpProgramType,_tmpNodeId,_tmpFunctionId,_tmpFunctionType,_tmpLastUpdateDate,_tmpIsCardUpdating,_tmpCustomName,_tmpLocalErrorCode,_tmpComfortCorrection,_tmpComfortCorrectionMin,_tmpComfortCorrectionMax,_tmpComfortActive,_tmpComfortTime,_tmpCustomDate,_tmpCustomTemperature,_tmpDate,_tmpDateHoliday,_tmpHeatingProgramId,_tmpHeatingProgramLocked,_tmpLoadPercentageBuffer,_tmpSingleChargeActive,_tmpWaterScheduleAvailability,_tmpPumpCircuit,_tmpPumpTempering,_tmpPumpWater,_tmpPumpCirculation,_tmpPumpCooling,_tmpTemperatureOutside,_tmpTemperatureRoom,_tmpTemperatureBoiler,_tmpTemperatureBufferBottom,_tmpTemperatureBufferMid,_tmpTemperatureBufferTop,_tmpTemperatureFlow,_tmpTemperatureWater,_tmpTemperatureHeating,_tmpTemperatureSinking,_tmpTemperatureTempering,_tmpTemperatureSingleCharge,_tmpTargetTemperatureRoom,_tmpTargetTemperatureWater,_tmpTargetTemperatureFlow,_tmpTargetTemperatureCooling,_tmpOperationSelectionAeroWinEvo,_tmpProgramAvailability,_tmpProgram1,_tmpProgram2,_tmpProgram3,_tmpProgramWater,_tmpProgramHeating,_tmpProgramCooling,_tmpOperationModeId,_tmpCoolingProgramAvailability,_tmpEnergyControllerValue)
          val _tmpHasTinkerboard: Boolean?
          if (_stmt.isNull(_columnIndexOfHasTinkerboard)) {
            _tmpHasTinkerboard = null
          } else {
            val _tmp_24: Int
            _tmp_24 = _stmt.getLong(_columnIndexOfHasTinkerboard).toInt()
            _tmpHasTinkerboard = _tmp_24 != 0
          }
          // The flag outside the constructor is assigned after building.
          _item.hasTinkerboard = _tmpHasTinkerboard
          if (_stmt.isNull(_columnIndexOfBoiler)) {
            _item.boiler = null
          } else {
            // boiler text mapped back by exact name.
            _item.boiler = __BoilerType_stringToEnum(_stmt.getText(_columnIndexOfBoiler))
          }
          // Rows are appended in the order the query yields them.
          _result.add(_item)
        }
        // The list is what this run emits.
        _result
      } finally {
        // Each run's statement is closed in finally.
        _stmt.close()
      }
    }
  }

  /**
   * Maps each of the 21 BoilerType constants to text identical to its name. Being an exhaustive
   * when without else, it stops compiling when a constant is added until a branch is added here.
   */
  private fun __BoilerType_enumToString(_value: BoilerType): String = when (_value) {
    // Each branch's text must match the corresponding branch of __BoilerType_stringToEnum, or rows
    // written with that text will not read back.
    BoilerType.biowin -> "biowin"
    BoilerType.biowin2 -> "biowin2"
    BoilerType.biowin_xl -> "biowin_xl"
    BoilerType.firewin -> "firewin"
    BoilerType.logwin_premium -> "logwin_premium"
    BoilerType.duowin -> "duowin"
    BoilerType.multiwin -> "multiwin"
    BoilerType.ecowin -> "ecowin"
    BoilerType.jetwin -> "jetwin"
    BoilerType.purowin -> "purowin"
    BoilerType.aerowin_evo -> "aerowin_evo"
    BoilerType.logwin_premium_touch -> "logwin_premium_touch"
    BoilerType.aerowin_premium -> "aerowin_premium"
    BoilerType.biowin2_touch -> "biowin2_touch"
    BoilerType.biowin_lite -> "biowin_lite"
    BoilerType.aerowin_klassik -> "aerowin_klassik"
    BoilerType.logwin_klassik -> "logwin_klassik"
    BoilerType.biowin2_hybrid -> "biowin2_hybrid"
    BoilerType.biowin_alpha -> "biowin_alpha"
    BoilerType.variowin -> "variowin"
    BoilerType.multiwin2 -> "multiwin2"
  }

  /**
   * Inverse of __BoilerType_enumToString. Matching is exact and case-sensitive, and any other
   * text, including the name of a constant not listed here, throws IllegalArgumentException naming
   * the value.
   */
  private fun __BoilerType_stringToEnum(_value: String): BoilerType = when (_value) {
    "biowin" -> BoilerType.biowin
    "biowin2" -> BoilerType.biowin2
    "biowin_xl" -> BoilerType.biowin_xl
    "firewin" -> BoilerType.firewin
    "logwin_premium" -> BoilerType.logwin_premium
    "duowin" -> BoilerType.duowin
    "multiwin" -> BoilerType.multiwin
    "ecowin" -> BoilerType.ecowin
    "jetwin" -> BoilerType.jetwin
    "purowin" -> BoilerType.purowin
    "aerowin_evo" -> BoilerType.aerowin_evo
    "logwin_premium_touch" -> BoilerType.logwin_premium_touch
    "aerowin_premium" -> BoilerType.aerowin_premium
    "biowin2_touch" -> BoilerType.biowin2_touch
    "biowin_lite" -> BoilerType.biowin_lite
    "aerowin_klassik" -> BoilerType.aerowin_klassik
    "logwin_klassik" -> BoilerType.logwin_klassik
    "biowin2_hybrid" -> BoilerType.biowin2_hybrid
    "biowin_alpha" -> BoilerType.biowin_alpha
    "variowin" -> BoilerType.variowin
    "multiwin2" -> BoilerType.multiwin2
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Writes ProgramAvailability as the constant's own name for column 48; the when is exhaustive
   * over the four constants.
   */
  private fun __ProgramAvailability_enumToString(_value: ProgramAvailability): String = when (_value) {
    // These four texts are the only values __ProgramAvailability_stringToEnum accepts.
    ProgramAvailability.heating -> "heating"
    ProgramAvailability.cooling -> "cooling"
    ProgramAvailability.heatingCooling -> "heatingCooling"
    ProgramAvailability.heatingActCooling -> "heatingActCooling"
  }

  /**
   * Reverses the mapping above; text outside the four names throws IllegalArgumentException.
   */
  private fun __ProgramAvailability_stringToEnum(_value: String): ProgramAvailability = when (_value) {
    "heating" -> ProgramAvailability.heating
    "cooling" -> ProgramAvailability.cooling
    "heatingCooling" -> ProgramAvailability.heatingCooling
    "heatingActCooling" -> ProgramAvailability.heatingActCooling
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Companion that reports which converters this DAO expects to be supplied.
   */
  public companion object {
    /**
     * Returns no classes: every converter this DAO uses is created directly as one of its fields
     * rather than supplied from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
