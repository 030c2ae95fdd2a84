/*
 * Describes a placeholder card for a component still loading, usable in diffed lists.
 */
package uk.co.lorvinix.android.ui.dashboard

import app.binding.DiffableItem

data class SystemCardItemLoadingData(
    val id: String,
    val nodeId: Int,
    val functionId: Int,
    val isHotwater: Boolean,
    val isEnergyPilot: Boolean
) : DiffableItem {

    /**
     * Joins the fields with underscores, adding suffixes for set flags; for example id "a", nodeId
     * 3, functionId 7 with isHotwater set gives "a_3_7_hotwater".
     */
    override fun getIdentifier(): String {
        return buildString {
            append(id)
            append("_")
            append(nodeId)
            append("_")
            append(functionId)
            if (isHotwater) append("_hotwater")
            if (isEnergyPilot) append("_energypilot")
        }
    }

    /**
     * The super result is discarded, so no partial-change payload is ever reported.
     */
    override fun getChangePayload(other: Any): String? {
        super.getChangePayload(other)
        return null
    }
}
