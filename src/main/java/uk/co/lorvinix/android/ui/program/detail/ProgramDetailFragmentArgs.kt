/*
 * Rebuilds this screen's arguments from a Bundle. Reading succeeds only when the "payload" entry
 * is present, the payload type is Parcelable or Serializable, and the value is non-null. Otherwise
 * it throws.
 */
package uk.co.lorvinix.android.ui.program.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import uk.co.lorvinix.android.ui.program.ProgramScreenPayload

data class ProgramDetailFragmentArgs(
    val payload: ProgramScreenPayload,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProgramDetailFragmentArgs {
      // Lets the bundle find the payload's class when it unpacks a Parcelable or Serializable
      // value.
      bundle.setClassLoader(ProgramDetailFragmentArgs::class.java.classLoader)
      val __payload : ProgramScreenPayload?
      if (bundle.containsKey("payload")) {
        // The check is made on the declared class, not on the stored value.
        if (Parcelable::class.java.isAssignableFrom(ProgramScreenPayload::class.java) ||
            Serializable::class.java.isAssignableFrom(ProgramScreenPayload::class.java)) {
          __payload = bundle.get("payload") as ProgramScreenPayload?
        } else {
          throw UnsupportedOperationException(ProgramScreenPayload::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected like a missing one.
        if (__payload == null) {
          throw IllegalArgumentException("Argument \"payload\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"payload\" is missing and does not have an android:defaultValue")
      }
      return ProgramDetailFragmentArgs(__payload)
    }
  }
}
