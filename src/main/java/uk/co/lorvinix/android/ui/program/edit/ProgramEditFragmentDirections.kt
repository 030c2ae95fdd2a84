/*
 * Describes the navigation action to the ProgramTempEditFragment destination, carrying a payload,
 * a program block id and an optional program time. The companion factory is the entry point. Each
 * read of arguments packs these values into a fresh Bundle under fixed keys.
 */
package uk.co.lorvinix.android.ui.program.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.program.ProgramScreenPayload
import uk.co.lorvinix.android.ui.program.items.ProgramTime

/**
 * The private constructor stops instantiation, so only the nested action class and the companion
 * factory are used.
 */
abstract class ProgramEditFragmentDirections private constructor() {
  public data class ToProgramTempEditFragment(
    public val payload: ProgramScreenPayload,
    public val programBlockId: Int,
    public val programTime: ProgramTime? = null
  ) : NavDirections {
    /**
     * Ties this action to the toProgramTempEditFragment id from the app's resources.
     */
    override public val actionId: Int = R.id.toProgramTempEditFragment

    /**
     * A new Bundle is built on every access, so edits to a returned Bundle do not carry over to
     * later reads.
     */
    override public val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ProgramScreenPayload::class.java)) {
          result.putParcelable("payload", this.payload as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProgramScreenPayload::class.java)) {
          result.putSerializable("payload", this.payload as Serializable)
        } else {
          throw UnsupportedOperationException(ProgramScreenPayload::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("programBlockId", this.programBlockId)
        // A null programTime is still stored under its key. If ProgramTime is neither Parcelable
        // nor Serializable, the key is left out without an error, unlike payload, which throws.
        if (Parcelable::class.java.isAssignableFrom(ProgramTime::class.java)) {
          result.putParcelable("programTime", this.programTime as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ProgramTime::class.java)) {
          result.putSerializable("programTime", this.programTime as Serializable?)
        }
        return result
      }
  }

  public companion object {
    /**
     * The return type is the NavDirections interface, and programTime defaults to null when
     * omitted.
     */
    public fun toProgramTempEditFragment(
      payload: ProgramScreenPayload,
      programBlockId: Int,
      programTime: ProgramTime? = null,
    ): NavDirections = ToProgramTempEditFragment(payload, programBlockId, programTime)
  }
}
