/*
 * Closed set of boiler extra-action payloads: two cases carry no data, and four carry a list of
 * bottom-sheet items.
 */
package uk.co.lorvinix.android.ui.boiler

import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetItemData

sealed class BoilerExtraActionPayload {
    /**
     * These are singletons, so when-branches and equality checks match them by identity.
     */
    object IgnitionCancelled : BoilerExtraActionPayload()
    object ServiceBurnout : BoilerExtraActionPayload()
    data class AeroWinEvo(val list: List<BottomSheetItemData>) : BoilerExtraActionPayload()
    data class AeroWinDeluxe(val list: List<BottomSheetItemData>) : BoilerExtraActionPayload()
    data class Logwin(val list: List<BottomSheetItemData>) : BoilerExtraActionPayload()
    data class Hybrid(val list: List<BottomSheetItemData>) : BoilerExtraActionPayload()
}
