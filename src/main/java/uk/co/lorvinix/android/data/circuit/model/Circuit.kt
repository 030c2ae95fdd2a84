/*
 * Holds the live state of one heating circuit as a mutable model that setFromOid fills one OID
 * payload at a time, with a null field meaning that value has not arrived yet. Getter-based
 * properties rebuild everything the screens need from those raw fields on each read: the active
 * heating program, whether a custom or program mode is running, which temperature and colour a
 * card shows, and which OIDs to request next. Wherever isAeroWinEvo() is true, a different OID
 * list, a different levels list and flag-based comfort handling driven by an operation selection
 * are used. Parcel writing, the CREATOR, equals and hashCode are written by hand and must cover
 * the constructor fields in the same order.
 */
package uk.co.lorvinix.android.data.circuit.model

import kotlinx.parcelize.parcelableCreator
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Moshi
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.system.component.ISystemComponent
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.OidPayloadModel
import uk.co.lorvinix.android.data.types.Oids
import uk.co.lorvinix.android.data.types.ProgramType
import uk.co.lorvinix.android.utils.extensions.colorForTemp
import uk.co.lorvinix.android.utils.extensions.isBitSet
import uk.co.lorvinix.android.utils.extensions.numericDouble
import kotlin.math.max
import kotlin.math.min

/**
 * Constructor fields hold raw values as last received and stay null until their OID arrives;
 * derived properties fall back to defaults (mostly 0 or 10) for null inputs. Only constructor
 * fields are parcelled, compared in equals and hashed.
 */
data class Circuit(
    override val id: Int,
    override val systemID: String,
    override var remoteName: String,

    override val programType: ProgramType,
    override val nodeId: Int,
    override val functionId: Int,
    override val functionType: FunctionType,

    override var lastUpdateDate: LocalDateTime? = null,
    override var isCardUpdating: Boolean = false,

    override var customName: String? = null,

    override var localErrorCode: Int? = null,

    var comfortCorrection: Float? = null,
    var comfortCorrectionMin: Float? = null,
    var comfortCorrectionMax: Float? = null,
    var comfortActive: Boolean? = null,
    var comfortTime: String? = null,

    var customDate: LocalDateTime? = null,
    var customTemperature: Float? = null,

    var date: LocalDate? = null,
    var dateHoliday: LocalDate? = null,

    var heatingProgramId: Int? = null,

    var heatingProgramLocked: Boolean? = null,
    var loadPercentageBuffer: Float? = null,
    var singleChargeActive: Boolean? = null,
    var waterScheduleAvailability: Boolean? = null,

    // Pumps
    var pumpCircuit: Boolean? = null,
    var pumpTempering: Boolean? = null,
    var pumpWater: Boolean? = null,
    var pumpCirculation: Boolean? = null,
    var pumpCooling: Boolean? = null,

    // Temperatures
    var temperatureOutside: Float? = null,
    var temperatureRoom: Float? = null,
    var temperatureBoiler: Float? = null,
    var temperatureBufferBottom: Float? = null,
    var temperatureBufferMid: Float? = null,
    var temperatureBufferTop: Float? = null,
    var temperatureFlow: Float? = null,
    var temperatureWater: Float? = null,
    var temperatureHeating: Float? = null,
    var temperatureSinking: Float? = null,
    var temperatureTempering: Float? = null,
    var temperatureSingleCharge: Float? = null,

    // Target temperatures
    var targetTemperatureRoom: Float? = null,
    var targetTemperatureWater: Float? = null,
    var targetTemperatureFlow: Float? = null,
    var targetTemperatureCooling: Float? = null,

    // AeroWin
    var operationSelectionAeroWinEvo: CircuitOperationSelectionAeroWin? = null,
    var programAvailability: ProgramAvailability? = null,

    // Programs
    var program1: Program? = null,
    var program2: Program? = null,
    var program3: Program? = null,
    var programWater: Program? = null,
    var programHeating: Program? = null,
    var programCooling: Program? = null,


    var operationModeId: Int? = null,

    var coolingProgramAvailability: Boolean? = null,

    var energyControllerValue: Int? = null,
) : ISystemComponent(), Parcelable {
    // Evaluated once when the object is built, unlike the getters below, which recompute on every
    // read; the AeroWin Evo variant lists two levels and the other variant six.
    override val levels: List<Int> = if (isAeroWinEvo()) {
        listOf(
            98,
            99,
        )
    } else {
        listOf(
            113,
            98,
            99,
            101,
            102,
            122,
        )
    }

    // The same number appears in the non-Evo levels list but not in the Evo list.
    override val actuatorTestsLevel = 122
    // Assigned from outside after construction; as a body property it is neither parcelled nor
    // compared, so a copy() or an unparcelled instance starts with null until it is set again.
    var boilers: List<Boiler>? = null

    // True when any boiler in the list has the aeroWinDeluxe program type; a null or empty list
    // gives false, which keeps the Deluxe cooling entry out of heatingPrograms.
    val hasAeroWinDeluxe: Boolean get() = boilers?.firstOrNull { it.programType == ProgramType.aeroWinDeluxe } != null

    override val cardOids: Array<Oids>
        get() {
            // The small set read for the overview card; the two variants differ in their first
            // entry (operation selection versus active heating program).
            return if (isAeroWinEvo()) {
                arrayOf(
                    Oids.operationSelectionAeroWinEvo,
                    Oids.temperatureRoom,
                    Oids.targetTemperatureRoom,
                    Oids.temperatureFlowCircuit,
                    Oids.operationMode,
                    Oids.targetTemperatureCooling,
                    Oids.waterScheduleAvailability,
                    Oids.localError,
                )
            } else {
                arrayOf(
                    Oids.activeHeatingProgram,
                    Oids.temperatureRoom,
                    Oids.targetTemperatureRoom,
                    Oids.waterScheduleAvailability,
                    Oids.temperatureFlowCircuit,
                    Oids.operationMode,
                    Oids.targetTemperatureCooling,
                    Oids.localError,
                )
            }
        }

    // Full set requested for a detail load: the Evo list, or the standard circuit list with
    // energyControllerValue appended for circuitHCC circuits, which is what lets setFromOid fill
    // energyControllerValue.
    override val oidsToLoad: Array<Oids>
        get() {
            return if (isAeroWinEvo()) {
                Oids.circuitAeroWinEvo
            } else if (functionType == FunctionType.circuitHCC) {
                Oids.circuit + Oids.energyControllerValue
            } else {
                Oids.circuit
            }
        }

    // Built from whichever cardOids variant applies at the moment of the read, plus the water and
    // room temperature OIDs.
    override val oidsForSystemUpdateTime: Array<Oids> get() = cardOids + arrayOf(Oids.temperatureWater, Oids.temperatureRoom)

    // Seconds left until customDate, floored at 0, and 0 when customDate is null; e.g. a
    // customDate 90 s ahead gives 90, while one 10 s in the past gives -10, which max turns into
    // 0. Because it reads the clock, the value falls with every read, and heatingMode leaves
    // custom mode on its own once it reaches 0.
    val customDuration: Long
        get() {
            val customDate = this.customDate ?: return 0
            return max(0, Duration.between(LocalDateTime.now(), customDate).seconds)
        }

    // When an AeroWin selection is set, the room target comes straight from targetTemperatureRoom;
    // otherwise it comes from the active heating program through temperature(HeatingProgramType),
    // which adds the comfort correction. Missing inputs give 0.
    val roomTargetTemperatureForCurrentProgram: Float
        get() {
            if (operationSelectionAeroWinEvo != null) {
                return targetTemperatureRoom ?: 0.0f
            }

            // The local val is smart-cast to a non-null HeatingProgramType, so the next call
            // resolves to the HeatingProgramType overload and not to temperature(Program?).
            val heatingProgram = heatingProgram ?: return 0.0f
            return temperature(heatingProgram)
        }

    // Comfort editing is offered only outside the AeroWin Evo path, where heatingMode follows the
    // comfortActive flag instead of a timed customDate.
    val canEditComfortMode: Boolean
        get() {
            return !isAeroWinEvo()
        }

    val iconResHotWater: Int?
        get() {
            val heatingProgram = heatingProgram
            // For holiday, standby and sinking, the hot-water icon follows the program's own icon.
            if (heatingProgram in listOf(
                    HeatingProgramType.holiday,
                    HeatingProgramType.standby,
                    HeatingProgramType.sinking,
                )
            ) {
                return this.heatingProgram?.iconRes
            }

            // Otherwise the single-charge icon shows while singleChargeActive is true, and the
            // plain hot-water icon shows when it is false or null.
            return if (singleChargeActive == true) {
                R.drawable.ic_intermediate_pump
            } else {
                R.drawable.ic_hot_water
            }
        }

    override val iconRes: Int?
        get() {
            // Priority order: the custom-mode icon first, then the AeroWin selection icon, then
            // the heating program icon; the result is null only when none of these exists.
            if (heatingMode == HeatingMode.custom) {
                return customMode?.iconRes
            }

            operationSelectionAeroWinEvo?.let { return it.iconRes }
            return heatingProgram?.iconRes
        }

    val cardTemperatureHotWater: Float?
        get() {
            // Readings outside -100..160 (both ends included) become null, which makes
            // cardTemperatureForHotWater use the neutral colour.
            return temperatureWater?.takeIf { it in -100.0f..160.0f }
        }

    val availablePrograms: List<HeatingProgramType>
        get() {
            // A missing availability is treated as heatingCooling, so a list is always returned.
            return (programAvailability ?: ProgramAvailability.heatingCooling).availablePrograms
        }

    val isHeating: Boolean
        get() {
            // Requires a received operation mode; with operationModeId null, both isHeating and
            // isCooling are false.
            return operationModeId != null && !isCooling
        }

    val isCooling: Boolean
        get() {
            // Only the mode ids 20 and 21 count as cooling; isHeating therefore treats every other
            // non-null id as heating.
            return listOf<Int?>(20, 21).contains(operationModeId)
        }

    // Each entry maps to a field assigned in setFromOid; waterProgram fills programWater.
    val hotWaterOids: List<Oids>
        get() = listOf(
            Oids.temperatureWater,
            Oids.targetTemperatureWater,
            Oids.singleChargeActive,
            Oids.temperatureSingleCharge,
            Oids.waterProgram,
        )

    /** The target temperature for the given program, including the comfort correction. */
    fun temperature(heatingProgram: HeatingProgramType): Float {
        // A missing correction counts as 0, so each branch below then reduces to its base value.
        val comfortCorrection = comfortCorrection ?: 0.0f

        // The when has no else branch, so adding a HeatingProgramType constant stops compilation
        // until the new constant is placed here. Example: standby with a correction of 1.5 gives
        // 10 + 1.5 = 11.5.
        return when (heatingProgram) {
            // These types have no base temperature, so the result is the correction alone, e.g.
            // -0.5.
            HeatingProgramType.undefined,
            HeatingProgramType.bufferTime,
                -> {
                comfortCorrection
            }

            HeatingProgramType.standby -> {
                (DEFAULT_STANDBY_TEMPERATURE + comfortCorrection)
            }

            // Adds the correction to the current temperature of the mapped Program. When
            // programFor finds no Program, or the Program has no current temperature, only the
            // correction is returned; e.g. program1 at 21 with a correction of -1 gives 20, and a
            // missing program1 gives -1.
            HeatingProgramType.coolingAeroWinEvo,
            HeatingProgramType.coolingAeroWinDeluxe,
            HeatingProgramType.program1,
            HeatingProgramType.program2,
            HeatingProgramType.program3,
            HeatingProgramType.heatingAeroWinEvo,
                -> {
                programFor(heatingProgram)?.currentTemperature?.let { it + comfortCorrection }
                    ?: comfortCorrection
            }

            // Water, holiday and sinking share one base: temperatureSinking, or the standby
            // default of 10 when it has not been received, plus the correction.
            HeatingProgramType.water,
            HeatingProgramType.waterAeroWinEvo,
            HeatingProgramType.holiday,
            HeatingProgramType.sinking,
                -> {
                (temperatureSinking ?: DEFAULT_STANDBY_TEMPERATURE) + comfortCorrection
            }

            // temperatureHeating, or 10 when it is missing, plus the correction; e.g. 20 with 0.5
            // gives 20.5.
            HeatingProgramType.heating -> {
                (temperatureHeating ?: DEFAULT_HEATING_TEMPERATURE) + comfortCorrection
            }
        }
    }

    // Returns the Program's current temperature without any comfort correction; a null program or
    // a null temperature gives 0.
    fun temperature(program: Program?): Float {
        return program?.currentTemperature ?: 0.0f
    }

    // Maps a program type to the field that stores its schedule; standby, heating, sinking,
    // holiday, undefined and bufferTime have no schedule and return null. The program setter uses
    // the same mapping and must stay in step with it.
    override fun programFor(heatingProgramType: HeatingProgramType): Program? {
        return when (heatingProgramType) {
            HeatingProgramType.program1 -> program1
            HeatingProgramType.program2 -> program2
            HeatingProgramType.program3 -> program3
            HeatingProgramType.heatingAeroWinEvo -> programHeating
            HeatingProgramType.coolingAeroWinEvo, HeatingProgramType.coolingAeroWinDeluxe -> programCooling
            HeatingProgramType.water, HeatingProgramType.waterAeroWinEvo -> programWater
            else -> null
        }
    }

    fun programFor(selection: CircuitOperationSelectionAeroWin?): Program? {
        // Only the automatic selection has a schedule; every other selection, and null, returns
        // null at once.
        if (selection !== CircuitOperationSelectionAeroWin.automatic) return null

        // Heating wins when both heating and cooling have a current program setting in their
        // current block; heatingProgramFor uses the same order, so the program and its type always
        // agree.
        return when {
            programHeating?.currentBlock?.currentProgramSetting != null -> programHeating
            programCooling?.currentBlock?.currentProgramSetting != null -> programCooling
            else -> null
        }
    }

    // Turns an AeroWin selection into the program type that heatingProgram reports; program and
    // setback map to null, so heatingProgram and program are null for them.
    fun heatingProgramFor(selection: CircuitOperationSelectionAeroWin?): HeatingProgramType? {
        return when (selection) {
            null -> null
            CircuitOperationSelectionAeroWin.standby -> HeatingProgramType.standby

            // Uses the same precedence as programFor(selection): heating first, then cooling,
            // otherwise null.
            CircuitOperationSelectionAeroWin.automatic -> {
                when {
                    programHeating?.currentBlock?.currentProgramSetting != null -> HeatingProgramType.heatingAeroWinEvo
                    programCooling?.currentBlock?.currentProgramSetting != null -> HeatingProgramType.coolingAeroWinEvo
                    else -> null
                }
            }

            CircuitOperationSelectionAeroWin.program -> null

            CircuitOperationSelectionAeroWin.setback -> null
            CircuitOperationSelectionAeroWin.holiday -> HeatingProgramType.holiday
        }
    }

    // Reads and writes use the slot that programFor maps for the current heatingProgram. Since
    // heatingProgram is derived from the holiday date, the AeroWin selection and heatingProgramId,
    // the slot can differ between a read and a later write.
    override var program: Program?
        get() {
            return heatingProgram?.let {
                programFor(it)
            }
        }
        set(value) {
            // Reads the derived value once, so the when below works on a single result instead of
            // recomputing the getter.
            val heatingProgram = heatingProgram
            // A write made while the program type has no slot (standby, heating, sinking, holiday,
            // undefined or bufferTime) is dropped without any error.
            when (heatingProgram) {
                HeatingProgramType.program1 -> {
                    program1 = value
                }

                HeatingProgramType.program2 -> {
                    program2 = value
                }

                HeatingProgramType.program3 -> {
                    program3 = value
                }

                HeatingProgramType.heatingAeroWinEvo -> {
                    programHeating = value
                }

                HeatingProgramType.coolingAeroWinEvo, HeatingProgramType.coolingAeroWinDeluxe -> {
                    programCooling = value
                }

                HeatingProgramType.water, HeatingProgramType.waterAeroWinEvo -> {
                    programWater = value
                }

                else -> {}
            }
        }

    // The water entry appears only for circuitUml circuits or when waterScheduleAvailability is
    // true. The Deluxe cooling entry appears only when coolingProgram returns it, because
    // listOfNotNull drops its null. The other entries keep the order written here.
    val heatingPrograms: List<HeatingProgramType>
        get() {
            return if (functionType != FunctionType.circuitUml && waterScheduleAvailability != true) {
                if (isInfinityPlus()) {
                    listOfNotNull(
                        HeatingProgramType.standby,
                        HeatingProgramType.program1,
                        HeatingProgramType.program2,
                        HeatingProgramType.program3,
                        HeatingProgramType.heating,
                        HeatingProgramType.sinking,
                        coolingProgram,
                        HeatingProgramType.holiday,
                    )
                } else {
                    listOfNotNull(
                        HeatingProgramType.standby,
                        HeatingProgramType.program1,
                        HeatingProgramType.program2,
                        HeatingProgramType.program3,
                        HeatingProgramType.heating,
                        HeatingProgramType.sinking,
                        coolingProgram,
                        HeatingProgramType.holiday,
                    )
                }
            } else {
                listOfNotNull(
                    HeatingProgramType.standby,
                    HeatingProgramType.program1,
                    HeatingProgramType.program2,
                    HeatingProgramType.program3,
                    HeatingProgramType.heating,
                    HeatingProgramType.sinking,
                    HeatingProgramType.water,
                    coolingProgram,
                    HeatingProgramType.holiday,
                )
            }
        }

    // Non-null only when a boiler reports the Deluxe program type and coolingProgramAvailability
    // has arrived as true; a null availability counts as unavailable.
    private val coolingProgram: HeatingProgramType?
        get() {
            return if (hasAeroWinDeluxe && coolingProgramAvailability == true) {
                HeatingProgramType.coolingAeroWinDeluxe
            } else {
                null
            }
        }

    // AeroWin Evo circuits (useComfortTime) are in custom mode exactly while comfortActive is
    // true. All others are in custom mode while customDuration is above 0; e.g. 120 s left gives
    // custom, and 0 gives program.
    val heatingMode: HeatingMode
        get() {
            return if (useComfortTime) {
                if (comfortActive == true) {
                    HeatingMode.custom
                } else {
                    HeatingMode.program
                }
            } else {
                if (customDuration > 0) {
                    HeatingMode.custom
                } else {
                    HeatingMode.program
                }
            }
        }

    // Uses the same test as isAeroWinEvo() and selects which of the two rules heatingMode applies.
    val useComfortTime: Boolean
        get() {
            return isAeroWinEvo()
        }

    // Null outside custom mode, and comfortActive wins. Otherwise the custom temperature (10 when
    // unset) is compared with the current program target: 19 against a target of 21 gives eco, 22
    // gives comfort, and an equal value counts as eco.
    val customMode: CircuitCustomMode?
        get() {
            return if (heatingMode != HeatingMode.custom) {
                null
            } else if (comfortActive == true) {
                CircuitCustomMode.comfort
            } else {
                val customTemperature = customTemperature ?: 10.0f
                if (customTemperature <= roomTargetTemperatureForCurrentProgram) {
                    CircuitCustomMode.eco
                } else {
                    CircuitCustomMode.comfort
                }
            }
        }

    // Uses the same condition as canEditComfortMode, so both are false on the AeroWin Evo path.
    val hasEcoMode: Boolean
        get() {
            return !isAeroWinEvo()
        }

    // Holiday overrides everything when dateHoliday is strictly after date, or after today when
    // date is null: one day after gives holiday, the same day does not.
    val heatingProgram: HeatingProgramType?
        get() {
            return if (dateHoliday != null && dateHoliday!!.isAfter(
                    date ?: LocalDate.now()
                )
            ) {
                HeatingProgramType.holiday
            } else {
                // Without a holiday, an AeroWin selection decides through heatingProgramFor, and
                // heatingProgramId is parsed only when no selection has been received.
                val selection = operationSelectionAeroWinEvo
                if (selection != null) {
                    heatingProgramFor(selection)
                } else {
                    HeatingProgramType.parse(heatingProgramId)
                }
            }
        }

    // Chooses the one number shown on the card, skipping any candidate outside -100..160.
    override val cardTemperature: Float?
        get() {
            // While cooling, a valid cooling target takes priority over every measured value.
            targetTemperatureCooling?.takeIf { isCooling && it in -100.0f..160.0f }?.let {
                return it
            }

            // The fallback order is room reading, then room target, then flow temperature. On the
            // Evo path an exact 0 room reading is also skipped; e.g. temperatureRoom 0 with
            // targetTemperatureRoom 21 shows 21 there but 0 elsewhere. A reading of 200 is skipped
            // on both paths.
            val temperature =
                temperatureRoom?.takeIf { it in -100.0f..160.0f && (!isAeroWinEvo() || it != 0.0f) }
                    ?: targetTemperatureRoom?.takeIf { it in -100.0f..160.0f }
                    ?: temperatureFlow?.takeIf { it in -100.0f..160.0f }
            return temperature
        }

    // Passes the displayed temperature to colorForTemp with a 10 to 30 range, or uses the neutral
    // colour resource when there is no valid temperature.
    override fun mainColor(context: Context): Int {
        val temperature = cardTemperature
        return if (temperature != null) {
            temperature.colorForTemp(10f, 30f)
        } else {
            context.getColor(R.color.neutralTemperatureColor)
        }
    }

    // While a card update runs, the ordinary colour from cardColor is returned. Otherwise the
    // water reading goes to colorForTemp with a 10 to 90 range, and the neutral colour is used
    // when the reading is missing or out of range.
    fun cardTemperatureForHotWater(context: Context): Int {
        return if (isCardUpdating) {
            cardColor(context)
        } else {
            val temperature = cardTemperatureHotWater

            if (temperature != null) {
                temperature.colorForTemp(10f, 90f)
            } else {
                context.getColor(R.color.neutralTemperatureColor)
            }
        }
    }


    // An active single charge overrides the schedule unless ignoreSingleCharge is set. Both the
    // single-charge temperature and the schedule's current temperature fall back to 0 when
    // missing. Both water program types map to programWater, so the schedule always comes from
    // that slot.
    fun waterTargetTemperature(ignoreSingleCharge: Boolean = false): Float {
        val program =
            programFor(HeatingProgramType.water) ?: programFor(HeatingProgramType.waterAeroWinEvo)
        return if (singleChargeActive == true && !ignoreSingleCharge) {
            temperatureSingleCharge ?: 0.0f
        } else {
            program?.currentTemperature ?: 0.0f
        }
    }

    // Stores an absolute end time, not the duration, capped at MAX_BUFFER_SECONDS: a value of
    // 30000 becomes now + 23400 s. A value of 0 or less puts customDate at or before now, so
    // customDuration then reads 0.
    fun setCustomDuration(value: Long) {
        customDate = LocalDateTime.now()
            .plusSeconds(min(MAX_BUFFER_SECONDS, value))
    }

    // Applies one OID payload to its matching field; OIDs not listed here change nothing in this
    // class beyond what the base class does with them.
    override fun setFromOid(
        system: SystemModel,
        data: OidPayloadModel,
        moshi: Moshi?,
        nodeId: Int?
    ) {
        // The base class sees every payload first, before the circuit-specific assignment below.
        super.setFromOid(system, data, moshi, nodeId)

        when (data.oid) {
            Oids.availableProgramsAeroWinEvo -> {
                programAvailability = ProgramAvailability.parse(data.asInt)
            }

            Oids.activeHeatingProgram -> {
                // Only the raw id is stored; heatingProgram parses it on each read, and only when
                // no AeroWin selection is present.
                heatingProgramId = data.asInt
            }

            Oids.date -> {
                date = data.asDate
            }

            Oids.dateHoliday -> {
                // Drives the holiday override in heatingProgram, together with date.
                dateHoliday = data.asDate
            }

            Oids.customDuration -> {
                // A missing duration becomes 0, which sets customDate to now and makes
                // customDuration read 0, ending timed custom mode on the next heatingMode read.
                setCustomDuration(data.asDuration?.toLong() ?: 0)
            }

            Oids.customTemperature -> {
                customTemperature = data.asFloat
            }

            Oids.waterScheduleAvailability -> {
                waterScheduleAvailability = data.asBoolean
            }

            Oids.singleChargeActive -> {
                singleChargeActive = data.asBoolean
            }

            // Stores the payload's min and max bounds with the value, converted through
            // numericDouble to Float; each bound becomes null when the payload carries none.
            Oids.comfortCorrection -> {
                comfortCorrection = data.asFloat
                comfortCorrectionMin = data.minValue?.numericDouble()?.toFloat()
                comfortCorrectionMax = data.maxValue?.numericDouble()?.toFloat()
            }

            Oids.comfortActive -> {
                comfortActive = data.asBoolean
            }

            Oids.comfortTime -> {
                comfortTime = data.asString
            }

            Oids.temperatureOutside -> {
                temperatureOutside = data.asFloat
            }

            Oids.temperatureRoom -> {
                // The card shows this value first when it is in range, except a 0 reading on the
                // Evo path.
                temperatureRoom = data.asFloat
            }

            Oids.temperatureWater -> {
                temperatureWater = data.asFloat
            }

            Oids.temperatureFlowCircuit -> {
                temperatureFlow = data.asFloat
            }

            Oids.temperatureHeating -> {
                temperatureHeating = data.asFloat
            }

            Oids.temperatureSinking -> {
                temperatureSinking = data.asFloat
            }

            Oids.temperatureTempering -> {
                temperatureTempering = data.asFloat
            }

            Oids.temperatureSingleCharge -> {
                temperatureSingleCharge = data.asFloat
            }

            Oids.targetTemperatureRoom -> {
                targetTemperatureRoom = data.asFloat
            }

            Oids.targetTemperatureWater -> {
                targetTemperatureWater = data.asFloat
            }

            Oids.targetTemperatureCooling -> {
                targetTemperatureCooling = data.asFloat
            }

            // Several pump states are packed into one integer, and bits 0, 1 and 4 are taken from
            // its low byte. A missing value counts as 0, so after this branch the pump fields hold
            // false rather than null.
            Oids.pumps -> {
                val pumps: Byte = data.asInt?.toByte() ?: 0
                pumpTempering = pumps.isBitSet(0)
                pumpCircuit = pumps.isBitSet(1)
                pumpWater = pumps.isBitSet(4)
                // toByte keeps only the low 8 bits, so bit 14 has to be taken from the full Int:
                // 16384 shr 14 and 1 gives 1 (cooling on), while 16384.toByte() is 0.
                pumpCooling = (((data.asInt ?: 0) shr 14) and 1) == 1
            }

            Oids.circulationPump -> {
                pumpCirculation = data.asBoolean
            }

            // Each schedule is decoded with the Moshi instance passed in, which may be null.
            Oids.heatingProgram1 -> {
                program1 = data.asProgram(moshi)
            }

            Oids.heatingProgram2 -> {
                program2 = data.asProgram(moshi)
            }

            Oids.heatingProgram3 -> {
                program3 = data.asProgram(moshi)
            }

            Oids.waterProgram -> {
                programWater = data.asProgram(moshi)
            }

            // Evo and Deluxe cooling schedules share the programCooling slot, matching how
            // programFor maps both cooling types.
            Oids.coolingProgramAeroWinEvo, Oids.coolingProgramAeroWinDeluxe -> {
                programCooling = data.asProgram(moshi)
            }

            Oids.heatingProgramAeroWinEvo -> {
                programHeating = data.asProgram(moshi)
            }

            Oids.localError -> {
                localErrorCode = data.asInt
            }

            // Once this is non-null, heatingProgram, iconRes and
            // roomTargetTemperatureForCurrentProgram follow the selection instead of
            // heatingProgramId.
            Oids.operationSelectionAeroWinEvo -> {
                operationSelectionAeroWinEvo =
                    CircuitOperationSelectionAeroWin.parse(data.asInt)
            }

            Oids.operationMode -> {
                // Feeds isHeating and isCooling, and through isCooling the choice of card
                // temperature.
                operationModeId = data.asInt
            }

            Oids.coolingProgramAvailability -> {
                coolingProgramAvailability = data.asBoolean
            }

            Oids.energyControllerValue -> {
                // oidsToLoad adds this OID only for circuitHCC circuits.
                energyControllerValue = data.asInt
            }

            else -> {}
        }
    }

    // The constants below are the fallbacks used in temperature(HeatingProgramType) and the cap
    // used by setCustomDuration (23400 s).
    companion object {
        // temperature shown as a standby temperature
        private const val DEFAULT_STANDBY_TEMPERATURE: Float = 10f

        // used when the heating temperature is missing
        private const val DEFAULT_HEATING_TEMPERATURE: Float = 10f

        // 6.5 hours
        private const val MAX_BUFFER_SECONDS: Long = (6 * 60 + 30) * 60L

        @JvmField
        val CREATOR = object : Parcelable.Creator<Circuit> {
            // Reads fields in exactly the order writeToParcel writes them. Kotlin evaluates named
            // arguments in the order they appear here, so moving an argument line changes the read
            // order and misreads every later field. Each nullable value is read as a presence int
            // (0 means null) followed by the value itself.
            override fun createFromParcel(parcel: Parcel): Circuit {
                // Non-null strings are read with !!, and enum names go through valueOf, which
                // throws IllegalArgumentException for a name that no constant of the enum has.
                return Circuit(
                    id = parcel.readInt(),
                    systemID = parcel.readString()!!,
                    remoteName = parcel.readString()!!,
                    programType = ProgramType.valueOf(parcel.readString()!!),
                    nodeId = parcel.readInt(),
                    functionId = parcel.readInt(),
                    functionType = FunctionType.valueOf(parcel.readString()!!),
                    lastUpdateDate = parcel.readSerializable() as LocalDateTime?,
                    isCardUpdating = parcel.readInt() != 0,
                    customName = parcel.readString(),
                    localErrorCode = if (parcel.readInt() == 0) null else parcel.readInt(),
                    comfortCorrection = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    comfortCorrectionMin = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    comfortCorrectionMax = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    comfortActive = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    comfortTime = parcel.readString(),
                    customDate = parcel.readSerializable() as LocalDateTime?,
                    customTemperature = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    date = parcel.readSerializable() as LocalDate?,
                    dateHoliday = parcel.readSerializable() as LocalDate?,
                    heatingProgramId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    heatingProgramLocked = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    loadPercentageBuffer = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    singleChargeActive = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    waterScheduleAvailability = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    pumpCircuit = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    pumpTempering = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    pumpWater = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    pumpCirculation = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    pumpCooling = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    temperatureOutside = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    temperatureRoom = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    temperatureBoiler = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    temperatureBufferBottom = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    temperatureBufferMid = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    temperatureBufferTop = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    temperatureFlow = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    temperatureWater = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    temperatureHeating = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    temperatureSinking = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    temperatureTempering = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    temperatureSingleCharge = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    targetTemperatureRoom  = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    targetTemperatureWater  = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    targetTemperatureFlow  = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    targetTemperatureCooling = if (parcel.readInt() == 0) null else parcel.readFloat(),

                    // AeroWin
                    operationSelectionAeroWinEvo =
                        if (parcel.readInt() == 0) null else CircuitOperationSelectionAeroWin.valueOf(
                            parcel.readString()!!
                        ),
                    programAvailability =
                        if (parcel.readInt() == 0) null else ProgramAvailability.valueOf(parcel.readString()!!),
                    program1 = if (parcel.readInt() == 0) null else parcelableCreator<Program>().createFromParcel(
                        parcel
                    ),
                    program2 = if (parcel.readInt() == 0) null else parcelableCreator<Program>().createFromParcel(
                        parcel
                    ),
                    program3 = if (parcel.readInt() == 0) null else parcelableCreator<Program>().createFromParcel(
                        parcel
                    ),
                    programWater = if (parcel.readInt() == 0) null else parcelableCreator<Program>().createFromParcel(
                        parcel
                    ),
                    programHeating = if (parcel.readInt() == 0) null else parcelableCreator<Program>().createFromParcel(
                        parcel
                    ),
                    programCooling = if (parcel.readInt() == 0) null else parcelableCreator<Program>().createFromParcel(
                        parcel
                    ),

                    operationModeId = if (parcel.readInt() == 0) null else parcel.readInt(),

                    coolingProgramAvailability = if (parcel.readInt() == 0) null else parcel.readInt() != 0,

                    energyControllerValue = if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            // Part of the Parcelable.Creator contract: returns an array of the requested size
            // filled with nulls.
            override fun newArray(size: Int): Array<Circuit?> {
                return arrayOfNulls(size);
            }
        }
    }

    // 0 means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0;
    }

    // Writes the constructor fields in constructor order. Each nullable value is preceded by 1
    // when present, or replaced by a single 0 when null, and the CREATOR mirrors this layout.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(systemID)
            writeString(remoteName)
            writeString(programType.name)
            writeInt(nodeId)
            writeInt(functionId)
            writeString(functionType.name)
            // Date-time values go through writeSerializable, paired with readSerializable and a
            // cast in the CREATOR; null is written and read back as null.
            writeSerializable(lastUpdateDate)
            // Non-null booleans are written as a plain 1 or 0, without a presence marker.
            writeInt(if (isCardUpdating) 1 else 0)
            writeString(customName)

            // let returns the Unit from writeInt, which is not null, so the elvis branch that
            // writes 0 runs only when the field itself is null.
            localErrorCode?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            // Comfort management
            comfortCorrection?.let {
                writeInt(1)
                writeFloat(it)
            } ?: writeInt(0)
            comfortCorrectionMin?.let {
                writeInt(1)
                writeFloat(it)
            } ?: writeInt(0)
            comfortCorrectionMax?.let {
                writeInt(1)
                writeFloat(it)
            } ?: writeInt(0)
            // Nullable booleans take two ints: the presence marker, then 1 or 0.
            comfortActive?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            writeString(comfortTime)
            writeSerializable(customDate)
            customTemperature?.let {
                writeInt(1)
                writeFloat(it)
            } ?: writeInt(0)

            writeSerializable(date)
            writeSerializable(dateHoliday)
            heatingProgramId?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            heatingProgramLocked?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            loadPercentageBuffer?.let {
                writeInt(1)
                writeFloat(it)
            } ?: writeInt(0)
            singleChargeActive?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            waterScheduleAvailability?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)

            pumpCircuit?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            pumpTempering?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            pumpWater?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            pumpCirculation?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            pumpCooling?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)

            temperatureOutside?.let {
                writeInt(1)
                writeFloat(it)
            } ?: writeInt(0)
            temperatureRoom?.let {
                writeInt(1)
                writeFloat(it)
            } ?: writeInt(0)
            temperatureBoiler?.let {
                writeInt(1)
                writeFloat(it)
            } ?: writeInt(0)
            temperatureBufferBottom?.let {
                writeInt(1)
                writeFloat(it)
            } ?: writeInt(0)
            temperatureBufferMid?.let {
                writeInt(1)
                writeFloat(it)
            } ?: writeInt(0)
            temperatureBufferTop?.let {
                writeInt(1)
                writeFloat(it)
            } ?: writeInt(0)
            temperatureFlow?.let {
                writeInt(1)
                writeFloat(it)
            } ?: writeInt(0)
            temperatureWater?.let {
                writeInt(1)
                writeFloat(it)
            } ?: writeInt(0)
            temperatureHeating?.let {
                writeInt(1)
                writeFloat(it)
            } ?: writeInt(0)
            temperatureSinking?.let {
                writeInt(1)
                writeFloat(it)
            } ?: writeInt(0)
            temperatureTempering?.let {
                writeInt(1)
                writeFloat(it)
            } ?: writeInt(0)
            temperatureSingleCharge?.let {
                writeInt(1)
                writeFloat(it)
            } ?: writeInt(0)

            targetTemperatureRoom?.let {
                writeInt(1)
                writeFloat(it)
            } ?: writeInt(0)
            targetTemperatureWater?.let {
                writeInt(1)
                writeFloat(it)
            } ?: writeInt(0)
            targetTemperatureFlow?.let {
                writeInt(1)
                writeFloat(it)
            } ?: writeInt(0)
            targetTemperatureCooling?.let {
                writeInt(1)
                writeFloat(it)
            } ?: writeInt(0)

            // AeroWin
            operationSelectionAeroWinEvo?.let {
                // Enums are stored by name, so renaming a constant makes valueOf fail for parcels
                // that still hold the old name.
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)

            programAvailability?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)

            // A program writes itself inline after its presence marker, and the CREATOR reads it
            // back with parcelableCreator<Program>(), so both sides rely on Program's own layout.
            program1?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)
            program2?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)
            program3?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)
            programWater?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)
            programHeating?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)
            programCooling?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)

            operationModeId?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            coolingProgramAvailability?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)

            // This is the last field written; a new field must go in at the same position here, in
            // the CREATOR, in equals and in hashCode.
            energyControllerValue?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
        }
    }

    // Replaces the generated data-class equality with an explicit list of constructor fields;
    // boilers and levels are not compared.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any non-Circuit argument yields false. Casting Float? to Any? makes == call Float.equals
        // instead of comparing IEEE values, so NaN equals NaN and 0.0f differs from -0.0f, which
        // agrees with the Float.hashCode used in hashCode.
        val thisCircuit = other as? Circuit ?: return false
        // floats are compared as objects, like the generated data class equality
        return id == thisCircuit.id &&
                systemID == thisCircuit.systemID &&
                remoteName == thisCircuit.remoteName &&
                programType == thisCircuit.programType &&
                nodeId == thisCircuit.nodeId &&
                functionId == thisCircuit.functionId &&
                functionType == thisCircuit.functionType &&
                lastUpdateDate == thisCircuit.lastUpdateDate &&
                isCardUpdating == thisCircuit.isCardUpdating &&
                customName == thisCircuit.customName &&
                localErrorCode == thisCircuit.localErrorCode &&
                (comfortCorrection as Any?) == (thisCircuit.comfortCorrection as Any?) &&
                (comfortCorrectionMin as Any?) == (thisCircuit.comfortCorrectionMin as Any?) &&
                (comfortCorrectionMax as Any?) == (thisCircuit.comfortCorrectionMax as Any?) &&
                comfortActive == thisCircuit.comfortActive &&
                comfortTime == thisCircuit.comfortTime &&
                customDate == thisCircuit.customDate &&
                (customTemperature as Any?) == (thisCircuit.customTemperature as Any?) &&
                date == thisCircuit.date &&
                dateHoliday == thisCircuit.dateHoliday &&
                heatingProgramId == thisCircuit.heatingProgramId &&
                heatingProgramLocked == thisCircuit.heatingProgramLocked &&
                (loadPercentageBuffer as Any?) == (thisCircuit.loadPercentageBuffer as Any?) &&
                singleChargeActive == thisCircuit.singleChargeActive &&
                waterScheduleAvailability == thisCircuit.waterScheduleAvailability &&
                pumpCircuit == thisCircuit.pumpCircuit &&
                pumpTempering == thisCircuit.pumpTempering &&
                pumpWater == thisCircuit.pumpWater &&
                pumpCirculation == thisCircuit.pumpCirculation &&
                pumpCooling == thisCircuit.pumpCooling &&
                (temperatureOutside as Any?) == (thisCircuit.temperatureOutside as Any?) &&
                (temperatureRoom as Any?) == (thisCircuit.temperatureRoom as Any?) &&
                (temperatureBoiler as Any?) == (thisCircuit.temperatureBoiler as Any?) &&
                (temperatureBufferBottom as Any?) == (thisCircuit.temperatureBufferBottom as Any?) &&
                (temperatureBufferMid as Any?) == (thisCircuit.temperatureBufferMid as Any?) &&
                (temperatureBufferTop as Any?) == (thisCircuit.temperatureBufferTop as Any?) &&
                (temperatureFlow as Any?) == (thisCircuit.temperatureFlow as Any?) &&
                (temperatureWater as Any?) == (thisCircuit.temperatureWater as Any?) &&
                (temperatureHeating as Any?) == (thisCircuit.temperatureHeating as Any?) &&
                (temperatureSinking as Any?) == (thisCircuit.temperatureSinking as Any?) &&
                (temperatureTempering as Any?) == (thisCircuit.temperatureTempering as Any?) &&
                (temperatureSingleCharge as Any?) == (thisCircuit.temperatureSingleCharge as Any?) &&
                (targetTemperatureRoom as Any?) == (thisCircuit.targetTemperatureRoom as Any?) &&
                (targetTemperatureWater as Any?) == (thisCircuit.targetTemperatureWater as Any?) &&
                (targetTemperatureFlow as Any?) == (thisCircuit.targetTemperatureFlow as Any?) &&
                (targetTemperatureCooling as Any?) == (thisCircuit.targetTemperatureCooling as Any?) &&

                // AeroWin
                operationSelectionAeroWinEvo == thisCircuit.operationSelectionAeroWinEvo &&
                programAvailability == thisCircuit.programAvailability &&
                program1 == thisCircuit.program1 &&
                program2 == thisCircuit.program2 &&
                program3 == thisCircuit.program3 &&
                programWater == thisCircuit.programWater &&
                programHeating == thisCircuit.programHeating &&
                programCooling == thisCircuit.programCooling &&

                operationModeId == thisCircuit.operationModeId &&

                coolingProgramAvailability == thisCircuit.coolingProgramAvailability &&

                energyControllerValue == thisCircuit.energyControllerValue
    }

    // Folds the same fields in the same order as equals, multiplying by 31 at each step and using
    // 0 for null. Hashing a field that equals does not compare would let equal objects hash
    // differently, so the two lists have to change together.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + systemID.hashCode()
        result = 31 * result + remoteName.hashCode()
        result = 31 * result + programType.hashCode()
        result = 31 * result + nodeId.hashCode()
        result = 31 * result + functionId.hashCode()
        result = 31 * result + functionType.hashCode()
        result = 31 * result + (lastUpdateDate?.hashCode() ?: 0)
        result = 31 * result + isCardUpdating.hashCode()
        result = 31 * result + (customName?.hashCode() ?: 0)
        result = 31 * result + (localErrorCode?.hashCode() ?: 0)
        result = 31 * result + (comfortCorrection?.hashCode() ?: 0)
        result = 31 * result + (comfortCorrectionMin?.hashCode() ?: 0)
        result = 31 * result + (comfortCorrectionMax?.hashCode() ?: 0)
        result = 31 * result + (comfortActive?.hashCode() ?: 0)
        result = 31 * result + (comfortTime?.hashCode() ?: 0)
        result = 31 * result + (customDate?.hashCode() ?: 0)
        result = 31 * result + (customTemperature?.hashCode() ?: 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (dateHoliday?.hashCode() ?: 0)
        result = 31 * result + (heatingProgramId?.hashCode() ?: 0)
        result =
            31 * result + (heatingProgramLocked?.hashCode() ?: 0)

        result = 31 * result + (loadPercentageBuffer?.hashCode() ?: 0)
        result = 31 * result + (singleChargeActive?.hashCode() ?: 0)
        result = 31 * result + (waterScheduleAvailability?.hashCode() ?: 0)

        result = 31 * result + (pumpCircuit?.hashCode() ?: 0)
        result = 31 * result + (pumpTempering?.hashCode() ?: 0)
        result = 31 * result + (pumpWater?.hashCode() ?: 0)
        result = 31 * result + (pumpCirculation?.hashCode() ?: 0)
        result = 31 * result + (pumpCooling?.hashCode() ?: 0)

        result = 31 * result + (temperatureOutside?.hashCode() ?: 0)
        result = 31 * result + (temperatureRoom?.hashCode() ?: 0)
        result = 31 * result + (temperatureBoiler?.hashCode() ?: 0)
        result = 31 * result + (temperatureBufferBottom?.hashCode() ?: 0)
        result = 31 * result + (temperatureBufferMid?.hashCode() ?: 0)
        result = 31 * result + (temperatureBufferTop?.hashCode() ?: 0)
        result = 31 * result + (temperatureFlow?.hashCode() ?: 0)
        result = 31 * result + (temperatureWater?.hashCode() ?: 0)
        result = 31 * result + (temperatureHeating?.hashCode() ?: 0)
        result = 31 * result + (temperatureSinking?.hashCode() ?: 0)
        result = 31 * result + (temperatureTempering?.hashCode() ?: 0)
        result = 31 * result + (temperatureSingleCharge?.hashCode() ?: 0)

        result = 31 * result + (targetTemperatureRoom?.hashCode() ?: 0)
        result = 31 * result + (targetTemperatureWater?.hashCode() ?: 0)
        result = 31 * result + (targetTemperatureFlow?.hashCode() ?: 0)
        result = 31 * result + (targetTemperatureCooling?.hashCode() ?: 0)

        // AeroWin
        result = 31 * result + (operationSelectionAeroWinEvo?.hashCode() ?: 0)
        result = 31 * result + (programAvailability?.hashCode() ?: 0)
        result = 31 * result + (program1?.hashCode() ?: 0)
        result = 31 * result + (program2?.hashCode() ?: 0)
        result = 31 * result + (program3?.hashCode() ?: 0)
        result = 31 * result + (programWater?.hashCode() ?: 0)
        result = 31 * result + (programHeating?.hashCode() ?: 0)
        result = 31 * result + (programCooling?.hashCode() ?: 0)

        result = 31 * result + (operationModeId?.hashCode() ?: 0)

        result = 31 * result + (coolingProgramAvailability?.hashCode() ?: 0)

        result = 31 * result + (energyControllerValue?.hashCode() ?: 0)

        // Equal circuits produce the same value because every field hashed here is also compared
        // in equals.
        return result
    }
}
