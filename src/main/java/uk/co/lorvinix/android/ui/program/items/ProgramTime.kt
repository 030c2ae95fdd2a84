/*
 * Holds one time slot of a heating program and tells the list adapter which part of a slot
 * changed, so a bound row can refresh just that part.
 */
package uk.co.lorvinix.android.ui.program.items

import android.os.Parcelable
import app.binding.DiffableItem
import kotlinx.parcelize.Parcelize
import uk.co.lorvinix.android.data.circuit.model.HeatingProgramType
import uk.co.lorvinix.android.data.circuit.model.ProgramSettingType

@Parcelize
data class ProgramTime(
    val startTime: String,
    val endTime: String,
    val temperature: Float?,
    @Transient val id: Int,
    val minTemp: Float,
    val maxTemp: Float,
    val showDivider: Boolean,
    val active: Boolean,
    val isOn: Boolean,
    val canEdit: Boolean,
    val type: ProgramSettingType,
    val heatingProgramType: HeatingProgramType,
    val programId: Int
) : Parcelable, DiffableItem {

    /**
     * Combining both ids keeps slots that share an id but belong to different programs distinct.
     */
    override fun getIdentifier(): String = "$programId-$id"
    fun isLocked(): Boolean {
        return temperature == 0f || (heatingProgramType == HeatingProgramType.coolingAeroWinDeluxe && temperature == 30f)
    }

    override fun getChangePayload(other: Any): String? {
        val newItem = other as? ProgramTime ?: return super.getChangePayload(other)

        // Each check copies the new item with this item's values for the tested fields; if the
        // copy then equals this item, only those fields differed. For example, items that differ
        // in both isOn and startTime pass no check, so super decides.
        val isOnlySwitched = this != newItem && newItem.copy(isOn = this.isOn) == this
        val isOnlyTimeChanged =
            this != newItem && newItem.copy(startTime = startTime, endTime = endTime) == this
        val isOnlyTempChanged =
            this != newItem && newItem.copy(
                temperature = temperature,
                heatingProgramType = heatingProgramType
            ) == this
        // The checks run in this order, and identical items fall through to super.
        return when {
            isOnlySwitched -> CHANGE_PAYLOAD_TOGGLE
            isOnlyTimeChanged -> CHANGE_PAYLOAD_TIME
            isOnlyTempChanged -> CHANGE_PAYLOAD_TEMPERATURE
            else -> super.getChangePayload(other)
        }
    }

    companion object {
        const val CHANGE_PAYLOAD_TOGGLE = "CHANGE_PAYLOAD_TOGGLE"
        const val CHANGE_PAYLOAD_TIME = "CHANGE_PAYLOAD_TIME"
        const val CHANGE_PAYLOAD_TEMPERATURE = "CHANGE_PAYLOAD_TEMPERATURE"
    }
}
