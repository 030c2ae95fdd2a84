/*
 * A closed set of mode-button actions: one carries a Boolean payload, the other a Duration.
 */
package uk.co.lorvinix.android.ui.circuit

import org.threeten.bp.Duration

import uk.co.lorvinix.android.data.database.Payload

public sealed class ModeButtonAction {
  /**
   * The Map collectors build one of these for each upstream payload.
   */
  public data class Loading(
    public val `data`: Payload<Boolean>,
  ) : ModeButtonAction()

  public data class PickTime(
    public val time: Duration,
  ) : ModeButtonAction()
}
