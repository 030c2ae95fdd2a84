/*
 * Carries the single required model argument of the boiler detail screen and converts it to and
 * from a Bundle or a SavedStateHandle under the key "model". The put or read path is chosen from
 * the SystemComponent class itself, not from the instance, so every call takes the same branch.
 * Reading requires the key to be present and its value to be non-null, and throws
 * IllegalArgumentException otherwise. If the class is neither Parcelable nor Serializable, every
 * conversion throws UnsupportedOperationException.
 */
package uk.co.lorvinix.android.ui.boiler

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import uk.co.lorvinix.android.data.system.component.SystemComponent

data class BoilerDetailFragmentArgs(
    val model: SystemComponent
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The put call depends on the declared SystemComponent class, not on this instance's
        // runtime type.
        if (Parcelable::class.java.isAssignableFrom(SystemComponent::class.java)) {
            // Parcelable is tested first, so a class that implements both interfaces is stored as
            // a Parcelable.
            result.putParcelable("model", this.model as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SystemComponent::class.java)) {
            result.putSerializable("model", this.model as Serializable)
        } else {
            // This is reached only if SystemComponent implements neither interface, in which case
            // no argument can be written at all.
            throw UnsupportedOperationException(SystemComponent::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BoilerDetailFragmentArgs {
            // The class loader is set before reading so the stored model class can be resolved
            // when it is unpacked.
            bundle.classLoader = BoilerDetailFragmentArgs::class.java.classLoader
            // A missing key fails here, while a key stored with null fails after the read.
            if (!bundle.containsKey("model")) {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            val model : SystemComponent?
            if (Parcelable::class.java.isAssignableFrom(SystemComponent::class.java) ||
                    Serializable::class.java.isAssignableFrom(SystemComponent::class.java)) {
                // bundle.get returns the stored object untyped. The cast accepts null, so a stored
                // null is reported by the check below rather than by the cast.
                @Suppress("UNCHECKED_CAST")
                model = bundle.get("model") as SystemComponent?
            } else {
                throw UnsupportedOperationException(SystemComponent::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (model == null) {
                throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
            }
            // After the null check, model is smart-cast to the non-null SystemComponent the
            // constructor needs.
            return BoilerDetailFragmentArgs(model)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BoilerDetailFragmentArgs {
            // Same rules as fromBundle: the key is required and its value must be non-null.
            if (!savedStateHandle.contains("model")) {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            val model : SystemComponent?
            if (Parcelable::class.java.isAssignableFrom(SystemComponent::class.java) ||
                    Serializable::class.java.isAssignableFrom(SystemComponent::class.java)) {
                // Unlike fromBundle, no class loader is set here; the typed get casts the stored
                // value to SystemComponent.
                model = savedStateHandle.get<SystemComponent?>("model")
            } else {
                throw UnsupportedOperationException(SystemComponent::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (model == null) {
                throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value")
            }
            return BoilerDetailFragmentArgs(model)
        }
    }
}
