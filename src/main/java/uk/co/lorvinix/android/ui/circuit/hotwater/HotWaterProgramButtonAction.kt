/*
 * Closed set of button actions: a loading state wrapping a Boolean payload, or a program choice
 * carrying bottom sheet items.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetItemData

sealed class HotWaterProgramButtonAction {

    data class Loading(val data: Payload<Boolean>) : HotWaterProgramButtonAction()
    data class SelectProgram(val items: List<BottomSheetItemData>) : HotWaterProgramButtonAction()
}
