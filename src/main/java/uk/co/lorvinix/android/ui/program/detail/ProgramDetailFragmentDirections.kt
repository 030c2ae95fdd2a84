/*
 * Describes the move from the detail screen to the edit screen. It pairs the
 * to_program_edit_fragment action id with a bundle holding the payload under "payload". The
 * private constructor means only the companion factory produces directions.
 */
package uk.co.lorvinix.android.ui.program.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.program.ProgramScreenPayload

abstract class ProgramDetailFragmentDirections private constructor() {
  data class ToProgramEditFragment(
    val payload: ProgramScreenPayload
  ) : NavDirections {
    override val actionId: Int = R.id.to_program_edit_fragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tested first, so a type that is both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ProgramScreenPayload::class.java)) {
          result.putParcelable("payload", this.payload as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProgramScreenPayload::class.java)) {
          result.putSerializable("payload", this.payload as Serializable)
        } else {
          throw UnsupportedOperationException(ProgramScreenPayload::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Each read of arguments builds a new Bundle.
        return result
      }
  }

  companion object {
    fun toProgramEditFragment(payload: ProgramScreenPayload): NavDirections =
        ToProgramEditFragment(payload)
  }
}
