/*
 * Pairs a WifiScanResult with a gateway IP string and makes the pair Parcelable with value
 * equality. writeToParcel writes the source's fields inline followed by the IP, and CREATOR reads
 * them back in that order, so both sides depend on WifiScanResult's own parcel layout.
 */
package uk.co.lorvinix.android.utils.wifi

import android.os.Parcel
import android.os.Parcelable

class WifiConnectResult(val source: WifiScanResult, val gatewayIP: String) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is WifiConnectResult) return false

		if (source != other.source) return false
		if (gatewayIP != other.gatewayIP) return false

		return true
	}

	override fun hashCode(): Int {
		var result = source.hashCode()
		result = 31 * result + gatewayIP.hashCode()
		return result
	}

	override fun toString(): String {
		return "WifiConnectResult(source=$source, gatewayIP=$gatewayIP)"
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		source.writeToParcel(dest, flags)
		dest.writeString(gatewayIP)
	}

	companion object CREATOR : Parcelable.Creator<WifiConnectResult> {
		override fun createFromParcel(parcel: Parcel): WifiConnectResult {
			return WifiConnectResult(
				source = WifiScanResult.createFromParcel(parcel),
				gatewayIP = parcel.readString()!!
			)
		}

		override fun newArray(size: Int): Array<WifiConnectResult?> {
			return arrayOfNulls(size)
		}
	}
}
