/*
 * Pushes a loading action holding a success payload of true to the LiveData block's observers.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

import androidx.lifecycle.LiveDataScope
import uk.co.lorvinix.android.data.database.Payload

private suspend fun LiveDataScope<HotWaterProgramButtonAction>.selectMode() {
    emit(HotWaterProgramButtonAction.Loading(Payload.Success(true)))
}
