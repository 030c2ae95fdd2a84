/*
 * Navigation directions to the time-and-temperature edit destination. They carry a required
 * SettingProgramType plus an optional system and an optional circuit, packed into a Bundle under
 * fixed keys.
 */
package uk.co.lorvinix.android.ui.setting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.circuit.model.SettingProgramType
import uk.co.lorvinix.android.data.system.model.SystemModel

data class ToTimeAndTempEditFragment(
  public val settingProgramType: SettingProgramType,
  public val system: SystemModel?,
  public val circuit: Circuit?
) : NavDirections {
  public override val actionId: Int = R.id.to_timeAndTempEditFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  public override val arguments: Bundle get() {
    val result = Bundle()
    // As with the other directions, Parcelable wins over Serializable, and a program type
    // implementing neither makes reading arguments throw.
    if (Parcelable::class.java.isAssignableFrom(SettingProgramType::class.java)) {
      result.putParcelable("settingProgramType", this.settingProgramType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SettingProgramType::class.java)) {
      result.putSerializable("settingProgramType", this.settingProgramType as Serializable)
    } else {
      throw UnsupportedOperationException(SettingProgramType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")}
    // A null system is still stored, as a null entry under "system". If SystemModel implements
    // neither interface, no "system" entry is added and nothing is thrown.
    if (Parcelable::class.java.isAssignableFrom(SystemModel::class.java)) {
      result.putParcelable("system", this.system as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SystemModel::class.java)) {
      result.putSerializable("system", this.system as Serializable?)
    }
    // Circuit follows the same rule as system: a null is stored as a null entry, and an
    // unsupported type leaves "circuit" absent without throwing.
    if (Parcelable::class.java.isAssignableFrom(Circuit::class.java)) {
      result.putParcelable("circuit", this.circuit as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Circuit::class.java)) {
      result.putSerializable("circuit", this.circuit as Serializable?)
    }
    return result
  }
}
