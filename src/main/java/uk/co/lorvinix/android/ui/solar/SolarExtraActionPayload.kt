/*
 * Closed set of payloads for extra solar actions; OperatingMode carries bottom-sheet entries.
 */
package uk.co.lorvinix.android.ui.solar

import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetItemData

sealed class SolarExtraActionPayload {

    data class OperatingMode(
        val list: List<BottomSheetItemData>
    ) : SolarExtraActionPayload()
}
