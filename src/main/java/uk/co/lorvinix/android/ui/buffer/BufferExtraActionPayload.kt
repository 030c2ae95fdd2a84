/*
 * Sealed payload for extra buffer actions; one case carries operation-mode bottom-sheet items.
 */
package uk.co.lorvinix.android.ui.buffer

import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetItemData

sealed class BufferExtraActionPayload {
    data class OperationModes(val list: List<BottomSheetItemData>) : BufferExtraActionPayload()
}
