/*
 * Navigation directions to the circuit-selection destination, carrying one SettingProgramType
 * under the key "settingProgramType".
 */
package uk.co.lorvinix.android.ui.setting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.circuit.model.SettingProgramType

data class ToCircuitSelectionFragment(
  public val settingProgramType: SettingProgramType
) : NavDirections {
  public override val actionId: Int = R.id.to_circuitSelectionFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  public override val arguments: Bundle get() {
    val result = Bundle()
    // The type is checked at runtime, and Parcelable is preferred over Serializable. An enum falls
    // into the Serializable branch because Java enums implement it. A type implementing neither
    // makes reading arguments throw UnsupportedOperationException.
    if (Parcelable::class.java.isAssignableFrom(SettingProgramType::class.java)) {
      result.putParcelable("settingProgramType", this.settingProgramType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SettingProgramType::class.java)) {
      result.putSerializable("settingProgramType", this.settingProgramType as Serializable)
    } else {
      throw UnsupportedOperationException(SettingProgramType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")}
    return result
  }
}
