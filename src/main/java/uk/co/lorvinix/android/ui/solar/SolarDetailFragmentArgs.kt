/*
 * Navigation arguments for the solar detail screen, carrying one required SystemComponent under
 * the key "model". toBundle writes it and fromBundle reads it back, and each picks Parcelable or
 * Serializable storage from the declared type, so both sides must use the same key.
 */
package uk.co.lorvinix.android.ui.solar

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import uk.co.lorvinix.android.data.system.component.SystemComponent

data class SolarDetailFragmentArgs(val model: SystemComponent) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Decided by the declared class, not the runtime instance; a Parcelable type is stored
        // with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(SystemComponent::class.java)) {
            result.putParcelable("model", this.model as Parcelable)
        } else {
            // If the type implements neither interface, the value cannot go into a Bundle, so this
            // throws before anything is written.
            if (!Serializable::class.java.isAssignableFrom(SystemComponent::class.java)) {
                throw UnsupportedOperationException("${SystemComponent::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putSerializable("model", this.model as Serializable)
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SolarDetailFragmentArgs {
            // Sets the class loader so the stored object can be rebuilt with this app's classes.
            bundle.classLoader = SolarDetailFragmentArgs::class.java.classLoader
            val model: SystemComponent?
            if (bundle.containsKey("model")) {
                model = if (!Parcelable::class.java.isAssignableFrom(SystemComponent::class.java)) {
                    if (!Serializable::class.java.isAssignableFrom(SystemComponent::class.java)) {
                        throw UnsupportedOperationException("${SystemComponent::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }

                    bundle.get("model") as SystemComponent?
                } else {
                    bundle.get("model") as SystemComponent?
                }

                // A key that is present but holds null is rejected just like a missing key.
                if (model == null) {
                    throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }

            return SolarDetailFragmentArgs(model)
        }
    }
}
