/*
 * Models one buffer component whose readings arrive one OID at a time through setFromOid, which
 * stores each value in its own nullable field. The OIDs to request depend on functionType and
 * isSwitch through oidsToLoad and cardOids. A cascade buffer also gets per-node power requests
 * from extraOidRequests, and setFromOid routes those answers back by node id. The boilers list
 * must be assigned for isSwitch and hasTimeProgram to consult a matching boiler. Until then
 * isSwitch is false and hasTimeProgram depends only on functionType. The display getters are
 * derived from these fields.
 */
package uk.co.lorvinix.android.data.buffer.model

import com.squareup.moshi.Moshi
import android.content.Context
import org.threeten.bp.LocalDateTime
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.circuit.model.HeatingProgramType
import uk.co.lorvinix.android.data.circuit.model.Program
import uk.co.lorvinix.android.data.system.component.ISystemComponent
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.OidPayloadModel
import uk.co.lorvinix.android.data.types.Oids
import uk.co.lorvinix.android.data.types.ProgramType
import uk.co.lorvinix.android.net.BaseUrls
import uk.co.lorvinix.android.net.OidRequest
import uk.co.lorvinix.android.utils.extensions.colorForTemp

data class Buffer(
    override val id: Int,
    override val systemID: String,
    override var remoteName: String,
    override val programType: ProgramType,
    override val nodeId: Int,
    override val functionId: Int,
    override val functionType: FunctionType,
    override var customName: String? = null,
    override var localErrorCode: Int? = null,
    override var lastUpdateDate: LocalDateTime? = null,
    override var isCardUpdating: Boolean = false,
    var temperatureTop: Float? = null,
    var temperatureMiddle: Float? = null,
    var temperatureBottom: Float? = null,
    var loadPercentage: Float? = null,
    var temperatureTPE: Float? = null,
    var temperatureTPA: Float? = null,
    var temperatureTPT: Float? = null,
    var moduleFunction: BufferModuleFunction = BufferModuleFunction.unknown,
    var functionSelection: Int = 0,
    var temperatureBoiler: Float? = null,
    var countHeatGenerators: Int = 0,
    var targetTemperatureBuffer: Float? = null,
    var targetTemperatureBoiler: Float? = null,
    var operationMode: OperationMode? = null,
    var bufferOperationMode: BufferOperationMode = BufferOperationMode.unknown,
    var currentPowerBoiler1: Float? = null,
    var currentPowerBoiler2: Float? = null,
    var currentPowerBoiler3: Float? = null,
    var currentPowerBoiler4: Float? = null,
    var timeProgram: Program? = null,
    var switchValve: Float? = null,
    var temperatureCoolingTop: Float? = null,
    var temperatureCoolingBottom: Float? = null,
) : ISystemComponent() {
    // Declared in the body rather than the constructor, so the data class's equals, hashCode, copy
    // and toString ignore it.
    var boilers: List<Boiler>? = null

    /**
     * Temperature for displaying on card: the top temperature, falling back to TPE.
     * Values outside -100..160 are treated as missing.
     */
    override val cardTemperature: Float?
        get() {
            // The local shadows the property, and TPE is used only when the top reading is null.
            // For example, top null and TPE 45 gives 45.
            val temperatureTop = temperatureTop ?: temperatureTPE

            if (temperatureTop != null) {
                // The bounds are inclusive, so 160 is kept and 170 gives null. An out-of-range top
                // value does not fall back to TPE.
                if (!(temperatureTop >= -100 && temperatureTop <= 160)) return null
            }

            return temperatureTop
        }

    // Only non-null readings are included, so the list is empty when all three temperatures are
    // null.
    val logWinBufferOids: List<Pair<Oids, Float>>
        get() {
            return listOfNotNull(
                temperatureTop?.let { Oids.temperatureTop to it },
                temperatureMiddle?.let { Oids.temperatureMiddle to it },
                temperatureBottom?.let { Oids.temperatureBottom to it },
            )
        }

    // A cascade buffer returns three levels, the other three buffer types return one, and any
    // other functionType returns an empty list.
    override val levels: List<Int>
        get() {
            return when (functionType) {
                FunctionType.bufferWVF -> listOf(104)
                FunctionType.bufferBPLM -> listOf(104)
                FunctionType.bufferCascade -> listOf(104, 99, 109)
                FunctionType.bufferInfinityPlus -> listOf(104)
                else -> listOf()
            }
        }

    override val actuatorTestsLevel: Int
        get() {
            return 107
        }

    // Builds one currentPowerBoiler request for each node id 60 to 63, all using this buffer's
    // functionId. The lambda parameter shadows the nodeId property. Every other function type
    // requests nothing extra.
    override fun extraOidRequests(systemModel: SystemModel): List<OidRequest> =
        if (functionType == FunctionType.bufferCascade) listOf(60, 61, 62, 63).map { nodeId ->
            BaseUrls.oidRequest(
                systemModel,
                nodeId = nodeId,
                functionId = functionId,
                oid = Oids.currentPowerBoiler,
            )
        } else emptyList()

    override val oidsToLoad: Array<Oids>
        get() {
            // Branch order matters: isSwitch is checked first, so a switch loads the switch OIDs
            // whatever its functionType.
            return when {
                isSwitch -> Oids.switch
                functionType == FunctionType.bufferWVF -> Oids.wvf
                functionType == FunctionType.bufferBPLM -> Oids.bplm
                functionType == FunctionType.bufferCascade -> Oids.cascade
                functionType == FunctionType.bufferInfinityPlus -> Oids.infinityPlus
                else -> arrayOf()
            }
        }

    // Keeps only those of the three card OIDs that oidsToLoad contains, in the order they appear
    // there. It is empty when oidsToLoad is empty.
    override val cardOids: Array<Oids> get() = oidsToLoad.intersect(setOf(Oids.temperatureTop, Oids.temperatureTPE, Oids.localError)).toTypedArray()

    override val imageRes: Int
        get() {
            return when {
                isSwitch -> R.drawable.switch_boiler
                // The buffer image is used only for a cascade whose moduleFunction is switch;
                // every other non-switch case gets the default box.
                functionType == FunctionType.bufferCascade && moduleFunction == BufferModuleFunction.switch -> R.drawable.buffer
                else -> R.drawable.bplm_box
            }
        }

    // Reads and writes are gated by hasTimeProgram, and the setter silently drops the value when
    // it is false. Because that flag depends on boilers, the outcome of an assignment can change
    // once boilers is set.
    override var program: Program?
        get() {
            return timeProgram?.takeIf { hasTimeProgram }
        }
        set(value) {
            if (hasTimeProgram) {
                timeProgram = value
            }
        }

    override val iconRes: Int
        get() {
            return when {
                isSwitch -> R.drawable.ic_switch
                functionType == FunctionType.bufferCascade -> R.drawable.ic_flame
                else -> R.drawable.ic_buffer
            }
        }

    // The heating program type is ignored; every caller gets the single gated program.
    override fun programFor(heatingProgramType: HeatingProgramType): Program? {
        return program
    }

    override fun setFromOid(system: SystemModel, data: OidPayloadModel, moshi: Moshi?, nodeId: Int?) {
        // The superclass handles the payload first; this method then copies the value into the
        // matching field, and unlisted OIDs are ignored.
        super.setFromOid(system, data, moshi, nodeId)

        when (data.oid) {
            Oids.temperatureTop -> temperatureTop = data.asFloat
            Oids.temperatureMiddle -> temperatureMiddle = data.asFloat
            Oids.temperatureBottom -> temperatureBottom = data.asFloat
            Oids.loadPercentage -> loadPercentage = data.asFloat
            Oids.temperatureTPE -> temperatureTPE = data.asFloat
            Oids.temperatureTPA -> temperatureTPA = data.asFloat
            Oids.temperatureTPT -> temperatureTPT = data.asFloat
            Oids.moduleFunction -> moduleFunction = BufferModuleFunction.parse(data.asInt)
            // A missing integer becomes 0, which makes hasAdditionalBoiler false.
            Oids.functionSelection -> functionSelection = data.asInt ?: 0
            Oids.temperatureCurrentBoiler -> temperatureBoiler = data.asFloat
            Oids.countHeatGenerators -> countHeatGenerators = data.asInt ?: 0
            Oids.targetTemperatureBuffer -> targetTemperatureBuffer = data.asFloat
            Oids.temperatureTargetBoiler -> targetTemperatureBoiler = data.asFloat
            Oids.operationMode -> operationMode = OperationMode.parse(data.asInt)
            Oids.bufferOperationMode -> bufferOperationMode = BufferOperationMode.parse(data.asInt)
            // The nodeId argument tells the four cascade boilers apart. A null or unlisted nodeId
            // is discarded, and a missing float is stored as 0.
            Oids.currentPowerBoiler -> {
                when (nodeId) {
                    60 -> currentPowerBoiler1 = data.asFloat ?: 0.0f
                    61 -> currentPowerBoiler2 = data.asFloat ?: 0.0f
                    62 -> currentPowerBoiler3 = data.asFloat ?: 0.0f
                    63 -> currentPowerBoiler4 = data.asFloat ?: 0.0f
                    else -> {}
                }
            }

            Oids.bufferTimeProgram -> timeProgram = data.asProgram(moshi)
            Oids.localError -> localErrorCode = data.asInt
            Oids.switchValve -> switchValve = data.asFloat
            Oids.temperatureCoolingBufferTop -> temperatureCoolingTop = data.asFloat
            Oids.temperatureCoolingBufferBottom -> temperatureCoolingBottom = data.asFloat
            else -> {}
        }
    }

    val isSwitch: Boolean
        get() {
            // Returns false when boilers is null, no boiler shares this nodeId, or the match has
            // no systemConfiguration.
            val systemConfiguration = boilers?.find { boiler -> boiler.nodeId == nodeId }?.systemConfiguration ?: return false
            return systemConfiguration == 5
        }

    // A switch is always green. Otherwise the card temperature is coloured on a 10 to 90 scale,
    // and blue is used when there is no card temperature, including an out-of-range one.
    override fun mainColor(context: Context) = when {
        isSwitch -> context.getColor(R.color.green)
        else -> cardTemperature?.colorForTemp(10f, 90f) ?: context.getColor(R.color.blue)
    }

    val hasAdditionalBoiler: Boolean
        get() {
            // Only a positive functionSelection counts, so the default 0 means there is none.
            return functionSelection > 0
        }

    val hasOperationMode: Boolean
        get() {
            return when (functionType) {
                FunctionType.bufferWVF -> true
                FunctionType.bufferBPLM -> true
                FunctionType.bufferInfinityPlus -> true
                else -> false
            }
        }

    val hasTimeProgram: Boolean
        get() {
            val node = boilers?.find { it.nodeId == nodeId }
            // When the matching boiler uses logWIN2025, its type and systemConfiguration decide.
            // For example, boilerGeneric with configuration 6 gives true, while boilerLogWin with
            // configuration 1 gives false.
            return if (node?.programType == ProgramType.logWIN2025) {
                when (node.functionType) {
                    FunctionType.boilerGeneric -> listOf(1, 3, 6).contains(node.systemConfiguration)
                    FunctionType.boilerLogWin -> listOf(3, 6).contains(node.systemConfiguration)
                    else -> false
                }
            } else {
                // This branch covers no boilers, no matching boiler, or another program type; here
                // a WVF buffer never has a time program.
                listOf(FunctionType.bufferBPLM, FunctionType.bufferCascade, FunctionType.bufferInfinityPlus).contains(functionType)
            }
        }

    val canChangeOperationMode: Boolean
        get() {
            // False only for the bplmPlus and wvfPlus program types.
            return !listOf(ProgramType.bplmPlus, ProgramType.wvfPlus).contains(programType)
        }
}
