/*
 * Rebuilds the program edit screen's single required "payload" argument from a navigation Bundle.
 * fromBundle throws unless the Bundle holds a non-null "payload" entry. Equality, hash code and
 * string form all depend only on that payload.
 */
package uk.co.lorvinix.android.ui.program.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import uk.co.lorvinix.android.ui.program.ProgramScreenPayload

class ProgramEditFragmentArgs(
  val payload: ProgramScreenPayload
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as ProgramEditFragmentArgs

    if (payload != other.payload) return false

    return true
  }

  override fun hashCode(): Int {
    var result = payload.hashCode()
    return result
  }

  override fun toString(): String {
    return "ProgramEditFragmentArgs(payload=$payload)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProgramEditFragmentArgs {
      // The Bundle's class loader is set before reading so that app-defined Parcelable or
      // Serializable values can be restored from it.
      bundle.classLoader = ProgramEditFragmentArgs::class.java.classLoader
      val __payload : ProgramScreenPayload?
      if (bundle.containsKey("payload")) {
        // The type check runs at runtime. A payload type that is neither Parcelable nor
        // Serializable is refused with UnsupportedOperationException instead of reaching the cast.
        if (Parcelable::class.java.isAssignableFrom(ProgramScreenPayload::class.java) ||
            Serializable::class.java.isAssignableFrom(ProgramScreenPayload::class.java)) {
          __payload = bundle.get("payload") as ProgramScreenPayload?
        } else {
          throw UnsupportedOperationException(ProgramScreenPayload::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is rejected just like a missing key, so the constructor
        // always receives a non-null payload.
        if (__payload == null) {
          throw IllegalArgumentException("Argument \"payload\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"payload\" is missing and does not have an android:defaultValue")
      }
      return ProgramEditFragmentArgs(__payload)
    }
  }
}
