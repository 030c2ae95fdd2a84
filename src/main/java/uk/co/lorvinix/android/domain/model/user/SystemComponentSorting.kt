/*
 * Groups the stored sort values of one system's components and turns them into the flat, ordered
 * list the UI shows. The stored values convert to and from the user-settings DTO, tagged with the
 * component-sorting setting type. The expanded list is built by the private function below on
 * first read and then cached, so it reflects components as given at construction and is never
 * recomputed.
 */
package uk.co.lorvinix.android.domain.model.user

import uk.co.lorvinix.android.data.user.model.UserSettingPayloadDto
import uk.co.lorvinix.android.data.user.model.UserSystemSettingsDto

data class SystemComponentSorting(
    val systemId: String,
    val components: List<ComponentSortingValue>
) {
    /**
     * For use in the UI, basic, top-level [components] need to be "expanded" based on the
     * [ComponentSortingValue.embeddedHotWaterSort] and [ComponentSortingValue.embeddedEnergyPilotSort]
     * values.
     *
     * The order is important:
     * 1. Top-Level Components sorted by their [ComponentSortingValue.sort]
     * 2. Embedded Hot-Water sorted by [ComponentSortingValue.embeddedHotWaterSort]
     * 3. Embedded Energy-Pilot sorted by [ComponentSortingValue.embeddedEnergyPilotSort]
     */
    val expandedAndSortedComponents: List<ExpandedComponentSortingValue> by lazy {
        sortAndExpandComponents(this)
    }

    fun toUserSettingsDto(): UserSystemSettingsDto {
        return UserSystemSettingsDto(
            systemId,
            UserSystemSettingsDto.SETTING_TYPE_COMPONENT_SORTING,
            UserSettingPayloadDto(
                components = components.map {
                    it.toComponentSortingValueDto()
                },
            ),
        )
    }

    companion object {
        fun fromUserSettingsDto(userSettings: UserSystemSettingsDto): SystemComponentSorting? {
            // Any other setting type yields null, so sorting is only read from component-sorting
            // entries.
            return if (userSettings.settingsType == UserSystemSettingsDto.SETTING_TYPE_COMPONENT_SORTING) {
                SystemComponentSorting(
                    systemId = userSettings.systemId,
                    components = userSettings.payload.components.map {
                        ComponentSortingValue.fromComponentSortingValueDto(it)
                    },
                )
            } else null
        }
    }
}

/**
 * Builds the list in two phases: top-level entries in sort order, then embedded entries inserted
 * by list index. Example: A, B and C with sort 0, 1 and 2, where B has embeddedHotWaterSort 1,
 * give A, B hot-water, B, C.
 */
private fun sortAndExpandComponents(sorting: SystemComponentSorting): List<ExpandedComponentSortingValue> {

    val embeddedComponentsHotWater = ArrayList<Pair<Int?, ExpandedComponentSortingValue>>()
    val embeddedComponentsEnergyPilot = ArrayList<Pair<Int?, ExpandedComponentSortingValue>>()

    // sortedBy places components with a null sort before all others. Each component yields one
    // plain entry, while its embedded positions are gathered aside.
    val topLevelComponents = sorting.components
        .sortedBy { it.sort }
        .map { component ->
            if (component.embeddedHotWaterSort != null) {
                embeddedComponentsHotWater.add(
                    component.embeddedHotWaterSort to ExpandedComponentSortingValue(
                        nodeId = component.nodeId,
                        functionId = component.functionId,
                        isHotWater = true,
                        isEnergyPilot = false,
                    )
                )
            }
            if (component.embeddedEnergyPilotSort != null) {
                embeddedComponentsEnergyPilot.add(
                    component.embeddedEnergyPilotSort to ExpandedComponentSortingValue(
                        nodeId = component.nodeId,
                        functionId = component.functionId,
                        isHotWater = false,
                        isEnergyPilot = true,
                    )
                )
            }
            ExpandedComponentSortingValue(
                nodeId = component.nodeId,
                functionId = component.functionId,
                isHotWater = false,
                isEnergyPilot = false,
            )
        }.toMutableList()

    // Embedded positions are indices into the list as it grows, so ascending order lets each
    // insert shift the later ones. An index above the current size makes add throw
    // IndexOutOfBoundsException.
    for (embeddedComponent in embeddedComponentsHotWater.sortedBy { it.first }) {
        // The non-null assertion holds because only non-null positions were collected.
        topLevelComponents.add(embeddedComponent.first!!, embeddedComponent.second)
    }
    // Energy-pilot entries go in after all hot-water ones, so their indices count the hot-water
    // entries already inserted.
    for (embeddedComponent in embeddedComponentsEnergyPilot.sortedBy { it.first }) {
        topLevelComponents.add(embeddedComponent.first!!, embeddedComponent.second)
    }

    return topLevelComponents
}
