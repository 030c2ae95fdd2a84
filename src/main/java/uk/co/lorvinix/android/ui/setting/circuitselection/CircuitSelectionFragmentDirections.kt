/*
 * Builds the navigation action from the circuit selection screen to the system temperature editor.
 * ToSystemTempEditFragment carries three arguments and packs them into a new Bundle every time
 * arguments is read. For each argument it picks putParcelable or putSerializable according to
 * which interface the argument's declared class implements.
 */
package uk.co.lorvinix.android.ui.setting.circuitselection

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable

import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.circuit.model.SettingProgramType
import uk.co.lorvinix.android.data.system.model.SystemModel

class CircuitSelectionFragmentDirections private constructor() {
    /**
     * Navigation action to the system temperature edit screen.
     *
     * Holds the arguments needed to perform the action.
     */
    data class ToSystemTempEditFragment(
        val settingProgramType: SettingProgramType,
        val system: SystemModel?,
        val circuit: Circuit?
    ) : NavDirections {
        override val actionId: Int = R.id.to_SystemTempEditFragment
        override val arguments: Bundle get() {
            val bundle = Bundle()
            when {
                // Parcelable is tested first, so a class implementing both interfaces is stored as
                // Parcelable; settingProgramType is required, and building the bundle throws if
                // its type implements neither.
                Parcelable::class.java.isAssignableFrom(SettingProgramType::class.java) ->
                    bundle.putParcelable("settingProgramType", this.settingProgramType as Parcelable)
                Serializable::class.java.isAssignableFrom(SettingProgramType::class.java) ->
                    bundle.putSerializable("settingProgramType", this.settingProgramType as Serializable)
                else -> throw UnsupportedOperationException(
                    "${SettingProgramType::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
            when {
                // system and circuit are nullable and are stored as null when absent; if their
                // class implements neither interface, the key is simply left out of the bundle
                // rather than causing a failure.
                Parcelable::class.java.isAssignableFrom(SystemModel::class.java) ->
                    bundle.putParcelable("system", this.system as Parcelable?)
                Serializable::class.java.isAssignableFrom(SystemModel::class.java) ->
                    bundle.putSerializable("system", this.system as Serializable?)
            }
            when {
                Parcelable::class.java.isAssignableFrom(Circuit::class.java) ->
                    bundle.putParcelable("circuit", this.circuit as Parcelable?)
                Serializable::class.java.isAssignableFrom(Circuit::class.java) ->
                    bundle.putSerializable("circuit", this.circuit as Serializable?)
            }
            return bundle
        }
    }
}
