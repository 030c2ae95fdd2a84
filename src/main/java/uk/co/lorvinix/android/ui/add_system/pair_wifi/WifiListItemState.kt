/*
 * Describes one WiFi network row in the pairing list: its identifiers, open and hidden flags,
 * optional signal strength and connection state. It serializes these field by field to a Parcel.
 * The Creator must read in exactly the order writeToParcel writes, since a Parcel carries no field
 * names.
 */
package uk.co.lorvinix.android.ui.add_system.pair_wifi

import android.os.Parcel
import android.os.Parcelable

import uk.co.lorvinix.android.ui.add_system.SignalStrength
import uk.co.lorvinix.android.ui.add_system.system_search.SystemItemConnectionState

data class WifiListItemState(
    val ssid: String,
    val bssid: String,
    val name: String,
    val serial: String,
    val isOpenNetwork: Boolean,
    val isHiddenNetwork: Boolean,
    val signalStrength: SignalStrength?,
    val state: SystemItemConnectionState,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WifiListItemState> = Creator()
    }

    class Creator : Parcelable.Creator<WifiListItemState> {
        /**
         * Each !! throws if its string was written as null. Both enums are restored by name, so a
         * stored name that no longer matches a constant makes valueOf throw
         * IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel) = WifiListItemState(
            ssid = parcel.readString()!!,
            bssid = parcel.readString()!!,
            name = parcel.readString()!!,
            serial = parcel.readString()!!,
            isOpenNetwork = parcel.readInt() != 0,
            isHiddenNetwork = parcel.readInt() != 0,
            signalStrength = if (parcel.readInt() != 0) SignalStrength.valueOf(parcel.readString()!!) else null,
            state = SystemItemConnectionState.valueOf(parcel.readString()!!),
        )

        override fun newArray(size: Int) = arrayOfNulls<WifiListItemState>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ssid)
        dest.writeString(bssid)
        dest.writeString(name)
        dest.writeString(serial)
        dest.writeInt(if (isOpenNetwork) 1 else 0)
        dest.writeInt(if (isHiddenNetwork) 1 else 0)
        // A 0 or 1 presence int precedes the optional signal strength, so the reader knows whether
        // a name string follows; null writes only the 0.
        if (signalStrength == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(signalStrength.name)
        }
        dest.writeString(state.name)
    }
}
