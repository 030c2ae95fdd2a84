/*
 * Defines the kinds of coachmark content as a sealed Parcelable hierarchy, where each kind has a
 * string id, an optional title, a message and a tutorial flag. The five singleton objects use
 * @Parcelize and build their title and message from string resources. SystemStatusInfo instead
 * carries text supplied by the caller, is not a tutorial coachmark, and writes and reads its two
 * texts by hand in a fixed order.
 */
package uk.co.lorvinix.android.ui.coachmarks

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import text.holder.LocalizedText
import app.ui.util.ResourceText
import uk.co.lorvinix.android.R

sealed class Coachmarks : Parcelable {
    abstract val id: String
    abstract val title: LocalizedText?
    abstract val message: LocalizedText
    /**
     * True by default, and only SystemStatusInfo overrides it to false.
     */
    open val isTutorialCoachmark = true
    override fun describeContents(): Int = 0

    @Parcelize
    object TemperatureWheel : Coachmarks() {
        override val id = "temperatureWheel"
        /**
         * title and message are custom getters, so each read creates a new ResourceText, while id
         * is a stored constant.
         */
        override val title get() = ResourceText.fromResource(R.string.coachmarks_title_temperature_wheel)
        override val message get() = ResourceText.fromResource(R.string.coachmarks_explanation_temperature_wheel)
    }

    @Parcelize
    object DevicesDelete : Coachmarks() {
        override val id = "devicesDelete"
        override val title get() = ResourceText.fromResource(R.string.coachmarks_title_devices_delete)
        override val message get() = ResourceText.fromResource(R.string.coachmarks_explanation_devices_delete)
    }

    @Parcelize
    object ProgramDelete : Coachmarks() {
        override val id = "programDelete"
        override val title get() = ResourceText.fromResource(R.string.coachmarks_title_program_delete)
        override val message get() = ResourceText.fromResource(R.string.coachmarks_explanation_program_delete)
    }

    @Parcelize
    object Logout : Coachmarks() {
        override val id = "logout"
        override val title get() = ResourceText.fromResource(R.string.coachmarks_title_logout)
        override val message get() = ResourceText.fromResource(R.string.coachmarks_explanation_logout)
    }

    @Parcelize
    object SingleCharge : Coachmarks() {
        override val id = "singleCharge"
        override val title get() = ResourceText.fromResource(R.string.coachmarks_title_single_charge)
        override val message get() = ResourceText.fromResource(R.string.coachmarks_explanation_single_charge)
    }

    /**
     * The title may be omitted and defaults to null, but a message is always required.
     */
    data class SystemStatusInfo(
        override val title: LocalizedText? = null,
        override val message: LocalizedText,
    ) : Coachmarks() {
        /**
         * Every instance shares this id, so it cannot tell two different status messages apart.
         */
        override val id = "systemStatusInfo"
        override val isTutorialCoachmark = false

        /**
         * A null title is written as a null parcelable and is read back as null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(title, flags)
            dest.writeParcelable(message, flags)
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<SystemStatusInfo> {
                // The fields are read in the same order they were written, title first. A missing
                // title is accepted, but a missing message throws.
                override fun createFromParcel(parcel: Parcel): SystemStatusInfo {
                    return SystemStatusInfo(
                        title = parcel.readParcelable(SystemStatusInfo::class.java.classLoader),
                        message = parcel.readParcelable(SystemStatusInfo::class.java.classLoader)!!,
                    )
                }

                // Used by the framework to create typed arrays when unparceling.
                override fun newArray(size: Int): Array<SystemStatusInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
