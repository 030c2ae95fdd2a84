/*
 * Captures Wi-Fi, location and GPS permission and settings state and answers whether everything
 * required is in place. getPermissionState queries permissions and system services, then stores
 * null for any check the running SDK does not require, and the derived properties treat null as
 * satisfied. hasAllPermissions combines those properties. The class round-trips through a Parcel
 * using a presence-flag encoding for the nullable fields, so writeToParcel and CREATOR must keep
 * the same field order.
 */
package uk.co.lorvinix.android.utils.wifi

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.ContextCompat

class WifiPermissionState(
	private val basicWifiPermission: Boolean,

	// null where this Android version does not need the permission
	val nearbyWifiDevicesPermission: Boolean?,

	// location permissions, null where not needed
	private val locationCoarsePermission: Boolean?,
	private val locationFinePermission: Boolean?,

	// GPS may be switched off
	val gpsEnabled: Boolean?,

	// actual WiFi settings state
	val wifiEnabled: Boolean
) : Parcelable {

	/**
	 * A null nearby permission counts as granted: basic=true with nearby=null gives true, but
	 * basic=true with nearby=false gives false.
	 */
	val wifiPermission: Boolean
		get() = basicWifiPermission && (nearbyWifiDevicesPermission ?: true)

	// if we need location permission, first check "needsFineLocationPermission", after that check "needsLocationPermission"
	val locationPermissionReady: Boolean
		get() {
			// Null means the SDK did not require the permission, so it is treated as granted.
			val coarse = locationCoarsePermission ?: true
			val fine = locationFinePermission ?: true

			// The fine check wins when it is required: on an SDK at or above Q, fine=true with
			// coarse=false yields false, since both must hold.
			return when {
				needsFineLocationPermission -> fine && coarse
				needsLocationPermission -> coarse || fine
				else -> true
			}

		}

	/**
	 * All four conditions must hold. A null gpsEnabled (SDK below P) is ignored, while
	 * wifiEnabled=false fails regardless of permissions.
	 */
	fun hasAllPermissions(): Boolean {
		return wifiEnabled && wifiPermission && (gpsEnabled ?: true) && locationPermissionReady
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Compares every stored field, including the private raw permission flags, so two states with
	 * the same hasAllPermissions result can still differ.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is WifiPermissionState) return false

		if (basicWifiPermission != other.basicWifiPermission) return false
		if (nearbyWifiDevicesPermission != other.nearbyWifiDevicesPermission) return false
		if (locationCoarsePermission != other.locationCoarsePermission) return false
		if (locationFinePermission != other.locationFinePermission) return false
		if (gpsEnabled != other.gpsEnabled) return false
		if (wifiEnabled != other.wifiEnabled) return false

		return true
	}

	/**
	 * Standard 31-multiplier combination over the same six fields as equals; null fields
	 * contribute 0.
	 */
	override fun hashCode(): Int {
		var result = basicWifiPermission.hashCode()
		result = 31 * result + (nearbyWifiDevicesPermission?.hashCode() ?: 0)
		result = 31 * result + (locationCoarsePermission?.hashCode() ?: 0)
		result = 31 * result + (locationFinePermission?.hashCode() ?: 0)
		result = 31 * result + (gpsEnabled?.hashCode() ?: 0)
		result = 31 * result + wifiEnabled.hashCode()
		return result
	}

	override fun toString(): String {
		return "WifiPermissionState(basicWifiPermission=$basicWifiPermission, nearbyWifiDevicesPermission=$nearbyWifiDevicesPermission, locationCoarsePermission=$locationCoarsePermission, locationFinePermission=$locationFinePermission, gpsEnabled=$gpsEnabled, wifiEnabled=$wifiEnabled)"
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Field order here must match createFromParcel exactly, because Parcel values are read
		// positionally.
		dest.writeInt(if (basicWifiPermission) 1 else 0)
		// nullable values: presence flag followed by the value
		nearbyWifiDevicesPermission.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (it) 1 else 0) } }
		// Same encoding for each nullable field: null writes one 0, false writes 1 then 0, and
		// true writes 1 then 1.
		locationCoarsePermission.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (it) 1 else 0) } }
		locationFinePermission.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (it) 1 else 0) } }
		gpsEnabled.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (it) 1 else 0) } }
		dest.writeInt(if (wifiEnabled) 1 else 0)
	}

	companion object {
		/**
		 * Checks every permission on every SDK, then discards the ones the running version does
		 * not need by storing null. A missing LocationManager or WifiManager service yields false
		 * for GPS or Wi-Fi enabled rather than an exception.
		 */
		fun getPermissionState(context: Context): WifiPermissionState {
			val locationPermissionFine = ContextCompat.checkSelfPermission(
				context,
				Manifest.permission.ACCESS_FINE_LOCATION
			) == PackageManager.PERMISSION_GRANTED
			val locationPermissionCoarse = ContextCompat.checkSelfPermission(
				context,
				Manifest.permission.ACCESS_COARSE_LOCATION
			) == PackageManager.PERMISSION_GRANTED
			val wifiControlPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CHANGE_WIFI_STATE) == PackageManager.PERMISSION_GRANTED &&
					ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED
			val wifiDevicesPermission =
				ContextCompat.checkSelfPermission(context, Manifest.permission.NEARBY_WIFI_DEVICES) == PackageManager.PERMISSION_GRANTED

			val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
			val gpsProviderEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
			val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager?

			return WifiPermissionState(
				wifiControlPermission,
				if (needsWifiDevicesPermission) wifiDevicesPermission else null,
				if (needsLocationPermission) locationPermissionCoarse else null,
				if (needsFineLocationPermission) locationPermissionFine else null,
				if (needsGPS) gpsProviderEnabled else null,
				wifiManager?.isWifiEnabled ?: false
			)
		}

		// location permission is always needed
		val needsLocationPermission: Boolean
			get() {
				return true
			}

		// fine location permission is needed on Android 10 or newer
		val needsFineLocationPermission: Boolean
			get() {
				return SDK_INT >= Build.VERSION_CODES.Q
			}

		// nearby wifi devices permission is needed only on Android 13 or newer
		val needsWifiDevicesPermission: Boolean
			get() {
				return SDK_INT >= 33
			}

		// GPS must be enabled only on Android 9 or newer
		val needsGPS: Boolean
			get() {
				return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
			}

		@JvmField
		val CREATOR: Parcelable.Creator<WifiPermissionState> = object : Parcelable.Creator<WifiPermissionState> {
			override fun createFromParcel(parcel: Parcel): WifiPermissionState {
				val basicWifiPermission = parcel.readInt() != 0
				// Reads the presence flag first; only when it is nonzero is a second int consumed
				// as the value, mirroring writeToParcel.
				val nearby = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
				val locationCoarsePermission = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
				val locationFinePermission = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
				val gpsEnabled = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
				val wifiEnabled = parcel.readInt() != 0

				return WifiPermissionState(
					basicWifiPermission,
					nearby,
					locationCoarsePermission,
					locationFinePermission,
					gpsEnabled,
					wifiEnabled
				)
			}

			override fun newArray(size: Int): Array<WifiPermissionState?> {
				return arrayOfNulls(size)
			}
		}
	}
}
