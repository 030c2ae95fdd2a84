/*
 * Converts every system's component sorting between the nested domain form and flat database rows,
 * one row per component carrying its system id. Reading the rows back regroups them by that id.
 */
package uk.co.lorvinix.android.domain.model.user

import uk.co.lorvinix.android.data.user.model.ComponentSortingEntity

data class UserSettings(
    val componentSortings: List<SystemComponentSorting>
) {
    fun toComponentSortingEntities(): List<ComponentSortingEntity> {
        // flatMap yields no rows for a system with an empty components list, so such a system does
        // not come back from the rows.
        return componentSortings.flatMap { systemSorting ->
            systemSorting.components.map { component ->
                ComponentSortingEntity(
                    systemId = systemSorting.systemId,
                    nodeId = component.nodeId,
                    functionId = component.functionId,
                    sort = component.sort,
                    embeddedHotWaterSort = component.embeddedHotWaterSort,
                    embeddedEnergyPilotSort = component.embeddedEnergyPilotSort,
                )
            }
        }
    }

    companion object {
        fun fromComponentSortingEntities(entities: List<ComponentSortingEntity>): UserSettings {
            // groupBy keeps systems in the order their first row appears and keeps row order
            // within each system. Rows sharing a systemId merge into one SystemComponentSorting.
            return UserSettings(
                componentSortings = entities.groupBy { it.systemId }.map { systemSorting ->
                    SystemComponentSorting(
                        systemId = systemSorting.key,
                        components = systemSorting.value.map { entity ->
                            ComponentSortingValue(
                                nodeId = entity.nodeId,
                                functionId = entity.functionId,
                                sort = entity.sort,
                                embeddedHotWaterSort = entity.embeddedHotWaterSort,
                                embeddedEnergyPilotSort = entity.embeddedEnergyPilotSort,
                            )
                        }
                    )
                }
            )
        }
    }
}
