/*
 * Holds the navigation arguments for the temperature edit screen: a required payload, a required
 * programBlockId and an optional programTime. It compares them by value and rebuilds them from a
 * Bundle.
 */
package uk.co.lorvinix.android.ui.program.temp

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import uk.co.lorvinix.android.ui.program.ProgramScreenPayload
import uk.co.lorvinix.android.ui.program.items.ProgramTime

/** * Used for navigation. */
class ProgramTemperatureEditFragmentArgs(val payload: ProgramScreenPayload, val programBlockId: Int, val programTime: ProgramTime?) : NavArgs {

	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if(other == null || other !is ProgramTemperatureEditFragmentArgs) return false

		if (payload != other.payload) return false
		if (programBlockId != other.programBlockId) return false
		if (programTime != other.programTime) return false

		return true
	}

	/**
	 * Combines the three fields with multiplier 31, and a null programTime adds 0, so equal args
	 * give equal hashes as equals requires.
	 */
	override fun hashCode(): Int {
		var result = payload.hashCode()
		result = 31 * result + programBlockId.hashCode()
		result = 31 * result + (programTime?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "ProgramTemperatureEditFragmentArgs(payload=$payload, programBlockId=$programBlockId, programTime=$programTime)"
	}


	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): ProgramTemperatureEditFragmentArgs {
			// The bundle's class loader is set to this class's loader so the stored payload and
			// programTime objects can be read back.
			bundle.classLoader = ProgramTemperatureEditFragmentArgs::class.java.classLoader
			if (bundle.containsKey("payload")) {
				var payload: ProgramScreenPayload?
				if (Parcelable::class.java.isAssignableFrom(ProgramScreenPayload::class.java) || Serializable::class.java.isAssignableFrom(ProgramScreenPayload::class.java)) {
					payload = bundle["payload"] as ProgramScreenPayload?
				} else {
					throw UnsupportedOperationException(ProgramScreenPayload::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
				// A payload key that is present but holds null is rejected, just like a missing
				// key.
				if (payload == null) throw IllegalArgumentException("Argument \"payload\" is marked as non-null but was passed a null value.")

				if (bundle.containsKey("programBlockId")) {
					val programBlockId = bundle.getInt("programBlockId")
					var programTime: ProgramTime?
					if (bundle.containsKey("programTime")) {
						if (Parcelable::class.java.isAssignableFrom(ProgramTime::class.java) || Serializable::class.java.isAssignableFrom(ProgramTime::class.java)) {
							programTime = bundle["programTime"] as ProgramTime?
						} else {
							throw UnsupportedOperationException(ProgramTime::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
						}
					} else {
						programTime = null
					}
					return ProgramTemperatureEditFragmentArgs(payload, programBlockId, programTime)
				} else {
					throw IllegalArgumentException("Required argument \"programBlockId\" is missing and does not have an android:defaultValue")
				}
			} else {
				throw IllegalArgumentException("Required argument \"payload\" is missing and does not have an android:defaultValue")
			}
		}
	}

}
