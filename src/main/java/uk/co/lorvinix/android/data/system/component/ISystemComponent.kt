/*
 * Describes one addressable part of a heating system, identified by systemID, nodeId and
 * functionId, which are combined into a SystemComponentDescriptor whose identifier keys the update
 * tracking in ItemUpdateStateHolder. Subclasses supply the OIDs to load and read replies in
 * setFromOid. This base class decides when a refresh is due through lastUpdateDate and classifies
 * the part by its programType and functionType pairing. The same pairings decide which parts have
 * actuator tests and which can report local errors. localErrorData turns a permitted
 * localErrorCode into a NotificationItemData whose kind and string keys follow the code's numeric
 * range.
 */
package uk.co.lorvinix.android.data.system.component

import android.content.Context
import java.util.Locale
import com.squareup.moshi.Moshi
import org.threeten.bp.LocalDateTime
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.circuit.model.HeatingProgramType
import uk.co.lorvinix.android.data.circuit.model.Program
import uk.co.lorvinix.android.data.notification.model.NotificationType
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.model.UserPermission
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.OidPayloadModel
import uk.co.lorvinix.android.data.types.Oids
import uk.co.lorvinix.android.data.types.ProgramType
import uk.co.lorvinix.android.net.OidRequest
import uk.co.lorvinix.android.ui.notification.NotificationItemData
import uk.co.lorvinix.android.utils.extensions.getString

abstract class ISystemComponent {
    abstract var isCardUpdating: Boolean
    abstract var lastUpdateDate: LocalDateTime?
    abstract val id: Int
    abstract val systemID: String
    abstract var remoteName: String
    abstract val nodeId: Int
    abstract val functionId: Int
    abstract val programType: ProgramType
    abstract val functionType: FunctionType
    abstract var customName: String?
    open var hasTinkerboard: Boolean? = null
    open var boiler: SystemModel.BoilerType? = null
    open var program: Program? = null

    open val actuatorTestsLevel: Int = -1
    open val iconRes: Int? = null
    open val imageRes: Int? = null

    open val cardTemperature: Float? = null

    open val oidsToLoad: Array<Oids> = arrayOf()
    /**
     * ItemUpdateState treats an item as loaded for the system update time once every OID here has
     * arrived; by default these are the card OIDs.
     */
    open val oidsForSystemUpdateTime: Array<Oids> get() = cardOids

    open val levels: List<Int> = listOf()
    open val cardOids: Array<Oids> = arrayOf()

    open fun extraOidRequests(systemModel: SystemModel): List<OidRequest> = emptyList()

    /**
     * While a refresh is running the card is drawn gray, otherwise in the subclass's mainColor,
     * which is 0 unless overridden.
     */
    open fun cardColor(context: Context): Int = when (isCardUpdating) {
        true -> context.getColor(R.color.gray)
        else -> mainColor(context)
    }

    open fun mainColor(context: Context): Int = 0

    open fun programFor(heatingProgramType: HeatingProgramType): Program? {
        return null
    }

    open fun setFromOid(system: SystemModel, data: OidPayloadModel, moshi: Moshi?, nodeId: Int? = null) = Unit

    open fun needsErrorResultForOid(oid: String?): Boolean {
        return false
    }

    open fun isHotWater() = functionType.isHotWater()

    val identifier get() = component.identifier

    fun isAeroWinEvo() = programType == ProgramType.aeroWINEvo

    fun isAeroWinDeluxe() = programType == ProgramType.aeroWinDeluxe && functionType == FunctionType.boilerAeroWinDeluxe

    fun isBuffer() = functionType.isBuffer()

    fun isBoiler() = functionType.isBoiler()

    fun isCircuit() = functionType.isCircuit()

    fun isBioWin2FMPD() = programType == ProgramType.bioWIN2FMPD && functionType == FunctionType.boilerGeneric

    fun isInfinityPlus() = programType == ProgramType.infinityPlusWall

    fun isExternal() = functionType == FunctionType.boilerExternal

    /**
     * Ends a refresh and stamps the current time, so shouldUpdate stays false for the next 29
     * minutes.
     */
    fun stopUpdate() {
        isCardUpdating = false
        lastUpdateDate = LocalDateTime.now()
    }

    /**
     * Clearing the timestamp makes shouldUpdate return true at once; isCardUpdating is left as it
     * is.
     */
    fun setUpdating() {
        lastUpdateDate = null
    }

    // True when there was no update yet or the last one is more than 29 minutes old
    fun shouldUpdate(): Boolean {
        val date = lastUpdateDate ?: return true
        // isBefore is strict: after an update at 10:00 this is false at exactly 10:29 and true
        // just after it.
        return date.plusMinutes(29).isBefore(LocalDateTime.now())
    }

    /**
     * Passes the display name, so a non-blank custom name replaces remoteName in the copy.
     */
    fun toBaseComponent() = SystemComponent(
        id,
        systemID,
        name,
        programType,
        nodeId,
        functionId,
        functionType,
        hasTinkerboard,
        boiler
    )

    /**
     * Built anew on each access from the three ids, so it reflects their current values.
     */
    val component: SystemComponentDescriptor get() = SystemComponentDescriptor(systemID, nodeId, functionId)

    fun isSolar(): Boolean {
        return functionType.isSolar()
    }

    /**
     * A null, empty or whitespace-only customName falls back to remoteName, so " " gives
     * remoteName.
     */
    val name get() = customName?.takeIf { it.isNotBlank() } ?: remoteName

    /**
     * True for the bioWIN2FMPD generic boiler and BPLM buffer, mesInfinityCircuit circuits, and
     * infinityPlusWall circuits and solar parts.
     */
    val hasActuatorTests
        get() = (programType == ProgramType.bioWIN2FMPD && functionType == FunctionType.boilerGeneric) ||
                (programType == ProgramType.bioWIN2FMPD && functionType == FunctionType.bufferBPLM) ||
                (programType == ProgramType.mesInfinityCircuit && functionType.isCircuit()) ||
                (isInfinityPlus() && functionType.isCircuit()) ||
                (isInfinityPlus() && functionType.isSolar())

    abstract val localErrorCode: Int?

    fun alarmInstructions(context: Context): String? =
        NotificationItemData.alarmInstructions(context, localErrorCode, programType, functionType)

    /**
     * Returns null when no code is set or hasLocalError rejects it, then picks the kind from the
     * code's range: code 7 becomes "007", giving id alarm_007 and title key EmStrId_AL007_TEXT
     * with type Alarm.
     */
    fun localErrorData(systemModel: SystemModel, context: Context): NotificationItemData? {
        val code = localErrorCode ?: return null

        if (!hasLocalError(systemModel)) return null

        return when {
            code > 0 && code < 200 -> {
                // Locale.US with %03d yields at least three ASCII digits so the text matches the
                // string resource names; codes of four or more digits are not cut short.
                val str = String.format(Locale.US, "%03d", code)
                NotificationItemData(
                    id = "alarm_$str",
                    type = NotificationType.Alarm,
                    systemId = systemModel.id,
                    title = context.getString("EmStrId_AL$str" + "_TEXT"),
                    body = context.getString("EmStrId_AL$str" + "_INFO_TEXT"),
                    seen = false,
                    hasInstructions = alarmInstructions(context) != null,
                    createdAt = null,
                    alarmCode = str,
                    index = 0
                )
            }

            // Codes 200 to 399 are errors with FE keys, so 250 reads EmStrId_FE250_TEXT, while the
            // id keeps the alarm_ prefix.
            code >= 200 && code < 400 -> {
                val str = String.format(Locale.US, "%03d", code)
                NotificationItemData(
                    id = "alarm_$str",
                    type = NotificationType.Error,
                    systemId = systemModel.id,
                    title = context.getString("EmStrId_FE$str" + "_TEXT"),
                    body = context.getString("EmStrId_FE$str" + "_INFO_TEXT"),
                    seen = false,
                    hasInstructions = alarmInstructions(context) != null,
                    createdAt = null,
                    alarmCode = str,
                    index = 0
                )
            }

            // Codes from 400 up are info entries with IN keys; hasLocalError already limits them
            // to below 65535.
            code >= 400 -> {
                val str = String.format(Locale.US, "%03d", code)
                NotificationItemData(
                    id = "alarm_$str",
                    type = NotificationType.Info,
                    systemId = systemModel.id,
                    title = context.getString("EmStrId_IN$str" + "_TEXT"),
                    body = context.getString("EmStrId_IN$str" + "_INFO_TEXT"),
                    seen = false,
                    hasInstructions = alarmInstructions(context) != null,
                    createdAt = null,
                    alarmCode = str,
                    index = 0
                )
            }

            else -> null
        }
    }

    /**
     * Requires a code in 1..65534 plus a component kind and user permission that allow reading it;
     * subclasses can override this.
     */
    open fun hasLocalError(systemModel: SystemModel): Boolean {
        val code = localErrorCode ?: return false
        return code > 0 && code < 65535 && canHaveLocalError(systemModel)
    }

    fun canHaveLocalError(systemModel: SystemModel): Boolean {
        // An unknown permission yields false, as does one ranked below Operator.
        val canLocalErrorRead = systemModel.currentUserPermission?.let { it >= UserPermission.Operator } ?: return false
        return if (!canLocalErrorRead) {
            false
        } else if (programType == ProgramType.bioWIN2FMPD && functionType == FunctionType.boilerGeneric) {
            true
        } else if (programType == ProgramType.bioWIN2FMPD && functionType == FunctionType.bufferBPLM) {
            true
        } else if (isInfinityPlus() && functionType.isCircuit()) {
            true
        } else if (functionType == FunctionType.bufferInfinityPlus) {
            true
        } else {
            // Any other kind qualifies only if its function type reports itself as an external
            // boiler.
            functionType.isBoilerExternal()
        }
    }
}
