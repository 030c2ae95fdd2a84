/*
 * Wraps dedicated hot water data in a successful payload holding the dedicated variant of the hot
 * water UI model.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.hotwater.model.HotWater

private class LoadDataHotWaterMapper {
    suspend operator fun invoke(hotWater: HotWater): Payload<HotWaterUiModel> {
        return Payload.Success(HotWaterUiModel.DedicatedHotWater(hotWater))
    }
}
