/*
 * Holds one system component's identity: its system, node and function ids, and its program and
 * function types. It turns that into a typed Circuit, Solar, Boiler, Buffer or HotWater model,
 * picked by the component's is-checks. writeToParcel and Creator must read and write the fields in
 * the same order. customName, localErrorCode, isCardUpdating and lastUpdateDate are not parcelled,
 * so after a round trip they come back at their defaults.
 */
package uk.co.lorvinix.android.data.system.component

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDateTime
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.buffer.model.Buffer
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.hotwater.model.HotWater
import uk.co.lorvinix.android.data.solar.model.Solar
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.ProgramType

data class SystemComponent(
	override val id: Int = 0,
	override val systemID: String,
	override var remoteName: String,
	override val programType: ProgramType,
	override val nodeId: Int,
	override val functionId: Int,
	override val functionType: FunctionType,
	override var hasTinkerboard: Boolean? = null,
	override var boiler: SystemModel.BoilerType? = null,
) : ISystemComponent(), Parcelable {

	/**
	 * Declared in the body rather than the constructor, so the data-class equals, hashCode, copy
	 * and toString ignore these four properties.
	 */
	override var customName: String? = null
	override val localErrorCode: Int? = null
	override var isCardUpdating: Boolean = false
	override var lastUpdateDate: LocalDateTime? = null

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SystemComponent> = Creator()
	}

	/**
	 * Each to-method returns null unless the matching check passes, and it resets id to 0 on the
	 * new model.
	 */
	fun toCircuit(): Circuit? {
		if (!this.isCircuit()) return null

		return Circuit(
			id = 0,
			systemID = systemID,
			remoteName = remoteName ?: "",
			programType = programType,
			nodeId = nodeId,
			functionId = functionId,
			functionType = functionType
		)
	}

	fun toSolar(): Solar? {
		if (!this.isSolar()) return null

		return Solar(
			id = 0,
			systemID = systemID,
			remoteName = remoteName ?: "",
			programType = programType,
			nodeId = nodeId,
			functionId = functionId,
			functionType = functionType
		)
	}

	fun toBoiler(): Boiler? {
		if (!this.isBoiler()) return null

		// Only the Boiler conversion carries over the boiler type and hasTinkerboard; the other
		// models drop them.
		return Boiler(
			id = 0,
			systemID = systemID,
			remoteName = remoteName ?: "",
			nodeId = nodeId,
			programType = programType,
			functionId = functionId,
			boiler = boiler,
			functionType = functionType,
			hasTinkerboard = hasTinkerboard,
		)
	}

	fun toBuffer(): Buffer? {
		if (!this.isBuffer()) return null

		return Buffer(
			id = 0,
			systemID = systemID,
			remoteName = remoteName ?: "",
			programType = programType,
			nodeId = nodeId,
			functionId = functionId,
			functionType = functionType
		)
	}

	fun toHotWater(): HotWater? {
		if (!this.isHotWater()) return null

		return HotWater(
			id = 0,
			systemID = systemID,
			remoteName = remoteName ?: "",
			programType = programType,
			nodeId = nodeId,
			functionId = functionId,
			functionType = functionType
		)
	}

	/**
	 * The checks run in this order and the first match wins, so a component passing both isCircuit
	 * and isBoiler becomes a Circuit; no match gives null.
	 */
	fun asValidComponent(): ISystemComponent? = when {
		isCircuit() -> toCircuit()
		isBoiler() -> toBoiler()
		isBuffer() -> toBuffer()
		isSolar() -> toSolar()
		isHotWater() -> toHotWater()
		else -> null
	}

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) =
		dest.run {
			writeInt(id)
			writeString(systemID)
			writeString(remoteName)
			// Enums travel by name and are read back with valueOf, which throws
			// IllegalArgumentException if the reader's enum lacks that name.
			writeString(programType.name)
			writeInt(nodeId)
			writeInt(functionId)
			writeString(functionType.name)
			// Nullable fields are written as a presence int (1 or 0), followed by the value only
			// when it is present, so a null costs a single int.
			if (hasTinkerboard != null) {
				writeInt(1)
				writeInt(if (hasTinkerboard == true) 1 else 0)
			} else {
				writeInt(0)
			}
			if (boiler != null) {
				writeInt(1)
				writeString(boiler!!.name)
			} else {
				writeInt(0)
			}
		}

	internal class Creator : Parcelable.Creator<SystemComponent> {

		/**
		 * Reads in exactly the writeToParcel order; for hasTinkerboard a first int of 0 means
		 * null, otherwise a second int gives the Boolean (non-zero is true).
		 */
		override fun createFromParcel(parcel: Parcel) =
			SystemComponent(
				id = parcel.readInt(),
				systemID = parcel.readString()!!,
				remoteName = parcel.readString()!!,
				programType = parcel.readString()!!.let { ProgramType.valueOf(it) },
				nodeId = parcel.readInt(),
				functionId = parcel.readInt(),
				functionType = parcel.readString()!!.let { FunctionType.valueOf(it) },
				hasTinkerboard = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				boiler = if (parcel.readInt() != 0) parcel.readString()!!
					.let { SystemModel.BoilerType.valueOf(it) } else null

			)

		override fun newArray(size: Int) = arrayOfNulls<SystemComponent>(size)
	}
}
