/*
 * Carries the single required payload argument for a navigation destination and converts it to and
 * from a Bundle under the key "payload". toBundle stores the payload as Parcelable or
 * Serializable, depending on which interface its class implements. fromBundle reads the same key
 * back, so both sides must use that key. Both directions throw UnsupportedOperationException if
 * the payload type implements neither interface.
 */
package uk.co.lorvinix.android

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class NavGraphProgramEditArgs(
    val payload: uk.co.lorvinix.android.ui.program.ProgramScreenPayload
) : NavArgs {

    fun toBundle(): Bundle {
        val bundle = Bundle()
        // Parcelable is checked first, so a payload type implementing both interfaces is stored
        // with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(uk.co.lorvinix.android.ui.program.ProgramScreenPayload::class.java)) {
            bundle.putParcelable("payload", this.payload as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(uk.co.lorvinix.android.ui.program.ProgramScreenPayload::class.java)) {
            bundle.putSerializable("payload", this.payload as Serializable)
        } else {
            throw UnsupportedOperationException(uk.co.lorvinix.android.ui.program.ProgramScreenPayload::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NavGraphProgramEditArgs {
            // Setting the class loader before reading lets a Parcelable payload built from this
            // app's classes be unmarshalled.
            bundle.classLoader = NavGraphProgramEditArgs::class.java.classLoader
            val payload: uk.co.lorvinix.android.ui.program.ProgramScreenPayload?
            if (!bundle.containsKey("payload")) {
                throw IllegalArgumentException("Required argument \"payload\" is missing and does not have an android:defaultValue")
            } else {
                if (Parcelable::class.java.isAssignableFrom(uk.co.lorvinix.android.ui.program.ProgramScreenPayload::class.java) || Serializable::class.java.isAssignableFrom(uk.co.lorvinix.android.ui.program.ProgramScreenPayload::class.java)) {
                    // Bundle.get returns whichever form toBundle stored, and casting to the
                    // nullable type lets a stored null reach the check below.
                    payload = bundle.get("payload") as uk.co.lorvinix.android.ui.program.ProgramScreenPayload?
                    if (payload == null) {
                        // A key that is present but holds null is rejected here, separately from a
                        // missing key.
                        throw IllegalArgumentException("Argument \"payload\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(uk.co.lorvinix.android.ui.program.ProgramScreenPayload::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return NavGraphProgramEditArgs(payload)
        }
    }
}
