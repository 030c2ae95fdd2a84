/*
 * Carries which program a program screen should show, as one of two parcelable variants sharing a
 * component, program type, oid and temperature range. RawProgram wraps a named program with its
 * last known state and fixes type and range. ComponentProgram derives oid, range and subtitle from
 * its HeatingProgramType. Both variants write their fields by hand, so each CREATOR must read them
 * back in the order they were written.
 */
package uk.co.lorvinix.android.ui.program

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import uk.co.lorvinix.android.data.circuit.model.HeatingProgramType
import uk.co.lorvinix.android.data.circuit.model.Program
import uk.co.lorvinix.android.data.system.component.SystemComponent

sealed class ProgramScreenPayload : Parcelable {

    abstract val component: SystemComponent

    abstract val heatingProgramType: HeatingProgramType
    abstract val oid: String?

    open val maxTemperature: Float get() = heatingProgramType.maxTemperature

    open val minTemperature: Float get() = heatingProgramType.minTemperature

    data class RawProgram(
        override val component: SystemComponent,
        val name: String,
        override val oid: String,
        val lastKnownProgram: Program
    ) : ProgramScreenPayload() {
        /**
         * Always standby with a fixed 0 to 75 range, whatever lastKnownProgram holds.
         */
        override val heatingProgramType: HeatingProgramType get() = HeatingProgramType.standby
        override val maxTemperature get() = 75f
        override val minTemperature get() = 0f

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            component.writeToParcel(dest, flags)
            dest.writeString(name)
            dest.writeString(oid)
            // This order must match createFromParcel exactly: component, name, oid, then program.
            lastKnownProgram.writeToParcel(dest, flags)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RawProgram> = object : Parcelable.Creator<RawProgram> {
                override fun createFromParcel(parcel: Parcel): RawProgram {
                    return RawProgram(
                        component = SystemComponent.CREATOR.createFromParcel(parcel),
                        name = parcel.readString()!!,
                        oid = parcel.readString()!!,
                        lastKnownProgram = parcelableCreator<Program>().createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<RawProgram?> = arrayOfNulls(size)
            }
        }
    }

    data class ComponentProgram(
        override val component: SystemComponent,
        override val heatingProgramType: HeatingProgramType
    ) : ProgramScreenPayload() {
        /**
         * Null whenever the program type has no oid.
         */
        override val oid: String? get() = heatingProgramType.getOid()?.key

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            component.writeToParcel(dest, flags)
            // Only the enum name is stored; oid and temperatures are recomputed from the type
            // after reading.
            dest.writeString(heatingProgramType.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ComponentProgram> =
                object : Parcelable.Creator<ComponentProgram> {
                    override fun createFromParcel(parcel: Parcel): ComponentProgram {
                        val component = SystemComponent.CREATOR.createFromParcel(parcel)
                        val programName = parcel.readString()!!

                        return ComponentProgram(
                            component = component,
                            heatingProgramType = HeatingProgramType.valueOf(programName)
                        )
                    }

                    override fun newArray(size: Int): Array<ComponentProgram?> = arrayOfNulls(size)
                }
        }
    }

    /**
     * The when needs no else branch because the sealed class has exactly these two subclasses.
     */
    fun subtitle(context: Context): String =
        when (this) {
            is ComponentProgram -> context.getString(heatingProgramType.descriptionRes)
            is RawProgram -> name
        }
}
