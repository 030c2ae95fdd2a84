/*
 * Models one hot water circuit as a system component whose readings arrive one OID payload at a
 * time through setFromOid. That method first lets the superclass handle the payload and then
 * stores the value in the matching nullable field, ignoring OIDs it does not know. The card reads
 * those fields through cardOids, cardTemperature and mainColor. writeToParcel and CREATOR must
 * handle the same fields in the same order, and each nullable field carries a leading 0/1 presence
 * flag.
 */
package uk.co.lorvinix.android.data.hotwater.model

import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.Moshi

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import org.threeten.bp.LocalDateTime

import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.circuit.model.HeatingProgramType
import uk.co.lorvinix.android.data.circuit.model.Program
import uk.co.lorvinix.android.data.system.component.ISystemComponent
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.OidPayloadModel
import uk.co.lorvinix.android.data.types.Oids
import uk.co.lorvinix.android.data.types.ProgramType
import uk.co.lorvinix.android.utils.extensions.colorForTemp
import uk.co.lorvinix.android.utils.extensions.isBitSet

/**
 * Nullable readings start as null and stay null until setFromOid receives their OID, so a null
 * here means "not loaded yet".
 */
data class HotWater(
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
    var temperatureSingleCharge: Float? = null,
    var singleChargeActive: Boolean? = null,
    var targetTemperatureWater: Float? = null,
    var temperatureWater: Float? = null,
    var pumpWater: Boolean? = null,
    var operationSelectionAeroWinEvo: HotWaterOperationSelectionAeroWinEvo? = null,
    var operationSelection: HotWaterOperationSelection? = null,
    var programWater: Program? = null,
    var energyPilotHotWater: Boolean = false
) : ISystemComponent(), Parcelable {
    override fun describeContents(): Int = 0

    override val iconRes: Int?
        get() = R.drawable.ic_hot_water

    override val actuatorTestsLevel: Int
        get() = -1

    override val oidsToLoad: Array<Oids>
        get() = Oids.hotWater

    /**
     * Returns the same array as oidsToLoad, so the two cannot drift apart.
     */
    val hotWaterOids: Array<Oids>
        get() = Oids.hotWater

    /**
     * Only these four OIDs are listed for the card, a subset of the full hot water set.
     */
    override val cardOids: Array<Oids>
        get() = arrayOf(
            Oids.temperatureWater,
            Oids.singleChargeActive,
            Oids.operationSelectionAeroWinEvo,
            Oids.operationSelection
        )

    // Readings outside the plausible sensor range are not shown
    override val cardTemperature: Float?
        get() = temperatureWater?.takeIf { it >= -100f && it <= 160f }

    /**
     * Keeps the superclass image unchanged.
     */
    override val imageRes: Int? get() = super.imageRes

    override val levels: List<Int> get() = listOf(98, 99)

    /**
     * The generic program property reads and writes programWater, so a program parsed in
     * setFromOid is visible here and a program assigned here is written to the parcel.
     */
    override var program: Program?
        get() = programWater
        set(value) {
            programWater = value
        }

    override fun mainColor(context: Context): Int {
        // A missing reading or one outside -100..160 makes cardTemperature null and falls back to
        // gray; for example, a temperatureWater of 200f gives gray, not the top of the 10..90
        // scale.
        return this.cardTemperature?.colorForTemp(10f, 90f)
            ?: context.getColor(R.color.gray_station_icon)
    }

    override fun setFromOid(
        system: SystemModel,
        data: OidPayloadModel,
        moshi: Moshi?,
        nodeId: Int?
    ) {
        // The superclass runs first on every payload, before the hot water specific fields are
        // checked.
        super.setFromOid(system, data, moshi, nodeId)
        when (data.oid) {
            Oids.operationSelectionAeroWinEvo -> this.operationSelectionAeroWinEvo =
                HotWaterOperationSelectionAeroWinEvo.parse(data.asInt)
            Oids.operationSelection -> this.operationSelection =
                HotWaterOperationSelection.parse(data.asInt)

            Oids.singleChargeActive -> this.singleChargeActive = data.asBoolean
            Oids.temperatureSingleCharge -> this.temperatureSingleCharge = data.asFloat
            Oids.temperatureWater -> this.temperatureWater = data.asFloat
            Oids.targetTemperatureWater -> this.targetTemperatureWater = data.asFloat
            // The hot water pump state is bit 4 of the pumps value
            Oids.pumps -> this.pumpWater = (data.asInt?.toByte() ?: 0.toByte()).isBitSet(4)
            // Both program OIDs feed the same field, so whichever arrives last wins.
            Oids.waterProgram, Oids.waterProgramAeroWinEvo -> this.programWater =
                data.asProgram(moshi)

            // A null boolean payload is stored as false because this field is non-nullable.
            Oids.energyPilotHotWaterActive -> this.energyPilotHotWater = data.asBoolean == true

            else -> {}
        }
    }

    /**
     * The heating program type is ignored, because this component has only the water program.
     */
    override fun programFor(heatingProgramType: HeatingProgramType): Program? {
        return this.programWater
    }

    /**
     * The sequence of writes is the wire format that createFromParcel reads back; adding, removing
     * or reordering a write here without the same change there shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(systemID)
        dest.writeString(remoteName)
        dest.writeString(programType.name)
        dest.writeInt(nodeId)
        dest.writeInt(functionId)
        dest.writeString(functionType.name)

        // customName is written without a flag, because writeString accepts null and readString
        // returns it.
        dest.writeString(customName)

        // Each nullable value is written as a presence int (0 = null, 1 = present) followed by the
        // value only when present.
        if (localErrorCode == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(localErrorCode!!)
        }
        // LocalDateTime is Serializable in threetenbp, so it goes through writeSerializable, which
        // also accepts null.
        dest.writeSerializable(lastUpdateDate)
        dest.writeInt(if (isCardUpdating) 1 else 0)

        if (temperatureSingleCharge == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeFloat(temperatureSingleCharge!!)
        }
        if (singleChargeActive == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // The boolean is stored as an int after its presence flag, so a present false is
            // written as 1 then 0.
            dest.writeInt(if (singleChargeActive!!) 1 else 0)
        }
        if (targetTemperatureWater == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeFloat(targetTemperatureWater!!)
        }
        if (temperatureWater == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeFloat(temperatureWater!!)
        }
        if (pumpWater == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (pumpWater!!) 1 else 0)
        }
        if (operationSelectionAeroWinEvo == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // Enums are stored by constant name; renaming a constant makes valueOf throw when an
            // older parcel is read.
            dest.writeString(operationSelectionAeroWinEvo!!.name)
        }
        if (operationSelection == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(operationSelection!!.name)
        }
        if (programWater == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // Program writes its own fields inline here; they are read back with Program's parcel
            // creator.
            programWater!!.writeToParcel(dest, flags)
        }

        // This field is non-nullable, so it has no presence flag.
        dest.writeInt(if (energyPilotHotWater) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HotWater> {
            override fun createFromParcel(parcel: Parcel): HotWater {
                val id = parcel.readInt()
                val systemID = parcel.readString()!!
                val remoteName = parcel.readString()!!
                // valueOf throws IllegalArgumentException if the stored name matches no constant.
                val programType = ProgramType.valueOf(parcel.readString()!!)
                val nodeId = parcel.readInt()
                val functionId = parcel.readInt()
                val functionType = FunctionType.valueOf(parcel.readString()!!)
                val customName = parcel.readString()

                // The presence flag is read first and the value is read only when the flag is
                // non-zero, which mirrors the writer.
                val localErrorCode = if (parcel.readInt() == 0) null else parcel.readInt()
                // The cast accepts null, matching a null lastUpdateDate written by
                // writeSerializable.
                val lastUpdateDate = parcel.readSerializable() as LocalDateTime?
                val isCardUpdating = (parcel.readInt() != 0)

                val temperatureSingleCharge =
                    if (parcel.readInt() == 0) null else parcel.readFloat()
                val singleChargeActive = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val targetTemperatureWater =
                    if (parcel.readInt() == 0) null else parcel.readFloat()
                val temperatureWater = if (parcel.readInt() == 0) null else parcel.readFloat()
                val pumpWater = if (parcel.readInt() == 0) null else parcel.readInt() != 0

                // This must be read before operationSelection, the same order in which the two
                // were written.
                val hotWaterOperationSelectionAeroWinEvo =
                    if (parcel.readInt() == 0) null else HotWaterOperationSelectionAeroWinEvo.valueOf(
                        parcel.readString()!!
                    )

                val hotWaterOperationSelection =
                    if (parcel.readInt() == 0) null else HotWaterOperationSelection.valueOf(
                        parcel.readString()!!
                    )

                val programWater =
                    if (parcel.readInt() == 0) null else parcelableCreator<Program>().createFromParcel(parcel)
                val energyPilotHotWater = (parcel.readInt() != 0)

                return HotWater(
                    id,
                    systemID,
                    remoteName,
                    programType,
                    nodeId,
                    functionId,
                    functionType,
                    customName,
                    localErrorCode,
                    lastUpdateDate,
                    isCardUpdating,
                    temperatureSingleCharge,
                    singleChargeActive,
                    targetTemperatureWater,
                    temperatureWater,
                    pumpWater,
                    hotWaterOperationSelectionAeroWinEvo,
                    hotWaterOperationSelection,
                    programWater,
                    energyPilotHotWater
                )
            }

            // Gives a null-filled array of the requested size, as Parcelable.Creator requires for
            // typed arrays.
            override fun newArray(size: Int): Array<HotWater?> = arrayOfNulls(size)

        }
    }
}
