/*
 * Holds the one required navigation argument, model, and moves it to and from a Bundle under the
 * key "model". toBundle chooses Parcelable or Serializable storage by whether SystemComponent's
 * class implements either, and throws otherwise. fromBundle reverses this and throws when the key
 * is missing, the value is null or the type is unsupported.
 */
package uk.co.lorvinix.android.ui.circuit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic
import uk.co.lorvinix.android.data.system.component.SystemComponent

data class HeatingCircuitFragmentArgs(
    val model: SystemComponent
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The test is on the declared SystemComponent class, not the runtime value, and Parcelable is
    // checked first.
    if (Parcelable::class.java.isAssignableFrom(SystemComponent::class.java)) {
      result.putParcelable("model", this.model as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SystemComponent::class.java)) {
      result.putSerializable("model", this.model as Serializable)
    } else {
      throw UnsupportedOperationException(SystemComponent::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HeatingCircuitFragmentArgs {
      // Sets the loader so the stored value's class can be resolved when it is read back.
      bundle.classLoader = HeatingCircuitFragmentArgs::class.java.classLoader
      val __model : SystemComponent?
      if (bundle.containsKey("model")) {
        if (Parcelable::class.java.isAssignableFrom(SystemComponent::class.java) ||
            Serializable::class.java.isAssignableFrom(SystemComponent::class.java)) {
          // The cast is nullable so that a stored null reaches the null check below instead of
          // failing here.
          __model = bundle.get("model") as SystemComponent?
        } else {
          throw UnsupportedOperationException(SystemComponent::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__model == null) {
          throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
        }
      } else {
        // The argument has no default, so its absence is an error rather than a fallback.
        throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
      }
      return HeatingCircuitFragmentArgs(__model)
    }
  }
}
