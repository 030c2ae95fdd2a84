/*
 * Holds one component's sort positions within a system, a top-level sort plus optional hot-water
 * and energy-pilot positions, and copies them field by field to and from the data-layer DTO so
 * both forms carry the same values.
 */
package uk.co.lorvinix.android.domain.model.user

import uk.co.lorvinix.android.data.user.model.ComponentSortingValueDto

data class ComponentSortingValue(
    val nodeId: Int,
    val functionId: Int,
    val sort: Int?,
    val embeddedHotWaterSort: Int? = null,
    val embeddedEnergyPilotSort: Int? = null,
) {

    /**
     * Copies every field unchanged, so a null sort or embedded position stays null in the DTO.
     */
    fun toComponentSortingValueDto(): ComponentSortingValueDto {
        return ComponentSortingValueDto(
            nodeId = nodeId,
            functionId = functionId,
            sort = sort,
            embeddedHotWaterSort = embeddedHotWaterSort,
            embeddedEnergyPilotSort = embeddedEnergyPilotSort,
        )
    }

    companion object {
        fun fromComponentSortingValueDto(sortingValue: ComponentSortingValueDto): ComponentSortingValue {
            return ComponentSortingValue(
                nodeId = sortingValue.nodeId,
                functionId = sortingValue.functionId,
                sort = sortingValue.sort,
                embeddedHotWaterSort = sortingValue.embeddedHotWaterSort,
                embeddedEnergyPilotSort = sortingValue.embeddedEnergyPilotSort,
            )
        }
    }
}
