/*
 * Rebuilds CircuitSelectionFragmentArgs from a navigation Bundle and requires a non-null
 * settingProgramType. The bundle's class loader is set first so the stored value can be read back
 * as this app's SettingProgramType class.
 */
package uk.co.lorvinix.android.ui.setting.circuitselection

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

import uk.co.lorvinix.android.data.circuit.model.SettingProgramType

/**
 * Arguments of [CircuitSelectionFragment]; use [fromBundle] to read them from a `bundle`.
 */
data class CircuitSelectionFragmentArgs(val settingProgramType: SettingProgramType) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CircuitSelectionFragmentArgs {
            bundle.classLoader = CircuitSelectionFragmentArgs::class.java.classLoader
            return CircuitSelectionFragmentArgs(
                bundle.containsKey("settingProgramType").let {
                    // A missing key is rejected before any type check or read.
                    if (!it)
                        throw IllegalArgumentException(
                            "Required argument \"settingProgramType\" is missing and does not have an android:defaultValue"
                        )
                    // Throws unless SettingProgramType is Parcelable or Serializable; an enum is
                    // Serializable, so it passes this check.
                    if (!Parcelable::class.java.isAssignableFrom(SettingProgramType::class.java) &&
                        !Serializable::class.java.isAssignableFrom(SettingProgramType::class.java)
                    ) {
                        throw UnsupportedOperationException(
                            "${SettingProgramType::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    // A key that is present but holds null is rejected with its own message,
                    // separate from the missing-key case.
                    bundle.get("settingProgramType") as SettingProgramType?
                        ?: throw IllegalArgumentException("Argument \"settingProgramType\" is marked as non-null but was passed a null value.")
                }
            )
        }
    }
}
