/*
 * Stores one component's sort positions for a system, node and function as a Room row, where an id
 * of 0 lets Room assign the key.
 */
package uk.co.lorvinix.android.data.user.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ComponentSortingEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val systemId: String,
    val nodeId: Int,
    val functionId: Int,
    val sort: Int?,
    val embeddedHotWaterSort: Int?,
    val embeddedEnergyPilotSort: Int?
)
