/*
 * Carries the system component screen's navigation arguments and converts them to and from a
 * Bundle under fixed string keys. toBundle writes all four values. fromBundle requires systemId to
 * be present and non-null, and it requires the itemId key, although its value may be null. Absent
 * boolean keys fall back to false.
 */
package uk.co.lorvinix.android.ui.system

import android.os.Bundle
import androidx.navigation.NavArgs

data class SystemComponentParentFragmentArgs(
    val systemId: String,
    val itemId : String?,
    val asHotWater: Boolean = false,
    val asEnergyPilot: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("systemId", systemId)
        bundle.putString("itemId", itemId)
        bundle.putBoolean("asHotWater", asHotWater)
        bundle.putBoolean("asEnergyPilot", asEnergyPilot)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SystemComponentParentFragmentArgs {
            // Sets the class loader before any value is read, so the bundle resolves classes
            // through this class's loader.
            bundle.classLoader = SystemComponentParentFragmentArgs::class.java.classLoader
            val systemId: String = if (bundle.containsKey("systemId")) {
                bundle.getString("systemId") ?: throw IllegalArgumentException("Argument \"systemId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"systemId\" is missing and does not have an android:defaultValue")
            }
            // Unlike systemId, only the key must exist; a stored null value is accepted.
            val itemId: String? = if (bundle.containsKey("itemId")) {
                bundle.getString("itemId")
            } else {
                throw IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue")
            }
            // When the key is absent, false is used, matching the constructor default.
            val asHotWater = if (bundle.containsKey("asHotWater")) {
                bundle.getBoolean("asHotWater")
            } else false

            // Handled the same way as asHotWater: false when the key is absent.
            val asEnergyPilot = if (bundle.containsKey("asEnergyPilot")) {
                bundle.getBoolean("asEnergyPilot")
            } else false
            return SystemComponentParentFragmentArgs(systemId, itemId, asHotWater, asEnergyPilot)
        }
    }
}
