package uk.co.lorvinix.android.ui.levels

import android.content.Context
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.circuit.model.HeatingProgramType
import uk.co.lorvinix.android.data.levels.model.LevelNode
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.ProgramType
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetItemData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetTitleData
import uk.co.lorvinix.android.utils.extensions.getString

/**
 * Sealed interface representing all possible user actions when interacting with level nodes.
 *
 * Each action corresponds to a specific UI interaction, such as selecting a date, time,
 * choosing an enum option, or confirming a dialog.
 */
sealed interface LevelsAction {

	/**
	 * Action to navigate to pick a new date for a node
	 *
	 * @property item The level node to pick date for
	 * @property selectedDate The currently selected date; defaults to the node's payload date.
	 */
	data class PickDate(
		val item: LevelNode,
		val selectedDate: LocalDate? = item.oidPayload.asDate
	) : LevelsAction

	/**
	 * Action to navigate to pick a new time for a node
	 *
	 * @property item The level node to pick time for
	 * @property selectedTime The currently selected time; defaults to the node's payload time.
	 */
	data class PickTime(
		val item: LevelNode,
		val selectedTime: LocalTime? = item.oidPayload.asTime
	) : LevelsAction {

		/**
		 * Returns the maximum allowable time based on the item's max value.
		 * Returns null if the item has no value or if the value cannot be parsed.
		 */
		val maxTime: LocalTime?
			get() = if (!item.hasValue) null else {
				// A bound that fails to parse becomes null, so the picker runs without a maximum.
				// The minimum is resolved on its own.
				try {
					LocalTime.parse(
						item.maxValue.toString(),
						DateTimeFormatter.ISO_LOCAL_TIME
					)
				} catch (_: Exception) {
					null
				}
			}

		/**
		 * Returns the minimum allowable time based on the item's min value.
		 * Returns null if the item has no value or if the value cannot be parsed.
		 */
		val minTime: LocalTime?
			get() = if (!item.hasValue) null else {
				// A failed parse drops only the minimum bound, while the maximum still applies.
				try {
					LocalTime.parse(
						item.minValue.toString(),
						DateTimeFormatter.ISO_LOCAL_TIME
					)
				} catch (_: Exception) {
					null
				}
			}
	}

	/**
	 * Action to navigate to pick an enum option for a node
	 *
	 * @property item The level node with enum values
	 * @property system The system model context
	 * @property component The system component context
	 * @property selectedOption The currently selected enum value; defaults to the node's current value.
	 */
	data class PickEnum(
		val item: LevelNode,
		val system: SystemModel,
		val component: SystemComponent,
		val selectedOption: String = item.wrappedValueNumeric?.toInt()?.toString()
			?: (item.wrappedValue as? String ?: "")
	) : LevelsAction {

		/**
		 * Resolves the human-readable label for a given enum value.
		 *
		 * Some boilers use conditional enum mappings (e.g., based on program type),
		 * while others rely on standard enum strings defined in the level item.
		 *
		 * @param context Android context used for resource resolution
		 * @param item The level node providing enum definitions
		 * @param system System model (used for the aeroWIN deluxe hybrid case)
		 * @param component The target system component the item belongs to
		 * @param value Numeric enum value to resolve
		 * @return A localized label if available, or `null` if not resolvable
		 */
		private fun getEnumValueString(
			context: Context,
			item: LevelNode,
			system: SystemModel,
			component: SystemComponent,
			value: Int
		): String? {
			// This is null when the component is not a boiler, has no program type, or its program
			// type is unlisted. The generic enum strings are then used.
			val boilerEnumString = component.toBoiler()?.programType?.let { programType ->
				when (programType) {
					// For bioWIN2FMPD, values of 6 and above use the MANUAL label and lower values
					// use AUTO. Value 6 on an aeroWIN deluxe hybrid system is the exception and
					// takes AUTO, so 7 gives EmStrId_SYSTEM_CONFIG_MANUAL_7 but hybrid 6 gives
					// EmStrId_SYSTEM_CONFIG_AUTO_6.
					ProgramType.bioWIN2FMPD -> if (value >= 6 && !(system.isAeroWinDeluxeHybrid() && value == 6)) {
						context.getString("EmStrId_SYSTEM_CONFIG_MANUAL_$value")
					} else {
						context.getString("EmStrId_SYSTEM_CONFIG_AUTO_$value")
					}

					// logWIN2025 always uses MANUAL labels and aeroWinDeluxe always uses AUTO
					// labels, whatever the value.
					ProgramType.logWIN2025 -> context.getString("EmStrId_SYSTEM_CONFIG_MANUAL_$value")
					ProgramType.aeroWinDeluxe -> context.getString("EmStrId_SYSTEM_CONFIG_AUTO_$value")
					else -> null
				}
			}

			// The program-type specific labels only apply to the system configuration node
			return if (boilerEnumString != null && item.oid == "59/7") {
				boilerEnumString
			} else {
				// A value missing from the enum strings yields null, leaving that option without
				// text.
				item.enumStrings[value.toString()]
			}
		}

		fun options(context: Context): List<BottomSheetItemData> = buildList {
			// A node without a name still gets a title row, with empty text.
			add(BottomSheetTitleData(item.name ?: ""))
			item.visibleEnums.forEach { value ->
				val elementName = buildString {
					// On a hybrid system, value 6 of node 59/7 borrows the aeroWIN deluxe function
					// type and suffix 14. Its name becomes "enum_" + that key + "__59_7_14" rather
					// than ending in "_6".
					if (item.oid == "59/7" && value == 6 && component.isBioWin2FMPD() && system.isAeroWinDeluxeHybrid()) {
						append(FunctionType.boilerAeroWinDeluxe.key.toString() + "__")
						append(item.oid?.replace("/", "_"))
						append("_14")
					} else {
						item.functionType?.let { functionType -> append(functionType.key.toString() + "__") }
						item.oid?.let { oid -> append(oid.replace("/", "_")) }
						// The value suffix is added only after a function type or oid prefix. A
						// node with neither gets a null element name rather than a bare "enum__6".
						if (isNotBlank()) append("_$value")
					}
				}.ifBlank { null }?.let { elementName -> "enum_$elementName" }

				// Selection is compared as strings. The default selected option truncates a
				// numeric value to Int, so 3.0 is stored as "3" and matches value 3.
				add(
					BottomSheetActionData(
						id = value.toString(),
						visualDescriptionResourceName = elementName,
						iconRes = R.drawable.ic_empty,
						iconTint = null,
						selected = this@PickEnum.selectedOption == value.toString(),
						text = getEnumValueString(
							context = context,
							item = item,
							system = system,
							component = component,
							value = value
						)
					)
				)
			}
		}
	}

	/**
	 * Action to display a confirmation dialog before processing
	 *
	 * @property item The level node requiring confirmation
	 */
	data class DisplayConfirmation(
		val item: LevelNode
	) : LevelsAction

	/**
	 * Action to display a restart information dialog.
	 *
	 * @property item The level item associated with the restart action
	 * @property confirmed Whether the user has confirmed the restart
	 */
	data class DisplayRestartInfo(
		val item: OidLevelItemState,
		val confirmed: Boolean = false
	) : LevelsAction

	/**
	 * Action to display service page information
	 *
	 * @property confirmed Whether the user has confirmed viewing service info
	 */
	data class DisplayServicePageInfo(val confirmed: Boolean) : LevelsAction

	/**
	 * Action to edit the heating program of a node.
	 *
	 */
	data class EditProgram(
		val component: SystemComponent,
		val itemState: OidLevelItemState.LevelNodeState,
		val item: LevelNode
	) : LevelsAction {
		/**
		 * Returns the classified heating program type based on the associated [LevelNode].
		 *
		 * @return Type of heating program
		 */
		val heatingProgramType get() = HeatingProgramType.fromOid(item.oid ?: "")
	}

	/**
	 * Action to enter a custom numeric or text value in a dialog.
	 * @property item The [LevelNode] for which the user edits the value.
	 * @property selectedValue The currently selected value; defaults to the node's internal value.
	 */
	data class EnterValue(
		val item: LevelNode,
		val selectedValue: Any? = item.value
	) : LevelsAction

	/**
	 * Action triggered by a long click on an item, offering extra options like "Reload".
	 * Options are dynamically determined depending on the item's editability.
	 *
	 * @property item The [OidLevelItemState] the long click refers to.
	 * @property selectedOption The internal option string if already chosen (default empty).
	 */
	data class LongClickAction(
		val item: OidLevelItemState.LevelNodeState,
		val selectedOption: String = ""
	) : LevelsAction {

		/**
		 * These constant names are used as the action ids, so renaming one changes the id reported
		 * on selection.
		 */
		enum class LongClickOptions {
			RELOAD,
			EDIT
		}

		/**
		 * Builds the bottom sheet options shown on long click.
		 *
		 * @param context Android context for retrieving localized strings from resources.
		 * @return A list of [BottomSheetItemData] representing the possible user actions.
		 */
		fun options(context: Context): List<BottomSheetItemData> = buildList {
			add(BottomSheetTitleData(item.name ?: ""))

			// Edit is offered only for editable items and is listed before Reload, which is always
			// present.
			if (item.canEdit) {
				add(
					BottomSheetActionData(
						id = LongClickOptions.EDIT.name,
						text = context.getString(R.string.menu_option_edit),
						iconRes = R.drawable.ic_edit,
						iconTint = R.color.grey_icon,
						selected = null,
					)
				)
			}

			add(
				BottomSheetActionData(
					id = LongClickOptions.RELOAD.name,
					text = context.getString(R.string.menu_option_reload),
					iconRes = R.drawable.ic_reload,
					iconTint = R.color.grey_icon,
					selected = null,
				)
			)
		}
	}
}
