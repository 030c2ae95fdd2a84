/*
 * Operation selections for an AeroWin circuit, stored by ordinal and mapped to icons. Every
 * selection shares one Oids-based string reference and the same range of 10 to 30 with a default
 * of 20, and only automatic can be edited.
 */
package uk.co.lorvinix.android.data.circuit.model

import android.content.Context
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.base.OidEnum
import uk.co.lorvinix.android.data.types.Oids

enum class CircuitOperationSelectionAeroWin : OidEnum {
    standby,
    automatic,
    program,
    setback,
    holiday;

    override val stringResourceReference: String = Oids.operationSelectionAeroWinEvo.getFormattedKey()
    /**
     * Ordinal as key, so inserting or reordering constants changes what stored integers mean.
     */
    override val key get() = ordinal

    val minTemperature: Float get() = 10f
    val maxTemperature: Float get() = 30f
    val newTemperature: Float get() = 20f

    fun getCanEdit() = this == automatic

    val iconRes: Int get() = when (this) {
        standby -> R.drawable.icon_heating_operation_standby
        automatic -> R.drawable.icon_heating_operation_automatic
        program -> R.drawable.icon_heating_operation_auto
        setback -> R.drawable.icon_heating_operation_sinking
        holiday -> R.drawable.icon_heating_operation_holiday
    }

    companion object {
        fun parse(key: Int?) = values().firstOrNull { it.key == key }
    }

    /**
     * Holiday gets a fixed title, and every other selection uses the OidEnum default built from
     * the shared reference.
     */
    override fun localizedName(context: Context): String = when (this) {
        holiday -> context.getString(R.string.operation_holiday_title)
        else -> super.localizedName(context)
    }
}
