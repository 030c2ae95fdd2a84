/*
 * Turns each SystemModel into a flat list of rows for the home settings screen and passes that
 * list downstream. Each system is first stored on the view model, then rows are added in a fixed
 * order: a system-name row when the name is present, a spacer and section title when circuits
 * exist, and one row per circuit. Editing is allowed only for Owner or Technician permission.
 */
package uk.co.lorvinix.android.ui.setting.home

import app.restart.AppContextHolder
import app.binding.DiffableItem
import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.model.UserPermission
import uk.co.lorvinix.android.ui.boiler.elements.ListItemEmptySpaceData
import uk.co.lorvinix.android.ui.setting.home.items.EditableObjectType
import uk.co.lorvinix.android.ui.setting.home.items.EditableSystemItemData
import uk.co.lorvinix.android.ui.setting.home.items.SimpleSectionTitle

class HomeSettingsItemsCollector(
    private val collector: FlowCollector<List<DiffableItem>>,
    private val viewModel: HomeSettingsViewModel,
) : FlowCollector<SystemModel> {
    override suspend fun emit(system: SystemModel) {
        // Stored before the list is built, so the rename actions have a system to act on once the
        // rows appear.
        viewModel.system = system
        val isEditable = system.currentUserPermission == UserPermission.Owner
                || system.currentUserPermission == UserPermission.Technician

        mutableListOf<DiffableItem>().apply {
            system.name?.let {
                add(
                    EditableSystemItemData(
                        systemEditAllowed = isEditable,
                        editableObjectType = EditableObjectType.System,
                        id = system.id,
                        label = AppContextHolder.context.getString(R.string.text_common_system),
                        name = it
                    )
                )
            }

            // A null or empty circuit list adds neither the spacer nor the "heating circuits"
            // title.
            system.circuits?.takeIf { it.isNotEmpty() }?.run {
                val resources = AppContextHolder.context.resources
                ListItemEmptySpaceData(resources.getDimensionPixelSize(R.dimen.res_megax_large_padding))
                    .let { add(it) }

                resources.getString(R.string.text_heating_circuits).run {
                    SimpleSectionTitle(this)
                }.let { add(it) }
            }

            // Labels count from 1, so index 0 becomes label argument 1. The id is the circuit's
            // integer id as a string, which the view model parses back to find the circuit.
            system.circuits?.forEachIndexed { index, circuit ->
                EditableSystemItemData(
                    systemEditAllowed = isEditable,
                    editableObjectType = EditableObjectType.Circuit,
                    id = circuit.id.toString(),
                    label = AppContextHolder.context.getString(
                        R.string.text_settings_home_circuit,
                        index + 1
                    ),
                    name = circuit.name
                ).let { add(it) }
            }
        }.run {
            // One complete list is emitted for each system received.
            collector.emit(this)
        }
    }
}
