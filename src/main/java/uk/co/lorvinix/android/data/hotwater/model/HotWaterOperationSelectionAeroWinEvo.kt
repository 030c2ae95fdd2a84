/*
 * Hot-water operating modes for a second device variant, keyed by ordinal: standby 0, automatic 1,
 * program 2, setback 3. parse turns a stored key back into an entry and falls back to standby when
 * the key is null or unknown. Only automatic is editable, and all entries share the 10 to 75
 * limits and one resource key.
 */
package uk.co.lorvinix.android.data.hotwater.model

import androidx.annotation.DrawableRes
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.base.OidEnum
import uk.co.lorvinix.android.data.types.Oids

enum class HotWaterOperationSelectionAeroWinEvo : OidEnum {
    standby,
    automatic,
    program,
    setback;

    override val key: Int get() = ordinal


    override val stringResourceReference: String get() = Oids.operationSelectionAeroWinEvo.getFormattedKey()

    val canEdit get() = when(this) {
        automatic -> true
        else -> false
    }

    val minTemperature = 10f
    val maxTemperature = 75f
    /**
     * Evaluates to 42.5, midway between the limits.
     */
    val newTemperature = (maxTemperature + minTemperature) / 2

    @get:DrawableRes
    val iconRes: Int get() = when (this) {
        // Standby shows the same icon that off uses in the other mode enum.
        standby -> R.drawable.ic_heat_off
        automatic -> R.drawable.ic_automatic_thermal
        program -> R.drawable.ic_dhw_program
        setback -> R.drawable.ic_heat_setback
    }

    companion object {
        fun parse(key: Int?): HotWaterOperationSelectionAeroWinEvo {
            values().forEach { item ->
                if (key != null && item.key == key) {
                    return item
                }
            }

            return standby
        }
    }
}
