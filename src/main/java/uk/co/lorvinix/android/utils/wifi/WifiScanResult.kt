/*
 * Holds one network's identifiers, signal level and open flag, with value equality and Parcelable
 * support. writeToParcel and CREATOR share a fixed order of ssid, bssid, signal name and open
 * flag. WifiConnectResult embeds this layout inside its own parcel.
 */
package uk.co.lorvinix.android.utils.wifi

import android.os.Parcel
import android.os.Parcelable
import uk.co.lorvinix.android.ui.add_system.SignalStrength

class WifiScanResult(
	val ssid: String,
	val bssid: String,
	val signalStrength: SignalStrength,
	val isOpenNetwork: Boolean
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Signal strength is part of equality, so the same network seen at two signal levels compares
	 * unequal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is WifiScanResult) return false

		if (ssid != other.ssid) return false
		if (bssid != other.bssid) return false
		if (signalStrength != other.signalStrength) return false
		if (isOpenNetwork != other.isOpenNetwork) return false

		return true
	}

	override fun hashCode(): Int {
		var result = ssid.hashCode()
		result = 31 * result + bssid.hashCode()
		result = 31 * result + signalStrength.hashCode()
		result = 31 * result + isOpenNetwork.hashCode()
		return result
	}

	override fun toString(): String {
		return "WifiScanResult(ssid=$ssid, bssid=$bssid, signalStrength=$signalStrength, isOpenNetwork=$isOpenNetwork)"
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(ssid)
		dest.writeString(bssid)
		// Stored by constant name; createFromParcel restores it with valueOf, which throws
		// IllegalArgumentException if the name matches no constant.
		dest.writeString(signalStrength.name)
		dest.writeInt(if (isOpenNetwork) 1 else 0)
	}

	companion object CREATOR : Parcelable.Creator<WifiScanResult> {
		override fun createFromParcel(parcel: Parcel): WifiScanResult {
			return WifiScanResult(
				ssid = parcel.readString()!!,
				bssid = parcel.readString()!!,
				signalStrength = SignalStrength.valueOf(parcel.readString()!!),
				isOpenNetwork = parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<WifiScanResult?> {
			return arrayOfNulls(size)
		}
	}
}
