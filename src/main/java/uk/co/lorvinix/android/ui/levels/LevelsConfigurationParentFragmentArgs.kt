/*
 * Carries the two navigation arguments of the levels configuration fragment and converts them to
 * and from a Bundle under the keys "model" and "asEnergyPilot". The model is stored as Parcelable
 * or Serializable, depending on which interface SystemComponent implements, checked by reflection
 * at run time. The flag is stored as a plain boolean. fromBundle is the inverse, used by the
 * fragment's lazy args, and requires the model while treating the flag as optional.
 */
package uk.co.lorvinix.android.ui.levels

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import uk.co.lorvinix.android.data.system.component.SystemComponent

data class LevelsConfigurationParentFragmentArgs(
    val model: SystemComponent,
    val asEnergyPilot: Boolean
) : NavArgs {
    
    /**
     * @return This object turned into a Bundle
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SystemComponent::class.java)) {
            bundle.putParcelable("model", this.model as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SystemComponent::class.java)) {
            bundle.putSerializable("model", this.model as Serializable)
        } else {
            throw UnsupportedOperationException(SystemComponent::class.java.name
                + " must implement Parcelable or Serializable or must be an Enum.")
        }
        bundle.putBoolean("asEnergyPilot", this.asEnergyPilot)
        return bundle
    }
    
    companion object {
        
        @JvmStatic
        fun fromBundle(bundle: Bundle): LevelsConfigurationParentFragmentArgs {
            // The bundle gets this class's loader so the app's SystemComponent class can be
            // resolved when the stored value is read back.
            bundle.classLoader = LevelsConfigurationParentFragmentArgs::class.java.classLoader
            val __model : SystemComponent?
            if (bundle.containsKey("model")) {
                if (Parcelable::class.java.isAssignableFrom(SystemComponent::class.java) ||
                        Serializable::class.java.isAssignableFrom(SystemComponent::class.java)) {
                    // Reads the value in either stored form. The cast throws ClassCastException if
                    // the key holds something other than a SystemComponent.
                    __model = bundle.get("model") as SystemComponent?
                } else {
                    throw UnsupportedOperationException(SystemComponent::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__model == null) {
                    throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            val asEnergyPilot : Boolean
            // A missing flag defaults to false, so the component keeps its own function type.
            if (bundle.containsKey("asEnergyPilot")) {
                asEnergyPilot = bundle.getBoolean("asEnergyPilot")
            } else {
                asEnergyPilot = false
            }
            return LevelsConfigurationParentFragmentArgs(__model, asEnergyPilot)
        }
    }
}
